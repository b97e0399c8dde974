/*
 * Shows one pager page per room, plus a placeholder entry whose id is "add" that shows an add-room
 * image instead of a room. The public setDatas replaces the room list and the bitmap list
 * together, stores the fallback drawable id, and refreshes the pager. getView reuses pages through
 * a Holder kept in the view's tag. It matches each room to a picture by index and sends icon or
 * picture taps to one of three caller-set listeners.
 */
package com.prirolia.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lyzn.smart.R
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.view.pagerAdapter.RecyclingPagerAdapter

/** 首页-房间-适配器 **/
class HomeAdapter(private val context: Context) : RecyclingPagerAdapter() {
    /**
     * Backing room list; getCount returns its size and each page reads its entry by position.
     */
    private var datas: MutableList<RoomBean> = mutableListOf()
    /**
     * Aligned with datas by index, so pics[i] is the picture for datas[i]; it may be shorter than
     * datas.
     */
    private var pics: MutableList<Bitmap> = mutableListOf()
    /**
     * Drawable shown when a room has no bitmap at its position; stays -1 until the public setDatas
     * supplies a value.
     */
    private var defaultRoomResId = -1
    /**
     * Gets taps on a normal room's add icon, with that room and its position.
     */
    private var addListener: CallBackListener_roombean_position? = null
    /**
     * Gets taps on a normal room's edit icon.
     */
    private var editListener: CallBackListener_roombean_position? = null
    /**
     * Gets taps on the picture of the "add" placeholder only.
     */
    private var addRoomListener: CallBackListener_roombean_position? = null

    /**
     * Replaces contents in place without refreshing; the public setDatas triggers the refresh.
     */
    private fun setDatas(data: List<RoomBean>) {
        datas.clear()
        datas.addAll(data)
    }

    private fun setPics(pic: List<Bitmap>) {
        pics.clear()
        pics.addAll(pic)
    }

    override fun getCount(): Int {
        return datas.size
    }

    /**
     * A recycled page may have shown the other kind of entry before, so both branches reset text,
     * visibility and every click listener.
     */
    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
        val convertView2: View
        val holder: Holder
        if (null == convertView) {
            convertView2 = LayoutInflater.from(context).inflate(R.layout.item_main, container, false)
            holder = Holder(convertView2)
            convertView2.tag = holder
        } else {
            convertView2 = convertView
            holder = convertView.tag as Holder
        }
        val bean = datas[position]
        // Placeholder entry: room icons hidden, picture becomes the add-room button.
        if (bean.id == "add") {//添加房间
            holder.txt_room_name.text = ""
            holder.img_add.visibility = View.GONE
            holder.img_edit.visibility = View.GONE
            holder.img_add.setOnClickListener(null)
            holder.img_edit.setOnClickListener(null)
            holder.img_pic.setImageResource(R.drawable.ic_add_room)
            holder.img_pic.setOnClickListener { addRoomListener?.callBack(it, bean, position) }
        } else {
            holder.txt_room_name.text = bean.roomName
            holder.img_add.visibility = View.VISIBLE
            holder.img_edit.visibility = View.VISIBLE
            // Example: with 3 rooms and 2 bitmaps, positions 0 and 1 show bitmaps and position 2
            // falls back to defaultRoomResId.
            if (0 == pics.size) {
                holder.img_pic.setImageResource(defaultRoomResId)
            } else if (position > pics.size - 1) {
                holder.img_pic.setImageResource(defaultRoomResId)
            } else if (pics[position] == null) {
                holder.img_pic.setImageResource(defaultRoomResId)
            } else {
                holder.img_pic.setImageBitmap(pics[position])
            }
            // Removes a picture tap left over from a placeholder this page may have shown.
            holder.img_pic.setOnClickListener(null)
            holder.img_add.setOnClickListener { addListener?.callBack(it, bean, position) }
            holder.img_edit.setOnClickListener { editListener?.callBack(it, bean, position) }
        }
        return convertView2
    }

    inner class Holder(itemView: View) {
        var img_pic: ImageView = itemView.findViewById(R.id.img_pic)
        var img_edit: ImageView = itemView.findViewById(R.id.img_edit)
        var img_add: ImageView = itemView.findViewById(R.id.img_add)
        var txt_room_name: TextView = itemView.findViewById(R.id.txt_room_name)
    }

    fun setOnAddListener(li: CallBackListener_roombean_position) {
        addListener = li
    }

    fun setOnEditListener(li: CallBackListener_roombean_position) {
        editListener = li
    }

    fun setOnAddRoomListener(li: CallBackListener_roombean_position) {
        addRoomListener = li
    }

    /**
     * Public entry point; rooms and pictures are matched by index, so pass lists in the same
     * order, then notifyDataSetChanged rebuilds the pages.
     */
    fun setDatas(datas: List<RoomBean>, pics: List<Bitmap>, defaultRoomResId: Int) {
        synchronized(pics) {
            setDatas(datas)
            setPics(pics)
            this.defaultRoomResId = defaultRoomResId
            notifyDataSetChanged()
        }
    }
}
