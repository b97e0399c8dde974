/*
 * Keeps the state of one air purifier and forwards it to a single listener. setCurrentPageListener
 * stores the bean and listener and pushes the initial state. After that, initListener receives
 * ResultEvents, and for types 9 and 252 it replaces the bean when the sn matches and pushes the
 * state again. The model field is an index into the cycle auto, mute, low, mid, high:
 * resolutionBeanState resyncs it from the device, and modelLeft and modelRight step it.
 */
package com.prirolia.ui.activity.device.airpurifier.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.event.ResultEvent

class AirPurifierModel : BaseDeviceModel() {

    private var airPurifierStateListener: OnAirPurifierStateListener? = null

    fun setCurrentPageListener(base: BaseBean, listener: OnAirPurifierStateListener) {
        // The bean and listener are both set before resolutionBeanState runs; otherwise the first
        // push would return early or reach no listener.
        setBaseBean(base)
        this.airPurifierStateListener = listener
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val data = event.obj
        when (event.type) {
            9 -> {
                result(data)
            }
            252 -> {
                result(data)
            }
        }
    }

    private fun result(data: Any?) {
        // Payloads that are not a BaseBean, or that belong to another device's sn, are ignored.
        if (data is BaseBean && data.sn == baseBean?.sn) {
            setBaseBean(data)
            resolutionBeanState()
        }
    }

    private fun resolutionBeanState() {
        val bean = baseBean
        // Beans of any other type produce no callbacks and leave model unchanged.
        if (bean !is AirPurifierBean) return
        // Wind gear code -> position in the mode cycle (auto, mute, low, mid, high)
        model = when (bean.windGear) {
            8 -> 2
            9 -> 3
            10 -> 4
            11 -> 1
            else -> 0
        }
        airPurifierStateListener?.onAmbientState(bean.roomTemp, bean.humidity, bean.pm, bean.airLuality)
        airPurifierStateListener?.onFilterState(bean.isFilter)
        airPurifierStateListener?.onModelState(bean.windGear)
        airPurifierStateListener?.onState(bean.isON, bean.isNegative, bean.isChildLock)
    }

    private var model: Int = 0
    fun modelLeft() {
        // The index is clamped to 0..4. For example, from windGear 10 (index 4), modelRight stays
        // at 4 and modelLeft gives 3, which reports gear 9.
        if (model > 0) model--
        modelState(model)
    }
    fun modelRight() {
        if (model < 4)  model++
        modelState(model)
    }
    /**
     * Only the listener is notified; index 0 reports 7, which the activity's else branch shows as
     * auto.
     */
    private fun modelState(model: Int) {
        when (model) {
            0 -> airPurifierStateListener?.onModelState(7)
            1 -> airPurifierStateListener?.onModelState(11)
            2 -> airPurifierStateListener?.onModelState(8)
            3 -> airPurifierStateListener?.onModelState(9)
            4 -> airPurifierStateListener?.onModelState(10)
        }
    }

    interface OnAirPurifierStateListener {
        /**
         * 根据不同的解析情况进行回调，方便Activity进行处理
         *
         * @param temp        温度
         * @param humiditye   湿度
         * @param pm          PM2.5
         * @param quality     空气质量 (0:空气质量(差) 1:空气质量(良) 2:空气质量(优))
         */
        fun onAmbientState(temp: Int, humiditye: Int, pm: Int, quality: Int)
        /**
         * 根据不同的解析情况进行回调，方便Activity进行处理
         *
         * @param filter        滤网(true: 正常 false: 异常)
         */
        fun onFilterState(filter: Boolean)
        /**
         * 根据不同的解析情况进行回调，方便Activity进行处理
         *
         * @param mode     风速档位(自动模式，静音模式，低档，中档，高档)
         */
        fun onModelState(mode: Int)
        /**
         * 根据不同的解析情况进行回调，方便Activity进行处理
         *
         * @param isON          开关(true 开 false 关)
         * @param isNegative    负离子(true 开 false 关)
         * @param isChildLock   童锁
         */
        fun onState(isON: Boolean, isNegative: Boolean, isChildLock: Boolean)
    }

}
