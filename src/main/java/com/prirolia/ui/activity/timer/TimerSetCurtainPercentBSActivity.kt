/*
 * Sets a curtain timer action in one of two modes: a seek-bar percentage, sent to timerSetModel as
 * mode 3 with the percent, or a plain open or close, sent as mode 0 or 1 with percent 0. onCreate
 * registers this activity as the model's listener and hooks the seek bar. The model can then
 * restore a saved action through onState, which drives the same mode and option helpers that
 * clicks use. Each helper sends its parameter itself, so restoring a state also writes it back to
 * the model.
 */
package com.prirolia.ui.activity.timer

import android.support.v4.content.ContextCompat
import android.view.View

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.view.CustomSeekBar
import kotlinx.android.synthetic.main.activity_timer_set_curtain_percent_bs.*

class TimerSetCurtainPercentBSActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetCurtainPercentBSListener {


    // Holds the last percent from the seek bar or from onState. It is resent whenever percent mode
    // is chosen again.
    private var currentPercent: Int = 0
    private var action: Int = 0
    // Remembers the last open or close choice, so switching back to open/close mode restores it
    // instead of defaulting.
    private var isOpen: Boolean = true

    override fun onCreate() {
        timerSetModel?.setTimerListener(this)
        csb_percent.setOnCustomSeekBarChangeListener(object : CustomSeekBar.OnCustomSeekBarChangeListener {
            // The value is sent only when the finger lifts, not on every move of the bar.
            override fun onUp(fraction: Float, percent: Int, bar: CustomSeekBar?) {
                currentPercent = percent
                timerSetModel?.setCurtianPercentBSParam(3, currentPercent)
            }
        })
    }

    override fun getLayouId(): Int = R.layout.activity_timer_set_curtain_percent_bs


    override fun onClick(viewId: Int) {
        when (viewId) {
            R.id.txt_percent -> setSwitchModel(true)
            R.id.txt_open_close -> setSwitchModel(false)
            R.id.txt_open -> setOn(true)
            R.id.txt_close -> setOn(false)
        }
    }

    // Any mode other than 0, 1 or 3 updates only currentPercent and leaves the screen as it is.
    override fun onState(mode: Int, percent: Int) {
        currentPercent = percent
        when (mode) {
            0 -> {
                setSwitchModel(false)
                setOn(true)
            }
            1 -> {
                setSwitchModel(false)
                setOn(false)
            }
            // currentPercent was already set above, so setSwitchModel(true) sends the incoming
            // percent before the bar is moved to it.
            3 -> {
                setSwitchModel(true)
                csb_percent.setProgressValue(percent)
            }
        }

    }

    // Swaps the highlight between the two mode tabs, shows the matching panel, and sends that
    // mode's parameter.
    private fun setSwitchModel(isPercent: Boolean) {
        if (isPercent) {
            action = 0
            txt_percent.setTextColor(ContextCompat.getColor(this, R.color.white))
            txt_percent.setBackgroundResource(R.drawable.selector_round_5_blue)
            txt_open_close.setTextColor(ContextCompat.getColor(this, R.color.text_default_1))
            txt_open_close.setBackgroundResource(R.drawable.shape_round_5_white_and_gary_line)
            layout_percent.visibility = View.VISIBLE
            layout_open_close.visibility = View.GONE
            timerSetModel?.setCurtianPercentBSParam(3, currentPercent)
        } else {
            action = 1
            txt_open_close.setTextColor(ContextCompat.getColor(this, R.color.white))
            txt_open_close.setBackgroundResource(R.drawable.selector_round_5_blue)
            txt_percent.setTextColor(ContextCompat.getColor(this, R.color.text_default_1))
            txt_percent.setBackgroundResource(R.drawable.shape_round_5_white_and_gary_line)
            layout_percent.visibility = View.GONE
            layout_open_close.visibility = View.VISIBLE
            // Sends open or close again for the remembered choice. For example, after onState mode
            // 1 the model receives (1, 0) twice: once here with the old choice, then again from
            // the explicit setOn(false).
            setOn(isOpen)
        }
    }

    // Keeps exactly one of the open and close buttons selected and stores the choice in isOpen.
    private fun setOn(isOpen: Boolean) {
        this.isOpen = isOpen
        if (isOpen) {
            txt_open.setSelected(true)
            txt_close.setSelected(false)
            timerSetModel?.setCurtianPercentBSParam(0, 0)
        } else {
            txt_open.setSelected(false)
            txt_close.setSelected(true)
            timerSetModel?.setCurtianPercentBSParam(1, 0)
        }
    }

    override fun onSwitch(isOn: Boolean) {

    }
}
