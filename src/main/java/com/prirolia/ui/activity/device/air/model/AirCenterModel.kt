/*
 * Keeps one central air-conditioner bean in step with device events and turns UI actions into
 * control commands. setCurrentStateListener must run first: it stores the bean and listener and
 * pushes the current state at once. Events of types 9 and 252 replace the bean when the serial
 * number matches and push state again. The control methods edit the stored bean in place and send
 * it through publicControl, and they never notify the listener themselves.
 */
package com.prirolia.ui.activity.device.air.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.BaseAirCentralBean
import com.prirolia.sdk.event.ResultEvent

class AirCenterModel : BaseDeviceModel() {

    private var currentStateListener: OnCurrentStateListener? = null
    /**
     * Lets onType, which carries the temperature range, go out only once per model: on the first
     * resolution that finds a BaseAirCentralBean. A bean of another type leaves this flag true.
     */
    private var isFirst = true
    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        baseBean = base
        currentStateListener = listener
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> result(obj as BaseBean)
            252 -> result(obj as BaseBean)
        }
    }

    /**
     * Events for any other device are dropped, because the serial number must equal that of the
     * stored bean.
     */
    private fun result(obj: Any) {
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            resolutionBeanState()
        }
    }

    private fun resolutionBeanState() {
        // Copied to a local val so the is-check can smart-cast it, since the inherited property is
        // mutable and cannot be cast in place.
        val baseBean = baseBean
        if (baseBean is BaseAirCentralBean) {
            val baseInfraredAirBean = baseBean
            val listener = currentStateListener
            if (isFirst) {
                isFirst = false
                listener?.onType(baseInfraredAirBean.minTemp, baseInfraredAirBean.maxTemp)
            }
            listener?.onState(
                    baseInfraredAirBean.isOn,
                    baseInfraredAirBean.temp,
                    baseInfraredAirBean.roomTemp,
                    baseInfraredAirBean.mode,
                    baseInfraredAirBean.speed)
        }
    }

    //开关
    fun power() {
        val baseBean = baseBean
        if (baseBean is BaseAirCentralBean) {
            // Toggles from the stored value, so two calls made before any event arrives return the
            // bean to its starting state.
            baseBean.isOn = !baseBean.isOn
            publicControl?.control(baseBean)
        }
    }

    //开关
    fun power(on: Boolean) {
        val baseBean = baseBean
        if (baseBean is BaseAirCentralBean) {
            baseBean.isOn = on
            publicControl?.control(baseBean)
        }
    }

    //温度加减
    fun temp(temp: Int) {
        val baseBean = baseBean
        if (baseBean is BaseAirCentralBean) {
            // While the unit is off, the change is refused and onIsClose is called instead. power
            // has no such check, so it is the only way to switch the unit back on.
            if (!baseBean.isOn) {
                currentStateListener?.onIsClose()
                return
            }
            baseBean.temp = temp
            publicControl?.control(baseBean)
        }
    }

    //模式切换
    fun mode(type: Int) {
        val baseBean = baseBean
        if (baseBean is BaseAirCentralBean) {
            if (!baseBean.isOn) {
                currentStateListener?.onIsClose()
                return
            }
            baseBean.mode = type
            publicControl?.control(baseBean)
        }
    }

    //风速切换
    fun speed(type: Int) {
        val baseBean = baseBean
        if (baseBean is BaseAirCentralBean) {
            if (!baseBean.isOn) {
                currentStateListener?.onIsClose()
                return
            }
            baseBean.speed = type
            publicControl?.control(baseBean)
        }
    }

    interface OnCurrentStateListener {
        fun onType(minTemp: Int, maxTemp: Int)
        fun onIsClose()
        fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int)
    }
}
