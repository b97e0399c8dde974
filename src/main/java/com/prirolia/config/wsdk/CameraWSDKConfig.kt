/*
 * Starts a native camera library and a bridge service off the calling thread, then sends Wi-Fi
 * credentials to a camera as sound and searches for cameras on the local network. init must run
 * first: it creates the JniLoader and registers this object for search results, and until its
 * background task finishes, startConfig's loader calls do nothing. startConfig builds a short byte
 * sequence from the BSSID and plays it, together with the password, through a VoicePlayer.
 * stopSend stops both the loader and the player. Search results are logged and passed on to the
 * ConfigListener.
 */
package com.prirolia.config.wsdk

import android.content.Context
import android.content.Intent
import com.mediatek.demo.smartconnection.JniLoader
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.sdk.tool.Tool_TypeTranslated
import voice.encoder.DataEncoder
import voice.encoder.VoicePlayer
import vstc2.nativecaller.NativeCaller

class CameraWSDKConfig : BridgeService.AddCameraInterface {

    private var loader: JniLoader? = null
    private var player: VoicePlayer? = null
    private var configListener: ConfigListener? = null

    fun init(context: Context) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            context.startService(Intent(context, BridgeService::class.java))
            NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL")
            NativeCaller.Init()
            BridgeService.setAddCameraInterface(this)
            JniLoader.LoadLib()
            // The loader is assigned last, after the library is loaded, so the loader?. calls in
            // startConfig and stopSend are skipped until this background task completes.
            loader = JniLoader()
        }
    }

    /**
     * 开始配网WIFI
     * @param bssid Wi-Fi BSSID
     * @param pwd    Wi-Fi password
     */
    fun startConfig(bssid: String, pwd: String) {
        loader?.InitSmartConnection("", "0xff 0xff 0xff 0xff 0xff 0xff", 1, 1, 1)
        loader?.SetSendInterval(0.0.toFloat(), 0.0.toFloat())

        // split the bssid and pick its trailing parts
        val bssidFilter = bssid.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var deviceMac: String?
        deviceMac = if (bssidFilter.isNotEmpty()) {
            val size = bssidFilter.size - 1
            when (size) {
                4 -> bssidFilter[4] + bssidFilter.getOrElse(5) { "" }
                5 -> bssidFilter[5]
                else -> bssidFilter.getOrElse(5) { "" } + bssidFilter.getOrElse(4) { "" } + bssidFilter.getOrElse(3) { "" }
            }
        } else {
            "0"
        }

        var bssid: ByteArray? = null
        var macBytes: ByteArray? = null
        try {
            macBytes = Tool_TypeTranslated.hexString2Bytes(deviceMac)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A MAC hex string that decodes to more than six bytes ends the method without playing
        // anything.
        if (macBytes != null && macBytes.size > 6) {
            return
        }
        // Copies one to six decoded bytes into a new array of the same length for encodeMacWiFi.
        if (macBytes != null && macBytes.size == 1) bssid = byteArrayOf(macBytes[0]) else if (macBytes != null && macBytes.size == 2) bssid = byteArrayOf(macBytes[0], macBytes[1]) else if (macBytes != null && macBytes.size == 3) bssid = byteArrayOf(macBytes[0], macBytes[1], macBytes[2]) else if (macBytes != null && macBytes.size == 4) bssid = byteArrayOf(macBytes[0], macBytes[1], macBytes[2], macBytes[3]) else if (macBytes != null && macBytes.size == 5) bssid = byteArrayOf(macBytes[0], macBytes[1], macBytes[2], macBytes[3], macBytes[4]) else if (macBytes != null && macBytes.size == 6) bssid = byteArrayOf(macBytes[0], macBytes[1], macBytes[2], macBytes[3], macBytes[4], macBytes[5])

        // 19 sound frequencies starting at 6500 in steps of 200
        val sF = IntArray(19)
        sF[0] = 6500
        var i = 0
        // Fills the array upward from 6500, so the last entry is 6500 + 18 * 200 = 10100.
        while (i < 18) {
            sF[i + 1] = sF[i] + 200
            ++i
        }

        if (player == null) {
            player = VoicePlayer()
        }
        try {
            player?.freqs = sF
            // 1e1.toLong() evaluates to 10. The player is reused across calls, and its frequencies
            // are set again each time.
            player?.play(DataEncoder.encodeMacWiFi(bssid!!, pwd), 1e1.toLong(), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 搜索设备
     */
    fun startSearch() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            NativeCaller.StartSearch()
        }
    }

    /**
     * 停止搜索
     */
    fun stopSearch() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            NativeCaller.StopSearch()
        }
    }

    /**
     * 停止配网
     */
    fun stopSend() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val i = loader?.StopSmartConnection()
            // The player is stopped whatever StopSmartConnection returns, even with a null loader.
            player?.stop()
        }
    }

    fun clear(context: Context) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            context.stopService(Intent(context, BridgeService::class.java))
        }
    }

    /**
     * Called through BridgeService.AddCameraInterface once init has registered this object. Each
     * result is logged and then forwarded, with the same arguments, to the listener if one is set.
     */
    override fun callBackSearchResultData(
        cameraType: Int, strMac: String, strName: String
        , strDeviceID: String, strIpAddr: String, port: Int
    ) {
        Tool_Log4Trace.showInformation(
            "局域网索搜摄像头结果: MAC:" + strMac + "  UID:" + strDeviceID + "   IP:" + strIpAddr
        )

        if (configListener != null) {
            configListener?.resultData(cameraType, strMac, strName, strDeviceID, strIpAddr,port)
        }
    }

    /**
     * Replaces any earlier listener. Results that arrive before this is called are only logged.
     */
    fun setOnConfigListener(li: ConfigListener) {
        configListener = li
    }

    interface ConfigListener {
        fun resultData(
            cameraType: Int,
            strMac: String,
            strName: String,
            strDeviceID: String,
            strIpAddr: String,
            port: Int
        )
    }
}
