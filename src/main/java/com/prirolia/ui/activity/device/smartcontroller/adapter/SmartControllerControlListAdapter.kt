/*
 * Shows SmartControllerControlBean rows in a RecyclerView, each with a localized prefix plus a
 * two-digit number and its control_name. Assigning data redraws the whole list, and tapping a row
 * passes its bean and index to listener.
 */
package com.prirolia.ui.activity.device.smartcontroller.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis

class SmartControllerControlListAdapter : RecyclerView.Adapter<SmartControllerControlListAdapter.ViewHolder>() {

    /**
     * Setting any list, or null, calls notifyDataSetChanged so every row rebinds; with null,
     * getItemCount returns 0 and the list is empty.
     */
    var data: List<SmartControllerControlBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_smartcontroller_control, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val bean = data?.get(position)

        // The number comes from the bean's index plus one, not the row position: index 4 shows
        // "05", and a null bean shows "01".
        holder.tv_label.text = "${Tool_Utlis.getResString(R.string.o_smartcontroller_control)}${String.format("%02d", (bean?.index ?: 0) + 1)}"
        holder.tv_name.text = if (bean == null || bean.control_name == null) "" else bean?.control_name

        holder.itemView.setOnClickListener {
            // A null bean is reported with index -1.
            listener?.onclick(bean, bean?.index ?: -1)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_label = view.findViewById(R.id.tv_label) as TextView

        val tv_name = view.findViewById(R.id.tv_name) as TextView
    }

    interface OnClickListener {
        fun onclick(bean: SmartControllerControlBean?, index: Int)
    }
}
