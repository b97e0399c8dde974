/*
 * Drives three kinds of air-conditioner bean, chosen by baseBean.type: 5 for Air5Bean, 10 for
 * AirABean and 42 for Air2ABean. setCurrentStateListener stores the bean and listener and pushes
 * state at once, and events 9 and 252 replace the bean and push state again when the serial number
 * matches. Each control method writes the new value and an action code into the stored bean, then
 * sends the whole bean through publicControl. The listener hears nothing until the next event
 * arrives. For a type other than these three, every method does nothing.
 */
package com.prirolia.ui.activity.device.air.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.event.ResultEvent

class AirModel : BaseDeviceModel() {
    private var listener: OnCurrentStateListener? = null
    /**
     * Guards onType so that the type and temperature range go out once per model. It stays true
     * while the bean's type is not 5, 10 or 42.
     */
    private var isFirst = true
    fun setCurrentStateListener(base: BaseBean, li: OnCurrentStateListener) {
        baseBean = base
        listener = li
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

    private fun result(obj: Any) {
        // Replaces the whole bean, so any values written by the control methods are overwritten by
        // what the device reports.
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            resolutionBeanState()
        }
    }

    private fun resolutionBeanState() {
        // Each branch casts by type code alone, so a bean whose type is 5, 10 or 42 must be of the
        // matching class for that branch.
        when (baseBean?.type) {
            5 -> {
                val baseInfraredAir5Bean = baseBean as Air5Bean
                if (isFirst) {
                    isFirst = false
                    // Types 5 and 10 report a range of 16 to 32, while type 42 reports 16 to 30.
                    listener?.onType(5, 16, 32)
                }
                // Folds the two direction fields into one value: 0 only when adirect is positive
                // and mdirect is 0, otherwise 1. After sweep(0), with mdirect 0 and adirect 1,
                // this gives 0. After sweep(1), with mdirect 1 and adirect 0, it gives 1, so the
                // reported value matches the last sweep sent.
                val direct = if (baseInfraredAir5Bean.adirect > 0 && baseInfraredAir5Bean.mdirect == 0) 0 else 1
                listener?.onState(
                        baseInfraredAir5Bean.isOn,
                        baseInfraredAir5Bean.temp,
                        baseInfraredAir5Bean.roomTemp,
                        baseInfraredAir5Bean.mode,
                        baseInfraredAir5Bean.speed,
                        direct)
            }
            10 -> {
                val baseInfraredAirABean = baseBean as AirABean
                if (isFirst) {
                    isFirst = false
                    listener?.onType(10, 16, 32)
                }
                val direct = if (baseInfraredAirABean.adirect > 0 && baseInfraredAirABean.mdirect == 0) 0 else 1
                listener?.onState(
                        baseInfraredAirABean.isOn,
                        baseInfraredAirABean.temp,
                        baseInfraredAirABean.roomTemp,
                        baseInfraredAirABean.mode,
                        baseInfraredAirABean.speed,
                        direct)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                if (isFirst) {
                    isFirst = false
                    listener?.onType(42, 16, 30)
                }
                // Type 42 reports its own sweep field directly instead of deriving a direction. It
                // also sends deviceTemp through onDeviceTemp after onState.
                listener?.onState(
                        air2ABean.isOn,
                        air2ABean.temp,
                        air2ABean.roomTemp,
                        air2ABean.mode,
                        air2ABean.speed,
                        air2ABean.sweep)
                listener?.onDeviceTemp(air2ABean.deviceTemp)
            }
        }
    }

    //开关
    fun power(on: Boolean) {
        when (baseBean?.type) {
            5 -> {
                val infraredAir5Bean = baseBean as Air5Bean
                infraredAir5Bean.isOn = on
                // The code sets codeType by action: 0 for power, 1 for mode, 2 for speed, 3 for
                // temperature on types 5 and 10, and 4 or 5 for the two sweep settings. Type 42
                // uses its own codes for temperature and sweep.
                infraredAir5Bean.codeType = 0
                publicControl?.control(infraredAir5Bean)
            }
            10 -> {
                val infraredAirABean = baseBean as AirABean
                infraredAirABean.isOn = on
                infraredAirABean.codeType = 0
                publicControl?.control(infraredAirABean)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                // Every type-42 command writes 105 into roomTemp before sending, while the other
                // types leave roomTemp as it was.
                air2ABean.roomTemp = 105
                air2ABean.isOn = on
                air2ABean.codeType = 0
                publicControl?.control(air2ABean)
            }
        }
    }

    //温度加减
    fun tempPlus(temp: Int) {
        // The argument is the new target temperature, not a step, and it is stored unchanged. For
        // types 5 and 10 this method does the same as tempReduce. Only type 42 differs, using
        // codeType 6 here and 7 in tempReduce.
        when (baseBean?.type) {
            5 -> {
                val infraredAir5Bean = baseBean as Air5Bean
                infraredAir5Bean.temp = temp
                infraredAir5Bean.codeType = 3
                publicControl?.control(infraredAir5Bean)
            }
            10 -> {
                val infraredAirABean = baseBean as AirABean
                infraredAirABean.temp = temp
                infraredAirABean.codeType = 3
                publicControl?.control(infraredAirABean)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                air2ABean.roomTemp = 105
                air2ABean.temp = temp
                air2ABean.codeType = 6
                publicControl?.control(air2ABean)
            }
        }
    }

    //温度加减
    fun tempReduce(temp: Int) {
        when (baseBean?.type) {
            5 -> {
                val infraredAir5Bean = baseBean as Air5Bean
                infraredAir5Bean.temp = temp
                infraredAir5Bean.codeType = 3
                publicControl?.control(infraredAir5Bean)
            }
            10 -> {
                val infraredAirABean = baseBean as AirABean
                infraredAirABean.temp = temp
                infraredAirABean.codeType = 3
                publicControl?.control(infraredAirABean)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                air2ABean.roomTemp = 105
                air2ABean.temp = temp
                air2ABean.codeType = 7
                publicControl?.control(air2ABean)
            }
        }
    }

    //模式切换
    fun mode(type: Int) {
        when (baseBean?.type) {
            5 -> {
                val infraredAir5Bean = baseBean as Air5Bean
                infraredAir5Bean.mode = type
                infraredAir5Bean.codeType = 1
                publicControl?.control(infraredAir5Bean)
            }
            10 -> {
                val infraredAirABean = baseBean as AirABean
                infraredAirABean.mode = type
                infraredAirABean.codeType = 1
                publicControl?.control(infraredAirABean)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                air2ABean.roomTemp = 105
                air2ABean.mode = type
                air2ABean.codeType = 1
                publicControl?.control(air2ABean)
            }
        }
    }

    //风速切换
    fun speed(type: Int) {
        when (baseBean?.type) {
            5 -> {
                val infraredAir5Bean = baseBean as Air5Bean
                infraredAir5Bean.speed = type
                infraredAir5Bean.codeType = 2
                publicControl?.control(infraredAir5Bean)
            }
            10 -> {
                val infraredAirABean = baseBean as AirABean
                infraredAirABean.speed = type
                infraredAirABean.codeType = 2
                publicControl?.control(infraredAirABean)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                air2ABean.roomTemp = 105
                air2ABean.codeType = 2
                air2ABean.speed = type
                publicControl?.control(air2ABean)
            }
        }
    }

    //扫风方向
    fun sweep(type: Int) {
        when (baseBean?.type) {
            5 -> {
                val infraredAir5Bean = baseBean as Air5Bean
                // Only 0 and 1 change the direction fields. Any other value sends the bean with
                // its fields and codeType left as they were.
                when (type) {
                    0 -> {
                        infraredAir5Bean.mdirect = type
                        infraredAir5Bean.adirect = 1
                        infraredAir5Bean.codeType = 4
                    }
                    1 -> {
                        infraredAir5Bean.mdirect = type
                        infraredAir5Bean.adirect = 0
                        infraredAir5Bean.codeType = 5
                    }
                }
                publicControl?.control(infraredAir5Bean)
            }
            10 -> {
                val infraredAirABean = baseBean as AirABean
                when (type) {
                    0 -> {
                        infraredAirABean.mdirect = type
                        infraredAirABean.adirect = 1
                        infraredAirABean.codeType = 4
                    }
                    1 -> {
                        infraredAirABean.mdirect = type
                        infraredAirABean.adirect = 0
                        infraredAirABean.codeType = 5
                    }
                }
                publicControl?.control(infraredAirABean)
            }
            42 -> {
                val air2ABean = baseBean as Air2ABean
                air2ABean.roomTemp = 105
                // For type 42 the sweep value is stored as given, with no range check, and sent
                // with codeType 2.
                air2ABean.sweep = type
                air2ABean.codeType = 2
                publicControl?.control(air2ABean)
            }
        }
    }

    interface OnCurrentStateListener {
        fun onType(type: Int, minTemp: Int, maxTemp: Int)
        /**
         * The last argument carries the derived direction for types 5 and 10, and the raw sweep
         * field for type 42.
         */
        fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int, swpeed: Int)
        fun onDeviceTemp(temp: Int)
    }
}
