/*
 * Wraps one network camera for a device screen: it resolves the camera UID, connects through
 * CameraWSDKManager, and relays connection, parameter, video, audio, photo and network-speed
 * events to an OnCurrentStateListener. setCurrentStateListener must be called first, since it
 * stores the bean and context and starts UID resolution. A UID comes from the bean, then the
 * database, then a device additional-info request, and each path ends in init. A connection state
 * of 2 requests parameters, and the parameter event starts the livestream. Monitoring audio goes
 * through a CustomBuffer shared with an AudioPlayer, and two one-shot flags decide what the next
 * photo event is used for.
 */
package com.prirolia.ui.activity.device.camerawsdk.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WSDKCameraAudioBean
import com.prirolia.bean.WSDKCameraConnectBean
import com.prirolia.bean.WSDKCameraLocationBean
import com.prirolia.bean.WSDKCameraParamBean
import com.prirolia.bean.WSDKCameraVideoBean
import com.prirolia.config.wsdk.AudioPlayer
import com.prirolia.config.wsdk.CustomAudioRecorder
import com.prirolia.config.wsdk.CustomBuffer
import com.prirolia.config.wsdk.CustomBufferData
import com.prirolia.config.wsdk.CustomBufferHead
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.CameraWSDKBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.camerawsdk.event.NetWordSpeedEvent
import com.prirolia.ui.activity.device.camerawsdk.manager.CameraWSDKManager
import com.prirolia.ui.activity.device.camerawsdk.param.ParamCameraType
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Gets events through initListener and an EventBus subscriber, and also serves as its own gesture
 * listener and intercom recorder callback.
 */
class CameraModel : BaseDeviceModel(), GestureDetector.OnGestureListener, CustomAudioRecorder.AudioRecordResult {

    /**
     * Set by setCurrentStateListener; while null, init and clear use Tool_Utlis.context instead.
     */
    private var context: Context? = null

    /**
     * Every listener call uses a safe call, so listener notifications made before
     * setCurrentStateListener are skipped.
     */
    private var currentStateListener: OnCurrentStateListener? = null
    /**
     * WSDK摄像头管理类
     */
    private val cameraWSDKManager: CameraWSDKManager? by lazy {
        CameraWSDKManager()
    }

    /**
     * 手势识别类
     */
    private val gestureDetector: GestureDetector? by lazy {
        GestureDetector(this)
    }

    /**
     * Width and height of the first video frame, captured in resolutionVideoDataState.
     */
    private var ppp_width: Int = 0
    private var ppp_height: Int = 0

    /**
     * One-shot flags read by resolutionTakePhoto: takePic sets isTakePhoto and cassetteLocation
     * sets isCassette, and each is cleared once a photo is delivered.
     */
    private var isTakePhoto: Boolean = false
    private var isCassette: Boolean = false
    /**
     * Preset number awaiting its photo; -1 means none is pending.
     */
    private var currentCassetteMun: Int = -1

    /**
     * Resolved from the bean, the database or the 103 event, and sent with every manager call.
     */
    var UID: String = ""

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    /**
     * Callbacks run on the thread that triggers them: onLocationData runs on a pool thread, and
     * onStartConnect runs on whichever thread calls init.
     */
    interface OnCurrentStateListener {

        fun onUIDError()

        fun onNotOnLine()

        fun onPwdError()

        fun showLoading()

        fun hideLoading()

        fun onConnectIng()

        fun onStartConnect()

        fun onEndConnect()

        fun onParamState(data: WSDKCameraParamBean)

        fun onLocationData(data: WSDKCameraLocationBean)

        fun onVideoData(data: WSDKCameraVideoBean)

        fun onAudioData()

        fun onNetWorkSpeed(speed: String)

        fun onCassettePhoto(num: Int, b: Bitmap)

        fun onTakePhoto(b: Bitmap)

        fun onIr(type: Int)

        fun onFlip(type: Int)

    }

    /**
     * Dispatches on event.type and casts obj to the bean type for that branch; an obj of another
     * type throws ClassCastException.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when {
            event.type == ParamCameraType.cameraTypeConnect -> {//连接状态
                resolutionConnectState(obj as WSDKCameraConnectBean)
            }
            event.type == ParamCameraType.cameraTypeParam -> {//摄像机配置参数
                resolutionParamState(obj as WSDKCameraParamBean)
            }
            event.type == ParamCameraType.cameraTypeVideoData -> {//视频数据
                resolutionVideoDataState(obj as WSDKCameraVideoBean)
            }
            event.type == ParamCameraType.cameraTypeAudioData -> {//音频数据
                resolutionAudioDataState(obj as WSDKCameraAudioBean)
            }
            event.type == ParamCameraType.cameraTypeTakePhoto -> {//拍照
                resolutionTakePhoto(obj as ByteArray)
            }
            // Turns an AdditionalInfoBean into a UID for the current serial number; the helper is
            // created on the first such event and reused.
            event.type == 103 -> {
                if (deviceAdditionalUtil == null) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }
                // With no base bean the method returns here, before the log line below.
                val baseBean = getBaseBean() ?: return
                val s = deviceAdditionalUtil?.analysisCamera(baseBean.sn, obj as AdditionalInfoBean)
                if (TextUtils.isEmpty(s)) {
                    currentStateListener?.onUIDError()
                } else {
                    // isEmpty already rejects null, so the elvis only satisfies the nullable type.
                    UID = s ?: ""
                    init()
                }
                // Runs on both branches, so a failed lookup also logs the unchanged UID.
                Tool_Log4Trace.showError("当前使用UID: $UID")

            }
        }
    }

    /**
     * Runs on the main thread and forwards only netWorkSpeed events; msg must be a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initNetWorkSpeedListener(event: NetWordSpeedEvent) {
        val msg = event.msg
        if (event.type == ParamCameraType.netWorkSpeed)//网速
            resolutionNetWorkSpeed(msg as String)
    }

    /**
     * Shared queue: resolutionAudioDataState adds PCM frames and audioPlayer, which is built with
     * this buffer, consumes them.
     */
    private val customBuffer: CustomBuffer? by lazy {
        CustomBuffer()
    }

    private val audioPlayer: AudioPlayer? by lazy {
        AudioPlayer(customBuffer)
    }

    /**
     * Assigns baseBean before the two calls below, which read the bean through getBaseBean.
     */
    fun setCurrentStateListener(base: BaseBean, context: Context, listener: OnCurrentStateListener) {
        baseBean = base
        this.context = context
        currentStateListener = listener
        resolutionBeanState()
        resolutionLocation()
    }

    /**
     * The manager's init and connect run on a new thread so a blocking connect does not hold the
     * caller; onStartConnect fires at once, before any connection result.
     */
    private fun init() {
        Thread(Runnable {
            if (cameraWSDKManager != null) {
                val context = context ?: Tool_Utlis.context
                // Frames from this callback take the same path as cameraTypeVideoData events.
                cameraWSDKManager?.init(context, object : CameraWSDKManager.onVideoDataListenr {
                    override fun onCallBack(data: WSDKCameraVideoBean) {
                        resolutionVideoDataState(data)
                    }
                })
            }
            // The as? cast gives a null password when the bean is not a CameraWSDKBean.
            cameraWSDKManager?.connect(UID, (getBaseBean() as? CameraWSDKBean)?.pwd)
        }).start()
        currentStateListener?.onStartConnect()
    }

    /**
     * Queries the saved preset locations by serial number on a pool thread and hands the result to
     * the listener from that thread.
     */
    private fun resolutionLocation() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val instance = PriroliaDBOperation.getInstance()
            val baseBean = getBaseBean()
            val queryWSDKCameraLocation = instance.queryWSDKCameraLocation(baseBean?.sn)
            currentStateListener?.onLocationData(queryWSDKCameraLocation)
        }
    }

    /**
     * Resolves the UID in three steps: the bean's uid, then the database, then a device
     * additional-info request, which the 103 branch of initListener turns into a UID. The hard
     * cast throws if the bean is not a CameraWSDKBean.
     */
    private fun resolutionBeanState() {
        val uid = (getBaseBean() as CameraWSDKBean).uid
        if (!TextUtils.isEmpty(uid)) {
            UID = uid
            init()
            Tool_Log4Trace.showError("当前使用UID: $UID")
        } else {
            Tool_ThreadPool.getCachedThreadPool().execute {
                //从数据库查询uid
                val instance = PriroliaDBOperation.getInstance()
                val baseBean = getBaseBean()
                val queryWSDKCamera = instance.queryWSDKCamera(baseBean?.sn)
                // On this path init runs on the pool thread, so onStartConnect is also called
                // there.
                if (!TextUtils.isEmpty(queryWSDKCamera)) {
                    UID = queryWSDKCamera
                    init()
                    Tool_Log4Trace.showError("当前使用UID: $UID")
                } else {//没有的话调用获取额外数据接口获取
                    PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(getBaseBean()?.sn)
                }
            }
        }
    }

    /**
     * 解析连接状态
     */
    private fun resolutionConnectState(data: WSDKCameraConnectBean) {
        // Only type 0 state reports are handled. Codes 1, 3, 4, 7 and any other value are only
        // logged, so the listener hears nothing of them.
        if (data.type == 0) {
            when (data.param) {
                0 -> {//连接中
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 连接中")
                    currentStateListener?.onConnectIng()
                }
                1 -> {//已连接，正在初始化
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 已连接，正在初始化")
                }
                2 -> {//在线
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 在线")
                    // The reply is handled in resolutionParamState when a cameraTypeParam event
                    // arrives.
                    cameraWSDKManager?.getCameraParams(UID)//请求配置参数
                }
                3 -> {//连接失败
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 连接失败")
                }
                4 -> {//连接已关闭
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 连接已关闭")
                }
                5 -> {//无效ID
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 无效ID")
                    currentStateListener?.onUIDError()
                }
                6 -> {//不在线
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 不在线")
                    currentStateListener?.onNotOnLine()
                }
                7 -> {//连接超时
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 连接超时")
                }
                8 -> {//密码错误
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 密码错误")
                    currentStateListener?.onPwdError()
                }
                else -> {
                    Tool_Log4Trace.showError("威视达康摄像头 - 连接状态回调 - 其他错误")
                }
            }
        }
    }

    /**
     * 解析配置参数
     */
    private fun resolutionParamState(data: WSDKCameraParamBean) {
        // Live video starts only after the parameters arrive, and onEndConnect follows the start
        // request.
        currentStateListener?.onParamState(data)
        cameraWSDKManager?.startLivestream(UID)

        currentStateListener?.onEndConnect()
    }

    /**
     * 解析视频数据
     */
    fun resolutionVideoDataState(data: WSDKCameraVideoBean) {


        // Public because the manager's init callback and the cameraTypeVideoData event both call
        // it.
        currentStateListener?.onVideoData(data)

        // Captured while height is still 0: if the first frame is 1280x720, later frames of
        // another size leave these values unchanged.
        if (ppp_height == 0) {
            ppp_height = data.height
            ppp_width = data.width
        }

    }

    /**
     * 解析音频数据
     */
    private fun resolutionAudioDataState(audioData: WSDKCameraAudioBean) {
        // Frames are discarded unless the player is running, which is between startMonitor and
        // stopMonitor. Each frame is wrapped with its length and the fixed start code before it is
        // queued.
        if (audioPlayer?.isAudioPlaying() == true) {
            val head = CustomBufferHead()
            val data = CustomBufferData()
            head.length = audioData.len
            head.startcode = 0x00ff00ff
            data.head = head
            data.data = audioData.pcm
            customBuffer?.addData(data)
        }
    }

    /**
     * 解析拍照
     */
    private fun resolutionTakePhoto(bImage: ByteArray) {
        // If both flags are set, the plain photo takes priority and isCassette stays set for the
        // next photo. If neither is set, the bytes are ignored.
        if (isTakePhoto) {
            val bitmap = BitmapFactory.decodeByteArray(bImage, 0, bImage.size)
            currentStateListener?.onTakePhoto(bitmap)
            isTakePhoto = false
            // Saves the image on a pool thread as a quality-100 JPEG under the catalog's takepic
            // folder, named with a second-resolution timestamp followed by _UID.
            Tool_ThreadPool.getCachedThreadPool().execute {
                val cataLogName = Tool_SharePreference.getCataLogName()
                val format = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
                val instance = Calendar.getInstance()
                val s = format.format(instance.time)
                Tool_Utlis.saveBitmap(bitmap, cataLogName + "/takepic", s + "_" + UID, "jpg", 100)//保存拍照
            }
        } else if (isCassette) {
            // Delivers the image with its preset number, then resets both cassette fields.
            val bitmap = BitmapFactory.decodeByteArray(bImage, 0, bImage.size)
            currentStateListener?.onCassettePhoto(currentCassetteMun, bitmap)
            isCassette = false
            currentCassetteMun = -1
        }
    }

    /**
     * 解析网速
     */
    private fun resolutionNetWorkSpeed(data: String) {
        currentStateListener?.onNetWorkSpeed(data)
    }

    /**
     * 红外
     */
    fun ir(isOn: Boolean) {
        cameraWSDKManager?.ir(UID, isOn)
        if (isOn)
            currentStateListener?.onIr(1)
        else
            currentStateListener?.onIr(0)
    }

    /**
     * 翻转
     */
    fun flip(isOnH: Boolean, isOnV: Boolean) {
        // Maps the two switches to a code: both give 3, vertical only gives 1, horizontal only
        // gives 2 and neither gives 0. The listener receives the same code immediately.
        if (isOnH && isOnV) {
            cameraWSDKManager?.flip(UID, 3)
            currentStateListener?.onFlip(3)
        } else if (!isOnH && isOnV) {
            cameraWSDKManager?.flip(UID, 1)
            currentStateListener?.onFlip(1)
        } else if (isOnH && !isOnV) {
            cameraWSDKManager?.flip(UID, 2)
            currentStateListener?.onFlip(2)
        } else {
            cameraWSDKManager?.flip(UID, 0)
            currentStateListener?.onFlip(0)
        }
    }

    /**
     * 拍照
     */
    fun takePic() {
        // The flag is set before the request so the returned image bytes go down the photo path.
        isTakePhoto = true
        cameraWSDKManager?.takePic(UID)
    }

    /**
     * 录制视频
     */
    fun startRecord() {
        // Creates the catalog's video folder under external storage, then passes the folder path
        // with a trailing slash, a timestamp_UID name and the mp4 extension as separate arguments.
        val file: File = File(Environment.getExternalStorageDirectory(), Tool_SharePreference.getCataLogName() + "/video")
        if (!file.exists())
            file.mkdirs()
        val path = Environment.getExternalStorageDirectory().toString() + "/" + Tool_SharePreference.getCataLogName() + "/video/"
        val format = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
        val calendar = Calendar.getInstance()
        val fileName = format.format(calendar.time) + "_" + UID
        cameraWSDKManager?.startRecordLocal(UID, path, fileName, "mp4") //开始录制视频
    }

    /**
     * 停止录制视频
     */
    fun stopRecord() {
        cameraWSDKManager?.stopRecordLocal(UID)//停止录制视频
    }

    /**
     * 打开对讲
     */
    fun startIntercom() {
        cameraWSDKManager?.startIntercom(UID)
    }

    /**
     * 关闭对讲
     */
    fun stopIntercom() {
        cameraWSDKManager?.stopIntercom(UID) //关闭对讲
    }

    /**
     * 音频数据
     */
    fun intercomData(data: ByteArray?, len: Int) {
        // Null data is ignored; len is forwarded unchecked.
        if (data != null)
            cameraWSDKManager?.intercomData(UID, data, len)
    }

    /**
     * 打开监听
     */
    fun startMonitor() {
        // Clears stale PCM and starts the player before the monitor request, so the first incoming
        // frames pass the isAudioPlaying check.
        customBuffer?.ClearAll()
        audioPlayer?.AudioPlayStart()
        cameraWSDKManager?.startMonitor(UID)
    }

    /**
     * 关闭监听
     */
    fun stopMonitor() {
        // Once the player stops, resolutionAudioDataState drops any further frames.
        customBuffer?.ClearAll()
        audioPlayer?.AudioPlayStop()
        cameraWSDKManager?.stopMonitor(UID)
    }

    /**
     * 设置亮度

     * @param value
     */
    fun brightness(value: Int) {
        cameraWSDKManager?.brightness(UID, value)
    }

    /**
     * 设置对比度

     * @param value
     */
    fun contrast(value: Int) {
        cameraWSDKManager?.contrast(UID, value)
    }

    /**
     * 分辨率
     */
    fun resolution(type: Int) {
        cameraWSDKManager?.resolution(UID, type)
    }

    /**
     * 巡航

     * @param type
     */
    fun cruise(type: Int) {
        // Codes 0 to 3 map to horizontal start/stop and vertical start/stop; any other value sends
        // nothing.
        when (type) {
        //开始左右巡航
            0 -> cameraWSDKManager?.startCruiseHorizontal(UID)
        //关闭左右巡航
            1 -> cameraWSDKManager?.stopCruiseHorizontal(UID)
        //开始上下巡航
            2 -> cameraWSDKManager?.startCruiseVertical(UID)
        //关闭上下巡航
            3 -> cameraWSDKManager?.stopCruiseVertical(UID)
        }
    }

    /**
     * 设置预置位并拍照
     */
    fun cassetteLocation(num: Int) {
        // Flags are set before the two commands so the photo that follows is delivered to
        // onCassettePhoto with this preset number.
        isCassette = true
        currentCassetteMun = num
        cameraWSDKManager?.cassetteLocation(UID, num)
        cameraWSDKManager?.takePic(UID)
    }

    /**
     * Moves the camera to preset num without taking a photo.
     */
    fun transferLocation(num: Int) {
        cameraWSDKManager?.transferLocation(UID, num)
    }

    /**
     * 释放摄像头资源
     */
    fun clear() {
        // Stops the stream, disconnects, frees the manager, then clears it with the stored or
        // fallback context, in that order.
        cameraWSDKManager?.stopLivestream(UID)
        cameraWSDKManager?.discon(UID)
        cameraWSDKManager?.free()
        cameraWSDKManager?.clear(context ?: Tool_Utlis.context)
    }

    /**
     * Recorder callback: logs the whole buffer, then forwards non-null data exactly as
     * intercomData does.
     */
    override fun AudioRecordData(data: ByteArray?, len: Int) {
        Tool_Log4Trace.showError("对讲数据：${Arrays.toString(data)}")
        if (data != null)
            cameraWSDKManager?.intercomData(UID, data, len)
    }

    /**
     * 触摸事件
     */
    fun onTouch(event: MotionEvent): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    /**
     * Compares absolute deltas and moves along the larger axis once it exceeds 80 px. For a fling
     * from (300,200) to (150,230), x is 150 and y is 30, so the horizontal branch runs and x1 > x2
     * sends moveLeft. Equal deltas take the vertical branch, and the method always returns false.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null && e2 != null) {
            val x1 = e1.x
            val x2 = e2.x
            val y1 = e1.y
            val y2 = e2.y
            val x = if (x1 > x2) x1 - x2 else x2 - x1
            val y = if (y1 > y2) y1 - y2 else y2 - y1
            if (x > y) {
                if (x1 > x2 && x > 80) {
                    cameraWSDKManager?.moveLeft(UID)
                } else if (x1 < x2 && x > 80) {
                    cameraWSDKManager?.moveRight(UID)
                }
            } else {
                if (y1 > y2 && y > 80) {
                    cameraWSDKManager?.moveUp(UID)
                } else if (y1 < y2 && y > 80) {
                    cameraWSDKManager?.moveDown(UID)
                }
            }
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {

    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }
}
