/*
 * Switches a floor heater on or off from a text command through
 * PublicControl.floorHeaterOrdinaryPower, returning true once a command is sent and false for text
 * with neither keyword.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.interf.PublicControl

class FloorHeaterUtil {

    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    fun get(content: String, base: BaseBean): Boolean {
        when {
            // Checked before "关", so text with both words switches the heater on.
            content.contains("开") -> {
                publicControl?.floorHeaterOrdinaryPower(base, true)
                return true
            }
            content.contains("关") -> {
                publicControl?.floorHeaterOrdinaryPower(base, false)
                return true
            }
            else -> return false
        }
    }

}
