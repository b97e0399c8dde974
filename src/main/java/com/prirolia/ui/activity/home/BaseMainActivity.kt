/*
 * Base for the main screen: 5 s after creation it starts gateway and background-music discovery,
 * then reacts to ResultEvent codes from EventBus. It logs in again after a connection, asks for
 * rooms, scenes and devices after login, deletes database rows linked to a removed device, and
 * schedules reconnects when the link drops. One lazily created Handler holds both the delayed
 * search start and the 3 s reconnect, and cancelHandler clears everything on it. Subclasses supply
 * the layout, the setup hook, click handling and the add-device callback, and onDestroy undoes the
 * registration and discovery started in onCreate.
 */
package com.prirolia.ui.activity.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.KeyEvent
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.GateWayBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.music.manager.JDManager
import com.prirolia.utils.DeviceStateManage
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 主界面基类
 */
abstract class BaseMainActivity : BaseActivity() {

    /**
     * Time in ms of the last first back press; while it is 0 the elapsed time is always over 2000,
     * so the first press only shows the toast.
     */
    private var exitTime: Long = 0

    private var handler: Handler? = null

    /**
     * Creates the Handler on first use, on the calling thread's looper; the first call comes from
     * onCreate on the main thread, so the search start and the reconnect share one queue.
     */
    private fun getHandler(): Handler? = kotlin.run {
        if (null == handler)
            handler = Handler()
        return handler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the subclass hook runs, so onCreate() can find its views.
        setContentView(getLayoutID())
        onCreate()

        // 延迟开始搜索网管和聚点背景音乐
        getHandler()?.postDelayed({
            Tool_Log4Trace.showInformation("开始搜索网管和聚点背景音乐")
            PublicServer.getInstance().startSearchCenter()
            JDManager.initDeviceList()
        }, 5000)
        // Turns on the drop handling in events 256 and 258, which both check this flag before
        // reconnecting.
        Tool_Utlis.isAgainConnect = true
        EventBus.getDefault().register(this)
    }

    /**
     * Skips super, so nothing is written to outState for this activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Runs on the main thread, and event.obj is cast by type: 17 needs a BaseBean, 255 an Int and
     * 257 a GateWayBean, or the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            1 -> reLanded()// 连接成功,重新登录
            3 -> reLandedResult()// 重连登录,查询房间,场景,设备信息
            // Codes 13 and 15 both report an added device to the subclass.
            13 -> onAddDeviceSuccess()
            15 -> onAddDeviceSuccess()
            17 -> deleteDatas(event.obj as BaseBean)// 删除设备关联数据
            255 -> errerResult(event.obj as Int)
            256 -> {// 断开重连
                if (Tool_Utlis.isAgainConnect)
                    droppedResult()
            }
            // The lookup runs on a pool thread, keyed by the gateway MAC with "00" in front (MAC
            // A1B2 looks up 00A1B2); only a gateway already stored is marked online and connected
            // over LAN.
            257 -> Tool_ThreadPool.getCachedThreadPool().execute {
                // 发现局域网设备，直接连接
                val gateWayBean = event.obj as GateWayBean
                val baseBean = PriroliaDBOperation.getInstance().queryBase("00" + gateWayBean.mac)
                if (baseBean != null) {
                    baseBean.setIscenter(true)
                    baseBean.setOnline(true)
                    DeviceStateManage.deviceStateRefresh(baseBean)
                    PublicServer.getInstance().connectLan("00" + gateWayBean.mac, gateWayBean.ip)
                }
            }
            // Unlike 256, this also hides the loading view and shows a network-error toast before
            // it schedules the reconnect.
            258 -> {// 连接断开
                if (Tool_Utlis.isAgainConnect) {
                    Tool_Utlis.hideLoading(this@BaseMainActivity)
                    Tool_Utlis.showToast(resources.getString(R.string.o_tip_network_is_abnormal))
                    droppedResult()
                }
            }
            259 -> droppedLanResult()
        }
    }

    /**
     * @desc 断开局域网返回
     */
    private fun droppedLanResult() {

    }

    /**
     * Unregisters first, so no event can queue a reconnect after the pending handler callbacks are
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        cancelHandler()
        PublicServer.getInstance().stopSearchCenter()
        JDManager.destroyDeviceList()
        Tool_Utlis.clearHanderMessage()
        Tool_Log4Trace.showInformation("关闭搜索网管和聚点背景音乐")
    }

    /**
     * 添加设备成功回调
     */
    abstract fun onAddDeviceSuccess()

    /**
     * 界面id
     */
    abstract fun getLayoutID(): Int

    /**
     * 初始化操作
     */
    abstract fun onCreate()

    /**
     * 点击事件
     */
    abstract fun onClick(id: Int)

    override fun onClick(view: View, id: Int) {
        onClick(id)
    }

    /**
     * 删除与设备关联的数据
     *
     * @param deviceBean
     */
    private fun deleteDatas(deviceBean: BaseBean) {
        // On a pool thread, the type, and for types 20, 43 and 41 also the subtype, picks which
        // tables lose rows for this serial; other types, or type 20 with a subtype other than 4,
        // delete nothing.
        Tool_ThreadPool.getCachedThreadPool().execute {
            when (deviceBean.type) {
                1, 2, 3 -> PriroliaDBOperation.getInstance().delRoadName(deviceBean.sn)
                20 -> {
                    if (deviceBean.subtype == 4)
                        PriroliaDBOperation.getInstance().delAirCentralZHAddress(deviceBean.sn)
                }
                16 -> PriroliaDBOperation.getInstance().delManagementPassword(deviceBean.sn)
                23 -> PriroliaDBOperation.getInstance().delHeater(deviceBean.sn)
                25 -> PriroliaDBOperation.getInstance().delLockDoorSN(deviceBean.sn)
                255 -> {
                    PriroliaDBOperation.getInstance().delWSDKCamera(deviceBean.sn)
                    PriroliaDBOperation.getInstance().delWSDKCameraLocation(deviceBean.sn)
                }
                43 -> when (deviceBean.subtype) {
                    0, 1, 3, 4 -> PriroliaDBOperation.getInstance().delSmartControllerKey(deviceBean.sn)
                }
                41 -> when (deviceBean.subtype) {
                    0, 1
                        , 2 -> PriroliaDBOperation.getInstance().delSceneKey(deviceBean.sn)
                }
                46 -> PriroliaDBOperation.getInstance().delRoadName(deviceBean.sn)
            }
        }
    }

    /**
     * 重新登录
     */
    private fun reLanded() {
        // Uses the stored credentials and suffix, so relogin repeats whatever the last saved login
        // used.
        PublicCmd.getInstance().receiveLogin(Tool_SharePreference.getUserName(), Tool_SharePreference.getPassWord(), Tool_SharePreference.getSuffix(), Tool_Utlis.getVersionCode())
    }

    /**
     * 重新登录返回
     */
    private fun reLandedResult() {
        // Clears any pending reconnect, since login has already succeeded, then sends the three
        // queries.
        cancelHandler()
        PublicCmd.getInstance().receiveRoomGet()
        PublicCmd.getInstance().receiveSceneGet()
        PublicCmd.getInstance().receiveNormalGet()
    }

    /**
     * 断开返回
     */
    private fun droppedResult() {
        // Does nothing while connected; otherwise it cancels any earlier attempt, so drops at 0 s
        // and 2 s leave a single reconnect at 5 s.
        if (PublicServer.getInstance().isConnected)
            return
        cancelHandler()
        getHandler()?.postDelayed(runDropped, 3
                * 1000)
    }

    /**
     * Posted on the main-thread handler but runs the connect on a pool thread; with no stored port
     * it uses 220.
     */
    private val runDropped = Runnable {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PublicServer.getInstance().connect(Tool_SharePreference.getHost(), Tool_SharePreference.getPort()?.toInt()
                    ?: 220, "")
        }
    }

    /**
     * 错误返回.
     *
     * @param type 错误码
     */
    private fun errerResult(type: Int) {
        when (type) {
            // Code 8 reconnects at once, with neither the 3 s delay nor the isConnected check used
            // for drop events.
            8 -> Tool_ThreadPool.getCachedThreadPool().execute {
                PublicServer.getInstance().connect(Tool_SharePreference.getHost(), Tool_SharePreference.getPort()?.toInt()
                        ?: 220, "")
            }
            105 -> Tool_Utlis.showToast(resources.getString(R.string.o_tip_device_no_online))
            else -> Tool_Log4Trace.showError("Error main :" + type.toString())
        }
    }

    /**
     * Back never reaches super.onKeyDown, so the default finish is skipped and exit() alone
     * decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> // 监控返回键，实现两次点击退出程序
            {
                exit()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // A press at t=10000 records the time; a second press at 11500 (1500 ms later) kills the
        // process, while one at 12500 only shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_click_the_exit_program_again))
            exitTime = System.currentTimeMillis()
        } else {
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * Passing null removes every callback and message, including the delayed search start if it
     * has not run yet.
     */
    private fun cancelHandler() {
        getHandler()?.removeCallbacksAndMessages(null)
    }

}
