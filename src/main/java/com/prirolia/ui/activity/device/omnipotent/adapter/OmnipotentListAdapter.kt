/*
 * Lists OmnipotentChildDeviceBean entries, drawing each one either as the add tile or as a device
 * row whose type selects a label and icon. Each item view holds both layouts, and bind shows
 * exactly one of them. One OnItemListener receives all three gestures: an add-tile tap, a
 * device-row tap carrying the whole bean, and a device-row long press carrying its id, type and
 * position.
 */
package com.prirolia.ui.activity.device.omnipotent.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean

/**
 * 全能遥控器
 */
class OmnipotentListAdapter(val context: Context) : RecyclerView.Adapter<OmnipotentListAdapter.Holder>() {

    /**
     * The setter rebinds every row on assignment; an entry of type 0x100 is drawn as the add tile
     * wherever it sits in the list.
     */
    var datas: List<OmnipotentChildDeviceBean> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: OnItemListener? = null

    /**
     * callBack gets the bean, callBackAdd gets only the index, and callBackOperation gets the
     * bean's id and type plus the index, each taken at bind time.
     */
    interface OnItemListener {
        fun callBack(view: View, omnipotentChildDeviceBean: OmnipotentChildDeviceBean)

        fun callBackAdd(view: View, position: Int)

        fun callBackOperation(view: View, id: Int, t: Int, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_omnipotent, parent, false)
        return Holder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]
        // type 0x100 marks the "add" entry
        if (data.type == 0x100) {
            // Both visibility values are set on every bind because a holder recycled from a device
            // row would otherwise still show that row's layout, and the reverse holds too.
            holder.layout_add.visibility = View.VISIBLE
            holder.layout.visibility = View.GONE
            holder.layout_add.setOnClickListener { v -> listener?.callBackAdd(v, position) }
        } else {
            holder.layout_add.visibility = View.GONE
            holder.layout.visibility = View.VISIBLE
            // Only types 1, 2, 5, 6, 7, 10 and 0xFA have a branch. Any other type keeps the text
            // and icon left from the holder's previous binding, while the handlers below are still
            // attached.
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
                0xFA -> {
                    holder.txt_name.text = context.resources.getString(R.string.o_omnipotent_type_custom)
                    holder.img_icon.setImageResource(R.drawable.ic_omnipotent_type_telecontrollern)
                }
            }
            // The tap hands over the bean object captured at this bind, so the receiver gets the
            // same instance held in datas.
            holder.layout.setOnClickListener { v -> listener?.callBack(v, data) }
            // Returning true consumes the long press, so the tap handler does not also run for the
            // same gesture.
            holder.layout.setOnLongClickListener { v ->
                listener?.callBackOperation(v, data.id, data.type, position)
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener
    }

    /**
     * All views are looked up once per created view; layout and layout_add are the two
     * alternatives that bind switches between.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var txt_name: TextView = itemView.findViewById(R.id.txt_name)
        var layout_add: RelativeLayout = itemView.findViewById(R.id.layout_add)
        var img_add: ImageView = itemView.findViewById(R.id.img_add)
        var img_icon: ImageView = itemView.findViewById(R.id.img_icon)

    }
}
