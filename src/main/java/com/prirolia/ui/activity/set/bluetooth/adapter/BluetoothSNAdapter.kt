/*
 * Lists serial number strings in a RecyclerView, newest first. Taps on each row's operating and
 * position buttons go to an optional listener, together with that row's SN. The position button
 * appears only for certain device types, which are read from the first two hex digits of the SN.
 */
package com.prirolia.ui.activity.set.bluetooth.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirolia.other.R

class BluetoothSNAdapter : RecyclerView.Adapter<BluetoothSNAdapter.ViewHolder>() {
    var listener: OnClickListener? = null

    var list: MutableList<String> = mutableListOf<String>()
    /**
     * Inserts at index 0 so the latest SN shows at the top, then redraws the whole list;
     * duplicates are not filtered out.
     */
    fun addData(data: String) {
        list.add(0, data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_bluetooth_sn_list, parent, false)
        viewHolder = ViewHolder(inflate)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val s = list[position]
        holder.tv_sn.text = s
        // The first two hex digits of the SN give the device type
        val subSN = s.substring(0, 2)
        // For example, an SN starting 0B parses to 0x0B and shows the position button, while one
        // starting 05 hides it. An SN shorter than two characters, or one whose first two
        // characters are not hex, throws here.
        when (Integer.parseInt(subSN, 16)) {
            0x01,
            0x02,
            0x03,
            0x04,
            0x0B,
            0x0C,
            0x0D,
            0x0F
            -> holder.tv_position.visibility = View.VISIBLE
            else -> holder.tv_position.visibility = View.GONE
        }
        // Both buttons report through the same callback, and the receiver tells them apart by the
        // clicked view. Listeners are set again on every bind, so recycled holders pass on the
        // current SN.
        holder.tv_operating.setOnClickListener { view -> listener?.onClick(view, s) }
        holder.tv_position.setOnClickListener { view -> listener?.onClick(view, s) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_sn = view.findViewById(R.id.tv_sn) as TextView
        var tv_operating = view.findViewById(R.id.tv_operating) as TextView
        var tv_position = view.findViewById(R.id.tv_position) as TextView
    }

    /**
     * Callback that receives the clicked view and the SN of its row.
     */
    interface OnClickListener {
        fun onClick(v: View, sn: String)
    }

}
