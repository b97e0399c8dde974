/*
 * Lets the user pick one of three mutually exclusive sweep-floor modes for a timer. A tap on one
 * of the three images marks only that image as selected and sends the same three flags to the
 * timer model. Because onCreate registers the activity as the model's listener, onState is also
 * the callback through which the model can show a mode on the images.
 */
package com.prirolia.ui.activity.timer

import android.widget.ImageView

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel

class TimerSetSweepFloorActivity : BaseTimerSetActivity() , TimerSetModel.OnTimerSetSweepFloorListener {
    override fun onCreate() {
        timerSetModel?.setTimerListener(this)
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_sweepfloor
    }

    override fun onClick(id: Int) {
        when (id) {
            R.id.img_autoclean -> {
                onState(true, false, false)
                timerSetModel?.setSweepFloorParam(true, false, false)
            }
            R.id.img_edgeclean -> {
                onState(false, true, false)
                timerSetModel?.setSweepFloorParam(false, true, false)
            }
            R.id.img_autoback -> {
                onState(false, false, true)
                timerSetModel?.setSweepFloorParam(false, false, true)
            }
        }
    }

    /**
     * Sets each image's selected flag straight from its argument, so one image is highlighted when
     * exactly one flag is true; the views are looked up by id on every call.
     */
    override fun onState(isAutoClean: Boolean, isEdgeclean: Boolean, isAutoback: Boolean) {
        findViewById<ImageView>(R.id.img_autoclean).isSelected = isAutoClean
        findViewById<ImageView>(R.id.img_edgeclean).isSelected = isEdgeclean
        findViewById<ImageView>(R.id.img_autoback).isSelected = isAutoback
    }

    override fun onSwitch(on: Boolean) {

    }
}
