/*
 * Maps a text command to a new state for a light held as a LightCWBean, and pushes that state
 * through PublicControl. get casts the given bean and stores it in light. It then takes the first
 * when branch whose keyword the text contains; each branch works out on/off, brightness and
 * colortemp and hands them to result. result writes them onto the same bean and sends it, so the
 * caller's object holds the new values afterwards. result's defaults read light, so it only works
 * after get has assigned it.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightCWBean
import com.prirolia.sdk.interf.PublicControl

class LightCWUtil {

    /**
     * The getter creates a PublicControl on first read, and again after the field is set to null,
     * so reads through it never yield null.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    /**
     * Assigned by each call to get; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var light: LightCWBean

    /**
     * Returns true when a keyword matched and a command was sent, false otherwise. Branches are
     * tried top to bottom, so text containing 开 takes the first branch even if it also names a
     * brightness or colour temperature.
     */
    fun get(content: String, base: BaseBean): Boolean {
        // Throws ClassCastException when base is not a LightCWBean, before any keyword is checked.
        light = base as LightCWBean
        when {
            content.contains("开") -> {
                // The command is sent and the call returns true
                return result(isOn = true)
            }
            content.contains("关") -> {
                return result(isOn = false)
            }
            content.contains("最亮") -> {
                return result(isOn = true, brightness = 15)
            }
            content.contains("最暗") -> {
                return result(isOn = true, brightness = 1)
            }
            content.contains("最暖") -> {
                return result(isOn = true, colortemp = 1)
            }
            content.contains("最冷") -> {
                return result(isOn = true, colortemp = 127)
            }
            // Steps by 2 and caps at 15, e.g. brightness 14 gives 16, stored as 15. The infix or
            // evaluates every contains call, and a match on either selects the branch.
            content.contains("调亮") or content.contains("亮一点") -> {
                var brightness = light.brightness + 2
                if (brightness >= 15) {
                    brightness = 15
                }
                return result(isOn = true, brightness = brightness)
            }
            content.contains("调暗") or content.contains("暗一点") -> {
                var brightness = light.brightness - 2
                // Floors at 1, not 0: brightness 2 gives 0 and brightness 1 gives -1, and both are
                // stored as 1.
                if (brightness <= 0) {
                    brightness = 1
                }
                return result(isOn = true, brightness = brightness)
            }
            content.contains("调暖") or content.contains("暖一点") or content.contains("色温调低") or content.contains("色温低一点") -> {
                // Steps by 20 and floors at 0, e.g. 10 - 20 = -10 is stored as 0.
                var colortemp = light.colortemp - 20
                if (colortemp < 0) {
                    colortemp = 0
                }
                return result(isOn = true, colortemp = colortemp)
            }
            content.contains("调冷") or content.contains("冷一点") or content.contains("色温调高") or content.contains("色温高一点") -> {
                var colortemp = light.colortemp + 20
                // Caps at 127, e.g. 120 + 20 = 140 is stored as 127.
                if (colortemp > 127) {
                    colortemp = 127
                }
                return result(isOn = true, colortemp = colortemp)
            }
            // Levels 1 to 10 map onto a brightness table, e.g. 亮度调到5 contains none of 10, 1, 2, 3
            // or 4, so it reaches the 5 test and sets 8. If no digit or numeral matches, the
            // current brightness is sent again with the light switched on.
            content.contains("亮度") -> {
                var brightness = light.brightness
                // "10" is checked first because it also contains "1"
                if (content.contains("10") or content.contains("调到10") or content.contains("调到十")) {
                    brightness = 15
                } else if (content.contains("1") or content.contains("调到1") or content.contains("调到一")) {
                    brightness = 1
                } else if (content.contains("2") or content.contains("调到2") or content.contains("调到二")) {
                    brightness = 3
                } else if (content.contains("3") or content.contains("调到3") or content.contains("调到三")) {
                    brightness = 5
                } else if (content.contains("4") or content.contains("调到4") or content.contains("调到四")) {
                    brightness = 7
                } else if (content.contains("5") or content.contains("调到5") or content.contains("调到五")) {
                    brightness = 8
                } else if (content.contains("6") or content.contains("调到6") or content.contains("调到六")) {
                    brightness = 9
                } else if (content.contains("7") or content.contains("调到7") or content.contains("调到七")) {
                    brightness = 10
                } else if (content.contains("8") or content.contains("调到8") or content.contains("调到八")) {
                    brightness = 13
                } else if (content.contains("9") or content.contains("调到9") or content.contains("调到九")) {
                    brightness = 14
                }
                return result(isOn = true, brightness = brightness)
            }
            // Levels 1 to 9 map to 12 times the level, e.g. level 3 gives 36, and level 10 maps to
            // 127. With no match the current colortemp is kept and resent.
            content.contains("色温") -> {
                var colortemp = light.colortemp
                // "10" is checked first because it also contains "1"
                if (content.contains("10") or content.contains("调到10") or content.contains("调到十")) {
                    colortemp = 127
                } else if (content.contains("1") or content.contains("调到1") or content.contains("调到一")) {
                    colortemp = 12
                } else if (content.contains("2") or content.contains("调到2") or content.contains("调到二")) {
                    colortemp = 24
                } else if (content.contains("3") or content.contains("调到3") or content.contains("调到三")) {
                    colortemp = 36
                } else if (content.contains("4") or content.contains("调到4") or content.contains("调到四")) {
                    colortemp = 48
                } else if (content.contains("5") or content.contains("调到5") or content.contains("调到五")) {
                    colortemp = 60
                } else if (content.contains("6") or content.contains("调到6") or content.contains("调到六")) {
                    colortemp = 72
                } else if (content.contains("7") or content.contains("调到7") or content.contains("调到七")) {
                    colortemp = 84
                } else if (content.contains("8") or content.contains("调到8") or content.contains("调到八")) {
                    colortemp = 96
                } else if (content.contains("9") or content.contains("调到9") or content.contains("调到九")) {
                    colortemp = 108
                }
                return result(isOn = true, colortemp = colortemp)
            }
        }
        // Reached only when no keyword matched.
        return false
    }

    /**
     * Each argument defaults to the bean's current value, so a branch that passes only brightness
     * leaves colortemp as it was. All three fields are written before control is called, so the
     * bean that is sent carries the new state.
     */
    private fun result(isOn: Boolean = light.isOn, brightness: Int = light.brightness, colortemp: Int = light.colortemp): Boolean {
        light.isOn = isOn
        light.brightness = brightness
        light.colortemp = colortemp
        // publicControl's getter never returns null, so this safe call always reaches control.
        publicControl?.control(light)
        return true
    }
}
