/*
 * Settings screen for a lock's dynamic password: a switch turns the feature on or off, and a row
 * opens LockDoorApartmentDynamicSetTimeActivity to set its time. onCreate reads the BaseBean and
 * lockSN, registers LockDoorMainModel with this activity as its dynamic-set listener, and
 * onDestroy unregisters it. The model reports the switch state through isDynamicSwitch and whether
 * a time exists through isHasDynamicTime; both post their view changes with
 * Tool_Utlis.runOnUIThread. The switch's own touch handling is replaced so that enabling asks for
 * time calibration first.
 */
package com.prirolia.ui.activity.device.lock

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.ui.activity.device.lock.model.LockDoorMainModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_lockdoor_apartment_dynamic_set.*

/**
 * 设置页
 */
class LockDoorApartmentDynamicSetActivity : BaseActivity(), LockDoorMainModel.onDynamicSetListener {
    // Only forwarded to the time-setting screen.
    private var lockSN: String = ""
    private var lockDoorMainModel: LockDoorMainModel? = null
        get() {
            field = field ?: LockDoorMainModel()
            return field
        }

    // Stays true until isHasDynamicTime reports an existing time, and is sent as the "isNew" extra
    // so the next screen knows whether it is adding or editing.
    private var isNew = true

    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_apartment_dynamic_set)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        lockSN = intent.getStringExtra("lockSN")
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_lockdoor_dynamic_password_set))
        // Returning true for every event consumes the touch, so the switch never toggles by
        // itself. Its state changes only through setCheckedNoEvent here or isChecked in
        // isDynamicSwitch.
        switchButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // A release outside the switch is ignored, which lets the user cancel by
                    // dragging off it.
                    MotionEvent.ACTION_UP -> if (!isOutterUp(event, v)) {
                        if (switchButton.isChecked) {
                            // Turning off disables the password. The switch is then unchecked
                            // without firing its change event.
                            lockDoorMainModel?.permissionsPWDEnable(false)
                            switchButton.setCheckedNoEvent(false)
                        } else {
                            // Enabling is not sent directly: the tip explains that the password
                            // works only after time calibration and offers to calibrate.
                            var tip: DialogWithTip = DialogWithTip(this@LockDoorApartmentDynamicSetActivity)
                            tip.show()
                            tip.setMessage(getResString(R.string.o_lockdoor_only_valid_after_calibration_time))
                            tip.setMessageGravity(3)
                            tip.setMessagePadding(RudenessScreenHelper.dp2px(this@LockDoorApartmentDynamicSetActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@LockDoorApartmentDynamicSetActivity, 15f).toInt(), RudenessScreenHelper.dp2px(this@LockDoorApartmentDynamicSetActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@LockDoorApartmentDynamicSetActivity, 15f).toInt())
                            tip.setTypeTwo(getResString(R.string.o_confirm), getResString(R.string.o_calibrate_immediately), object : SimpleOnCallBackListener() {
                                override fun callBack(which: Int) {
                                    // 1 is "calibrate immediately": it sends the time, then enables
                                    // the password. Choosing "confirm" leaves the switch off and
                                    // sends nothing.
                                    if (which == 1) {
                                        lockDoorMainModel?.timeCalibration()
                                        lockDoorMainModel?.permissionsPWDEnable(true)
                                        switchButton.setCheckedNoEvent(true)
                                    }
                                }
                            })
                        }
                    }
                }
                return true
            }
        })
    }

    private fun initData() {
        lockDoorMainModel?.register()
        lockDoorMainModel?.setDynamicSetListener(baseBean, this@LockDoorApartmentDynamicSetActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        lockDoorMainModel?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_dynamic_password_set -> {
                // Forwards the model's baseData rather than the intent's baseBean, along with
                // lockSN and the current isNew.
                startActivity(Intent(this@LockDoorApartmentDynamicSetActivity, LockDoorApartmentDynamicSetTimeActivity::class.java).putExtra("BaseBean", lockDoorMainModel?.baseData).putExtra("lockSN", lockSN).putExtra("isNew", isNew))

            }
        }
    }

    override fun isDynamicSwitch(isOpen: Boolean) {
        Tool_Utlis.runOnUIThread(Runnable {
            // Showing the time row is tied to the switch state, so the row is hidden whenever the
            // feature is reported off.
            if (isOpen) {
                switchButton?.isChecked = true

                layout_dynamic_password_set?.visibility = View.VISIBLE
            } else {
                switchButton?.isChecked = false

                layout_dynamic_password_set?.visibility = View.GONE
            }
        })
    }

    override fun isHasDynamicTime(isHas: Boolean) {
        Tool_Utlis.runOnUIThread(Runnable {
            if (isHas) {
                txt_set?.text = resources.getString(R.string.o_already_set)
                // Updated together with the label so the next open of the time screen matches what
                // the label shows.
                isNew = false
            } else {
                txt_set?.text = resources.getString(R.string.o_not_set)
                isNew = true
            }
        })
    }

    // True when the touch was released outside the view's bounds
    fun isOutterUp(event: MotionEvent, v: View): Boolean {
        // Coordinates are relative to the view. With a width of 200, an x of 210 or -3 counts as
        // outside, while exactly 200 still counts as inside.
        val x = event.x
        val y = event.y
        return x < 0 || x > v.width ||
                y < 0 || y > v.height
    }
}
