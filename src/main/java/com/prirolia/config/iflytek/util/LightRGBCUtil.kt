/*
 * Turns a free-text voice command into changes on a LightRGBCBean and pushes the updated bean
 * through PublicControl. The get operator casts the bean into light, matches the text against
 * keyword branches in a fixed order, and hands the chosen values to result, which writes every
 * light field and calls control. Values that a branch does not name keep their current settings
 * because result's defaults read them from light, so light must be assigned before result runs.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightRGBCBean
import com.prirolia.sdk.interf.PublicControl

class LightRGBCUtil {

    /**
     * Assigned at the start of each get call. result reads and writes it, so running result before
     * any get would throw an uninitialized-property exception.
     */
    lateinit var light: LightRGBCBean
    var publicControl: PublicControl? = null
        get() {
            // Creates a PublicControl on the first read, and again whenever the field was set to
            // null, so reads never yield null.
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    // Parses a voice command, applies it to the light and sends it; false if nothing matched.
    operator fun get(content: String, base: BaseBean): Boolean {
        // The cast throws ClassCastException when base is not a LightRGBCBean. result writes into
        // this same object, so the caller's bean reflects the command.
        light = base as LightRGBCBean
        // Branches are tried top to bottom and the first match wins. Any text with "开" that is not
        // a colour-temperature phrase turns RGB on and C off before brightness, mode or colour
        // words are checked. Text with "关" turns both off.
        return when {
            (content.contains("色温开") or content.contains("开色温") or content.contains("色温模式")) and !content.contains("关") -> result(
                true, false)
            content.contains("开") -> result(false, true)
            content.contains("关") -> result(false, false)
            content.contains("最亮") -> {
                // Brightness commands act on the C side when isCON is set, otherwise on RGB, and
                // they also force the flags to match that side.
                if (light.isCON) result(true, false, brightnessC = 15)
                else result(false, true, brightnessRGB = 15)
            }
            content.contains("最暗") -> {
                if (light.isCON) result(true, false, brightnessC = 1)
                else result(false, true, brightnessRGB = 1)
            }
            content.contains("调亮") or content.contains("亮一点") -> {
                if (light.isCON) {
                    // Step of 2 capped at 15: brightnessC 14 gives 16, which is stored as 15.
                    val brightness: Int = light.brightnessC + 2
                    result(true, false, brightnessC = (if (brightness > 15) 15 else brightness))
                } else {
                    val brightnessRGB: Int = light.brightnessRGB + 2
                    result(
                        false,
                        true,
                        brightnessRGB = (if (brightnessRGB > 15) 15 else brightnessRGB)
                    )
                }
            }
            content.contains("调暗") or content.contains("暗一点") -> {
                if (light.isCON) {
                    // Step of 2 floored at 1: brightnessC 2 gives 0, which is stored as 1.
                    val brightness: Int = light.brightnessC - 2
                    result(true, false, brightnessC = (if (brightness <= 0) 1 else brightness))
                } else {
                    val brightnessRGB: Int = light.brightnessRGB - 2
                    result(
                        false,
                        true,
                        brightnessRGB = (if (brightnessRGB <= 0) 1 else brightnessRGB)
                    )
                }
            }
            content.contains("亮度") -> {
                var brightness = 1
                // "10" is checked before "1" because any text containing "10" also contains "1".
                // Levels map unevenly onto 1..15: 1→1, 2→3, 3→5, 4→7, 5→8, 6→9, 7→10, 8→13, 9→14,
                // 10→15, so "亮度调到4" gives 7. Text with "12" hits the "1" branch and gives 1. Text
                // with no digit keeps the starting value 1.
                brightness = when {
                    content.contains("10") or content.contains("调到10") or content.contains("调到十") -> {
                        15
                    }
                    content.contains("1") or content.contains("调到1") or content.contains("调到一") -> {
                        1
                    }
                    content.contains("2") or content.contains("调到2") or content.contains("调到二") -> {
                        2 + 1
                    }
                    content.contains("3") or content.contains("调到3") or content.contains("调到三") -> {
                        4 + 1
                    }
                    content.contains("4") or content.contains("调到4") or content.contains("调到四") -> {
                        6 + 1
                    }
                    content.contains("5") or content.contains("调到5") or content.contains("调到五") -> {
                        7 + 1
                    }
                    content.contains("6") or content.contains("调到6") or content.contains("调到六") -> {
                        8 + 1
                    }
                    content.contains("7") or content.contains("调到7") or content.contains("调到七") -> {
                        9 + 1
                    }
                    content.contains("8") or content.contains("调到8") or content.contains("调到八") -> {
                        12 + 1
                    }
                    content.contains("9") or content.contains("调到9") or content.contains("调到九") -> {
                        13 + 1
                    }
                    else -> {
                        brightness
                    }
                }
                if (light.isCON) result(true, false, brightnessC = brightness)
                else result(false, true, brightnessRGB = brightness)
            }
            // Mode changes turn RGB on and C off and leave colour and brightness unchanged.
            content.contains("单色模式") -> result(false, true, mode = 0)
            content.contains("变色模式") or content.contains("彩色模式") -> result(false, true, mode = 1)
            content.contains("速度") -> {
                // A speed command moves mode 0 to mode 1 and keeps any other mode. freq uses the
                // same level table as brightness, so "速度调到8" gives 13.
                var mode = if (light.mode == 0) 1 else light.mode
                var freq = 1
                freq = when {
                    content.contains("10") or content.contains("调到10") or content.contains("调到十") -> {
                        15
                    }
                    content.contains("1") or content.contains("调到1") or content.contains("调到一") -> {
                        1
                    }
                    content.contains("2") or content.contains("调到2") or content.contains("调到二") -> {
                        2 + 1
                    }
                    content.contains("3") or content.contains("调到3") or content.contains("调到三") -> {
                        4 + 1
                    }
                    content.contains("4") or content.contains("调到4") or content.contains("调到四") -> {
                        6 + 1
                    }
                    content.contains("5") or content.contains("调到5") or content.contains("调到五") -> {
                        7 + 1
                    }
                    content.contains("6") or content.contains("调到6") or content.contains("调到六") -> {
                        8 + 1
                    }
                    content.contains("7") or content.contains("调到7") or content.contains("调到七") -> {
                        9 + 1
                    }
                    content.contains("8") or content.contains("调到8") or content.contains("调到八") -> {
                        12 + 1
                    }
                    content.contains("9") or content.contains("调到9") or content.contains("调到九") -> {
                        13 + 1
                    }
                    else -> {
                        freq
                    }
                }
                result(false, true, mode = mode, freq = freq)
            }
            // Every fixed colour sets mode 0, with RGB on and C off. "蓝" is tested first, so text
            // naming blue together with another colour picks blue.
            content.contains("蓝") -> {
                result(false, true, mode = 0, r = 0, g = 0, b = 255)
            }
            // Excluding "粉" lets text containing both "粉" and "红" fall through to the pink branch.
            content.contains("红") and !content.contains("粉") -> {
                result(false, true, mode = 0, r = 255, g = 0, b = 0)
            }
            content.contains("绿") -> {
                result(false, true, mode = 0, r = 0, g = 255, b = 0)
            }
            content.contains("黄") -> {
                result(
                    false,
                    true,
                    mode = 0,
                    r = 255,
                    g = 255,
                    b = 0
                )
            }
            content.contains("粉") -> result(false, true, mode = 0, r = 255, g = 0, b = 255)
            content.contains("紫") -> {
                result(
                    false,
                    true,
                    mode = 0,
                    r = 161,
                    g = 18,
                    b = 227
                )
            }
            content.contains("橙") -> {
                result(false, true, mode = 0, r = 255, g = 168, b = 0)
            }
            content.contains("白") -> {
                result(
                    false,
                    true,
                    mode = 0,
                    r = 255,
                    g = 255,
                    b = 255
                )
            }
            else -> false
        }
    }

    /**
     * Defaults are evaluated at call time from light's current fields, so each branch passes only
     * what it changes. The method writes every field back, sends the whole bean through control,
     * and always returns true.
     */
    private fun result(
        isCOn: Boolean = light.isCON,
        isRGBOn: Boolean = light.isRGBON,
        mode: Int = light.mode,
        brightnessC: Int = light.brightnessC,
        brightnessRGB:  Int = light.brightnessRGB,
        freq: Int = light.freq,
        r: Int = light.r,
        g: Int = light.g,
        b: Int = light.b,
    ): Boolean {
        with(light) {
            this.isRGBON = isRGBOn
            this.isCON = isCOn
            this.mode = mode
            this.brightnessC = brightnessC
            this.brightnessRGB = brightnessRGB
            this.freq = freq
            this.r = r
            this.g = g
            this.b = b
        }
        // The getter supplies an instance whenever the field is null, so control is always called.
        publicControl?.control(light)
        return true
    }

}
