/*
 * Shows a list of BaseBean items in a RecyclerView, with one row per bean and its name in the
 * row's title text. It passes each row tap, along with the tapped bean, to an outside listener.
 * Assigning list replaces the data and redraws every row, and a null list shows no rows.
 */
package com.prirolia.ui.activity.set.management.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean

class ManagementListAdapter : RecyclerView.Adapter<ManagementListAdapter.ViewHolder>() {
    /**
     * Every assignment calls notifyDataSetChanged, even when the same list is assigned again, so
     * all visible rows are rebound.
     */
    var list: List<BaseBean>? = null
        set(list) {
            field = list
            notifyDataSetChanged()
        }

    var listener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_management_list, parent, false))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (list != null) {
            val bean = list!![position]

            holder.txt_title?.text = bean.name

            // The listener is read at click time, so one set after binding still gets clicks. Each
            // bind replaces the row's earlier handler, so a recycled holder reports the bean for
            // its current position.
            holder.itemView.setOnClickListener { v -> listener?.onClick(v, bean) }
        }
    }

    interface OnClickListener {
        fun onClick(v: View, bean: BaseBean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_title: TextView? = itemView.findViewById(R.id.txt_title)
    }
}
