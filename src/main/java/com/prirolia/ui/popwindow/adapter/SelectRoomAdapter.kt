/*
 * Lists RoomBean items by room name and reports taps. setDatas replaces the contents, and each
 * bound row shows roomName. A tap passes the view, the room and its position to the listener.
 */
package com.prirolia.ui.popwindow.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.RoomBean

class SelectRoomAdapter : RecyclerView.Adapter<SelectRoomAdapter.Holder>() {
    private val dataList = mutableListOf<RoomBean>()
    fun getDatas(): MutableList<RoomBean> {
        return dataList
    }

    fun setDatas(list: List<RoomBean>) {
        dataList.clear()
        dataList.addAll(list)
        // notifyDataSetChanged rebinds every visible row, since no finer change is reported.
        notifyDataSetChanged()
    }

    var listener: CallBackListener_roombean_position? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_room, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = getDatas()[position]
        holder.txt.text = data.roomName
        holder.layout.setOnClickListener { listener?.callBack(it, data, position) }
    }

    override fun getItemCount(): Int {
        return getDatas().size
    }

    /**
     * Accepts null, which removes the listener so that later taps are ignored.
     */
    fun setOnItemListener(li: CallBackListener_roombean_position?) {
        listener = li
    }


    /**
     * Finds the text view and the clickable layout once for each created view, and every later
     * bind reuses them.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView = itemView.findViewById(R.id.txt)
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
    }
}
