/*
 * Binds a list of TimerPlugTimeBean entries to rows that hold a switch and a text line, and
 * forwards row taps and switch toggles to one registered OnItemListener. Assigning datas refreshes
 * the whole list, and each bind then picks one of two row styles by isTimer. A row with a timer
 * shows its start time in blue, then the open or close label chosen by mode, plus a duration line
 * for modes 5 and 6. A row without one shows a placeholder in the default dark text color, with
 * its switch disabled. The listener is read at event time, so it may be registered before or after
 * the data.
 */
package com.prirolia.ui.activity.device.timerplug.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.TimerPlugTimeBean

class TimerPlugTimerAdapter(val context: Context) : RecyclerView.Adapter<TimerPlugTimerAdapter.Holder>() {

    /**
     * Only reassignment notifies the adapter; changing elements of the same list in place leaves
     * rows stale until the next assignment.
     */
    var datas: List<TimerPlugTimeBean>? = null
        set(datas) {
            field = datas
            notifyDataSetChanged()
        }

    /**
     * Null until setOnItemListener is called; both callbacks check it, so events before
     * registration are dropped.
     */
    private var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timerplug_timer, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // Null data counts as zero rows, so onBindViewHolder is only reached once datas holds
        // items.
        return if (datas == null) 0 else (datas as MutableList<TimerPlugTimeBean>).size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val timerBean = datas?.get(position) as TimerPlugTimeBean

        if (timerBean.isTimer) {
            holder.switchButton.isEnabled = true
            // Re-attached on each bind so the lambda captures this row's bean; it passes the new
            // checked state as isPower, together with the bean and its id.
            holder.switchButton.setOnCheckedChangeListener { button, b -> if (listener != null) listener!!.CallBackSwitch(button, timerBean, b, timerBean.id) }

            // Sets the state without firing the listener just attached, so binding a row does not
            // report a toggle.
            holder.switchButton.setCheckedNoEvent(timerBean.isON)

            holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))

            // 只有 关和开  第二行显示间隔时间
            // 关
            if (timerBean.mode == 5) {
                // Example: hour 7, minute 5 and time 30 give "07:05 " plus the close label, then a
                // new line with the duration label, " 30" and the minutes label.
                holder.txt_content.text = String.format("%02d", timerBean.hour) + ":" + String.format("%02d", timerBean.minute) + " " + context.resources.getString(R.string.o_close)
                holder.txt_content.append("\n" + context.resources.getString(R.string.o_timerplug_duration_time) + " " + timerBean.time + context.resources.getString(R.string.o_minutes))
                // 开
            } else if (timerBean.mode == 6) {
                holder.txt_content.text = String.format("%02d", timerBean.hour) + ":" + String.format("%02d", timerBean.minute) + " " + context.resources.getString(R.string.o_open)
                holder.txt_content.append("\n" + context.resources.getString(R.string.o_timerplug_duration_time) + " " + timerBean.time + context.resources.getString(R.string.o_minutes))
            } else if (timerBean.mode == 3) {
                // Modes 3 and 4 show only the start time and label, without the duration line; any
                // other mode leaves the text as it was.
                holder.txt_content.text = String.format("%02d", timerBean.hour) + ":" + String.format("%02d", timerBean.minute) + " " + context.resources.getString(R.string.o_close)
            } else if (timerBean.mode == 4) {
                holder.txt_content.text = String.format("%02d", timerBean.hour) + ":" + String.format("%02d", timerBean.minute) + " " + context.resources.getString(R.string.o_open)
            }
        } else {
            holder.switchButton.isEnabled = false
            // Forced off without an event, since the row has no timer to switch.
            holder.switchButton.setCheckedNoEvent(false)

            holder.txt_content.text = context.resources.getString(R.string.o_timerplug_nor_timer)

            holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.text_default_dark))
        }

        // Set in both branches, so a tap on the row reaches CallBack whether or not the entry
        // holds a timer.
        holder.layout.setOnClickListener { if (listener != null) listener!!.CallBack(it, timerBean, timerBean.id) }
    }

    fun setOnItemListener(listener: OnItemListener) {
        this.listener = listener
    }

    /**
     * Looks up the three views once per inflated row, so rebinding does not search the view
     * hierarchy again.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout
        var switchButton: SwitchButton
        var txt_content: TextView

        init {
            layout = itemView.findViewById(R.id.layout)
            switchButton = itemView.findViewById(R.id.switchButton)
            txt_content = itemView.findViewById(R.id.txt_content)
        }
    }

    interface OnItemListener {
        fun CallBack(view: View, timerPlugTimeBean: TimerPlugTimeBean, timerId: Int)

        fun CallBackSwitch(view: View, timerPlugTimeBean: TimerPlugTimeBean, isPower: Boolean, timerId: Int)
    }
}
