package com.prirolia.config.ykan

import android.content.Context

/**
 * Who asks the IR-code service: the app's id and the device's id that YkanIRInterfaceImpl sends
 * with every request. The context is not needed.
 */
object YkanSDKManager {

    internal var appId: String = ""
    internal var deviceId: String = ""

    fun init(context: Context?, appId: String, deviceId: String) {
        this.appId = appId
        this.deviceId = deviceId
    }
}
