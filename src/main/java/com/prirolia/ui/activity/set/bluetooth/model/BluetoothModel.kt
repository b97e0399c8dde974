/*
 * Sends a device type query for an SN and password. When the result event with type 128 arrives,
 * it passes the returned SN, type and subtype on to the page listener.
 */
package com.prirolia.ui.activity.set.bluetooth.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.DeviceTypeBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.utils.DeviceAdditionalUtil

class BluetoothModel : BaseDeviceModel() {

    interface PageStateListener {
        fun obtainDevice(sn: String, type: Int, subtype: Int)
    }

    var listener: PageStateListener? = null

    fun queryDeviceType(sn: String, pwd: String) {
        PublicCmd.getInstance().receiveDeviceQueryType(sn, pwd)
    }

    override fun initListener(event: ResultEvent) {
        // The base handling runs first; after that, only event type 128 is acted on here.
        super.initListener(event)
        when (event.type) {
            // Device type query result
            128 -> {
                val bean = event.obj as DeviceTypeBean
                // If no listener is set, the result is dropped.
                listener?.obtainDevice(bean.sn, bean.type, bean.bsubtype)
            }
        }
    }

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null
}
