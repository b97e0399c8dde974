/*
 * Model layer for a smart controller page. It holds the current device bean, set by
 * setPageStateListener, ignores device callbacks for other serial numbers, and reports busy state
 * and saved key names to the page listener. readSaveData first shows names stored in the local
 * database, then asks the device for its additional info; the reply arrives as event 103 and is
 * parsed, stored and pushed to the listener again. setSaveData sends edited names back to the
 * device. Each control method forwards to publicControl with the current bean and does nothing
 * until setPageStateListener has run.
 */
package com.prirolia.ui.activity.device.smartcontroller.model

import com.google.gson.Gson
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

// MVP M层

class SmartControllerModel : BaseDeviceModel() {

    /**
     * Stays null until setPageStateListener runs; every use goes through ?., so callbacks arriving
     * earlier are dropped silently.
     */
    private var listener: OnPageStateListener? = null

    /**
     * Created on the first 103 event and reused for later ones.
     */
    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    /**
     * Call this before any other method: the sn filter, database keys and every command read the
     * bean stored here.
     */
    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        this.baseBean = base
        this.listener = listener
    }

    /**
     * The superclass handles the event first; types 9 and 252 then share the same result path.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> {
                result(obj)
            }
            103 ->  /*附加信息返回*/ {
                if (deviceAdditionalUtil == null) deviceAdditionalUtil = DeviceAdditionalUtil()
                val baseBean = baseBean
                // Without a device bean there is no sn to key the parsed list, so the event is
                // ignored.
                if (baseBean == null) return
                // The cast throws if the event carries something other than an AdditionalInfoBean.
                val list = deviceAdditionalUtil?.analysisSmartController(baseBean.sn, obj as AdditionalInfoBean)

                // The database write runs on the pool thread, so the listener call below gets the
                // list without waiting for the write to finish.
                Tool_ThreadPool.executors.execute {
                    PriroliaDBOperation.getInstance().insertOrupdateSmartControllerKey(baseBean.sn, list)
                }

                // Runs on whatever thread delivered the event; readSaveData posts to the UI thread
                // instead.
                listener?.onSaveData(list)
            }
            252 -> {
                result(obj)
            }
        }
    }

    /**从设备回调中区分返回值 */
    private fun result(obj: Any?) {
        if (obj is SmartControllerBean) {
            val smartControllerBean = obj
            // Beans for other devices come through the same callbacks; for example, a bean with sn
            // "B" is dropped while the page holds sn "A".
            if (obj.sn != baseBean?.sn) return
            // Replacing the stored bean makes later commands use the device's latest reported
            // state.
            baseBean = smartControllerBean
            refresh(smartControllerBean)
        }
    }

    private fun refresh(smartController: SmartControllerBean) {
        // Only "03" reaches the listener; "02" and any other code are ignored.
        when (smartController.functionCode) {
            "02" -> {
            }
            "03" -> {
                listener?.busy()
            }
        }
    }

    fun readSaveData() {
        // The query runs off the calling thread and its result is posted to the UI thread. The
        // load request is sent afterwards, so the device's reply, handled as event 103, replaces
        // the stored list.
        Tool_ThreadPool.executors.execute {
            val list = PriroliaDBOperation.getInstance().querySmartControllerKey(baseBean?.sn)
            Tool_Utlis.runOnUIThread { listener?.onSaveData(list) }
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
        }
    }

    fun setSaveData(lists: List<SmartControllerControlBean>) {
        // The whole list is serialized as one JSON array string.
        val jsonData = Gson().toJson(lists)

        val map: MutableMap<String, String> = HashMap()
        // The device keeps the names under this single key.
        map["CB_NameList"] = jsonData

        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    /** 配码 */
    fun pairCode(control: Int, subControl: Int) {
        // Commands are skipped until a device bean has been set.
        baseBean ?: return
        publicControl?.pairCode(baseBean, control, subControl)
    }

    /** 设置彩灯颜色 */
    fun setRGB(control: Int, subControl: Int, r: Int, g: Int, b: Int) {
        baseBean ?: return
        publicControl?.setRGB(baseBean, control, subControl, r, g, b)
    }

    /** 直接调亮度 */
    fun setDirectBrightness(control: Int, subControl: Int, cold: Int, warm: Int) {
        baseBean ?: return
        publicControl?.setDirectBrightness(baseBean, control, subControl, cold, warm)
    }

    /** 开灯 */
    fun openLight(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.openLight(baseBean, control, subControl)
    }

    /** 关灯 */
    fun closeLight(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.closeLight(baseBean, control, subControl)
    }

    /** 亮度加 */
    fun brightnessPlus(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.brightnessPlus(baseBean, control, subControl)
    }

    /** 亮度减 */
    fun brightnessReduction(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.brightnessReduction(baseBean, control, subControl)
    }

    /** 色温减 */
    fun colorTemperatureReduction(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.colorTemperatureReduction(baseBean, control, subControl)
    }

    /** 色温加 */
    fun colorTemperaturePlus(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.colorTemperaturePlus(baseBean, control, subControl)
    }

    /** 夜灯 */
    fun nightLight(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.nightLight(baseBean, control, subControl)
    }

    /** 彩灯 */
    fun rgbAction(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.rgbAction(baseBean, control, subControl)
    }

    /** 彩灯 停止 */
    fun rgbStop(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.rgbStop(baseBean, control, subControl)
    }

    /** 外接灯A开 */
    fun withLightA_Open(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.withLightA_Open(baseBean, control, subControl)
    }

    /** 外接灯A关 */
    fun withLightA_Close(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.withLightA_Close(baseBean, control, subControl)
    }

    /** 外接灯B开 */
    fun withLightB_Open(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.withLightB_Open(baseBean, control, subControl)
    }

    /** 外接灯B关 */
    fun withLightB_Close(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.withLightB_Close(baseBean, control, subControl)
    }

    /** 清码 */
    fun clearCode(control: Int, subControl: Int) {
        baseBean ?: return
        publicControl?.clearCode(baseBean, control, subControl)
    }

    fun new_channel() {
        baseBean ?: return
        publicControl?.new_channel(baseBean)
    }

    fun old_channel() {
        baseBean ?: return
        publicControl?.old_channel(baseBean)
    }

    /** 清除配对 */
    fun clearPair(sn: String) {
        baseBean ?: return
        publicControl?.clearPair(baseBean, sn)
    }

    /** 扫码配码
     * s_select 通道  sub_select 子通道
     * */
    fun scanCodePair(sn: String, numberCode: Int, s_select: Array<String>, sub_select: Array<String>) {
        baseBean ?: return

        // The channel and sub-channel arrays are passed through unchanged.
        publicControl?.scanCodePair(baseBean, sn, numberCode, s_select, sub_select)
    }

    /**
     * busy fires for function code "03"; onSaveData may receive null when the query or the parser
     * returns no list.
     */
    interface OnPageStateListener {
        fun busy()
        fun onSaveData(list: List<SmartControllerControlBean>?)
    }
}
