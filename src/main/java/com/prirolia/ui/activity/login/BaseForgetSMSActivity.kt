/*
 * Drives a password reset by SMS code for subclasses, which supply the layout, the account suffix
 * and the server's host and port. getCode checks the phone number and connects to the server. When
 * the connection event arrives, the code request is sent, and the code reply stores the token and
 * calls onCodeResult. reset checks every field and then sends the code, account, new password and
 * token. The reset reply calls onResetSuccess after a delay, and error replies become toasts.
 * EventBus is registered in onCreate and unregistered in onDestroy, which also closes the server
 * connection.
 */
package com.prirolia.ui.activity.login

import android.os.Bundle
import android.text.InputType
import android.text.Selection
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.UserBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.utils.Tool_Utlis

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 短信验证码重置密码基类: the code request goes out once connected (reply event 77 with the
 * token), then the new password is sent with the code and that token (CMD50, reply event 81).
 */
abstract class BaseForgetSMSActivity : BaseActivity() {
    /**
     * Set by getCode or reset. Event 1 reads username, so it must be set by getCode before the
     * connection completes.
     */
    private lateinit var username: String
    private lateinit var code: String
    private lateinit var password: String
    private lateinit var confirm_password: String
    private lateinit var token: String

    abstract fun getLayoutID(): Int

    abstract fun getSuffix(): String

    abstract fun getHost(): String

    abstract fun getPort(): Int

    abstract fun onBarState()

    abstract fun onClick(i: Int)

    abstract fun onCodeResult()

    abstract fun onResetSuccess()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the subclass can style the bars before the layout
        // exists.
        onBarState()
        setContentView(getLayoutID())
        init()
        // Registered only after the view is set, so no reply is handled before the layout is
        // ready.
        EventBus.getDefault().register(this)
    }

    /**
     * ThreadMode.MAIN delivers every ResultEvent on the main thread, where the toasts and loading
     * calls below run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            // Connected after getCode(): ask for a code for the existing account (auth type 2,
            // change password).
            1 -> PublicCmd.getInstance().receiveCodeGet(username, 2, getSuffix(), 0)
            // The event's obj must be an Int error code here, or the cast throws.
            255 -> errorResult(event.obj as Int)
            // The token from this reply is required by reset().
            77 -> getCodeResult(event)
            // Success is delivered 500 ms after this event.
            81 -> resetResult()
        }
    }

    private fun init() {
        Tool_Utlis.hideInputWindow(this)
    }

    /**
     * Forwards every base-class click to the subclass's onClick(Int) with only the view id.
     */
    override fun onClick(view: View, id: Int) {
        onClick(id)
    }

    /**
     * 获取验证码
     *
     * @param user
     */
    protected fun getCode(user: String) {
        init()
        this.username = user
        // username is stored before the check, so an empty value still overwrites the earlier one.
        if (TextUtils.isEmpty(this.username)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_phone))
            return
        }
        // No request is sent here; the code request goes out only when event 1 reports the
        // connection.
        PublicServer.getInstance().connect(getHost(), getPort(), "")
    }

    /**
     * 重置密码
     * @param user
     * @param pwd
     * @param cd
     * @param confirmPwd
     */
    protected fun reset(user: String, pwd: String, cd: String, confirmPwd: String) {
        init()
        this.username = user
        this.code = cd
        this.password = pwd
        this.confirm_password = confirmPwd
        if (TextUtils.isEmpty(this.username)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_phone))
            return
        }
        if (TextUtils.isEmpty(this.code)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_verification_code))
            return
        }
        // Counts characters only, so "12345" (5) is refused, while any 6 characters pass to the
        // server.
        if (this.code.length != 6) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_six_verification_code))
            return
        }
        if (TextUtils.isEmpty(this.password)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_password))
            return
        }
        if (TextUtils.isEmpty(this.confirm_password)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_confirm_password))
            return
        }
        // Compared exactly and case-sensitively; for example, "Abc1" and "abc1" count as
        // different.
        if (this.password != this.confirm_password) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_nconsistency_of_ciphers))
            return
        }
        // As in registration, this relies on the connection from getCode() and on the token from
        // event 77: before a code reply the lateinit token is not set and this throws.
        PublicCmd.getInstance().receiveSMSForgetPassword(this.code, this.username, this.password, getSuffix(), token)
        Tool_Utlis.showLoading(this, resources.getString(R.string.o_modifying))
    }

    /**
     * 设置是否显示密码
     *
     * @param edit
     * @param img
     * @param isShow
     */
    protected fun setShowPwd(edit: EditText, img: ImageView, isShow: Boolean) {
        if (isShow) {
            // The visible-password variation shows the text in plain form while keeping it a
            // password field. The selected image marks the shown state.
            edit.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            img.isSelected = true
        } else {
            edit.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            img.isSelected = false
        }
        val text = edit.text
        // Puts the cursor back at the end of the text after the input type is changed.
        Selection.setSelection(text, text.length)
    }

    private fun getCodeResult(event: ResultEvent) {
        val userBean = event.obj as UserBean
        // Each code reply replaces the token, so reset always sends the latest one.
        token = userBean.token
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_send_code_success))
        onCodeResult()
    }

    private fun resetResult() {
        // Runs 500 ms later on the UI thread, hiding the loading dialog shown by reset before
        // onResetSuccess.
        Tool_Utlis.runOnUIThread(Runnable {
            Tool_Utlis.hideLoading(this)
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_reset_password_success))
            onResetSuccess()
        }, 500)
    }

    private fun errorResult(result: Int) {
        // Hides the loading dialog for every error, whether it came from the code request or the
        // reset.
        Tool_Utlis.hideLoading(this)
        when (result) {
            413 -> Tool_Utlis.showToast(getResString(R.string.o_tip_send_sms_fail))
            415 -> Tool_Utlis.showToast(getResString(R.string.o_tip_send_sms_upper_limit))
            416 -> Tool_Utlis.showToast(getResString(R.string.o_tip_verification_code_error))
            623 -> Tool_Utlis.showToast(getResString(R.string.o_tip_username_not_exist))
            else -> Tool_Log4Trace.showError("Error:$result")
        }
    }

    override fun onBackPressed() {
        // Closes the screen at once, with nothing else done on back.
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The server connection ends with this screen, so a new instance must call getCode again
        // to reconnect.
        PublicServer.getInstance().exit()
        super.onDestroy()
    }
}
