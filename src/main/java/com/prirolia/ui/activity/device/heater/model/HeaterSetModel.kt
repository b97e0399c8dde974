/*
 * Holds the current water-heater bean, reports its state to one listener and sends control
 * commands through publicControl. setCurrentStateListener must be called first: it stores the bean
 * and listener and reports at once. Later results of event types 9 and 252 with the same sn
 * replace the bean and report again. recovery and setTempMax change controlType on the stored bean
 * itself and send it, so that value stays on the bean until a new result arrives.
 */
package com.prirolia.ui.activity.device.heater.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.event.ResultEvent

class HeaterSetModel : BaseDeviceModel() {
    private var currentStateListener: OnCurrentStateListener? = null
    // 是否是恢复出厂 设置
    private var isRecoverty = false

    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        this.setBaseBean(base)
        this.currentStateListener = listener
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            9 ->
                result(event.obj as BaseBean)
            252 ->
                result(event.obj as BaseBean)
            else -> {
            }
        }
    }

    private fun result(baseBean: BaseBean) {
        if (baseBean.sn != getBaseBean()?.sn) {
            return
        }
        this.setBaseBean(baseBean)
        resolutionBeanState()
    }

    private fun resolutionBeanState() {

        // Throws ClassCastException unless the stored bean is a WaterHeaterEnhanceBean. A
        // controlType of 7 reports matchSuccess, and any other value reports temperatureMax.
        val baseBean = getBaseBean() as WaterHeaterEnhanceBean

        when (baseBean.controlType) {
            // 7: factory reset completed
            7 -> {
                currentStateListener?.matchSuccess()
                isRecoverty = false
            }
            else ->
                currentStateListener?.onTemp(baseBean.temperatureMax)
        }
    }

    // 恢复出厂设置
    fun recovery() {
        isRecoverty = true
        val deviceInfoBean = getBaseBean() as WaterHeaterEnhanceBean
        deviceInfoBean.controlType = 5
        publicControl?.control(deviceInfoBean)
    }

    // 记录最大温度
    fun setTempMax(temp: Int) {
        val deviceInfoBean = getBaseBean() as WaterHeaterEnhanceBean
        deviceInfoBean.controlType = 6
        // Clamps the value to 25..125: for example 130 sends 125, 10 sends 25, and 60 stays 60.
        deviceInfoBean.temperatureMax = if (temp > 125) 125 else if (temp < 25) 25 else temp
        publicControl?.control(deviceInfoBean)
    }

    interface OnCurrentStateListener {

        fun onTemp(temperatureMax: Int)

        fun showLoading()

        fun hideLoading()

        fun matchSuccess()
    }
}
