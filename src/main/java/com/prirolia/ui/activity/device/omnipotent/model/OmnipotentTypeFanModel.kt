/*
 * Drives a fan learned on a universal remote: each button method sends one key constant from a
 * lazily built OmnipotentFanKey through publicControl, together with the stored base and child
 * beans. setCurrentStateListener stores the beans and listener and at once reports the child's
 * group string as the current mode. Result events with the same sn replace the child bean with the
 * entry matching id and type and report the mode again. No pending state or timeouts are kept, and
 * return values are ignored, so a null publicControl skips a command with no feedback.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.param.key.OmnipotentFanKey

class OmnipotentTypeFanModel : BaseDeviceModel() {
    private var currentStateListener: OnCurrentStateListener? = null
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null
    /**
     * Built on first read and kept, so every omnipotentFanKey!! below reads an instance created by
     * this getter.
     */
    private var omnipotentFanKey: OmnipotentFanKey? = null
        get() {
            field = field ?: OmnipotentFanKey()
            return field
        }

    private var vesrsion = 1

    fun setCurrentStateListener(baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean, currentStateListener: OnCurrentStateListener) {
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
        this.currentStateListener = currentStateListener

        //检测状态
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // Types 9 and 252 are handled the same way here, since this model has no pending
            // request to resolve.
            9 -> {
                val bean = obj as BaseBean
                resolutionChildDeviceState(bean)
            }
            252 -> {
                val bean = obj as BaseBean
                //查看是否是副控设备，刷新副控设备
                resolutionChildDeviceState(bean)
            }
        }
    }

    private fun resolutionBeanState() {
        if (currentStateListener != null) {
            // A missing child bean or group falls back to "01"; the string is passed on without
            // parsing, and nothing is reported while no listener is set.
            val group = omnipotentChildDeviceBean?.group ?: "01"
            currentStateListener!!.onSwitchMode(group)
        }
    }

    private fun resolutionChildDeviceState(base: BaseBean) {
        if (base.sn != baseBean?.sn) return //sn不一样
        if (base !is OmnipotentBean) return //非万能遥控设备
        var isRefresh = false
        // If several entries match id and type, the last one wins; with no match no callback is
        // made.
        for (bean in base.omnipotentChildDeviceList) {
            if (bean.id != omnipotentChildDeviceBean?.id) continue
            if (bean.type != omnipotentChildDeviceBean?.type) continue
            this.omnipotentChildDeviceBean = bean
            isRefresh = true
        }

        if (isRefresh) {
            resolutionBeanState()
        }

    }

    fun power() {
        // power() and on() both send the POWER key; off() is the only method that sends POWEROFF.
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.POWER)
    }

    fun on() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.POWER)
    }

    fun off() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.POWEROFF)
    }

    fun speed() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.SPEED)
    }

    fun speedPlus() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.SPEED_UP)
    }

    fun speedReduce() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.SPEED_DOWN)
    }

    fun windType() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.MODE)
    }

    fun timer() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.TIMER)
    }

    fun timerPlus() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.TIMER_UP)
    }

    fun timerReduce() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.TIMER_DOWN)
    }

    fun oscillation() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.OSCILLATION)
    }

    /**
     * Maps 0 to LAMP, 1 to ANION, 2 to MUTE and 3 to COLDWIND; any other number sends nothing.
     */
    fun moreNumber(number: Int) {
        when (number) {
            0 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.LAMP)
            1 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.ANION)
            2 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.MUTE)
            3 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentFanKey!!.COLDWIND)
        }
    }

    /**
     * Returns the bean last swapped in by a matching event, which may differ from the one passed
     * to setCurrentStateListener.
     */
    fun getChildDeviceBean(): OmnipotentChildDeviceBean? {
        return omnipotentChildDeviceBean
    }

    interface OnCurrentStateListener {
        fun onNotOnline()

        /**
         * Receives the child's group string unchanged, or "01" when it is missing.
         */
        fun onSwitchMode(type: String)
    }
}
