/*
 * Timer settings screen for the fresh-air unit. The user taps one of three speed icons or one of
 * two mode icons, and each tap updates the matching field. It then marks only that icon as
 * selected and sends the current mode and speed pair through setAirFreshParam. The model reports
 * saved values back through onState, which restores the fields and selections. onSwitch shows or
 * hides the settings area.
 */
package com.prirolia.ui.activity.timer

import android.view.View

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import kotlinx.android.synthetic.main.activity_timer_set_airfresh.*

class TimerSetAirFreshActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetAirFreshListener {

  /**
   * 新风模式工作模式 0=自动换气;1=侧排换气
   */
  private var mode = 0

  /**
   * 新风档位 1=高;2=中;3=低
   */
  private var speed = 1

  // The activity registers itself as the model's listener before wiring clicks; when timerSetModel
  // is null, later sends are skipped silently too.
  override fun onCreate() {
    timerSetModel?.setTimerListener(this)
    initListener()
  }

  /**
   * 初始化监听
   */
  private fun initListener() {
    iv_air_high.setOnClickListener(this)
    iv_air_middle.setOnClickListener(this)
    iv_air_low.setOnClickListener(this)
    iv_offer.setOnClickListener(this)
    iv_side_ventilation.setOnClickListener(this)
  }

  override fun getLayouId(): Int = R.layout.activity_timer_set_airfresh

  // Each branch changes one field and keeps the other, then sends both. For example, tapping
  // middle while mode is 1 sends (1, 2). The setter's default false arguments clear the other
  // icons in the group.
  override fun onClick(i: Int) = if (i == R.id.iv_air_high) {
    speed = 1
    setSpeedState(true)
    setData()
  } else if (i == R.id.iv_air_middle) {
    speed = 2
    setSpeedState(false, true)
    setData()
  } else if (i == R.id.iv_air_low) {
    speed = 3
    setSpeedState(false, false, true)
    setData()
  } else if (i == R.id.iv_offer) {
    mode = 0
    setModeState(true)
    setData()
  } else if (i == R.id.iv_side_ventilation) {
    mode = 1
    setModeState(false, true)
    setData()
  } else {
    Unit
  }

  /**
   * 设置参数
   */
  private fun setData() {
    timerSetModel?.setAirFreshParam(mode, speed)
  }

  // When the timer is off, the speed and mode controls and the v_1 view are hidden entirely.
  override fun onSwitch(isOn: Boolean) = if (!isOn) {
    layout_air.visibility = View.GONE
    v_1.visibility = View.GONE
  } else {
    layout_air.visibility = View.VISIBLE
    v_1.visibility = View.VISIBLE
  }

  /**
   * 设置工作模式
   */
  fun setModeState(isOffer: Boolean = false, isSideVentilation: Boolean = false) {
    iv_offer.isSelected = isOffer
    iv_side_ventilation.isSelected = isSideVentilation
  }

  /**
   * 设置新风档位
   */
  fun setSpeedState(isHigh: Boolean = false, isMiddle: Boolean = false, isLow: Boolean = false) {
    iv_air_high.isSelected = isHigh
    iv_air_middle.isSelected = isMiddle
    iv_air_low.isSelected = isLow
  }

  // An unknown speed leaves the speed icons as they are, and an unknown mode leaves the mode icons
  // as they are. The run block still executes and stores both raw values.
  override fun onState(mode: Int, speed: Int) = if (speed == 1) {
    setSpeedState(true)
  } else if (speed == 2) {
    setSpeedState(false, true)
  } else if (speed == 3) {
    setSpeedState(false, false, true)
  } else {
    Unit
  }.run {

    if (mode == 0) {
      setModeState(true)
    } else if (mode == 1) {
      setModeState(false, true)
    }

    // A qualified this is required because the parameters shadow the fields.
    this@TimerSetAirFreshActivity.mode = mode
    this@TimerSetAirFreshActivity.speed = speed

  }
}
