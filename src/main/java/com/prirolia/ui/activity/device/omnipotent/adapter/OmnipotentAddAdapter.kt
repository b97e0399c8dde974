/*
 * Shows a list of child devices as rows, each with a name and icon picked from the device's
 * numeric type and a radio button that is checked only on the row at currentPosition. Assigning
 * datas or calling setCurrenyPosition redraws every row. A tap on a row's layout is passed to the
 * registered OnItemListener with the view, the device type and the row position. The adapter never
 * moves the check on its own, so the caller has to call setCurrenyPosition to show a new
 * selection.
 */
package com.prirolia.ui.activity.device.omnipotent.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean

class OmnipotentAddAdapter(val context: Context) : RecyclerView.Adapter<OmnipotentAddAdapter.Holder>() {
    /**
     * Starts at 0, so the first row is checked until the caller changes it; the value is not
     * checked against the list size, so a position past the end checks no row.
     */
    var currentPosition: Int = 0
    var listener: OnItemListener? = null

    var datas: List<OmnipotentChildDeviceBean> = ArrayList<OmnipotentChildDeviceBean>()
        set(value) {
            // Replacing the list does not reset currentPosition, so the same index stays checked
            // in the new list.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_omnipotent_type, parent, false)
        return Holder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]

        // Every bind sets isChecked to true or false, so a recycled holder never keeps a check
        // from an earlier row.
        holder.radioButton.isChecked = currentPosition == position
        // Each type value picks its own string and drawable; for example type 5 shows the
        // projector label and icon.
        when (data.type) {
            1 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_box)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_box)
            }
            2 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_tv)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_tv)
            }
            5 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_projector)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_projector)
            }
            6 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_fan)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_fan)
            }
            7 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_air)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_air)
            }
            10 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_networkbox)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_network)
            }
            250 -> {
                holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_custom)
                holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_telecontrollern)
            }
        }

        // The listener is read when the tap happens, not at bind time, so a listener set after the
        // rows are drawn still gets the tap.
        holder.layout.setOnClickListener { v ->
            if (listener != null) {
                listener!!.CallBack(v, data.type, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * A full refresh is used because two rows change: the one being unchecked and the one being
     * checked.
     */
    fun setCurrenyPosition(position: Int) {
        currentPosition = position
        notifyDataSetChanged()
    }

    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        var txt_name: TextView = itemView.findViewById(R.id.txt_name)
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var radioButton: RadioButton = itemView.findViewById(R.id.radioButton)

    }

    interface OnItemListener {
        fun CallBack(view: View, type: Int, position: Int)
    }


}
