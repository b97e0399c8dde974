/*
 * Binds a list of TimerBean items to RecyclerView rows, each showing the zero-padded time, a
 * background chosen by hour, a status text, a repeat and weekday summary, and an enable switch.
 * Assigning datas redraws every row. Row taps and switch changes are passed, with the bean and its
 * position, to the one listener set through setOnItemListener. If no listener is set, these events
 * are dropped.
 */
package com.prirolia.ui.activity.timer.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.other.R
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.utils.DeviceTimerStateUtil

class TimerAdapter(private var context: Context) : RecyclerView.Adapter<TimerAdapter.Holder>() {

    /**
     * Only a new assignment triggers the refresh; changing the contents of the list already held
     * does not notify the adapter.
     */
    var datas: List<TimerBean> = ArrayList()
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    private var listener: OnItemListener? = null
    /**
     * Backing field for mDeviceTimerStateUtil; it stays null until the first row is bound.
     */
    private var deviceTimerStateUtil :DeviceTimerStateUtil? = null
    // Created lazily on first use and kept for later binds
    private val mDeviceTimerStateUtil :DeviceTimerStateUtil?
        get(){
            deviceTimerStateUtil = deviceTimerStateUtil?: DeviceTimerStateUtil()
            return deviceTimerStateUtil
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_timer, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas.get(position)
        // Hours 6–11 get the morning drawable and 12–18 the midday one; anything else (0–5, 19–23
        // or out of range) falls to the last drawable. For example, 18 gives midday and 19 gives
        // the last one.
        when(data.hour){
            in 6..11->holder.layout_bg.setBackgroundResource(R.drawable.ic_timer_am)
            in 12..18->holder.layout_bg.setBackgroundResource(R.drawable.ic_timer_mid)
            else->holder.layout_bg.setBackgroundResource(R.drawable.ic_timer_pm)
        }
        holder.txt_content.text = mDeviceTimerStateUtil?.state(data.baseBean)
        holder.txt_cycle.text = week(data.isRepeated,context, data.isMon, data.isTue, data.isWed, data.isThu, data.isFri, data.isSat, data.isSum)
        // Sets the state without firing a change event, so the listener left on a recycled row
        // from an earlier bind is not triggered with that row's old bean.
        holder.switchButton.setCheckedNoEvent(data.isEnabled)
        // Pads both parts to two digits, e.g. hour 7 and minute 5 give "07:05".
        holder.txt_time.text = String.format("%02d",data.hour)+":"+String.format("%02d",data.minute)

        // New listeners are attached on each bind and capture this bind's data and position, so a
        // recycled row reports the item it currently shows.
        holder.layout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                listener?.onCallBack(p0!!,data,position)
            }
        })

        holder.switchButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                listener?.onSwitch(buttonView!!,data,position,isChecked)
            }
        })
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * If repeated, the label starts with the repeat, week prefix; if not repeated, it starts with
     * the week prefix when any day is set, or with the only-once text when none is. Each set day
     * is then appended, Monday to Sunday, followed by a space. Not repeated with Monday and Friday
     * gives o_week, o_one, o_five, each followed by a space.
     */
    private fun week(isRepeated: Boolean, ctx: Context, isMon: Boolean, isTue: Boolean, isWed: Boolean, isThu: Boolean, isFri: Boolean, isSat: Boolean, isSun: Boolean): String {
        val buffer = StringBuffer("")
        if (isRepeated){
            buffer.append(ctx.resources.getString(R.string.o_repeat))
            buffer.append(": ")
            buffer.append(ctx.resources.getString(R.string.o_week))
            buffer.append(" ")
        }else{
            if (isMon || isTue || isWed || isThu || isFri || isSat || isSun){
                buffer.append(ctx.resources.getString(R.string.o_week))
                buffer.append(" ")
            }else{
                buffer.append(ctx.resources.getString(R.string.o_only_once))
            }
        }

        if (isMon) {
            buffer.append(ctx.resources.getString(R.string.o_one))
            buffer.append(" ")
        }
        if (isTue) {
            buffer.append(ctx.resources.getString(R.string.o_two))
            buffer.append(" ")
        }
        if (isWed) {
            buffer.append(ctx.resources.getString(R.string.o_three))
            buffer.append(" ")
        }
        if (isThu) {
            buffer.append(ctx.resources.getString(R.string.o_four))
            buffer.append(" ")
        }
        if (isFri) {
            buffer.append(ctx.resources.getString(R.string.o_five))
            buffer.append(" ")
        }
        if (isSat) {
            buffer.append(ctx.resources.getString(R.string.o_six))
            buffer.append(" ")
        }
        if (isSun) {
            buffer.append(ctx.resources.getString(R.string.o_seven))
            buffer.append(" ")
        }
        return buffer.toString()
    }

    /**
     * onCallBack fires for a tap on the row layout, and onSwitch fires when the switch is toggled,
     * with its new checked state.
     */
    interface OnItemListener {
        fun onCallBack(view: View, timerBean: TimerBean, position: Int);
        fun onSwitch(view: View, timerBean: TimerBean, position: Int,isChecked :Boolean);
    }

    fun setOnItemListener(listener: OnItemListener) {
        this.listener = listener
    }

    /**
     * Looks up the row's views once when the holder is created, so each later bind reuses them.
     */
    inner class Holder(itemView:View):RecyclerView.ViewHolder(itemView){
        var layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout)
        var layout_bg: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_bg)
        var txt_time: TextView = itemView.findViewById<TextView>(R.id.txt_time)
        var txt_content: TextView = itemView.findViewById<TextView>(R.id.txt_content)
        var txt_cycle: TextView = itemView.findViewById<TextView>(R.id.txt_cycle)
        var switchButton: SwitchButton = itemView.findViewById<SwitchButton>(R.id.switchButton)
    }
}
