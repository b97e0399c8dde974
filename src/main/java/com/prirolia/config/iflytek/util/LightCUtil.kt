/*
 * Maps a recognized voice phrase onto an on/off or brightness change for a light bean and sends it
 * through PublicControl. get casts the bean into the light field and takes the first phrase branch
 * that matches. It passes the target state to result, which writes isON and brightness on the bean
 * before the control call. Every brightness target chosen here falls within 1 to 15. Text that
 * matches no branch returns false and sends nothing.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightCBean
import com.prirolia.sdk.interf.PublicControl

class LightCUtil {
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    lateinit var light: LightCBean

    operator fun get(content: String, base: BaseBean): Boolean {
        var mutableWord = content
        // The cast runs before any phrase check, so a bean of another class throws even when the
        // text matches nothing.
        light = base as LightCBean

        // Branch order matters: 开 and 关 win over any brightness wording, and 最亮 and 调亮 are tried
        // before the bare 亮 check.
        if (mutableWord.contains("开")) {
            return result(true)
        } else if (mutableWord.contains("关")) {
            return result(false)
        } else if (mutableWord.contains("最亮")) {
            return result(true, 15)
        } else if (mutableWord.contains("最暗")) {
            return result(true, 1)
        } else if (mutableWord.contains("调亮") or mutableWord.contains("亮一点")) {
            // Two steps up, capped at 15: brightness 14 becomes 16, then 15.
            return result(true, (light.brightness + 2).run {
                if (this >= 15) 15 else this
            })
        } else if (mutableWord.contains("调暗") or mutableWord.contains("暗一点")) {
            // Two steps down, floored at 1: brightness 2 becomes 0, then 1.
            return result(true, (light.brightness - 2).run {
                if (this <= 0) 1 else this
            })
        } else if (mutableWord.contains("亮")) {
            var brightness = light.brightness
            // Spoken levels 1-10 are mapped onto the 1-15 brightness scale; "10" is checked before "1"
            brightness = if (mutableWord.contains("10") or mutableWord.contains("调到10") or mutableWord.contains("调到十")) {
                15
            } else if (mutableWord.contains("1") or mutableWord.contains("调到1") or mutableWord.contains("调到一")) {
                1
            } else if (mutableWord.contains("2") or mutableWord.contains("调到2") or mutableWord.contains("调到二")) {
                3
            } else if (mutableWord.contains("3") or mutableWord.contains("调到3") or mutableWord.contains("调到三")) {
                5
            } else if (mutableWord.contains("4") or mutableWord.contains("调到4") or mutableWord.contains("调到四")) {
                7
            } else if (mutableWord.contains("5") or mutableWord.contains("调到5") or mutableWord.contains("调到五")) {
                8
            } else if (mutableWord.contains("6") or mutableWord.contains("调到6") or mutableWord.contains("调到六")) {
                9
            } else if (mutableWord.contains("7") or mutableWord.contains("调到7") or mutableWord.contains("调到七")) {
                10
            } else if (mutableWord.contains("8") or mutableWord.contains("调到8") or mutableWord.contains("调到八")) {
                13
            } else if (mutableWord.contains("9") or mutableWord.contains("调到9") or mutableWord.contains("调到九")) {
                14
            } else {
                // When no level is found, the current brightness is kept, but the light is still
                // switched on and the control is sent.
                brightness
            }
            return result(true, brightness)
        }
        return false
    }

    /**
     * The defaults read light at call time, so they depend on get having assigned it first.
     */
    private fun result(isOn: Boolean = light.isON, brightness: Int = light.brightness): Boolean = light.run {
        this.isON = isOn
        this.brightness = brightness
        publicControl?.control(light)
        return true
    }
}
