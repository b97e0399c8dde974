/*
 * Lets the user pick a curtain position for a timer in ten-percent steps with minus and plus
 * buttons, and sends each new step to timerSetModel. onCreate registers the activity as the
 * model's listener, so onState can push a stored step back into currentPercentage and the label.
 */
package com.prirolia.ui.activity.timer

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import kotlinx.android.synthetic.main.activity_timer_set_curtain_percent.*

class TimerSetCurtainPercentActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetCurtainPercentListener {


    // This is a step count, not a percentage: the label shows it times ten, so the starting 5
    // reads as 50%. Clicks keep it within 0 to 10.
    private var currentPercentage: Int = 5

    override fun onCreate() {
        timerSetModel?.setTimerListener(this)
    }

    override fun getLayouId(): Int = R.layout.activity_timer_set_curtain_percent

    override fun onClick(viewId: Int) {
        when (viewId) {
            R.id.img_reduce -> {
                // At 0 the value stays 0, but the label refresh and the model call below still
                // run, so 0 is sent again.
                if (currentPercentage <= 0)
                    currentPercentage = 0
                else
                    currentPercentage--
                setPercentage()
                timerSetModel?.setCurtianPercentParam(currentPercentage)
            }
            R.id.img_plus -> {
                // At 10 the click returns before any refresh or model call, so nothing is sent.
                if (currentPercentage >= 10)
                    return
                currentPercentage++
                setPercentage()
                timerSetModel?.setCurtianPercentParam(currentPercentage)
            }
        }
    }

    override fun onState(percentage: Int) {
        this.currentPercentage = percentage
        setPercentage()
    }

    private fun setPercentage() {
        // For example, a step of 7 is shown as 70%.
        txt_percentage.text = "${currentPercentage * 10}%"
    }

    override fun onSwitch(on: Boolean) {

    }
}
