/*
 * Lists Wi-Fi scan results by SSID and reports the tapped row's view, position and scan result to
 * a listener. Assigning a new list to datas redraws every row through its setter.
 */
package com.prirolia.ui.activity.publics.adapter

import android.net.wifi.ScanResult
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.other.R

class SelectWifiAdapter : RecyclerView.Adapter<SelectWifiAdapter.Holder>() {

    var datas: List<ScanResult> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: OnItemListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWifiAdapter.Holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_wifi, parent, false))

    override fun onBindViewHolder(holder: SelectWifiAdapter.Holder, position: Int) {
        var data = datas[position]

        holder.txt.text = data.SSID

        // With no listener set, the tap does nothing.
        holder.layout.setOnClickListener {
            listener?.onClikItem(it, position, data)
        }
    }

    override fun getItemCount(): Int = datas.size

    /**
     * Has the same effect as assigning the public listener property directly.
     */
    fun setOnItemListener(li: OnItemListener) {
        listener = li
    }

    interface OnItemListener {
        fun onClikItem(view: View?, position: Int, value: ScanResult)
    }


    inner class Holder(item: View) : RecyclerView.ViewHolder(item) {
        val layout: RelativeLayout = item.findViewById(R.id.layout)
        val txt: TextView = item.findViewById(R.id.txt)
    }
}
