/*
 * Base for the launch screen: it shows a forced-update dialog when an update is required and a URL
 * is stored; otherwise it reads the saved credentials and either auto-logs in or queues a jump to
 * the login page with a 2000 ms delay. Auto-login connects, then steps through EventBus events: 1
 * sends the login, 3 asks for rooms, 105 stores the rooms and asks for devices, and 5 stores the
 * devices and opens the main page 500 ms later. One lazily created Handler holds the pending jump,
 * and each step that finishes or fails clears it first, so only one navigation fires. Subclasses
 * supply the host, port, suffix, layout, status-bar setup and both jump targets.
 */
package com.prirolia.ui.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.dialog.DialogWithUpdate
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 欢迎页面基类
 */
abstract class BaseWelcomeActivity : BaseActivity() {
    private var isRemember: Boolean = false
    private var isLogin: Boolean = false
    /**
     * Overwritten in init() from preferences before any connect starts, and sent with the login on
     * event 1.
     */
    private var username: String = "username"
    private var password: String = "password"

    private var handler: Handler? = null

    private fun getHandler(): Handler? = kotlin.run {
        if (null == handler)
            handler = Handler()
        return handler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBarState()
        setContentView(getLayoutID())
        init()
        EventBus.getDefault().register(this)
    }

    /**
     * 初始化连接及登录信息
     */
    private fun init() {
        // 判断是否需要更新，需要的话进行升级
        if (Tool_Utlis.isNeedForceUpdate()) {
            val url = Tool_SharePreference.getUpdateUrl()
            // An empty URL or "no_value" skips the dialog and carries on to the normal login path,
            // even when an update is required.
            if (!TextUtils.isEmpty(url) && "no_value" != url) {
                // Both dialog choices end the process with System.exit(0); updating first hands
                // the URL to whatever app handles ACTION_VIEW.
                val dialog = DialogWithUpdate(this, getResString(R.string.o_tip_will_be_easy_to_use_after_the_update), object : DialogWithUpdate.OnUpdatekListener {
                    override fun onClose() {
                        System.exit(0)
                    }

                    override fun onUpdate() {
                        val uri = Uri.parse(url)
                        val it = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(it)
                        System.exit(0)
                    }
                })
                dialog.setTitle(getResString(R.string.o_version_is_low))
                dialog.setContentGravity(Gravity.CENTER)
                // Not cancelable, so the back key cannot dismiss it.
                dialog.setCancelable(false)
                dialog.show()
                // Returning here skips loading the credentials and connecting.
                return
            }
        }
        username = Tool_SharePreference.getUserName()
        val type = Tool_SharePreference.getLoginModel()
        var loginModel = 0
        // An empty, "no_value" or unparsable login model leaves loginModel at 0, which selects the
        // normal password; only 1 selects the tenant password.
        if ("" == type || "no_value" == type) {
        } else {
            try {
                loginModel = Integer.parseInt(Tool_SharePreference.getLoginModel())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        if (loginModel != 1)
            password = Tool_SharePreference.getPassWord()
        else
            password = Tool_SharePreference.getTenantPassWord()
        isRemember = Tool_SharePreference.isRemember()
        isLogin = Tool_SharePreference.isLogin()
        // Stores the subclass host and port, so later reconnects that read preferences, such as
        // the main screen's, reach the same server.
        Tool_SharePreference.setHost(getHost())
        Tool_SharePreference.setPort(getPort().toString())
        // Auto-login needs a stored username plus the remember and login flags. The 5 s jump is a
        // fallback: event 5, or an error that returns to the login page, removes it.
        if ("" != username && "no_value" != username && isRemember && isLogin) {
            PublicServer.getInstance().connect(getHost(), getPort(), "")
            // With a stored username and both flags true, the main page opens after 5000 ms even
            // if the event chain has not finished.
            getHandler()?.postDelayed({
                // 延迟
                Tool_Utlis.clearHanderMessage()
                onJumpMain()
                finish()
            }, 5000L)
        } else
            Tool_Utlis.runOnUIThread({
                Tool_Utlis.clearHanderMessage()
                onJumpLogin()
                finish()
            }, (2 * 1000).toLong())
    }

    /**
     * 主线程监听事件
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        // Each reply sends the next request, so if an expected event never arrives the chain stops
        // there and the pending jump decides what opens.
        when (event.type) {
            1 // 连接成功
            -> PublicCmd.getInstance().receiveLogin(username, password, getSuffix(), Tool_Utlis.getVersionCode())
            3// 登录成功
            -> PublicCmd.getInstance().receiveRoomGet()
            105// 获取房间
            -> roomListResult(event.obj as MutableList<RoomBean>)
            5// 获取设备
            -> {
                // Removing the 5 s fallback here stops a second onJumpMain once the device list
                // arrives.
                getHandler()?.removeCallbacksAndMessages(null)
                deviceListResult(event.obj as MutableList<BaseBean>)
            }
            255// 错误
            -> {
                errorResult(event.obj as Int)
            }
        }
    }

    /**
     * 房间数据
     *
     * @param list 数据列表
     */
    private fun roomListResult(list: List<RoomBean>?) {
        // The rooms are written on a pool thread, and the device request is sent only after they
        // are stored.
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertAllRoom(list as ArrayList<RoomBean>, Tool_SharePreference.getUserName())
            PublicCmd.getInstance().receiveDeviceList()
        }
    }

    /**
     * 设备数据.
     *
     * @param list 数据列表
     */
    private fun deviceListResult(list: List<BaseBean>?) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertAllBase(list as ArrayList<BaseBean>, Tool_SharePreference.getUserName())
            // Runs on a pool thread, but the handler was already created on the main thread in
            // event 5, so the 500 ms jump still runs there after unregistering.
            getHandler()?.removeCallbacksAndMessages(null)
            getHandler()?.postDelayed({
                // 取消事件订阅
                EventBus.getDefault().unregister(this@BaseWelcomeActivity)
                // 延迟
                Tool_Utlis.clearHanderMessage()
                onJumpMain()
                finish()
            }, 500)
        }
    }

    /**
     * 错误.
     *
     * @param type 错误码
     */
    private fun errorResult(type: Int) {
        // Only 7, 109 and 623 return to the login page. Other codes are only logged, and the
        // pending jump still opens the main page.
        when (type) {
            7// 用户名密码错误
            -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_username_or_password_is_incorrect))
                loginError()
            }
            109
            -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_username_wrong_password))
                loginError()
            }
            623// 用户不存在
            -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_username_not_exist))
                loginError()
            }
            else -> Tool_Log4Trace.showError("Error:" + type.toString())
        }
    }

    /**
     * 登录错误跳转
     */
    private fun loginError() {
        // Clears the pending main-page jump before opening login, so the two navigations cannot
        // both run.
        getHandler()?.removeCallbacksAndMessages(null)
        Tool_Utlis.clearHanderMessage()
        onJumpLogin()
        finish()
    }

    public override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event handler runs on the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {

    }

    /**
     * 跳转登录界面
     */
    abstract fun onJumpLogin()

    /**
     * 跳转主界面
     */
    abstract fun onJumpMain()

    /**
     * 后缀名
     */
    abstract fun getSuffix(): String

    /**
     * 获取主机地址
     */
    abstract fun getHost(): String

    /**
     * 获取端口
     */
    abstract fun getPort(): Int

    /**
     * 设置状态栏
     */
    abstract fun onBarState()

    /**
     * 界面Id
     */
    abstract fun getLayoutID(): Int

}
