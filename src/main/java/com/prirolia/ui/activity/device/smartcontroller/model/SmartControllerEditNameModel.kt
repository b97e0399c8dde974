/*
 * Saves and loads the names of a smart controller's controls for the device held in baseBean.
 * setSaveData turns the list into JSON under the key CB_NameList, sends it through PublicCmd and
 * starts a 20-second timeout that reports failure. On a result event of type 103, initListener
 * parses the additional info into beans and writes them to the database on the thread pool. It
 * then passes them to nameListener and, if a save is pending, cancels the timeout and reports
 * success. readSaveData sends the stored list to nameListener, then requests the device's
 * additional info.
 */
package com.prirolia.ui.activity.device.smartcontroller.model

import android.os.Handler

import com.google.gson.Gson
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil

class SmartControllerEditNameModel : BaseDeviceModel() {

    var listener: OnPageStateListener? = null
    var nameListener: OnDeviceNameListener? = null

    val handler = Handler()

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    /**
     * True only from when setSaveData sends until the reply or the timeout, so a 103 event counts
     * as success only then.
     */
    private var savePending = false

    override fun initListener(t: ResultEvent) {
        super.initListener(t)
        val obj = t.obj
        when (t.type) {
        // 保存名字
            103 -> {
                if (deviceAdditionalUtil == null)
                    deviceAdditionalUtil = DeviceAdditionalUtil()

                // Until setBaseDevice has been called, the event is ignored.
                val d = baseBean ?: return

                val list = deviceAdditionalUtil?.let { it.analysisSmartController(d.sn, obj as AdditionalInfoBean) }

                Tool_ThreadPool.executors.execute {
                    PriroliaDBOperation.getInstance().insertOrupdateSmartControllerKey(d.sn, list)
                }


                nameListener?.onSaveData(list)

                if (savePending) {
                    savePending = false
                    handler.removeCallbacksAndMessages(null)

                    listener?.onSaveSuccess()
                }
            }
        }
    }

    fun setBaseDevice(device: BaseBean) {
        baseBean = device
    }

    fun setSaveData(list: List<SmartControllerControlBean>?) {

        // A null list fails at once and sends nothing.
        if (list == null) {
            listener?.onSaveFail()
            return
        }

        val map = HashMap<String, String>()
        val s = Gson().toJson(list)
        map.put("CB_NameList", s)
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
        savePending = true

        handler.postDelayed({
            savePending = false
            listener?.onSaveFail()
            handler.removeCallbacksAndMessages(null)
        }, 20000)
    }

    fun readSaveData() {
        Tool_ThreadPool.executors.execute {
            val list = PriroliaDBOperation.getInstance().querySmartControllerKey(baseBean?.sn)
            nameListener?.onSaveData(list)

            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
        }
    }

    interface OnPageStateListener {
        fun onSaveSuccess()

        fun onSaveFail()
    }

    interface OnDeviceNameListener {
        fun onSaveData(list: List<SmartControllerControlBean>?)
    }
}
