/*
 * Shows and controls one air conditioner, passed in under the "BaseBean" extra. On create the
 * activity registers an AirModel and sets itself as its state listener; on destroy it unregisters
 * the model. Clicks either send commands through the model (power, setpoint, mode, fan speed,
 * sweep) or open related screens with the model's latest device data. The model reports back
 * through onType, which sets the temperature range and hides sections, and through onState and
 * onDeviceTemp, which refresh the status views. The setpoint is kept here in temp: it is seeded
 * from the first state report and then changed only by the plus and minus buttons.
 */
package com.prirolia.ui.activity.device.air

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.ElectricityInfoActivity
import com.prirolia.ui.activity.device.air.model.AirModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithOperationAirMode
import com.prirolia.ui.dialog.DialogWithOperationAirSpeed
import com.prirolia.ui.dialog.DialogWithOperationAirSweep

class AirMainActivity : BaseActivity(), AirModel.OnCurrentStateListener {
    private lateinit var baseBean: BaseBean
    /**
     * These are defaults: type 42 and a 16–30 range apply until onType reports the device's own
     * values.
     */
    private var type = 42
    private var temp = 25
    private var minTemp = 16
    private var maxTemp = 30
    /**
     * Only the first onState report copies the device setpoint into temp, so later reports never
     * overwrite a value the user is stepping through.
     */
    private var isFirst = true

    /**
     * The getter builds an AirModel on first read and nothing resets the field to null, so every
     * later airModel?. call reaches the same instance.
     */
    private var airModel: AirModel? = null
        get() {
            if (field == null)
                field = AirModel()
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_main1)

        // The cast throws if the extra is missing or is not a BaseBean. It must run before
        // initView, which reads baseBean.name.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
    }

    private fun initData() {
        // Registration is balanced by unregister() in onDestroy.
        airModel?.register()
        airModel?.setCurrentStateListener(baseBean, this)
    }

    private fun initView() {
        initTitle(baseBean.name)

        initTxt(getResString(R.string.o_device_info))
    }

    override fun onClick(view: View, i: Int) {
        if (i == R.id.txt) {
            // Passes the model's baseData when it has one and falls back to the intent's bean
            // otherwise; the other screens opened below use the same rule.
            startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", airModel?.baseData ?: baseBean))
        } else if (i == R.id.txt_open) {
            airModel?.power(true)
        } else if (i == R.id.txt_close) {
            airModel?.power(false)
        } else if (i == R.id.img_temp_plus) {
            // Steps up only while below maxTemp, and sends the new value. With max 30, temp 29
            // becomes 30, 30 is sent, and the plus button is disabled.
            if (temp < maxTemp) {
                temp++
                airModel?.tempPlus(temp)
                updateSetTempEnabled()
            }
        } else if (i == R.id.img_temp_reduce) {
            // Unlike plus, minus always sends. At or below minTemp, temp is pinned to minTemp and
            // that value is sent again: with min 16, temp 16 sends 16.
            if (temp <= minTemp)
                temp = minTemp
            else
                temp--
            airModel?.tempReduce(temp)
            updateSetTempEnabled()
        } else if (i == R.id.img_model) {
            // The dialog reports 1-based choices and the model takes 0-based codes, so choice 1
            // sends mode 0, which onState shows as auto. Values outside 1–5 send nothing.
            DialogWithOperationAirMode(this, 0, object : SimpleOnCallBackListener() {
                override fun callBack(value: Int) {
                    when (value) {
                        1 -> airModel?.mode(0)
                        2 -> airModel?.mode(1)
                        3 -> airModel?.mode(2)
                        4 -> airModel?.mode(3)
                        5 -> airModel?.mode(4)
                    }
                }
            }).apply {
                show()
                setCancelable(true)
            }
        } else if (i == R.id.img_speed) {
            // Choices 1–4 become speeds 0–3, matching the auto, low, middle and high labels in
            // onState.
            DialogWithOperationAirSpeed(this, 0, object : SimpleOnCallBackListener() {
                override fun callBack(value: Int) {
                    when (value) {
                        1 -> airModel?.speed(0)
                        2 -> airModel?.speed(1)
                        3 -> airModel?.speed(2)
                        4 -> airModel?.speed(3)
                    }
                }
            }).apply {
                show()
                setCancelable(true)
            }
        } else if (i == R.id.img_sweep) {
            // The second dialog argument depends on the bean's type. It is 1 only for type 42 and
            // 0 for every other type.
            DialogWithOperationAirSweep(this, when(baseBean.type){
                5 -> 0
                10 -> 0
                42 -> 1
                else -> 0
            }, object : SimpleOnCallBackListener() {
                // Choices 1–4 become sweep codes 0–3, matching the auto, manual, around and stop
                // labels in onState.
                override fun callBack(value: Int) {
                    when (value) {
                        1 -> airModel?.sweep(0)
                        2 -> airModel?.sweep(1)
                        3 -> airModel?.sweep(2)
                        4 -> airModel?.sweep(3)
                    }
                }
            }).apply {
                show()
                setCancelable(true)
            }
        } else if (i == R.id.img_cost) {
            startActivity(Intent(this, ElectricityInfoActivity::class.java).putExtra("BaseBean", airModel?.baseData
                    ?: baseBean))
        } else if (i == R.id.img_set) {
            startActivity(Intent(this, AirSetActivity::class.java).putExtra("BaseBean", airModel?.baseData ?: baseBean))
        } else if (i == R.id.img_pair) {
            startActivity(Intent(this, AirPairActivity::class.java).putExtra("BaseBean", airModel?.baseData
                ?: baseBean))
        } else if (i == R.id.img_timer) {
            val intent = Intent(this, TimerActivity::class.java)
            intent.putExtra("BaseBean", airModel?.baseData ?: baseBean)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        airModel?.unregister()
    }

    private fun updateSetTempEnabled() {
        // A button is disabled only when temp equals its bound exactly. The label is then
        // rewritten with the current setpoint.
        findViewById<ImageView>(R.id.img_temp_plus).isEnabled = !(temp == maxTemp)
        findViewById<ImageView>(R.id.img_temp_reduce).isEnabled = !(temp == minTemp)
        findViewById<TextView>(R.id.txt_set_temp).text = String.format("%s", temp.toString())
    }

    /**
     * Stores the device's type and range, then hides sections by type. Type 5 hides cost and
     * settings, 10 hides settings, 42 hides cost, and any other type keeps both.
     */
    override fun onType(type: Int, minTemp: Int, maxTemp: Int) {
        this.type = type
        this.minTemp = minTemp
        this.maxTemp = maxTemp

        when(type) {
            5 -> {
                findViewById<LinearLayout>(R.id.layout_cost).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_set).visibility = View.GONE
            }
            10 -> {
                findViewById<LinearLayout>(R.id.layout_set).visibility = View.GONE
            }
            42 -> {
                findViewById<LinearLayout>(R.id.layout_cost).visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int, swpeed: Int) {
        if (isFirst) {
            isFirst = false
            this.temp = temp
            findViewById<TextView>(R.id.txt_set_temp).text = temp.toString()
        }

        if (isOn) {
            findViewById<TextView>(R.id.txt_state_power).text = getResString(R.string.o_start_up)
            findViewById<ImageView>(R.id.img_state_temp).visibility = View.GONE
            findViewById<TextView>(R.id.txt_state_temp).visibility = View.VISIBLE

            // A value of 100 or more leaves the previous text in place.
            if (temp < 100) {
                findViewById<TextView>(R.id.txt_state_temp).text = temp.toString()
            }
        } else {
            findViewById<TextView>(R.id.txt_state_power).text = getResString(R.string.o_shut_down)
            findViewById<ImageView>(R.id.img_state_temp).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_state_temp).visibility = View.GONE
        }

        // 127 marks an unavailable room temperature
        if (roomTemp != 127) {
            // Visibility is changed only when it differs, in both branches. For a room temperature
            // of 24 the text reads as the localized label followed by ":24°C".
            if (findViewById<TextView>(R.id.txt_state_room_temp).visibility == View.GONE) {
                findViewById<TextView>(R.id.txt_state_room_temp).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.txt_state_room_temp).text = getResString(R.string.o_aircenter_room_temp) + ":" + roomTemp + "°C"
        } else {
            if (findViewById<TextView>(R.id.txt_state_room_temp).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.txt_state_room_temp).visibility = View.GONE
            }
        }

        // Any code outside 0–4 is shown as auto. The speed and sweep blocks below fall back the
        // same way.
        when (mode) {
            0 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_auto)
            1 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_cold)
            2 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_arefaction)
            3 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_airsupply)
            4 -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_heat)
            else -> findViewById<TextView>(R.id.txt_state_mode).text = getResString(R.string.o_auto)
        }

        when (speed) {
            0 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_auto)
            1 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_low)
            2 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_middle)
            3 -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_high)
            else -> findViewById<TextView>(R.id.txt_state_speed).text = getResString(R.string.o_auto)
        }

        when (swpeed) {
            0 -> findViewById<TextView>(R.id.txt_state_sweep).text = getResString(R.string.o_auto)
            1 -> findViewById<TextView>(R.id.txt_state_sweep).text = getResString(R.string.o_manual)
            2 -> findViewById<TextView>(R.id.txt_state_sweep).text = getResString(R.string.o_around)
            3 -> findViewById<TextView>(R.id.txt_state_sweep).text = getResString(R.string.o_stops)
            else -> findViewById<TextView>(R.id.txt_state_sweep).text = getResString(R.string.o_auto)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onDeviceTemp(temp: Int) {
        // 127 marks an unavailable device temperature
        if (temp == 127) {
            if (findViewById<TextView>(R.id.txt_state_device_temp).visibility == View.VISIBLE)
                findViewById<TextView>(R.id.txt_state_device_temp).visibility = View.GONE
        } else {
            // the reading is a signed byte
            var t = temp
            // The 127 check runs on the raw value before this conversion. A raw 250 becomes -6 and
            // is shown as -6°C, while values up to 126 pass through unchanged.
            if (t > 127)
                t -= 256
            if (findViewById<TextView>(R.id.txt_state_device_temp).visibility == View.GONE)
                findViewById<TextView>(R.id.txt_state_device_temp).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_state_device_temp).text = getResString(R.string.o_device_temperature) + ":" + t + "°C"
        }
    }
}
