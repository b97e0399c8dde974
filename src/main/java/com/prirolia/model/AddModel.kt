/*
 * Drives adding a device: a setAdd…Listener call stores the serial and password, then
 * checkGetSpecificType either reports the device type at once or sends a subtype query whose
 * DeviceTypeBean reply, arriving through initListener, fills subtype before reporting. The
 * addDevice, addSingleDevic and addSafeDevic methods then send the add command through PublicCmd
 * with the stored sn and pwd. initListener turns later event codes, including errors routed
 * through errerResult, into calls on whichever listeners are set. Each setAdd…Listener call
 * overwrites sn and pwd for every later step.
 */
package com.prirolia.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.DeviceTypeBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

class AddModel : BaseDeviceModel() {

    /**
     * Serial and password from the latest setAdd…Listener call; every add command and report
     * reuses them.
     */
    private var sn = ""
    private var pwd = ""

    /**
     * Parsed from the first two sn characters as hex, e.g. "1A" gives 26.
     */
    private var type: Int = 0
    /**
     * Reset to 0 per device and filled from a DeviceTypeBean reply only for prefixes that query
     * it.
     */
    private var subtype: Int = 0
    private var safeSubtype = ""

    /**
     * These fields are never cleared, so a listener set earlier still receives events after
     * another kind is set.
     */
    private var addDeviceListener: AddDeviceListener? = null
    private var addSingleDeviceListener: AddSingleDeviceListener? = null
    private var addSafeDeviceListener: AddSafeDeviceListener? = null

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null


    /**
     * Callbacks for setAddDeviceListener; it is the only listener that is sent resultSave.
     */
    interface AddDeviceListener {
        fun deviceSN(value: String)
        fun deviceType(type: Int, sn: String, subtype: Int)
        fun resultSave()
        fun resultAdd()
        fun resultAdded()
        fun resultNoRecord()
        fun resultPwdError()
    }

    /**
     * Callbacks for setAddSingleDeviceListener; its resultAdd fires on code 13.
     */
    interface AddSingleDeviceListener {
        fun deviceSN(value: String)
        fun deviceType(type: Int, sn: String, subtype: Int)
        fun resultAdd()
        fun resultAdded()
        fun resultNoRecord()
        fun resultPwdError()
    }

    interface AddSafeDeviceListener {
        fun deviceSN(value: String)
        fun deviceType(type: Int, sn: String, subtype: Int)
        fun deviceChildType(value: String)
        fun resultAdd()
        fun resultAdded()
        fun resultNoRecord()
        fun resultPwdError()
    }

    /**
     * Each setter stores the listener and credentials, then starts type detection with its own
     * action number: 0 here, 1 for single, 2 for safe.
     */
    fun setAddDeviceListener(listener: AddDeviceListener, sn: String, pwd: String) {
        this.addDeviceListener = listener
        this.sn = sn
        this.pwd = pwd
        checkGetSpecificType(0)
    }

    fun setAddSingleDeviceListener(listener: AddSingleDeviceListener, sn: String, pwd: String) {
        this.addSingleDeviceListener = listener
        this.sn = sn
        this.pwd = pwd
        checkGetSpecificType(1)
    }

    fun setAddSafeDeviceListener(listener: AddSafeDeviceListener, sn: String, pwd: String, subtype: String) {
        this.addSafeDeviceListener = listener
        this.sn = sn
        this.pwd = pwd
        this.safeSubtype = subtype
        checkGetSpecificType(2)
    }

    /**
     * Runs super.initListener first, then dispatches on event.type; event.obj is cast to the type
     * each code expects, so a payload of another type throws ClassCastException.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            255 -> {
                errerResult(event.obj as Int)
            }
            103 -> {
                // Created lazily on the first code 103 and reused after that.
                if (deviceAdditionalUtil == null)
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                // With no sn set yet, the payload is ignored and no resultSave is sent.
                if (sn.isNotEmpty()) {
                    deviceAdditionalUtil?.analysisManagementPsw(sn, event.obj as AdditionalInfoBean)
                    addDeviceListener?.resultSave()
                }
            }
            128 -> {
                // Subtype must be stored before analysisDevice runs, so deviceType reports the
                // queried value instead of 0.
                analysisDeviceType(event.obj as DeviceTypeBean)
                analysisDevice()
            }
            13 -> {
                addSingleDeviceListener?.resultAdd()
            }
            // Code 15 reaches both the normal and safe add listeners, whichever are set.
            15 -> {
                addDeviceListener?.resultAdd()
                addSafeDeviceListener?.resultAdd()
            }
        }
    }

    /**
     * 是否需要获取设备子类型
     */
    private fun checkGetSpecificType(actionNum: Int) {
        // Cleared first so a subtype from an earlier device cannot appear in this report.
        subtype = 0
        when (actionNum) {
            0 -> {
                // sn needs at least two characters or substring throws. These prefixes query the
                // subtype first, and the reply arrives as event 128. Other prefixes report at once
                // with subtype 0.
                when (sn.substring(0, 2).toUpperCase()) {
                    "10", "1A", "29", "2B" -> {
                        PublicCmd.getInstance().receiveDeviceQueryType(sn, pwd);
                    }
                    else -> {
                        analysisDevice()
                    }
                }
            }
            // Action 1 reports at once; action 2 goes to analysisSafeDevice, which only the safe
            // listener hears.
            1 -> {
                analysisDevice()
            }
            2 -> {
                analysisSafeDevice()
            }
        }
    }

    /**
     * 设备子类
     */
    private fun analysisDeviceType(deviceType: DeviceTypeBean) {
        subtype = deviceType.bsubtype
    }

    /**
     * 解析设备
     */
    private fun analysisDevice() {
        // A prefix that is not hex, such as "ZZ", throws NumberFormatException here.
        type = sn.substring(0, 2).toInt(16)
        if (addDeviceListener != null) {
            addDeviceListener!!.deviceSN(sn + " - " + pwd)
            addDeviceListener!!.deviceType(type, sn, subtype)
        }
        if (addSingleDeviceListener != null) {
            addSingleDeviceListener!!.deviceSN(sn + " - " + pwd)
            addSingleDeviceListener!!.deviceType(type, sn, subtype)
        }
    }

    /**
     * 解析设备
     */
    private fun analysisSafeDevice() {
        type = sn.substring(0, 2).toInt(16)
        if (addSafeDeviceListener != null) {
            addSafeDeviceListener!!.deviceSN(sn + " - " + pwd)
            // subtype is reset to 0 for each new device; safeSubtype is only sent on
            // add.
            addSafeDeviceListener!!.deviceType(type, sn, subtype)
        }
    }

    /**
     * 开始添加
     */
    fun addDevice(deviceName: String, centerId: String, roomId: String, roomName: String) {
        // Requires a prior setAdd…Listener call and an sn of at least 11 characters; the name sent
        // is deviceName, a hyphen and sn from index 11, so a 16-character sn contributes its last
        // five.
        PublicCmd.getInstance().receiveDeviceAdd24G(sn, pwd, centerId, deviceName + "-" + sn.substring(11), roomId, roomName)
    }

    /**
     * 开始添加
     */
    fun addSingleDevic(deviceName: String, roomId: String, roomName: String) {
        // Like addDevice but without a centerId, sent through receiveDeviceAddOther.
        PublicCmd.getInstance().receiveDeviceAddOther(sn, pwd, deviceName + "-" + sn.substring(11), roomId, roomName)
    }

    /**
     * 添加安防
     */
    fun addSafeDevic(deviceName: String, centerId: String, roomId: String, roomName: String) {
        // Same name rule as addDevice, plus the safeSubtype stored by setAddSafeDeviceListener.
        PublicCmd.getInstance().receiveDeviceAdd24G(sn, pwd, centerId, deviceName + "-" + sn.substring(11), roomId, roomName, safeSubtype)
    }

    /**
     * 存储设备信息
     */
    fun setSaveData(sn: String, pass: String) {
        // Uses the sn argument, not the stored field, and saves the single key DevicePass.
        val map = HashMap<String, String>();
        map.put("DevicePass", pass)
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(sn, map)
    }

    /**
     * Maps error codes to calls on the normal and single listeners, while 111 shows a toast; the
     * result is Unit, or null when a safe-called listener is null.
     */
    private fun errerResult(value: Int): Unit? {
        return when (value) {
            111 -> {
                Tool_Utlis.showToast("未备案")
                Unit
            }
            110 -> {
                addDeviceListener?.resultAdded()
                addSingleDeviceListener?.resultAdded()
            }
            109 -> {
                addDeviceListener?.resultPwdError()
                addSingleDeviceListener?.resultPwdError()
            }
            108 -> {
                addDeviceListener?.resultNoRecord()
                addSingleDeviceListener?.resultNoRecord()
            }
            else -> Unit
        }
    }


}
