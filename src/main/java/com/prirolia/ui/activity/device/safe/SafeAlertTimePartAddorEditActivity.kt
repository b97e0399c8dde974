/*
 * Lets the user pick a start and end time for one alert time window, then save it, or delete an
 * existing one, through SafeAlertTimeModel. onCreate reads the device bean, the isNew flag and the
 * position from the intent and hands them with this activity to the model as its listener. Picked
 * times are stored in the four hour and minute fields and shown as HH:mm. Save and delete show a
 * loading indicator, and the model's success or fail callbacks hide it and show a toast. The model
 * is registered in initData and unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.safe

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.safe.model.SafeAlertTimeModel
import com.prirolia.ui.dialog.DialogWithSelectHourMinute
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

class SafeAlertTimePartAddorEditActivity: BaseActivity(), SafeAlertTimeModel.OnAlertTimeListener
{

    // Set in onCreate before any other method reads it; the caller must supply the "BaseBean"
    // extra, or the cast fails.
    private lateinit var baseBean: BaseBean
    private var isNew: Boolean = false
    private var position: Int = 0

    // All four fields start at 0, so saving before picking either time gives 00:00 to 00:00, which
    // the save check rejects.
    private var start_hour: Int = 0
    private var start_minute: Int = 0
    private var end_hour: Int = 0
    private var end_minute: Int = 0

    private var safeAlertTimeModel: SafeAlertTimeModel? = null

    // Creates the model on first access, so initData, onClick and onDestroy all work on the same
    // instance.
    private val mSafeAlertTimeModel: SafeAlertTimeModel
        get() {
            if (safeAlertTimeModel == null) {
                safeAlertTimeModel = SafeAlertTimeModel()
            }
            return safeAlertTimeModel!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_alert_time_part_add_or_edit)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        isNew = intent.getBooleanExtra("isNew", false)
        position = intent.getIntExtra("position", 0)

        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_add_time_part))

        // A new window has nothing to delete, so it gets Cancel instead of Delete; an existing one
        // gets Delete.
        if (isNew) {
            (findViewById(R.id.txt_delete) as TextView).visibility = View.GONE
            (findViewById(R.id.txt_cancel) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.txt_delete) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.txt_cancel) as TextView).visibility = View.GONE
        }
    }

    private fun initData() {
        mSafeAlertTimeModel.register()
        // Passes isNew and position so the model knows whether save adds an entry or replaces the
        // one at that position; this activity receives the results.
        mSafeAlertTimeModel.setOnAlertTimeListener(baseBean, isNew, position, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSafeAlertTimeModel.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when(id){
            R.id.layout_start ->{
                // The dialog opens at the currently stored start time, which is 00:00 until one is
                // set.
                val dialogWithSelectHourMinute = DialogWithSelectHourMinute(this, start_hour, start_minute, object: SimpleOnTimeListener(){
                    override fun callBack(hour: Int, minute: Int) {
                        this@SafeAlertTimePartAddorEditActivity.onStartTime(hour, minute)
                    }
                })
                dialogWithSelectHourMinute.show()
                dialogWithSelectHourMinute.setCancelable(true)
            }

            R.id.layout_end -> {
                val dialogWithSelectHourMinute = DialogWithSelectHourMinute(this, end_hour, end_minute, object: SimpleOnTimeListener(){
                    override fun callBack(hour: Int, minute: Int) {
                        this@SafeAlertTimePartAddorEditActivity.onEndTime(hour, minute)
                    }
                })
                dialogWithSelectHourMinute.show()
                dialogWithSelectHourMinute.setCancelable(true)
            }

            R.id.txt_cancel -> {
                onBackPressed()
            }

            R.id.txt_delete -> {
                val dialogWithTip = DialogWithTip(this)
                dialogWithTip.show()
                dialogWithTip.setMessage(getResString(R.string.o_tip_is_delete_this_time_part))
                dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object: SimpleOnCallBackListener(){
                    override fun callBack(result: Int) {
                        // 1 = confirm button
                        if (result == 1) {
                            // The model reports the result through onDeleteSuccess or
                            // onDeleteFail, which hide this loading indicator.
                            mSafeAlertTimeModel.delete()
                            Tool_Utlis.showLoading(this@SafeAlertTimePartAddorEditActivity, getResString(R.string.o_deleteing))
                        }
                    }
                })
            }

            R.id.txt_save -> {
                // The start must be strictly before the end on the same day, so a window such as
                // 22:00 to 01:00 is rejected here because 22 > 1.
                if (start_hour > end_hour) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_effective_time))
                    return
                }

                // Same hour needs a later minute: 09:30 to 09:15 and 09:30 to 09:30 are rejected,
                // while 09:30 to 09:45 passes.
                if (start_hour == end_hour && start_minute >= end_minute) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_effective_time))
                    return
                }

                mSafeAlertTimeModel.save(start_hour, start_minute, end_hour, end_minute)

                Tool_Utlis.showLoading(this, getResString(R.string.o_saveing))
            }
        }

    }

    // Also declared by OnAlertTimeListener, so the model can set the start time through it as well
    // as the dialog.
    override fun onStartTime(hour: Int, minute: Int) {
        start_hour = hour
        start_minute = minute
        (findViewById(R.id.txt_start_time) as TextView).text = String.format("%02d", hour) + ":" + String.format("%02d", minute)
    }

    override fun onEndTime(hour: Int, minute: Int) {
        end_hour = hour
        end_minute = minute
        (findViewById(R.id.txt_end_time) as TextView).text = String.format("%02d", hour) + ":" + String.format("%02d", minute)
    }

    // Leaves the screen only on success; onSaveFail keeps it open so the user can retry.
    override fun onSaveSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        onBackPressed()
    }

    override fun onSaveFail() {
    	Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_fail))
    }

    override fun onDeleteSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_success))
        onBackPressed()
    }

    override fun onDeleteFail() {
    	Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_fail))
    }
}
