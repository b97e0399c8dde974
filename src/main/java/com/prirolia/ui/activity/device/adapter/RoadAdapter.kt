package com.prirolia.ui.activity.device.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.PowerBean

/**
 * The roads (relay channels) of a multi-road switch, one row each: its name and its switch,
 * selected while the road is on. Tapping the switch asks for the opposite state, tapping the name
 * opens the road's operations.
 */
class RoadAdapter : RecyclerView.Adapter<RoadAdapter.Holder>() {

    private var datas: List<PowerBean> = ArrayList()
    private var listener: OnItemListener? = null

    fun setDatas(datas: List<PowerBean>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun setListener(li: OnItemListener) {
        this.listener = li
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_road, parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val powerBean = datas[position]
        // An unnamed road shows its number, e.g. way 0 as "1 Road".
        holder.txt_title.text = if (TextUtils.isEmpty(powerBean.name))
            "${powerBean.way + 1} ${holder.itemView.context.getString(R.string.o_road)}" else powerBean.name
        holder.img_switch.isSelected = powerBean.isOn
        holder.img_switch.setOnClickListener { v -> listener?.onSwitch(v, powerBean, !powerBean.isOn) }
        holder.txt_title.setOnClickListener { v -> listener?.onOperation(v, powerBean) }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_title: TextView = itemView.findViewById(R.id.txt_title)
        val img_switch: ImageView = itemView.findViewById(R.id.img_switch)
    }

    interface OnItemListener {
        /**
         * 开关
         * @param isOn the state asked for
         */
        fun onSwitch(v: View, powerBean: PowerBean, isOn: Boolean)

        /**
         * 操作（重命名）
         */
        fun onOperation(v: View, powerBean: PowerBean)
    }
}
