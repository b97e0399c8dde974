/*
 * Fills a TimerSetModel with the values a timer editor shows, then hands it to the UI thread. For
 * an existing timer, the device type of the model's baseBean selects a branch. That branch copies
 * the stored action from timerBean.baseBean into device-specific model fields. The time and
 * weekday fields then come either from the current clock (new timer) or from timerBean. Only after
 * all writes does it post a ResolutionTimeUiRunnable holding this task, so that runnable reads a
 * finished model through `model`.
 */
package com.prirolia.ui.activity.timer.model

import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.BaseAirCentralBean
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.ElectricBoxYYBean
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean
import com.prirolia.sdk.bean.device.LightCBean
import com.prirolia.sdk.bean.device.LightCWBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.sdk.bean.device.LightRGBCBean
import com.prirolia.sdk.bean.device.LightRGBCWBean
import com.prirolia.sdk.bean.device.RobotIcvacuumBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.utils.Tool_Utlis
import java.util.Calendar

/**
 * Runs once per model. The nullable constructor argument is force-unwrapped throughout, so
 * constructing with null makes both `run` and `model` throw NullPointerException.
 */
internal class ResolutionTimeTask (private val timerSetModel: TimerSetModel?) : Runnable {

	/**
	 * Read by the UI runnable after `run` posts it. Throws if the model was null.
	 */
	val model: TimerSetModel get() = timerSetModel!!

	override fun run() {
		if (!timerSetModel!!.isNew) {
			// The branch is chosen from the device's own baseBean, but values are read from the
			// timer's stored baseBean. Each `as` cast throws if that bean is null or of another
			// class, and types not listed leave the model's device fields unchanged.
			when (timerSetModel!!.baseBean?.type) {
				// A null baseBean or power list counts as size 1. For example, a device with three
				// power entries takes the per-road branch instead.
				1, 2, 3 -> if ((timerSetModel!!.baseBean?.power?.size ?: 1) == 1) {
					// A single-road switch defaults to on. It is off only when the timer's first
					// power entry exists and has isOn false.
					timerSetModel!!.isOn = if (timerSetModel!!.timerBean != null && timerSetModel!!.timerBean!!.baseBean != null && timerSetModel!!.timerBean!!.baseBean!!.power != null && timerSetModel!!.timerBean!!.baseBean!!.power[0] != null) timerSetModel!!.timerBean!!.baseBean!!.power[0].isOn else true
				} else {
					// `i` is the index into road_ActionList and is matched against each power
					// entry's `way`. Example: an entry with way 2 and isOn false writes 2 at index
					// 2. Roads with no matching entry, or a null action list, keep their prior
					// values.
					var i = 0
					val actions = timerSetModel!!.timerBean?.baseBean?.power
					// Each road becomes 1 when the timer switches it on, 2 when it switches it off
					for (action in timerSetModel!!.road_ActionList) {
						if (actions != null) {
							for (powerBean in actions) {
								if (i == powerBean!!.way) {
									if (powerBean!!.isOn) {
										timerSetModel!!.road_ActionList.set(i, 1)
									} else {
										timerSetModel!!.road_ActionList.set(i, 2)
									}
								}
							}
						}
						i++
					}
				}
				4 -> {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as LightCBean).isON
				}
				5 -> {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as Air5Bean).isOn
					timerSetModel!!.air_temp = (timerSetModel!!.timerBean?.baseBean as Air5Bean).temp
					timerSetModel!!.air_mode = (timerSetModel!!.timerBean?.baseBean as Air5Bean).mode
					timerSetModel!!.air_speed = (timerSetModel!!.timerBean?.baseBean as Air5Bean).speed
					// air_sweep becomes 1 only when adirect is 0 and mdirect is non-zero. For
					// example, adirect 0 with mdirect 3 gives 1, while adirect 1 gives 0 whatever
					// mdirect is.
					val bean = timerSetModel!!.timerBean?.baseBean as Air5Bean
					if (bean!!.adirect === 0) {
						timerSetModel!!.air_sweep = if (bean!!.mdirect === 0) 0 else 1
					} else {
						timerSetModel!!.air_sweep = 0
					}
				}
				6, 11 -> {
					// Types 6 and 11 both read LightRGBCWBean; type 12 (RGBC light) stores its isCON into the
					// same isCWON field so both light kinds share one model field.
					timerSetModel!!.isCWON = (timerSetModel!!.timerBean?.baseBean as LightRGBCWBean).isCWON
					timerSetModel!!.isRGBON = (timerSetModel!!.timerBean?.baseBean as LightRGBCWBean).isRGBON
				}
				12 -> {
					timerSetModel!!.isCWON = (timerSetModel!!.timerBean?.baseBean as LightRGBCBean).isCON
					timerSetModel!!.isRGBON = (timerSetModel!!.timerBean?.baseBean as LightRGBCBean).isRGBON
				}
				// Same field mapping and sweep rule as type 5, read from an AirABean instead.
				10 -> {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as AirABean).isOn
					timerSetModel!!.air_temp = (timerSetModel!!.timerBean?.baseBean as AirABean).temp
					timerSetModel!!.air_mode = (timerSetModel!!.timerBean?.baseBean as AirABean).mode
					timerSetModel!!.air_speed = (timerSetModel!!.timerBean?.baseBean as AirABean).speed
					val bean = timerSetModel!!.timerBean?.baseBean as AirABean
					if (bean!!.adirect === 0) {
						timerSetModel!!.air_sweep = if (bean!!.mdirect === 0) 0 else 1
					} else {
						timerSetModel!!.air_sweep = 0
					}
				}
				13 -> {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as LightCWBean).isOn
				}
				15 -> {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as LightRGBBean).isOn
				}
				16 -> {
					// Same check as the single-road case of types 1 to 3, but a missing first
					// power entry defaults to off here, not on.
					timerSetModel!!.isOn = if (timerSetModel!!.timerBean != null && timerSetModel!!.timerBean!!.baseBean != null && timerSetModel!!.timerBean!!.baseBean!!.power != null && timerSetModel!!.timerBean!!.baseBean!!.power[0] != null) timerSetModel!!.timerBean!!.baseBean!!.power[0].isOn else false
				}
				// Subtype is decided by the device bean's class. The timer bean is then cast to
				// that same class.
				18 -> if (timerSetModel!!.baseBean is AirPurifierBean) {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as AirPurifierBean).isON
					timerSetModel!!.airPurifierLock = (timerSetModel!!.timerBean?.baseBean as AirPurifierBean).isChildLock
					// Wind gears 11, 8, 9 and 10 map to models 1, 2, 3 and 4. Any other gear gives
					// 0.
					timerSetModel!!.airPurifierModel = when ((timerSetModel!!.timerBean?.baseBean as AirPurifierBean).getWindGear()) {
						11 -> 1
						8 -> 2
						9 -> 3
						10 -> 4
						else -> 0
					}
				} else if (timerSetModel!!.baseBean is AirFreshBean) {
					// The fresh-air branch sets only mode and speed; isOn keeps its previous
					// value.
					timerSetModel!!.airFreshModel = (timerSetModel!!.timerBean?.baseBean as AirFreshBean).mode
					timerSetModel!!.airFreshSpeed = (timerSetModel!!.timerBean?.baseBean as AirFreshBean).speed
				}
				// isOn is read for every central-air bean. The six ZH fields are filled only when
				// the timer bean is an AirCentralZHBean; otherwise they keep their previous
				// values.
				20 -> if (timerSetModel!!.baseBean is BaseAirCentralBean) {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as BaseAirCentralBean).isOn
					if (timerSetModel!!.timerBean?.baseBean is AirCentralZHBean) {
						timerSetModel!!.air_centralzh_mode = (timerSetModel!!.timerBean?.baseBean as AirCentralZHBean).mode
						timerSetModel!!.air_centralzh_speed = (timerSetModel!!.timerBean?.baseBean as AirCentralZHBean).speed
						timerSetModel!!.air_centralzh_temp = (timerSetModel!!.timerBean?.baseBean as AirCentralZHBean).temp
						timerSetModel!!.air_centralzh_out = (timerSetModel!!.timerBean?.baseBean as AirCentralZHBean).out_address
						timerSetModel!!.air_centralzh_in = (timerSetModel!!.timerBean?.baseBean as AirCentralZHBean).in_address
						timerSetModel!!.air_centralzh_wan = (timerSetModel!!.timerBean?.baseBean as AirCentralZHBean).wan_address
					}
				}
				30 -> {
					if (timerSetModel!!.baseBean is CurtainPercentBean) {
						val percentBean = timerSetModel!!.timerBean?.baseBean as CurtainPercentBean
						// State 0 gives 10, state 1 gives 0, and state 3 copies the stored
						// proportion. For example, state 3 with proportion 45 gives 45. Any other
						// state leaves curtainPercent unchanged.
						when (percentBean.state) {
							0 -> timerSetModel!!.curtainPercent = 10
							1 -> timerSetModel!!.curtainPercent = 0
							3 -> timerSetModel!!.curtainPercent = percentBean.proportion
						}
					} else if (timerSetModel!!.baseBean is CurtainPercentBingShenBean) {
						val percentBean = timerSetModel!!.timerBean?.baseBean as CurtainPercentBingShenBean
						// This curtain variant keeps state and proportion as separate fields, with
						// no mapping.
						timerSetModel!!.curtainState = percentBean.state
						timerSetModel!!.curtainPercentBS = percentBean.proportion
					}
				}
				23 -> if (timerSetModel!!.baseBean is WaterHeaterOrdinaryBean) {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as WaterHeaterOrdinaryBean).isOnState
				} else if (timerSetModel!!.baseBean is WaterHeaterEnhanceBean) {
					timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as WaterHeaterEnhanceBean).isOnState
				}
				35 -> timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as TimerPlugOrdinaryBean).isOn
				36 -> timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as FloorHeatOrdinaryBean).isOn
				39 -> {
					// Five functions follow one rule, each with an ON/OFF pair. An enabled
					// function with state true sets ON; an enabled one with state false sets OFF;
					// a disabled one clears both. At most one flag of each pair is ever true.
					val bean = timerSetModel!!.timerBean?.baseBean as BathHeaterOrdinaryBean
					timerSetModel!!.isWarmOneEnabled = bean!!.isWarmOne
					timerSetModel!!.isWarmTwoEnabled = bean!!.isWarmTwo
					timerSetModel!!.isVentilationEnabled = bean!!.isVentilation
					timerSetModel!!.isBlowEnabled = bean!!.isBlow
					timerSetModel!!.isLightEnabled = bean!!.isLight
					if (timerSetModel!!.isWarmOneEnabled) {
						if (bean!!.isWarmOneState) {
							timerSetModel!!.isWarmOneON = true
							timerSetModel!!.isWarmOneOFF = false
						} else {
							timerSetModel!!.isWarmOneON = false
							timerSetModel!!.isWarmOneOFF = true
						}
					} else {
						timerSetModel!!.isWarmOneON = false
						timerSetModel!!.isWarmOneOFF = false
					}

					if (timerSetModel!!.isWarmTwoEnabled) {
						if (bean!!.isWarmTwoState) {
							timerSetModel!!.isWarmTwoON = true
							timerSetModel!!.isWarmTwoOFF = false
						} else {
							timerSetModel!!.isWarmTwoON = false
							timerSetModel!!.isWarmTwoOFF = true
						}
					} else {
						timerSetModel!!.isWarmTwoON = false
						timerSetModel!!.isWarmTwoOFF = false
					}

					if (timerSetModel!!.isVentilationEnabled) {
						if (bean!!.isVentilationState) {
							timerSetModel!!.isVentilationON = true
							timerSetModel!!.isVentilationOFF = false
						} else {
							timerSetModel!!.isVentilationON = false
							timerSetModel!!.isVentilationOFF = true
						}
					} else {
						timerSetModel!!.isVentilationON = false
						timerSetModel!!.isVentilationOFF = false
					}


					if (timerSetModel!!.isBlowEnabled) {
						if (bean!!.isBlowState) {
							timerSetModel!!.isBlowON = true
							timerSetModel!!.isBlowOFF = false
						} else {
							timerSetModel!!.isBlowON = false
							timerSetModel!!.isBlowOFF = true
						}
					} else {
						timerSetModel!!.isBlowON = false
						timerSetModel!!.isBlowOFF = false
					}


					if (timerSetModel!!.isLightEnabled) {
						if (bean!!.isLightState) {
							timerSetModel!!.isLightON = true
							timerSetModel!!.isLightOFF = false
						} else {
							timerSetModel!!.isLightON = false
							timerSetModel!!.isLightOFF = true
						}
					} else {
						timerSetModel!!.isLightON = false
						timerSetModel!!.isLightOFF = false
					}
				}
				// Each listed code type sets exactly one of the three cleaning flags and clears
				// the other two. Code 84, for example, leaves only isEdgeclean true. Other codes
				// leave all three unchanged.
				40 -> when ((timerSetModel!!.timerBean?.baseBean as RobotIcvacuumBean).getCodeType()) {
					82 -> {
						timerSetModel!!.isAutoClean = true
						timerSetModel!!.isEdgeclean = false
						timerSetModel!!.isAutoback = false
					}
					85 -> {
						timerSetModel!!.isEdgeclean = false
						timerSetModel!!.isAutoClean = false
						timerSetModel!!.isAutoback = true
					}
					84 -> {
						timerSetModel!!.isEdgeclean = true
						timerSetModel!!.isAutoClean = false
						timerSetModel!!.isAutoback = false
					}
				}
				42 -> timerSetModel!!.isOn = (timerSetModel!!.timerBean?.baseBean as Air2ABean).isOn
				43 -> {
					if (timerSetModel!!.baseBean is ControlGCBean) {
						val tmpBean = timerSetModel!!.timerBean?.baseBean as ControlGCBean
						timerSetModel!!.isOn = tmpBean.isOn
						timerSetModel!!.gc_delayTime = tmpBean.delayTime
					} else if (timerSetModel!!.baseBean is SmartControllerBean) {
						val tmpBean = timerSetModel!!.timerBean?.baseBean as SmartControllerBean
						// Only subtypes 0, 1, 3 and 4 are copied. White light goes to the cool
						// colour and yellow light to the warm colour. Any other subtype leaves the
						// model untouched.
						when (tmpBean.subtype) {
							0, 1, 3, 4 -> {
								timerSetModel!!.smartController2_control = tmpBean.control
								timerSetModel!!.smartController2_sub_control = tmpBean.subControl
								timerSetModel!!.smartController2_coolColor = tmpBean.whiteLight
								timerSetModel!!.smartController2_warmColor = tmpBean.yellowLight
								when (tmpBean.subtype) {
									// isOn is true only for an exact function-code match. That
									// code is "01" for subtypes 0 and 1 and "08" for subtypes 3
									// and 4.
									0, 1 -> timerSetModel!!.isOn = tmpBean.functionCode == "01"
									3, 4 -> timerSetModel!!.isOn = tmpBean.functionCode == "08"
								}
							}
						}
					}
				}
				46 -> {
					val electricBoxBean = timerSetModel!!.timerBean?.baseBean as ElectricBoxYYBean
					// Child data is replaced only when the bean returns non-null, so earlier data
					// survives a null. Gate data is always assigned, even if null.
					if (electricBoxBean.getChildDatas() != null) timerSetModel!!.electricBox_childDatas = electricBoxBean.getChildDatas()
					timerSetModel!!.electricBox_datas = electricBoxBean.getGateDatas()
				}
			}
		}
		// The time block runs for every model, after any device fields above.
		if (timerSetModel!!.isNew) {
			val calendar = Tool_Utlis.getCurentTime()
			// The calendar is reset to now, so a new timer started at 14:05 gets hour 14 and
			// minute 5. It is non-repeating with every day flag cleared.
			calendar!!.setTimeInMillis(System.currentTimeMillis())
			timerSetModel!!.hour = calendar!!.get(Calendar.HOUR_OF_DAY)
			timerSetModel!!.minute = calendar!!.get(Calendar.MINUTE)
			timerSetModel!!.isRepeat = false
			timerSetModel!!.Mon = false
			timerSetModel!!.Tue = false
			timerSetModel!!.Wed = false
			timerSetModel!!.Thu = false
			timerSetModel!!.Fri = false
			timerSetModel!!.Sat = false
			timerSetModel!!.Sum = false

		} else {
			// An existing timer copies its stored time and day flags. A null timerBean falls back
			// to 00:00, no repeat and no days.
			timerSetModel!!.hour = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.hour else 0
			timerSetModel!!.minute = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.minute else 0
			timerSetModel!!.isRepeat = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isRepeated else false
			timerSetModel!!.Mon = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isMon else false
			timerSetModel!!.Tue = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isTue else false
			timerSetModel!!.Wed = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isWed else false
			timerSetModel!!.Thu = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isThu else false
			timerSetModel!!.Fri = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isFri else false
			timerSetModel!!.Sat = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isSat else false
			timerSetModel!!.Sum = if (timerSetModel!!.timerBean != null) timerSetModel!!.timerBean!!.isSum else false

		}
		// Posted last so the UI runnable never sees a half-filled model. Passing `this` lets it
		// reach the model through `model`.
		Tool_Utlis.runOnUIThread(ResolutionTimeUiRunnable(this))
	}
}
