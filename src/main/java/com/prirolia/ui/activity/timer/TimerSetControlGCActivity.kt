/*
 * Configures a delay timer in whole seconds: a minute/second picker dialog reports a choice, which
 * is turned into seconds, shown through onState and passed to the model. The open and close
 * buttons and the switch all only show or hide the delay section.
 */
package com.prirolia.ui.activity.timer

import android.annotation.SuppressLint
import android.view.View

import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.ui.dialog.DialogWithControlGCMinuteSecond
import kotlinx.android.synthetic.main.activity_timer_set_control_gc.*

class TimerSetControlGCActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetControlGCListener {

    // Starting values handed to the picker, 0 min 5 s, until onState overwrites them with the
    // stored delay.
    private var minute = 0
    private var second = 5

    override fun onCreate() {
        timerSetModel?.setTimerListener(this@TimerSetControlGCActivity)
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_control_gc
    }

    override fun onClick(id: Int) {
        when (id) {
            R.id.txt_timer_open -> {
                updateUI(true)
            }
            R.id.txt_timer_close -> {
                updateUI(false)
            }
            R.id.layout_gc -> {
                val dialog = DialogWithControlGCMinuteSecond(this@TimerSetControlGCActivity,
                    minute, second, object : SimpleOnTimeListener() {
                        override fun callBack(mm: Int, ss: Int) {
                            // Two minutes thirty seconds gives 2 * 60 + 30 = 150 seconds.
                            val timer = (mm * 60).toLong() + ss
                            onState(timer)
                            timerSetModel?.setControlGCParam(timer)
                        }
                    })
                dialog.show()
                dialog.setCancelable(true)
            }
        }
    }

    override fun onSwitch(isOn: Boolean) {
        updateUI(isOn)
    }


    private fun updateUI(isOn: Boolean) {
        if (isOn) {
            include_gc.visibility = View.VISIBLE
        } else {
            include_gc.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onState(delayTime: Long) {
        // Integer division splits the delay: 150 gives 2 minutes and 30 seconds, stored for the
        // next picker and shown as the label.
        val m = delayTime / 60
        minute = m.toInt()
        val s = delayTime % 60
        second = s.toInt()
        txt_time.text = m.toString() + getResString(R.string.o_minute) + s.toString() + getResString(R.string.o_second)
    }

}
