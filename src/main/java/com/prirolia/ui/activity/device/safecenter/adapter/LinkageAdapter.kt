/*
 * Fills RecyclerView rows from a list of LinkageTriggerBean items. Each row is numbered and shows
 * a placeholder message when its item has no actions. Assigning datas replaces the list and
 * redraws every row. A click or long click on a row passes the view, item and position to a
 * listener set separately for each gesture.
 */
package com.prirolia.ui.activity.device.safecenter.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.LinkageTriggerBean

class LinkageAdapter(ctx: Context) : RecyclerView.Adapter<LinkageAdapter.Holder>() {

    private var context = ctx
    private var listener: OnItemListener? = null
    private var listener_long: OnItemListener? = null

    /**
     * Only a new assignment triggers a redraw; the adapter keeps the list it was given and is not
     * told when that list's contents change.
     */
    var datas: List<LinkageTriggerBean> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_linkage, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = datas[position]

        // The prefix is always a literal "0", so position 0 gives "01.name" and position 9 gives
        // "010.name".
        holder.txt_name.text = "0" + (position + 1) + "." + item.name
        // The empty branch still sets the text, which clears any message left on a recycled
        // holder.
        if (item.actionlist.size > 0) {
            holder.txt_state.text = ""
        } else {
            holder.txt_state.text = context.resources.getString(R.string.o_linkage_no_linkage_device_added)
        }

        holder.layout.setOnClickListener {
            if (listener != null) {
                listener?.onCallBack(it, item, position)
            }
        }

        holder.layout.setOnLongClickListener {
            if (listener_long != null) {
                listener_long?.onCallBack(it, item, position)
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var txt_name: TextView = itemView.findViewById(R.id.txt_name)
        var txt_state: TextView = itemView.findViewById(R.id.txt_state)
    }

    interface OnItemListener {

        fun onCallBack(view: View, linkageTriggerBean: LinkageTriggerBean, position: Int)
    }

    fun setOnItemListener(li: OnItemListener) {
        listener = li
    }

    fun setOnLongItemListener(li: OnItemListener) {
        listener_long = li
    }
}
