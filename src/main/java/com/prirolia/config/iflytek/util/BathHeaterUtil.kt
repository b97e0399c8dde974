/*
 * Maps a voice-command sentence to one of five bath-heater functions and switches that function on
 * or off through publicControl, whose getter creates a PublicControl whenever the field is null.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.interf.PublicControl

class BathHeaterUtil {

    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    /**
     * 开 is checked before 关, so a sentence containing both turns the function on, and only the
     * first matching feature keyword is used. The method returns true once a call is made and
     * false when no verb or feature matches. base is passed to publicControl without any type
     * check.
     */
    fun get(content: String, base: BaseBean): Boolean {
        if (content.contains("开")) {
            if (content.contains("取暖一")) {
                publicControl?.bathHeaterWarmOne(base, true)
                return true
            } else if (content.contains("取暖二")) {
                publicControl?.bathHeaterWarmTwo(base, true)
                return true
            } else if (content.contains("吹风")) {
                publicControl?.bathHeaterBlow(base, true)
                return true
            } else if (content.contains("换气")) {
                publicControl?.bathHeaterVentilation(base, true)
                return true
            } else if (content.contains("照明")) {
                publicControl?.bathHeaterLight(base, true)
                return true
            }
        } else if (content.contains("关")) {
            if (content.contains("取暖一")) {
                publicControl?.bathHeaterWarmOne(base, false)
                return true
            } else if (content.contains("取暖二")) {
                publicControl?.bathHeaterWarmTwo(base, false)
                return true
            } else if (content.contains("吹风")) {
                publicControl?.bathHeaterBlow(base, false)
                return true
            } else if (content.contains("换气")) {
                publicControl?.bathHeaterVentilation(base, false)
                return true
            } else if (content.contains("照明")) {
                publicControl?.bathHeaterLight(base, false)
                return true
            }
        }
        return false
    }
}
