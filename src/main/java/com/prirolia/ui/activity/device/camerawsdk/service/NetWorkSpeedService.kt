/*
 * Measures the device's download rate and posts it on EventBus every five seconds. onCreate clears
 * any pending callbacks, then schedules a self-repeating runnable that calls getNetSpeed, formats
 * the rate, fills one reused event and posts it. total_data holds the previous byte count, which
 * getNetSpeed compares with and then replaces on each run. onDestroy removes the runnable so it
 * stops repeating.
 */
package com.prirolia.ui.activity.device.camerawsdk.service

import android.app.Service
import android.content.Intent
import android.net.TrafficStats
import android.os.Handler
import android.os.IBinder

import com.prirolia.ui.activity.device.camerawsdk.event.NetWordSpeedEvent
import com.prirolia.ui.activity.device.camerawsdk.param.ParamCameraType

import org.greenrobot.eventbus.EventBus

class NetWorkSpeedService : Service() {

    var handler: Handler? = null
        get() {
            if (field == null) {
                field = Handler()
            }
            return field
        }
        private set

    private var netWordSpeedEvent: NetWordSpeedEvent? = null
        get() {
            if (field == null) {
                field = NetWordSpeedEvent()
            }
            return field
        }
    /**
     * Baseline is taken when the service object is built, so the first report covers the time from
     * construction to the first tick.
     */
    private var total_data: Long = TrafficStats.getTotalRxBytes() // 获取总接收流量

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        removeHandlerRun()
        handler?.postDelayed(object : Runnable {
            override fun run() {
                val i = getNetSpeed()
                // Values above 1024 are shown in whole kilobytes by integer division, so 1500
                // gives "1kb/s", while exactly 1024 stays "1024b/s".
                val full = if (i > 1024) {
                    "${i /1024}kb/s"
                } else {
                    "${i}b/s"
                }

                netWordSpeedEvent?.type = ParamCameraType.netWorkSpeed//网络速度
                netWordSpeedEvent?.msg = full
                EventBus.getDefault().post(netWordSpeedEvent)
                // Reposting itself keeps the five-second cycle going until removeHandlerRun clears
                // the queue.
                handler?.postDelayed(this, 5000)
            }
        }, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeHandlerRun()
    }

    private fun removeHandlerRun() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 返回此时的速度
     */
    private fun getNetSpeed(): Int {
        val total = TrafficStats.getTotalRxBytes()
        // Division by 5 turns the bytes received in one 5000 ms interval into bytes per second;
        // 20480 new bytes gives 4096, shown as "4kb/s".
        val net_speed = (total - total_data).toInt() / 5
        total_data = total
        return net_speed
    }

}
