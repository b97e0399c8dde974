/*
 * Binds the room grid from a list set through setDatas, with one cell per RoomBean. Each cell
 * shows the room's picture, or defaultPic when it has no picture or its file can't be decoded,
 * together with the room's name. Each click goes to the registered
 * CallBackListener_roombean_position with the bean and position.
 */
package com.prirolia.ui.activity.home.room.adapter

import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.RoomBean

/**
 * 房间列表-适配器: a grid cell per room, its picture (the file at roomBitmapPath, else defaultPic)
 * and its name. The entry with id "add" that RoomModel.getRoomList puts first is the "add room"
 * cell.
 */
class RoomListAdapter(private val defaultPic: Int) : RecyclerView.Adapter<RoomListAdapter.Holder>() {
    /**
     * The caller's list is held by reference, so the grid reflects it only after the next
     * setDatas.
     */
    private var datas: List<RoomBean> = ArrayList()
    private var listener: CallBackListener_roombean_position? = null

    fun setDatas(datas: List<RoomBean>) {
        this.datas = datas
        // Redraws every cell, so changes inside the list show only after setDatas is called again.
        notifyDataSetChanged()
    }

    fun setOnItemListener(li: CallBackListener_roombean_position) {
        this.listener = li
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_list, parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = datas[position]
        // The "add" cell ignores the bean's picture and name and always shows the fixed icon and
        // text.
        if (bean.id == "add") {
            holder.img_pic.setImageResource(R.drawable.ic_add_room)
            holder.txt_name.setText(R.string.o_add_room)
        } else {
            // A picture that can't be read shows the default one.
            val bitmap = bean.roomBitmapPath?.let { BitmapFactory.decodeFile(it) }
            // For example, a room with a null roomBitmapPath skips decoding and gets defaultPic.
            if (bitmap != null) holder.img_pic.setImageBitmap(bitmap) else holder.img_pic.setImageResource(defaultPic)
            holder.txt_name.text = bean.roomName
        }
        // The listener is re-set on each bind so it captures the current bean and position. The
        // "add" cell reports through the same callback, so the receiver must check the id. With no
        // listener, clicks do nothing.
        holder.layout.setOnClickListener { v -> listener?.callBack(v, bean, position) }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: LinearLayout = itemView.findViewById(R.id.layout)
        val img_pic: ImageView = itemView.findViewById(R.id.img_pic)
        val txt_name: TextView = itemView.findViewById(R.id.txt_name)
    }
}
