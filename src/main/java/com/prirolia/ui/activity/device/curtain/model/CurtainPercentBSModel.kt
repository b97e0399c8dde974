/*
 * Controls a percentage curtain device and reports its state to one OnCurrentStateListener.
 * setCurrentPageListener stores the bean and listener and pushes the state at once. Device events
 * of type 9 or 252 that carry a bean with the same sn replace the stored bean and push the state
 * again. Commands hand the stored bean to publicControl, or to PublicCmd for matching.
 */
package com.prirolia.ui.activity.device.curtain.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class CurtainPercentBSModel : BaseDeviceModel() {

    var listener: OnCurrentStateListener? = null

    interface OnCurrentStateListener {
        fun mathSendSuccess()
        fun onCurtainState(isOnline: Boolean, state: Int, proportion: Int)
        fun onMotorState(motor: Boolean)
        fun onRestoreSuccess()
    }

    fun setCurrentPageListener(base: BaseBean, li: OnCurrentStateListener) {
        this.baseBean = base
        this.listener = li
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj

        when (event.type) {
            9 -> result(obj)

            252 -> result(obj)

            97 -> listener?.mathSendSuccess()

        }
    }

    private fun result(obj: Any?) {
        // Beans with another sn and objects that are not beans are ignored.
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            resolutionBeanState()
        }
    }

    private fun resolutionBeanState() {
        // The stored bean must be a CurtainPercentBingShenBean; a null or any other bean makes
        // this cast throw.
        val baseBean = this.baseBean as CurtainPercentBingShenBean
        // The online flag, state and proportion are reported in one call, then the motor flag in a
        // separate call.
        listener?.onCurtainState(baseBean.isOnline, baseBean.state, baseBean.proportion)
        listener?.onMotorState(baseBean.isMotorTurn)
    }

    fun open() {
        publicControl?.curtainPercentBingShenOpen(baseBean)
    }

    fun pause() {
        publicControl?.curtainPercentBingShenStop(baseBean)
    }

    fun close() {
        publicControl?.curtainPercentBingShenClose(baseBean)
    }

    fun motor() {
        publicControl?.curtainPercentBingShenMotorTurn(baseBean)
    }

    fun factory() {
        publicControl?.curtainPercentBingShenMotorFactory(baseBean)
    }

    fun propotion(propotion: Int) {
        // The value is passed on unchanged; no range is checked here.
        publicControl?.curtainPercentBingShenProportion(baseBean,propotion)
    }

    fun match() {
        PublicCmd.getInstance().receiveDeviceMatch(baseBean, 128)
    }

}
