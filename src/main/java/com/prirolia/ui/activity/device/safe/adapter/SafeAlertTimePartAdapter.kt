/*
 * Displays AlarmConfigBean time windows in a RecyclerView, one row per bean, each showing its
 * start and end time as HH:mm and an enable switch. Assigning datas redraws the whole list. Row
 * taps and switch toggles are passed to the optional OnItemListener along with the bean and its
 * position.
 */
package com.prirolia.ui.activity.device.safe.adapter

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

class SafeAlertTimePartAdapter(val context : Context) : RecyclerView.Adapter<SafeAlertTimePartAdapter.Holder>()  {
    var listener: OnItemListener? = null
    /**
     * Every assignment, including null, triggers a full notifyDataSetChanged. A null list gives
     * zero rows.
     */
    var datas: List<AlarmConfigBean>? = null
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Throws if datas is null when a row is bound.
        var bean = datas?.get(position) ?: throw TypeCastException("null cannot be cast to non-null type com.prirolia.sdk.bean.AlarmConfigBean")

        // Each field is zero-padded to two digits. For example, start 8:5 and end 22:0 render as
        // "08:05 " + o_to + " 22:00".
        holder.txt_way.text = "${String.format("%02d",bean.start_hour)}:${String.format("%02d",bean.start_minute)} "+"${context.resources.getString(R.string.o_to)} "+"${String.format("%02d",bean.end_hour)}:${String.format("%02d",bean.end_minute)}"
        // The old listener is removed before setting isChecked, so a recycled holder does not
        // report this programmatic change through the previous row's callback.
        holder.switchButton.setOnCheckedChangeListener(null)
        holder.switchButton.isChecked = bean.isEnabled
        holder.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.onSwitch(buttonView,bean,position,isChecked)
        }
        holder.layout.setOnClickListener {v->
            listener?.CallBack(v,bean,position)
        }
    }

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_safe_alert_time_part, parent, false))
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout
        var txt_way: TextView
        var switchButton: SwitchButton

        init {
            // These casts throw if the inflated layout lacks these ids or uses other view types.
            layout = itemView.findViewById<View>(R.id.layout) as LinearLayout
            txt_way = itemView.findViewById<View>(R.id.txt_way) as TextView
            switchButton = itemView.findViewById<View>(R.id.switchButton) as SwitchButton
        }
    }

    interface OnItemListener {
        /**
         * 點击條目
         * @param view
         * @param alarmConfigBean
         * @param position
         */
        fun CallBack(view: View, alarmConfigBean: AlarmConfigBean, position: Int)

        /**
         * 按鈕
         * @param view
         * @param alarmConfigBean
         * @param position
         * @param isChecked
         */
        fun onSwitch(view: View, alarmConfigBean: AlarmConfigBean, position: Int, isChecked: Boolean)
    }
}
