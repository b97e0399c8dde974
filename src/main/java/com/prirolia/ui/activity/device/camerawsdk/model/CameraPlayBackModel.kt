/*
 * Drives playback of recordings stored on a camera's SD card through CameraWSDKManager and reports
 * results through two listener interfaces. Setting the list listener stores the uid, initialises
 * the TF playback interface and requests the file list at once. That request also arms a 15-second
 * timeout that reports onGetFail unless a list result arrives first. Setting the playback listener
 * stores the uid and initialises the playback interface, whose frame and duration results it then
 * receives. Results reach initListener, which dispatches on the event type. clear calls both of
 * the manager's clear methods and drops any pending timeout.
 */
package com.prirolia.ui.activity.device.camerawsdk.model

import android.content.Context
import android.os.Handler

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WSDKCameraPlayBackBean
import com.prirolia.bean.WSDKCameraPlayBackDataBean
import com.prirolia.bean.WSDKCameraPlayBackDataTimeBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.ui.activity.device.camerawsdk.manager.CameraWSDKManager
import com.prirolia.ui.activity.device.camerawsdk.param.ParamCameraType

class CameraPlayBackModel : BaseDeviceModel() {

    /**
     * The getter creates the manager on first access, so the !! reads elsewhere never see null.
     */
    private var cameraWSDKManager: CameraWSDKManager? = null
        get() {
            if (field == null) field = CameraWSDKManager()
            return field
        }
    /**
     * Handler() binds to the looper of the thread that first reads this property, so the timeout
     * callback runs on that thread.
     */
    private var handler: Handler? = null
        get() {
            if (field == null) field = Handler()
            return field
        }
    private var currentPlayBackListListener: OnCurrentPlayBackListListener? = null
    private var currentPlayBackListener: OnCurrentPlayBackListener? = null
    /**
     * Both listener setters overwrite this, so the most recent call decides which camera every
     * later request targets.
     */
    private var UID = ""

    fun setCurrentPlayBackListListener(uid: String, listener: OnCurrentPlayBackListListener) {
        this.currentPlayBackListListener = listener
        this.UID = uid
        cameraWSDKManager!!.initPlayBackTFInterface()
        getPlayBackFileList()
    }

    fun setCurrentPlayBackListener(uid: String, listener: OnCurrentPlayBackListener) {
        this.currentPlayBackListener = listener
        this.UID = uid
        cameraWSDKManager!!.initPlayBackInterface()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        val type = event.type
        when (type) {
            // Each cast assumes the object's class matches the event type; a mismatch throws
            // ClassCastException.
            ParamCameraType.cameraTypePlayBackList -> resolutionPlayBackList(obj as WSDKCameraPlayBackBean)
            ParamCameraType.cameraTypePlayBackData -> resolutionPlayBackData(obj as WSDKCameraPlayBackDataBean)
            ParamCameraType.cameraTypePlayBackDataTime -> resolutionPlayBackDataTime(obj as WSDKCameraPlayBackDataTimeBean)
        }
    }

    /**
     * 回调列表
     *
     * @param playBackBean
     */
    private fun resolutionPlayBackList(playBackBean: WSDKCameraPlayBackBean) {
        // Any list result cancels the pending timeout from getPlayBackFileList, so onGetFail is
        // not reported after data has arrived.
        handler!!.removeCallbacksAndMessages(null)
        if (currentPlayBackListListener != null)
            currentPlayBackListListener!!.onPlayBack(playBackBean)
    }

    /**
     * 回调视频帧数据
     *
     * @param playBackBean
     */
    private fun resolutionPlayBackData(playBackBean: WSDKCameraPlayBackDataBean) {
        if (currentPlayBackListener != null)
            currentPlayBackListener!!.onVideoData(playBackBean)
    }

    /**
     * 回调时间长度
     *
     * @param playBackBean
     */
    private fun resolutionPlayBackDataTime(playBackBean: WSDKCameraPlayBackDataTimeBean) {
        if (currentPlayBackListener != null)
            currentPlayBackListener!!.onDataTime(playBackBean)
    }

    /**
     * 获取录像列表
     */
    fun getPlayBackFileList() {
        cameraWSDKManager!!.getSDCardRecordFileList(UID)
        // Clearing first makes a repeated request restart the 15-second window instead of leaving
        // two timeouts queued.
        handler!!.removeCallbacksAndMessages(null)
        handler!!.postDelayed({
            if (currentPlayBackListListener != null)
                currentPlayBackListListener!!.onGetFail()
        }, 15000)
    }

    /**
     * 开始播放录像
     *
     * @param playBackBean
     */
    fun startPlayBack(context: Context, playBackBean: WSDKCameraPlayBackBean) {
        cameraWSDKManager!!.startPlayBack(UID, playBackBean, context)
    }

    /**
     * 停止播放录像
     */
    fun stopPlayBack() {
        cameraWSDKManager!!.stopPlayBack(UID)
    }

    fun clear() {
        cameraWSDKManager!!.clearPlayBackTFInterface()
        cameraWSDKManager!!.clearPlayBackInterface()
        handler!!.removeCallbacksAndMessages(null)
    }

    interface OnCurrentPlayBackListListener {
        fun onPlayBack(playBackBean: WSDKCameraPlayBackBean)
        fun onGetFail()
    }

    interface OnCurrentPlayBackListener {
        fun onVideoData(playBackBean: WSDKCameraPlayBackDataBean)
        fun onDataTime(playBackBean: WSDKCameraPlayBackDataTimeBean)
    }
}
