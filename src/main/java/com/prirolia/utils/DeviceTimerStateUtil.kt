/*
 * Turns a device bean into a short localized status text built from resource strings, such as a
 * device label, a colon and an open or close word. state() picks a private formatter from the
 * bean's numeric type. Each formatter reads that device family's flags and settings and appends
 * label:value pairs to a StringBuffer, separated by four spaces or by
 * Tool_Utlis.singleFontSpace(). The road and multi-key controller formatters also query
 * PriroliaDBOperation for way counts, way names or key lists. An unknown type, or a bean whose
 * class does not match its type, usually yields an empty string; the only stored state is the last
 * result, which each call resets.
 */
package com.prirolia.utils

import android.text.TextUtils
import com.prirolia.bean.RoadNameBean
import com.prirolia.bean.SmartControllerControlBean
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
 * Has no constructor arguments or configuration, so one instance can format any number of beans in
 * turn; each call to state() replaces the result stored by the one before it.
 */
class DeviceTimerStateUtil {
    /**
     * Holds the text built by the most recent state() call, which is also what that call returns.
     */
    private var state = ""

    /**
     * Chooses a formatter by baseBean.type and returns its text. Any type not listed in the
     * branches, for example 7 or 99, matches the empty else branch, so the "" from the reset above
     * is returned.
     */
    fun state(baseBean: BaseBean): String {
        // Cleared first so that an unmatched type does not return the text left over from an
        // earlier call.
        state = ""
        when (baseBean.type) {
            // Types 1, 2 and 3 all go to getRoadState, which casts with as, so a bean of these
            // types that is not a RoadBean throws ClassCastException instead of returning "".
            1, 2, 3 -> {
                state = getRoadState(baseBean)
            }
            4 -> {
                state = getLightCState(baseBean)
            }
            // Types 6 and 11 share one formatter, which only produces text when the bean is a
            // LightRGBCWBean.
            6, 11 -> {
                state = getLightRGBCWState(baseBean)
            }
            12 -> {
                state = getLightRGBCState(baseBean)
            }
            13 -> {
                state = getLightCWState(baseBean)
            }
            15 -> {
                state = getLightRGBState(baseBean)
            }
            16 -> {
                state = getCurtainState(baseBean)
            }
            20 -> {
                state = getAirCenterState(baseBean)
            }
            23 -> {
                state = getHeaterState(baseBean)
            }
            30 -> {
                state = getCurtainPercentState(baseBean)
            }
            35 -> {
                state = getTimerPlugState(baseBean)
            }
            36 -> {
                state = getFloorHeatState(baseBean)
            }
            // Types 5, 10 and 42 share getAirState, which branches on the type again and casts to
            // a different air-conditioner bean class for each.
            5, 10, 42 -> {
                state = getAirState(baseBean)
            }
            18 -> {
                state = getAirDPState(baseBean)
            }
            39 -> {
                state = getBathHeaterState(baseBean)
            }
            43 -> {
                state = getCntrolGCorCBState(baseBean)
            }
            40 -> {
                state = getSweepFloorState(baseBean)
            }
            else -> {
            }
        }
        // The result is read from the field, so every branch must assign state or leave the reset
        // value in place.
        return state
    }


    /**
     * The text depends on how many ways the database records for this serial number. With exactly
     * one way it is a single device:open or device:close pair. With any other count, one
     * label:state entry is written per power entry, and each entry, the last included, ends in
     * four spaces.
     */
    private fun getRoadState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        // Unchecked cast: the dispatcher only sends types 1–3 here, and a mismatched class throws
        // at this line.
        val roadBean = baseBean as RoadBean
        // The way count comes from the database, not from roadBean.power.size, so the two can
        // differ; the single-way branch reads only power[0].
        val total = PriroliaDBOperation.getInstance().queryRoadTatol(roadBean.sn)
        if (total == 1) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":")
            if (roadBean.power[0].isOn) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
            }
        } else {
            // Every power entry is written in list order; an empty list produces an empty string.
            val listPower = roadBean.power
            for (powerBean in listPower) {
                val temp = StringBuffer()
                // An entry without a name takes its label from the stored road names, and that
                // label is followed directly by the colon without the road suffix.
                if (TextUtils.isEmpty(powerBean?.name)) {
                    // The name table is queried again for each unnamed entry; the rows are only
                    // read and matched by way.
                    val listName: ArrayList<RoadNameBean> = PriroliaDBOperation.getInstance().queryRoadName(roadBean.sn)
                    for (roadNameBean in listName) {
                        // A row matches when its way, parsed as an Int, equals the entry's way.
                        // The name is copied onto the bean itself, so it stays set for later calls
                        // that use the same bean. If several rows match, the last one wins; if
                        // none match, the name stays as it was.
                        if (powerBean!!.way == roadNameBean.way!!.toInt()) {
                            powerBean.name = roadNameBean.name
                        }
                    }
                    temp.append(powerBean?.name)
                    temp.append(":")
                } else {
                    // An entry that already has a name is labelled by its way number instead. Ways
                    // 0 to 6 map to the ordinal strings one to seven, and any other way, including
                    // negatives or 8 and above, maps to o_eight. The o_road suffix and a colon are
                    // then added.
                    when (powerBean!!.way) {
                        0 -> temp.append(Tool_Utlis.getResString(R.string.o_one))
                        1 -> temp.append(Tool_Utlis.getResString(R.string.o_two))
                        2 -> temp.append(Tool_Utlis.getResString(R.string.o_three))
                        3 -> temp.append(Tool_Utlis.getResString(R.string.o_four))
                        4 -> temp.append(Tool_Utlis.getResString(R.string.o_five))
                        5 -> temp.append(Tool_Utlis.getResString(R.string.o_six))
                        6 -> temp.append(Tool_Utlis.getResString(R.string.o_seven))
                        else -> temp.append(Tool_Utlis.getResString(R.string.o_eight))
                    }
                    temp.append(Tool_Utlis.getResString(R.string.o_road) + ":")
                }
                // The on/off word is appended the same way for both labelling paths.
                if (powerBean.isOn) {
                    temp.append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    temp.append(Tool_Utlis.getResString(R.string.o_close))
                }
                temp.append("    ")
                stringBuffer.append(temp.toString())
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Reads isON, the capital-N flag of LightCBean, and returns "" for any other class.
     */
    private fun getLightCState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is LightCBean) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":")
            if (baseBean.isON) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
            }
        }
        return stringBuffer.toString()

    }

    /**
     * Only one channel is reported as open. RGB is checked first, so a bean with both isRGBON and
     * isCWON set reads rgb:open, then four spaces, then cw:close.
     */
    private fun getLightRGBCWState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is LightRGBCWBean && baseBean.isRGBON) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_rgb)).append(":").append(Tool_Utlis.getResString(R.string.o_open))
            stringBuffer.append("    ")
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_cw)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
        } else if (baseBean is LightRGBCWBean && baseBean.isCWON) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_rgb)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
            stringBuffer.append("    ")
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_cw)).append(":").append(Tool_Utlis.getResString(R.string.o_open))
        } else if (baseBean is LightRGBCWBean) {
            // Neither channel is on, so a single device:close pair is written instead of two
            // channel entries.
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
        }
        return stringBuffer.toString()
    }

    /**
     * Follows the same precedence as getLightRGBCWState, with the C channel in place of CW: RGB
     * wins when both flags are set, and device:close is written when neither is.
     */
    private fun getLightRGBCState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is LightRGBCBean && baseBean.isRGBON) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_rgb)).append(":").append(Tool_Utlis.getResString(R.string.o_open))
            stringBuffer.append("    ")
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_c)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
        } else if (baseBean is LightRGBCBean && baseBean.isCON) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_rgb)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
            stringBuffer.append("    ")
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_c)).append(":").append(Tool_Utlis.getResString(R.string.o_open))
        } else if (baseBean is LightRGBCBean) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
        }
        return stringBuffer.toString()
    }


    /**
     * Appends the colon as a Char rather than a String; the output is the same device:open or
     * device:close pair.
     */
    private fun getLightCWState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is LightCWBean) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(':')
            if (baseBean.isOn) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
            }
        }
        return stringBuffer.toString()
    }


    private fun getLightRGBState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is LightRGBBean) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":")
            if (baseBean.isOn) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Needs at least two power entries; otherwise the result is "". Only the combination power[0]
     * on and power[1] off reads as open. Every other combination, including both on, reads as
     * o_close_he.
     */
    private fun getCurtainState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer("")
        if (baseBean is CurtainOrdinaryBean && baseBean.power.size >= 2) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
            if (baseBean.power[0].isOn) {
                if (!baseBean.power[1].isOn) {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_close_he))
                }
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close_he))
            }
        }
        return stringBuffer.toString()
    }


    /**
     * @param baseBean
     * @return 中央空调状态
     */
    private fun getAirCenterState(baseBean: BaseBean): String {
        // Any bean that is not a BaseAirCentralBean is reported as closed rather than empty, so
        // this method always yields at least the device pair.
        val stringBuffer = StringBuffer()
        val isOn: Boolean = if (baseBean is BaseAirCentralBean) baseBean.isOn
        else false
        stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(':')
        if (isOn) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
        } else {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
        }

        // Only the AirCentralZHBean subtype adds detail fields: air flag, temperature, mode and
        // fan speed, each preceded by singleFontSpace().
        if (baseBean is AirCentralZHBean) {
            stringBuffer.append(Tool_Utlis.singleFontSpace())
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_air_device_switch)).append(':')
            // An airFlag of 255 prints o_all. Otherwise the value is split into a high part,
            // airFlag / 16 + 1, and a low part, airFlag % 16. For example, airFlag 18 prints "2-2"
            // and airFlag 5 prints "1-5".
            stringBuffer.append(if (baseBean.getAirFlag() == 255) Tool_Utlis.getResString(R.string.o_all)
            else (baseBean.getAirFlag() / 16 + 1).toString() + "-" + (baseBean.getAirFlag() % 16).toString())
            stringBuffer.append(Tool_Utlis.singleFontSpace())
            // The temperature is appended exactly as stored, with no unit, unlike getAirState,
            // which adds °C.
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_temp) + ":" + baseBean.temp)
            stringBuffer.append(Tool_Utlis.singleFontSpace())

            stringBuffer.append(Tool_Utlis.getResString(R.string.o_model)).append(':')
            // Modes 1–4 map to cold, dehumidify, air supply and heat. Any other value leaves the
            // label followed by an empty value.
            stringBuffer.append(when (baseBean.mode) {
                1 -> Tool_Utlis.getResString(R.string.o_cold)
                2 -> Tool_Utlis.getResString(R.string.o_arefaction)
                3 -> Tool_Utlis.getResString(R.string.o_airsupply)
                4 -> Tool_Utlis.getResString(R.string.o_heat)
                else -> ""
            })
            stringBuffer.append(Tool_Utlis.singleFontSpace())

            stringBuffer.append(Tool_Utlis.getResString(R.string.o_fanspeed)).append(':')
            // Speeds 1, 2 and 3 read as low, middle and high here. getAirDPState maps the same
            // numbers in the reverse order for AirFreshBean.
            stringBuffer.append(when (baseBean.speed) {
                1 -> Tool_Utlis.getResString(R.string.o_low)
                2 -> Tool_Utlis.getResString(R.string.o_middle)
                3 -> Tool_Utlis.getResString(R.string.o_high)
                else -> ""
            })
        }
        return stringBuffer.toString()
    }

    private fun getHeaterState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        // Both water heater classes expose isOnState. A bean of neither class is shown as closed
        // rather than empty.
        val isOn: Boolean = if (baseBean is WaterHeaterOrdinaryBean) baseBean.isOnState
        else if (baseBean is WaterHeaterEnhanceBean) baseBean.isOnState
        else false
        stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":")
        if (isOn) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
        } else {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
        }
        return stringBuffer.toString()

    }

    /**
     * The text depends on state. For CurtainPercentBean, 0 is open, 1 is closed, 2 is stopped and
     * 3 shows the open ratio. Any other state value appends nothing, so the result is "".
     */
    private fun getCurtainPercentState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is CurtainPercentBean) {
            when (baseBean.state) {
                0 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_open))
                1 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_close_he))
                2 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_stop))
                // proportion is multiplied by 10 before the percent sign, so a proportion of 5
                // prints "50%".
                3 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_curtain_open_and_close_ratio) + ":")
                        .append((baseBean.proportion * 10)
                                .toString() + "%")
            }
        } else if (baseBean is CurtainPercentBingShenBean) {
            // CurtainPercentBingShenBean has no case for state 2, so a stop state gives "".
            when (baseBean.state) {
                0 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_open))
                1 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_close_he))
                // Unlike the other curtain class, proportion is printed as stored, so a proportion
                // of 5 prints "5%".
                3 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_curtain_open_and_close_ratio) + ":")
                        .append(baseBean.proportion
                                .toString() + "%")
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Single device:open or device:close pair; returns "" when the bean is not a
     * TimerPlugOrdinaryBean.
     */
    private fun getTimerPlugState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is TimerPlugOrdinaryBean) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":")
            if (baseBean.isOn) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Same single-pair pattern as the timer plug, for FloorHeatOrdinaryBean.
     */
    private fun getFloorHeatState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is FloorHeatOrdinaryBean) {
            stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":")
            if (baseBean.isOn) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_open))
            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_close))
            }

        }
        return stringBuffer.toString()
    }

    private fun getSweepFloorState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is RobotIcvacuumBean) {
            // Only codeType 82, 84 and 85 produce text, using the auto-clean, edge-clean and
            // auto-recharge strings; any other code, or another bean class, gives "".
            when (baseBean.codeType) {
                82 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_sf_auto_clean))
                84 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_sf_edge_clean))
                85 -> stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_sf_auto_recharge))
            }
        }
        return stringBuffer.toString()

    }

    /**
     * Lists only the features this bath heater reports having, in the fixed order warm one, warm
     * two, ventilation, blow, light. For example, isWarmOne with its state off plus isLight with
     * its state on gives "warmone:close    light:open". A bean with no features gives "".
     */
    private fun getBathHeaterState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if (baseBean is BathHeaterOrdinaryBean) {
            // The is-flag says the feature exists and the matching State flag says whether it is
            // on; a missing feature is skipped entirely.
            if (baseBean.isWarmOne) {
                if (baseBean.isWarmOneState) {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_warmone) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_warmone) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
                // Every feature except the last one, light, is followed by four spaces, so a
                // result that lacks light ends in a separator.
                stringBuffer.append("    ")
            }
            if (baseBean.isWarmTwo) {
                if (baseBean.isWarmTwoState) {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_warmtwo) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_warmtwo) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
                stringBuffer.append("    ")
            }
            if (baseBean.isVentilation) {
                if (baseBean.isVentilationState) {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_ventilation) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_ventilation) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
                stringBuffer.append("    ")
            }
            if (baseBean.isBlow) {
                if (baseBean.isBlowState) {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_blow) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_blow) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
                stringBuffer.append("    ")
            }
            // Light is the final entry and gets no trailing separator.
            if (baseBean.isLight) {
                if (baseBean.isLightState) {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_light) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_light) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
            }
        }
        return stringBuffer.toString()
    }

    //净化器 / 新风
    private fun getAirDPState(baseBean: BaseBean): String {
        // Covers three bean classes under type 18. An AirDetetorBean, or any other class, leaves
        // the buffer empty.
        val stringBuffer = StringBuffer()
        if (baseBean is AirPurifierBean){
            // A purifier that is on shows device, mode and child lock, separated by four spaces;
            // one that is off shows only device:close.
            if (baseBean.isON){
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)+":").append(Tool_Utlis.getResString(R.string.o_open))
                stringBuffer.append("    ")
                // windGear 8–11 map to low, mid, high and mute. Every other value, including 0, is
                // shown as auto.
                when (baseBean.windGear){
                    8->stringBuffer.append(Tool_Utlis.getResString(R.string.o_model)+":").append(Tool_Utlis.getResString(R.string.o_airpurifier_model_speed_low))
                    9->stringBuffer.append(Tool_Utlis.getResString(R.string.o_model)+":").append(Tool_Utlis.getResString(R.string.o_airpurifier_model_speed_mid))
                    10->stringBuffer.append(Tool_Utlis.getResString(R.string.o_model)+":").append(Tool_Utlis.getResString(R.string.o_airpurifier_model_speed_hight))
                    11->stringBuffer.append(Tool_Utlis.getResString(R.string.o_model)+":").append(Tool_Utlis.getResString(R.string.o_airpurifier_model_mute))
                    else->stringBuffer.append(Tool_Utlis.getResString(R.string.o_model)+":").append(Tool_Utlis.getResString(R.string.o_airpurifier_model_auto))
                }
                stringBuffer.append("    ")
                // The child-lock entry is only shown while the purifier is on.
                if (baseBean.isChildLock){
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_airpurifier_child_lock)+":").append(Tool_Utlis.getResString(R.string.o_open))
                }else{
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_airpurifier_child_lock)+":").append(Tool_Utlis.getResString(R.string.o_close))
                }
            }else{
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)+":").append(Tool_Utlis.getResString(R.string.o_close))

            }
        }else if (baseBean is AirFreshBean){
            if (baseBean.isOn){
                // Fresh-air mode 0 is air supply and 1 is side ventilation; other modes print an
                // empty value after the label.
                val mode=when (baseBean.mode){
                    0->Tool_Utlis.getResString(R.string.o_airsupply)
                    1->Tool_Utlis.getResString(R.string.o_airfresh_side_ventilation)
                    else->""
                }
                // Speed 1 is high and 3 is low for this class, the opposite order to the
                // central-air speeds.
                val speed=when (baseBean.speed){
                    1->Tool_Utlis.getResString(R.string.o_high)
                    2->Tool_Utlis.getResString(R.string.o_middle)
                    3->Tool_Utlis.getResString(R.string.o_low)
                    else->""
                }
                // Built as one concatenated string with singleFontSpace() separators, unlike the
                // purifier branch, which uses four spaces.
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)+":"+Tool_Utlis.getResString(R.string.o_open)+Tool_Utlis.singleFontSpace()
                +Tool_Utlis.getResString(R.string.o_model)+":"+mode+ Tool_Utlis.singleFontSpace()
                +Tool_Utlis.getResString(R.string.o_fanspeed)+":"+speed)
            }else{
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":")
                        .append(Tool_Utlis.getResString(R.string.o_close))
            }
        }
        else if (baseBean is AirDetetorBean){

        }
        return stringBuffer.toString()
    }

    /**
     * The locals start with defaults and are overwritten from the bean according to its type.
     * tempType records which type was read, so the swing section further down can choose how to
     * label panswingDirect.
     */
    private fun getAirState(baseBean: BaseBean): String {
        var isOn = false
        var temp = 25
        var model = 0
        var wind = 0
        var panswingDirect = 0
        var tempType = 5
        val title = StringBuffer()
        // Each branch casts with as, so a type-10 bean that is not an AirABean throws
        // ClassCastException.
        if (baseBean.type == 10) {
            baseBean as AirABean
            isOn = baseBean.isOn
            temp = baseBean.temp
            model = baseBean.mode
            wind = baseBean.speed
            // Swing is reported as 1 only when mdirect is positive and adirect is 0; every other
            // combination gives 0. For example, mdirect 2 with adirect 0 gives 1, and mdirect 2
            // with adirect 1 gives 0.
            panswingDirect = if (baseBean.mdirect>0&&baseBean.adirect==0){
                1
            }else {
                0
            }
            tempType = 10
        } else if (baseBean.type == 5) {
            baseBean as Air5Bean
            isOn = baseBean.isOn
            temp = baseBean.temp
            model = baseBean.mode
            wind = baseBean.speed
            panswingDirect = if (baseBean.mdirect>0&&baseBean.adirect==0){
                1
            }else {
                0
            }
            tempType = 5
        } else if (baseBean.type == 42) {
            // Type 42 fills the locals but returns straight after writing the device:open or
            // device:close pair, so temperature, mode, fan and swing are never shown for this
            // class.
            baseBean as Air2ABean
            isOn = baseBean.isOn
            temp = baseBean.temp
            model = baseBean.mode
            wind = baseBean.speed
            panswingDirect =baseBean.sweep
            tempType = 42

            if (isOn) {
                title.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_open))
            } else {
                title.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_close))
            }
            return title.toString()
        }
        // Types 5 and 10 continue here. When off, only device:close is written; when on,
        // temperature with °C, mode, fan speed and swing follow, each separated by four spaces.
        if (isOn) {
            title.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_open))
            title.append("    ")
            title.append(Tool_Utlis.getResString(R.string.o_temp) + ":" + temp + "°C")
            title.append("    ")
            // Model values outside 0–4 append nothing, but the four-space separators on either
            // side are still written, which leaves a wider gap.
            when (model) {
                0 -> title.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                1 -> title.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_cold))
                2 -> title.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_arefaction))
                3 -> title.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_airsupply))
                4 -> title.append(Tool_Utlis.getResString(R.string.o_model) + ":" + Tool_Utlis.getResString(R.string.o_heat))

            }
            title.append("    ")
            // Fan values 0–3 map to auto, low, middle and high; any other value appends nothing
            // between the separators.
            when (wind) {
                0 -> title.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                1 -> title.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_low))
                2 -> title.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_middle))
                3 -> title.append(Tool_Utlis.getResString(R.string.o_fanspeed) + ":" + Tool_Utlis.getResString(R.string.o_high))
            }
            title.append("    ")
            when (tempType) {
                5 -> {
                    // For type 5, a value of 1 reads as manual and anything else reads as auto.
                    if (panswingDirect==1){
                        title.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_manual))
                    }else {
                        title.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + Tool_Utlis.getResString(R.string.o_auto))
                    }
                }
                10 -> {
                    var resulatdata =""
                    // For type 10, panswingDirect was set above to either 0 or 1, so only the
                    // first two branches apply: 0 reads as auto and 1 as manual.
                    when (panswingDirect) {
                        //左右风 0 自动 1 手动
                        0 -> resulatdata = Tool_Utlis.getResString(R.string.o_auto)
                        1 -> resulatdata = Tool_Utlis.getResString(R.string.o_manual)
                        else -> Tool_Utlis.getResString(R.string.o_auto)
                    }
                    title.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + resulatdata)
                }
                42 -> {
                    var resulatdata = Tool_Utlis.getResString(R.string.o_auto)
                    when (panswingDirect) {
                        //上下风 0 自动 2 环绕 3 停止
                        0 -> resulatdata = Tool_Utlis.getResString(R.string.o_auto)
                        2 -> resulatdata = Tool_Utlis.getResString(R.string.o_around)
                        3 -> resulatdata = Tool_Utlis.getResString(R.string.o_stops)
                    }
                    title.append(Tool_Utlis.getResString(R.string.o_sweepwind) + ":" + resulatdata)
                }
            }
        } else {
            title.append(Tool_Utlis.getResString(R.string.o_device) + ":" + Tool_Utlis.getResString(R.string.o_close))
        }
        return title.toString()
    }

    /**
     * Handles type 43 for two bean classes: ControlGCBean, and SmartControllerBean with subtype 0,
     * 1, 3 or 4. Any other subtype, or any other class, returns "".
     */
    private fun getCntrolGCorCBState(baseBean: BaseBean): String {
        val stringBuffer = StringBuffer()
        if ((baseBean is ControlGCBean)) {
            // When on, the text shows device:open, then four spaces, then the timer-closure
            // countdown.
            if (baseBean.isOn) {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":").append(Tool_Utlis.getResString(R.string.o_open))
                stringBuffer.append("    ")
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_timer_closure)).append(":")
                val delayTime = baseBean.delayTime
                // delayTime is split into whole minutes and leftover seconds. For example, 125
                // gives 2 minutes and 5 seconds.
                val minute = delayTime / 60
                val miao = delayTime % 60

                // The minute part is omitted when it is 0, so 45 prints only 45 followed by the
                // seconds string, while seconds are always printed, even 0.
                if (minute > 0)
                    stringBuffer.append(minute.toString()).append(Tool_Utlis.getResString(R.string.o_minute))
                stringBuffer.append(miao.toString()).append(Tool_Utlis.getResString(R.string.o_second))

            } else {
                stringBuffer.append(Tool_Utlis.getResString(R.string.o_device)).append(":").append(Tool_Utlis.getResString(R.string.o_close))
            }
        } else if (baseBean is SmartControllerBean) {
            // Subtype 3 shows control key, sub-key, brightness and colour temperature when the
            // function code is "08", and device:close for any other code.
            if (baseBean.subtype == 3) {

                // functionCode is compared as a String, so "8" or "008" do not match "08".
                if (baseBean.functionCode == "08") {
                    var historyData = ""
                    //subkey
                    var controlKey = ""
                    //亮度
                    var brightness = 70

                    // control is zero-based and shown one-based with two digits: control 0 prints
                    // "01" and control 11 prints "12". The label string is already part of
                    // historyData.
                    historyData = Tool_Utlis.getResString(R.string.o_smartcontroller_control) + DecimalFormat("00").format(baseBean.control + 1)
                    // A subControl of 0 means every sub-key and prints o_all. Other values are
                    // printed as they are, padded to two digits, so 3 prints the sub-control label
                    // followed by "03".
                    if (baseBean.subControl == 0) {
                        //展示全选
                        controlKey = Tool_Utlis.getResString(R.string.o_all)
                    } else {
                        //展示subkey
                        controlKey = Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + DecimalFormat("00").format(baseBean.subControl)
                    }

                    // Brightness comes from the sum of yellow and white light over 255, capped at
                    // 1. For example, 90 + 90 = 180 gives about 0.706, which falls in the 70% band
                    // below. A sum above 255, such as 200 + 200, is capped to 1 and shows 100%.
                    var value = (baseBean.yellowLight + baseBean.whiteLight).toFloat() / 255
                    if (value > 1) {
                        value = 1f
                    }
                    // Subtype 3 bands: below 0.375 is 25%, below 0.6 is 50%, below 0.8 is 70% and
                    // up to 1 is 100%. The final else gives 25% for anything outside 0–1, such as
                    // a negative sum.
                    if (value >= 0 && value < 0.375) {
                        brightness = 25
                    } else if (value >= 0.375 && value < 0.6) {
                        brightness = 50
                    } else if (value >= 0.6 && value < 0.8) {
                        brightness = 70
                    } else if (value >= 0.8 && value <= 1) {
                        brightness = 100
                    } else {
                        brightness = 25
                    }

                    //色温
                    var maxbanxian = 0
                    var minbanxian = 0
                    // Yellow light's share of the total light picks the colour-temperature band.
                    // If both lights are 0 the ratio is NaN, every comparison below is false, and
                    // the else branch is taken.
                    var maxColorTemp = baseBean.yellowLight.toFloat() / (baseBean.yellowLight + baseBean.whiteLight)

                    // The bands are centred on quarters: below 0.125 gives max 100 and min 0; each
                    // further 0.25 shifts 25 points from max to min. For example, 100 yellow and
                    // 100 white gives 0.5, which is 50/50. 200 yellow and 20 white gives about
                    // 0.909, which is max 0 and min 100.
                    if (maxColorTemp >= 0 && maxColorTemp < 0.5 / 4) {
                        maxbanxian = 100
                        minbanxian = 0
                    } else if (maxColorTemp >= 0.5 / 4 && maxColorTemp < 1.5 / 4) {
                        maxbanxian = 75
                        minbanxian = 25
                    } else if (maxColorTemp >= 1.5 / 4 && maxColorTemp < 2.5 / 4) {
                        maxbanxian = 50
                        minbanxian = 50
                    } else if (maxColorTemp >= 2.5 / 4 && maxColorTemp < 3.5 / 4) {
                        maxbanxian = 25
                        minbanxian = 75
                    } else if (maxColorTemp >= 3.5 / 4 && maxColorTemp <= 1) {
                        maxbanxian = 0
                        minbanxian = 100
                    } else {
                        maxbanxian = 100
                        minbanxian = 0
                    }

                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    //控制路
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control) + ":" + historyData)
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    //子路
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + ":" + controlKey)
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    //亮度
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_direct_brightness) + ":" + brightness + "%")
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    // Printed as min-max, so the 0.909 example above reads "100-0".
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_colortemp) + ":" + minbanxian + "-" + maxbanxian)

                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
            } else if (baseBean.subtype == 4) {

                // Subtype 4 follows the subtype 3 layout but has no colour temperature and uses
                // higher brightness bands.
                if (baseBean.functionCode == "08") {
                    var historyData = ""
                    //subkey
                    var controlKey = ""
                    //亮度
                    var brightness = 70

                    historyData = Tool_Utlis.getResString(R.string.o_smartcontroller_control) + DecimalFormat("00").format(baseBean.control + 1)
                    if (baseBean.subControl == 0) {
                        //展示全选
                        controlKey = Tool_Utlis.getResString(R.string.o_all)
                    } else {
                        //展示subkey
                        controlKey = Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + DecimalFormat("00").format(baseBean.subControl)
                    }

                    var value = (baseBean.yellowLight + baseBean.whiteLight).toFloat() / 255
                    if (value > 1) {
                        value = 1f
                    }
                    // The bands are higher than for subtype 3: below 0.525 is 25%, below 0.725 is
                    // 50%, below 0.9 is 70% and up to 1 is 100%. The same 0.706 example therefore
                    // reads 50% here but 70% for subtype 3.
                    if (value >= 0 && value < 0.525) {
                        brightness = 25
                    } else if (value >= 0.525 && value < 0.725) {
                        brightness = 50
                    } else if (value >= 0.725 && value < 0.9) {
                        brightness = 70
                    } else if (value >= 0.9 && value <= 1) {
                        brightness = 100
                    } else {
                        brightness = 25
                    }

                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    //控制路
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control) + ":" + historyData)
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    //子路
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + ":" + controlKey)
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    //亮度
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_direct_brightness) + ":" + brightness + "%")

                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
            } else if (baseBean.subtype == 1 || baseBean.subtype == 0) {
                // For subtypes 0 and 1, function code "01" reads as open and any other code as
                // closed. A separator is then always appended, even when no key details follow.
                if (baseBean.functionCode == "01") {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":").append(Tool_Utlis.getResString(R.string.o_open))
                } else {
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_device) + ":").append(Tool_Utlis.getResString(R.string.o_close))
                }
                //多路开关
                stringBuffer.append(Tool_Utlis.singleFontSpace())
                // Key names come from the database by serial number. Key details are only added
                // when exactly 16 keys are returned; otherwise the text ends after the on/off pair
                // and its separator.
                var list: ArrayList<SmartControllerControlBean>? = PriroliaDBOperation.getInstance().querySmartControllerKey(baseBean.sn)
                if (list != null && list.size == 16) {
                    //16路
                    var baseBean1 = list!!.get(baseBean.control)
                    // The key is looked up by the bean's control value, used directly as an index
                    // into the 16-entry list.
                    var controlName = baseBean1.control_name
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control) + ":")
                    if (!TextUtils.isEmpty(controlName)) {
                        stringBuffer.append(controlName)
                    } else {
                        // An unnamed key is labelled from its own stored index, one-based and two
                        // digits, so index 4 prints "05".
                        stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_control)).append(String.format("%02d", baseBean1.index + 1))
                    }
                    stringBuffer.append(Tool_Utlis.singleFontSpace())
                    stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + ":")
                    // subControl is matched against each sub-key's index field, not against its
                    // list position.
                    var subSmartControllerList = baseBean1.subs
                    // A subControl of 0 prints o_all. Otherwise every sub-key whose index equals
                    // subControl is printed, by its name or by the label plus its index. If none
                    // match, nothing follows the sub-control label.
                    if (baseBean.getSubControl() == 0) {
                        stringBuffer.append(Tool_Utlis.getResString(R.string.o_all))
                    } else for (smartControllerSubControlBean in subSmartControllerList) {
                        var controlName = smartControllerSubControlBean.sub_control_name

                        if (!TextUtils.isEmpty(controlName)) {
                            // A sub-key is matched by comparing its index with subControl.
                            if (smartControllerSubControlBean.index == baseBean.getSubControl()) {
                                stringBuffer.append(controlName)
                            }
                        } else {
                            if (smartControllerSubControlBean.index == baseBean.getSubControl()) {
                                //子路
                                stringBuffer.append(Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control)).append(smartControllerSubControlBean.index)
                            }
                        }
                    }
                }
            }
        }
        // For a ControlGCBean or a SmartControllerBean the result always holds at least the device
        // pair; for other classes, or unlisted subtypes, it is "".
        return stringBuffer.toString()
    }

}
