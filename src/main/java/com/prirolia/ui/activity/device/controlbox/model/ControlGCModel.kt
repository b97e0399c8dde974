/*
 * Holds one device bean, keeps it in step with result events and passes its on/off state to a
 * single page listener. setPageStateListener stores the bean and the listener and pushes the
 * current state at once. Events of type 9 or 252 carrying a ControlGCBean can replace the bean and
 * trigger a refresh. setSwitch changes the stored bean and sends it through publicControl. math
 * sends a match command with value 128.
 */
package com.prirolia.ui.activity.device.controlbox.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class ControlGCModel : BaseDeviceModel() {

    private var listener: OnPageStateListener? = null

    interface OnPageStateListener {
        fun onCurrentState(isOn: Boolean)
    }

    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        this.baseBean = base
        this.listener = listener
        refresh()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> result(obj)
            252 -> result(obj)
        }
    }

    private fun result(result: Any?) {
        if (result is ControlGCBean) {
            // The bean is replaced only when the serial number matches. A refresh follows either
            // way, so the listener always gets the stored bean's state.
            if (result.sn == baseBean?.sn) {
                this.baseBean = result
            }
            refresh()
        }
    }

    private fun refresh() {
        // No callback happens until the stored bean is a ControlGCBean.
        if (baseBean is ControlGCBean) {
            listener?.onCurrentState((baseBean as ControlGCBean).isOn)
        }
    }

    //设置开关 isOn开或关 second秒
    fun setSwitch(isOn: Boolean, second: Long) {
        val controlGCBean = baseBean
        // Nothing is sent unless the stored bean is a ControlGCBean. The change is made to the
        // stored bean itself.
        if (controlGCBean is ControlGCBean) {
            if (isOn) {
                controlGCBean.isOn = true
                controlGCBean.delayTime = second
            } else {
                controlGCBean.isOn = false
                // Switching off always clears the delay to 0, whatever seconds were passed.
                controlGCBean.delayTime = 0
            }
            publicControl?.control(controlGCBean)
        }
    }

    //遥控
    fun math() {
        PublicCmd.getInstance().receiveDeviceMatch(baseBean, 128)
    }
}
