/*
 * Shows light station pair entries as text rows, with each row's selected look taken from a
 * parallel list of booleans. Callers pass rows and states through the set methods; each method
 * copies the lists and redraws, and the adapter never flips a state by itself. When the
 * constructor flags enable them, taps and long presses send the row position and its current
 * selected look to the listener. A change only appears after one of the update methods is called.
 */
package com.prirolia.ui.activity.device.lightstation.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prirolia.bean.LightStationPairBean
import com.prirolia.other.R

class LightStationDevicePairAdapter(private var isSupportLongClick: Boolean = false, private var isSupportClick: Boolean = false, private var modeType: Int? = 0) : RecyclerView.Adapter<LightStationDevicePairAdapter.Holder>() {

    //功能绑定
    private var TYPE_FUNTION = 0
    //单纯的显示,不带选择
    private val TYPE_SHOW = 1


    //保持所有Item孩子的状态
    var states = mutableListOf<Boolean>()
        set(value) {
            // Copies into the existing list instead of keeping the caller's list, so later edits
            // to that list do not reach the adapter.
            field.clear()
            field.addAll(value)
        }

    //选择数据
    var datas = mutableListOf<LightStationPairBean>()
        set(value) {
            field.clear()
            field.addAll(value)
        }

    interface OnLightStationDevicePairListener {
        //普通点击事件
        fun onCallBack(position: Int, isSelected: Boolean)

        //长按事件
        fun onLongCallBack(position: Int, isSelected: Boolean)
    }

    var listener: OnLightStationDevicePairListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_lightstation_device_pair, parent, false))
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView = itemView.findViewById(R.id.txt)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = datas[position]
        holder.txt.text = bean.name

        //设置选中的状态,如果是TYPE_SHOW则不选中
        if (modeType != null && modeType == TYPE_FUNTION) {
            // In function mode, states must hold at least as many entries as datas, or this lookup
            // throws.
            holder.txt.isSelected = states[position]
        } else if (modeType != null && modeType == TYPE_SHOW) {
            // Any other modeType, including null, leaves the selected look as the recycled view
            // already had it.
            holder.txt.isSelected = false
        }

        if (isSupportClick) {
            holder.txt.setOnClickListener {
                // Sends the position captured at bind time and the look before any change, so
                // tapping a selected row reports true.
                listener?.onCallBack(position, holder.txt.isSelected)
            }
        }

        if (isSupportLongClick) {
            holder.txt.setOnLongClickListener {
                listener?.onLongCallBack(position, holder.txt.isSelected)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun setData(datas: List<LightStationPairBean>) {
        // Replaces only the rows. In function mode, states keeps its old entries and must already
        // cover the new row count.
        this.datas = datas.toMutableList()
        notifyDataSetChanged()
    }

    //更新数据和选择状态
    fun setDataAndState(states: List<Boolean>, datas: List<LightStationPairBean>) {
        this.states = states.toMutableList()
        this.datas = datas.toMutableList()
        notifyDataSetChanged()
    }

    //更新所有Item的状态
    fun setUpdataAllState(states: List<Boolean>) {
        this.states = states.toMutableList()
        notifyDataSetChanged()
    }


    //局部刷新状态
    fun setUpdataOneState(position: Int, isSelect: Boolean) {
        // Throws if position is outside states; notifyItemChanged rebinds only this row, not the
        // whole list.
        states.set(position, isSelect)
        notifyItemChanged(position)
    }


    fun setOnItemListener(li: OnLightStationDevicePairListener) {
        this.listener = li
    }
}
