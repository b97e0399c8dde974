/*
 * Shows a list of AlarmConfigBean time ranges, each as a row with the text "HH:MM to HH:MM" and an
 * on/off switch. Assigning datas refreshes the whole list. Taps on a row and changes to its switch
 * are passed to listener together with that row's bean and position.
 */
package com.prirolia.ui.activity.device.lock.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.other.R
import com.prirolia.sdk.bean.AlarmConfigBean

class LockDoorAlertTimePartAdapter(val context: Context) : RecyclerView.Adapter<LockDoorAlertTimePartAdapter.Holder>() {

    var datas: List<AlarmConfigBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_safe_alert_time_part, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItemCount returns 0 when datas is null, so binding only runs while a list is present.
        val bean = datas?.get(position) as AlarmConfigBean
        // Each field is padded to two digits. For example, start 7:05 and end 22:30 show as "07:05
        // to 22:30", with the middle word taken from resources.
        holder.txt_way.text = String.format("%02d", bean.start_hour) + ":" + String.format("%02d", bean.start_minute) + " " +
                context.getResources().getString(R.string.o_to) + " " + String.format("%02d", bean.end_hour) + ":" + String.format("%02d", bean.end_minute)

        // The old listener is removed before isChecked is set, so restoring a recycled holder's
        // switch does not fire onSwitch for the previous row's bean.
        holder.switchButton.setOnCheckedChangeListener(null)
        holder.switchButton.isChecked = bean.isEnabled
        // The bean and position are captured at bind time, and each rebind replaces them.
        holder.switchButton.setOnCheckedChangeListener { buttonView, isChecked -> listener?.onSwitch(buttonView, bean, position, isChecked) }

        holder.layout.setOnClickListener { listener?.CallBack(it, bean, position) }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return datas?.size ?: 0
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout) as LinearLayout
        var txt_way: TextView = itemView.findViewById(R.id.txt_way) as TextView
        var switchButton: SwitchButton = itemView.findViewById(R.id.switchButton) as SwitchButton
    }

    interface OnItemListener {
        fun CallBack(view: View, alarmConfigBean: AlarmConfigBean, position: Int)
        fun onSwitch(view: View, alarmConfigBean: AlarmConfigBean, position: Int, isChecked: Boolean)
    }

}
