/*
 * Backs a list of daily readings with one row per entry of the data array, newest first. getView
 * reuses rows through a ViewHolder kept in the view tag. It finds the date and reading for a row
 * by counting back from the end of both arrays. Dates in slash-separated form are rebuilt with
 * month and day words, and readings are printed with at most two decimals.
 */
package com.prirolia.ui.activity.device.airdetector.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis
import java.text.DecimalFormat

internal class AirdetectorHistoryAdapter : BaseAdapter() {
    /**
     * Read with the same index as data, so it must hold at least as many entries as data.
     */
    private var weekDate: Array<String>? = null
    private var data: FloatArray? = null
    private var format: DecimalFormat? = null
    private var isFormaldehyde: Boolean = false

    /**
     * Neither setter notifies the list; new arrays are only used when rows are next bound.
     */
    fun setDate(weekDate: Array<String>) {
        this.weekDate = weekDate
    }

    fun setData(data: FloatArray) {
        this.data = data
    }

    override fun getCount(): Int {
        return if (data != null) data!!.size else 0
    }

    override fun getItem(arg0: Int): Any? {
        return null
    }

    override fun getItemId(arg0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_airdetector_history, null)
            holder = ViewHolder()
            holder.tv_data = convertView!!.findViewById(R.id.tv_data) as TextView
            holder.tv_date = convertView.findViewById(R.id.tv_date) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        if (weekDate != null && data != null) {
            // Items are shown newest first, so both arrays are read from the end
            val index = weekDate!!.size - 1 - position
            val weekDateString = weekDate!![index]
            val split = weekDateString.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For "06/12" the label becomes "06", the month word, "12", then the day word; text
            // with no slash is shown as it is.
            if (split.size > 1) {
                holder.tv_date!!.text = StringBuffer().append(split[0]).append(Tool_Utlis.getResString(R.string.o_month)).append(split[1]).append(Tool_Utlis.getResString(R.string.o_day)).toString()
            } else {
                holder.tv_date!!.setText(weekDateString)
            }

            val dataFloat = data!![index]
            if (-404f == dataFloat) {
                holder.tv_data!!.text = "0"
            } else {
                // Built once and cached; "####.##" keeps up to two decimals and drops trailing
                // zeros, so 12.5 prints "12.5" and 3.0 prints "3".
                if (format == null) {
                    format = DecimalFormat()
                    format!!.applyPattern("####.##")
                }
                val string = format!!.format(dataFloat.toDouble())
                holder.tv_data!!.text = string
                // A formaldehyde value that rounds to "0", such as 0.004, is shown as "0.00"
                // instead.
                if (isFormaldehyde && "0" == string) {
                    holder.tv_data!!.text = "0.00"
                }
            }
        }

        return convertView
    }

    fun isFormaldehyde(isFormaldehyde: Boolean) {
        this.isFormaldehyde = isFormaldehyde
    }

    /**
     * Keeps the row's two TextViews so a recycled row is bound without calling findViewById again.
     */
    private class ViewHolder {
        internal var tv_data: TextView? = null
        internal var tv_date: TextView? = null
    }
}
