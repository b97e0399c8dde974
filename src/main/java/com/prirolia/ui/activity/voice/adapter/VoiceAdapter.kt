/*
 * Binds a mutable list of VoiceBean items into RecyclerView rows, each row inflated from
 * item_voice and showing the bean's content in exactly one of its two text views, chosen by the
 * bean's type. Assigning a new list through datas refreshes every row, while editing the current
 * list in place does not notify the adapter.
 */
package com.prirolia.ui.activity.voice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.bean.VoiceBean
import com.prirolia.other.R

class VoiceAdapter : RecyclerView.Adapter<VoiceAdapter.Holder>() {

    var datas: MutableList<VoiceBean> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_voice, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = datas[position]

        // type 0 is shown on the incoming side, anything else on the outgoing side
        if (bean.type == 0) {
            holder.txt_in.visibility = View.VISIBLE
            // The other view is hidden on every bind because a recycled holder keeps whatever
            // visibility its previous row left behind.
            holder.txt_out.visibility = View.GONE
            holder.txt_in.text = bean.content
        } else {
            holder.txt_out.visibility = View.VISIBLE
            holder.txt_in.visibility = View.GONE
            holder.txt_out.text = bean.content
        }
    }

    override fun getItemCount(): Int = datas.size

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var txt_out: TextView = itemView.findViewById(R.id.txt_out)
        var txt_in: TextView = itemView.findViewById(R.id.txt_in)
    }
}
