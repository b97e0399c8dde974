/*
 * Shows and controls a central air conditioner through one AirCenterModel. onCreate reads the
 * device bean, registers the model and makes this activity its listener for that bean, and
 * onDestroy unregisters it. The model reports the temperature limits through onType and the device
 * state through onState, and calls onIsClose to show a turn-on prompt. The buttons send power,
 * temperature, speed and mode commands through the same model. The set-point in temp is kept
 * locally: the first state report seeds it, then the plus and minus buttons step it within
 * minTemp..maxTemp.
 */
package com.prirolia.ui.activity.device.air

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirCentralCorondeBean
import com.prirolia.sdk.bean.device.AirCentralHotelBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.air.model.AirCenterModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithOperationAirMode
import com.prirolia.ui.dialog.DialogWithOperationAirSpeed
import com.prirolia.utils.Tool_Utlis

/**
 * 中央空调 (the kinds other than ZH: Panasonic, Coronde, Hotel): power, set temperature, mode and
 * fan speed, with the room temperature.
 */
class AirCentralMainActivity : BaseActivity(), AirCenterModel.OnCurrentStateListener {
    /**
     * The 16..30 defaults apply until onType reports the device's real limits.
     */
    private var temp = 16
    private var minTemp = 16
    private var maxTemp = 30
    /**
     * True until the first onState call; only that call copies the reported set-point into temp.
     */
    private var isFirst = true
    /**
     * Last reported power state; the plus and minus buttons change temp only while it is true.
     */
    private var isOn = false
    private var model: AirCenterModel? = null

    /**
     * Creates the model on the first call and returns that same instance afterwards, so register,
     * the listener, the commands and unregister all reach one model.
     */
    private fun getModel(): AirCenterModel? {
        model = if (model == null) AirCenterModel() else model
        return model
    }

    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aircentral_main)

        // The cast throws if the "BaseBean" extra is missing or of another type.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setCurrentStateListener(baseBean, this)
    }

    override fun onDestroy() {
        getModel()?.unregister()
        super.onDestroy()
    }

    /**
     * The mode and speed dialogs' type: Coronde 2, Hotel 3, Panasonic (and any other) 0.
     */
    private fun dialogType(): Int {
        return when (baseBean) {
            is AirCentralCorondeBean -> 2
            is AirCentralHotelBean -> 3
            else -> 0
        }
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            // Passes the model's baseData when it is non-null, and otherwise the bean from the
            // intent.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean))
            R.id.txt_open -> getModel()?.power(true)
            R.id.txt_close -> getModel()?.power(false)
            R.id.img_temp_plus -> {
                // At the upper limit the tap does nothing and no command is sent; for example,
                // with temp 30 and maxTemp 30.
                if (temp >= maxTemp) return
                // While off the model refuses the value, so the set-point stays.
                if (isOn) ++temp
                getModel()?.temp(temp)
                // Redraws the value and re-enables or disables the buttons after each step.
                updateSetTempEnabled()
            }
            R.id.img_temp_reduce -> {
                if (temp <= minTemp) return
                if (isOn) --temp
                getModel()?.temp(temp)
                updateSetTempEnabled()
            }
            R.id.img_speed -> {
                // dialogType picks which item set the dialog shows for this kind of air
                // conditioner.
                val speed = DialogWithOperationAirSpeed(this, dialogType(), object : SimpleOnCallBackListener() {
                    override fun callBack(selected: Int) {
                        // Dialog items are 1-based, the model's speed codes 0-based (0 auto, 1
                        // low, 2 middle, 3 high).
                        if (selected in 1..4) getModel()?.speed(selected - 1)
                    }
                })
                speed.show()
                speed.setCancelable(true)
            }
            R.id.img_model -> {
                val mode = DialogWithOperationAirMode(this, dialogType(), object : SimpleOnCallBackListener() {
                    override fun callBack(selected: Int) {
                        // Items 1..5 map to the mode codes 0..4 (auto, cold, dehumidify, air
                        // supply, heat).
                        if (selected in 1..5) getModel()?.mode(selected - 1)
                    }
                })
                mode.show()
                mode.setCancelable(true)
            }
            // Uses the same baseData fallback as the device-info button.
            R.id.img_timer -> startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean))
        }
    }

    /**
     * Shows temp and enables plus only below maxTemp and minus only above minTemp; for example,
     * with limits 16..30 and temp 16, minus is disabled and plus is enabled.
     */
    private fun updateSetTempEnabled() {
        findViewById<ImageView>(R.id.img_temp_plus).isEnabled = temp < maxTemp
        findViewById<ImageView>(R.id.img_temp_reduce).isEnabled = temp > minTemp
        findViewById<TextView>(R.id.txt_set_temp).text = temp.toString()
    }

    /**
     * Only stores the limits: temp is not re-clamped and the buttons are not refreshed until the
     * next updateSetTempEnabled call.
     */
    override fun onType(minTemp: Int, maxTemp: Int) {
        this.minTemp = minTemp
        this.maxTemp = maxTemp
    }

    override fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int) {
        // Only the first report seeds the set-point, so later reports never overwrite a value the
        // user is stepping.
        if (isFirst) {
            // Clamps the reported set-point into the limits; for example, with 16..30 a report of
            // 12 becomes 16 and a report of 35 becomes 30.
            this.temp = if (temp < minTemp) minTemp else if (temp > maxTemp) maxTemp else temp
            updateSetTempEnabled()
            isFirst = false
        }
        this.isOn = isOn
        // Here temp is the reported parameter, which shadows the field, so the status line shows
        // the device's value, not the set-point being stepped.
        findViewById<TextView>(R.id.txt_state_temp).text = temp.toString()
        findViewById<TextView>(R.id.txt_state_room_temp).text = "${getResString(R.string.o_aircenter_room_temp)}:${roomTemp}°C"
        // While on, the number is shown; while off, an image takes its place.
        if (isOn) {
            findViewById<TextView>(R.id.txt_state_temp).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_state_temp).visibility = View.GONE
            findViewById<TextView>(R.id.txt_state_power).text = getResString(R.string.o_start_up)
        } else {
            findViewById<TextView>(R.id.txt_state_temp).visibility = View.GONE
            findViewById<ImageView>(R.id.img_state_temp).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_state_power).text = getResString(R.string.o_shut_down)
        }

        // Mode codes 0..4 match the mode dialog's mapping; any other code leaves the previous
        // text.
        when (mode) {
            0 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_auto)
            1 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_cold)
            2 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_arefaction)
            3 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_airsupply)
            4 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_heat)
        }

        // Speed codes 0..3 match the speed dialog's mapping; any other code leaves the previous
        // text.
        when (speed) {
            0 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_auto)
            1 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_low)
            2 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_middle)
            3 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_high)
        }
    }

    /**
     * Called by the model; it shows only a prompt to turn the air conditioner on.
     */
    override fun onIsClose() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_please_turn_on_the_air))
    }
}
