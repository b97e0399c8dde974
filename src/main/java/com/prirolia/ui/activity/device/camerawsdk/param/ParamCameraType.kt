package com.prirolia.ui.activity.device.camerawsdk.param

/**
 * Event types of the camera: the type of the ResultEvent that CameraWSDKManager posts for each
 * camera callback (its obj is the matching WSDKCamera*Bean), and of the NetWordSpeedEvent.
 * They start at 1001, apart from the result numbers of the SDK that share the ResultEvent.
 */
object ParamCameraType {
    // 连接状态
    const val cameraTypeConnect = 1001
    // 摄像机配置参数
    const val cameraTypeParam = 1002
    // 视频数据
    const val cameraTypeVideoData = 1003
    // 音频数据
    const val cameraTypeAudioData = 1004
    // 拍照
    const val cameraTypeTakePhoto = 1005
    // SD卡状态
    const val cameraTypeSDCardState = 1006
    // 搜索到的WiFi
    const val cameraTypeWifiScanResult = 1007
    // WiFi参数
    const val cameraTypeWifiParams = 1008
    // 设置系统参数结果
    const val cameraTypeSetSystemParamsResult = 1009
    // 固件版本
    const val cameraTypeFirmwareVersion = 1010
    // 录像列表
    const val cameraTypePlayBackList = 1011
    // 回放数据
    const val cameraTypePlayBackData = 1012
    // 回放时间
    const val cameraTypePlayBackDataTime = 1013
    // 网络速度
    const val netWorkSpeed = 1014
}
