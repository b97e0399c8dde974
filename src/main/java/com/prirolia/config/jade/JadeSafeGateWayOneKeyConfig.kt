/*
 * Runs an ESPTouch smart-config broadcast on an AsyncTask so that devices can join the phone's
 * Wi-Fi, and reports them through ConfigStateListener. start packs the SSID, BSSID, password and
 * expected device count into byte arrays. The background step rebuilds them into an EsptouchTask
 * whose per-result callback reports success and interrupts the task. onPostExecute then stops the
 * task and reports a timeout if the first result failed. The listener is read only when callbacks
 * fire, so it must be set before a device answers.
 */
package com.prirolia.config.jade

import android.app.Activity
import android.net.wifi.WifiInfo
import android.os.AsyncTask
import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchListener
import com.espressif.iot.esptouch.IEsptouchResult
import com.espressif.iot.esptouch.IEsptouchTask
import com.espressif.iot.esptouch.util.ByteUtil
import com.espressif.iot.esptouch.util.EspNetUtil
import com.prirolia.sdk.tool.Tool_Log4Trace
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress

class JadeSafeGateWayOneKeyConfig {

    private var mTask: EsptouchAsyncTask4? = null
    private var listener: ConfigStateListener? = null

    fun setConfigListener(li: ConfigStateListener) {
        listener = li
    }

    /**
     * The count travels as its decimal text: for example, 3 becomes the bytes of "3", and
     * doInBackground parses that back to 3.
     */
    fun start(activity: Activity, info: WifiInfo, bssid: String, password: String,deviceCount :Int) {
        Tool_Log4Trace.showError("开始配置")
        mTask = EsptouchAsyncTask4(activity)
        mTask?.let {
            it.execute(
                    getOriginalSsidBytes(info),
                    EspNetUtil.parseBssid2bytes(bssid),
                    ByteUtil.getBytesByString(password),
                    deviceCount.toString().toByteArray())
        }
    }

    /**
     * cancelEsptouch already interrupts and cancels the task, and the second block cancels it
     * again. mTask is not cleared here; onPostExecute clears it after calling this.
     */
    fun stop() {
        Tool_Log4Trace.showError("停止配置")
        if (mTask != null) {
            mTask!!.cancelEsptouch()
        }
        if (mTask != null) {
            mTask!!.cancel(true)
        }
    }

    /**
     * 反向获得 ssid转byte[]
     */
    private fun getOriginalSsidBytes(info: WifiInfo): ByteArray? {
        // Falls back to the SSID string, without its quotes, if the hidden getWifiSsid/getOctets
        // methods are missing or throw.
        try {
            val method = info.javaClass.getMethod("getWifiSsid")
            method.isAccessible = true
            //WifiSsid对象
            val wifiSsid = method.invoke(info)
            //转换成字节数组的方法
            val method1 = wifiSsid.javaClass.getMethod("getOctets")
            method1.isAccessible = true
            //调用该方法得到字节数组
            return method1.invoke(wifiSsid) as ByteArray
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        val ssid = info.ssid ?: return null
        // Android reports a decodable SSID wrapped in double quotes, so "Home" becomes Home. The
        // quotes are stripped only when they are present at both ends.
        return ByteUtil.getBytesByString(ssid.removeSurrounding("\""))
    }

    private inner class EsptouchAsyncTask4(activity: Activity) : AsyncTask<ByteArray, Void, List<IEsptouchResult>>() {
        private val mActivity: WeakReference<Activity> = WeakReference(activity)
        private val mLock: Any = Object()
        var mEsptouchTask: IEsptouchTask? = null
        internal fun cancelEsptouch() {
            if (mEsptouchTask != null) {
                mEsptouchTask!!.interrupt()
            }
            cancel(true)
        }

        override fun doInBackground(vararg params: ByteArray): List<IEsptouchResult>? {
            val activity: Activity? = mActivity.get()
            var taskResultCount = -1
            // The EsptouchTask is built under mLock, but executeForResults runs outside the lock,
            // so cancelEsptouch can interrupt it while it blocks.
            synchronized(mLock) {
                val apSsid = params[0]
                val apBssid = params[1]
                val apPassword = params[2]
                val taskResultCountBytes = params[3]
                // An empty count array yields -1, and non-numeric text throws
                // NumberFormatException.
                taskResultCount = if (taskResultCountBytes.size == 0) -1 else Integer.parseInt(String(taskResultCountBytes))
                mEsptouchTask = EsptouchTask(apSsid, apBssid, apPassword, null, activity)
                mEsptouchTask?.setEsptouchListener(object : IEsptouchListener {
                    override fun onEsptouchResultAdded(result: IEsptouchResult?) {
                        // A null result throws here. After the first device is reported, the task
                        // is interrupted, so later devices are not waited for.
                        val mac = result!!.bssid
                        val address = result.inetAddress
                        Tool_Log4Trace.showError("mac:${mac}   ip:${address.hostAddress}")
                        listener?.configSuccess(mac, address)
                        mEsptouchTask?.interrupt()
                    }
                })
            }
            val resultList = mEsptouchTask?.executeForResults(taskResultCount)
            // Returns an empty list when no task was created, and onPostExecute ignores that list.
            return resultList ?: ArrayList()
        }

        override fun onPostExecute(result: List<IEsptouchResult>) {
            if (!result.isEmpty()) {
                val firstResult = result[0]
                // A cancelled result skips the callbacks, and a finished but unsuccessful run is
                // reported as a timeout.
                if (!firstResult.isCancelled) {
                    stop()
                    if (!firstResult.isSuc) {
                        listener?.configTimeOut()
                    }
                }
                // mTask is cleared only for a non-empty result, so an empty result leaves it
                // pointing at the finished task.
                mTask = null
            }
        }
    }

    interface ConfigStateListener {

        fun configSuccess(mac: String, address: InetAddress)

        fun configTimeOut()

    }
}
