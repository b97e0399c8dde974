/*
 * Bottom sheet for picking a duration from 00:02 to 10:00 with two wheels. The first wheel is
 * hinted as minutes (0 to 10) and the second as seconds. initView builds both wheels and clamps
 * the starting seconds. Each change on the first wheel calls setData, which rebuilds the second
 * wheel's range to keep the duration within those limits. The confirm button passes both wheel
 * values to listener.callBack. Either button dismisses the dialog.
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
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.ui.popwindow.adapter.SelectValueAdapter
import com.prirolia.view.NumberPickerView

/**
 * index_hour and index_minute are the starting values. index_minute is a var because initView
 * clamps it to the range allowed for index_hour.
 */
class DialogWithControlGCMinuteSecond(context: Context, val index_hour: Int, var index_minute: Int, val listener: SimpleOnTimeListener)
    : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var layout_6: LinearLayout? = null
    private var numberpicker_hour: NumberPickerView? = null
    private var numberpicker_minute: NumberPickerView? = null
    private var txt_confirm: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_title: TextView? = null
    private val adapter: SelectValueAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_hour_minute)
        val window = window!!
        val attributes = window.attributes
        if (attributes != null) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (attributes != null) {
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM
        }
        window.attributes = attributes
        initView()
    }


    private fun initView() {
        layout_6 = findViewById(R.id.layout)
        numberpicker_hour = findViewById(R.id.numberpicker_hour)
        numberpicker_minute = findViewById(R.id.numberpicker_minute)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_title = findViewById(R.id.txt_title)
        txt_title?.text = ""
        txt_confirm?.text = context.resources.getString(R.string.o_carry_out)

        // 小时
        if (numberpicker_hour != null) {
            val arr_hour = arrayOfNulls<String>(24)
            for (i in arr_hour.indices) {
                arr_hour[i] = String.format("%02d", i)
            }
            numberpicker_hour!!.displayedValues = arr_hour
        }
        numberpicker_hour?.minValue = 0
        // Only values 0 to 10 can be selected, so just the first eleven of the 24 labels above are
        // reachable.
        numberpicker_hour?.maxValue = 10
        numberpicker_hour?.setHintText(context.resources.getString(R.string.o_minute))
        if (numberpicker_hour != null) {
            numberpicker_hour!!.value = index_hour
        }
        numberpicker_hour?.wrapSelectorWheel = true
        numberpicker_hour?.setPadding(RudenessScreenHelper.dp2px(context, 60f).toInt(), RudenessScreenHelper.dp2px(context, 10f).toInt(), 0, RudenessScreenHelper.dp2px(context, 10f).toInt())
        // The second wheel's range for the starting minute has to exist before its value is
        // assigned below, so that the value lands inside that range.
        setData(index_hour)
        // Clamps to the range setData just applied. With 0 minutes, a starting 1 second becomes 2.
        // With 10 minutes, a starting 30 seconds becomes 0.
        if (index_hour == 0) {
            if (index_minute < 2) {
                index_minute = 2
            }
        } else if (index_hour == 10) {
            if (index_minute != 0) {
                index_minute = 0
            }
        }
        // 分钟
        numberpicker_minute?.setHintText(context.resources.getString(R.string.o_second))
        if (numberpicker_minute != null) {
            numberpicker_minute!!.setPadding(0, RudenessScreenHelper.dp2px(context, 10f).toInt(), RudenessScreenHelper.dp2px(context, 60f).toInt(), RudenessScreenHelper.dp2px(context, 10f).toInt())
        }
        numberpicker_minute?.value = index_minute
        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        // Each change of minute rebuilds the seconds range. For example, moving from 5 to 10
        // leaves only 00 selectable.
        numberpicker_hour?.setOnValueChangedListener(object : NumberPickerView.OnValueChangeListener {
            override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
                setData(newVal)
            }
        })
    }

    /**
     * Rebuilds the second wheel for minute value newVal. A value of 0 gives seconds 2 to 59, which
     * is 58 labels starting at "02". A value of 10 gives only 0, and anything else gives 0 to 59.
     * Label index 0 always matches minValue, so the wheel's value equals the number shown.
     */
    private fun setData(newVal: Int) {
        if (newVal == 0) {
            val arr_minute = arrayOfNulls<String>(58)
            for (j in arr_minute.indices) {
                arr_minute[j] = String.format("%02d", j + 2)
            }
            numberpicker_minute?.displayedValues = arr_minute
            numberpicker_minute?.minValue = 2
            numberpicker_minute?.maxValue = 59
            numberpicker_minute?.wrapSelectorWheel = true
        } else if (newVal != 10) {
            val arr_minute = arrayOfNulls<String>(60)
            for (j in arr_minute.indices) {
                arr_minute[j] = String.format("%02d", j)
            }
            numberpicker_minute?.displayedValues = arr_minute
            numberpicker_minute?.minValue = 0
            numberpicker_minute?.maxValue = 59
            numberpicker_minute?.wrapSelectorWheel = true
        } else {
            val arr_minute = arrayOfNulls<String>(60)
            for (j in arr_minute.indices) {
                arr_minute[j] = String.format("%02d", j)
            }
            numberpicker_minute?.displayedValues = arr_minute
            numberpicker_minute?.minValue = 0
            // A min and max of 0 allow only 00, so the longest duration is exactly 10:00.
            numberpicker_minute?.maxValue = 0
            numberpicker_minute?.wrapSelectorWheel = false
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.txt_confirm) {
            // Reports the raw wheel values and falls back to 0 when a wheel is missing. Cancel
            // skips this call and only dismisses.
            listener.callBack(numberpicker_hour?.value ?: 0, numberpicker_minute?.value ?: 0)
        }
        dismiss()
    }


}
