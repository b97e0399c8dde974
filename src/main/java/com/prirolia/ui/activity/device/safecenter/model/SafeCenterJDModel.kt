/*
 * Keeps a listener told of one security-center bean's state code and online flag, and sends state
 * changes for that bean through the public control. setCurrentStateListener stores the bean and
 * listener, then reports the current state at once; later events of type 9 or 252 replace the bean
 * only when their sn matches, and report again. Each command method writes a state code into the
 * held bean itself and hands that same object to control, so the held bean changes before any
 * reply arrives.
 */
package com.prirolia.ui.activity.device.safecenter.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SafeCenterJDBean
import com.prirolia.sdk.event.ResultEvent

class SafeCenterJDModel : BaseDeviceModel() {


    interface OnCurrentStateListener {
        fun onState(state: Int, isOnline: Boolean)
    }

    private var currentStateListener: OnCurrentStateListener? = null

    /**
     * Call this before any command method, since each one casts the held bean. The bean is set
     * first so the report at the end reads it.
     */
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
        // Events for other devices return here. If no bean is held yet, the safe call gives null
        // and a non-null sn also returns.
        if (baseBean.sn != getBaseBean()?.sn) return
        setBaseBean(baseBean)
        resolutionBeanState()
    }

    private fun resolutionBeanState() {
        // Throws if the held bean is null or is not a SafeCenterJDBean.
        val beanState = getBaseBean() as SafeCenterJDBean
        currentStateListener?.onState(beanState.state, beanState.isOnline)
    }

    /**
     * 布防-外出
     */
    fun setDeploymentOut() {
        val beanState = getBaseBean() as SafeCenterJDBean
        // The new code stays in the held bean even if control is null or the command fails, until
        // a matching event replaces the bean.
        beanState.state = 7
        getPublicControl()?.control(beanState)
    }

    /**
     * 布防-在家
     */
    fun setDeploymentIn() {
        val beanState = getBaseBean() as SafeCenterJDBean
        beanState.state = 8
        getPublicControl()?.control(beanState)
    }

    /**
     * 解除/撤防
     */
    fun setDisarm() {
        val beanState = getBaseBean() as SafeCenterJDBean
        beanState.state = 6
        getPublicControl()?.control(beanState)
    }

    /**
     * 控制添加警报
     */
    fun setAddSiren() {
        val beanState = getBaseBean() as SafeCenterJDBean
        beanState.state = 17
        getPublicControl()?.control(beanState)
    }

}
