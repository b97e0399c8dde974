/*
 * Lists voice entries in a RecyclerView, one row per VoiceBean, and shows each entry's content
 * text. Assigning a new list to datas replaces the old one and redraws the rows.
 */
package com.prirolia.ui.activity.device.camerawsdk.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.bean.VoiceBean
import com.prirolia.other.R

class CameraVoiceAdapter : RecyclerView.Adapter<CameraVoiceAdapter.Holder>() {

    var datas: MutableList<VoiceBean> = mutableListOf()
        set(value) {
            field = value
            // Every row is refreshed, even when only one entry changed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, arg1: Int): Holder {
        return Holder(LayoutInflater.from(parent?.context).inflate(R.layout.item_camera_voice, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = datas[position]
        // Only the content text is bound. Rows have no click handling.
        holder?.txt_out?.text = bean.content
    }

    override fun getItemCount(): Int = datas.size

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView?.findViewById(R.id.layout) as RelativeLayout
        var txt_out = itemView?.findViewById(R.id.txt_out) as TextView
    }

}
