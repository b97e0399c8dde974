/*
 * Timer settings screen for the air purifier. Left and right arrows step a mode index within 0 to
 * 4, and a switch sets the lock. Every change sends the current (model, isLock) pair to
 * timerSetModel. onState overwrites both fields and refreshes the label and switch, using
 * setCheckedNoEvent rather than isChecked.
 */
package com.prirolia.ui.activity.timer

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import kotlinx.android.synthetic.main.activity_timer_set_airpurifier.*

class TimerSetAirPurifierActivity : BaseTimerSetActivity(),
    TimerSetModel.OnTimerSetAirPurifierListener {

  // This is the mode index, kept within 0 to 4 by onClick and labelled by setModel.
  private var model = 0
  private var isLock = false

  override fun onCreate() {
    timerSetModel?.setTimerListener(this)
    switchButton_lock.setOnCheckedChangeListener { _, isChecked ->
      isLock = isChecked
      timerSetModel?.setAirPurifierParam(model, isLock)
    }
  }

  override fun getLayouId() = R.layout.activity_timer_set_airpurifier

  // At index 0, a left tap keeps 0 but still refreshes the label and re-sends the pair.
  override fun onClick(i: Int) { if (i == R.id.img_model_left) {
    if (this.model > 0)
      this.model--

    setModel(this.model)
    // isLock follows onState and the lock switch, so the user's current choice is sent.
    timerSetModel?.setAirPurifierParam(model, isLock)
  } else if (i == R.id.img_model_right) {
    // At index 4, a right tap stays at 4; for example, 3 goes to 4, and 4 remains 4.
    if (this.model < 4)
      this.model++

    setModel(this.model)
    timerSetModel?.setAirPurifierParam(model, isLock)
  } else {
    Unit
  } }

  // This screen has no section to hide, so the switch state is ignored.
  override fun onSwitch(on: Boolean) {
  }

  override fun onState(airPurifierModel: Int, airPurifierLock: Boolean) {
    this.model = airPurifierModel
    this.isLock = airPurifierLock

    setModel(this.model)
    switchButton_lock.setCheckedNoEvent(airPurifierLock)
  }

  /**
   * 空气净化器工作模式 0=自动;1=静音;2=低速;3=中速;4=高速
   */
  private fun setModel(model: Int) = when (model) {
    // Any value outside 1 to 4, including 0, falls to the else branch and shows the auto label.
    1 -> txt_model.text = getResString(R.string.o_airpurifier_model_mute)
    2 -> txt_model.text = getResString(R.string.o_airpurifier_model_speed_low)
    3 -> txt_model.text = getResString(R.string.o_airpurifier_model_speed_mid)
    4 -> txt_model.text = getResString(R.string.o_airpurifier_model_speed_hight)
    else -> txt_model.text = getResString(R.string.o_airpurifier_model_auto)
  }
}
