/*
 * Turns a recognised voice phrase into one command on a smart light controller. The get operator
 * runs a fixed chain of substring tests on the phrase. The first test that matches picks the
 * single PublicControl call, which receives the bean along with its control and subControl values.
 * Brightness and white/yellow mixes come from either the bean's yellowLight and whiteLight or the
 * shared warm and cold values in the companion object. They are sent through setDirectBrightness
 * with the cold value before the warm one. A false result marks a phrase that no branch could use.
 */
package com.prirolia.config.iflytek.util

import android.util.Log

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.interf.PublicControl

class SmartControllerUtil {
    /**
     * The getter replaces a null field with a new PublicControl before returning it, so reads
     * yield an instance even after null is assigned and the ?. calls below go through.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    // Matches a voice command against the device actions; returns false when a recognised command lacks a usable value
    operator fun get(content: String, base: BaseBean): Boolean? {
        // A base of any other type skips the whole chain and reaches return true with no command
        // sent, so the nullable result is never actually null.
        if (base is SmartControllerBean) {
            // Branch order matters because the first matching test wins: a phrase holding both 开
            // and 关 closes the light, and auxiliary-light phrases are excluded here so they reach
            // their own branches further down.
            if (content.contains("关") and !content.contains("辅助灯") and !content.contains("附光")) {
                publicControl?.closeLight(
                    base,
                    base.control,
                    base.subControl
                )
            } else if (content.contains("开") and !content.contains("辅助灯") and !content.contains("附光")) {
                publicControl?.openLight(
                    base,
                    base.control,
                    base.subControl
                )
            } else if (content.contains("色温模式") or content.contains("暖白模式")) {
                // Both colour-temperature mode phrases send the same openLight call as the plain
                // on command.
                publicControl?.openLight(
                    base,
                    base.control,
                    base.subControl
                )
            } else if ((content.contains("变色模式") or content.contains("彩色模式") or content.contains("RGB模式")) and !content.contains("停止")) {
                // Phrases containing 停止 are excluded from this branch, so they fall through to the
                // rgbStop branch next.
                publicControl?.rgbAction(
                    base,
                    base.control,
                    base.subControl
                )
            } else if (content.contains("变色模式停止") or content.contains("彩色模式停止") or content.contains("RGB模式停止") or content.contains(
                    "变色停止"
                )
                or content.contains("彩色停止") or content.contains("RGB停止")
            ) {
                publicControl?.rgbStop(
                    base,
                    base.control,
                    base.subControl
                )
            } else if (content.contains("最亮")) {
                val yellow = base.yellowLight
                val white = base.whiteLight
                // b is the current combined level as a fraction of 255, and dividing each channel
                // by it rescales the pair to sum to about 255 with the same ratio. For example,
                // yellow 60 and white 40 give b ≈ 0.392, ww = 153 and cw = 102. If both are 0, the
                // divisions give NaN and toInt turns it into 0.
                val b = (yellow + white).toFloat() / 255
                val ww = (yellow / b * 1.00f + 0.5).toInt()
                val cw = (white / b * 1.00f + 0.5).toInt()
                publicControl?.setDirectBrightness(
                    base, base.control,
                    base.subControl, cw, ww
                )
            } else if (content.contains("最暗")) {
                val yellow = base.yellowLight
                val white = base.whiteLight
                val b = (yellow + white).toFloat() / 255
                // Same rescaling at a quarter of full scale; yellow 100 and white 155 give b = 1,
                // ww = 25 and cw = 39.
                val ww = (yellow / b * 0.25f + 0.5).toInt()
                val cw = (white / b * 0.25f + 0.5).toInt()
                publicControl?.setDirectBrightness(
                    base, base.control,
                    base.subControl, cw, ww
                )
            } else if (content.contains("最暖")) {
                val yellow = base.yellowLight
                val white = base.whiteLight
                // Here b is the raw sum, so 255f * (b / 255f) is just that sum rounded. The whole
                // current level moves onto the warm channel and cold is sent as 0; yellow 100 and
                // white 50 give ww = 150.
                val b = (yellow + white).toFloat()
                val ww = (255f * (b / 255f) + 0.5f).toInt() //四舍五入
                publicControl?.setDirectBrightness(
                    base, base.control,
                    base.subControl, 0, ww
                )
            } else if (content.contains("最冷")) {
                val yellow = base.yellowLight
                val white = base.whiteLight
                // Mirror of the warmest case: the summed level goes to cold and warm is sent as 0.
                val b = (yellow + white).toFloat()
                val cw = (255f * (b / 255f) + 0.5f).toInt()
                publicControl?.setDirectBrightness(
                    base, base.control,
                    base.subControl, cw, 0
                )
            } else if (content.contains("亮度加") or content.contains("调亮") or content.contains("变亮") or content.contains(
                    "亮一点"
                )
            ) {
                // These relative steps are tested before the generic 亮度 branch below, so 亮度加 and
                // 亮度减 phrases never reach the percentage handling.
                publicControl?.brightnessPlus(
                    base, base.control,
                    base.subControl
                )
            } else if (content.contains("亮度减") or content.contains("调暗") or content.contains("变暗") or content.contains(
                    "暗一点"
                )
            ) {
                publicControl?.brightnessReduction(
                    base, base.control,
                    base.subControl
                )
            } else if (content.contains("色温变暖") or content.contains("变暖") or content.contains("调暖") or content.contains(
                    "暖一点"
                )
                or content.contains("色温调低") or content.contains("色温低一点")
            ) {
                // Warmer phrases, including 色温调低, map to colorTemperaturePlus, while the cooler
                // set below maps to colorTemperatureReduction.
                publicControl?.colorTemperaturePlus(
                    base, base.control,
                    base.subControl
                )
            } else if (content.contains("色温变冷") or content.contains("变冷") or content.contains("调冷") or content.contains(
                    "冷一点"
                )
                or content.contains("色温调高") or content.contains("色温高一点")
            ) {
                publicControl?.colorTemperatureReduction(
                    base, base.control,
                    base.subControl
                )
            } else if (content.contains("亮度")) {
                // This branch reads the shared companion warm and cold values, not the bean's
                // yellowLight and whiteLight. With the defaults 0 and 255, b is 1, and the 25 case
                // sends cold 64 and warm 0.
                val yellowLight = warm
                val whiteLight = cold
                Log.e("zl", "yellowLight:$yellowLight,whiteLight:$whiteLight")
                val b = (yellowLight + whiteLight).toFloat() / 255
                // Percent tests run in the order 25, 50, 75, 100/一百, and the first substring found
                // wins. A phrase with none of them returns false with nothing sent.
                if (content.contains("25")) {
                    setbrightness(
                        yellowLight,
                        b,
                        whiteLight,
                        base,
                        0.25f
                    )
                } else if (content.contains("50")) {
                    setbrightness(
                        yellowLight,
                        b,
                        whiteLight,
                        base,
                        0.50f
                    )
                } else if (content.contains("75")) {
                    setbrightness(
                        yellowLight,
                        b,
                        whiteLight,
                        base,
                        0.75f
                    )
                } else if (content.contains("100") or content.contains("一百")) {
                    setbrightness(
                        yellowLight,
                        b,
                        whiteLight,
                        base,
                        1.00f
                    )
                } else {
                    return false
                }
            } else if (content.contains("白光")) {
                // The percentage names the cold share of the combined warm plus cold level, and 零
                // means all warm. With the defaults, all is 255 and 25 sends warm 191 and cold 64.
                val all = warm + cold
                if (content.contains("零")) {
                    setWarmAndCold(all, base, 1.0f, 0.0f)
                } else if (content.contains("25")) {
                    setWarmAndCold(all, base, 0.75f, 0.25f)
                } else if (content.contains("50")) {
                    setWarmAndCold(all, base, 0.5f, 0.5f)
                } else if (content.contains("75")) {
                    setWarmAndCold(all, base, 0.25f, 0.75f)
                } else if (content.contains("100") or content.contains("一百")) {
                    setWarmAndCold(all, base, 0f, 1.0f)
                } else {
                    return false
                }
            } else if (content.contains("黄光")) {
                // Mirror of the white-light table: here the percentage is the warm share, so 零
                // puts the whole level on cold.
                val all = warm + cold
                if (content.contains("零")) {
                    setWarmAndCold(all, base, 0f, 1.0f)
                } else if (content.contains("25")) {
                    setWarmAndCold(all, base, 0.25f, 0.75f)
                } else if (content.contains("50")) {
                    setWarmAndCold(all, base, 0.5f, 0.5f)
                } else if (content.contains("75")) {
                    setWarmAndCold(all, base, 0.75f, 0.25f)
                } else if (content.contains("100") or content.contains("一百")) {
                    setWarmAndCold(all, base, 1.0f, 0f)
                } else {
                    return false
                }
            } else if (content.contains("小夜灯")) {
                val beanSmart = base
                // Subtype 3 is refused with false before any command is sent.
                if (beanSmart.subtype == 3) {
                    return false
                }
                publicControl?.nightLight(
                    base, base.control,
                    base.subControl
                )
            } else if (content.contains("辅助灯A") or content.contains("附光A")) {
                // 开 is tested before 关, and a phrase naming neither returns false; the B branch
                // below follows the same rule.
                if (content.contains("开")) {
                    publicControl?.withLightA_Open(
                        base, base.control,
                        base.subControl
                    )
                } else if (content.contains("关")) {
                    publicControl?.withLightA_Close(
                        base, base.control,
                        base.subControl
                    )
                } else {
                    return false
                }
            } else if (content.contains("辅助灯B") or content.contains("附光B")) {
                if (content.contains("开")) {
                    publicControl?.withLightB_Open(
                        base, base.control,
                        base.subControl
                    )
                } else if (content.contains("关")) {
                    publicControl?.withLightB_Close(
                        base, base.control,
                        base.subControl
                    )
                } else {
                    return false
                }
            } else if (content.contains("蓝")) {
                // Colour branches come after the 白光 and 黄光 branches, so they only see phrases
                // those did not claim. Each passes three fixed channel values to setRGB.
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 0, 0, 255
                )
            } else if (content.contains("红") and !content.contains("粉")) {
                // Phrases containing 粉 are excluded here, so one holding both characters goes on
                // to the 粉 branch with 255, 0, 255.
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 255, 0, 0
                )
            } else if (content.contains("绿")) {
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 0, 255, 0
                )
            } else if (content.contains("黄")) {
                // This branch is reached only when 黄光 was absent, because that phrase was handled
                // earlier.
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 255, 255, 0
                )
            } else if (content.contains("粉")) {
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 255, 0, 255
                )
            } else if (content.contains("紫")) {
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 161, 18, 227
                )
            } else if (content.contains("橙")) {
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 255, 168, 0
                )
            } else if (content.contains("白")) {
                // 白 is tested last among the colours and only matches phrases without 白光.
                publicControl?.setRGB(
                    base, base.control,
                    base.subControl, 255, 255, 255
                )
            } else if (content.contains("频道一") or content.contains("新频道")) {
                // Channel commands take only the bean, without its control or subControl values.
                publicControl?.new_channel(base)
            } else if (content.contains("频道二") or content.contains("旧频道")) {
                publicControl?.old_channel(base)
            } else {
                // A SmartControllerBean phrase that matched no branch returns false.
                return false
            }
        }
        return true
    }

    private fun setWarmAndCold(
        all: Int,
        baseBean: SmartControllerBean,
        warmp: Float,
        coldp: Float
    ) {
        // warmp and coldp split all, and each part is rounded separately, so warm plus cold can
        // differ from all by one. For example, all 255 with 0.5 and 0.5 gives 128 and 128.
        val warm = (warmp * all + 0.5f).toInt()
        val cold = (all * coldp + 0.5f).toInt()
        publicControl?.setDirectBrightness(
            baseBean, baseBean.control,
            baseBean.subControl, cold, warm
        )
    }

    private fun setbrightness(
        yellowLight: Int,
        b: Float,
        whiteLight: Int,
        baseBean: SmartControllerBean,
        c: Float
    ) {
        // Dividing by b (combined level over 255) and multiplying by c scales the pair to fraction
        // c of a 255 total while keeping their ratio. A b of 0 yields NaN, which toInt turns into
        // 0.
        val ww = (yellowLight / b * c + 0.5).toInt()
        val cw = (whiteLight / b * c + 0.5).toInt()
        Log.e("zl", "warm:$ww,cold:$cw")
        publicControl?.setDirectBrightness(
            baseBean, baseBean.control,
            baseBean.subControl, cw, ww
        )
    }

    /**
     * These public vars are shared by every instance, and nothing in this class assigns them, so
     * the 亮度, 白光 and 黄光 branches use whatever values they currently hold.
     */
    companion object {
        // Warm and cold light values used by the brightness and white/yellow light commands
        var warm = 0
        var cold = 255
    }
}
