/*
 * Lists devices as rows with an icon and a name for picking a linkage condition. Each row tap goes
 * to the listener with the device and its position. Assigning datas copies the items into the held
 * list and refreshes every row.
 */
package com.prirolia.ui.activity.home.move.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.utils.DeviceIconUtil

class LinkageConditionAdapter : RecyclerView.Adapter<LinkageConditionAdapter.Holder>() {

    /**
     * Stays null until setOnItemListener is called; until then taps do nothing.
     */
    private var listener: CallBackListener_basebean_position? = null
    var datas: MutableList<BaseBean> = ArrayList<BaseBean>()
        set(value) {
            datas.clear()
            datas.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_linkage_condition, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]
        // The icon is chosen from serial, type and subtype only; online state does not affect it.
        holder.img_icon.setImageResource(DeviceIconUtil.icon(data.sn, data.type, data.subtype))
        // A null name shows as empty text.
        holder.txt_title.text = data.name?:""

        // Set on every bind so the lambda captures this row's data and position.
        holder.layout.setOnClickListener { listener?.callBack(it,data,position) }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class Holder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById(R.id.layout) as RelativeLayout
        var img_icon = itemView.findViewById(R.id.img_icon) as ImageView
        var txt_title = itemView.findViewById(R.id.txt_title) as TextView
    }

    fun setOnItemListener(li: CallBackListener_basebean_position) {
        listener = li
    }

}
