/*
 * Timer screen with no device options: it registers with the model through the no-argument
 * listener call and ignores clicks and switches.
 */
package com.prirolia.ui.activity.timer

import com.prirolia.other.R

class TimerSetCurrencyActivity : BaseTimerSetActivity() {

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_currency
    }

    override fun onCreate() {
        timerSetModel?.setTimerListener()
    }

    override fun onClick(id: Int) {
    }

    override fun onSwitch(isOn: Boolean) {
    }

}
