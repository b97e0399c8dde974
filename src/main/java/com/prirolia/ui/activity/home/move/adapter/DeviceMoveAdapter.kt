/*
 * Shows rooms as a single-choice list: each row shows the room name and a radio button that is
 * checked only when its position equals currenIndex. A row tap passes the view, room and position
 * to the listener. The adapter never changes currenIndex itself, so the checked row moves only
 * when its owner sets that field and asks for a redraw.
 */
package com.prirolia.ui.activity.home.move.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.RoomBean

class DeviceMoveAdapter : RecyclerView.Adapter<DeviceMoveAdapter.Holder>() {

    /**
     * Holds its own copy; setDatas replaces the contents and redraws.
     */
    val datas: MutableList<RoomBean> = ArrayList()
    /**
     * Starts at 0, so the first row is checked until the owner sets another index; an index
     * outside the list checks no row.
     */
    var currenIndex = 0

    fun setDatas(value: List<RoomBean>) {
        datas.clear()
        datas.addAll(value)
        notifyDataSetChanged()
    }

    var listener: CallBackListener_roombean_position? = null

    fun setOnItemListener(li: CallBackListener_roombean_position?) {
        listener = li
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device_move_to, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas.get(position)
        holder.txt.text = data.roomName
        holder.radioButton.isChecked = currenIndex == position
        // A new click listener is made on each bind, holding the room and position from that bind.
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.callBack(v!!, data, position)
            }
        })
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView = itemView.findViewById(R.id.txt) as TextView
        var radioButton: RadioButton = itemView.findViewById(R.id.radioButton) as RadioButton
        var layout = itemView.findViewById(R.id.layout) as RelativeLayout
    }

}
