/*
 * Lets the user pick a start and end time of day for one time period, then save it or delete it
 * through LockDoorTimeModel, which reports the outcome back to this activity. onCreate reads the
 * BaseBean, the isNew flag and the position from the intent, registers the model and hands it
 * those values with this activity as listener, and onDestroy unregisters it. Times chosen in the
 * hour/minute dialogs go through onStartTime/onEndTime. These are listener callbacks too, so the
 * model can also call them. Save and delete show a loading indicator and wait for a success or
 * fail callback, and only success closes the screen.
 */
package com.prirolia.ui.activity.device.lock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorTimeModel
import com.prirolia.ui.dialog.DialogWithSelectHourMinute
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_lockdoor_alert_time_part_add_or_edit.*

/**
 * 时间段添加或编辑
 */
class LockDoorAlertTimePartAddorEditActivity : BaseActivity(), LockDoorTimeModel.OnAlertTimeListener {

    // Currently chosen period; these seed the pickers and are exactly what save sends. All four
    // start at 0 until a time is picked or reported.
    private var start_hour: Int = 0
    private var start_minute: Int = 0
    private var end_hour: Int = 0
    private var end_minute: Int = 0

    // Chooses whether delete or cancel is shown, and is passed on to the model.
    private var isNew: Boolean = false
    // Read from the intent with a default of 0 and used only as an argument to the model.
    private var position: Int = 0
    private var lockDoorTimeModel: LockDoorTimeModel? = null
        get() {
            // Creates the model on first read, so the safe calls below always reach the same
            // single instance for register, save, delete and unregister.
            field = field ?: LockDoorTimeModel()
            return field
        }
    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_alert_time_part_add_or_edit)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        isNew = intent.getBooleanExtra("isNew", false)
        position = intent.getIntExtra("position", 0)
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_add_time_part))
        if (isNew) {
            txt_delete.visibility = View.GONE
            txt_cancel.visibility = View.VISIBLE
        } else {
            txt_delete.visibility = View.VISIBLE
            txt_cancel.visibility = View.GONE
        }
    }

    private fun initData() {
        // Paired with unregister in onDestroy for the activity's lifetime.
        lockDoorTimeModel?.register()
        lockDoorTimeModel?.setOnAlertTimeListener(baseBean, isNew, position, this@LockDoorAlertTimePartAddorEditActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        lockDoorTimeModel?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_start -> {
                // The picker opens at the current start time. Its result is routed through
                // onStartTime so the fields and the label change together.
                var dialog: DialogWithSelectHourMinute = DialogWithSelectHourMinute(this, start_hour, start_minute, object : SimpleOnTimeListener() {
                    override fun callBack(hour: Int, minute: Int) {
                        onStartTime(hour, minute)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_end -> {
                var dialog: DialogWithSelectHourMinute = DialogWithSelectHourMinute(this, end_hour, end_minute, object : SimpleOnTimeListener() {
                    override fun callBack(hour: Int, minute: Int) {
                        onEndTime(hour, minute)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.txt_cancel -> {
                onBackPressed()
            }
            R.id.txt_delete -> {
                var dialogWithTip: DialogWithTip = DialogWithTip(this)
                dialogWithTip.show()
                dialogWithTip.setMessage(getResString(R.string.o_tip_is_delete_this_time_part))
                dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(which: Int) {
                        // 1 is the second button, confirm. Any other value closes the tip without
                        // deleting.
                        if (which == 1) {
                            lockDoorTimeModel?.delete()
                            Tool_Utlis.showLoading(this@LockDoorAlertTimePartAddorEditActivity, getResString(R.string.o_deleteing))
                        }
                    }
                })
            }

            R.id.txt_save -> {
                // Start must be strictly before end on the same day. For example, 9:30–9:15 fails
                // the minute check, 9:30–9:30 fails because equal is rejected, and 9:30–10:00
                // passes. A period such as 22:00–06:00 is rejected by the hour check.
                if (start_hour > end_hour) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_effective_time));
                    return;
                }
                if (start_hour == end_hour && start_minute >= end_minute) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_effective_time));
                    return;
                }
                lockDoorTimeModel?.save(start_hour, start_minute, end_hour, end_minute)
                Tool_Utlis.showLoading(this@LockDoorAlertTimePartAddorEditActivity, getResString(R.string.o_saveing))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onStartTime(hour: Int, minute: Int) {
        start_hour = hour
        start_minute = minute
        // Pads both parts to two digits, e.g. hour 7, minute 5 gives "07:05".
        txt_start_time.text = "${String.format("%02d", hour)}:${String.format("%02d", minute)}"
    }

    @SuppressLint("SetTextI18n")
    override fun onEndTime(hour: Int, minute: Int) {
        end_hour = hour
        end_minute = minute
        txt_end_time.text = "${String.format("%02d", hour)}:${String.format("%02d", minute)}"
    }

    // Success leaves the screen via onBackPressed, while the fail callbacks only toast and keep
    // the screen open so the user can retry.
    override fun onSaveSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        onBackPressed()
    }

    override fun onSaveFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_fail))
    }


    override fun onDeleteSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_success))
        onBackPressed()
    }


    override fun onDeleteFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_fail))
    }

}
