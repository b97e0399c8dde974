/*
 * Provides the shared timer create-or-edit screen: onCreate sets the layout first, reads the mode,
 * BaseBean and optional TimerBean from the intent, wires the pickers, switch and weekday toggles,
 * registers the model, and only then calls the subclass's no-argument onCreate. User edits flow
 * one way into TimerSetModel, and the model reports back through the listener methods, which
 * repaint the views. The repeatTime array holds the weekday state shared by clicks, model
 * callbacks and updateRepeatTime. Registration in initBaseData is paired with unregister in
 * onDestroy.
 */
package com.prirolia.ui.activity.timer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.NumberPickerView

abstract class BaseTimerSetActivity : BaseActivity(), TimerSetModel.OnTimerSetCurrncyListener {

    // Created on first access
    protected var timerSetModel: TimerSetModel? = null
        /**
         * Because this getter replaces null, every timerSetModel?.call in this class reaches a
         * model. Assigning null makes the next read build a new instance, and that instance has
         * had neither register nor setBaseTimerListener called on it.
         */
        @JvmName("timerSetModelValue") get() {
            field = field ?: TimerSetModel()
            return field
        }

    /**
     * The JvmName on the property getter keeps it from clashing on the JVM with this explicitly
     * declared getTimerSetModel(), since both would otherwise share that signature.
     */
    protected fun getTimerSetModel() = timerSetModel

    /**
     * Defaults to create mode and is overwritten from the intent extra in onCreate. A missing
     * extra also falls back to true.
     */
    protected var isNew = true
    protected var timerBean: TimerBean? = null
    /**
     * Assigned in onCreate before initBaseView and initBaseData, which read it.
     */
    protected lateinit var baseBean: BaseBean

    /**
     * The layout must contain every view id looked up here, because several lookups are not
     * null-safe.
     */
    abstract fun getLayouId(): Int
    /**
     * Receives every clicked id after the base handling below, including ids the base class does
     * not match.
     */
    abstract fun onClick(id: Int)
    abstract fun onSwitch(isOn: Boolean)
    abstract fun onCreate()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayouId())

        // BaseBean is always required, and TimerBean is required only in edit mode. A missing
        // extra makes the non-null cast throw.
        isNew = intent.getBooleanExtra("isNew", true)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        if (!isNew) {
            timerBean = intent.getSerializableExtra("TimerBean") as TimerBean
        }

        initBaseView()
        initBaseData()

        onCreate()
    }

    private fun initBaseView() {
        initTitle(getResString(R.string.o_timer))

        // The delete action and its divider are shown only when editing an existing timer.
        if (isNew) {
            findViewById<TextView>(R.id.txt_delete).visibility = View.GONE
            findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_delete).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }

        // Labels are zero-padded and sit at the index equal to their number, so picker value 7
        // shows "07" and means hour 7. onTime relies on this when it sets the value directly.
        val hour = arrayOfNulls<String>(24)
        for (i in hour.indices) {
            hour[i] = String.format("%02d", i)
        }
        findViewById<NumberPickerView>(R.id.numberpicker_hour).displayedValues = hour
        val minute = arrayOfNulls<String>(60)
        for (i in minute.indices) {
            minute[i] = String.format("%02d", i)
        }
        findViewById<NumberPickerView>(R.id.numberpicker_minute).displayedValues = minute
        findViewById<NumberPickerView>(R.id.numberpicker_hour)?.minValue = 0
        findViewById<NumberPickerView>(R.id.numberpicker_hour)?.maxValue = hour.size - 1
        findViewById<NumberPickerView>(R.id.numberpicker_minute)?.minValue = 0
        findViewById<NumberPickerView>(R.id.numberpicker_minute)?.maxValue = minute.size - 1

        // Hour goes in positionally as the first argument and minute by the name m, so each picker
        // updates only its own field.
        findViewById<NumberPickerView>(R.id.numberpicker_hour)?.setOnValueChangedListener { _, _, newVal ->
            timerSetModel?.setTime(newVal)
        }
        findViewById<NumberPickerView>(R.id.numberpicker_minute)?.setOnValueChangedListener { _, _, newVal ->
            timerSetModel?.setTime(m = newVal)
        }
        findViewById<SwitchButton>(R.id.switchButton).setOnCheckedChangeListener { _, isChecked ->
            timerSetModel?.setRepeat(isChecked)
        }
    }

    private fun initBaseData() {
        // Registered here and unregistered in onDestroy. The model then reports through this
        // activity's listener methods.
        timerSetModel?.register()
        timerSetModel?.setBaseTimerListener(baseBean, timerBean, isNew, this)
    }

    override fun onDestroy() {
        timerSetModel?.unregister()
        super.onDestroy()
    }

    /**
     * Base handling runs first, then the subclass hook onClick(id) always runs.
     */
    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt_delete -> {
                val dialogWithTip = DialogWithTip(this)
                dialogWithTip.show()
                dialogWithTip.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_timer))
                dialogWithTip.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel),
                        Tool_Utlis.context.resources.getString(R.string.o_confirm),
                        object : SimpleOnCallBackListener() {
                            override fun callBack(result: Int) {
                                // Only a callback result of 1 starts deletion. The loading
                                // indicator stays up until onOperateState or onNetworkError hides
                                // it.
                                if (result == 1) {
                                    Tool_Utlis.showLoading(this@BaseTimerSetActivity, getResString(R.string.o_deleteing))
                                    timerSetModel?.deleteTimer()
                                }
                            }
                        })
            }
            R.id.txt_save -> {
                save()
            }
            // The views update immediately through onPower, which also triggers onSwitch, before
            // the model is told.
            R.id.txt_timer_open -> {
                onPower(true)
                timerSetModel?.setOn(true)
            }
            R.id.txt_timer_close -> {
                onPower(false)
                timerSetModel?.setOn(false)
            }
            // This overlay is visible only while no weekday is selected.
            R.id.view_black -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_selector_repeat_week))
            }
            // Slots 0 to 6 map to txt_one through txt_sum. Each tap flips one slot, repaints all
            // seven, and sends only that day to setCycle. Slot 0 goes positionally and the others
            // by parameter name.
            R.id.txt_one -> {
                repeatTime[0] = !repeatTime[0]
                updateRepeatTime()
                timerSetModel?.setCycle(repeatTime[0])
            }
            R.id.txt_two -> {
                repeatTime[1] = !repeatTime[1]
                updateRepeatTime()
                timerSetModel?.setCycle(Tue = repeatTime[1])
            }
            R.id.txt_three -> {
                repeatTime[2] = !repeatTime[2]
                updateRepeatTime()
                timerSetModel?.setCycle(Wed = repeatTime[2])
            }
            R.id.txt_four -> {
                repeatTime[3] = !repeatTime[3]
                updateRepeatTime()
                timerSetModel?.setCycle(Thu = repeatTime[3])
            }
            R.id.txt_five -> {
                repeatTime[4] = !repeatTime[4]
                updateRepeatTime()
                timerSetModel?.setCycle(Fri = repeatTime[4])
            }
            R.id.txt_six -> {
                repeatTime[5] = !repeatTime[5]
                updateRepeatTime()
                timerSetModel?.setCycle(Sat = repeatTime[5])
            }
            R.id.txt_sum -> {
                repeatTime[6] = !repeatTime[6]
                updateRepeatTime()
                timerSetModel?.setCycle(Sum = repeatTime[6])
            }
        }

        onClick(id)
    }

    /**
     * Open so subclasses can add steps. The loading text differs between creating and modifying.
     */
    protected open fun save() {
        if (isNew) {
            Tool_Utlis.showLoading(this, getResString(R.string.o_saveing))
        } else {
            Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
        }

        timerSetModel?.saveTimer()
    }

    /**
     * The first true flag in the order save, modify, delete picks the message. On success the
     * screen closes even if no flag was set. On failure it stays open for another attempt.
     */
    override fun onOperateState(isSave: Boolean, isModify: Boolean, isDelete: Boolean, isSuccess: Boolean) {
        Tool_Utlis.hideLoading(this)

        if (isSuccess){
            if (isSave) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_save_success))
            } else if (isModify) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_modify_success))
            } else if (isDelete) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_delete_success))
            }
            onBackPressed()
        }else
        {
            if (isSave) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_save_fail))
            } else if (isModify) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_modify_fail))
            } else if (isDelete) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_delete_fail))
            }
        }
    }

    /**
     * This only clears the loading indicator and shows no message.
     */
    override fun onNetworkError() {
        Tool_Utlis.hideLoading(this)
    }

    /**
     * Both branches give the same result: exactly one of open and close is selected, matching
     * isOn. Then the subclass hook runs.
     */
    override fun onPower(isOn: Boolean) {
        if (isOn) {
            findViewById<TextView>(R.id.txt_timer_open)?.isSelected = isOn
            findViewById<TextView>(R.id.txt_timer_close)?.isSelected = !isOn
        } else {
            findViewById<TextView>(R.id.txt_timer_open)?.isSelected = isOn
            findViewById<TextView>(R.id.txt_timer_close)?.isSelected = !isOn
        }

        onSwitch(isOn)
    }

    override fun onTime(hour: Int, minute: Int) {
        findViewById<NumberPickerView>(R.id.numberpicker_hour).value = hour
        findViewById<NumberPickerView>(R.id.numberpicker_minute).value = minute
    }

    /**
     * This is the model-to-view path for repeat settings. setCheckedNoEvent keeps the switch
     * listener from echoing the value back into setRepeat.
     */
    override fun onRepeatAndCycle(isRepeat: Boolean, one: Boolean, two: Boolean, three: Boolean, four: Boolean, five: Boolean, six: Boolean, sum: Boolean) {
        findViewById<SwitchButton>(R.id.switchButton).setCheckedNoEvent(isRepeat)
        repeatTime[0] = one
        repeatTime[1] = two
        repeatTime[2] = three
        repeatTime[3] = four
        repeatTime[4] = five
        repeatTime[5] = six
        repeatTime[6] = sum
        updateRepeatTime()
    }

    /**
     * For example, when all seven slots are false the overlay becomes visible and blocks day taps.
     * If any slot is true, it is hidden.
     */
    private fun updateRepeatTime() {
        var isSelector = false
        for (item in repeatTime) {
            if (item) {
                isSelector = true
            }
        }
        if (isSelector) {
            findViewById<View>(R.id.view_black).visibility = View.GONE
        } else {
            findViewById<View>(R.id.view_black).visibility = View.VISIBLE
        }
        var i = 0
        for (item in repeatTime) {
            when (i) {
                0 -> findViewById<TextView>(R.id.txt_one).isSelected = item
                1 -> findViewById<TextView>(R.id.txt_two).isSelected = item
                2 -> findViewById<TextView>(R.id.txt_three).isSelected = item
                3 -> findViewById<TextView>(R.id.txt_four).isSelected = item
                4 -> findViewById<TextView>(R.id.txt_five).isSelected = item
                5 -> findViewById<TextView>(R.id.txt_six).isSelected = item
                6 -> findViewById<TextView>(R.id.txt_sum).isSelected = item
            }
            i++
        }
    }

    /**
     * Initialized at construction despite its position, so the array exists before onCreate. It
     * has seven slots, one per weekday view.
     */
    protected val repeatTime = booleanArrayOf(false, false, false, false, false, false, false)

}
