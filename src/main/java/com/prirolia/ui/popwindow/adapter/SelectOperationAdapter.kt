/*
 * Shows strings as text rows and reports taps. setDatas copies the strings in and redraws, and
 * RecyclerView binds each row from that list. A tap passes the row's string and position to the
 * listener, without the clicked view.
 */
package com.prirolia.ui.popwindow.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R

class SelectOperationAdapter : RecyclerView.Adapter<SelectOperationAdapter.Holder>() {
    private val dataList = mutableListOf<String>()
    /**
     * Returns the live list. Edits made through it skip notifyDataSetChanged, so the screen does
     * not follow until setDatas or a notify call.
     */
    fun getDatas(): MutableList<String> {
        return dataList
    }

    fun setDatas(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    var listener: SimpleOnCallBackListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_operation, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = getDatas()[position]
        holder.txt.text = data
        holder.layout.setOnClickListener { listener?.callBack(data, position) }
    }

    override fun getItemCount(): Int {
        return getDatas().size
    }

    fun setOnItemListener(li: SimpleOnCallBackListener) {
        listener = li
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView = itemView.findViewById(R.id.txt)
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
    }
}
