/*
 * Relays results from the device SDK's event stream to two screen listeners and issues SDK
 * commands for verification codes and a stored management password. initListener dispatches by
 * event type: token and auth results go to ManagementAuthListener, and additional-info results go
 * to ManagementSetListener. In the password flow, readSaveData first shows the locally stored
 * password and then asks the device for its additional info. The type 103 reply is parsed against
 * sn, so sn must be set before that reply arrives or the reply is ignored.
 */
package com.prirolia.ui.activity.set.management.model

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.UserBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class ManagementModel : BaseDeviceModel() {
    var sn: String? = null

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    var listener: ManagementAuthListener? = null

    var set_listener: ManagementSetListener? = null

    public override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            77 -> if (obj is UserBean) {
                listener?.obtainToken(obj.token)
            }

            // Type 255 reports a failed auth and type 79 a successful one. Both use the same
            // authResults callback.
            255 -> listener?.authResults(false)

            79 -> listener?.authResults(true)

            103 -> {
                // The helper is created on the first additional-info result and reused for later
                // ones.
                if (null == deviceAdditionalUtil) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }
                if (null != sn) {
                    val data = obj as AdditionalInfoBean
                    val pass = deviceAdditionalUtil?.analysisManagementPsw(sn!!, data)

                    // An action of "save" only confirms a save. Any other action passes the parsed
                    // password, possibly null, to onSaveData.
                    if ("save" == data.action) {
                        set_listener?.onSave()
                    } else {
                        set_listener?.onSaveData(pass)
                    }
                }
            }
        }
    }

    fun readSaveData(sn: String) {
        // The database read runs on the pool thread and its result is posted to the UI thread. The
        // device load is then requested from the pool thread, so the cached value is posted before
        // the device's reply can replace it.
        Tool_ThreadPool.executors.execute {
            val pass = PriroliaDBOperation.getInstance().queryManagementPassword(sn)
            Tool_Utlis.runOnUIThread { set_listener?.onSaveData(pass) }
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(sn)
        }
    }

    fun setSaveData(sn: String, pwd: String) {
        val data = HashMap<String, String>()
        data["DevicePass"] = pwd
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(sn, data)
    }

    fun sendSmsCode(code: String, token: String) {
        PublicCmd.getInstance().receiveCodeVerification(code, token)
    }

    fun obtainSmsCode(accounts: String) {
        // Differs from obtainEmail only in the last argument: 2 here, 3 there.
        PublicCmd.getInstance().receiveCodeGet(accounts, 0, Tool_SharePreference.getSuffix(), 2)
    }

    fun obtainEmail(accounts: String) {
        PublicCmd.getInstance().receiveCodeGet(accounts, 0, Tool_SharePreference.getSuffix(), 3)
    }

    interface ManagementAuthListener {
        fun obtainToken(token: String)

        fun authResults(isAuth: Boolean)
    }

    interface ManagementSetListener {
        fun onSaveData(pwd: String?)

        fun onSave()
    }
}
