/*
 * Turns a Chinese voice-command string into a state change on an RGB/CW light and sends the
 * updated bean through PublicControl. get() checks keywords in a fixed order and the first match
 * wins, so where a check sits in the list decides which phrases reach it. Each matching branch
 * computes target values and calls result(), which writes every field back to the shared light
 * bean and dispatches it. get() returns false only when no keyword matched, and nothing is sent in
 * that case.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightRGBCWBean
import com.prirolia.sdk.interf.PublicControl

//LightRGBCWBean
//亮度，最亮，调亮
//暗，最暗，调暗
//色温调暖，暖一点
//色温调冷，冷一点
//绿，红，蓝，白，黄，紫，橙， 粉
//打开，开灯，开色温模式，色温模式，关灯，关闭，
//色温，色温1-10，调到1-10.
//模式，色温模式，单色模式，变色模式，彩色模式，
//速度，速度1-10，调到1-10.
class LightRGBCWUtil {
    /**
     * Set at the start of every get() call. result() reads and mutates it, so result() must run
     * only after get() has assigned it.
     */
    lateinit var light: LightRGBCWBean
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    fun get(content: String, base: BaseBean): Boolean {
        // The cast throws ClassCastException if the bean is any other type.
        light = base as LightRGBCWBean
        // The text must not contain 关, so a phrase that turns colour-temperature mode off is not
        // read as turning it on. This check runs before the plain 开 check, which would otherwise
        // claim these phrases for RGB.
        if (!content.contains("关") and (content.contains("色温开") or content.contains("开色温") or content.contains("色温模式")))
            return result(isCWON = true, isRGBOn = false)
        // Any remaining text containing 开 switches to RGB, even if it also mentions brightness or
        // a colour, because those checks come later.
        if (content.contains("开"))
            return result(isCWON = false, isRGBOn = true)
        if (content.contains("关"))
            return result(isCWON = false, isRGBOn = false)
        if (content.contains("最亮"))
            // Absolute brightness extremes, 15 and 1, go to whichever channel is currently active.
            return if (light.isCWON())
                result(isCWON = true, isRGBOn = false, brightnessCW = 15)
            else
                result(isCWON = false, isRGBOn = true, brightnessRGB = 15)
        if (content.contains("最暗"))
            return if (light.isCWON())
                result(isCWON = true, isRGBOn = false, brightnessCW = 1)
            else
                result(isCWON = false, isRGBOn = true, brightnessRGB = 1)
        // Warmest sets colour temperature to 1 and coldest sets it to 127, and both force CW mode
        // on.
        if (content.contains("最暖"))
            return result(isCWON = true, isRGBOn = false, colortemp = 1)
        if (content.contains("最冷"))
            return result(isCWON = true, isRGBOn = false, colortemp = 127)

        if (content.contains("调亮") or content.contains("亮一点")) {
            return if (light.isCWON()) {
                // Steps by 2 and caps at 15. For example, 14 + 2 = 16 is clamped to 15.
                var brightnessCW = light.getBrightnessCW() + 2
                if (brightnessCW > 15)
                    brightnessCW = 15
                result(isCWON = true, isRGBOn = false, brightnessCW = brightnessCW)
            } else {
                var brightnessRGB = light.getBrightnessRGB() + 2
                if (brightnessRGB > 15)
                    brightnessRGB = 15
                result(isCWON = false, isRGBOn = true, brightnessRGB = brightnessRGB)
            }
        }
        if (content.contains("调暗") or content.contains("暗一点")) {
            return if (light.isCWON()) {
                // Steps down by 2 with a floor of 1. For example, 2 - 2 = 0 becomes 1.
                var brightnessCW = light.getBrightnessCW() - 2
                if (brightnessCW <= 0)
                    brightnessCW = 1
                result(isCWON = true, isRGBOn = false, brightnessCW = brightnessCW)
            } else {
                var brightnessRGB = light.getBrightnessRGB() - 2
                if (brightnessRGB <= 0)
                    brightnessRGB = 1
                result(isCWON = false, isRGBOn = true, brightnessRGB = brightnessRGB)
            }
        }
        if (content.contains("调暖") or content.contains("暖一点") or content.contains("色温调低") or content.contains("色温低一点")) {
            // Steps by 20 within 0..127. For example, 10 - 20 = -10 is clamped to 0, and 120 + 20
            // = 140 is clamped to 127.
            var colortemp = light.getColortemp() - 20
            if (colortemp < 0)
                colortemp = 0
            return result(isCWON = true, isRGBOn = false, colortemp = colortemp)
        }
        if (content.contains("调冷") or content.contains("冷一点") or content.contains("色温调高") or content.contains("色温高一点")) {
            var colortemp = light.getColortemp() + 20
            if (colortemp > 127)
                colortemp = 127
            return result(isCWON = true, isRGBOn = false, colortemp = colortemp)
        }
        if (content.contains("亮度")) {
            // Maps spoken level 1..10 onto brightness 1,3,5,7,8,9,10,13,14,15. If no level is
            // found, brightness stays at 1.
            var brightness = 1
            // "10" contains "1", so the first branch excludes it. "10" matches none of 2..9 and
            // falls through to the last branch, giving 15. Chinese numerals are recognised only
            // after 调到.
            if (!content.contains("10") and (content.contains("1") or content.contains("调到1") or content.contains("调到一")))
                brightness = 1
            else if (content.contains("2") or content.contains("调到2") or content.contains("调到二"))
                brightness = 3
            else if (content.contains("3") or content.contains("调到3") or content.contains("调到三"))
                brightness = 5
            else if (content.contains("4") or content.contains("调到4") or content.contains("调到四"))
                brightness = 7
            else if (content.contains("5") or content.contains("调到5") or content.contains("调到五"))
                brightness = 8
            else if (content.contains("6") or content.contains("调到6") or content.contains("调到六"))
                brightness = 9
            else if (content.contains("7") or content.contains("调到7") or content.contains("调到七"))
                brightness = 10
            else if (content.contains("8") or content.contains("调到8") or content.contains("调到八"))
                brightness = 13
            else if (content.contains("9") or content.contains("调到9") or content.contains("调到九"))
                brightness = 14
            else if (content.contains("10") or content.contains("调到10") or content.contains("调到十"))
                brightness = 15
            return if (light.isCWON())
                result(isCWON = true, isRGBOn = false, brightnessCW = brightness)
            else
                result(isCWON = false, isRGBOn = true, brightnessRGB = brightness)
        }
        // Single-colour mode is 0 and the changing-colour mode is 1. Both switch the light to RGB.
        if (content.contains("单色模式"))
            return result(isCWON = false, isRGBOn = true, mode = 0)
        if (content.contains("变色模式") or content.contains("彩色模式"))
            return result(isCWON = false, isRGBOn = true, mode = 1)
        if (content.contains("速度")) {
            // A speed only matters in a changing mode, so mode 0 is raised to 1. Any other
            // non-zero mode is kept as it is.
            var mode = light.getMode()
            if (mode == 0)
                mode = 1
            // Uses the same level-to-value table as brightness. For example, "速度5" gives freq 8.
            var freq = 1
            if (!content.contains("10") and (content.contains("1") or content.contains("调到1") or content.contains("调到一")))
                freq = 1
            else if (content.contains("2") or content.contains("调到2") or content.contains("调到二"))
                freq = 3
            else if (content.contains("3") or content.contains("调到3") or content.contains("调到三"))
                freq = 5
            else if (content.contains("4") or content.contains("调到4") or content.contains("调到四"))
                freq = 7
            else if (content.contains("5") or content.contains("调到5") or content.contains("调到五"))
                freq = 8
            else if (content.contains("6") or content.contains("调到6") or content.contains("调到六"))
                freq = 9
            else if (content.contains("7") or content.contains("调到7") or content.contains("调到七"))
                freq = 10
            else if (content.contains("8") or content.contains("调到8") or content.contains("调到八"))
                freq = 13
            else if (content.contains("9") or content.contains("调到9") or content.contains("调到九"))
                freq = 14
            else if (content.contains("10") or content.contains("调到10") or content.contains("调到十"))
                freq = 15
            return result(isCWON = false, isRGBOn = true, mode = mode, freq = freq)
        }
        // This check is reached only after the warm/cool step phrases and 色温模式 have been checked
        // earlier.
        if (content.contains("色温")) {
            // Starts from the current value, so text with no level leaves the colour temperature
            // unchanged but still forces CW mode. Levels 1..9 map to level × 12, for example 3
            // gives 36, and level 10 gives 127.
            var colortemp = light.getColortemp()
            if (!content.contains("10") and (content.contains("1") or content.contains("调到1") or content.contains("调到一")))
                colortemp = 12
            else if (content.contains("2") or content.contains("调到2") or content.contains("调到二"))
                colortemp = 24
            else if (content.contains("3") or content.contains("调到3") or content.contains("调到三"))
                colortemp = 36
            else if (content.contains("4") or content.contains("调到4") or content.contains("调到四"))
                colortemp = 48
            else if (content.contains("5") or content.contains("调到5") or content.contains("调到五"))
                colortemp = 60
            else if (content.contains("6") or content.contains("调到6") or content.contains("调到六"))
                colortemp = 72
            else if (content.contains("7") or content.contains("调到7") or content.contains("调到七"))
                colortemp = 84
            else if (content.contains("8") or content.contains("调到8") or content.contains("调到八"))
                colortemp = 96
            else if (content.contains("9") or content.contains("调到9") or content.contains("调到九"))
                colortemp = 108
            else if (content.contains("10") or content.contains("调到10") or content.contains("调到十"))
                colortemp = 127
            return result(isCWON = true, isRGBOn = false, colortemp = colortemp)
        }
        // Each colour sets solid RGB in mode 0. Because the first match wins, text naming two
        // colours takes the one checked first.
        if (content.contains("蓝"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 0, g = 0, b = 255)
        // Skipped when 粉 is present, so 粉红 is handled by the pink branch below instead of red.
        if (content.contains("红") and !content.contains("粉"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 255, g = 0, b = 0)
        if (content.contains("绿"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 0, g = 255, b = 0)
        if (content.contains("黄"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 255, g = 255, b = 0)
        if (content.contains("粉"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 255, g = 0, b = 255)
        if (content.contains("紫"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 161, g = 18, b = 227)
        if (content.contains("橙"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 255, g = 168, b = 0)
        if (content.contains("白"))
            return result(isCWON = false, isRGBOn = true, mode = 0, r = 255, g = 255, b = 255)
        return false
    }

    /**
     * Each default reads the light's current value, so callers pass only the fields they change
     * and every other field is written back unchanged.
     */
    private fun result(
        isCWON: Boolean = light.isCWON(),
        isRGBOn: Boolean = light.isRGBON(),
        mode: Int = light.getMode(),
        brightnessCW: Int = light.getBrightnessCW(),
        brightnessRGB: Int = light.getBrightnessRGB(),
        colortemp: Int = light.getColortemp(),
        freq: Int = light.getFreq(),
        r: Int = light.getR(),
        g: Int = light.getG(),
        b: Int = light.getB()
    ): Boolean {
        // All ten fields are rewritten before dispatch, so the bean sent holds a complete,
        // consistent state.
        light.setRGBON(isRGBOn)
        light.setCWON(isCWON)
        light.setMode(mode)
        light.setBrightnessCW(brightnessCW)
        light.setBrightnessRGB(brightnessRGB)
        light.setColortemp(colortemp)
        light.setFreq(freq)
        light.setR(r)
        light.setG(g)
        light.setB(b)
        // The getter never yields null here, so the bean is sent on every call.
        publicControl?.control(light)
        // Always true, so a matched keyword counts as handled no matter what control() does.
        return true
    }
}
