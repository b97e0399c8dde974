/*
 * Turns one on/off request into the right command for many kinds of device bean. control first
 * picks a handler from the bean's numeric type, and some handlers then choose by the bean's
 * concrete class. Each handler writes the on flag and any extra fields that bean needs. It then
 * passes the bean to the shared PublicControl, or calls that object's dedicated open or close
 * method. A type with no branch, or a bean whose class matches none of a handler's checks, sends
 * nothing.
 */
package com.prirolia.utils

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.AirCentralCorondeBean
import com.prirolia.sdk.bean.device.AirCentralHotelBean
import com.prirolia.sdk.bean.device.AirCentralPanasonicBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirDetetorBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.LightCBean
import com.prirolia.sdk.bean.device.LightCWBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.sdk.bean.device.RoadBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.param.type.AirCenterZHType

/**
 * 电源控制工具
 */
object DevicePowerUtil {

    /**
     * Created on first read. If null is assigned, the next read builds a fresh PublicControl, so
     * the getter never returns null and the safe calls below always reach an instance.
     */
    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    /**
     * 设备开关控制工具
     * @param isOn true则该电源是开启状态，false为关闭状态
     */
    fun control(baseBean: BaseBean, isOn: Boolean) {
        // Dispatch is by the integer type first; a type not listed here, for example 7, falls
        // through and nothing is sent.
        when (baseBean.type) {
            // 切换状态的所有设备
            1, 2, 3, 4, 5, 15, 16, 42 -> {
                if (baseBean.type == 5 || baseBean.type == 42) {
                    controlAir(baseBean, isOn)
                } else if (baseBean.type == 16) {
                    controlCurtain(baseBean, isOn)
                } else {
                    if (baseBean.type == 4) {
                        controlLightC(baseBean, isOn)
                    } else {
                        if (baseBean.type == 15) {
                            controlLightRGB(baseBean, isOn)
                        } else {// 1.2.3
                            // Precondition: a bean of type 1, 2 or 3 must be a RoadBean, because
                            // controlRoad casts without checking and any other class throws
                            // ClassCastException.
                            controlRoad(baseBean, isOn)
                        }
                    }
                }
            }

            35 -> {
                controlTimerPlug(baseBean, isOn)
            }

            30 -> { //窗帘
                controlCurtainPercent(baseBean, isOn)
            }

            43 -> {
                controlControlGCorCBState(baseBean, isOn)
                return
            }

            23 -> { //热水器
                controlHeater(baseBean, isOn)
                return
            }

            20 -> { //中央空调
                controlAirCenter(baseBean, isOn)
                return
            }

            18 -> { //新风、净化器
                controlAirDP(baseBean, isOn)
                return
            }

            // Type 10 shares controlAir with 5 and 42, so the same three air bean classes are
            // recognised whichever of these codes the bean carries.
            10 -> {
                controlAir(baseBean, isOn)
                return
            }

            13 -> { //冷暖灯
                controlLightCW(baseBean, isOn)
                return
            }
        }
    }

    private fun controlControlGCorCBState(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is ControlGCBean) {
            // A zero delay becomes 5 before sending, and a non-zero delay already on the bean is
            // kept; a type-43 bean that is not a ControlGCBean sends nothing.
            if (baseBean.delayTime == 0L) {
                baseBean.delayTime = 5L
            }
            baseBean.isOn = isOn
            publicControl?.control(baseBean)
        }
    }

    private fun controlRoad(baseBean: BaseBean, isOn: Boolean) {
        val bean = baseBean as RoadBean
        val list = mutableListOf<PowerBean>()
        // The command carries a single PowerBean for index 0, and this one-element list replaces
        // whatever power entries the bean held.
        list.add(PowerBean(0, isOn))
        bean.power = list

        publicControl?.control(bean)
    }

    private fun controlAir(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is AirABean) {
            baseBean.on = isOn
            // Each air branch sets codeType to 0 along with the on flag, and Air2ABean also gets
            // roomTemp 105; any other air class sends nothing.
            baseBean.codeType = 0
            publicControl?.control(baseBean)
        } else if (baseBean is Air5Bean) {
            baseBean.on = isOn
            baseBean.codeType = 0
            publicControl?.control(baseBean)
        } else if (baseBean is Air2ABean) {
            baseBean.isOn = isOn
            baseBean.codeType = 0
            baseBean.roomTemp = 105
            publicControl?.control(baseBean)
        }
    }

    private fun controlLightC(baseBean: BaseBean, isOn: Boolean) {
        // Unchecked cast: a bean that is not a LightCBean throws ClassCastException here instead
        // of being skipped; the RGB and CW handlers behave the same way.
        val bean = baseBean as LightCBean
        bean.isON = isOn

        publicControl?.control(bean)
    }

    private fun controlLightRGB(baseBean: BaseBean, isOn: Boolean) {
        val bean = baseBean as LightRGBBean
        bean.on = isOn

        publicControl?.control(bean)
    }

    private fun controlLightCW(baseBean: BaseBean, isOn: Boolean) {
        val bean = baseBean as LightCWBean
        bean.isOn = isOn

        publicControl?.control(bean)
    }

    private fun controlCurtain(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is CurtainOrdinaryBean) {
            val list = mutableListOf<PowerBean>()
            val bean = baseBean
            // The new list's length follows the current power list. With 2 entries, on gives
            // [0=true, 1=false] and off gives [0=false, 1=true]. With 3 entries, index 2 is false
            // in both cases, and any other size sends nothing.
            if (bean.power.size == 2) {
                if (isOn) {
                    list.add(PowerBean(0, true))
                    list.add(PowerBean(1, false))
                } else {
                    list.add(PowerBean(0, false))
                    list.add(PowerBean(1, true))
                }
                bean.power = list
                publicControl?.control(baseBean)
            } else if (bean.power.size == 3) {
                if (isOn) {
                    list.add(PowerBean(0, true))
                    list.add(PowerBean(1, false))
                    list.add(PowerBean(2, false))
                } else {
                    list.add(PowerBean(0, false))
                    list.add(PowerBean(1, true))
                    list.add(PowerBean(2, false))
                }
                bean.power = list
                publicControl?.control(baseBean)
            }
        }
    }

    private fun controlCurtainPercent(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is CurtainPercentBean) {
            val bean = baseBean
            // A true isOn writes state 0 and a false one writes state 1.
            if (isOn) {
                bean.state = 0
            } else {
                bean.state = 1
            }
            publicControl?.control(bean)
        } else if (baseBean is CurtainPercentBingShenBean) {
            // A CurtainPercentBingShenBean does not go through control; it uses the dedicated open
            // and close calls, as TimerPlugOrdinaryBean does below.
            if (isOn) {
                publicControl?.curtainPercentBingShenOpen(baseBean)
            } else {
                publicControl?.curtainPercentBingShenClose(baseBean)
            }
        }
    }

    private fun controlTimerPlug(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is TimerPlugOrdinaryBean) {
            if (isOn) {
                publicControl?.timerPlugOpen(baseBean)
            } else {
                publicControl?.timerPlugClose(baseBean)
            }
        }
    }

    private fun controlHeater(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is WaterHeaterOrdinaryBean) {
            val bean = baseBean
            // Both heater classes get the same three fields before sending: isOnEnable true, the
            // state from isOn, and controlType 2.
            bean.isOnEnable = true
            bean.isOnState = isOn
            bean.controlType = 2
            publicControl?.control(bean)
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val bean = baseBean
            bean.isOnEnable = true
            bean.isOnState = isOn
            bean.controlType = 2
            publicControl?.control(bean)
        }
    }

    private fun controlAirCenter(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is AirCentralPanasonicBean) {
            baseBean.on = isOn
            publicControl?.control(baseBean)
        } else if (baseBean is AirCentralCorondeBean) {
            val bean = baseBean
            bean.on = isOn
            publicControl?.control(bean)
        } else if (baseBean is AirCentralHotelBean) {
            val bean = baseBean
            bean.on = isOn
            publicControl?.control(bean)
        } else if (baseBean is AirCentralZHBean) {
            val bean = baseBean
            // Only the ZH bean also needs cmd "A0" and the ISON flag; the other central air
            // classes take just the on flag.
            bean.cmd = "A0"
            bean.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_ISON
            bean.on = isOn
            publicControl?.control(bean)
        }
    }

    private fun controlAirDP(baseBean: BaseBean, isOn: Boolean) {
        if (baseBean is AirDetetorBean) {
            // A detector bean is accepted but returns with no command, and AirFreshBean also gets
            // temp 103 before it is sent.
            return
        } else if (baseBean is AirPurifierBean) {
            val bean = baseBean
            bean.isON = isOn
            publicControl?.control(bean)
        } else if (baseBean is AirFreshBean) {
            val bean = baseBean
            bean.on = isOn
            bean.temp = 103
            publicControl?.control(bean)
        }
    }
}
