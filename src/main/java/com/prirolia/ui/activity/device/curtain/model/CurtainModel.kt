/*
 * Drives a curtain device with two or three power channels from UI taps, and reports its state to
 * one OnCurtainStateListener. setPageStateListener stores the device bean and the listener, then
 * refreshes at once. Later device events with the same sn replace the bean and refresh again.
 * refresh uses the number of power channels to decide whether the device is two-way, three-way or
 * unsupported. open, pause and close are debounced through the shared handler; they then set the
 * channels on the bean and send it through publicControl. Saved data comes from the network when
 * connected and from the local database otherwise.
 */
package com.prirolia.ui.activity.device.curtain.model

import android.os.Handler

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

class CurtainModel : BaseDeviceModel() {

    val OPERATION_MODE_OPEN = 1//开窗
    val OPERATION_MODE_PAUSE = 2 //暂停
    val OPERATION_MODE_COLSE = 3 //关窗

    /**
     * Receives every state and data callback; while null, results are dropped.
     */
    var listener: OnCurtainStateListener? = null

    /**
     * Only refresh sets this: WAY_2 or WAY_3 from the channel count, otherwise 0. With 0, the
     * open, pause and close handlers send nothing.
     */
    var wayType = 0
    val WAY_2 = 2
    val WAY_3 = 3

    val FALG_LOCAL = 10
    val FALG_NETWORK = 11

    /**
     * Last two-way command: 0 none yet, 1 open, 2 close, 3 pause. Only way_2_control changes it.
     */
    var action = 0


    /**
     * Debounce delay in milliseconds used by clickHandler.
     */
    val clickRane = 800L

    // created on first access
    var handler: Handler? = null
        get() {
            // Handler() with no looper argument binds to the looper of the thread that first reads
            // this property, so that first read must happen on a looper thread such as the UI
            // thread.
            field = field ?: Handler()
            return field
        }
        private set


    interface OnCurtainStateListener {
        fun mathSendSuccess()
        fun onCurrentCurtainState(operation: Int)
        fun onSaveData(savedData: String?, flag: Int)
    }

    /**
     * Must run before any command, because every command and refresh reads baseBean and listener.
     * The immediate refresh pushes the current state to the new listener.
     */
    fun setPageStateListener(base: BaseBean, ocl: OnCurtainStateListener) {
        this.baseBean = base
        this.listener = ocl
        refresh()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj

        when (event.type) {
            // Types 9 and 252 are handled the same way: a matching bean replaces the stored one.
            9 -> result(obj)

            252 -> result(obj)

            97 -> listener?.mathSendSuccess()

            //读取用户保存的数据
            103 -> {
                // The helper is created lazily, the first time a saved-data answer arrives.
                if (deviceAdditionalUtil == null) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }

                baseBean?.let {
                    // Expects the event object to be an AdditionalInfoBean. The parsed text is
                    // reported as network data, answering the connected branch of readSaveData.
                    val transdata = deviceAdditionalUtil?.analysisManagementPsw(it.sn, obj as AdditionalInfoBean)

                    listener?.onSaveData(transdata, FALG_NETWORK)
                }
            }
        }
    }


    private fun result(obj: Any?) {
        // Events for another device (different sn) and objects that are not beans are ignored.
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            refresh()
        }
    }

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    private fun refresh() {
        // A missing bean or channel list counts as zero channels, which gives wayType 0.
        val power: List<PowerBean> = baseBean?.power ?: arrayListOf()
        val size = power.size

        if (size > 1) {

            when (size) {
                2 -> {
                    wayType = WAY_2
                    way_2_or_3(power)
                }
                3 -> {
                    wayType = WAY_3
                    way_2_or_3(power)
                    // Channel 2 is the pause channel. Take a three-channel bean with channels 0
                    // and 2 on and action 0: the listener first gets OPEN from way_2_or_3, then
                    // PAUSE.
                    if (power[2]?.isOn == true) {
                        listener?.onCurrentCurtainState(OPERATION_MODE_PAUSE) //暂停
                    }
                }
                else -> {
                    wayType = 0
                }
            }
        } else {
            wayType = 0
        }
    }

    private fun way_2_or_3(powers: List<PowerBean>?) {
        //开窗
        if (powers != null && powers[0]?.isOn == true && action == 0) {
            listener?.onCurrentCurtainState(OPERATION_MODE_OPEN)
        }
        //关窗
        if (powers != null && powers[1]?.isOn == true && action == 0) {
            listener?.onCurrentCurtainState(OPERATION_MODE_COLSE)
        }
    }

    fun open() {
        clickHandler(this::open_handler)
    }

    fun pause() {
        clickHandler(this::pause_handler)
    }

    fun close() {
        clickHandler(this::close_handler)
    }

    fun math() {
        PublicCmd.getInstance().receiveDeviceMatch(baseBean, 128)
    }


    /**
     * 读取保存数据
     */
    fun readSaveData() {
        // When connected, the answer arrives later as event type 103 and reaches onSaveData with
        // FALG_NETWORK.
        if (PublicServer.getInstance().isConnected) {
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
        } else {
            // When offline, the database read runs on a pool thread and the result is posted back
            // to the UI thread with FALG_LOCAL.
            Tool_ThreadPool.executors.execute {
                val queryManagementPassword = PriroliaDBOperation.getInstance().queryManagementPassword(baseBean?.sn)

                Tool_Utlis.runOnUIThread {
                    listener?.onSaveData(queryManagementPassword, FALG_LOCAL)
                }
            }
        }
    }


    /**
     * The listener is told before the command is sent; with wayType 0, neither happens.
     */
    fun open_handler() {
        if (wayType == WAY_2) {
            listener?.onCurrentCurtainState(OPERATION_MODE_OPEN) //开启
            way_2_control(true)
        } else if (wayType == WAY_3) {
            listener?.onCurrentCurtainState(OPERATION_MODE_OPEN) //开启
            way_3_control(true)
        }
    }

    fun pause_handler() {
        if (wayType == WAY_2) {
            listener?.onCurrentCurtainState(OPERATION_MODE_PAUSE) //暂停
            way_2_control(isPause = true)
        } else if (wayType == WAY_3) {
            listener?.onCurrentCurtainState(OPERATION_MODE_PAUSE)
            way_3_control(isPause = true)
        }
    }

    fun close_handler() {
        if (wayType == WAY_2) {
            listener?.onCurrentCurtainState(OPERATION_MODE_COLSE) //关闭
            way_2_control(isClose = true)
        } else if (wayType == WAY_3) {
            listener?.onCurrentCurtainState(OPERATION_MODE_COLSE)
            way_3_control(isClose = true)
        }
    }


    /**
     * Each call drops anything pending on this handler and reschedules, so only the last tap
     * within 800 ms runs. Example: open, then close 300 ms later, runs only close_handler, 800 ms
     * after the close tap.
     */
    fun clickHandler(click: () -> Unit) {
        this.handler?.removeCallbacksAndMessages(null)
        this.handler?.postDelayed({ click() }, clickRane)
    }

    /**
     * Turns on only the channel named by the flag and clears the other two. It writes into the
     * stored bean before sending it and leaves action unchanged.
     */
    private fun way_3_control(isOpen: Boolean = false, isPause: Boolean = false, isClose: Boolean = false) {
        //开窗
        baseBean?.power?.get(0)?.isOn = isOpen
        //关窗
        baseBean?.power?.get(1)?.isOn = isClose
        //暂停
        baseBean?.power?.get(2)?.isOn = isPause

        publicControl?.control(baseBean)
    }

    private fun way_2_control(isOpen: Boolean = false, isPause: Boolean = false, isClose: Boolean = false) {
        // Both start off; the branches below choose the channel pattern and the new action.
        var _open = false
        var _close = false

        if (isOpen) {
            _open = true
            _close = false
            action = 1
        } else if (isPause) {
            when (action) {
                1
                -> {
                    _open = true
                    _close = false
                    action = 3
                }
                2
                -> {
                    _open = false
                    _close = true
                    action = 3
                }
                // A second pause in a row returns before anything is written or sent.
                3
                -> { return }
                else
                -> {
                    // Pause with no earlier command turns both channels off.
                    _open = false
                    _close = false
                    action = 3
                }
            }
        } else if (isClose) {
            _open = false
            _close = true
            action = 2
        } else {
            // With no flag set, nothing is written or sent.
            return
        }


        // Two-way devices use only channels 0 and 1.
        baseBean?.power?.get(0)?.isOn = _open
        //关窗
        baseBean?.power?.get(1)?.isOn = _close

        publicControl?.control(baseBean)
    }
}
