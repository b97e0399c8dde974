/*
 * Tracks one security-center bean and reports its online and arming flags to a listener, and sends
 * arm and disarm commands for that bean. The bean and listener are stored together and reported at
 * once. Events of type 9 or 252 with the same sn replace the bean and report again. Unlike the
 * state-code model, the commands pass the bean unchanged, so the listener hears the outcome only
 * through a later event.
 */
package com.prirolia.ui.activity.device.safecenter.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SafeCenterBean
import com.prirolia.sdk.event.ResultEvent

class SafeCenterModel : BaseDeviceModel() {

    private var currentStateListener: OnCurrentStateListener? = null

    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        setBaseBean(base)
        this.currentStateListener = listener
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val baseBean = event.obj
        when (event.type) {
            9 -> {
                result(baseBean as BaseBean)
            }
            252 -> {
                result(baseBean as BaseBean)
            }
        }
    }

    private fun result(baseBean: BaseBean) {
        // A mismatched sn, or a null sn when no bean is held, leaves the stored bean as it is.
        if (baseBean.sn != getBaseBean()?.sn) return
        setBaseBean(baseBean)
        resolutionBeanState()
    }

    private fun resolutionBeanState() {
        val beanState = getBaseBean() as SafeCenterBean
        // The order is online first, then arming, matching the listener's isOnline and isAlarm
        // parameters.
        currentStateListener?.onState(beanState.isOnline, beanState.isArming)
    }

    /**
     * 布防
     */
    fun arming() {
        getPublicControl()?.safeCenterArming(getBaseBean())
    }

    /**
     * 撤防
     */
    fun disarm() {
        getPublicControl()?.safeCenterDisarm(getBaseBean())
    }

    interface OnCurrentStateListener {

        /**
         * 是否在线，当前是否布防
         */
        fun onState(isOnline: Boolean, isAlarm: Boolean)

    }

}
