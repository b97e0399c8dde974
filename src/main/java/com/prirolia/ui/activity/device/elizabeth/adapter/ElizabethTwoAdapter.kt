/*
 * Renders a fixed list of 20 rows, each with an HTML title and body from two string-array
 * resources, and selected rows also reveal extra sections of the row layout. A types table maps
 * each position to a section code. onBindViewHolder applies the visibility for that code to all
 * six sections and then fills the two text views. Holder finds the views once for each inflated
 * row, and binding only changes their visibility and text.
 */
package com.prirolia.ui.activity.device.elizabeth.adapter

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.other.R

class ElizabethTwoAdapter(context: Context) : RecyclerView.Adapter<ElizabethTwoAdapter.Holder>() {

    val context = context

    /**
     * Section code for each row, with 20 entries to match getItemCount. Code 0 means no extra
     * section. Positions 0, 1, 3, 8 and 15 carry codes 1 to 5 in turn, and all other rows are
     * plain.
     */
    private val types = arrayOf(1, 2, 0, 3, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0)

    private val titles: Array<String> = context.resources.getStringArray(R.array.o_elizabeth_two_title)
    private val contents: Array<String> = context.resources.getStringArray(R.array.o_elizabeth_two_content)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ElizabethTwoAdapter.Holder {
        // A single layout serves every row, so viewType plays no part.
        return Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elizabeth_two, parent, false))
    }

    override fun onBindViewHolder(holder: ElizabethTwoAdapter.Holder, position: Int) {

        // Every branch sets the visibility of all six sections so that a reused holder keeps
        // nothing from the position it showed before. For example, a holder moved from position 0
        // to position 2 hides both layout_0 and layout_5.
        when (types[position]) {
            0 -> {
                holder.layout_0.visibility = View.GONE
                holder.layout_1.visibility = View.GONE
                holder.layout_2.visibility = View.GONE
                holder.layout_3.visibility = View.GONE
                holder.layout_4.visibility = View.GONE
                holder.layout_5.visibility = View.GONE
            }
            // Code 1 shows two sections at once, layout_0 and layout_5.
            1 -> {
                holder.layout_0.visibility = View.VISIBLE
                holder.layout_1.visibility = View.GONE
                holder.layout_2.visibility = View.GONE
                holder.layout_3.visibility = View.GONE
                holder.layout_4.visibility = View.GONE
                holder.layout_5.visibility = View.VISIBLE
            }
            // Codes 2 to 5 each reveal one section, layout_1 to layout_4 in turn.
            2 -> {
                holder.layout_0.visibility = View.GONE
                holder.layout_1.visibility = View.VISIBLE
                holder.layout_2.visibility = View.GONE
                holder.layout_3.visibility = View.GONE
                holder.layout_4.visibility = View.GONE
                holder.layout_5.visibility = View.GONE
            }
            3 -> {
                holder.layout_0.visibility = View.GONE
                holder.layout_1.visibility = View.GONE
                holder.layout_2.visibility = View.VISIBLE
                holder.layout_3.visibility = View.GONE
                holder.layout_4.visibility = View.GONE
                holder.layout_5.visibility = View.GONE
            }
            4 -> {
                holder.layout_0.visibility = View.GONE
                holder.layout_1.visibility = View.GONE
                holder.layout_2.visibility = View.GONE
                holder.layout_3.visibility = View.VISIBLE
                holder.layout_4.visibility = View.GONE
                holder.layout_5.visibility = View.GONE
            }
            5 -> {
                holder.layout_0.visibility = View.GONE
                holder.layout_1.visibility = View.GONE
                holder.layout_2.visibility = View.GONE
                holder.layout_3.visibility = View.GONE
                holder.layout_4.visibility = View.VISIBLE
                holder.layout_5.visibility = View.GONE
            }
        }

        // The flags overload of Html.fromHtml is available only from API 24, so the one-argument
        // form covers earlier releases.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.txt_title.text = Html.fromHtml(titles[position], Html.FROM_HTML_MODE_LEGACY)
            holder.txt_tip.text = Html.fromHtml(contents[position], Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.txt_title.text = Html.fromHtml(titles[position])
            holder.txt_tip.text = Html.fromHtml(contents[position])
        }

    }

    /**
     * Because titles, contents and types are all indexed by position, none of them may have fewer
     * than 20 entries.
     */
    override fun getItemCount(): Int = 20

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val txt_title: TextView = itemView.findViewById(R.id.txt_title)
        val txt_tip: TextView = itemView.findViewById(R.id.txt_tip)
        /**
         * Here layout_0 and layout_5 are RelativeLayouts and the others are LinearLayouts, and the
         * views in the inflated layout must match these declared classes.
         */
        val layout_0: RelativeLayout = itemView.findViewById(R.id.layout_0)
        val layout_1: LinearLayout = itemView.findViewById(R.id.layout_1)
        val layout_2: LinearLayout = itemView.findViewById(R.id.layout_2)
        val layout_3: LinearLayout = itemView.findViewById(R.id.layout_3)
        val layout_4: LinearLayout = itemView.findViewById(R.id.layout_4)
        val layout_5: RelativeLayout = itemView.findViewById(R.id.layout_5)

    }

}
