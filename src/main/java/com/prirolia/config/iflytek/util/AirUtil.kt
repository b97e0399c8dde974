/*
 * Turns a recognized voice phrase into a state change on one air conditioner bean and hands the
 * changed bean to PublicControl. get casts the incoming BaseBean into one of seven lateinit
 * fields, chosen by its type and subtype codes. It then scans the phrase for keywords in a fixed
 * order and calls the result method that belongs to that field. Each result method writes isOn,
 * temp, mode and speed, taking any argument left out from the bean's current value, so a command
 * changes only what it names. Temperature words go through resultTemp and isAboveMaxTemp, which
 * turn Chinese or Arabic numerals from 5 to 35 into an Int and otherwise keep the current value.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.AirCentralCorondeBean
import com.prirolia.sdk.bean.device.AirCentralHotelBean
import com.prirolia.sdk.bean.device.AirCentralPanasonicBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.interf.PublicControl

/**
 * Holds one reference per bean class. Each field is assigned in get just before a result method
 * reads it. Reading a field for which get has never run throws
 * UninitializedPropertyAccessException. A field keeps the last bean of its kind across calls until
 * a later get replaces it.
 */
class AirUtil {
    /**
     * A cast never copies, so each field is the very object passed to get, and the writes in the
     * result methods change the caller's bean directly.
     */
    lateinit var airABean: AirABean

    lateinit var air5Bean: Air5Bean

    lateinit var air2ABean: Air2ABean

    lateinit var airCentralPanasonicBean: AirCentralPanasonicBean

    lateinit var airCentralCorondeBean: AirCentralCorondeBean

    lateinit var airCentralHotelBean: AirCentralHotelBean

    lateinit var airCentralZHBean: AirCentralZHBean

    /**
     * The getter builds a PublicControl on first read and stores it, so a read never yields null
     * and the ?. calls in the result methods always reach control. Assigning null only makes the
     * next read create a fresh instance.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    // Applies a spoken command to the given air conditioner; returns false if nothing matched
    fun get(content: String, base: BaseBean): Boolean {
        // Type codes 5, 10 and 42 each map to a single bean class, and 20 is split further by
        // subtype. Any other type code returns false here, before the phrase is examined. A cast
        // throws ClassCastException if a bean's type code does not agree with its runtime class.
        if (base.type == 5) {
            air5Bean = base as Air5Bean
        } else if (base.type == 10) {
            airABean = base as AirABean
        } else if (base.type == 20) {
            // Subtype is read only for type 20. Any subtype other than 2, 3 or 4 is cast to
            // AirCentralPanasonicBean and goes to resultP.
            if (base.subtype == 2) {
                airCentralCorondeBean = base as AirCentralCorondeBean
            } else if (base.subtype == 3) {
                airCentralHotelBean = base as AirCentralHotelBean
            } else if (base.subtype == 4) {
                airCentralZHBean = base as AirCentralZHBean
            } else {
                airCentralPanasonicBean = base as AirCentralPanasonicBean
            }
        } else if (base.type == 42) {
            air2ABean = base as Air2ABean
        } else {
            return false
        }
        when {
            // Keywords are tried from top to bottom and the first hit wins. So 开制冷二十六度 only passes
            // isOn = true and keeps the current mode and temperature. A phrase holding both 开 and
            // 关 also takes this branch.
            content.contains("开") -> {
                // Every branch repeats the same type and subtype dispatch and returns what the
                // result method returns. Each result method returns true, so a matched keyword
                // yields true.
                return when (base.type) {
                    5 -> {
                        result5(true)
                    }
                    10 -> {
                        resultA(true)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true)
                            }
                            base.subtype == 3 -> {
                                resultH(true)
                            }
                            base.subtype == 4 -> {
                                resultZ(true)
                            }
                            else -> {
                                resultP(true)
                            }
                        }
                    }
                    42 -> {
                        result2A(true)
                    }
                    else -> {
                        false
                    }
                }
            }
            // Off passes isOn = false, and the default arguments write temp, mode and speed back
            // as they already are.
            content.contains("关") -> {
                return when (base.type) {
                    5 -> {
                        result5(false)
                    }
                    10 -> {
                        resultA(false)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(false)
                            }
                            base.subtype == 3 -> {
                                resultH(false)
                            }
                            base.subtype == 4 -> {
                                resultZ(false)
                            }
                            else -> {
                                resultP(false)
                            }
                        }
                    }
                    42 -> {
                        result2A(false)
                    }
                    else -> {
                        false
                    }
                }
            }
            // The branches below send these mode codes: 0 for 模式自动 or 自动模式, 1 for 制冷, 4 for 制热, 3
            // for 送风 and 2 for 除湿. Every mode, speed and temperature branch also passes isOn =
            // true, so such a command switches an off unit on. The infix or evaluates both
            // contains calls.
            content.contains("模式自动") or content.contains("自动模式") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, mode = 0)
                    }
                    10 -> {
                        resultA(true, mode = 0)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, mode = 0)
                            }
                            base.subtype == 3 -> {
                                resultH(true, mode = 0)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, mode = 0)
                            }
                            else -> {
                                resultP(true, mode = 0)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, mode = 0)
                    }
                    else -> {
                        false
                    }
                }
            }
            // Cooling and heating also read a temperature, and resultTemp is given the bean's
            // current temp as its fallback. So 制冷 alone keeps the set point, while 制冷二十六度 sets 26
            // and mode 1 in a single control call.
            content.contains("制冷") -> {
                return when (base.type) {
                    5 -> {
                        // The named arguments are evaluated before result5 runs, so resultTemp
                        // reads air5Bean.temp while it still holds the value from before this
                        // command.
                        result5(true, temp = resultTemp(content, air5Bean.temp), mode = 1)
                    }
                    10 -> {
                        resultA(true, temp = resultTemp(content, airABean.temp), mode = 1)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(
                                    true,
                                    temp = resultTemp(content, airCentralCorondeBean.temp),
                                    mode = 1
                                )
                            }
                            base.subtype == 3 -> {
                                resultH(
                                    true,
                                    temp = resultTemp(content, airCentralHotelBean.temp),
                                    mode = 1
                                )
                            }
                            base.subtype == 4 -> {
                                resultZ(
                                    true,
                                    temp = resultTemp(content, airCentralZHBean.temp),
                                    mode = 1
                                )
                            }
                            else -> {
                                resultP(
                                    true,
                                    temp = resultTemp(content, airCentralPanasonicBean.temp),
                                    mode = 1
                                )
                            }
                        }
                    }
                    42 -> {
                        result2A(true, temp = resultTemp(content, air2ABean.temp), mode = 1)
                    }
                    else -> {
                        false
                    }
                }
            }
            // Same as the cooling branch but with mode 4. Because 制冷 is tested first, a phrase
            // containing both words is treated as cooling.
            content.contains("制热") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, temp = resultTemp(content, air5Bean.temp), mode = 4)
                    }
                    10 -> {
                        resultA(true, temp = resultTemp(content, airABean.temp), mode = 4)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(
                                    true,
                                    temp = resultTemp(content, airCentralCorondeBean.temp),
                                    mode = 4
                                )
                            }
                            base.subtype == 3 -> {
                                resultH(
                                    true,
                                    temp = resultTemp(content, airCentralHotelBean.temp),
                                    mode = 4
                                )
                            }
                            base.subtype == 4 -> {
                                resultZ(
                                    true,
                                    temp = resultTemp(content, airCentralZHBean.temp),
                                    mode = 4
                                )
                            }
                            else -> {
                                resultP(
                                    true,
                                    temp = resultTemp(content, airCentralPanasonicBean.temp),
                                    mode = 4
                                )
                            }
                        }
                    }
                    42 -> {
                        result2A(true, temp = resultTemp(content, air2ABean.temp), mode = 4)
                    }
                    else -> {
                        false
                    }
                }
            }
            // 送风 and 除湿 change only the mode. resultTemp is not called here, so a temperature
            // named in the same phrase is ignored.
            content.contains("送风") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, mode = 3)
                    }
                    10 -> {
                        resultA(true, mode = 3)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, mode = 3)
                            }
                            base.subtype == 3 -> {
                                resultH(true, mode = 3)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, mode = 3)
                            }
                            else -> {
                                resultP(true, mode = 3)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, mode = 3)
                    }
                    else -> {
                        false
                    }
                }
            }
            content.contains("除湿") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, mode = 2)
                    }
                    10 -> {
                        resultA(true, mode = 2)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, mode = 2)
                            }
                            base.subtype == 3 -> {
                                resultH(true, mode = 2)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, mode = 2)
                            }
                            else -> {
                                resultP(true, mode = 2)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, mode = 2)
                    }
                    else -> {
                        false
                    }
                }
            }
            // Speed codes are 0 for automatic, 3 for 高, 2 for 中 and 1 for 低, and both word orders
            // are accepted, e.g. 风速高 and 高风速. The automatic check comes first, so it wins over a
            // level word in the same phrase.
            content.contains("风速自动") or content.contains("自动风速") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, speed = 0)
                    }
                    10 -> {
                        resultA(true, speed = 0)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, speed = 0)
                            }
                            base.subtype == 3 -> {
                                resultH(true, speed = 0)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, speed = 0)
                            }
                            else -> {
                                resultP(true, speed = 0)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, speed = 0)
                    }
                    else -> {
                        false
                    }
                }
            }
            content.contains("风速高") or content.contains("高风速") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, speed = 3)
                    }
                    10 -> {
                        resultA(true, speed = 3)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, speed = 3)
                            }
                            base.subtype == 3 -> {
                                resultH(true, speed = 3)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, speed = 3)
                            }
                            else -> {
                                resultP(true, speed = 3)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, speed = 3)
                    }
                    else -> {
                        false
                    }
                }
            }
            content.contains("风速中") or content.contains("中风速") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, speed = 2)
                    }
                    10 -> {
                        resultA(true, speed = 2)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, speed = 2)
                            }
                            base.subtype == 3 -> {
                                resultH(true, speed = 2)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, speed = 2)
                            }
                            else -> {
                                resultP(true, speed = 2)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, speed = 2)
                    }
                    else -> {
                        false
                    }
                }
            }
            content.contains("风速低") or content.contains("低风速") -> {
                return when (base.type) {
                    5 -> {
                        result5(true, speed = 1)
                    }
                    10 -> {
                        resultA(true, speed = 1)
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(true, speed = 1)
                            }
                            base.subtype == 3 -> {
                                resultH(true, speed = 1)
                            }
                            base.subtype == 4 -> {
                                resultZ(true, speed = 1)
                            }
                            else -> {
                                resultP(true, speed = 1)
                            }
                        }
                    }
                    42 -> {
                        result2A(true, speed = 1)
                    }
                    else -> {
                        false
                    }
                }
            }
            // Temperature-only phrases keep the current mode and speed. resultTemp reads "度", "℃"
            // and "°", so a phrase like "26°" sets 26.
            content.contains("度") or content.contains("°") -> {
                // This branch is tested last, so it handles only phrases with none of the on, off,
                // mode or speed keywords. 制冷二十六度, for example, is handled by the cooling branch
                // instead.
                return when (base.type) {
                    5 -> {
                        result5(true, temp = resultTemp(content, air5Bean.temp))
                    }
                    10 -> {
                        resultA(true, temp = resultTemp(content, airABean.temp))
                    }
                    20 -> {
                        when {
                            base.subtype == 2 -> {
                                resultC(
                                    true,
                                    temp = resultTemp(content, airCentralCorondeBean.temp)
                                )
                            }
                            base.subtype == 3 -> {
                                resultH(true, temp = resultTemp(content, airCentralHotelBean.temp))
                            }
                            base.subtype == 4 -> {
                                resultZ(true, temp = resultTemp(content, airCentralZHBean.temp))
                            }
                            else -> {
                                resultP(
                                    true,
                                    temp = resultTemp(content, airCentralPanasonicBean.temp)
                                )
                            }
                        }
                    }
                    42 -> {
                        result2A(true, temp = resultTemp(content, air2ABean.temp))
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                // Nothing matched. The bean field was still reassigned above, but no value on the
                // bean changes and control is not called.
                return false
            }
        }
    }

    /**
     * Default arguments are evaluated on each call from air5Bean as it stands at that moment. So
     * result5(true, mode = 1) changes isOn and mode and writes temp and speed back unchanged.
     */
    private fun result5(isOn: Boolean=air5Bean.isOn,
        temp: Int=air5Bean.temp,
        mode: Int=air5Bean.mode,
        speed: Int=air5Bean.speed): Boolean {
        air5Bean.isOn = isOn
        air5Bean.temp = temp
        air5Bean.mode = mode
        air5Bean.speed = speed
        // codeType is reset to 0 here and in resultA and result2A. The central air methods
        // resultP, resultC, resultH and resultZ leave it untouched.
        air5Bean.codeType = 0
        // All four fields are written before this call so that control receives the complete new
        // state. Calling it earlier would send the old values.
        publicControl?.control(air5Bean as BaseBean)
        // Returns true without checking anything that control does; get passes this value straight
        // back to its caller.
        return true
    }

    /**
     * Same steps as result5, for the type 10 bean held in airABean, including the codeType reset.
     */
    private fun resultA(isOn: Boolean=airABean.isOn,
                        temp: Int=airABean.temp,
                        mode: Int=airABean.mode,
                        speed: Int=airABean.speed): Boolean {

        airABean.isOn = isOn
        airABean.temp = temp
        airABean.mode = mode
        airABean.speed = speed
        airABean.codeType = 0
        this.publicControl?.control(airABean as BaseBean)
        return true
    }

    /**
     * Same steps for the type 20 bean whose subtype is not 2, 3 or 4. No codeType is written.
     */
    private fun resultP(isOn: Boolean=airCentralPanasonicBean.isOn,
                        temp: Int=airCentralPanasonicBean.temp,
                        mode: Int=airCentralPanasonicBean.mode,
                        speed: Int=airCentralPanasonicBean.speed): Boolean {
        airCentralPanasonicBean.isOn = isOn
        airCentralPanasonicBean.temp = temp
        airCentralPanasonicBean.mode = mode
        airCentralPanasonicBean.speed = speed
        this.publicControl?.control(airCentralPanasonicBean as BaseBean)
        return true
    }

    /**
     * Same steps for the type 20, subtype 2 bean. No codeType is written.
     */
    private fun resultC(isOn: Boolean=airCentralCorondeBean.isOn,
                        temp: Int=airCentralCorondeBean.temp,
                        mode: Int=airCentralCorondeBean.mode,
                        speed: Int=airCentralCorondeBean.speed): Boolean {
        airCentralCorondeBean.isOn = isOn
        airCentralCorondeBean.temp = temp
        airCentralCorondeBean.mode = mode
        airCentralCorondeBean.speed = speed
        this.publicControl?.control(airCentralCorondeBean as BaseBean)
        return true
    }

    /**
     * Same steps for the type 20, subtype 3 bean. No codeType is written.
     */
    private fun resultH(isOn: Boolean=airCentralHotelBean.isOn,
                        temp: Int=airCentralHotelBean.temp,
                        mode: Int=airCentralHotelBean.mode,
                        speed: Int=airCentralHotelBean.speed): Boolean {
        airCentralHotelBean.isOn = isOn
        airCentralHotelBean.temp = temp
        airCentralHotelBean.mode = mode
        airCentralHotelBean.speed = speed
        this.publicControl?.control(airCentralHotelBean as BaseBean)
        return true
    }

    /**
     * Same steps for the type 20, subtype 4 bean. No codeType is written.
     */
    private fun resultZ(isOn: Boolean=airCentralZHBean.isOn,
                        temp: Int=airCentralZHBean.temp,
                        mode: Int=airCentralZHBean.mode,
                        speed: Int=airCentralZHBean.speed): Boolean {
        airCentralZHBean.isOn = isOn
        airCentralZHBean.temp = temp
        airCentralZHBean.mode = mode
        airCentralZHBean.speed = speed
        this.publicControl?.control(airCentralZHBean as BaseBean)
        return true
    }


    /**
     * Same steps for the type 42 bean, and codeType is reset to 0 as in result5.
     */
    private fun result2A(isOn: Boolean=air2ABean.isOn,
                        temp: Int=air2ABean.temp,
                        mode: Int=air2ABean.mode,
                        speed: Int=air2ABean.speed): Boolean {

        air2ABean.isOn = isOn
        air2ABean.temp = temp
        air2ABean.mode = mode
        air2ABean.speed = speed
        air2ABean.codeType = 0
        this.publicControl?.control(air2ABean as BaseBean)
        return true
    }

    // Extracts a spoken temperature from 35 down to 5, falling back to defaultTemp
    private fun resultTemp(content: String, defaultTemp: Int): Int {
        // Mapping ° to 度 lets one set of patterns cover both. For example 26°C becomes 26度C and
        // matches 26度. ℃ is a separate single character and keeps its own patterns below.
        val content = content.replace("°", "度")
        // This check must run before the when, because the cases below match substrings. Without
        // it 三十八度 would hit 十八度 and give 18, and 45度 would hit 5度 and give 5. Any over-range
        // number in the phrase returns defaultTemp, even when a valid one is also present.
        if (isAboveMaxTemp(content)) return defaultTemp
        // Cases run from 35 downward so that a longer number is tested before a shorter one it
        // contains. 二十五度 contains 十五度, and 25度 contains 5度, so testing 15 or 5 first would give
        // the wrong value. Reordering these cases breaks that.
        return when {
            content.contains("三十五度") or content.contains("35度") or content.contains("35℃")->35
            content.contains("三十四度") or content.contains("34度") or content.contains("34℃")->34
            content.contains("三十三度") or content.contains("33度") or content.contains("33℃")->33
            content.contains("三十二度") or content.contains("32度") or content.contains("32℃")->32
            content.contains("三十一度") or content.contains("31度") or content.contains("31℃")->31
            content.contains("三十度") or content.contains("30度") or content.contains("30℃")->30
            content.contains("二十九度") or content.contains("29度") or content.contains("29℃")->29
            content.contains("二十八度") or content.contains("28度") or content.contains("28℃")->28
            content.contains("二十七度") or content.contains("27度") or content.contains("27℃")->27
            content.contains("二十六度") or content.contains("26度") or content.contains("26℃")->26
            content.contains("二十五度") or content.contains("25度") or content.contains("25℃")->25
            content.contains("二十四度") or content.contains("24度") or content.contains("24℃")->24
            content.contains("二十三度") or content.contains("23度") or content.contains("23℃")->23
            content.contains("二十二度") or content.contains("22度") or content.contains("22℃")->22
            content.contains("二十一度") or content.contains("21度") or content.contains("21℃")->21
            // 二十度 must stay above the 十度 case, because it contains 十度 as a substring.
            content.contains("二十度") or content.contains("20度") or content.contains("20℃")->20
            content.contains("十九度") or content.contains("19度") or content.contains("19℃")->19
            content.contains("十八度") or content.contains("18度") or content.contains("18℃")->18
            content.contains("十七度") or content.contains("17度") or content.contains("17℃")->17
            content.contains("十六度") or content.contains("16度") or content.contains("16℃")->16
            content.contains("十五度") or content.contains("15度") or content.contains("15℃")->15
            content.contains("十四度") or content.contains("14度") or content.contains("14℃")->14
            content.contains("十三度") or content.contains("13度") or content.contains("13℃")->13
            content.contains("十二度") or content.contains("12度") or content.contains("12℃")->12
            content.contains("十一度") or content.contains("11度") or content.contains("11℃")->11
            // 十度 is contained in 二十度 and 三十度, which are matched earlier, so reaching this case
            // means neither was present.
            content.contains("十度") or content.contains("10度") or content.contains("10℃")->10
            // From here down the Chinese patterns are single numerals, so 九度 also occurs inside
            // 十九度 and 二十九度. Those were already handled above, which is why these cases come last.
            content.contains("九度") or content.contains("9度") or content.contains("9℃")->9
            content.contains("八度") or content.contains("8度") or content.contains("8℃")->8
            content.contains("七度") or content.contains("7度") or content.contains("7℃")->7
            content.contains("六度") or content.contains("6度") or content.contains("6℃")->6
            // Values outside 5–35 have no pattern of their own. "4度" falls through to defaultTemp,
            // and values above 35 are caught before this when and also return defaultTemp.
            content.contains("五度") or content.contains("5度") or content.contains("5℃")->5
            else->defaultTemp
        }
    }

    // True when the phrase names a temperature above 35
    private fun isAboveMaxTemp(content: String): Boolean {
        // Finds each run of ASCII digits that sits directly before 度 or ℃. The content has already
        // had ° turned into 度, and any() stops at the first run that is over range.
        val digits = Regex("(\\d+)[度℃]").findAll(content).any {
            // Leading zeros are dropped, so 036度 is read as 36 and 0026度 as 26. A run of only
            // zeros, such as 0度, becomes an empty string.
            val d = it.groupValues[1].trimStart('0')
            // The length test runs first and || short-circuits, so a long run like 99999999999度
            // counts as over range without calling toInt, which throws past the Int range.
            // isNotEmpty keeps toInt away from the empty string produced by 0度. Example: 40度 gives
            // 40, and 40 > 35 yields true.
            d.length > 2 || (d.isNotEmpty() && d.toInt() > 35)
        }
        // Chinese numerals are matched by pattern instead: 三十六 to 三十九, or 四十 to 九十 with an
        // optional units numeral, followed by 度 or ℃. So 三十八度 and 五十度 return true, while 三十五度 and
        // 二十度 do not.
        return digits || Regex("(三十[六七八九]|[四五六七八九]十[一二三四五六七八九]?)[度℃]").containsMatchIn(content)
    }
}
