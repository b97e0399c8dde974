/*
 * Turns a device bean's live state into one localized, human-readable line of text that is shown
 * when a device is added to a scene. stateRefresh picks a private formatter from the bean's
 * numeric type code. Each formatter reads fields from the concrete bean subclass and joins string
 * resources from Tool_Utlis.getResString with ":" pairs and space separators. Most formatters test
 * the subclass with `is` and return an empty string when it does not match. The smart-controller
 * path also reads saved key names from the database singleton, so that branch depends on data
 * stored earlier for the same serial number.
 */
package com.prirolia.utils

import android.text.TextUtils

import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirDetetorBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.AirerJuDoctorBean
import com.prirolia.sdk.bean.device.AirerLBestBean
import com.prirolia.sdk.bean.device.BaseAirCentralBean
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean
import com.prirolia.sdk.bean.device.LightCBean
import com.prirolia.sdk.bean.device.LightCWBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.sdk.bean.device.LightRGBCBean
import com.prirolia.sdk.bean.device.LightRGBCWBean
import com.prirolia.sdk.bean.device.RoadBean
import com.prirolia.sdk.bean.device.RobotIcvacuumBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean

import java.text.DecimalFormat

/**
 * 情景模式添加子设备时刷新设备的状态
 * 实体化Base对象，根据不同的表态值，刷新不同的状态描述
 */
object SceneDeviceStateUtil {

    /**
     * Holds the text from the most recent stateRefresh call. Being a field of a singleton object,
     * it is shared by every caller and is overwritten on each call.
     */
    private var state = ""

    /**
     * 状态刷新
     * @param baseBean 基类
     */
    fun stateRefresh(baseBean: BaseBean): String {
        // Cleared first, so a type code with no branch below returns an empty string rather than
        // the previous device's text.
        state = ""
        // The type code decides which formatter runs. getRoadState and getAirState cast with `as`,
        // so a bean whose class does not match its code throws ClassCastException. The other
        // formatters check with `is` and give an empty string instead. Codes 5, 10 and 42 share
        // getAirState, which branches again on the same code.
        when (baseBean.type) {
            1, 2,
            3 -> state = getRoadState(baseBean)//单路，二路，三路开关面板
            4 -> state = getLightCState(baseBean)//调光灯
            10 -> state = getAirState(baseBean)//空调
            6, 11 -> state = getLightRGBCWState(baseBean)//rgbcw灯，//这里需要显示冷光和暖光的开闭
            12 -> state = getLightRGBCState(baseBean)
            13 -> state = getLightCWState(baseBean)
            15 -> state = getLightRGBState(baseBean)
            16 -> state = getCurtainState(baseBean)//窗帘
            18 -> state = getAirDPState(baseBean)
            20 -> state = getAirCenterState(baseBean)
            23 -> state = getHeaterState(baseBean)
            36 -> state = getFloorHeatState(baseBean)
            42 -> state = getAirState(baseBean)
            5 -> state = getAirState(baseBean)
            35 -> state = getTimerPlugState(baseBean)
            30 -> state = getCurtainPercentState(baseBean)
            40 -> state = getSweepFloorState(baseBean)
            39 -> state = getBathHeaterState(baseBean)
            43 -> state = getControlGCorCBState(baseBean)
            28 -> state = getAirerState(baseBean)
        }
        // Returns the field, which at this point equals whatever the chosen formatter returned.
        return state
    }

    /**
     * 获取一到三路的开关状态
     * @param baseBean
     * @return
     */
    private fun getRoadState(baseBean: BaseBean): String {
        // The `as` cast below requires a RoadBean for codes 1 to 3. Any other class throws here
        // instead of returning an empty string.
        val powerStates = StringBuffer()
        val roadBean = baseBean as RoadBean
        // A single channel shows only open or close with no channel label. With several channels
        // each entry is "label + state + space", so [on, off] gives o_one o_open, space, o_two
        // o_close, space, including the trailing space.
        if (roadBean.power.size == 1) {
            powerStates.append(if (roadBean.power[0].isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close))
        } else {
            var index = 0
            for (powerBean in roadBean.power) {
                val label = when (index) {
                    0 -> Tool_Utlis.getResString(R.string.o_one)
                    1 -> Tool_Utlis.getResString(R.string.o_two)
                    2 -> Tool_Utlis.getResString(R.string.o_three)
                    3 -> Tool_Utlis.getResString(R.string.o_four)
                    4 -> Tool_Utlis.getResString(R.string.o_five)
                    5 -> Tool_Utlis.getResString(R.string.o_six)
                    6 -> Tool_Utlis.getResString(R.string.o_seven)
                    7 -> Tool_Utlis.getResString(R.string.o_eight)
                    else -> Tool_Utlis.getResString(R.string.o_open)
                }
                val state = if (powerBean.isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
                powerStates.append(label + state + " ")
                index++
            }
        }
        return powerStates.toString()
    }

    /**
     * 获取空调状态
     * @param baseBean
     * @return
     */
    private fun getAirState(baseBean: BaseBean): String {
        // These defaults are overwritten by whichever of the three branches matches. The method is
        // only reached for codes 5, 10 and 42, so one branch always runs.
        var on = false
        var temp = 25//默认温度
        var model = 0
        var wind = 0
        var sweep = 0
        var currentAirType = 0
        val states = StringBuffer()
        if (baseBean.type == 5) {
            val airBean = baseBean as Air5Bean
            on = airBean.isOn
            temp = airBean.temp
            model = airBean.mode
            wind = airBean.speed
            // For codes 5 and 10, sweep is derived rather than read. mdirect > 0 with adirect == 0
            // maps to 0 (auto); any other combination maps to 1 (manual). For example, mdirect 2
            // with adirect 0 gives 0, and mdirect 2 with adirect 1 gives 1.
            sweep = if (airBean.mdirect > 0 && airBean.adirect == 0) 0 else 1
            currentAirType = 5
        } else if (baseBean.type == 42) {
            val airBean = baseBean as Air2ABean
            on = airBean.isOn
            temp = airBean.temp
            model = airBean.mode
            wind = airBean.speed
            // Code 42 keeps the bean's raw sweep value, which is decoded with a different table
            // further down.
            sweep = airBean.sweep
            currentAirType = 42
        } else if (baseBean.type == 10) {
            val airAbean = baseBean as AirABean
            on = airAbean.isOn
            temp = airAbean.temp
            model = airAbean.mode
            wind = airAbean.speed
            sweep = if (airAbean.mdirect > 0 && airAbean.adirect == 0) 0 else 1
            currentAirType = 10
        }
        // When the unit is off, only the device-closed text is produced. Temperature, mode, wind
        // and sweep appear only when it is on.
        if (on) {//空调开启的状态
            states.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_open))
            states.append("    ")
            states.append(Tool_Utlis.getResString(R.string.o_temp) + ":" + temp + "°C")
            states.append("    ")
            // Mode values outside 0 to 4 append nothing, but the separator after this block is
            // still written.
            when (model) {
                0 -> states.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                1 -> //制冷
                    states.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_cold))
                2 -> //除湿
                    states.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_arefaction))
                3 -> //送风
                    states.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_airsupply))
                4 -> //制热
                    states.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_heat))
            }

            states.append("    ")
            // Wind 0 to 3 maps to auto, low, middle and high. Any other value leaves an empty gap
            // between two separators.
            when (wind) {
                0 -> states.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                1 -> states.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_low))
                2 -> states.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_middle))
                3 -> states.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_high))
            }
            states.append("    ")
            // Codes 5 and 10 decode the derived 0/1 value as auto or manual. Code 42 decodes 0 as
            // auto, 2 as around and 3 as stops, and writes nothing for 1 or any other value.
            if (currentAirType == 5 || currentAirType == 10) {
                when (sweep) {
                    0 -> states.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                    1 -> states.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_manual))
                }
            } else if (currentAirType == 42) {
                if (sweep == 0) {
                    states.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                } else if (sweep == 2) {
                    states.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_around))
                } else if (sweep == 3) {
                    states.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_stops))
                }
            }
        } else {
            states.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_close))
        }
        return states.toString()
    }

    /**
     * Produces only open or close for a LightCBean, read from isON. Any other bean class yields an
     * empty string.
     */
    private fun getLightCState(baseBean: BaseBean): String {
        var lightState = ""
        if (baseBean is LightCBean) {
            val lightCBean = baseBean
            lightState = if (lightCBean.isON) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        }
        return lightState
    }

    /**
     * Produces open or close from isOn of a LightRGBBean. Other classes yield an empty string.
     */
    private fun getLightRGBState(baseBean: BaseBean): String {
        var lightState = ""
        if (baseBean is LightRGBBean) {
            val lightCBean = baseBean
            lightState = if (lightCBean.isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        }
        return lightState
    }

    /**
     * Produces open or close from isOn of a LightCWBean. Other classes yield an empty string.
     */
    private fun getLightCWState(baseBean: BaseBean): String {
        var lightState = ""
        if (baseBean is LightCWBean) {
            val lightCBean = baseBean
            lightState = if (lightCBean.isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        }
        return lightState
    }

    /**
     * Describes an RGB+C light as two channels, or as closed when neither channel is on.
     */
    private fun getLightRGBCState(baseBean: BaseBean): String {
        val states = StringBuffer()
        var lightState = ""
        if (baseBean is LightRGBCBean) {
            val rgbcBean = baseBean
            // RGB is tested first, so when isRGBON and isCON are both true the text still reads
            // RGB open, C closed.
            if (rgbcBean.isRGBON) {
                lightState = Tool_Utlis.getResString(R.string.o_rgb) + " " + Tool_Utlis.getResString(R.string.o_open) + " " + Tool_Utlis.getResString(R.string.o_c) + " " + Tool_Utlis.getResString(R.string.o_close)
            } else if (rgbcBean.isCON) {
                lightState = Tool_Utlis.getResString(R.string.o_rgb) + " " + Tool_Utlis.getResString(R.string.o_close) + " " + Tool_Utlis.getResString(R.string.o_c) + " " + Tool_Utlis.getResString(R.string.o_open)
            } else {
                // Neither channel on gives the single closed word, without channel labels.
                lightState = Tool_Utlis.getResString(R.string.o_close)
            }
            states.append(lightState)
        }
        return states.toString()
    }

    /**
     * Same layout as getLightRGBCState, but using the CW channel. It serves codes 6 and 11, and
     * any non-LightRGBCWBean yields an empty string.
     */
    private fun getLightRGBCWState(baseBean: BaseBean): String {
        val states = StringBuffer()
        var lightState = ""
        if (baseBean is LightRGBCWBean) {
            val rgbcBean = baseBean
            // isRGBON wins over isCWON, so with both true the result shows CW as closed.
            if (rgbcBean.isRGBON) {
                lightState = Tool_Utlis.getResString(R.string.o_rgb) + " " + Tool_Utlis.getResString(R.string.o_open) + " " + Tool_Utlis.getResString(R.string.o_cw) + " " + Tool_Utlis.getResString(R.string.o_close)
            } else if (rgbcBean.isCWON) {
                lightState = Tool_Utlis.getResString(R.string.o_rgb) + " " + Tool_Utlis.getResString(R.string.o_close) + " " + Tool_Utlis.getResString(R.string.o_cw) + " " + Tool_Utlis.getResString(R.string.o_open)
            } else {
                lightState = Tool_Utlis.getResString(R.string.o_close)
            }
            states.append(lightState)
        }
        return states.toString()
    }

    /**
     * Derives curtain motion from its relay channels. The meaning depends on how many channels the
     * bean has, and any count other than 2 or 3 gives an empty string.
     */
    private fun getCurtainState(baseBean: BaseBean): String {
        var curtainState = ""
        if (baseBean is CurtainOrdinaryBean) {
            val coBean = baseBean
            // With two channels, only channel 0 on and channel 1 off means open. Every other
            // combination, including both on, shows the close_he text.
            if (coBean.power.size == 2) {
                if (coBean.power[0].isOn) {
                    if (!coBean.power[1].isOn) {
                        curtainState = Tool_Utlis.getResString(R.string.o_open)
                    } else {
                        curtainState = Tool_Utlis.getResString(R.string.o_close_he)
                    }
                } else {
                    curtainState = Tool_Utlis.getResString(R.string.o_close_he)
                }
            } else if (coBean.power.size == 3) {
                if (coBean.power[0].isOn) {
                    curtainState = Tool_Utlis.getResString(R.string.o_open)
                } else {
                    curtainState = if (coBean.power[1].isOn) Tool_Utlis.getResString(R.string.o_close_he) else Tool_Utlis.getResString(R.string.o_stop)
                }

            }
        }
        return curtainState
    }

    /**
     * 获取百分比窗帘的状态
     * @param baseBean
     * @return
     */
    private fun getCurtainPercentState(baseBean: BaseBean): String {
        // Text is produced only for state 3 on a CurtainPercentBean, or for states 0, 1 and 3 on
        // the other bean. All other cases return empty.
        var curtainState = ""
        if (baseBean is CurtainPercentBean) {
            val cobBean = baseBean
            if (cobBean.state == 3) {
                // proportion is multiplied by 10 here. For example, proportion 7 is shown as 70%.
                curtainState = Tool_Utlis.getResString(R.string.o_curtain_open_and_close_ratio) + ":" + cobBean.proportion * 10 + "%"
            }
        } else if (baseBean is CurtainPercentBingShenBean) {
            val cpbBean = baseBean
            val nowState = cpbBean.state
            when (nowState) {
                0 -> curtainState = Tool_Utlis.getResString(R.string.o_open)
                1 -> curtainState = Tool_Utlis.getResString(R.string.o_close_he)
                // This bean's proportion is shown as-is, without scaling. For example, 45 is shown
                // as 45%.
                3 -> curtainState = Tool_Utlis.getResString(R.string.o_curtain_open_and_close_ratio) + ":" + cpbBean.proportion + "%"
            }
        }
        return curtainState
    }

    /**
     * Produces open or close from isOn of a TimerPlugOrdinaryBean. Other classes yield an empty
     * string.
     */
    private fun getTimerPlugState(baseBean: BaseBean): String {
        var powerState = ""
        if (baseBean is TimerPlugOrdinaryBean) {
            val coBean = baseBean
            powerState = if (coBean.isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        }
        return powerState
    }

    /**
     * Both water-heater bean classes expose isOnState and map it the same way. Any other class
     * under code 23 yields an empty string.
     */
    private fun getHeaterState(baseBean: BaseBean): String {
        var powerState = ""
        if (baseBean is WaterHeaterOrdinaryBean) {
            val coBean = baseBean
            powerState = if (coBean.isOnState) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val coBean = baseBean
            powerState = if (coBean.isOnState) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        }
        return powerState
    }

    /**
     * Produces open or close from isOn of a FloorHeatOrdinaryBean. Other classes yield an empty
     * string.
     */
    private fun getFloorHeatState(baseBean: BaseBean): String {
        var powerState = ""
        if (baseBean is FloorHeatOrdinaryBean) {
            val coBean = baseBean
            powerState = if (coBean.isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)
        }
        return powerState
    }

    /**
     * Maps the robot's codeType to a text: 82 is auto clean, 85 is auto recharge and 84 is edge
     * clean. Any other code, or a non-robot bean, returns empty.
     */
    private fun getSweepFloorState(baseBean: BaseBean): String {
        var sfState = ""
        if (baseBean is RobotIcvacuumBean) {
            val robotBean = baseBean
            when (robotBean.codeType) {
                82 -> sfState = Tool_Utlis.getResString(R.string.o_sf_auto_clean)
                85 -> sfState = Tool_Utlis.getResString(R.string.o_sf_auto_recharge)
                84 -> sfState = Tool_Utlis.getResString(R.string.o_sf_edge_clean)
            }
        }
        return sfState
    }

    /**
     * Lists only the functions the bath heater reports as present. Each is* flag gates whether a
     * part appears, and its *State flag chooses open or close.
     */
    private fun getBathHeaterState(baseBean: BaseBean): String {
        val bhoState = StringBuffer()
        if (baseBean is BathHeaterOrdinaryBean) {
            val bhoBean = baseBean
            if (bhoBean.isWarmOne) {
                if (bhoBean.isWarmOneState) {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_warmone) + ":" + Tool_Utlis.getResString(R.string.o_open))
                } else {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_warmone) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
                // Every present part except the light is followed by four spaces. A heater without
                // a light therefore ends in trailing spaces.
                bhoState.append("    ")
            }
            if (bhoBean.isWarmTwo) {
                if (bhoBean.isWarmTwoState) {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_warmtwo) + ":" + Tool_Utlis.getResString(R.string.o_open))
                } else {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_warmtwo) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
                bhoState.append("    ")
            }
            if (bhoBean.isVentilation) {
                if (bhoBean.isVentilationState) {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_ventilation) + ":" + Tool_Utlis.getResString(R.string.o_open))
                } else {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_ventilation) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
                bhoState.append("    ")
            }
            if (bhoBean.isBlow) {
                if (bhoBean.isBlowState) {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_blow) + ":" + Tool_Utlis.getResString(R.string.o_open))
                } else {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_blow) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
                bhoState.append("    ")
            }
            // The light entry has no separator after it, because it is always the last part.
            if (bhoBean.isLight) {
                if (bhoBean.isLightState) {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_light) + ":" + Tool_Utlis.getResString(R.string.o_open))
                } else {
                    bhoState.append(Tool_Utlis.getResString(R.string.o_light) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
            }
        }
        return bhoState.toString()
    }

    /**
     * Builds a multi-part state for clothes airers. Each part is written as "name:open" or
     * "name:close" and followed by four spaces, so the result always ends with a separator.
     */
    private fun getAirerState(baseBean: BaseBean): String {
        val airState = StringBuffer()
        when (baseBean) {
            is AirerLBestBean -> {
                val lBestBean = baseBean
                // subtype 0 shows both bake-dry and wind-dry, subtypes 3 and 4 show only wind-dry,
                // and any other subtype shows neither. The light entry after this block is added
                // for every subtype.
                when (lBestBean.subtype) {
                    0 -> {
                        if (lBestBean.isBakedry) {
                            airState.append(Tool_Utlis.getResString(R.string.o_bakedry) + ":")
                            airState.append(Tool_Utlis.getResString(R.string.o_open))
                            airState.append("    ")
                        } else {
                            airState.append(Tool_Utlis.getResString(R.string.o_bakedry) + ":")
                            airState.append(Tool_Utlis.getResString(R.string.o_close))
                            airState.append("    ")
                        }
                        if (lBestBean.isWinddry) {
                            airState.append(Tool_Utlis.getResString(R.string.o_winddry) + ":")
                            airState.append(Tool_Utlis.getResString(R.string.o_open))
                            airState.append("    ")
                        } else {
                            airState.append(Tool_Utlis.getResString(R.string.o_winddry) + ":")
                            airState.append(Tool_Utlis.getResString(R.string.o_close))
                            airState.append("    ")
                        }
                    }
                    3, 4 -> if (lBestBean.isWinddry) {
                        airState.append(Tool_Utlis.getResString(R.string.o_winddry) + ":")
                        airState.append(Tool_Utlis.getResString(R.string.o_open))
                        airState.append("    ")
                    } else {
                        airState.append(Tool_Utlis.getResString(R.string.o_winddry) + ":")
                        airState.append(Tool_Utlis.getResString(R.string.o_close))
                        airState.append("    ")
                    }
                }//LBest
                if (lBestBean.isLight) {
                    airState.append(Tool_Utlis.getResString(R.string.o_light) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_open))
                    airState.append("    ")
                } else {
                    airState.append(Tool_Utlis.getResString(R.string.o_light) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_close))
                    airState.append("    ")
                }
            }
            is AirerJuDoctorBean -> {
                // This airer always lists bake-dry, wind-dry and light, with no subtype check.
                val djBean = baseBean
                if (djBean.isBakedry) {
                    airState.append(Tool_Utlis.getResString(R.string.o_bakedry) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_open))
                    airState.append("    ")
                } else {
                    airState.append(Tool_Utlis.getResString(R.string.o_bakedry) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_close))
                    airState.append("    ")
                }
                if (djBean.isWinddry) {
                    airState.append(Tool_Utlis.getResString(R.string.o_winddry) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_open))
                    airState.append("    ")
                } else {
                    airState.append(Tool_Utlis.getResString(R.string.o_winddry) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_close))
                    airState.append("    ")
                }
                if (djBean.isLight) {
                    airState.append(Tool_Utlis.getResString(R.string.o_light) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_open))
                    airState.append("    ")
                } else {
                    airState.append(Tool_Utlis.getResString(R.string.o_light) + ":")
                    airState.append(Tool_Utlis.getResString(R.string.o_close))
                    airState.append("    ")
                }
            }
        }
        return airState.toString()
    }

    /**
     * 获取中央空调的状态
     * @param baseBean
     * @return
     */
    private fun getAirCenterState(baseBean: BaseBean): String {
        // Any bean outside BaseAirCentralBean gives an empty string. Subclasses other than
        // AirCentralZHBean only get the open or closed word.
        var centralState = StringBuffer()
        if (baseBean is BaseAirCentralBean) {
            if (baseBean.isOn) {
                if (baseBean is AirCentralZHBean) {// normal is zonghe
                    val zhbBean = baseBean
                    centralState.append(Tool_Utlis.getResString(R.string.o_open))
                    centralState.append(Tool_Utlis.singleFontSpace())
                    // An airFlag of 0xff means all units. Any other value is shown as group-unit:
                    // airFlag / 16 + 1, then a dash, then airFlag % 16. For example, airFlag 35
                    // gives 35/16+1 = 3 and 35%16 = 3, which is shown as "3-3".
                    centralState.append(Tool_Utlis.getResString(R.string.o_air_device_switch) + ":" + if (zhbBean.airFlag == 0xff) Tool_Utlis.getResString(R.string.o_all) else "${zhbBean.airFlag / 16 + 1}-${zhbBean.airFlag % 16}")
                    centralState.append(Tool_Utlis.singleFontSpace())
                    // The temperature is written without a unit suffix, unlike the split
                    // air-conditioner text.
                    centralState.append(Tool_Utlis.getResString(R.string.o_temp) + ":" + zhbBean.temp)
                    centralState.append(Tool_Utlis.singleFontSpace())
                    // There is no auto entry here, so mode 0 or any unknown mode leaves the value
                    // after the colon empty.
                    centralState.append(Tool_Utlis.getResString(R.string.o_model) + ":" + (when (zhbBean.mode) {
                        1 -> //制冷
                            Tool_Utlis.getResString(R.string.o_cold)
                        2 -> //除湿
                            Tool_Utlis.getResString(R.string.o_arefaction)
                        3 -> //送风
                            Tool_Utlis.getResString(R.string.o_airsupply)
                        4 -> //制热
                            Tool_Utlis.getResString(R.string.o_heat)
                        else -> ""
                    }))

                    centralState.append(Tool_Utlis.singleFontSpace())
                    // Speed 1 to 3 maps to low, middle and high. Any other speed, including 0,
                    // leaves the value empty.
                    centralState.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + (when (zhbBean.speed) {
                        1 -> Tool_Utlis.getResString(R.string.o_low)
                        2 -> Tool_Utlis.getResString(R.string.o_middle)
                        3 -> Tool_Utlis.getResString(R.string.o_high)
                        else -> ""
                    }))
                } else
                    centralState.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                centralState.append(Tool_Utlis.getResString(R.string.o_close))
            }
        }
        return centralState.toString()
    }

    /**
     * 获取空气温度湿度颗粒物等的状态值
     * @param baseBean
     * @return
     */
    private fun getAirDPState(baseBean: BaseBean): String {
        // This local shadows the object's state field. The field is updated only by stateRefresh
        // assigning this method's result.
        var state = ""
        if (baseBean is AirDetetorBean) {
            // The detector shows only its temperature, with no on/off word.
            state = Tool_Utlis.getResString(R.string.o_temp) + "  " + baseBean.temp + "°C"
        } else if (baseBean is AirPurifierBean) {
            if (baseBean.isON) {
                // The purifier shows roomTemp only when it is on. When off, it shows just the
                // closed word.
                state = Tool_Utlis.getResString(R.string.o_open) + "  " + Tool_Utlis.getResString(R.string.o_temp) + "  " + baseBean.roomTemp + "°C"
            } else {
                state = Tool_Utlis.getResString(R.string.o_close)
            }
        } else if (baseBean is AirFreshBean) {
            if (baseBean.isOn) {
                val mode = baseBean.mode
                val speed = baseBean.speed
                var modeInfo = ""
                var speedInfo = ""
                // Mode 0 is air supply and 1 is side ventilation. Any other mode leaves the mode
                // value empty in the joined text.
                when (mode) {
                    0 -> //送风
                        modeInfo = Tool_Utlis.getResString(R.string.o_airsupply)
                    1 -> //侧通风
                        modeInfo = Tool_Utlis.getResString(R.string.o_airfresh_side_ventilation)
                }
                // This speed scale is reversed compared with the other formatters: 1 maps to high
                // and 3 maps to low. For example, speed 3 is shown as o_low.
                when (speed) {
                    1 -> //3档
                        speedInfo = Tool_Utlis.getResString(R.string.o_high)
                    2 -> //2档
                        speedInfo = Tool_Utlis.getResString(R.string.o_middle)
                    3 -> //1档
                        speedInfo = Tool_Utlis.getResString(R.string.o_low)
                }
                // Joins open, mode and fan speed with the single-font space from Tool_Utlis as the
                // separator.
                state = Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_model) + ":" + modeInfo + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + speedInfo
            } else {
                state = Tool_Utlis.getResString(R.string.o_close)
            }
        }
        return state
    }

    /**
     * 获取控制器的状态
     * @param baseBean
     * @return
     */
    private fun getControlGCorCBState(baseBean: BaseBean): String {
        // Handles two controller bean classes. Any other bean under code 43 gives an empty string.
        val state = StringBuffer()
        if (baseBean is ControlGCBean) {
            if (baseBean.isOn) {
                state.append(Tool_Utlis.getResString(R.string.o_open))
                state.append(Tool_Utlis.singleFontSpace())
                state.append(Tool_Utlis.getResString(R.string.o_timer_closure))
                state.append(":")
                // delayTime is split into whole minutes and the remaining seconds. For example,
                // 125 gives 125/60 = 2 minutes and 125%60 = 5 seconds.
                state.append(baseBean.delayTime / 60)
                state.append(Tool_Utlis.getResString(R.string.o_minute))
                state.append(baseBean.delayTime % 60)
                state.append(Tool_Utlis.getResString(R.string.o_second))
            } else {
                state.append(Tool_Utlis.getResString(R.string.o_close))
            }
        } else if (baseBean is SmartControllerBean) {
            // subtype 4 takes the light branch further down. Every other subtype is treated as a
            // keyed controller whose on state is functionCode "01".
            if (baseBean.subtype != 4) {//非智能灯泡
                if (baseBean.functionCode == "01") {
                    state.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_open))
                } else {
                    state.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
                state.append(Tool_Utlis.singleFontSpace())//分割符

                // The control and sub-control names are read from keys saved per serial number.
                // The names are added only when exactly 16 controls come back, and then the list
                // is indexed directly by baseBean.control.
                val controls = PriroliaDBOperation.getInstance().querySmartControllerKey(baseBean.sn)
                if (controls != null && controls.size == 16) {
                    val c = controls[baseBean.control]
                    val controlName = c.control_name
                    state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control) + ":")
                    if (!TextUtils.isEmpty(controlName)) {
                        state.append(controlName)
                    } else {
                        // An unnamed control falls back to the label plus its 1-based index padded
                        // to two digits. For example, index 2 becomes "03".
                        val cIndex = String.format("%02d", c.index + 1)
                        state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control) + cIndex)
                    }
                    state.append(Tool_Utlis.singleFontSpace())//分割符
                    state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + ":")
                    // A subControl of 0 means every sub-control. Otherwise the loop appends the
                    // entries whose index equals subControl, and appends nothing after the label
                    // if none match.
                    if (baseBean.subControl == 0) {
                        state.append(Tool_Utlis.getResString(R.string.o_all))
                    } else for (sub in c.subs) {
                        val subName = sub.sub_control_name
                        if (!TextUtils.isEmpty(subName)) {
                            if (sub.index == baseBean.subControl) {
                                state.append(subName)
                            }
                        } else {
                            if (sub.index == baseBean.subControl) {
                                // An unnamed sub-control shows the label followed by its raw
                                // index, without padding or a +1 shift, unlike the control
                                // fallback.
                                state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + sub.index)
                            }
                        }
                    }
                }
            } else {
                //智能灯泡
                if (baseBean.functionCode == "08") {
                    // For subtype 4, only functionCode "08" counts as on. Control, sub-control and
                    // brightness are shown only in that case.
                    state.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_open))
                    state.append(Tool_Utlis.singleFontSpace())//分割符
                    //大路
                    val control = Tool_Utlis.getResString(R.string.o_smartcontroller_control) + DecimalFormat("00").format((baseBean.control + 1).toLong())
                    state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control) + ":" + control)
                    state.append(Tool_Utlis.singleFontSpace())//分割符
                    //小路
                    val sub = if (baseBean.subControl == 0) Tool_Utlis.getResString(R.string.o_all) else Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + DecimalFormat("00").format(baseBean.subControl.toLong())
                    state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + ":" + sub)
                    state.append(Tool_Utlis.singleFontSpace())//分割符
                    //亮度
                    //计算亮度
                    val brightness1 = baseBean.yellowLight + baseBean.whiteLight
                    var brightness2 = brightness1.toFloat() / 255
                    if (brightness2 > 1.0) {
                        brightness2 = 1.0f
                    }
                    // The ratio is bucketed into four steps: below 0.525 gives 25, below 0.725
                    // gives 50, below 0.9 gives 70, and up to 1 gives 100. For example, yellow 100
                    // plus white 80 is 180, and 180/255 ≈ 0.706 gives 50%. A negative sum matches
                    // no range and keeps the default 25.
                    var directBrightness = 25
                    if (brightness2>=0.0f&&brightness2<0.525){
                        directBrightness = 25
                    } else if (brightness2>=0.525&&brightness2<0.725){
                        directBrightness = 50
                    }else if (brightness2>=0.725&&brightness2<0.9){
                        directBrightness = 70
                    }else if (brightness2>=0.9&&brightness2<=1){
                        directBrightness = 100
                    }

                    state.append(Tool_Utlis.getResString(R.string.o_smartcontroller_direct_brightness) + ":" + directBrightness + "%")

                } else {
                    // Any functionCode other than "08" shows only the device-closed text.
                    state.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_close))
                }
            }
        }
        // Returns an empty string when the bean is neither controller class.
        return state.toString()
    }
}
