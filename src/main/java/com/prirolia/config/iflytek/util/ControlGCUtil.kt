/*
 * Interprets a text command for a ControlGCBean device and sends the resulting on/off state with a
 * delay through PublicControl. get looks for "关" first, which switches off with zero delay, then
 * for "开" combined with a minute or second phrase, and turns the number in it into a delay value.
 * result writes isOn and delayTime onto the bean passed in and dispatches it, so that bean is
 * changed in place. get returns true once a command is sent and false when no pattern matches.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.interf.PublicControl

class ControlGCUtil {

    /**
     * Created on first read and cached in the backing field, so the getter does not return null;
     * assigning null makes the next read build a fresh PublicControl.
     */
    var publicControl: PublicControl? = null
        get() {
            field = field ?: PublicControl()
            return field
        }

    fun get(content: String, base: BaseBean): Boolean? {
        // Checked before "开", so text containing both words turns the device off.
        if (content.contains("关")) {
            return result(false, 0, base)
        } else if(content.contains("开")) {
            // Minutes are multiplied by 60, for example "5分钟" gives 5*60 = 300; an "开" with
            // neither a minute nor a second word falls through and returns false.
            if (content.contains("分钟")) {
                // "10" 含有 "1"，需先匹配
                when {
                    content.contains("十") or content.contains("10") -> return result(true, 10*60, base)
                    content.contains("一") or content.contains("1") -> return result(true, 1*60, base)
                    content.contains("二") or content.contains("2") -> return result(true, 2*60, base)
                    content.contains("三") or content.contains("3") -> return result(true, 3*60, base)
                    content.contains("四") or content.contains("4") -> return result(true, 4*60, base)
                    content.contains("五") or content.contains("5") -> return result(true, 5*60, base)
                    content.contains("六") or content.contains("6") -> return result(true, 6*60, base)
                    content.contains("七") or content.contains("7") -> return result(true, 7*60, base)
                    content.contains("八") or content.contains("8") -> return result(true, 8*60, base)
                    content.contains("九") or content.contains("9") -> return result(true, 9*60, base)
                }
            } else if (content.contains("秒")) {
                // "十"/"10" 被其他数值包含，放在最后匹配
                when {
                    // For example "三十秒" passes the earlier checks and yields 30, while "十秒"
                    // reaches only the last branch and yields 10.
                    content.contains("一百") or content.contains("100") -> return result(true, 100, base)
                    content.contains("二十") or content.contains("20") -> return result(true, 20, base)
                    content.contains("三十") or content.contains("30") -> return result(true, 30, base)
                    content.contains("四十") or content.contains("40") -> return result(true, 40, base)
                    content.contains("五十") or content.contains("50") -> return result(true, 50, base)
                    content.contains("六十") or content.contains("60") -> return result(true, 60, base)
                    content.contains("七十") or content.contains("70") -> return result(true, 70, base)
                    content.contains("八十") or content.contains("80") -> return result(true, 80, base)
                    content.contains("九十") or content.contains("90") -> return result(true, 90, base)
                    content.contains("十") or content.contains("一十") or content.contains("10") -> return result(true, 10, base)
                }
            }
        }

        return false
    }

    /**
     * 设备控制
     */
    private fun result(isOn: Boolean, time: Long, base: BaseBean): Boolean {
        // The cast requires base to be a ControlGCBean; any other BaseBean throws
        // ClassCastException.
        val mBean = base as ControlGCBean

        mBean.isOn = isOn
        mBean.delayTime = time

        publicControl?.control(mBean)

        return true
    }

}
