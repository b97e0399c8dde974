/*
 * Lists strings in a BaseAdapter and marks a row selected when the entry at its position in the
 * 16-element s_select array is "1". setDatas replaces the list and refreshes it, and getView
 * reuses row views through a ViewHolder kept in each view's tag.
 */
package com.prirolia.ui.activity.device.smartcontroller.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.prirolia.other.R

class SmartControllerPairAdapter : BaseAdapter() {

    /**
     * getView reads one "0"/"1" flag per row position here, so row positions must stay below 16.
     */
    val s_select = arrayOf("0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0")
        @JvmName("s_selectValue") get

    fun getS_select() = s_select

    private var datas: List<String>? = null

    fun setDatas(list: List<String>) {
        datas = list
        notifyDataSetChanged()
    }

    override fun getCount() = datas?.size ?: 0

    override fun getItem(position: Int) = null

    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var convertView = convertView

        // A new row is inflated and its TextView cached in the tag, while a recycled row reuses
        // that holder without another findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_smartcontroller_pair, null)

            holder.txt_one = convertView!!.findViewById(R.id.txt_one) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        if ("1" == s_select[position]) {
            holder.txt_one!!.isSelected = true

        } else {
            holder.txt_one!!.isSelected = false
        }
        // getCount is 0 until setDatas is called, so getView only runs once datas is set.
        holder.txt_one!!.text = datas!![position]

        return convertView
    }

    class ViewHolder {
        var txt_one: TextView? = null
    }
}
