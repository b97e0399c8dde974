package com.prirolia.ui.activity.set.add.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WifiBean
import com.prirolia.config.wsdk.CameraWSDKConfig
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool

/**
 * 摄像头配网: sends the Wi-Fi to the camera whose uid the code gave (as sound, CameraWSDKConfig),
 * searches the home network for it, and once it answers adds it to the cloud in the chosen room.
 * The camera's device sn is "FF" and its MAC, and its uid is kept in the device's additional info
 * under "CameraSn", where CameraModel reads it.
 */
class ConfigCameraModel : BaseDeviceModel() {

    // Time the camera has to join the Wi-Fi and answer the search
    private val timeOut = 90 * 1000L

    private var context: Context? = null
    private var uid = ""
    private var roomId = ""
    private var roomName = ""
    private var cameraConfig: CameraWSDKConfig? = null
    private var configCameraListener: ConfigCameraListener? = null //回调接口类
    private val handler = Handler(Looper.getMainLooper())
    private var isConfig = false
    // Set while this model's add is waiting for its result
    private var isAdd = false

    private val timeOutRunnable = Runnable {
        Tool_Log4Trace.showInformation("摄像头配置超时")
        stopConfig()
        configCameraListener?.configTimeOut()
    }

    fun setConfigCameraListener(context: Context, uid: String, listener: ConfigCameraListener) {
        this.context = context
        this.uid = uid
        this.configCameraListener = listener
        if (cameraConfig == null) {
            cameraConfig = CameraWSDKConfig()
            cameraConfig?.init(context)
            cameraConfig?.setOnConfigListener(object : CameraWSDKConfig.ConfigListener {
                override fun resultData(cameraType: Int, strMac: String, strName: String, strDeviceID: String, strIpAddr: String, port: Int) {
                    // Only the camera being configured counts, and only once.
                    if (isConfig && strDeviceID.equals(this@ConfigCameraModel.uid, ignoreCase = true)) {
                        stopConfig()
                        addCamera(strMac)
                    }
                }
            })
        }
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        if (!isAdd) return
        when (event.type) {
            255 -> {//错误码
                isAdd = false
                errerResult(event.obj as Int)
            }
            13 -> {//设备加入结果
                isAdd = false
                saveUID(event.obj as BaseBean)
                configCameraListener?.resultAdd()
            }
        }
    }

    /**
     * 开始配置
     */
    fun startConfig(ssid: String, bssid: String, pwd: String, networkId: Int, roomId: String, roomName: String) {
        this.roomId = roomId
        this.roomName = roomName
        //缓存WIFI密码
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertOrupdateWifi(WifiBean(ssid, pwd, networkId))
        }
        isConfig = true
        cameraConfig?.startConfig(bssid, pwd)
        cameraConfig?.startSearch()
        handler.removeCallbacks(timeOutRunnable)
        handler.postDelayed(timeOutRunnable, timeOut)
    }

    private fun stopConfig() {
        isConfig = false
        handler.removeCallbacks(timeOutRunnable)
        cameraConfig?.stopSend()
        cameraConfig?.stopSearch()
    }

    /**
     * 添加摄像头: sn "FF" + the MAC's 12 hex digits, password the uid's last three characters.
     */
    private fun addCamera(mac: String) {
        val sn = "FF" + mac.replace(":", "").replace("-", "").toUpperCase()
        val name = context?.resources?.getString(R.string.o_camera) + "-" + sn.substring(sn.length - 3)
        isAdd = true
        PublicCmd.getInstance().receiveDeviceAddOther(sn, uid.takeLast(3), name, roomId, roomName)
    }

    /**
     * 保存摄像头UID
     */
    private fun saveUID(baseBean: BaseBean) {
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean.sn, mapOf(Pair("CameraSn", uid)))
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertOrupdateWSDKCamera(baseBean.sn, uid)
        }
    }

    fun clearConfig() {
        stopConfig()
        context?.let { cameraConfig?.clear(it) }
        unregister()
    }

    interface ConfigCameraListener {
        fun resultAdd()
        fun resultAdded()
        fun resultNoRecord()
        fun configTimeOut()
    }

    /**
     * 错误码处理
     */
    private fun errerResult(errerCode: Int) {
        when (errerCode) {
            108 -> {//无记录
                configCameraListener?.resultNoRecord()
            }
            110 -> {//设备已加入
                configCameraListener?.resultAdded()
            }
        }
    }
}
