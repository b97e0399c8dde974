/*
 * Turns recognized command text into robot vacuum calls on a lazily created PublicControl by
 * substring matching. The keywords are tested top to bottom, so the first one found decides the
 * command, and get reports whether any top-level keyword matched.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.interf.PublicControl

class SweepFloorUtil {

    /**
     * The first read creates a PublicControl, and assigning null makes the next read build a fresh
     * one.
     */
    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    fun get(content: String, base: BaseBean): Boolean {
        when {
            content.contains("电源") -> publicControl?.robotIcvacuumPower(base)
            content.contains("自动清扫") -> publicControl?.robotIcvacuumAutoClean(base)
            content.contains("局部清扫") -> publicControl?.robotIcvacuumPartClean(base)
            content.contains("延边清扫") -> publicControl?.robotIcvacuumEdgeClean(base)
            content.contains("回充") -> publicControl?.robotIcvacuumRecharge(base)
            content.contains("向左") -> publicControl?.robotIcvacuumLeft(base)
            content.contains("向右") -> publicControl?.robotIcvacuumRight(base)
            content.contains("向前") -> publicControl?.robotIcvacuumRont(base)
            content.contains("向后") -> publicControl?.robotIcvacuumAfter(base)
            // A voice or fan command that contains neither the open nor the close keyword calls
            // nothing but still returns true.
            content.contains("语音") -> {
                when {
                    content.contains("开") -> publicControl?.robotIcvacuumVoice(base, true)
                    content.contains("关闭") -> publicControl?.robotIcvacuumVoice(base, false)
                }
            }
            content.contains("风机") -> {
                when {
                    content.contains("开") -> publicControl?.robotIcvacuumFan(base, true)
                    content.contains("关闭") -> publicControl?.robotIcvacuumFan(base, false)
                }
            }
            else -> return false
        }
        return true
    }
}
