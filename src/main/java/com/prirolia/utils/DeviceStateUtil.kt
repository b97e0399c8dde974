/*
 * Turns a device bean into a DeviceStateBean summary for display: an online flag, a status text
 * built from localized strings, and whether a quick on/off toggle is offered (hasFast) along with
 * its current position (fastOn). stateRefresh is the only public entry point. It picks a private
 * builder from the bean's numeric type, and each builder checks the concrete bean class before
 * reading device fields. Nothing is shared between calls: every call builds a fresh
 * DeviceStateBean and text buffer, so results depend only on the bean passed in and the string
 * resources.
 */
package com.prirolia.utils

import com.prirolia.bean.DeviceStateBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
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

/**
 * Has no fields, so calls can be made in any order and each result stands alone.
 */
object DeviceStateUtil {

    /**
     * 获取设备状态
     *
     * @param baseBean 传入各设备bean基类
     * @return 查看设置bean DeviceStateBean
     */
    fun stateRefresh(baseBean: BaseBean): DeviceStateBean {
        // Several types share one builder: 5, 10 and 42 use the air builder, and 6 and 11 use the
        // RGB+CW builder. Types listed with getNo, and any type not listed, fall back to a summary
        // with empty text and no toggle. A new device type needs its own branch here, or it lands
        // in the else case.
        when (baseBean.type) {
            1, 2, 3 -> return getRoadState(baseBean) // on/off
            4 -> return getLightCState(baseBean) // on/off
            5 -> return getAirState(baseBean) // on/off tip temp
            6 -> return getLightRGBCWState(baseBean)
            9 -> return getLine(baseBean)
            10 -> return getAirState(baseBean)
            11 -> return getLightRGBCWState(baseBean)
            12 -> return getLightRGBCState(baseBean)
            13 -> return getLightCWState(baseBean)
            15 -> return getLightRGBState(baseBean)
            16 -> return getCurtainState(baseBean)
            18 -> return getAirDPState(baseBean)
            20 -> return getAirCenterState(baseBean)
            21 -> return getNo()
            22 -> return getNo()
            23 -> return getHeaterState(baseBean)
            24 -> return getLine(baseBean)
            25 -> return getLine(baseBean)
            26 -> return getNo()
            27 -> return getLine(baseBean)
            28 -> return getAirerState(baseBean)
            29 -> return getLine(baseBean)
            30 -> return getCurtainPercentState(baseBean)
            31 -> return getNo()
            32 -> return getLine(baseBean)
            33 -> return getNo()
            34 -> return getNo()
            35 -> return getTimerPlugState(baseBean)
            36 -> return getLine(baseBean)
            37 -> return getNo()
            38 -> return getNo()
            39 -> return getBathHeaterState(baseBean)
            40 -> return getSweepFloorState(baseBean)
            41 -> return getLine(baseBean)
            42 -> return getAirState(baseBean)
            43 -> return getControlGCorCBState(baseBean)
            44 -> return getNo()
            45 -> return getLine(baseBean)
            254 -> return getLine(baseBean)
            255 -> return getNo()
            else -> return getNo() // No state
        }
    }

    /**
     * No caller passes on, so it stays true: these devices always show as online, with blank text
     * and no quick toggle, whatever the bean reports.
     */
    private fun getNo(on: Boolean = true): DeviceStateBean {
        val stateBean = DeviceStateBean()
        stateBean.online = on
        stateBean.hasFast = false
        stateBean.state = ""
        return stateBean
    }

    /**
     * Text-only summary: the state is just the online or offline string, and no quick toggle is
     * offered.
     */
    private fun getLine(baseBean: BaseBean): DeviceStateBean {
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        stateBean.hasFast = false
        if (baseBean.isOnline)
            stateBean.state = Tool_Utlis.getResString(R.string.o_online)
        else
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
        return stateBean
    }

    /**
     * Builds the summary for relay-style devices (types 1 to 3). One channel gets a quick toggle,
     * while several channels get a per-channel listing without one.
     */
    private fun getRoadState(baseBean: BaseBean): DeviceStateBean {
        val sb = StringBuffer()
        // An unchecked cast: a bean with type 1, 2 or 3 must be a RoadBean, or this throws
        // ClassCastException before anything is built.
        baseBean as RoadBean
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            // A single channel is shown as plain open/close, and its state drives the quick
            // toggle. An empty power list fails this test and takes the multi-channel path, where
            // the loop adds nothing, so the state ends up as an empty string.
            if (baseBean.power.size == 1) {
                sb.append(if (baseBean.power[0].isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close))
                stateBean.fastOn = baseBean.power[0].isOn
                stateBean.hasFast = true
            } else {
                // fastOn is not set on this path, so it keeps whatever DeviceStateBean defaults
                // to.
                stateBean.hasFast = false
                var index = 0
                for (powerBean in baseBean.power) {
                    // The label comes from the channel's position, and index++ advances it for the
                    // next entry. For example, two channels, the first on and the second off,
                    // produce o_one + o_open + " " + o_two + o_close + " ". Channels from the
                    // ninth onward use the o_open string as their label.
                    when (index++) {
                        0 -> sb.append(Tool_Utlis.getResString(R.string.o_one))
                        1 -> sb.append(Tool_Utlis.getResString(R.string.o_two))
                        2 -> sb.append(Tool_Utlis.getResString(R.string.o_three))
                        3 -> sb.append(Tool_Utlis.getResString(R.string.o_four))
                        4 -> sb.append(Tool_Utlis.getResString(R.string.o_five))
                        5 -> sb.append(Tool_Utlis.getResString(R.string.o_six))
                        6 -> sb.append(Tool_Utlis.getResString(R.string.o_seven))
                        7 -> sb.append(Tool_Utlis.getResString(R.string.o_eight))
                        else -> sb.append(Tool_Utlis.getResString(R.string.o_open))
                    }

                    // A plain space follows every channel, including the last, so multi-channel
                    // text always ends with a space.
                    sb.append((if (powerBean.isOn) Tool_Utlis.getResString(R.string.o_open) else Tool_Utlis.getResString(R.string.o_close)) + " ")
                }
            }
            stateBean.state = sb.toString()
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Shared by types 5, 10 and 42. The three supported bean classes produce the same text and
     * toggle; any other class yields empty text with no toggle.
     */
    private fun getAirState(baseBean: BaseBean): DeviceStateBean {
        val sb = StringBuffer()
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            // When on, the text is open, a font space, then the temperature. For example, temp 26
            // gives o_open + space + o_temp + ":26°C". When off, only the close string is shown.
            if (baseBean is AirABean) {
                if (baseBean.isOn)
                    sb.append(Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace()
                            + Tool_Utlis.getResString(R.string.o_temp) + ":" + baseBean.temp + "°C")
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_close))
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            } else if (baseBean is Air5Bean) {
                if (baseBean.isOn)
                    sb.append(Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace()
                            + Tool_Utlis.getResString(R.string.o_temp) + ":" + baseBean.temp + "°C")
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_close))
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            } else if (baseBean is Air2ABean) {
                if (baseBean.isOn)
                    sb.append(Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace()
                            + Tool_Utlis.getResString(R.string.o_temp) + ":" + baseBean.temp + "°C")
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_close))
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            } else {
                // The empty state set here is overwritten below by the buffer, which is also empty
                // on this path, so the result is the same.
                stateBean.hasFast = false
                stateBean.state = ""
            }
            stateBean.state = sb.toString()
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean

    }

    /**
     * Type 4 summary. It reads isON (capital N), unlike the other lights.
     */
    private fun getLightCState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            // If the bean is not a LightCBean, the text is empty, and hasFast and fastOn keep
            // DeviceStateBean's defaults because neither is assigned.
            if (baseBean is LightCBean) {
                if (baseBean.isON)
                    `val` = Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                stateBean.fastOn = baseBean.isON
                stateBean.hasFast = true
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 15 summary: plain open/close with a quick toggle, built the same way as the C-light
     * path.
     */
    private fun getLightRGBState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is LightRGBBean) {
                if (baseBean.isOn)
                    `val` = Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 13 summary: plain open/close with a quick toggle.
     */
    private fun getLightCWState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is LightCWBean) {
                if (baseBean.isOn)
                    `val` = Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 12 summary. hasFast is forced to false up front, so these lights never get a quick
     * toggle, and fastOn is never set.
     */
    private fun getLightRGBCState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        stateBean.hasFast = false
        if (baseBean.isOnline) {
            if (baseBean is LightRGBCBean) {
                // The RGB channel takes precedence. If isRGBON is true, the text reports RGB open
                // and C closed without checking isCON. Only when RGB is off is isCON consulted,
                // and with both off the text collapses to the single close string.
                if (baseBean.isRGBON)
                    `val` = Tool_Utlis.getResString(R.string.o_rgb) + ":" + Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_c) + ":" + Tool_Utlis.getResString(R.string.o_close)
                else if (baseBean.isCON)
                    `val` = Tool_Utlis.getResString(R.string.o_rgb) + ":" + Tool_Utlis.getResString(R.string.o_close) + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_c) + ":" + Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
        }
        return stateBean
    }

    /**
     * Type 6 and 11 summary. It mirrors the RGB+C builder but reports the CW channel, and it also
     * never offers a quick toggle.
     */
    private fun getLightRGBCWState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        stateBean.hasFast = false
        if (baseBean.isOnline) {
            if (baseBean is LightRGBCWBean) {
                // Precedence matches the RGB+C case: RGB on wins, then CW on, and otherwise a bare
                // close string.
                if (baseBean.isRGBON)
                    `val` = Tool_Utlis.getResString(R.string.o_rgb) + ":" + Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_cw) + ":" + Tool_Utlis.getResString(R.string.o_close)
                else if (baseBean.isCWON)
                    `val` = Tool_Utlis.getResString(R.string.o_rgb) + ":" + Tool_Utlis.getResString(R.string.o_close) + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_cw) + ":" + Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
        }
        return stateBean
    }

    /**
     * Type 16 summary. The status comes from the position of on flags in the power list, and
     * subtype 2 is shown without a quick toggle.
     */
    private fun getCurtainState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is CurtainOrdinaryBean) {
                // Any subtype other than 2 gets a quick toggle, but only when the power list has
                // exactly 2 or 3 entries. With other sizes, the text stays empty and hasFast and
                // fastOn are left at their defaults.
                if (baseBean.subtype != 2)
                {
                    if (baseBean.power.size == 2) {
                        // Two-entry layout: it counts as open only when the first entry is on and
                        // the second is off. Both on, or the first off, shows the close string
                        // with the toggle off.
                        if (baseBean.power[0].isOn) {

                            if (!baseBean.power[1].isOn) {
                                `val` = Tool_Utlis.getResString(R.string.o_open)
                                stateBean.fastOn = true
                            } else {
                                `val` = Tool_Utlis.getResString(R.string.o_close_he)
                                stateBean.fastOn = false
                            }
                        } else {
                            `val` = Tool_Utlis.getResString(R.string.o_close_he)
                            stateBean.fastOn = false
                        }
                        stateBean.hasFast = true
                    } else if (baseBean.power.size == 3) {
                        // Three-entry layout, checked in order: first on means open, else second
                        // on means close, else stop. The toggle mirrors only the first entry, so a
                        // stopped curtain shows as off.
                        `val` = if (baseBean.power[0].isOn) {
                            Tool_Utlis.getResString(R.string.o_open)
                        } else if (baseBean.power[1].isOn) {
                            Tool_Utlis.getResString(R.string.o_close_he)
                        } else {
                            Tool_Utlis.getResString(R.string.o_stop)
                        }
                        stateBean.fastOn = baseBean.power[0].isOn
                        stateBean.hasFast = true

                    }
                } else { // subtype 2: state only, no quick switch
                    // Uses the same three-entry reading, but any other list size leaves the text
                    // empty.
                    stateBean.hasFast = false
                    if (baseBean.power.size == 3) {
                        `val` = if (baseBean.power[0].isOn) {
                            Tool_Utlis.getResString(R.string.o_open)
                        } else if (baseBean.power[1].isOn) {
                            Tool_Utlis.getResString(R.string.o_close_he)
                        } else {
                            Tool_Utlis.getResString(R.string.o_stop)
                        }
                    }

                }
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 30 summary. The two supported bean classes share state codes 0 to 3 but scale the ratio
     * differently.
     */
    private fun getCurtainPercentState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is CurtainPercentBean) {
                // Codes 0, 1 and 2 map to open, close and stop. Code 3 shows the ratio, and this
                // class's proportion is multiplied by 10, so proportion 7 reads 70%. Any other
                // code leaves the text empty but still enables the toggle.
                when (baseBean.state) {
                    0 -> `val` = Tool_Utlis.getResString(R.string.o_open)
                    1 -> `val` = Tool_Utlis.getResString(R.string.o_close_he)
                    2 -> `val` = Tool_Utlis.getResString(R.string.o_stop)
                    3 -> `val` = Tool_Utlis.getResString(R.string.o_curtain_open_and_close_ratio) + ":" + baseBean.proportion * 10 + "%"
                    else -> {
                    }
                }
                stateBean.hasFast = true
                // The toggle counts as on only for state 0, so a curtain showing a ratio or stop
                // reads as off.
                stateBean.fastOn = baseBean.state == 0
            } else if (baseBean is CurtainPercentBingShenBean) {
                when (baseBean.state) {
                    0 -> `val` = Tool_Utlis.getResString(R.string.o_open)
                    1 -> `val` = Tool_Utlis.getResString(R.string.o_close_he)
                    2 -> `val` = Tool_Utlis.getResString(R.string.o_stop)
                    // This class uses the proportion directly as a percentage, so 70 reads 70%.
                    3 -> `val` = Tool_Utlis.getResString(R.string.o_curtain_open_and_close_ratio) + ":" + baseBean.proportion + "%"
                    else -> {
                    }
                }
                stateBean.hasFast = true
                stateBean.fastOn = baseBean.state == 0
            } else {
                stateBean.hasFast = false
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 35 summary: open/close from isOn with a quick toggle. Other bean classes get empty text
     * with no toggle.
     */
    private fun getTimerPlugState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is TimerPlugOrdinaryBean) {
                if (baseBean.isOn)
                    `val` = Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            } else
                stateBean.hasFast = false
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 23 summary. Both water heater classes read isOnState the same way and offer a quick
     * toggle; other classes get empty text with no toggle.
     */
    private fun getHeaterState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is WaterHeaterOrdinaryBean) {
                if (baseBean.isOnState)
                    `val` = Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                stateBean.fastOn = baseBean.isOnState
                stateBean.hasFast = true
            } else if (baseBean is WaterHeaterEnhanceBean) {
                if (baseBean.isOnState)
                    `val` = Tool_Utlis.getResString(R.string.o_open)
                else
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                stateBean.fastOn = baseBean.isOnState
                stateBean.hasFast = true
            } else {
                stateBean.hasFast = false
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 40 summary. It never offers a quick toggle and shows only a mode name.
     */
    private fun getSweepFloorState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        stateBean.hasFast = false
        if (baseBean.isOnline) {
            if (baseBean is RobotIcvacuumBean) {
                // Codes 1 to 9 each map to one mode string. Every other value, including 0 or
                // negatives, shows the standby string. If the bean is not a RobotIcvacuumBean, the
                // text is empty.
                when (baseBean.state) {
                    1 -> `val` = Tool_Utlis.getResString(R.string.o_sf_auto_clean)
                    2 -> `val` = Tool_Utlis.getResString(R.string.o_sf_auto_core_clean)
                    3 -> `val` = Tool_Utlis.getResString(R.string.o_sf_remote_control_mode)
                    4 -> `val` = Tool_Utlis.getResString(R.string.o_sf_auto_recharge)
                    5 -> `val` = Tool_Utlis.getResString(R.string.o_sf_charging_mode)
                    6 -> `val` = Tool_Utlis.getResString(R.string.o_sf_sleep_mode)
                    7 -> `val` = Tool_Utlis.getResString(R.string.o_sf_errer_mode)
                    8 -> `val` = Tool_Utlis.getResString(R.string.o_sf_time_mode)
                    9 -> `val` = Tool_Utlis.getResString(R.string.o_sf_edge_clean)
                    else -> `val` = Tool_Utlis.getResString(R.string.o_sf_standby)
                }
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
        }
        return stateBean
    }

    /**
     * Type 39 summary. It lists five independent functions, each as label:open or label:close, and
     * never offers a quick toggle.
     */
    private fun getBathHeaterState(baseBean: BaseBean): DeviceStateBean {
        val sb = StringBuffer()
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        stateBean.hasFast = false
        if (baseBean.isOnline) {
            if (baseBean is BathHeaterOrdinaryBean) {
                if (baseBean.isWarmOneState)
                    sb.append(Tool_Utlis.getResString(R.string.o_warmone) + ":" + Tool_Utlis.getResString(R.string.o_open))
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_warmone) + ":" + Tool_Utlis.getResString(R.string.o_close))
                // The font space goes between entries only, so the text has no trailing separator.
                // For example, warm one on with everything else off gives o_warmone:o_open, then
                // four more label:o_close entries separated by spaces.
                sb.append(Tool_Utlis.singleFontSpace())
                if (baseBean.isWarmTwoState)
                    sb.append(Tool_Utlis.getResString(R.string.o_warmtwo) + ":" + Tool_Utlis.getResString(R.string.o_open))
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_warmtwo) + ":" + Tool_Utlis.getResString(R.string.o_close))
                sb.append(Tool_Utlis.singleFontSpace())
                if (baseBean.isVentilationState)
                    sb.append(Tool_Utlis.getResString(R.string.o_ventilation) + ":" + Tool_Utlis.getResString(R.string.o_open))
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_ventilation) + ":" + Tool_Utlis.getResString(R.string.o_close))
                sb.append(Tool_Utlis.singleFontSpace())
                if (baseBean.isBlowState)
                    sb.append(Tool_Utlis.getResString(R.string.o_blow) + ":" + Tool_Utlis.getResString(R.string.o_open))
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_blow) + ":" + Tool_Utlis.getResString(R.string.o_close))
                sb.append(Tool_Utlis.singleFontSpace())
                if (baseBean.isLightState)
                    sb.append(Tool_Utlis.getResString(R.string.o_light) + ":" + Tool_Utlis.getResString(R.string.o_open))
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_light) + ":" + Tool_Utlis.getResString(R.string.o_close))
            } else {
                stateBean.hasFast = false
            }
            stateBean.state = sb.toString()
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
        }
        return stateBean
    }

    /**
     * Type 28 summary. No quick toggle is ever offered, and only one bean class produces any text.
     */
    private fun getAirerState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        stateBean.hasFast = false
        if (baseBean.isOnline) {
            if (baseBean is AirerLBestBean) {
                // operate 3, 4 and 5 show rise, drop and stop. Any other value leaves the text
                // empty.
                when (baseBean.operate) {
                    3 -> `val` = Tool_Utlis.getResString(R.string.o_rise)
                    4 -> `val` = Tool_Utlis.getResString(R.string.o_drop)
                    5 -> `val` = Tool_Utlis.getResString(R.string.o_stop)
                    else -> {
                    }
                }
            } else if (baseBean is AirerJuDoctorBean) {
                // This class and any other class get empty text; the hasFast assignments only
                // repeat the false set above.
                stateBean.hasFast = false
            } else {
                stateBean.hasFast = false
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
        }
        return stateBean
    }

    /**
     * Type 20 summary. Any BaseAirCentralBean gets a quick toggle driven by isOn. Off shows only
     * the close string; on adds the temperature, and the AirCentralZHBean subclass adds more
     * detail.
     */
    private fun getAirCenterState(baseBean: BaseBean): DeviceStateBean {
        val sb = StringBuffer()
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            if (baseBean is BaseAirCentralBean) {
                if (baseBean.isOn) {
                    // The subclass check must come inside the BaseAirCentralBean branch so the
                    // richer ZH layout is tried first. Other central units fall through to the
                    // open-plus-temperature text.
                    if (baseBean is AirCentralZHBean) {
                        sb.append(Tool_Utlis.getResString(R.string.o_open))
                        sb.append(Tool_Utlis.singleFontSpace())
                        // An airFlag of 255 means all units. Otherwise the value is split into a
                        // group (divided by 16, plus 1) and a position (remainder mod 16). For
                        // example, airFlag 35 gives 35/16+1 = 3 and 35%16 = 3, so it reads "3-3".
                        sb.append(Tool_Utlis.getResString(R.string.o_air_device_switch) + ":" + if (baseBean.airFlag == 255) Tool_Utlis.getResString(R.string.o_all) else (baseBean.airFlag / 16 + 1).toString() + "-" + baseBean.airFlag % 16)
                        sb.append(Tool_Utlis.singleFontSpace())
                        sb.append(Tool_Utlis.getResString(R.string.o_temp) + ":"
                                + baseBean.temp + "°C")
                        sb.append(Tool_Utlis.singleFontSpace())
                        sb.append(Tool_Utlis.getResString(R.string.o_model) + ":")
                        // Modes 1 to 4 map to cold, dehumidify, air supply and heat. Any other
                        // value leaves the label followed by a bare colon.
                        when (baseBean.mode) {
                            1 -> sb.append(Tool_Utlis.getResString(R.string.o_cold))
                            2 -> sb.append(Tool_Utlis.getResString(R.string.o_arefaction))
                            3 -> sb.append(Tool_Utlis.getResString(R.string.o_airsupply))
                            4 -> sb.append(Tool_Utlis.getResString(R.string.o_heat))
                            else -> {
                            }
                        }
                        sb.append(Tool_Utlis.singleFontSpace())
                        sb.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":")
                        // Speeds 1 to 3 map to low, middle and high, in that order, unlike the
                        // fresh-air unit below. Unknown speeds leave the label with nothing after
                        // its colon.
                        when (baseBean.speed) {
                            1 -> sb.append(Tool_Utlis.getResString(R.string.o_low))
                            2 -> sb.append(Tool_Utlis.getResString(R.string.o_middle))
                            3 -> sb.append(Tool_Utlis.getResString(R.string.o_high))
                            else -> {
                            }
                        }
                    } else {
                        sb.append(Tool_Utlis.getResString(R.string.o_open))
                        sb.append(Tool_Utlis.singleFontSpace())
                        sb.append(Tool_Utlis.getResString(R.string.o_temp) + ":"
                                + baseBean.temp + "°C")
                    }

                } else
                    sb.append(Tool_Utlis.getResString(R.string.o_close))
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            } else
                stateBean.hasFast = false
            stateBean.state = sb.toString()
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 18 summary. It covers three bean classes with different layouts; any other class
     * returns the getNo result.
     */
    private fun getAirDPState(baseBean: BaseBean): DeviceStateBean {
        var `val` = ""
        val stateBean = DeviceStateBean()
        stateBean.online = baseBean.isOnline
        if (baseBean.isOnline) {
            // The detector shows only its temperature. It never assigns hasFast or fastOn, so both
            // keep DeviceStateBean's defaults.
            if (baseBean is AirDetetorBean) {
                `val` = Tool_Utlis.getResString(R.string.o_temp) + ":" + baseBean.getTemp() + "°C"
            } else if (baseBean is AirPurifierBean) {
                // When on, the purifier shows open plus the room temperature from getRoomTemp.
                // When off, it shows only close.
                if (baseBean.isON) {
                    `val` = Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace() + Tool_Utlis.getResString(R.string.o_temp) + ":" + baseBean.getRoomTemp() + "°C"
                } else {
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                }
                stateBean.fastOn = baseBean.isON
                stateBean.hasFast = true
            } else if (baseBean is AirFreshBean) {
                if (baseBean.isOn) {
                    var modelstr = ""
                    var speedstr = ""
                    // Mode 0 is air supply and 1 is side ventilation. Other modes leave the mode
                    // text empty.
                    when (baseBean.mode) {
                        0 -> modelstr = Tool_Utlis.getResString(R.string.o_airsupply)
                        1 -> modelstr = Tool_Utlis.getResString(R.string.o_airfresh_side_ventilation)
                        else -> {}
                    }
                    // Speed codes run in reverse compared with the central air unit: 3 is low, 2
                    // is middle and 1 is high. Other values leave the speed text empty.
                    when (baseBean.speed) {
                        3 -> speedstr = Tool_Utlis.getResString(R.string.o_low)
                        2 -> speedstr = Tool_Utlis.getResString(R.string.o_middle)
                        1 -> speedstr = Tool_Utlis.getResString(R.string.o_high)
                        else -> {}
                    }
                    var islockstr = ""
                    if (baseBean.isLock) {
                        islockstr = Tool_Utlis.getResString(R.string.o_airfresh_locked1)
                    } else {
                        islockstr = Tool_Utlis.getResString(R.string.o_airfresh_unlock1)
                    }
                    // Joins four parts with font spaces: open, model:mode, fanspeed:speed and
                    // locking:lock state.
                    `val` = Tool_Utlis.getResString(R.string.o_open) + Tool_Utlis.singleFontSpace() +
                            Tool_Utlis.getResString(R.string.o_model) + ":" + modelstr + Tool_Utlis.singleFontSpace() +
                            Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + speedstr + Tool_Utlis.singleFontSpace() +

                            Tool_Utlis.getResString(R.string.o_airfresh_locking) + ":" + islockstr
                } else {
                    `val` = Tool_Utlis.getResString(R.string.o_close)
                }
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
            } else {
                // Returns before the state is set, so an unrecognized class on an online device
                // gets getNo's result: online true, blank text and no toggle.
                return getNo()
            }
            stateBean.state = `val`
        } else {
            stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
            stateBean.hasFast = false
        }
        return stateBean
    }

    /**
     * Type 43 summary. ControlGCBean gets open/close with a quick toggle, SmartControllerBean gets
     * online/offline text only, and any other class gets getNo.
     */
    private fun getControlGCorCBState(baseBean: BaseBean): DeviceStateBean {
        val sb = StringBuffer()
        if (baseBean is ControlGCBean) {
            val stateBean = DeviceStateBean()
            stateBean.online = baseBean.isOnline
            stateBean.hasFast = false
            // An offline ControlGCBean returns with hasFast false. An online one flips hasFast to
            // true, with fastOn following isOn.
            if (baseBean.isOnline) {
                if (baseBean.isOn)
                    sb.append(Tool_Utlis.getResString(R.string.o_open))
                else
                    sb.append(Tool_Utlis.getResString(R.string.o_close))
                stateBean.state = sb.toString()
                stateBean.fastOn = baseBean.isOn
                stateBean.hasFast = true
                return stateBean
            } else {
                stateBean.state = Tool_Utlis.getResString(R.string.o_offine)
                return stateBean
            }
        } else if (baseBean is SmartControllerBean) {
            return getLine(baseBean)
        } else {
            // An unexpected bean class for type 43 is reported as online with blank text, whatever
            // its isOnline value.
            return getNo()
        }
    }
}
