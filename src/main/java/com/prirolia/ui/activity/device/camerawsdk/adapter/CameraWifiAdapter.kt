/*
 * Lists the Wi-Fi networks found by a camera scan in a RecyclerView, showing the SSID of each. A
 * tap on a row reports its view, its position and the bean to the registered OnItemListener.
 * Assigning datas replaces the list and redraws every row.
 */
package com.prirolia.ui.activity.device.camerawsdk.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.bean.WSDKCameraWifiBean
import com.prirolia.other.R

class CameraWifiAdapter : RecyclerView.Adapter<CameraWifiAdapter.Holder>() {

    var datas: List<WSDKCameraWifiBean> = listOf()
        set(value) {
            field = value
            // A full refresh each time, so the caller can swap in a complete scan result at once.
            notifyDataSetChanged()
        }
    var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent?.context).inflate(R.layout.item_camera_wsdk_wifi, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]
        holder?.txt?.text = data.ssid
        // A new click listener is set on every bind, so a recycled row reports the item it
        // currently shows.
        holder?.layout?.setOnClickListener {
            // Taps are ignored when no listener has been set.
            listener?.onClikItem(it, position, data)
        }
    }

    override fun getItemCount(): Int = datas.size

    fun setOnItemListener(li: OnItemListener) {
        listener = li
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout = itemView?.findViewById(R.id.layout) as RelativeLayout
        val txt = itemView?.findViewById(R.id.txt) as TextView
    }

    interface OnItemListener {
        fun onClikItem(view: View?, position: Int, value: WSDKCameraWifiBean)
    }

}
