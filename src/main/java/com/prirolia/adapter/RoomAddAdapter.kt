/*
 * Shows room choices as cards, each with the room's image resource and name. setDatas replaces the
 * list and refreshes it. Every created view and every bind also go through a CardAdapterHelper,
 * which receives the same pair of 10 values each time.
 */
package com.prirolia.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lyzn.smart.R
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.view.GalleryRecyclerView.CardAdapterHelper

/**添加房间列表-适配器**/
class RoomAddAdapter : RecyclerView.Adapter<RoomAddAdapter.Holder>() {
    /**
     * Contents replaced only through setDatas.
     */
    val datas: MutableList<RoomBean> = mutableListOf()
    private val mCardAdapterHelper = CardAdapterHelper()

    fun setDatas(datas: List<RoomBean>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_room_add, parent, false)
        // Helper receives the parent and the newly inflated card before the holder is built.
        mCardAdapterHelper.onCreateViewHolder(parent, 10, 10, rootView)
        return Holder(rootView)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Helper gets this card's position and the total itemCount on every bind.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, 10, 10, position, itemCount)
        val bean = datas[position]
        // The bean's resId is used directly as a drawable resource.
        holder.image.setImageResource(bean.resId)
        holder.txt_name.text = bean.roomName
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_name: TextView = itemView.findViewById(R.id.txt_name)
        var image: ImageView = itemView.findViewById(R.id.image)
    }
}
