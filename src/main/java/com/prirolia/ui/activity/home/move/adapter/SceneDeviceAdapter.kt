/*
 * Shows a list of SceneBaseBean items, one row per item, with the icon, name and state text taken
 * from each item's baseBean through DeviceIconUtil and SceneDeviceStateUtil. Assigning datas
 * replaces the rows and redraws all of them. Taps and long presses on a row's layout pass the
 * view, the item and its position to whichever listener is set when the event happens.
 */
package com.prirolia.ui.activity.home.move.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.CallBackListener_scenebasebean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.SceneDeviceStateUtil

class SceneDeviceAdapter : RecyclerView.Adapter<SceneDeviceAdapter.Holder>(){

    var listener: CallBackListener_scenebasebean_position? = null
    var longListener: CallBackListener_scenebasebean_position? = null
    /**
     * The setter keeps the same list instance and swaps its contents, so callers never hold the
     * adapter's own list.
     */
    var datas: MutableList<SceneBaseBean> = mutableListOf()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    inner class Holder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        var txt_title: TextView = itemView.findViewById(R.id.txt_title)
        var txt_state: TextView = itemView.findViewById(R.id.txt_state)
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene_device,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]
        val baseBean = data.baseBean

        holder.img_icon.setImageResource(DeviceIconUtil.icon(baseBean.sn, baseBean.type, baseBean.subtype, true, baseBean.isIscenter))
        // A null name shows as an empty title rather than the text "null".
        holder.txt_title.text = baseBean.name ?: ""
        holder.txt_state.text = SceneDeviceStateUtil.stateRefresh(baseBean)
        // The position is the one from bind time. The listener is read when the tap happens, so
        // one set after binding still gets calls.
        holder.layout.setOnClickListener {
            listener?.callBack(it, data, position)
        }
        // Returning true consumes the long press, so the click listener does not also run when
        // the finger lifts.
        holder.layout.setOnLongClickListener {
            longListener?.callBack(it, data, position)
            true
        }
    }

    /**
     * Passing null stops click callbacks, because the call goes through a safe call.
     */
    fun setOnItemListener(li: CallBackListener_scenebasebean_position?){
        listener = li
    }

    fun setOnItemLongListener(li: CallBackListener_scenebasebean_position?){
        longListener = li
    }
}
