/*
 * Base screen for registering an account in two steps, with a phone number and an SMS code.
 * getCode() checks the number and connects to the subclass's host and port; a type 1 event then
 * asks the server for a code. A type 73 reply carries a token, which is kept for the next step.
 * register() checks the form and sends the code, number, password, suffix and that token, and a
 * type 75 event reports success. Type 255 events show or log an error code, and the connection is
 * closed only in onDestroy.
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

abstract class BaseRegisterSMSActivity : BaseActivity() {
    private lateinit var username: String
    private lateinit var code: String
    private lateinit var password: String
    private lateinit var confirm_password: String
    /**
     * Set only from the type 73 reply. register() reads it, so calling register() before a code
     * has been received throws for an uninitialised property.
     */
    private lateinit var token: String

    abstract val layoutID: Int

    abstract val suffix: String

    abstract val host: String

    abstract val port: Int

    abstract fun onBarState()

    abstract fun onClick(id: Int)

    abstract fun onCodeResult()

    abstract fun onRegisterSuccess()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBarState()
        setContentView(layoutID)
        init()
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            // Uses the number stored by getCode(); the two zero arguments are passed as they
            // stand.
            1 -> PublicCmd.getInstance().receiveCodeGet(username, 0, suffix, 0)
            // An error here does not close the connection; it stays open until onDestroy.
            255 -> errorResult(event.obj as Int)
            73 -> getCodeResult(event)
            75 -> registerResult()
        }
    }

    private fun init() {
        Tool_Utlis.hideInputWindow(this)
    }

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
        if (TextUtils.isEmpty(this.username)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_phone))
            return
        }
        // The code request itself is sent later, when the type 1 event arrives.
        PublicServer.getInstance().connect(host, port, "")
    }

    /**
     * 注册
     * @param user
     * @param pwd
     * @param cd
     * @param confirmPwd
     */
    protected fun register(user: String, pwd: String, cd: String, confirmPwd: String) {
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
        // Exactly six characters are required, so "12345" or "1234567" is rejected; the characters
        // are not checked to be digits.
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
        if (this.password != this.confirm_password) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_nconsistency_of_ciphers))
            return
        }
        // There is no connect call here, so this relies on the connection opened by getCode()
        // still being open.
        PublicCmd.getInstance().receiveSMSRegister(this.code, this.username, this.password, suffix, token)
        Tool_Utlis.showLoading(this, "\u6ce8\u518c\u4e2d")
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
            // The visible-password variation shows the text plainly. The icon's selected state
            // mirrors isShow.
            edit.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            img.isSelected = true
        } else {
            edit.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            img.isSelected = false
        }
        // Changing inputType can move the cursor, so it is put back after the last character.
        val text = edit.text
        Selection.setSelection(text, text.length)
    }

    private fun getCodeResult(event: ResultEvent) {
        // The payload must be a UserBean; any other type makes this cast throw.
        val userBean = event.obj as UserBean
        token = userBean.token
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_send_code_success))
        onCodeResult()
    }

    private fun registerResult() {
        // Success handling waits 500 before it closes the loading dialog, shows the toast and
        // hands over to the subclass.
        Tool_Utlis.runOnUIThread(Runnable {
            Tool_Utlis.hideLoading(this)
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_register_success))
            onRegisterSuccess()
        }, 500)
    }

    private fun errorResult(result: Int) {
        Tool_Utlis.hideLoading(this)
        when (result) {
            // Only 413, 415 and 613 get their own messages; any other code is only logged.
            413 -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_send_sms_fail))
            }
            415 -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_send_sms_upper_limit))
            }
            613 -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_username_already_exists))
            }
            else -> Tool_Log4Trace.showError("Error:$result")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        PublicServer.getInstance().exit()
        super.onDestroy()
    }
}
