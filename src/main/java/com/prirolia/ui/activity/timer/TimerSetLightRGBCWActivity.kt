/*
 * Lets the user choose one light mode for a timer, RGB or CW, as two toggle buttons that exclude
 * each other, or neither. Each tap sends the pair of flags to timerSetModel, and onState lets the
 * model restore them.
 */
package com.prirolia.ui.activity.timer

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import kotlinx.android.synthetic.main.activity_timer_set_light_rgb_cw.*

class TimerSetLightRGBCWActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetLightRGBCWListener {
    override fun onCreate() {
        // Relabels the CW button before the listener is registered, so the text is set before any
        // state arrives.
        initView()
        timerSetModel?.setTimerListener(this)
    }

    override fun getLayouId(): Int = R.layout.activity_timer_set_light_rgb_cw


    override fun onClick(viewId: Int) {
        when (viewId) {
            R.id.txt_rgb -> {
                setLightRGBMode(!txt_rgb.isSelected)
                // This sends CW as false no matter what. For example, tapping RGB while CW is
                // selected selects RGB, clears CW and sends (true, false), and tapping a selected
                // RGB sends (false, false).
                timerSetModel?.setLightRGBCWParam(txt_rgb.isSelected, false)

            }
            R.id.txt_cw -> {
                setLightCWMode(!txt_cw.isSelected)
                timerSetModel?.setLightRGBCWParam(false, txt_cw.isSelected)
            }
        }
    }

    private fun initView() {
        // For device type 12 the CW button shows the o_c string instead.
        if (baseBean.type == 12) {
            txt_cw.text = getResString(R.string.o_c)
        }

    }

    // Both flags are applied as given, with no check that they exclude each other.
    override fun onState(isRGB: Boolean, isCW: Boolean) {
        txt_rgb.isSelected = isRGB
        txt_cw.isSelected = isCW
    }

    // Turning RGB on clears CW, but turning RGB off leaves CW as it is.
    private fun setLightRGBMode(isRGB: Boolean) {
        txt_rgb.isSelected = isRGB
        if (isRGB && txt_cw.isSelected) {
            txt_cw.isSelected = false
        }
    }

    private fun setLightCWMode(isCW: Boolean) {
        txt_cw.isSelected = isCW
        if (isCW && txt_rgb.isSelected) {
            txt_rgb.isSelected = false
        }
    }

    override fun onSwitch(on: Boolean) {

    }
}
