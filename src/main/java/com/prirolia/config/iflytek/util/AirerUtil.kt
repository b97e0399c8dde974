/*
 * Turns a recognised voice-command sentence into a control request for a drying rack of device
 * type 28, in one of two bean models. get checks the device, casts it to the model its subtype
 * selects, matches keywords in a fixed order and calls resultLB or resultJD. Those write the
 * requested action onto the stored bean and send it through publicControl. get has to store the
 * bean first, because the result functions read it.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirerJuDoctorBean
import com.prirolia.sdk.bean.device.AirerLBestBean
import com.prirolia.sdk.interf.PublicControl

class AirerUtil {

    /**
     * Each field holds the bean from the latest get call, and only the one matching that call's
     * subtype is reassigned; reading a field that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var airerJuDoctorBean: AirerJuDoctorBean
    lateinit var airerLBestBean: AirerLBestBean
    /**
     * The getter creates a PublicControl whenever the field is null, so reads never return null,
     * even after null is assigned.
     */
    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    /**
     * Returns true once a command has been sent and false when the device or the sentence doesn't
     * match; although the return type is nullable, every path returns a non-null value.
     */
    fun get(content: String, base: BaseBean): Boolean? {

        if (base.type != 28) {
            return false
        }

        // Subtypes 5 and 6 take the AirerJuDoctorBean path and every other subtype is treated as
        // AirerLBestBean; the as cast throws ClassCastException if base is not an instance of the
        // chosen class.
        if (base.subtype != 5 && base.subtype != 6) {
            airerLBestBean = base as AirerLBestBean
        } else {
            airerJuDoctorBean = base as AirerJuDoctorBean
        }

        // Verbs are tested in the order rise, fall, stop, on, off, and the first match wins: a
        // sentence containing both 升 and 停 moves the rack up, and one with both 开 and 关 goes to
        // the on branch.
        if (content.contains("上升") or content.contains("升")) {
            if (base.type == 28) {
                return if (base.subtype != 5 && base.subtype != 6) {
                    resultLB(0)
                } else {
                    resultJD(0)
                }
            }
        } else if (content.contains("下降") or content.contains("降")) {
            if (base.type == 28) {
                return if (base.subtype != 5 && base.subtype != 6) {
                    resultLB(1)
                } else {
                    resultJD(1)
                }
            }
        } else if (content.contains("停")) {
            if (base.type == 28) {
                return if (base.subtype != 5 && base.subtype != 6) {
                    resultLB(2)
                } else {
                    resultJD(2)
                }
            }
        } else if (content.contains("开")) {
            // Under on and off, the feature keyword picks which flag changes, and type 2 is
            // passed, so each feature toggle also sets operate to 5 just as stop does; if no
            // feature keyword appears, control falls through to the final false.
            if (content.contains("烘干")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, true)
                    } else {
                        resultJD(2, isBakedry = true)
                    }
                }
            } else if (content.contains("风干")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, isWinddry = true)
                    } else {
                        resultJD(2, isWinddry = true)
                    }
                }
            } else if (content.contains("消毒")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, isDisinfection = true)
                    } else {
                        resultJD(2, isDisinfection = true)
                    }
                }
            } else if (content.contains("照明")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, isLight = true)
                    } else {
                        resultJD(2, isLight = true)
                    }
                }
            } else if (content.contains("电源")) {
                // Power control is handled only for subtypes 5 and 6; any other subtype returns
                // false without sending anything.
                return if (base.type == 28) {
                    if (base.subtype == 5 || base.subtype == 6) {
                        resultJD(2, isOn = true)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        } else if (content.contains("关")) {
            if (content.contains("烘干")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, false)
                    } else {
                        resultJD(2, isBakedry = false)
                    }
                }
            } else if (content.contains("风干")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, isWinddry = false)
                    } else {
                        resultJD(2, isWinddry = false)
                    }
                }
            } else if (content.contains("消毒")) {
                if (base.type == 28) {
                    return if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, isDisinfection = false)
                    } else {
                        resultJD(2, isDisinfection = false)
                    }
                }
            } else if (content.contains("照明")) {
                return if (base.type == 28) {
                    if (base.subtype != 5 && base.subtype != 6) {
                        resultLB(2, isLight = false)
                    } else {
                        resultJD(2, isLight = false)
                    }
                } else {
                    false
                }
            } else if (content.contains("电源")) {
                return if (base.type == 28) {
                    if (base.subtype == 5 || base.subtype == 6) {
                        resultJD(2, isOn = false)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
        return false
    }

    /* L-BEST */
    private fun resultLB(
        type: Int = 2,
        isBakedry: Boolean = airerLBestBean.isBakedry,
        isWinddry: Boolean = airerLBestBean.isWinddry,
        isDisinfection: Boolean = airerLBestBean.isDisinfection,
        isLight: Boolean = airerLBestBean.isLight
    ): Boolean {
        // type 0: up, 1: down, 2: stop / function toggle
        when (type) {
            // Types 0, 1 and 2 map to operate 3, 4 and 5; any other type leaves operate unchanged.
            0 -> airerLBestBean.operate = 3
            1 -> airerLBestBean.operate = 4
            2 -> airerLBestBean.operate = 5
        }
        // Defaults are read from the bean at call time, so only the flags passed in change:
        // resultLB(2, isLight = false) sets operate to 5, clears isLight and resends the other
        // three flags as they were.
        airerLBestBean.isBakedry = isBakedry
        airerLBestBean.isWinddry = isWinddry
        airerLBestBean.isDisinfection = isDisinfection
        airerLBestBean.isLight = isLight
        // All three timers are reset to 0 on every L-Best command, including plain up and down.
        airerLBestBean.winddryTime = 0
        airerLBestBean.bakedryTime = 0
        airerLBestBean.disinfectionTime = 0
        publicControl?.control(airerLBestBean)
        return true
    }

    /* JuDoctor */
    private fun resultJD(
        type: Int = 2,
        isOn: Boolean = airerJuDoctorBean.isOn,
        isBakedry: Boolean = airerJuDoctorBean.isBakedry,
        isWinddry: Boolean = airerJuDoctorBean.isWinddry,
        isDisinfection: Boolean = airerJuDoctorBean.isDisinfection,
        isLight: Boolean = airerJuDoctorBean.isLight
    ): Boolean {
        // type 0: up, 1: down, 2: stop / function toggle
        when (type) {
            0 -> airerJuDoctorBean.operate = 3
            1 -> airerJuDoctorBean.operate = 4
            2 -> airerJuDoctorBean.operate = 5
        }
        // Unlike the L-Best path, isOn is also written and no timers are cleared; resultJD(1), for
        // example, sets operate to 4 and resends all five flags unchanged.
        airerJuDoctorBean.isOn = isOn
        airerJuDoctorBean.isBakedry = isBakedry
        airerJuDoctorBean.isWinddry = isWinddry
        airerJuDoctorBean.isDisinfection = isDisinfection
        airerJuDoctorBean.isLight = isLight
        publicControl?.control(airerJuDoctorBean)
        return true
    }
}
