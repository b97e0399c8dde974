/*
 * Shows a list of Brand names, one text row each. Assigning datas redraws every row. Tapping a row
 * passes that Brand and its position to the registered OnItemListener, and nothing happens if no
 * listener is set.
 */
package com.prirolia.ui.activity.device.omnipotent.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.config.ykan.Brand
import com.prirolia.other.R

class OmnipotentBrandListAdapter : RecyclerView.Adapter<OmnipotentBrandListAdapter.Holder>() {
    var listener: OnItemListener? = null

    var datas: List<Brand> = ArrayList<Brand>()
        set(value) {
            // The whole list is swapped and fully redrawn, so there is no per-item change
            // animation.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_omnipotent_brand, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val brand = datas[position]
        holder.txt_content.text = brand.name

        // The Brand and position are captured when the row is bound, so the callback gets the item
        // as it was at bind time.
        holder.layout.setOnClickListener {
            if (listener != null) {
                listener!!.CallBack(brand, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var txt_content: TextView = itemView.findViewById(R.id.txt_content)

    }

    /**
     * Receives the tapped Brand object as well as its index, so the caller does not need to look
     * it up in datas.
     */
    interface OnItemListener {
        fun CallBack(brand: Brand, position: Int)
    }
}
