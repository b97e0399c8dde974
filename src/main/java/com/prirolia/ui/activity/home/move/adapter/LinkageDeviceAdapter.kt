/*
 * Lists the actions of a linkage. Each row shows the device icon, its name, and an open or close
 * label taken from controlType. Assigning datas copies the items and refreshes every row. A long
 * press reports the action and its position through the adapter's own callback interface, which is
 * set with setOnItemListener.
 */
package com.prirolia.ui.activity.home.move.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.sdk.bean.LinkageTriggerActionBean
import com.prirolia.utils.DeviceIconUtil

class LinkageDeviceAdapter(val context:Context) : RecyclerView.Adapter<LinkageDeviceAdapter.Holder>() {

    /**
     * Null until setOnItemListener is called; long presses then still return true but report
     * nothing.
     */
    private var listener: CallBackListener_LinkageTriggerAction_position? = null
    var datas: MutableList<LinkageTriggerActionBean> = ArrayList<LinkageTriggerActionBean>()
        set(value) {
            datas.clear()
            datas.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_linkage_device, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder( holder: Holder, position: Int) {
        val data = datas[position]
        holder.img_icon.setImageResource(DeviceIconUtil.icon(data.baseBean.sn, data.baseBean.type, data.baseBean.subtype, data.baseBean.isOnline))
        holder.txt_title.text = (data.baseBean.name?:"")

        // Only controlType 100 shows the o_open string; every other value, including 0 and
        // negatives, shows o_close.
        if(data.controlType == 100){
            holder.txt_state.text = context.resources.getString(R.string.o_open)
        }else{
            holder.txt_state.text = context.resources.getString(R.string.o_close)
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        holder.layout.setOnLongClickListener(object : View.OnLongClickListener {

            override fun onLongClick(arg0: View?): Boolean {
                listener?.callBack(data,position)
                return true
            }
        })
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class Holder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById(R.id.layout) as LinearLayout
        var img_icon = itemView.findViewById(R.id.img_icon) as ImageView
        var txt_title = itemView.findViewById(R.id.txt_title) as TextView
        var txt_state = itemView.findViewById(R.id.txt_state) as TextView

    }

    /**
     * Passes the action and its row index, without the View that the other adapters pass.
     */
    interface CallBackListener_LinkageTriggerAction_position{
        fun callBack(linkage: LinkageTriggerActionBean, index: Int)
    }

    fun setOnItemListener(li: LinkageDeviceAdapter.CallBackListener_LinkageTriggerAction_position) {
        listener = li
    }
}
