package com.prirolia.ui.activity.device.camerawsdk.event

/**
 * Posted on EventBus by NetWorkSpeedService: type is ParamCameraType.netWorkSpeed and msg the
 * download speed as text, e.g. "12kb/s".
 */
class NetWordSpeedEvent {
    var type: Int = 0
    var msg: Any? = null
}
