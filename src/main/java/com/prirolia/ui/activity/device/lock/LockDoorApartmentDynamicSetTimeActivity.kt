/*
 * Collects a six-digit dynamic password and a start and end date and time for a lock, then passes
 * all eleven values to LockDoorMainModel.timeSlot. The activity registers itself with the model as
 * its dynamic-set-time listener. The callbacks onPassword, onStartTime and onEndTime fill the same
 * fields that the picker dialogs write. Those fields hold the whole form state: year, month and
 * day at 0, and hour and minute at -1, mean nothing has been chosen yet. Save sends only after
 * each part passes its check, and the model is unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.lock

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorMainModel
import com.prirolia.ui.dialog.DialogWithSelectHourMinute
import com.prirolia.ui.dialog.DialogWithSelectYearMonthDay
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.PayPwdEditText
import kotlinx.android.synthetic.main.activity_lockdoor_apartment_dynamic_set_time.*
import java.util.Calendar

/**
 * Clicks arrive through the onClick(view, id) override from BaseActivity. Implementing
 * onDynamicSetTimeListener lets the model fill the form with a password and a time range.
 */
class LockDoorApartmentDynamicSetTimeActivity : BaseActivity(), LockDoorMainModel.onDynamicSetTimeListener {
    /**
     * Set from the "BaseBean" extra in onCreate. Because it is lateinit, it must be assigned
     * before initData hands it to the model.
     */
    private lateinit var baseBean: BaseBean
    // Created on first access and kept for later calls
    private var lockDoorMainModel: LockDoorMainModel? = null
        get() {
            // The getter never returns null, so every ?. call on lockDoorMainModel below actually
            // runs.
            field = field ?: LockDoorMainModel()
            return field
        }

    private var lockSN = ""
    /**
     * Chooses whether the keyboard opens for immediate PIN entry or is hidden. When the extra is
     * absent the default is true.
     */
    private var isNew = true
    /**
     * Latest text from the PIN field or from onPassword. Save accepts it only at exactly 6
     * characters.
     */
    private var str_pwd = ""
    private var isHide = true

    /**
     * A date part counts as unset while year, month and day are all still 0.
     */
    private var start_year = 0
    private var start_month = 0
    private var start_day = 0
    /**
     * Hour and minute use -1 as "unset" because 0 is a valid hour and minute.
     */
    private var start_hour = -1
    private var start_minute = -1

    private var end_year = 0
    private var end_month = 0
    private var end_day = 0
    private var end_hour = -1
    private var end_minute = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_apartment_dynamic_set_time)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        lockSN = intent.getStringExtra("lockSN")
        isNew = intent.getBooleanExtra("isNew", true)
        // initView runs before initData, so the PIN field is already styled when the listener is
        // registered.
        initView()

        initData()
    }

    private fun initView() {
        val title = resources.getString(R.string.o_lockdoor_dynamic_password_set)
        initTitle(title)
        // The 6 passed here matches the six-character check on save.
        payPwdEditText.initStyle(R.drawable.bg_edit_num, 6, 0.33f, R.color.line, R.color.text_default_1, 20)

        if (isNew) {
            // Deferred past onCreate. Focus and the soft keyboard go to the first child of the PIN
            // view, which is made focusable first.
            Tool_Utlis.runOnUIThread(object : Runnable {
                override fun run() {
                    val ed_pin = payPwdEditText.getChildAt(0)
                    ed_pin.isFocusable = true
                    ed_pin.isFocusableInTouchMode = true
                    ed_pin.requestFocus()
                    val inputManager = ed_pin.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(ed_pin, 0)
                }
            }, 200)
        } else {
            Tool_Utlis.hideInputWindow(this@LockDoorApartmentDynamicSetTimeActivity)
        }

        payPwdEditText.setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener {
            override fun onFinish(str: String) {
                str_pwd = str
                // The keyboard hides only when the entry reaches pwdlength. Shorter entries still
                // update str_pwd, so save can reject them.
                if (str.length == payPwdEditText.pwdlength) {
                    (payPwdEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(payPwdEditText.windowToken, 0)
                }
            }
        })
    }

    private fun initData() {
        // register is paired with unregister in onDestroy. It runs before the listener is attached
        // to the model.
        lockDoorMainModel?.register()
        lockDoorMainModel?.setDynamicSetTimeListener(baseBean, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        lockDoorMainModel?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        // Runs for every click, including the save and show/hide buttons, so the keyboard never
        // covers a picker dialog.
        Tool_Utlis.hideInputWindow(this@LockDoorApartmentDynamicSetTimeActivity)
        when (id) {
            R.id.layout_start_left -> {
                var year = start_year
                var month = start_month
                var day = start_day

                // Prefills the picker with today's date when nothing is chosen. Calendar.MONTH is
                // zero-based, so a MONTH of 2 becomes 3.
                if (start_year == 0 && start_month == 0 && start_month == 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    year = calendar[Calendar.YEAR]
                    month = calendar[Calendar.MONTH] + 1
                    day = calendar[Calendar.DAY_OF_MONTH]
                }

                // The picker offers years 2018 to 2099. Its callback stores the choice in the
                // start fields and then redraws the label.
                val dialog = DialogWithSelectYearMonthDay(this, 2018, 2099, year, month, day, object : SimpleOnTimeListener() {
                    override fun callBack(s_year: Int, s_month: Int, s_day: Int) {
                        start_year = s_year
                        start_month = s_month
                        start_day = s_day
                        setStartYearMonthDay(start_year, start_month, start_day)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_start_right -> {
                var hours = start_hour
                var minutes = start_minute

                // With nothing chosen and the clock at 14:05, the picker opens at hour 14, minute
                // 5.
                if (start_hour == -1 && start_minute == -1) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    hours = calendar[Calendar.HOUR_OF_DAY]
                    minutes = calendar[Calendar.MINUTE]
                }

                val dialog = DialogWithSelectHourMinute(this, hours, minutes, object : SimpleOnTimeListener() {
                    override fun callBack(s_hour: Int, s_minute: Int) {
                        start_hour = s_hour
                        start_minute = s_minute
                        setStartHourMinute(start_hour, start_minute)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_end_left -> {
                var year = end_year
                var month = end_month
                var day = end_day

                // Same prefill as the start date, but it reads and writes only the end fields.
                if (end_year == 0 && end_month == 0 && end_day == 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    year = calendar[Calendar.YEAR]
                    month = calendar[Calendar.MONTH] + 1
                    day = calendar[Calendar.DAY_OF_MONTH]
                }

                val dialog = DialogWithSelectYearMonthDay(this, 2018, 2099, year, month, day, object : SimpleOnTimeListener() {
                    override fun callBack(s_year: Int, s_month: Int, s_day: Int) {
                        end_year = s_year
                        end_month = s_month
                        end_day = s_day
                        setEndYearMonthDay(end_year, end_month, end_day)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_end_right -> {
                var hours = end_hour
                var minutes = end_minute

                // Same as the start time, but applied to the end fields.
                if (end_hour == -1 && end_minute == -1) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    hours = calendar[Calendar.HOUR_OF_DAY]
                    minutes = calendar[Calendar.MINUTE]
                }

                val dialog = DialogWithSelectHourMinute(this, hours, minutes, object : SimpleOnTimeListener() {
                    override fun callBack(s_hour: Int, s_minute: Int) {
                        end_hour = s_hour
                        end_minute = s_minute
                        setEndHourMinute(end_hour, end_minute)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_save -> {
                // The checks run in order and stop at the first failure. Each time check uses &&,
                // so a part counts as missing only when all of its fields still hold their initial
                // value.
                if (str_pwd.isEmpty() || str_pwd.length != 6) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_password_length_six))
                    return
                }

                if (start_year == 0 && start_month == 0 && start_day == 0) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_correct_length_time_slot))
                    return
                }

                if (start_hour == -1 && start_minute == -1) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_correct_length_time_slot))
                    return
                }

                if (end_year == 0 && end_month == 0 && end_day == 0) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_correct_length_time_slot))
                    return
                }

                if (end_hour == -1 && end_minute == -1) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_correct_length_time_slot))
                    return
                }
                // timeSlot is called without waiting for a result. The "sent" toast and closing
                // the screen follow at once, so nothing here confirms that the lock accepted the
                // time slot.
                lockDoorMainModel?.timeSlot(start_year, start_month, start_day, start_hour, start_minute,
                        end_year, end_month, end_day, end_hour, end_minute, str_pwd)
                Tool_Utlis.showToast(resources.getString(R.string.o_has_been_sent))
                onBackPressed()
            }
            R.id.img_sh -> {
                // Flips the icon and passes the new isHide value to the PIN view. The initial true
                // shows the hide icon once toggled back.
                isHide = !isHide
                img_sh.setImageResource(if (isHide) R.drawable.ic_hide_pwd else R.drawable.ic_show_pwd)
                payPwdEditText.setShowPwd(isHide)
            }
        }
    }

    /**
     * Stores the password so that save can send it unchanged. It also rebuilds the field through
     * initStyle with the same style arguments as initView, plus the text.
     */
    override fun onPassword(pwd: String) {
        str_pwd = pwd
        payPwdEditText.initStyle(pwd, R.drawable.bg_edit_num, 6, 0.33f, R.color.line, R.color.text_default_1, 20)
    }

    /**
     * Overwrites all five start fields and both labels. A later save sends these values unless the
     * user picks new ones.
     */
    override fun onStartTime(s_year: Int, s_month: Int, s_day: Int, s_hour: Int, s_minute: Int) {
        start_year = s_year
        start_month = s_month
        start_day = s_day
        start_hour = s_hour
        start_minute = s_minute
        setStartYearMonthDay(start_year, start_month, start_day)
        setStartHourMinute(start_hour, start_minute)
    }

    /**
     * Mirrors onStartTime for the end fields and labels.
     */
    override fun onEndTime(e_year: Int, e_month: Int, e_day: Int, e_hour: Int, e_minute: Int) {
        end_year = e_year
        end_month = e_month
        end_day = e_day
        end_hour = e_hour
        end_minute = e_minute
        setEndYearMonthDay(end_year, end_month, end_day)
        setEndHourMinute(end_hour, end_minute)
    }

    /**
     * The year is appended as is, while month and day are zero-padded. Month 3 and day 7 render as
     * "03" and "07" between the localized year, month and day strings.
     */
    private fun setStartYearMonthDay(s_year: Int, s_month: Int, s_day: Int) {
        val txt_start_time_left = findViewById<TextView>(R.id.txt_start_time_left)
        txt_start_time_left.text = StringBuffer().append(s_year).append(getResString(R.string.o_year))
                .append(String.format("%02d", s_month)).append(getResString(R.string.o_month))
                .append(String.format("%02d", s_day)).append(getResString(R.string.o_day)).toString()
    }

    /**
     * Both parts are zero-padded and joined with a colon, so hour 9 and minute 5 show as "09:05".
     */
    private fun setStartHourMinute(s_hour: Int, s_minute: Int) {
        val txt_start_time_right = findViewById<TextView>(R.id.txt_start_time_right)
        txt_start_time_right.text = StringBuffer().append(String.format("%02d", s_hour))
                .append(":").append(String.format("%02d", s_minute)).toString()
    }

    /**
     * Formats the end time the same way as setStartHourMinute, but writes to txt_end_time_right.
     */
    @SuppressLint("SetTextI18n")
    private fun setEndHourMinute(e_hour: Int, e_minute: Int) {
        val txt_end_time_right = findViewById<TextView>(R.id.txt_end_time_right)
        txt_end_time_right.text = StringBuffer().append(String.format("%02d", e_hour)).append(":")
                .append(String.format("%02d", e_minute)).toString()
    }

    /**
     * Formats the end date the same way as setStartYearMonthDay, but writes to txt_end_time_left.
     */
    @SuppressLint("SetTextI18n")
    private fun setEndYearMonthDay(e_year: Int, e_month: Int, e_day: Int) {
        val txt_end_time_left = findViewById<TextView>(R.id.txt_end_time_left)
        txt_end_time_left.text = StringBuffer().append(e_year).append(getResString(R.string.o_year))
                .append(String.format("%02d", e_month)).append(getResString(R.string.o_month))
                .append(String.format("%02d", e_day)).append(getResString(R.string.o_day)).toString()
    }
}
