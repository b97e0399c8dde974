/*
 * Backs camera settings screens for SD card status and formatting, Wi-Fi parameters and scanning,
 * and firmware version and upgrade. Every request goes through CameraWSDKManager for the camera
 * identified by UID. Each of the three listener setters stores its listener and the uid, then
 * immediately sends the matching requests, initialising the manager interface that request path
 * uses. Replies arrive through initListener, which dispatches on the event type to the resolution
 * methods. Those pass each result to the matching listener and drop it when that listener is null.
 * clear calls the manager's clear methods for the SD card, Wi-Fi and firmware interfaces.
 */
package com.prirolia.ui.activity.device.camerawsdk.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WSDKCameraFirmwareVersionBean
import com.prirolia.bean.WSDKCameraSDCardBean
import com.prirolia.bean.WSDKCameraSetParamResultBean
import com.prirolia.bean.WSDKCameraWifiBean
import com.prirolia.bean.WSDKCameraWifiParamsBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.ui.activity.device.camerawsdk.manager.CameraWSDKManager
import com.prirolia.ui.activity.device.camerawsdk.param.ParamCameraType

class CameraSetModel : BaseDeviceModel() {

    /**
     * The getter creates the manager on first access, so the !! reads below never see null.
     */
    private var cameraWSDKManager: CameraWSDKManager? = null
        get() {
            if (field == null) field = CameraWSDKManager()
            return field
        }
    private var currentSDCardListener: OnCurrentSDCardListener? = null
    private var currentWifiListener: OnCurrentWifiListener? = null
    private var currentFirmwareListener: OnCurrentFirmwareListener? = null
    /**
     * Every listener setter overwrites this, so later calls such as format, setWifi and
     * upgradeFirmware target the camera passed to the most recent setter.
     */
    private var UID = ""

    fun setCurrentSDCardListener(uid: String, listener: OnCurrentSDCardListener) {
        this.currentSDCardListener = listener
        this.UID = uid
        getSDCardState()
    }

    fun setCurrentWifiListener(uid: String, listener: OnCurrentWifiListener) {
        this.currentWifiListener = listener
        this.UID = uid
        getSystemParams()
        // The current parameters are requested before the scan, and the replies come back
        // separately, through onSsid and onWifiScan.
        scanWifi()
    }

    fun setCurrentFirmwareListener(uid: String, listener: OnCurrentFirmwareListener) {
        this.currentFirmwareListener = listener
        this.UID = uid
        getFirmwareVersion()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        val type = event.type
        when(type) {
            // Each cast assumes the object's class matches the event type; a mismatch throws
            // ClassCastException.
            ParamCameraType.cameraTypeSDCardState -> resolutionSDCard(obj as WSDKCameraSDCardBean)
            ParamCameraType.cameraTypeWifiParams -> resolutionWifiParams(obj as WSDKCameraWifiParamsBean)
            ParamCameraType.cameraTypeWifiScanResult -> resolutionWifiScan(obj as WSDKCameraWifiBean)
            ParamCameraType.cameraTypeFirmwareVersion -> resolutionFirmwareVersion(obj as WSDKCameraFirmwareVersionBean)
            ParamCameraType.cameraTypeSetSystemParamsResult -> resolutionSetSystemParamsResult(obj as WSDKCameraSetParamResultBean)
        }
    }

    /**
     * 回调SD卡信息
     *
     * @param sdcardBean
     */
    private fun resolutionSDCard(sdcardBean: WSDKCameraSDCardBean) {
        if (currentSDCardListener != null) {
            // One bean is delivered as three separate calls in fixed order: total, then free
            // space, then record status.
            currentSDCardListener!!.onTotal(sdcardBean.sdtotal)
            currentSDCardListener!!.onRemain(sdcardBean.sdfree)
            currentSDCardListener!!.onState(sdcardBean.record_sd_status)
        }
    }

    /**
     * 回调Wifi信息
     *
     * @param wifiBean
     */
    private fun resolutionWifiParams(wifiBean: WSDKCameraWifiParamsBean) {
        if (currentWifiListener != null)
            currentWifiListener!!.onSsid(wifiBean)
    }

    /**
     * 回调Wifi扫描结果
     *
     * @param wifiBean
     */
    private fun resolutionWifiScan(wifiBean: WSDKCameraWifiBean) {
        if (currentWifiListener != null)
            currentWifiListener!!.onWifiScan(wifiBean)
    }

    /**
     * 回调固件信息
     *
     * @param versionBean
     */
    private fun resolutionFirmwareVersion(versionBean: WSDKCameraFirmwareVersionBean) {
        if (currentFirmwareListener != null)
            currentFirmwareListener!!.onLocalVersion(versionBean)
    }

    /**
     * 设置系统参数的结果
     *
     * @param resultBean
     */
    private fun resolutionSetSystemParamsResult(resultBean: WSDKCameraSetParamResultBean) {

    }

    /**
     * 获取SD卡状态
     */
    private fun getSDCardState() {
        cameraWSDKManager!!.initSDCardInterface()
        cameraWSDKManager!!.getSDCardState(UID)
    }

    /**
     * 格式化
     */
    fun format() {
        cameraWSDKManager!!.format(UID)
    }

    /**
     * 获取系统参数
     */
    private fun getSystemParams() {
        cameraWSDKManager!!.getSystemParams(UID)
    }

    /**
     * 扫描WIFI
     */
    private fun scanWifi() {
        cameraWSDKManager!!.initWIFIInterface()
        cameraWSDKManager!!.scanWifi(UID)
    }

    /**
     * 设置WIFI
     *
     * @param wifiParamsBean Wifi参数
     * @param wifiBean       Wifi的基本属性
     * @param pwd            密码
     */
    fun setWifi(wifiParamsBean: WSDKCameraWifiParamsBean, wifiBean: WSDKCameraWifiBean, pwd: String) {
        // Copies the chosen network's ssid, security, channel and dbm0 onto the parameters; fields
        // not set here keep the values already in wifiParamsBean.
        wifiParamsBean.ssid = wifiBean.ssid
        wifiParamsBean.authtype = wifiBean.security
        wifiParamsBean.channel = wifiBean.channel
        wifiParamsBean.dbm0 = wifiBean.dbm0
        // The password goes into key1 when security is 1 and into wpa_psk for every other value,
        // so each call writes only one of the two fields and leaves the other as it was.
        if (wifiBean.security == 1) {
            wifiParamsBean.key1 = pwd
        } else {
            wifiParamsBean.wpa_psk = pwd
        }
        // wifiParamsBean is changed in place before it is sent, so the caller's object holds the
        // new network afterwards.
        cameraWSDKManager!!.setWifi(UID, wifiParamsBean)
    }

    /**
     * 获取固件版本号
     */
    private fun getFirmwareVersion() {
        cameraWSDKManager!!.initFirmwareInterface()
        cameraWSDKManager!!.getFirmwareVersion(UID)
    }

    /**
     * 固件升级
     */
    fun upgradeFirmware(server: String, sys: String) {
        cameraWSDKManager!!.upgradeFirmware(UID, server, sys)
    }

    fun clear() {
        cameraWSDKManager!!.clearSDCardInterface()
        cameraWSDKManager!!.clearWIFIInterface()
        cameraWSDKManager!!.clearFirmwareInterface()
    }

    interface OnCurrentSDCardListener {
        fun onTotal(sdtotal: Int)
        fun onRemain(sdfree: Int)
        fun onState(state: Int)
        fun onFormatSuccess()
        fun onFormatFail()
    }

    interface OnCurrentWifiListener {
        fun onSsid(wifiBean: WSDKCameraWifiParamsBean)
        fun onWifiScan(wifi: WSDKCameraWifiBean)
    }

    interface OnCurrentFirmwareListener {
        fun onLocalVersion(versionBean: WSDKCameraFirmwareVersionBean)
    }
}
