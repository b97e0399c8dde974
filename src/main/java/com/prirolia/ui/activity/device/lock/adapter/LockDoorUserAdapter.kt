/*
 * Displays door-lock user entries in a RecyclerView, one row per bean with its number, a localized
 * label for its type code and its name. Assigning datas redraws the whole list, and each bound row
 * styles its background by position and passes long presses to listener with that row's bean.
 */
package com.prirolia.ui.activity.device.lock.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.bean.LockDoorUserBean
import com.prirolia.other.R

class LockDoorUserAdapter(val context: Context) : RecyclerView.Adapter<LockDoorUserAdapter.Holder>() {

    /**
     * The setter refreshes every row on any assignment; null leaves the list empty, since
     * getItemCount then returns 0.
     */
    var datas: List<LockDoorUserBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_lockdoor_user, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Only reached for positions below getItemCount, so datas is non-null and the index is in
        // range here.
        val b = datas?.get(position) as LockDoorUserBean
        holder.txt_id.text = b.number
        // Any code not listed falls to "- - -"; "HF" uses a fixed label instead of a string
        // resource.
        when (b.type) {
            "PW" -> holder.txt_type.text = context.resources.getString(R.string.o_lockdoor_admin_type_password)
            "FP" -> holder.txt_type.text = context.resources.getString(R.string.o_lockdoor_admin_type_fingerprint)
            "IC" -> holder.txt_type.text = context.resources.getString(R.string.o_lockdoor_admin_type_ic)
            "RM" -> holder.txt_type.text = context.resources.getString(R.string.o_lockdoor_admin_type_remote)
            "DN" -> holder.txt_type.text = context.resources.getString(R.string.o_lockdoor_admin_type_dynamic)
            "HF" -> holder.txt_type.text = "FaceID"
            else -> holder.txt_type.text = "- - -"
        }
        holder.txt_name.text = b.name

        // Only the last row gets rounded bottom corners and no divider; with 3 items, position 2
        // matches size 3. The else branch restores both, since a recycled holder keeps its earlier
        // styling.
        if (datas != null && position + 1 == datas?.size) {
            holder.layout.setBackgroundResource(R.drawable.selector_round_bottom_5_white_to_gray)
            holder.view_line.visibility = View.GONE
        } else {
            holder.layout.setBackgroundResource(R.drawable.selector_round_0_white_to_gray)
            holder.view_line.visibility = View.VISIBLE
        }

        // The listener is set again on each bind, so it reports the bean now shown; returning true
        // consumes the long press.
        holder.layout.setOnLongClickListener {
            listener?.callBack(it, b)
            true
        }
    }

    override fun getItemCount() = datas?.size ?: 0

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById(R.id.layout) as RelativeLayout
        var txt_id = itemView.findViewById(R.id.txt_id) as TextView
        var txt_type = itemView.findViewById(R.id.txt_type) as TextView
        var txt_name = itemView.findViewById(R.id.txt_name) as TextView
        var view_line = itemView.findViewById(R.id.view_line) as View
    }

    interface OnItemListener {
        fun callBack(view: View, bean: LockDoorUserBean)
    }
}
