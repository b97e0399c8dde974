/*
 * Turns a recognized voice command into an on/off request for a water heater. get stores the bean
 * in one of two lateinit fields, chosen by subtype, and then calls resultE or resultO. Those
 * methods set the bean's control fields and hand it to the lazily created PublicControl. Only
 * beans with type 23 are handled. Any other type, or text with neither 开 nor 关, returns false
 * without a control call.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.sdk.interf.PublicControl

class HeaterUtil {
    /**
     * Assigned by get just before resultE or resultO reads it; reading one that was never assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var waterHeaterEnhanceBean: WaterHeaterEnhanceBean
    lateinit var waterHeaterOrdinaryBean: WaterHeaterOrdinaryBean

    /**
     * Created on first read and created again if set back to null, so the safe calls in resultO
     * and resultE always reach an instance.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }


    fun get(content: String, base: BaseBean): Boolean {
        var mutableWord = content

        if (base.type == 23) {
            if (base.subtype == 2) {
                waterHeaterEnhanceBean = base as WaterHeaterEnhanceBean
            } else {
                waterHeaterOrdinaryBean = base as WaterHeaterOrdinaryBean
            }
            // 开 is tested before 关, so text containing both switches the heater on.
            if (mutableWord.contains("开")) {
                return if (base.type == 23) {
                    if (base.subtype == 2) {
                        resultE(true)
                    } else {
                        resultO(true)
                    }
                } else {
                    false
                }
            } else if (mutableWord.contains("关")) {
                return if (base.type == 23) {
                    if (base.subtype == 2) {
                        resultE(false)
                    } else {
                        resultO(false)
                    }
                } else {
                    false
                }

            }
        }
        return false
    }

    private fun resultO(isOn: Boolean = false): Boolean = waterHeaterOrdinaryBean.run {
        controlType = 2
        isOnEnable = true
        isOnState = isOn
        publicControl?.control(waterHeaterOrdinaryBean)
        return true
    }

    private fun resultE(isOn: Boolean = false): Boolean = waterHeaterEnhanceBean.run {
        controlType = 2
        isOnEnable = true
        isOnState = isOn
        publicControl?.control(waterHeaterEnhanceBean)
        return true
    }
}
