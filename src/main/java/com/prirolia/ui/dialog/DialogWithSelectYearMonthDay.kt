/*
 * Lets the user pick a year, month and day on three number pickers in a bottom-anchored dialog,
 * then hands the chosen date to a time listener. The year, month and day fields follow the
 * pickers. Changing the year or month rebuilds the day picker through dayDispose from both fields,
 * and pulls the day back if the new month no longer has it. The day picker writes the day field.
 * Confirm reports the pickers' current values, and either button closes the dialog.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.view.NumberPickerView

class DialogWithSelectYearMonthDay(context: Context,min_year:Int,max_year:Int, index_year:Int,index_month:Int, index_day:Int, val listener: SimpleOnTimeListener) : AutoDialog(context, R.style.dialog_sence),View.OnClickListener {

    private var layout_6: LinearLayout? = null
    private var numberpicker_year: NumberPickerView? = null
    private var numberpicker_month: NumberPickerView? = null
    private var numberpicker_day: NumberPickerView? = null
    private var txt_confirm: TextView? = null
    private var txt_cancel: TextView? = null
    /**
     * These start from the constructor and are then overwritten by the picker listeners. The month
     * must be in 1..12, or dayDispose returns an empty array.
     */
    private var year: Int = index_year
    private var month: Int = index_month
    private var day: Int = index_day
    private var minYear: Int = min_year
    private var maxYear: Int = max_year

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_year_month_day)
        val layoutParams = window.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        initView()
    }

    private fun initView() {
        layout_6 = findViewById(R.id.layout)
        numberpicker_year = findViewById(R.id.numberpicker_year)
        numberpicker_month = findViewById(R.id.numberpicker_month)
        numberpicker_day = findViewById(R.id.numberpicker_day)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_cancel = findViewById(R.id.txt_cancel)

        // The year picker's values are the years themselves, with one label per year. For
        // 1990..2020, yearCount is 30 and the array holds 31 labels, "1990" to "2020". If max_year
        // is below min_year, the size is negative and arrayOfNulls throws.
        val yearCount = maxYear - minYear
        numberpicker_year?.displayedValues = arrayOfNulls<String>(yearCount+1).apply {
             forEachIndexed { index, _ ->
                this[index] = "${minYear + index}"
              }
        }
        numberpicker_year?.minValue = minYear
        numberpicker_year?.maxValue = maxYear
        numberpicker_year?.value = year
        numberpicker_year?.setOnValueChangedListener { _, _, i1 ->
            year = i1
            val daysStr: Array<String?> = dayDispose(i1, month)
            numberpicker_day?.displayedValues = daysStr
            numberpicker_day?.minValue = 1
            numberpicker_day?.maxValue = daysStr.size-1
            // Clamps a day the new month no longer has. Going from day 31 to a month whose list
            // gives a maximum of 30 sets day to 30 before it is applied to the picker.
            if (daysStr.size-1 < day) {
                day = daysStr.size-1
            }
            numberpicker_day?.value = day

        }

        // Month labels are zero-padded, "01" to "12", while the picker values stay 1 to 12.
        val monthStr = arrayOfNulls<String?>(12).apply {
            for (i in 0 until this.size) {
                this[i] = String.format("%02d", i + 1)
            }
        }
        numberpicker_month?.displayedValues = monthStr
        numberpicker_month?.minValue = 1
        numberpicker_month?.maxValue = 12
        numberpicker_month?.value = month
        numberpicker_month?.setOnValueChangedListener { _, _, i1 ->
            month = i1
            val daysStr: Array<String?> = dayDispose(year, i1)
            numberpicker_day?.displayedValues = daysStr
            numberpicker_day?.minValue = 1
            numberpicker_day?.maxValue = daysStr.size-1
            if (daysStr.size-1 < day) {
                day =  daysStr.size-1
            }
            numberpicker_day?.value = day
        }

        val daysStr: Array<String?> = dayDispose(year, month)
        numberpicker_day?.displayedValues = daysStr
        numberpicker_day?.minValue = 1
        numberpicker_day?.maxValue = daysStr.size-1
        numberpicker_day?.value = day
        numberpicker_day?.setOnValueChangedListener { _, _, i1 ->
            day = i1
        }

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
    }
    /**
     * Builds day labels starting at "1" for the given month, and callers use size minus one as the
     * day picker's maximum. April yields 31 labels and a maximum of 30. A month outside 1..12
     * matches no branch and yields an empty array.
     */
    private fun dayDispose(year: Int, month: Int): Array<String?> {
        val list = arrayListOf<String?>()
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> for (i in 0..31) {
                list.add("" + (i + 1))
            }
            4, 6, 9, 11 -> for (i in 0..30) {
                list.add("" + (i + 1))
            }
            2 -> {
                // leap year check
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    for (i in 0..29) {
                        list.add("" + (i + 1))
                    }
                } else {
                    for (i in 0..28) {
                        list.add("" + (i + 1))
                    }
                }

            }
        }
        return list.toTypedArray()
    }

    /**
     * Only confirm calls the listener, and it reads the pickers rather than the fields, sending 0
     * for any picker the layout lacked. Every click, cancel included, dismisses the dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_confirm -> {
                listener.callBack(numberpicker_year?.value ?: 0, numberpicker_month?.value
                        ?: 0, numberpicker_day?.value ?: 0)
            }
        }
        dismiss()
    }

}
