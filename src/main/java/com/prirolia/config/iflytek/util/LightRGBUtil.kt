/*
 * Turns a recognized voice-command text into a state change for an RGB light and sends it. get
 * casts the device bean, tests the text against keywords in a fixed order where the first match
 * wins, and hands the chosen values to result. result writes them into that same bean and passes
 * it to PublicControl.control. Fields a branch does not name keep their current values because
 * result's defaults read the bean, and get returns false only when no keyword matches.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.sdk.interf.PublicControl

class LightRGBUtil {

    /**
     * Assigned at the start of each get call; result reads and mutates it, so result must only run
     * after get has set it.
     */
    lateinit var light: LightRGBBean
    /**
     * Created on first read, so the getter never returns null and the safe call in result always
     * reaches an instance.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    /**
     * Branch order matters: the on and off keywords are tested first, so text containing either
     * one never reaches the brightness, mode, speed or color branches.
     */
    fun get(content: String, base: BaseBean): Boolean {
        light = base as LightRGBBean
        when {
            content.contains("开") -> {
                return result(true)
            }
            content.contains("关") -> {
                return result(false)
            }
            content.contains("最亮") -> {
                return result(true, brightness = 15)
            }
            content.contains("最暗") -> {
                return result(true, brightness = 1)
            }
            content.contains("调亮") or content.contains("亮一点") -> {
                // Step up by 2 on the 1 to 15 scale, capped at 15: brightness 14 gives 16, stored
                // as 15.
                var b = light.brightness + 2
                if (b > 15) {
                    b = 15
                }
                return result(true, brightness = b)
            }
            content.contains("调暗") or content.contains("暗一点") -> {
                // Step down by 2 with a floor of 1: brightness 2 gives 0, stored as 1.
                var b = light.brightness - 2
                if (b <= 0) {
                    b = 1
                }
                return result(true, brightness = b)
            }
            content.contains("亮度") -> {
                // Maps a spoken level 1 to 10 onto the 1 to 15 scale. "10" is tested before "1"
                // because "10" contains "1". For 亮度调到3 the first hit is "3", giving 5. Text with
                // no matching digit or numeral gives 1.
                val b = when {
                    content.contains("10") or content.contains("调到10") or content.contains("调到十") -> 15
                    content.contains("1") or content.contains("调到1") or content.contains("调到一") -> 1
                    content.contains("2") or content.contains("调到2") or content.contains("调到二") -> 3
                    content.contains("3") or content.contains("调到3") or content.contains("调到三") -> 5
                    content.contains("4") or content.contains("调到4") or content.contains("调到四") -> 7
                    content.contains("5") or content.contains("调到5") or content.contains("调到五") -> 8
                    content.contains("6") or content.contains("调到6") or content.contains("调到六") -> 9
                    content.contains("7") or content.contains("调到7") or content.contains("调到七") -> 10
                    content.contains("8") or content.contains("调到8") or content.contains("调到八") -> 13
                    content.contains("9") or content.contains("调到9") or content.contains("调到九") -> 14
                    else -> 1
                }
                return result(true, brightness = b)
            }
            content.contains("单色模式") -> {
                return result(true, mode = 0)
            }
            content.contains("变色模式") or content.contains("彩色模式") -> {
                return result(true, mode = 1)
            }
            content.contains("速度") -> {
                // Speed only matters in a changing mode, so single color mode 0 becomes 1 while
                // any other mode is kept.
                val mode = if (light.mode == 0) 1 else light.mode
                // Same level table as brightness; for example, level 7 gives 10.
                val freq = when {
                    content.contains("10") or content.contains("调到10") or content.contains("调到十") -> 15
                    content.contains("1") or content.contains("调到1") or content.contains("调到一") -> 1
                    content.contains("2") or content.contains("调到2") or content.contains("调到二") -> 3
                    content.contains("3") or content.contains("调到3") or content.contains("调到三") -> 5
                    content.contains("4") or content.contains("调到4") or content.contains("调到四") -> 7
                    content.contains("5") or content.contains("调到5") or content.contains("调到五") -> 8
                    content.contains("6") or content.contains("调到6") or content.contains("调到六") -> 9
                    content.contains("7") or content.contains("调到7") or content.contains("调到七") -> 10
                    content.contains("8") or content.contains("调到8") or content.contains("调到八") -> 13
                    content.contains("9") or content.contains("调到9") or content.contains("调到九") -> 14
                    else -> 1
                }

                return result(true, mode = mode, freq = freq)
            }
            // Each color branch forces mode 0 and keeps the current brightness and speed.
            content.contains("蓝") -> {
                return result(true, mode = 0, r = 0, g = 0, b = 255)
            }
            // Text containing 粉 skips this branch and reaches the pink branch below, even though
            // it also contains 红.
            content.contains("红") and !content.contains("粉") -> {
                return result(true, mode = 0, r = 255, g = 0, b = 0)
            }
            content.contains("绿") -> {
                return result(true, mode = 0, r = 0, g = 255, b = 0)
            }
            content.contains("黄") -> {
                return result(true, mode = 0, r = 255, g = 255, b = 0)
            }
            content.contains("粉") -> {
                return result(true, mode = 0, r = 255, g = 0, b = 255)
            }
            content.contains("紫") -> {
                return result(true, mode = 0, r = 161, g = 18, b = 227)
            }
            content.contains("橙") -> {
                return result(true, mode = 0, r = 255, g = 168, b = 0)
            }
            content.contains("白") -> {
                return result(true, mode = 0, r = 255, g = 255, b = 255)
            }
            else -> return false
        }
    }

    /**
     * Callers pass only the fields they change. The bean is updated in place before it is sent,
     * and true is returned once control has been called.
     */
    private fun result(isOn: Boolean = light.isOn,
                       mode: Int = light.mode,
                       brightness: Int = light.brightness,
                       freq: Int = light.freq,
                       r: Int = light.r,
                       g: Int = light.g,
                       b: Int = light.b): Boolean {
        light.isOn = isOn
        light.mode = mode
        light.brightness = brightness
        light.freq = freq
        light.r = r
        light.g = g
        light.b = b
        publicControl?.control(light)
        return true
    }
}
