/*
 * Tracks one bath heater's bean, turns its state into callbacks for a home-page listener and a
 * settings listener, and sends control commands for it. A screen registers through
 * setCurrentPageListener or setCurrentSetListener, which store the bean and replay its state at
 * once. Later result events carrying the same sn replace the shared baseBean and refresh both
 * listeners. controlRestoreFactory arms a flag so that the next bean reporting a restore fires
 * onRestoreFactorySuccess a single time.
 */
package com.prirolia.ui.activity.device.bathheater.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class BathHeaterModel : BaseDeviceModel() {

    /**
     * Stays null until setCurrentSetListener runs; while null, settings callbacks are skipped.
     */
    private var bathHeaterSetListener: OnBathHeaterSetListener? = null

    /**
     * 首页
     */
    interface OnBathHeaterStateListener {
        fun onRoomTemp(temp: Int) //浴室温度
        fun onDeviceTemp(temp: Int, isExceed: Boolean)   //设备温度
        fun onWarmOneSwitch(isON: Boolean)        //制暖1
        fun onWarmTwoSwitch(isON: Boolean)        //制暖2
        fun onVentilationSwitch(isON: Boolean)    //通风
        fun onBlowSwitch(isON: Boolean)           //凉风
        fun onLightSwitch(isON: Boolean)          //照明
    }

    /**
     * 设置
     */
    interface OnBathHeaterSetListener {
        fun onAverheatedProtectSwitch(isON: Boolean)     //过热保护开关
        fun onAverheatedProtectTemp(temp: Int)           //过热保护阀值
        fun onRestoreFactorySuccess()                    //恢复出厂设置成功
    }

    private var bathHeaterStateListener: OnBathHeaterStateListener? = null


    /**
     * Both setters write the same baseBean, so registering one screen also changes the bean that
     * the other listener is refreshed from.
     */
    fun setCurrentPageListener(base: BaseBean, listener: OnBathHeaterStateListener) {
        this.baseBean = base
        bathHeaterStateListener = listener
        resolutionBeanState()
    }

    fun setCurrentSetListener(base: BaseBean, listener: OnBathHeaterSetListener) {
        this.baseBean = base
        bathHeaterSetListener = listener
        resolutionSetState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        // Only event types 9 and 252 refresh state; all other types are handled by the superclass
        // alone.
        when (event.type) {
            9,
            252 -> result(obj)
        }
    }

    /**
     * A BaseBean replaces the tracked one only when its sn matches, so updates for other devices
     * are ignored.
     */
    private fun result(obj: Any?) {
        if (obj is BaseBean) {
            if (obj.sn == baseBean?.sn) {
                baseBean = obj
                resolutionBeanState()
                resolutionSetState()
            }
        }
    }

    private fun resolutionBeanState() {
        if (baseBean is BathHeaterOrdinaryBean) {
            val bean = baseBean as BathHeaterOrdinaryBean
            bathHeaterStateListener?.apply {
                onRoomTemp(bean.ambientTemperature)
                // Over-temperature is flagged only while protection is on, for example temp 60
                // with limit 55 gives true, but false if protection is off.
                if (bean.isAverheatedProtect()) {
                    onDeviceTemp(bean.temp, bean.temp > bean.emperatureLimit)
                } else {
                    onDeviceTemp(bean.temp, false)
                }
            }
            // The switch states are cached in fields before the listener is notified.
            isWarmOne = bean.isWarmOneState()
            isWarmTwo = bean.isWarmTwoState()
            isVentilation = bean.isVentilationState()
            isBlow = bean.isBlowState()
            isLight = bean.isLightState()
            bathHeaterStateListener?.apply {
                onWarmOneSwitch(isWarmOne)
                onWarmTwoSwitch(isWarmTwo)
                onVentilationSwitch(isVentilation)
                onBlowSwitch(isBlow)
                onLightSwitch(isLight)
            }
        }
    }

    /**
     * Set by controlRestoreFactory and cleared once success has been reported.
     */
    private var isRestoreFactory: Boolean = false
    private fun resolutionSetState() {
        if (baseBean is BathHeaterOrdinaryBean) {
            val bean = baseBean as BathHeaterOrdinaryBean
            bathHeaterSetListener?.apply {
                onAverheatedProtectSwitch(bean.isAverheatedProtect())
                onAverheatedProtectTemp(bean.emperatureLimit)
            }
            // Both conditions are needed, so a bean reporting a restore without a pending request
            // is ignored, and success fires once per request.
            if (isRestoreFactory && bean.isRestoreFactorySet()) {   //出厂设置是否执行
                bathHeaterSetListener?.onRestoreFactorySuccess()
                isRestoreFactory = false
            }
        }
    }

    //制暖模式
    private var isWarmOne: Boolean = true       //默认true
    private var isWarmTwo: Boolean = false
    private var isVentilation: Boolean = false
    private var isBlow: Boolean = false
    private var isLight: Boolean = false

    //控制一制暖
    fun controlWarmOne(isOn: Boolean) {
        publicControl?.bathHeaterWarmOne(baseBean, isOn)
    }

    //控制二制暖
    fun controlWarmTow(isOn: Boolean) {
        publicControl?.bathHeaterWarmTwo(baseBean, isOn)

    }

    //控制通风
    fun controlVentilation(isOn: Boolean) {
        publicControl?.bathHeaterVentilation(baseBean, isOn)

    }

    //控制送风
    fun controlWarmBlow(isOn: Boolean) {
        publicControl?.bathHeaterBlow(baseBean, isOn)
    }

    //控制照明
    fun controlWarmLight(isOn: Boolean) {
        publicControl?.bathHeaterLight(baseBean, isOn)
    }

    /**
     * 设置
     */
    //控制过热保护
    fun controlOverheating(isOn: Boolean) {
        publicControl?.bathHeaterOverheatingReminding(baseBean, isOn)

    }

    //控制过热保护阀值
    fun controlAverheatedProtectTemp(temp: Int) {
        publicControl?.bathHeaterUpperLimitOfTemp(baseBean, temp)

    }

    //控制出厂设置
    fun controlRestoreFactory() {
        // The flag is set before the command is sent, so a reply processed in resolutionSetState
        // can match it.
        isRestoreFactory = true
        publicControl?.bathHeaterRecoveryFactory(baseBean)
    }

    fun math() {
        // Sends a match command for the tracked bean with the fixed value 128.
        PublicCmd.getInstance().receiveDeviceMatch(baseBean, 128)
    }
}
