/*
 * Shows and controls one floor-heating device that arrives as a serialized BaseBean extra. A
 * FloorHeatModel is created on first use and registered in onCreate. It is asked for the alarm
 * state and device arguments on every onStart, and unregistered in onDestroy. It reports back
 * through onCurrentState and onAlarmState, which repaint the mode tabs, readings, switch and lock
 * icons and the start-up button. Clicks arrive in onClick with a view id, and each either sends a
 * mode, lock or switch request to the model or opens another screen with the device's BaseBean.
 */
package com.prirolia.ui.activity.device.floorheat

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.floorheat.model.FloorHeatModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_SharePreference
import kotlinx.android.synthetic.main.activity_floorheat_main.*

class FloorHeatMainActivity : BaseActivity(), FloorHeatModel.OnPageStateListener {


    // The getter builds the model on first read and stores it, so every read through this property
    // returns the same non-null instance. The nullable type only forces the ?. calls below.
    private var model: FloorHeatModel? = null
        get() {
            if (field == null) {
                field = FloorHeatModel()
            }
            return field
        }

    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floorheat_main)
        // The activity must be started with a BaseBean under the key "BaseBean", because the
        // non-nullable cast fails otherwise.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
    }

    private fun initData() {
        model?.register()
        // Links this activity to the device in baseBean, so the model's state callbacks arrive in
        // onCurrentState and onAlarmState below.
        model?.setPageStateListener(baseBean, this)
    }

    private fun initListener() {
        // Each view hands its click to this activity, and onClick at the bottom branches on the
        // view id it receives.
        tv_mode_indoor_temp.setOnClickListener(this)
        tv_mode_surface_temp.setOnClickListener(this)
        tv_mode_time_control_temp.setOnClickListener(this)
        iv_lock.setOnClickListener(this)
        iv_switch.setOnClickListener(this)
        iv_set.setOnClickListener(this)
        iv_timer.setOnClickListener(this)
        tv_start_up.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, coming back from the settings, info or timer screens
        // queries the device again.
        model?.queryAlarmState()
        model?.loopObtainArgs(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.unregister()
    }

    override fun onCurrentState(
        base: BaseBean, currentFloorHeatType: Int, floorHeatType: Int,
        indoorSetTemp: Int, indoorTemp: Int, surfaceSetTemp: Int, surfaceTemp: Int,
        currentGear: Int, gearSetRange: Int, _switch: Boolean, _heater_switch: Boolean, _lock: Boolean
    ) {
        // currentFloorHeatType picks the tab being shown: 0 is surface, 1 is indoor and 2 is timed
        // gear. Any other value leaves the tabs and readings as they were.
        when (currentFloorHeatType) {
            0 -> {
                defaultTabs(isSurfaceTemp = true)
                setModeUI(
                    getResString(R.string.o_floorheat_set_temp), getResString(R.string.o_floorheat_detect_temp1) + ":",
                    surfaceSetTemp, surfaceTemp.toString() + "°C"
                )
            }
            1 -> {
                defaultTabs(isIndoorTemp = true)
                setModeUI(
                    getResString(R.string.o_floorheat_set_temp), getResString(R.string.o_floorheat_detect_temp1) + ":",
                    indoorSetTemp, indoorTemp.toString() + "°C"
                )
            }
            2 -> {
                defaultTabs(isTime = true)
                // The limit shown is gearSetRange plus one, so a range of 2 displays "3" followed
                // by the stall text.
                setModeUI(
                    getResString(R.string.o_floorheat_work_stall), getResString(R.string.o_floorheat_limited_stall) + ":",
                    currentGear, (gearSetRange + 1).toString() + getResString(R.string.o_stall)
                )
            }
        }
        iv_switch.isSelected = _switch
        iv_lock.isSelected = _lock
        if (_heater_switch) {
            tv_heater_state.text = getResString(R.string.o_open)
        } else {
            tv_heater_state.text = getResString(R.string.o_close)
        }
        // Floor and indoor modes share group 1, the timed mode is group 2
        val currentMode: Int
        // floorHeatType is the mode the device is running, not the tab on display. Its label reads
        // iv_switch.isSelected, so it must come after that flag is set above. When the switch is
        // off, the label reads as shut down.
        when (floorHeatType) {
            0 -> {
                currentMode = 1
                tv_current_mode.text =
                    getResString(if (iv_switch.isSelected) R.string.o_floorheat_model_floor else R.string.o_already_shut_down)
            }
            1 -> {
                currentMode = 1
                tv_current_mode.text =
                    getResString(if (iv_switch.isSelected) R.string.o_floorheat_model_indoor else R.string.o_already_shut_down)
            }

            2 -> {
                currentMode = 2
                tv_current_mode.text =
                    getResString(if (iv_switch.isSelected) R.string.o_floorheat_model_time else R.string.o_already_shut_down)
            }
            else -> {
                currentMode = 0
            }
        }
        // The start-up button is hidden only when the device is online and switched on and the
        // shown tab is in the other group from the running mode. That means running group 1 with
        // tab 2, or running group 2 with tab 0 or 1. For example, floorHeatType 0 with
        // currentFloorHeatType 2 hides it. When offline, switched off or with currentMode 0, it
        // stays visible.
        if (!(base.isOnline && iv_switch.isSelected && currentMode == 1 && currentFloorHeatType == 2)) {
            if (base.isOnline && iv_switch.isSelected && currentMode == 2 && currentFloorHeatType == 1) {
                tv_start_up.visibility = View.GONE
            } else {
                if (base.isOnline && iv_switch.isSelected && currentMode == 2 && currentFloorHeatType == 0) {
                    tv_start_up.visibility = View.GONE
                } else {
                    tv_start_up.visibility = View.VISIBLE
                }
            }
        } else {
            tv_start_up.visibility = View.GONE
        }
    }

    override fun onAlarmState(isOpen: Boolean) {
        if (isOpen) {
            tv_alarm.text = getResString(R.string.o_normal)
        } else {
            tv_alarm.text = getResString(R.string.o_disabled)
        }
    }

    // The check line joins label and value, for example a label ending in ":" followed by "25°C".
    private fun setModeUI(setHint: String, checkHint: String, setValue: Int, checkValue: String) {
        tv_set_temp_hint.text = setHint
        tv_check_temp_hint.text = checkHint + checkValue
        tv_set_temp_value.text = setValue.toString()
    }

    fun defaultTabs(isIndoorTemp: Boolean = false, isSurfaceTemp: Boolean = false, isTime: Boolean = false) {
        tv_mode_indoor_temp.isSelected = isIndoorTemp
        tv_mode_surface_temp.isSelected = isSurfaceTemp
        tv_mode_time_control_temp.isSelected = isTime
    }

    override fun onClick(view: View, i: Int) {
        if (i == R.id.tv_start_up) {
            // Applies the model's current selection, and sends mode 1 when the model returns null.
            model?.setMode(model?.getCurrent() ?: 1)
        } else if (i == R.id.tv_mode_indoor_temp) {
            model?.setCurrentMode(1)
        } else if (i == R.id.tv_mode_surface_temp) {
            model?.setCurrentMode(0)
        } else if (i == R.id.tv_mode_time_control_temp) {
            model?.setCurrentMode(2)
        } else if (i == R.id.iv_lock) {
            // The tip is shown only when locking from the unlocked state. The preference is set
            // before the dialog opens, so the tip appears once per stored preference.
            if (!iv_lock.isSelected) {
                if (!Tool_SharePreference.isOpenLock()) {
                    Tool_SharePreference.setOpenLock(true)
                    val dialogWithTip = DialogWithTip(this)
                    dialogWithTip.show()
                    dialogWithTip.setMessage(getResString(R.string.o_floorheat_disable_all_keys_to_click_again_to_unlock))
                    dialogWithTip.setTypeOne(getResString(R.string.o_oh_i_see))
                }
            }
            // Requests the opposite of the icon's current state. The icon itself changes only when
            // onCurrentState reports the new lock value.
            model?.setLock(!iv_lock.isSelected)
        } else if (i == R.id.iv_switch) {
            model?.setSwitch(!iv_switch.isSelected)
        } else if (i == R.id.iv_set) {
            // Passes the model's baseData when it is non-null, and the BaseBean received at start
            // otherwise. The info and timer screens below follow the same rule.
            startActivity(Intent(this, FloorHeatSetActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
        } else if (i == R.id.txt) {
            startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
        } else if (i == R.id.iv_timer) {
            startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
        }
    }

}
