/*
 * Feeds the fault help list from two parallel string arrays read once at construction: row i shows
 * titles[i] as plain text and contents[i] parsed as HTML, and the row count is taken from the
 * titles array alone.
 */
package com.prirolia.ui.activity.device.sweepfloor.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirolia.other.R

class SweepFloorFaultHelpAdapter(context: Context) : RecyclerView.Adapter<SweepFloorFaultHelpAdapter.ViewHolder>() {

    private val titles: Array<String>? = context.resources.getStringArray(R.array.o_sf_error_mode_type)
    private val contents: Array<String> = context.resources.getStringArray(R.array.o_sf_error_mode_type_help)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sweepfloor_fault_help, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title.text = titles!![position]
        // Html.fromHtml turns markup in the help text into styled text, so the entries can carry
        // formatting.
        holder.tv_content.text = Html.fromHtml(contents[position])
    }

    override fun getItemCount(): Int {
        // A null titles array gives zero rows, so binding never runs; because only titles sets the
        // count, contents needs at least as many entries.
        return titles?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tv_title = itemView.findViewById(R.id.tv_title) as TextView
        internal var tv_content = itemView.findViewById(R.id.tv_content) as TextView
    }
}
