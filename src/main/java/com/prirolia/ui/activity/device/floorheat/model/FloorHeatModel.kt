/*
 * Connects a floor-heating device page to the device command layer. It keeps the current device
 * bean, pushes its values to up to two page listeners, and forwards each user setting as a
 * command. Listeners are registered through the two setPageStateListener overloads, which store
 * the bean and push its state at once. Result events that carry a bean with the same serial number
 * replace the stored bean and call refresh, so changed values reach the page through refresh
 * rather than through the setters. Alarm state is read and written separately through
 * additional-info load and save requests, and loopObtainArgs polls the device state every five
 * seconds while the page is in the foreground.
 */
package com.prirolia.ui.activity.device.floorheat.model

import android.content.Context

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Holds one bean at a time in baseBean. Every setter and refresh reads it, and result replaces it.
 */
class FloorHeatModel : BaseDeviceModel() {
    /**
     * Receives the main page state. It can be set alongside setListener, and both get notified.
     */
    private var listener : OnPageStateListener? = null//页面状态监听器
    private var setListener: OnSetPageStateListener? = null      //页面状态监听器
    /**
     * Floor-heating type chosen on the page, defaulting to 1. It is sent as the first int of
     * onCurrentState and is changed only by setCurrentMode.
     */
    private var currentMode = 1                         //地暖模式
    /**
     * Polling executor created by loopObtainArgs. Each call replaces it, and it is shut down when
     * the page leaves the foreground.
     */
    private var pool : ScheduledExecutorService? = null

    interface OnPageStateListener {
        /**
         * 当前页面状态

         * @param currentFloorHeatType    地暖类型（智能、普通）

         * @param floorHeatType      地暖模式

         * @param indoorSetTemp      室内设置温度

         * @param indoorTemp         室内温度

         * @param surfaceSetTemp     地表设置温度

         * @param surfaceTemp        地表温度

         * @param currentGear        当前档位

         * @param gearSetRange       档位设置范围

         * @param _switch            开关

         * @param _heater_switch     加热器开关

         * @param _lock              锁状态
         */
        fun onCurrentState(base: BaseBean, currentFloorHeatType: Int, floorHeatType: Int, indoorSetTemp: Int, indoorTemp: Int, surfaceSetTemp: Int, surfaceTemp: Int, currentGear: Int, gearSetRange: Int, _switch: Boolean, _heater_switch: Boolean, _lock: Boolean)

        /**
         * 报警状态

         * @param isOpen             true为开启
         */
        fun onAlarmState(isOpen: Boolean)
    }

    interface OnSetPageStateListener {
        /**
         * 当前页面状态

         * @param indoorTemperatureSet      室内设置温度

         * @param floorTemperatureSet     地表设置温度

         * @param timeStall         时间间隔

         * @param floorTemperatureMaxSet        地面温度最大值

         * @param temperatureMinSet          温度保护最小值

         * @param limitRangeSet              限制范围

         * @param openAndStopTempDifferenceSet   开启与停止温差

         * @param tempProtectionProbeSet        温度保护探针值
         
         * @param tempProbeErrorSet           探针错误值

         * @param relayOpenAndCloseMinTimeSet       继电器开闭最小间隔时间

         * @param isAntifreezeOn             防冻是否开启
         */
        fun onCurrentStat(base: BaseBean, indoorTemperatureSet: Int, floorTemperatureSet: Int, timeStall: Int, floorTemperatureMaxSet: Int,
                          temperatureMinSet: Int, limitRangeSet: Int, openAndStopTempDifferenceSet: Int, tempProtectionProbeSet: Int,
                          tempProbeErrorSet: Int, relayOpenAndCloseMinTimeSet: Int, isAntifreezeOn: Boolean)

        /**
         * 报警状态

         * @param b             true为开启
         */
        fun onAlarmState(b: Boolean)
    }

    /**
     * 用来设置信息的监听器

     * @param base
     * @param listener
     */
    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        // Storing the bean before refresh lets the listener get the current values straight away.
        // setListener is left as it was, so a page that registers both listener types gets both
        // callbacks.
        this.baseBean = base
        this.listener = listener
        this.refresh()
    }

    /**
     * 用来获取信息的监听器

     * @param base
     * @param setListener
     */
    fun setPageStateListener(base: BaseBean, setListener: OnSetPageStateListener) {
        this.baseBean = base
        this.setListener = setListener
        this.refresh()
    }

    fun queryAlarmState() {
        // Sends a load request keyed by the device serial, which is null when no bean is stored.
        // result turns an AdditionalInfoBean into the alarm flag for both listeners.
        PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
    }

    fun setAlarmState(isOpen: Boolean) {
        val map = HashMap<String, String>()
        // The flag is sent as the text "true" or "false", not as a boolean.
        map.put("WeChatAlarmEnable", if (isOpen) "true" else "false")
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    // 每5秒轮询一次设备状态，页面不在前台时停止轮询
    fun loopObtainArgs(context : Context){
        // Shutting down any earlier pool stops repeated calls from leaving several polling loops
        // running.
        if(pool != null){
            pool!!.shutdown()
        }
        pool = Executors.newScheduledThreadPool(1)
        // Runs at once (delay 0) and then every 5 seconds on the pool's single thread, so polling
        // happens off the caller's thread.
        pool!!.scheduleAtFixedRate(object : Runnable{
            override fun run() {
                // The catch matters because a task that throws under scheduleAtFixedRate
                // suppresses all later runs. Swallowing exceptions keeps the polling going.
                try {
                    // Reads baseBean once, so the type checks and the call all see the same bean
                    // even if result replaces it in the meantime.
                    val b  = baseBean
                    // Foreground is tested against the context's own class name. Once the test
                    // fails, the pool is shut down, and no further poll runs until loopObtainArgs
                    // is called again.
                    if(Tool_Utlis.isForeground(context,context.javaClass.name)){
                        if(b is FloorHeatOrdinaryBean){
                            // Only an online ordinary floor heater is polled. Other bean types and
                            // offline devices are skipped, but the loop keeps running.
                            if(b.isOnline){
                                publicControl?.floorHeaterOrdinaryState(b)
                            }
                        }
                    }else{
                        pool?.shutdown()
                    }
                }catch (ignored : Exception){}
            }
        },0L,5L,TimeUnit.SECONDS)
    }

    override fun initListener(event: ResultEvent) {
        // Calls super first, then routes event types 9, 103 and 252 to result. Other event types
        // do nothing here.
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> result(obj)
            103 -> result(obj)
            252 -> result(obj)
        }
    }

    private fun result(obj: Any?) {
        if (obj is BaseBean) {
            // Updates for other serial numbers are dropped. If no bean is stored, the null serial
            // matches only a bean whose serial is also null.
            if (obj.sn == baseBean?.sn) {
                this.baseBean = obj
                refresh()
            }
        } else if (obj is AdditionalInfoBean) {
            // Alarm info is not checked against the serial, so any additional-info event reaches
            // both listeners.
            val b = DeviceAdditionalUtil().analysisFloorHeat(obj)
            if (listener != null)
                listener!!.onAlarmState(b)
            if (setListener != null)
                setListener!!.onAlarmState(b)
        }
    }

    private fun refresh() {
        // Does nothing unless the bean is a FloorHeatOrdinaryBean, so a page holding another bean
        // type gets no callback.
        val b = baseBean
        if (b is FloorHeatOrdinaryBean) {
            if (listener != null) {
                // The first int is the page-chosen currentMode, and the second is the device's own
                // mode. The gear and gear-range slots are filled from timeStall and limitRangeSet.
                listener!!.onCurrentState(b, currentMode, b.currentMode, b.indoorTemperatureSet, b.indoorTemperature, b.floorTemperatureSet, b.floorTemperature,
                        b.timeStall, b.limitRangeSet, b.isOn, b.isCalorifierOn, b.isKeyLockOn)
            }
            if(setListener != null){
                setListener!!.onCurrentStat(b,b.indoorTemperatureSet,b.floorTemperatureSet,b.timeStall,b.floorTemperatureMaxSet,
                        b.temperatureMinSet,b.limitRangeSet,b.openAndStopTempDifferenceSet,b.tempProtectionProbeSet,b.tempProbeErrorSet,
                        b.relayOpenAndCloseMinTimeSet,b.isAntifreezeOn)
            }
        }
    }

    fun setCurrentMode(floorHeatType: Int) {
        // Refreshing right away redraws the page with the new type without waiting for the device.
        currentMode = floorHeatType
        refresh()
    }

    fun getCurrent(): Int {
        return currentMode
    }

    //锁别设置
    fun setLock(selected: Boolean) {
        // Like every setter below, this sends a command only when both a bean and publicControl
        // are present, and it changes no local state. A new value shows up on the page only after
        // a result event replaces the bean.
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryKeyLock(baseBean!!, selected)
    }

    //开关
    fun setSwitch(b: Boolean) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryPower(baseBean!!, b)
    }

    //机器模式
    fun setMode(type: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryKeyLock(baseBean!!, type)
    }

    //温度保护范围最小值
    fun setTemperatureMin(min: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryTemperatureMin(baseBean!!, min)
    }

    //地面温度最大值设定
    fun setFloorTemperatureMax(max: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryFloorTemperatureMax(baseBean!!, max)
    }

    //开启与停止温差
    fun setOpenAndStopTempDifference(difference: Int) {
        if (baseBean != null)
            if (publicControl != null)
                // The difference is forwarded as given, with no range check made here.
                publicControl!!.floorHeaterOrdinaryOpenAndStopTempDifference(baseBean!!, difference)
    }

    //继电器开闭最小间隔时间
    fun setRelayOpenAndCloseMinTime(minTime: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryRelayOpenAndCloseMinTime(baseBean!!, minTime)
    }

    //温度保护探针值
    fun setTempProtectionProbe(temp: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryTempProtectionProbe(baseBean!!, temp)
    }

    //温度探针错误值
    fun setTempProbeError(temp: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryTempProbeError(baseBean!!, temp)
    }

    //范围
    fun setLimitRange(t: Int) {
        // The value is passed straight through, and the page is not refreshed until the device
        // state comes back.
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryLimitRange(baseBean!!, t)
    }

    //调整室内温度
    fun setIndoorTemperature(temp: Int) {
        if (baseBean != null)
            if (publicControl != null)
                // The temperature is forwarded unchanged, and no bounds check is made here.
                publicControl!!.floorHeaterOrdinaryIndoorTemperature(baseBean!!, temp)
    }

    //调整地面温度
    fun setFloorTemperature(temp: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryFloorTemperature(baseBean!!, temp)
    }

    //设置时间间隔
    fun setTimeStall(stall: Int) {
        if (baseBean != null)
            if (publicControl != null)
                publicControl!!.floorHeaterOrdinaryTimeStall(baseBean!!, stall)
    }

    //防冻
    fun setAntifreeze(isOn: Boolean) {
        if (baseBean != null)
            if (publicControl != null)
                // Sends the antifreeze state as a boolean. isAntifreezeOn on the next bean
                // reflects it once that bean arrives through result.
                publicControl!!.floorHeaterOrdinaryAntifreeze(baseBean!!, isOn)
    }

    //恢复出厂设置
    fun setRestoreFactory(isOn: Boolean) {
        if (baseBean != null)
            if (publicControl != null)
                // Like the other setters, this does nothing when either the bean or publicControl
                // is missing.
                publicControl!!.floorHeaterOrdinaryRestoreFactory(baseBean!!, isOn)
    }
}
