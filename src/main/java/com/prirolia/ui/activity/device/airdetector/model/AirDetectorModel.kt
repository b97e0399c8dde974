/*
 * Holds the current device bean and forwards device data to two kinds of listener. Live updates
 * come through initListener, replace baseBean when the serial number matches, and are pushed to
 * the page listener by refresh. History responses fill six seven-day arrays for the history
 * listener. A listener must be set first, since it stores the baseBean that requests and control
 * calls need.
 */
package com.prirolia.ui.activity.device.airdetector.model

import android.content.Context
import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryBean
import com.prirolia.sdk.bean.HistoryLowAirDetectorBean
import com.prirolia.sdk.bean.device.AirDetetorBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.utils.Tool_Utlis
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AirDetectorModel : BaseDeviceModel() {

    private var history_listener: OnHistoryListener? = null
    private var listener: OnPageStateListener? = null
    private var pool: ScheduledExecutorService? = null
    /**
     * One slot per day, newest in slot 6; the arrays are reused across responses, never cleared,
     * and passed to the listener as they are, not copied.
     */
    val pm_data = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    val formaldehyde_data = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    val temp_data = floatArrayOf(-404f, -404f, -404f, -404f, -404f, -404f, -404f)
    val humidity_data = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    val voc_data = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    val co2_data = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * Stores the bean and page listener and pushes current readings at once; each overload sets
     * only its own listener.
     */
    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        baseBean = base
        this.listener = listener
        refresh()
    }

    fun setPageStateListener(base: BaseBean, history_listener: OnHistoryListener) {
        baseBean = base
        this.history_listener = history_listener
        refresh()
    }


    fun receiveDeviceHisrotyList() {
        val bean = baseBean
        if (bean != null) {
            // The start is seven days back and the end is the start of today, so the window covers
            // the previous seven days; nothing is sent while baseBean is null.
            PublicCmd.getInstance().receiveDeviceHisrotyList(bean.getSn(), getDate(7), getDate(0) + " 00:00:00", "day", "avg", "air")
        }
    }

    /**
     * Moves the local calendar back by past days, so getDate(0) is today and getDate(7) is the
     * same weekday a week earlier.
     */
    fun getDate(past: Int): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -past)
        val date = calendar.time
        return dateFormat.format(date)
    }


    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.getObj()
        val type = event.getType()
        when (type) {
            9 -> result(obj)
            95 -> result(obj)
            252 -> result(obj)
        }
    }

    private fun result(obj: Any?) {
        if (obj is BaseBean) {
            val sn = obj.getSn()
            // Updates for other serial numbers are ignored.
            if (sn == baseBean?.getSn()) {
                baseBean = obj
                refresh()
            }
        } else if (obj is HistoryBean) {
            var historyBean = obj as HistoryBean?
            val list = historyBean!!.hisrotyList
            var index=pm_data.size-1

            // The days come newest first (the query asks for desc), so yesterday fills the last
            // slot. The history list must hold at most seven entries or the array writes go out of
            // range.
            list.forEach { historyBean  ->
                if(historyBean is HistoryLowAirDetectorBean){
                    pm_data[index]=historyBean.pm25.toFloat()
                    // The raw ch2o value is divided by 100, so 12 becomes 0.12.
                    formaldehyde_data[index]=historyBean.ch2o.toFloat()/100
                    temp_data[index]=historyBean.temp.toFloat()
                    humidity_data[index]=historyBean.humidity.toFloat()
                    voc_data[index]=historyBean.voc!!.toFloat()
                    co2_data[index]=historyBean.co2.toFloat()
                }
                // The index also moves down for entries of other types, so their day slots keep
                // older values.
                index=index-1
            }
            history_listener?.onCurrentState(pm_data, formaldehyde_data, temp_data, humidity_data, voc_data, co2_data)
        }
    }

    private fun refresh() {
        val bean = baseBean
        if (bean is AirDetetorBean) {
            listener?.onCurrentState(bean, bean.temp, bean.humidity, bean.pm, bean.formalDehyde, bean.voc, bean.carbonDioxide)
        }
    }

    /**
     * 循环获取一些定时变化的状态
     */
    fun loopObtainArgs(context: Context) {
        // Stopping any earlier pool keeps one timer per model; the task runs at once and then
        // every five seconds.
        if (pool != null) {
            pool!!.shutdown()
        }
        pool = Executors.newScheduledThreadPool(1)
        pool!!.scheduleAtFixedRate(Runnable {
            // Exceptions are swallowed because a task that throws under scheduleAtFixedRate gets
            // no further runs.
            try {
                val bean = baseBean
                if (Tool_Utlis.isForeground(context, context.javaClass.name)) {
                    if (bean is AirDetetorBean) {
                        if (bean.isOnline) {
                            bean.temp =100
                            publicControl?.control(bean)
                        }
                    }
                } else {
                    // Polling then stays off until loopObtainArgs is called again.
                    pool?.shutdown()
                }
            } catch (e: Exception) {
            }
        }, 0, 5, TimeUnit.SECONDS)
    }

    /**
     * Nothing is sent unless baseBean is an AirDetetorBean.
     */
    fun setClock( year:Int, month:Int, day:Int, week:Int, hour:Int, minute:Int, second:Int){
        val bean = baseBean
        if(bean is AirDetetorBean){
            bean.temp=101
            bean.year = year
            bean.month = month
            bean.day = day
            bean.week = week
            bean.hour = hour
            bean.minute = minute
            bean.second = second
            publicControl?.control(bean)
        }
    }



    interface OnPageStateListener {
        fun onCurrentState(_baseBean: AirDetetorBean, temp: Int, humidity: Int, pm: Int, formalDehyde: Int, voc: Int, carbonDioxide: Int)
    }

    interface OnHistoryListener {
        fun onCurrentState(pm_data: FloatArray , formaldehyde_data: FloatArray , temp_data: FloatArray , humidity_data: FloatArray , voc_data: FloatArray , co2_data: FloatArray )
    }

}
