/*
 * Shows a list of CodeBean names in a RecyclerView, one row per bean, and reports row taps to an
 * optional OnItemListener. Assigning datas replaces the whole list and redraws every row, while
 * each bind captures that row's position and bean for the click callback.
 */
package com.prirolia.activities.air.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.sdk.bean.CodeBean

class BrandAdapter : RecyclerView.Adapter<BrandAdapter.Holder>() {

    var listener: OnItemListener? = null

    /**
     * The setter calls notifyDataSetChanged, so every visible row rebinds from the new list. An
     * empty list shows no rows.
     */
    var datas: List<CodeBean> = ArrayList<CodeBean>()
        get() = field
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_air_brand, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val code = datas[position]
        holder.txt_brand.text = code.name
        // A new click listener is attached on every bind, replacing the one a recycled row had, so
        // a tap always reports the position and bean that row shows now.
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With no listener set, taps are ignored.
                listener?.onClikItem(view, position, code)
            }
        })
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Has the same effect as assigning listener directly. A later call replaces the earlier
     * listener.
     */
    fun setOnItemlistener(li: OnItemListener) {
        this.listener = li
    }

    /**
     * Looks up both views once per holder, so binds only update their content.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_brand: TextView
        val layout: LinearLayout

        init {
            txt_brand = itemView.findViewById(R.id.txt_brand) as TextView
            layout = itemView.findViewById(R.id.layout) as LinearLayout
        }

    }


    interface OnItemListener {
        fun onClikItem(view: View?, position: Int, code: CodeBean)
    }
}
