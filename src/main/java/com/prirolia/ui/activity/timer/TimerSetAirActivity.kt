/*
 * Edits the air-conditioner values of a timer, namely temperature, mode, fan speed and sweep, on
 * top of BaseTimerSetActivity, which takes the layout from getLayouId and forwards clicks through
 * onClick(id). Each tap updates the highlighted icon or text locally and pushes only the changed
 * value to TimerSetModel.setAirParam by named argument. The model reports back through onSwitch,
 * which shows or hides the air controls, and through onState, which loads stored values. Mode
 * codes are 0 auto, 1 cold, 2 arefaction, 3 wind and 4 hot. Speed codes are 0 auto, 1 low, 2 mid
 * and 3 high. Sweep codes are 0 auto and 1 manual.
 */
package com.prirolia.ui.activity.timer

import android.view.View

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel.OnTimerSetAirListener
import kotlinx.android.synthetic.main.activity_timer_set_air.*

class TimerSetAirActivity : BaseTimerSetActivity(), OnTimerSetAirListener {

    // Starts at 26 until onState supplies a stored value. The min and max bound only the plus and
    // minus buttons.
    private var currentTemp = 26
    private var currentMinTemp = 16
    private var currentMaxTemp = 32

    // Hook without a Bundle, called by the base class, and used here to register for onSwitch and
    // onState callbacks.
    override fun onCreate() {
        getTimerSetModel()?.setTimerListener(this)
    }
    
    override fun getLayouId(): Int = R.layout.activity_timer_set_air
    
    override fun onClick(id: Int) {
        when (id) {
            R.id.img_reduce -> {
                // At or below the minimum, the value is clamped to it and still resent, so
                // pressing minus at 16 sends 16 again.
                if (currentTemp <= currentMinTemp) {
                    currentTemp = currentMinTemp
                } else {
                    currentTemp--
                }
                setTemp(currentTemp)
                getTimerSetModel()?.setAirParam(temp = currentTemp)
            }

            R.id.img_plus -> {
                // Unlike reduce, plus at the maximum returns early and sends nothing, so pressing
                // plus at 32 does nothing.
                if (currentTemp >= currentMaxTemp)
                    return
                currentTemp++
                setTemp(currentTemp)
                getTimerSetModel()?.setAirParam(temp = currentTemp)
            }

            R.id.img_mode_auto -> {
                // Codes do not follow icon order: hot is 4, and the arefaction icon below is 2.
                setModel(0)
                getTimerSetModel()?.setAirParam(mode = 0)
            }

            R.id.img_mode_cold -> {
                setModel(1)
                getTimerSetModel()?.setAirParam(mode = 1)
            }

            R.id.img_mode_hot -> {
                setModel(4)
                getTimerSetModel()?.setAirParam(mode = 4)
            }

            R.id.img_mode_wind -> {
                setModel(3)
                getTimerSetModel()?.setAirParam(mode = 3)
            }

            R.id.img_mode_arefaction -> {
                setModel(2)
                getTimerSetModel()?.setAirParam(mode = 2)
            }

            R.id.img_speed_auto -> {
                setSpeed(0)
                getTimerSetModel()?.setAirParam(speed = 0)
            }

            R.id.img_speed_hight -> {
                setSpeed(3)
                getTimerSetModel()?.setAirParam(speed = 3)
            }

            R.id.img_speed_mid -> {
                setSpeed(2)
                getTimerSetModel()?.setAirParam(speed = 2)
            }

            R.id.img_speed_low -> {
                setSpeed(1)
                getTimerSetModel()?.setAirParam(speed = 1)
            }

            R.id.img_sweep_auto -> {
                setSweep(0)
                getTimerSetModel()?.setAirParam(sweep = 0)
            }

            R.id.img_sweep_manual -> {
                setSweep(1)
                getTimerSetModel()?.setAirParam(sweep = 1)
            }
        }
    }

    override fun onSwitch(isOn: Boolean) {
        if (isOn) {
            include_air.visibility = View.VISIBLE
        } else {
            include_air.visibility = View.GONE
        }
    }

    // Stores temp without clamping, so later buttons start from it; with 35 stored, plus returns
    // early and minus goes to 34.
    override fun onState(temp: Int, mode: Int, speed: Int, sweep: Int) {
        currentTemp = temp
        setTemp(currentTemp)
        setModel(mode)
        setSpeed(speed)
        setSweep(sweep)
    }

    private fun setTemp(temp: Int) {
        txt_temp.text = "$temp°C"
    }

    // Clears every mode icon first, so exactly one stays selected, or none for an unknown code.
    private fun setModel(mode: Int) {
        img_mode_auto.isSelected = false
        img_mode_cold.isSelected = false
        img_mode_hot.isSelected = false
        img_mode_wind.isSelected = false
        img_mode_arefaction.isSelected = false
        when (mode) {
            0 -> img_mode_auto.isSelected = true
            1 -> img_mode_cold.isSelected = true
            4 -> img_mode_hot.isSelected = true
            3 -> img_mode_wind.isSelected = true
            2 -> img_mode_arefaction.isSelected = true
        }
    }

    // Same clear-then-select rule for the four speed icons.
    private fun setSpeed(speed: Int) {
        img_speed_auto.isSelected = false
        img_speed_hight.isSelected = false
        img_speed_mid.isSelected = false
        img_speed_low.isSelected = false
        when (speed) {
            0 -> img_speed_auto.isSelected = true
            3 -> img_speed_hight.isSelected = true
            2 -> img_speed_mid.isSelected = true
            1 -> img_speed_low.isSelected = true
        }
    }

    // Same rule for the two sweep icons.
    private fun setSweep(sweep: Int) {
        img_sweep_auto.isSelected = false
        img_sweep_manual.isSelected = false
        when (sweep) {
            0 -> img_sweep_auto.isSelected = true
            1 -> img_sweep_manual.isSelected = true
        }
    }
}
