/*
 * Lets the user pick an hour and minute on two wheel pickers and choose between an open and a
 * close action for a timer plug spot timer. onViewCreated runs initView before initData, so the
 * labels, ranges and listeners are in place before the initial values are written. The picked time
 * lives in the public fields h and m, and the chosen action lives in timerMode. The picker
 * listeners and the two text views keep these fields current.
 */
package com.prirolia.ui.activity.device.timerplug.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.TimerPlugTimeBean
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.NumberPickerView
import java.util.Calendar

class TimerPlugTimerSpotFragment : android.support.v4.app.Fragment(), View.OnClickListener{
    /**
     * Holds 4 while the open text is highlighted and 3 while the close text is highlighted. Only
     * setOn changes it, and 4 is the starting value before initData runs.
     */
    var timerMode:Int = 4

    /**
     * Read from the "isModify" argument. True means the pickers start at the bean's stored hour
     * and minute instead of the current clock time.
     */
    private var isModify: Boolean = false;

    /**
     * Comes from the "TimerPlugTimeBean" argument. Its mode decides whether open or close starts
     * selected.
     */
    private lateinit var timerPlugTimeBean:TimerPlugTimeBean

    /**
     * Hour and minute currently chosen, 0 to 23 and 0 to 59. initData sets them from the bean or
     * the clock, and each picker change updates them afterwards.
     */
    var h:Int = 0
    var m:Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timerplug_spot,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView(){
        val numberpickerHour = view!!.findViewById<NumberPickerView>(R.id.numberpicker_hour)
        // Builds the labels "00" to "23", so index i shows i with two digits; for example 7 shows
        // as "07".
        val displayedValuesHour = Array(24, { "" })

        (0..displayedValuesHour.size - 1).forEach { displayedValuesHour[it] = String.format("%02d", it) }
        numberpickerHour.setDisplayedValues(displayedValuesHour)

        val numberpickerMinute = view!!.findViewById<NumberPickerView>(R.id.numberpicker_minute)
        // Same two-digit labelling for minutes, "00" to "59".
        val displayedValuesMinute = Array(60, { "" })

        (0..displayedValuesMinute.size - 1).forEach { displayedValuesMinute[it] = String.format("%02d", it) }
        numberpickerMinute.setDisplayedValues(displayedValuesMinute)

        // The ranges start at 0 and match the label arrays, so a picker value is both the index of
        // its label and the number stored in h or m, with no offset.
        view?.findViewById<NumberPickerView>(R.id.numberpicker_hour)?.minValue = 0
        view?.findViewById<NumberPickerView>(R.id.numberpicker_hour)?.maxValue = 23

        view?.findViewById<NumberPickerView>(R.id.numberpicker_minute)?.minValue = 0
        view?.findViewById<NumberPickerView>(R.id.numberpicker_minute)?.maxValue = 59

        // Only copies the new value into h, which the picker range already keeps within 0 to 23.
        view?.findViewById<NumberPickerView>(R.id.numberpicker_hour)?.setOnValueChangedListener(object : NumberPickerView.OnValueChangeListener {
            override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
                h = newVal
            }

        })

        view?.findViewById<NumberPickerView>(R.id.numberpicker_minute)?.setOnValueChangedListener(object : NumberPickerView.OnValueChangeListener {
            override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
                m = newVal
            }

        })

        view?.findViewById<TextView>(R.id.txt_timer_open)?.setOnClickListener(this)

        view?.findViewById<TextView>(R.id.txt_timer_close)?.setOnClickListener(this)
    }

    private fun initData(){
        // Missing arguments or a missing key fall back to false, so the pickers start from the
        // clock time.
        isModify = arguments?.getBoolean("isModify",false) ?: false
        timerPlugTimeBean = arguments?.getSerializable("TimerPlugTimeBean") as TimerPlugTimeBean

        if (isModify){
            h = timerPlugTimeBean.hour
            m = timerPlugTimeBean.minute
        }else{
            // For a new timer the pickers preselect the device's local time; for example 14:05
            // gives h 14 and m 5.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            h = calendar.get(Calendar.HOUR_OF_DAY)
            m = calendar.get(Calendar.MINUTE)
        }

        // Bean mode 3 selects close; any other mode, including 4, selects open.
        if (timerPlugTimeBean.mode == 3){
            setOn(false)
        }else{
            setOn(true)
        }

        // h and m were set above, so the pickers show them whether or not the listeners fire on
        // this programmatic change.
        view?.findViewById<NumberPickerView>(R.id.numberpicker_hour)?.value = h
        view?.findViewById<NumberPickerView>(R.id.numberpicker_minute)?.value = m
    }

    /**
     * Tapping either text switches the highlight and timerMode; clicks from any other id are
     * ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.txt_timer_open->setOn(true)
            R.id.txt_timer_close-> setOn(false)
        }
    }

    private fun setOn(isOn:Boolean){
        if (isOn){
            // The chosen side gets text_default_1 and the other side gets text_default_8. The
            // activity supplies the context when it is available, and Tool_Utlis.context is used
            // otherwise.
            view!!.findViewById<TextView>(R.id.txt_timer_open).setTextColor(ContextCompat.getColor(activity ?: Tool_Utlis.context,R.color.text_default_1))
            view!!.findViewById<TextView>(R.id.txt_timer_close).setTextColor(ContextCompat.getColor(activity ?: Tool_Utlis.context,R.color.text_default_8))
            timerMode = 4
        }else{
            view!!.findViewById<TextView>(R.id.txt_timer_open).setTextColor(ContextCompat.getColor(activity ?: Tool_Utlis.context,R.color.text_default_8))
            view!!.findViewById<TextView>(R.id.txt_timer_close).setTextColor(ContextCompat.getColor(activity ?: Tool_Utlis.context,R.color.text_default_1))
            timerMode = 3
        }
    }
}
