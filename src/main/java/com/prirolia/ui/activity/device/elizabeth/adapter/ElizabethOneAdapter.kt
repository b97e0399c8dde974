/*
 * Shows a fixed list of 18 rows. Each row has a title and a body, both parsed as HTML from two
 * string-array resources that are read once when the adapter is built, plus one label that is the
 * same on every row. Every position inflates the same row layout, Holder keeps its three text
 * views, and onBindViewHolder fills them by reading both arrays at the row position.
 */
package com.prirolia.ui.activity.device.elizabeth.adapter

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prirolia.other.R

class ElizabethOneAdapter(context: Context) : RecyclerView.Adapter<ElizabethOneAdapter.Holder>() {

    val context = context

    /**
     * Titles and contents are paired by index, and getItemCount returns 18 rather than an array
     * size, so both arrays need at least 18 entries or binding throws an index error.
     */
    private val titles: Array<String> = context.resources.getStringArray(R.array.o_elizabeth_one_title)
    private val contents: Array<String> = context.resources.getStringArray(R.array.o_elizabeth_one_content)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElizabethOneAdapter.Holder {
        return Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elizabeth_one, parent, false))
    }

    override fun onBindViewHolder(holder: ElizabethOneAdapter.Holder, position: Int) {

        // The label comes from a string resource with a colon added to the end, and it is rebuilt
        // on every bind.
        holder.txt_tag.text = "${context.resources.getString(R.string.o_elizabeth_p_0)}:"

        // The overload that takes a flags argument exists only from API 24, so older releases use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.txt_title.text = Html.fromHtml(titles[position], Html.FROM_HTML_MODE_LEGACY)
            holder.txt_tip.text = Html.fromHtml(contents[position], Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.txt_title.text = Html.fromHtml(titles[position])
            holder.txt_tip.text = Html.fromHtml(contents[position])
        }

    }

    override fun getItemCount(): Int = 18

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val txt_title: TextView = itemView.findViewById(R.id.txt_title)
        val txt_tag: TextView = itemView.findViewById(R.id.txt_tag)
        val txt_tip: TextView = itemView.findViewById(R.id.txt_tip)

    }

}
