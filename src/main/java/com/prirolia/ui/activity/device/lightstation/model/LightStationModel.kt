/*
 * Tracks one light station device, turns its state into a simple callback for the screen and
 * forwards control commands. An update event of type 9 or 252 that carries a bean with the same sn
 * replaces baseBean. Each replacement re-reports the state, as registering the listener also does.
 * Commands send the current bean through publicControl and change nothing locally, so the listener
 * only hears of the result once such an event comes back.
 */
package com.prirolia.ui.activity.device.lightstation.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightStationBean
import com.prirolia.sdk.event.ResultEvent

class LightStationModel : BaseDeviceModel() {


    private var listener: OnCurrentStateListener? = null


    fun setCurrentStateListener(base: BaseBean, ls: OnCurrentStateListener) {
        this.baseBean = base
        listener = ls

        // Reports the current state at once, so the screen does not wait for the first event.
        resolutionBeanState()
    }


    override fun initListener(event: ResultEvent) {
        super.initListener(event)

        val `object` = event.obj
        val type = event.type
        when (type) {
            // super.initListener still sees every event; only these two types refresh the state.
            9 -> result(`object`)
            252 -> result(`object`)
        }
    }

    private fun result(`object`: Any?) {
        if (`object` !is BaseBean) {
            return
        }

        // Beans for other devices are ignored; a matching one becomes the current bean.
        if (`object`.sn == baseBean?.sn) {
            baseBean = `object`

            resolutionBeanState()
        }
    }


    private fun resolutionBeanState() {
        if (baseBean !is LightStationBean) {
            return
        }

        val bean = baseBean as LightStationBean
        // Model 0 is reported as off and models 1 to 3 as on. For example, model 2 with r 255, g 0
        // and b 0 gives onState(2, true, 255, 0, 0, isCharg). Any other model reports nothing.
        when (bean.model) {
            0 -> listener?.onState(bean.model, false, bean.r, bean.g, bean.b, bean.isCharg)
            1 -> listener?.onState(bean.model, true, bean.r, bean.g, bean.b, bean.isCharg)
            2 -> listener?.onState(bean.model, true, bean.r, bean.g, bean.b, bean.isCharg)
            3 -> listener?.onState(bean.model, true, bean.r, bean.g, bean.b, bean.isCharg)
        }
    }


    fun setWhite() {
        // Does nothing when publicControl is null; every command below behaves the same way.
        if (this.publicControl != null)
            this.publicControl!!.lightStationModelWhite(baseBean)
    }

    fun setDiscoloration() {
        if (this.publicControl != null)
            this.publicControl!!.lightStationModelDiscoloration(baseBean)
    }

    fun setMonochrome(r: Int, g: Int, b: Int) {
        if (this.publicControl != null)
            this.publicControl!!.lightStationModelMonochrome(baseBean, r, g, b)
    }

    fun setClose() {
        if (this.publicControl != null)
            this.publicControl!!.lightStationClose(baseBean)
    }

    fun setCharg(isOn: Boolean) {
        if (this.publicControl != null)
            this.publicControl!!.lightStationCharg(baseBean, isOn)
    }


    /**
     * 设备当前状态回调
     */
    interface OnCurrentStateListener {
        fun onState(model: Int, isOn: Boolean, r: Int, g: Int, b: Int, isCharg: Boolean)
    }
}
