/*
 * Shows BaseBean items as rows that display each item's name, and reports which row was tapped.
 * setDatas fills the adapter's own list, and RecyclerView then calls getItemCount and
 * onBindViewHolder. A tap on a row passes the clicked view, the item and its position to the
 * listener.
 */
package com.prirolia.ui.popwindow.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean

class SelectCenterAdapter : RecyclerView.Adapter<SelectCenterAdapter.Holder>() {
    private val dataList = mutableListOf<BaseBean>()
    fun getDatas(): MutableList<BaseBean> {
        return dataList
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not shown.
     */
    fun setDatas(list: MutableList<BaseBean>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    var listener: CallBackListener_basebean_position? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_center, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = getDatas()[position]
        holder.txt.text = data.name
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks. With no listener set, taps do nothing.
        holder.layout.setOnClickListener { listener?.callBack(it, data, position) }
    }

    override fun getItemCount(): Int {
        return getDatas().size
    }

    fun setOnItemListener(li: CallBackListener_basebean_position) {
        listener = li
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView = itemView.findViewById(R.id.txt)
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
    }
}
