/*
 * Maps command text to timer plug open or close calls on a lazily created PublicControl, and
 * returns false when neither keyword is present.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.interf.PublicControl

class TimerPlugUtil {

    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    fun get(content: String, base: BaseBean): Boolean {
        when {
            // Open is tested first, so text that holds both keywords opens the plug.
            content.contains("开") -> publicControl?.timerPlugOpen(base)
            content.contains("关") -> publicControl?.timerPlugClose(base)
            else -> return false
        }
        return true
    }
}
