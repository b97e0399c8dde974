/*
 * Holds the bean of one air-fresh device, turns user choices into control calls, and turns result
 * events back into calls to the page listener. Each setter writes into the stored bean and sends
 * it through publicControl. initListener passes result events of type 0x09 or 0xFC to result,
 * which may replace the stored bean and then calls refresh. Every setter and readData act only
 * while the stored bean is an AirFreshBean; otherwise they do nothing.
 */
package com.prirolia.ui.activity.device.airfresh.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.event.ResultEvent

class AirFreshModel : BaseDeviceModel() {
    private var listener: OnPageStateListener? = null

    var isShow = true

    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        setBaseBean(base)
        this.listener = listener
        refresh()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            0x09 -> result(obj)
            0xFC -> result(obj)
        }
    }

    private fun result(obj: Any?) {
        if (obj is AirFreshBean) {
            val airFreshBean = obj
            // Only a bean with the same sn replaces the stored one, but refresh runs either way,
            // so a result for another device just repeats the current state to the listener.
            if (airFreshBean.sn == baseBean?.sn) {
                setBaseBean(airFreshBean)
            }
            refresh()
        }
    }

    private fun refresh() {
        if (baseBean is AirFreshBean) {
            listener?.onCurrentState((baseBean as AirFreshBean).temp, (baseBean as AirFreshBean).isOn, (baseBean as AirFreshBean).mode, (baseBean as AirFreshBean).speed, (baseBean as AirFreshBean).isLock)
        }
    }

    /**
     * The stored bean is changed in place before it is sent, and the listener hears of the change
     * only when a result event arrives. temp is set to 0x67 here and in the other setters, while
     * readData uses 0x64.
     */
    fun setSwitch(isOn: Boolean) {
        if (baseBean is AirFreshBean) {
            (baseBean as AirFreshBean).temp = 0x67
            (baseBean as AirFreshBean).isOn = isOn
            publicControl?.control(baseBean)
        }
    }

    fun setMode(airFreshType: Int) {
        if (baseBean is AirFreshBean) {
            (baseBean as AirFreshBean).temp = 0x67
            (baseBean as AirFreshBean).mode = airFreshType
            publicControl?.control(baseBean)
        }
    }

    fun setSpeed(airFreshType: Int) {
        if (baseBean is AirFreshBean) {
            (baseBean as AirFreshBean).temp = 0x67
            (baseBean as AirFreshBean).speed = airFreshType
            publicControl?.control(baseBean)
        }
    }

    fun setLock(isLock: Boolean) {
        if (baseBean is AirFreshBean) {
            (baseBean as AirFreshBean).temp = 0x67
            (baseBean as AirFreshBean).isLock = isLock
            publicControl?.control(baseBean)
        }
    }

    private val lock = Any()

    fun readData() {
        if (baseBean is AirFreshBean) {
            (baseBean as AirFreshBean).temp = 0x64
            publicControl?.control(baseBean)
        }
    }

    interface OnPageStateListener {
        fun onCurrentState(temp: Int, isOn: Boolean, mode: Int, speed: Int, isLock: Boolean)
    }
}
