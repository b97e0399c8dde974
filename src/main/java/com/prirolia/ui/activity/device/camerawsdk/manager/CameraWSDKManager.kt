/*
 * Wraps the native camera library behind one Kotlin class: calls out go through NativeCaller, and
 * replies come back through the BridgeService callback interfaces that this class implements. init
 * must run first, since it starts the two services, initialises the native layer and registers the
 * play and client callbacks; the other callback groups are registered and removed one by one
 * through their own init and clear methods. Most requests only send a command and return nothing,
 * so their results arrive later as callbacks. Each callback copies its arguments into a bean and
 * posts it on EventBus as a ResultEvent whose type says which reply it is, except live video
 * frames, which go straight to the one listener.
 */
package com.prirolia.ui.activity.device.camerawsdk.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import com.prirolia.bean.WSDKCameraAudioBean
import com.prirolia.bean.WSDKCameraConnectBean
import com.prirolia.bean.WSDKCameraFirmwareVersionBean
import com.prirolia.bean.WSDKCameraParamBean
import com.prirolia.bean.WSDKCameraPlayBackBean
import com.prirolia.bean.WSDKCameraPlayBackDataBean
import com.prirolia.bean.WSDKCameraPlayBackDataTimeBean
import com.prirolia.bean.WSDKCameraSDCardBean
import com.prirolia.bean.WSDKCameraSetParamResultBean
import com.prirolia.bean.WSDKCameraVideoBean
import com.prirolia.bean.WSDKCameraWifiBean
import com.prirolia.bean.WSDKCameraWifiParamsBean
import com.prirolia.config.wsdk.BridgeService
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.camerawsdk.param.ParamCameraType
import com.prirolia.ui.activity.device.camerawsdk.service.NetWorkSpeedService
import org.greenrobot.eventbus.EventBus
import vstc2.nativecaller.NativeCaller
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

/**
 * One instance acts both as the command side and as every registered BridgeService callback, so
 * the same object has to be passed to each set and clear call for replies to reach it.
 */
class CameraWSDKManager : BridgeService.PlayInterface,
    BridgeService.IpcamClientInterface,
    BridgeService.SDCardInterface,
    BridgeService.WifiInterface,
    BridgeService.Firmware,
    BridgeService.PlayBackTFInterface,
    BridgeService.PlayBackInterface,
    BridgeService.DateTimeInterface {

    /**
     * Set only in init and read only by callBackVideoData; it stays null until init runs, and
     * clear does not reset it.
     */
    private var listener: onVideoDataListenr? = null

    //================Init================

    fun init(context: Context, listener: onVideoDataListenr) {
        // Stored before any callback is registered, so the first video frame can already find the
        // listener.
        this.listener = listener

        // Both services are started here and stopped together in clear; starting a service that is
        // already running does not create a second instance.
        context.startService(Intent(context, BridgeService::class.java))
        context.startService(Intent(context, NetWorkSpeedService::class.java))

        // The three native calls run in this order, and init is the only place that calls
        // NativeCaller.Init, so init has to run before connect or any control method.
        NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL")
        // Gives the native layer the app-private files directory for its data.
        NativeCaller.SetAPPDataPath(context.filesDir.absolutePath)
        NativeCaller.Init()

        // 视频画面回调
        BridgeService.setPlayInterface(this)
        // 客户端接口侦听回调
        BridgeService.setIpcamClientInterface(this)
    }

    //================Init SDCanrd================

    // sd卡侦听回调
    fun initSDCardInterface() {
        // Each of the optional callback groups below is registered only while a screen needs it;
        // the matching clear method passes null so replies of that kind are no longer delivered
        // here.
        BridgeService.setSDCardInterface(this)
    }

    //================Init Wifi================

    // wifi侦听回调
    fun initWIFIInterface() {
        BridgeService.setWifiInterface(this)
    }

    //================Init Firmware================

    // 固件升级
    fun initFirmwareInterface() {
        BridgeService.setFirmware(this)
    }

    //================Init SD卡回放================

    // SD卡回放接口
    fun initPlayBackTFInterface() {
        BridgeService.setPlayBackTFInterface(this)
    }

    //================Init Play Back================

    //回放接口
    fun initPlayBackInterface() {
        BridgeService.setPlayBackInterface(this)
    }


    //================Clear================

    fun clear(context: Context) {
        // 视频画面回调
        BridgeService.setPlayInterface(null)
        // 客户端接口侦听回调
        BridgeService.setIpcamClientInterface(null)

        // clear removes only the play and client callbacks; the SD card, wifi, firmware and
        // playback callbacks stay registered until their own clear methods are called, and
        // NativeCaller.Free is called only from free.
        context.stopService(Intent(context, BridgeService::class.java))
        context.stopService(Intent(context, NetWorkSpeedService::class.java))
    }

    //================Clear SDCard================

    // 清除sd卡侦听回调
    fun clearSDCardInterface() {
        BridgeService.setSDCardInterface(null)
    }

    //================Clear Wifi================

    // wifi侦听回调
    fun clearWIFIInterface() {
        BridgeService.setWifiInterface(null)
    }

    //================Clear Firmware================

    // 固件升级
    fun clearFirmwareInterface() {
        BridgeService.setFirmware(null)
    }

    //================Clear SD卡回放================

    // SD卡回放接口
    fun clearPlayBackTFInterface() {
        BridgeService.setPlayBackTFInterface(null)
    }

    //================Clear Play Back================

    //回放接口
    fun clearPlayBackInterface() {
        BridgeService.setPlayBackInterface(null)
    }

    //================Connect Camera================

    fun connect(uid: String, pwd: String?) {
        // Connection runs on a fresh thread, so connect returns at once and success or failure
        // arrives only through BSMsgNotifyData. The camera's own password is used; without one,
        // its factory password 888888.
        val password = if (pwd.isNullOrEmpty()) "888888" else pwd
        // The prefix is tested on the lowercased uid, so "VSTB1234" and "vstb1234" take the same
        // branch; the prefixes do not overlap, so the order of the branches does not change the
        // result.
        Thread {
            when {
                // Each known prefix calls StartPPPPExt with the fixed user "admin", its own server
                // string and a last flag; only the vstd and vstf branches pass 1 for that flag,
                // and the others pass 0.
                uid.lowercase().startsWith("vsta") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK",
                        0
                    )
                }
                uid.lowercase().startsWith("vstb") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL",
                        0
                    )
                }
                uid.lowercase().startsWith("vstc") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL",
                        0
                    )
                }
                uid.lowercase().startsWith("vstd") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-\$\$",
                        1
                    )
                }
                uid.lowercase().startsWith("vstf") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "HZLXEJIALKHYATPCHULNSVLMEELSHWIHPFIBAOHXIDICSQEHENEKPAARSTELERPDLNEPLKEILPHUHXHZEJEEEHEGEM-\$\$",
                        1
                    )
                }
                uid.lowercase().startsWith("vste") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "EEGDFHBAKKIOGNJHEGHMFEEDGLNOHJMPHAFPBEDLADILKEKPDLBDDNPOHKKCIFKJBNNNKLCPPPNDBFDL",
                        0
                    )
                }
                uid.lowercase().startsWith("vstg") -> {
                    NativeCaller.StartPPPPExt(
                        uid,
                        "admin",
                        password,
                        1,
                        "",
                        "EEGDFHBOKCIGGFJPECHIFNEBGJNLHOMIHEFJBADPAGJELNKJDKANCBPJGHLAIALAADMDKPDGOENEBECCIK:vstarcam2018",
                        0
                    )
                }
                else -> {
                    // Any uid that matches none of the prefixes, including one shorter than four
                    // characters, uses the plain StartPPPP call, which takes no server string.
                    NativeCaller.StartPPPP(uid, "admin", password, 1, "", 0)
                }
            }
        }.start()
    }

    //================Camera Control================

    //获取摄像头当前参数
    fun getCameraParams(uid: String) {
        // Asks the camera for its parameters with request type 2; nothing is returned here, and
        // the reply can only come back through a callback.
        NativeCaller.PPPPGetSystemParams(
            uid,
            2
        )
    }

    //开始直播
    fun startLivestream(uid: String) {
        // Asks the camera to start sending live video; the frames then reach the listener through
        // callBackVideoData.
        NativeCaller.StartPPPPLivestream(uid, 10, 1)
    }

    //停止直播
    fun stopLivestream(uid: String) {
        NativeCaller.StopPPPPLivestream(uid)
    }

    //断开连接
    fun discon(uid: String) {
        // Closes the session for this uid; free is a separate call that releases the native layer,
        // so it is never made here.
        NativeCaller.StopPPPP(uid)
    }

    fun free(){
        NativeCaller.Free()
    }

    //修改50hz
    fun hz50(uid: String) {
        // Power frequency uses control command 3, with value 0 for 50 Hz and 1 for 60 Hz.
        NativeCaller.PPPPCameraControl(
            uid,
            3,
            0
        )
    }

    //修改60hz
    fun hz60(uid: String) {
        NativeCaller.PPPPCameraControl(
            uid,
            3,
            1
        )
    }

    //开始放大
    fun zoomStart(uid: String) {
        // Optical zoom is command 18 and digital zoom is command 17; in both, value 1 starts the
        // zoom and value 0 stops it, so each start needs a matching stop.
        NativeCaller.PPPPCameraControl(
            uid,
            18,
            1
        )
    }

    //停止放大
    fun zoomStop(uid: String) {
        NativeCaller.PPPPCameraControl(
            uid,
            18,
            0
        )
    }

    //开始局部放大
    fun digitalStart(uid: String) {
        NativeCaller.PPPPCameraControl(
            uid,
            17,
            1
        )
    }

    //停止局部放大
    fun digitalStop(uid: String) {
        NativeCaller.PPPPCameraControl(
            uid,
            17,
            0
        )
    }

    //向左移动一次
    fun moveLeft(uid: String) {
        // Each single-step move sends one PTZ code and then the next odd code, 1.5 s later: 6 then
        // 7 for left, 4 then 5 for right, 0 then 1 for up, and 2 then 3 for down.
        NativeCaller.PPPPPTZControl(
            uid,
            6
        )
        // The wait runs on a pooled thread, so the caller returns at once; a second move started
        // within 1.5 s has its own delayed command, which arrives after the first one.
        Tool_ThreadPool.getCachedThreadPool().execute {
            Thread.sleep(1500)
            NativeCaller.PPPPPTZControl(
                uid,
                7
            )
        }
    }

    //向右移动一次
    fun moveRight(uid: String) {
        NativeCaller.PPPPPTZControl(
            uid,
            4
        )
        Tool_ThreadPool.getCachedThreadPool().execute {
            Thread.sleep(1500)
            NativeCaller.PPPPPTZControl(
                uid,
                5
            )
        }
    }

    //向上移动一次
    fun moveUp(uid: String) {
        NativeCaller.PPPPPTZControl(
            uid,
            0
        )
        Tool_ThreadPool.getCachedThreadPool().execute {
            Thread.sleep(1500)
            NativeCaller.PPPPPTZControl(
                uid,
                1
            )
        }
    }

    //向下移动一次
    fun moveDown(uid: String) {
        NativeCaller.PPPPPTZControl(
            uid,
            2
        )
        Tool_ThreadPool.getCachedThreadPool().execute {
            Thread.sleep(1500)
            NativeCaller.PPPPPTZControl(
                uid,
                3
            )
        }
    }

    // 修改分辨率
    fun resolution(uid: String, resolution: Int) {
        // The resolution value is passed to command 16 as is; this method does not check it
        // against any range.
        NativeCaller.PPPPCameraControl(
            uid,
            16,
            resolution
        )
    }

    //=========修改红外模式==========

    fun ir(uid: String, isOn: Boolean) {
        // Infrared uses command 14, sending 1 when isOn is true and 0 otherwise.
        if (isOn) {
            NativeCaller.PPPPCameraControl(
                uid,
                14,
                1
            )
        } else {
            NativeCaller.PPPPCameraControl(
                uid,
                14,
                0
            )
        }
    }

    // 修改亮度
    fun brightness(uid: String, brightness: Int) {
        // Brightness, contrast and flip use commands 1, 2 and 5, and the caller's value is passed
        // unchanged; they match the brightness, contrast and flip fields that
        // callBackCameraParamNotify reports.
        NativeCaller.PPPPCameraControl(
            uid,
            1,
            brightness
        )
    }

    // 修改对比度
    fun contrast(uid: String, contrast: Int) {
        NativeCaller.PPPPCameraControl(
            uid,
            2,
            contrast
        )
    }

    //============修改朝向===============

    fun flip(uid: String, flip: Int) {
        NativeCaller.PPPPCameraControl(
            uid,
            5,
            flip
        )
    }

    // 拍照
    fun takePic(uid: String) {
        // Uses request type 5; the image bytes come back through BSSnapshotNotify, which posts
        // them as a cameraTypeTakePhoto event.
        NativeCaller.PPPPGetSystemParams(
            uid,
            5
        )
    }

    // 本地录像
    fun startRecordLocal(uid: String, path: String, name: String, format: String) {
        // The file name is a plain concatenation with no separator added, so path must end in one:
        // "/rec/" + "a" + "mp4" gives "/rec/a.mp4", but "/rec" would give "/reca.mp4".
        NativeCaller.RecordLocal(
            uid,
            "$path$name.$format",
            1
        )
    }

    // 停止录像
    fun stopRecordLocal(uid: String) {
        // Stopping passes an empty path with flag 0; only the start call needs a file name.
        NativeCaller.RecordLocal(uid, "", 0)
    }

    // 开启音频监听
    fun startMonitor(uid: String) {
        NativeCaller.PPPPStartAudio(uid)
    }

    // 关闭音频监听
    fun stopMonitor(uid: String) {
        NativeCaller.PPPPStopAudio(uid)
    }

    // 开启对讲
    fun startIntercom(uid: String) {
        NativeCaller.PPPPStartTalk(uid)
    }

    // 结束对讲
    fun stopIntercom(uid: String) {
        NativeCaller.PPPPStopTalk(uid)
    }

    // 对讲数据回传
    fun intercomData(uid: String, data: ByteArray, len: Int) {
        // Forwards the caller's buffer and length as they are; len is not checked against
        // data.size.
        NativeCaller.PPPPTalkAudioData(uid, data, len)
    }

    // 开始水平巡航
    fun startCruiseHorizontal(uid: String){
        // Horizontal cruise is started with PTZ code 28 and stopped with 29; vertical cruise uses
        // 26 and 27.
        NativeCaller.PPPPPTZControl(uid, 28)
    }
    // 结束水平巡航
    fun stopCruiseHorizontal(uid: String){
        NativeCaller.PPPPPTZControl(uid, 29)
    }
    // 开始垂直巡航
    fun startCruiseVertical(uid: String){
        NativeCaller.PPPPPTZControl(uid, 26)
    }
    // 结束垂直巡航
    fun stopCruiseVertical(uid: String){
        NativeCaller.PPPPPTZControl(uid, 27)
    }

    // 存储位置设置
    fun cassetteLocation(uid: String, number: Int){
        // Maps slot n to code 30 + 2n, so slot 0 gives 30 and slot 4 gives 38; any number outside
        // 0..4 sends nothing.
        when(number){
            0 -> NativeCaller.PPPPPTZControl(uid, 30)
            1 -> NativeCaller.PPPPPTZControl(uid, 32)
            2 -> NativeCaller.PPPPPTZControl(uid, 34)
            3 -> NativeCaller.PPPPPTZControl(uid, 36)
            4 -> NativeCaller.PPPPPTZControl(uid, 38)
        }
    }
    // 取出位置设置
    fun transferLocation(uid: String, number: Int){
        // Maps slot n to the odd code 31 + 2n, one above the matching storing code, so slot 2
        // gives 35; numbers outside 0..4 send nothing.
        when(number){
            0 -> NativeCaller.PPPPPTZControl(uid, 31)
            1 -> NativeCaller.PPPPPTZControl(uid, 33)
            2 -> NativeCaller.PPPPPTZControl(uid, 35)
            3 -> NativeCaller.PPPPPTZControl(uid, 37)
            4 -> NativeCaller.PPPPPTZControl(uid, 39)
        }
    }

    // 获取SDCard状态
    fun getSDCardState(uid: String){
        // Request type 22; the answer is posted by callBackRecordSchParams as a
        // cameraTypeSDCardState event.
        NativeCaller.PPPPGetSystemParams(uid, 22)
    }

    // 格式化sd卡
    fun format(uid: String) {
        NativeCaller.FormatSD(uid)
    }

    // 获取系统参数
    fun getSystemParams(uid: String) {
        NativeCaller.PPPPGetSystemParams(uid, 4)
    }

    // 扫描wifi
    fun scanWifi(uid: String) {
        // Request type 20; networks come back one at a time through callBackWifiScanResult, and
        // bEnd marks the last one.
        NativeCaller.PPPPGetSystemParams(uid, 20)
    }

    // 设置wifi
    fun setWifi(uid: String, bean: WSDKCameraWifiParamsBean) {
        // Passes every field of the bean in the order the native call takes them; these are the
        // same fields callBackWifiParams fills, so a received bean can be edited and sent back.
        NativeCaller.PPPPWifiSetting(uid,
            bean.enable,
            bean.ssid,
            bean.channel,
            bean.mode,
            bean.authtype,
            bean.encryp,
            bean.keyformat,
            bean.defkey,
            bean.key1,
            bean.key2,
            bean.key3,
            bean.key4,
            bean.key1_bits,
            bean.key2_bits,
            bean.key3_bits,
            bean.key4_bits,
            bean.wpa_psk)
    }

    // 获取当前固件版本
    fun getFirmwareVersion(uid: String) {
        // Request type 13; the version strings come back through CallBack_UpdateFirmware.
        NativeCaller.PPPPGetSystemParams(uid, 13)
    }

    // 设置固件升级
    fun upgradeFirmware(uid: String, server: String, sys: String){
        NativeCaller.UpgradeFirmware(uid,
            server,
            sys,
            0)
    }

    // 获取sd卡录像列表
    fun getSDCardRecordFileList(uid: String) {
        // Asks for page 0 with up to 500 entries; each file then arrives as its own
        // callBackRecordFileSearchResult call.
        NativeCaller.PPPPGetSDCardRecordFileList(uid,
            0,
            500)
    }

    // 开始录像回放
    fun startPlayBack(uid: String, playBackBean: WSDKCameraPlayBackBean, context: Context){
        // Plays from offset 0 using the path and size taken from a bean from the file list,
        // together with a cache directory and the two device values the helpers below work out.
        NativeCaller.StartPlayBack(uid, playBackBean.path, 0, playBackBean.filesize, getDiskCacheDir(context), getPhoneSDKIntForPlayBack(), getPhoneMemoryForPlayBack())
    }

    // 结束录像回放
    fun stopPlayBack(uid: String){
        NativeCaller.StopPlayBack(uid)
    }

    // 获取回放缓存地址
    private fun getDiskCacheDir(mContext: Context): String {
        // Uses the external cache when storage is mounted and otherwise uses the internal cache
        // directory; either way the directory is created before its path is returned.
        var path = ""
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                val externalCacheDir = mContext.externalCacheDir
                // externalCacheDir can be null even when storage reports mounted, and the internal
                // cache directory is used then.
                if (externalCacheDir != null)
                    path = externalCacheDir.path ?: ""
                else
                    path = mContext.cacheDir.path
            }
        } else {
            path = mContext.cacheDir.path
        }
        // The File returned by createFile is ignored here; only the path string is used.
        createFile(path)
        return path
    }

    // 创建文件夹
    private fun createFile(fPath: String): File? {
        // mkdirs also creates any missing parent directories; a failure from mkdirs or any
        // exception is not passed on, and an exception gives null.
        return try {
            val file = File(fPath)
            if (!file.exists())
                file.mkdirs()
            file
        } catch (e: Exception) {
            null
        }
    }

    // 提供android机的SDK版本号
    private fun getPhoneSDKIntForPlayBack(): Int {
        val brand = Build.BRAND
        // When Build.BRAND contains the brand string checked here, in any letter case, the native
        // playback is told API level 24 whatever the real one is; on other devices it gets the
        // real level, read from the string Build.VERSION.SDK.
        return if (brand.lowercase().contains("xiaomi")) 24 else Build.VERSION.SDK.toInt()
    }

    // 根据总内存大小和系统版本决定回放参数
    private fun getPhoneMemoryForPlayBack(): Int {
        // Returns 1 only when memory is at least 2.8 and the device runs API 23 or later; e.g. 3.8
        // on API 29 gives 1, and 3.8 on API 21 or 2.0 on API 29 gives 0.
        return if (getPhoneTotalMemory() < 2.8 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1
    }

    // 获取手机总内存，/proc/meminfo 中的 kB 值除以 1000 再除以 1000
    private fun getPhoneTotalMemory(): Float {
        // Reads only the first line of /proc/meminfo, which is split on whitespace; for "MemTotal:
        // 3809332 kB" index 1 is 3809332, and that divided by 1000 twice gives about 3.81.
        try {
            val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
            val sb = reader.readLine()
            val arrayOfString = sb.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val initial_memory = arrayOfString[1].toInt().toDouble()
            val memoryGb = (initial_memory / 1000 / 1000).toFloat()
            try {
                reader.close()
            } catch (e: IOException) {
                // 关闭失败时仍返回已读取的内存大小
            }
            return memoryGb
        } catch (e: IOException) {
            // 读取失败时返回 0
        }
        // Reached only when opening or reading the file throws IOException, so the 0 that results
        // makes getPhoneMemoryForPlayBack return 0.
        return 0f
    }

    //==================Interface====================

    override fun BSMsgNotifyData(did: String, type: Int, param: Int) {
        // Connection status is the only answer to connect; the log and the post run on a pooled
        // thread so the native callback thread returns at once.
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 连接状态回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeConnect
            val bean = WSDKCameraConnectBean()
            bean.did = did
            bean.type = type
            bean.param = param
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Left empty, so camera status reports through this interface are dropped.
     */
    override fun CameraStatus(did: String, status: Int) {}

    override fun BSSnapshotNotify(did: String, bImage: ByteArray, len: Int) {
        // Posts the byte array it receives as the event object; no copy is made before the post.
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showError("威视达康摄像头 - 拍照回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeTakePhoto
            event.obj = bImage
            EventBus.getDefault().post(event)
        }
    }

    /**
     * The H.264, message and PPPP notify callbacks are left empty, so those reports go nowhere.
     */
    override fun callBackH264Data(h264: ByteArray, type: Int, size: Int) {}

    override fun callBackMessageNotify(did: String, msgType: Int, param: Int) {}

    /**
     * The seven image settings are copied into a bean and posted as a cameraTypeParam event.
     */
    override fun callBackCameraParamNotify(did: String, resolution: Int, brightness: Int, contrast: Int, hue: Int, saturation: Int, flip: Int, mode: Int) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 参数回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeParam
            val bean = WSDKCameraParamBean()
            bean.int_resolution = resolution
            bean.int_brightness = brightness
            bean.int_contrast = contrast
            bean.int_hue = hue
            bean.int_saturation = saturation
            bean.int_flip = flip
            bean.int_mode = mode
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    override fun callBackPPPPMsgNotifyData(did: String, type: Int, param: Int) {}

    /**
     * User and password reports are received but not kept or posted.
     */
    override fun callBackUserParams(did: String, user1: String, pwd1: String, user2: String, pwd2: String, user3: String, pwd3: String) {

    }

    /**
     * Frames skip EventBus and the pool: the listener is called on the thread that delivered the
     * frame, and nothing happens while the listener is null.
     */
    override fun callBackVideoData(videobuf: ByteArray, h264Data: Int, len: Int, width: Int, height: Int) {
        listener?.onCallBack(WSDKCameraVideoBean(videobuf, h264Data, len, width, height))
    }

    /**
     * Each PCM buffer is posted as its own pooled task with its length, so subscribers receive it
     * off the native thread.
     */
    override fun callBackAudioData(pcm: ByteArray, len: Int) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 音频数据回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeAudioData
            val bean = WSDKCameraAudioBean()
            bean.pcm = pcm
            bean.len = len
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    override fun callBackRecordSchParams(
        did: String,
        record_cover_enable: Int,
        record_timer: Int,
        record_size: Int,
        record_time_enable: Int,
        record_schedule_sun_0: Int,
        record_schedule_sun_1: Int,
        record_schedule_sun_2: Int,
        record_schedule_mon_0: Int,
        record_schedule_mon_1: Int,
        record_schedule_mon_2: Int,
        record_schedule_tue_0: Int,
        record_schedule_tue_1: Int,
        record_schedule_tue_2: Int,
        record_schedule_wed_0: Int,
        record_schedule_wed_1: Int,
        record_schedule_wed_2: Int,
        record_schedule_thu_0: Int,
        record_schedule_thu_1: Int,
        record_schedule_thu_2: Int,
        record_schedule_fri_0: Int,
        record_schedule_fri_1: Int,
        record_schedule_fri_2: Int,
        record_schedule_sat_0: Int,
        record_schedule_sat_1: Int,
        record_schedule_sat_2: Int,
        record_sd_status: Int,
        sdtotal: Int,
        sdfree: Int,
        enable_audio: Int
    ) {
        // Copies the SD card state and the recording schedule, three values for each day from
        // Sunday to Saturday, into one bean; record_cover_enable is stored in the bean field
        // record_conver_enable.
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - SD卡参数回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeSDCardState
            val bean = WSDKCameraSDCardBean()
            bean.did = did
            bean.record_conver_enable = record_cover_enable
            bean.record_timer = record_timer
            bean.record_size = record_size
            bean.record_time_enable = record_time_enable
            bean.record_sd_status = record_sd_status
            bean.sdtotal = sdtotal
            bean.sdfree = sdfree
            bean.sun_0 = record_schedule_sun_0
            bean.sun_1 = record_schedule_sun_1
            bean.sun_2 = record_schedule_sun_2
            bean.mon_0 = record_schedule_mon_0
            bean.mon_1 = record_schedule_mon_1
            bean.mon_2 = record_schedule_mon_2
            bean.tue_0 = record_schedule_tue_0
            bean.tue_1 = record_schedule_tue_1
            bean.tue_2 = record_schedule_tue_2
            bean.wed_0 = record_schedule_wed_0
            bean.wed_1 = record_schedule_wed_1
            bean.wed_2 = record_schedule_wed_2
            bean.thu_0 = record_schedule_thu_0
            bean.thu_1 = record_schedule_thu_1
            bean.thu_2 = record_schedule_thu_2
            bean.fri_0 = record_schedule_fri_0
            bean.fri_1 = record_schedule_fri_1
            bean.fri_2 = record_schedule_fri_2
            bean.sat_0 = record_schedule_sat_0
            bean.sat_1 = record_schedule_sat_1
            bean.sat_2 = record_schedule_sat_2
            bean.enable_audio = enable_audio
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    override fun callBackWifiScanResult(did: String,
                                        ssid: String?,
                                        mac: String?,
                                        security: Int,
                                        dbm0: Int,
                                        dbm1: Int,
                                        mode: Int,
                                        channel: Int,
                                        bEnd: Int) {
        // One event is posted for each network found; subscribers learn that the list is complete
        // from the bEnd flag copied by setbEnd.
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 搜索WIFI回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeWifiScanResult
            val bean = WSDKCameraWifiBean()
            bean.did = did
            bean.ssid = ssid
            bean.mac = mac
            bean.security = security
            bean.dbm0 = dbm0
            bean.dbm1 = dbm1
            bean.mode = mode
            bean.channel = channel
            // The flag from the native layer is stored as given, so its value has to be compared
            // the way the bean defines it.
            bean.setbEnd(bEnd)
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    override fun callBackWifiParams(did: String,
                                    enable: Int,
                                    ssid: String?,
                                    channel: Int,
                                    mode: Int,
                                    authtype: Int,
                                    encryp: Int,
                                    keyformat: Int,
                                    defkey: Int,
                                    key1: String?,
                                    key2: String?,
                                    key3: String?,
                                    key4: String?,
                                    key1_bits: Int,
                                    key2_bits: Int,
                                    key3_bits: Int,
                                    key4_bits: Int,
                                    wpa_psk: String?) {
        // Posts the camera's current wifi settings, with key strings that may be null.
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 当前WIFI参数回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeWifiParams
            val bean = WSDKCameraWifiParamsBean()
            bean.did = did
            bean.enable = enable
            bean.ssid = ssid
            bean.channel = channel
            bean.mode = mode
            bean.authtype = authtype
            bean.encryp = encryp
            bean.keyformat = keyformat
            bean.defkey = defkey
            bean.key1 = key1
            bean.key2 = key2
            bean.key3 = key3
            bean.key4 = key4
            bean.key1_bits = key1_bits
            bean.key2_bits = key2_bits
            bean.key3_bits = key3_bits
            bean.key4_bits = key4_bits
            bean.wpa_psk = wpa_psk
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Reports the outcome of a setting by its paramType and result code; did is not copied into
     * the bean.
     */
    override fun callBackSetSystemParamsResult(did: String, paramType: Int, result: Int) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 参数设置结果回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeSetSystemParamsResult
            val bean = WSDKCameraSetParamResultBean()
            bean.paramType = paramType
            bean.result = result
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    override fun CallBack_UpdateFirmware(did: String?, sysver: String?, appver: String?, oemid: String?) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 当前固件版本回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypeFirmwareVersion
            val bean = WSDKCameraFirmwareVersionBean()
            bean.did = did
            bean.sysver = sysver
            bean.appver = appver
            bean.oemid = oemid
            // A null or empty OEM id is replaced with "OEM", so subscribers never see it empty;
            // any other value is kept as it is.
            if (oemid == null || oemid == "") {
                bean.oemid = "OEM"
            }
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Unlike the other callbacks, this one posts on the callback thread itself, so list entries
     * are posted in the order they arrive, and the last entry, marked by bEnd, comes after the
     * others.
     */
    override fun callBackRecordFileSearchResult(did: String?, filename: String?, size: Int, recordcount: Int, pagecount: Int, pageindex: Int, pagesize: Int, bEnd: Int) {
        Tool_Log4Trace.showInformation("威视达康摄像头 - 远程录像记录列表回调")
        val event = ResultEvent()
        event.type = ParamCameraType.cameraTypePlayBackList
        val bean = WSDKCameraPlayBackBean()
        bean.did = did
        bean.path = filename
        bean.filesize = size
        bean.setbEnd(bEnd)
        event.obj = bean
        EventBus.getDefault().post(event)
    }

    /**
     * Each playback frame is posted from its own pool task, so this code does not guarantee that
     * frames reach subscribers in the order they arrived.
     */
    override fun callBackPlaybackVideoData(videobuf: ByteArray?, h264Data: Int, len: Int, width: Int, height: Int, time: Int, frameType: Int, originGrameLen: Int) {
        // 时间 - 播放的时候的进度
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 远程录像记录数据回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypePlayBackData
            val bean = WSDKCameraPlayBackDataBean()
            bean.videobuf = videobuf
            bean.h264Data = h264Data
            bean.len = len
            bean.width = width
            bean.height = height
            // The progress value is scaled by 1000 before it is stored, so a reported 12 is stored
            // as 12000.
            bean.time = time * 1000
            bean.frameType = frameType
            bean.originGrameLen = originGrameLen
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Despite the playback naming of its event type, this posts the camera's clock, NTP settings
     * and a time zone label.
     */
    override fun callBackDatetimeParams(did: String?, now: Int, tz: Int, ntp_enable: Int, ntp_svr: String?) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            Tool_Log4Trace.showInformation("威视达康摄像头 - 远程录像时间回调")
            val event = ResultEvent()
            event.type = ParamCameraType.cameraTypePlayBackDataTime
            val bean = WSDKCameraPlayBackDataTimeBean()
            bean.did = did
            bean.now = now
            bean.ntp_enable = ntp_enable
            bean.ntp_svr = ntp_svr
            // The camera gives its offset in seconds, with the sign opposite to the label, so
            // -28800 (-8 × 3600) becomes "GMT+08:00" and 12600 becomes "GMT-03:30". Every case is
            // a distinct constant, so the order does not matter.
            when (tz) {
                -12 * 60 * 60 -> bean.tz = "GMT+12:00"
                -11 * 60 * 60 -> bean.tz = "GMT+11:00"
                -10 * 60 * 60 -> bean.tz = "GMT+10:00"
                -(9 * 60 * 60 + 30 * 60) -> bean.tz = "GMT+09:30"
                -9 * 60 * 60 -> bean.tz = "GMT+09:00"
                -8 * 60 * 60 -> bean.tz = "GMT+08:00"
                -7 * 60 * 60 -> bean.tz = "GMT+07:00"
                -6 * 60 * 60 -> bean.tz = "GMT+06:00"
                -(5 * 60 * 60 + 30 * 60) -> bean.tz = "GMT+05:30"
                -5 * 60 * 60 -> bean.tz = "GMT+05:00"
                -(4 * 60 * 60 + 30 * 60) -> bean.tz = "GMT+04:30"
                -4 * 60 * 60 -> bean.tz = "GMT+04:00"
                -(3 * 60 * 60 + 30 * 60) -> bean.tz = "GMT+03:30"
                -3 * 60 * 60 -> bean.tz = "GMT+03:00"
                -2 * 60 * 60 -> bean.tz = "GMT+02:00"
                -1 * 60 * 60 -> bean.tz = "GMT+01:00"
                // Zero maps to the bare label "GMT", with no sign or minutes.
                0 * 60 * 60 -> bean.tz = "GMT"
                1 * 60 * 60 -> bean.tz = "GMT-01:00"
                2 * 60 * 60 -> bean.tz = "GMT-02:00"
                3 * 60 * 60 -> bean.tz = "GMT-03:00"
                3 * 60 * 60 + 30 * 60 -> bean.tz = "GMT-03:30"
                4 * 60 * 60 -> bean.tz = "GMT-04:00"
                5 * 60 * 60 -> bean.tz = "GMT-05:00"
                6 * 60 * 60 -> bean.tz = "GMT-06:00"
                7 * 60 * 60 -> bean.tz = "GMT-07:00"
                8 * 60 * 60 -> bean.tz = "GMT-08:00"
                9 * 60 * 60 -> bean.tz = "GMT-09:00"
                10 * 60 * 60 -> bean.tz = "GMT-10:00"
                // Any offset not listed, such as 43200 or 20700, falls back to "GMT+08:00", so a
                // subscriber cannot tell an unknown zone from a real UTC+8.
                11 * 60 * 60 -> bean.tz = "GMT-11:00"
                else -> bean.tz = "GMT+08:00"
            }
            // The bean is posted only after tz has been set, so subscribers always receive a
            // non-null label.
            event.obj = bean
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Implemented by the caller of init and called for every live frame, on the thread that
     * delivered it.
     */
    interface onVideoDataListenr {
        fun onCallBack(data: WSDKCameraVideoBean)
    }
}
