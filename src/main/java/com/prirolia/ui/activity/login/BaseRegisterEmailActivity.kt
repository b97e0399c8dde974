/*
 * Base screen for registering an account by email; subclasses supply the layout, suffix, server
 * host and port, and handle clicks and success. register() stores and checks the entered values,
 * then opens a connection. Replies arrive as ResultEvent posts on the main thread, and
 * initListener routes them by type. Type 1 sends the stored values as the registration request,
 * type 11 reports success, and type 255 closes the connection and shows the error. The EventBus
 * registration made in onCreate is released in onDestroy.
 */
package com.prirolia.ui.activity.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_EmailFormat
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.utils.Tool_Utlis

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseRegisterEmailActivity : BaseActivity() {
    private lateinit var username: String
    private lateinit var email: String
    private lateinit var password: String

    abstract val layoutID: Int

    abstract val suffix: String

    abstract val host: String

    abstract val port: Int

    abstract fun onBarState()

    abstract fun onClick(id: Int)

    abstract fun onRegisterSuccess()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBarState()
        setContentView(layoutID)
        EventBus.getDefault().register(this)
        init()
    }

    /**
     * Runs on the main thread for every ResultEvent posted to the default bus; types other than 1,
     * 255 and 11 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            // Reads the lateinit fields, so a type 1 event before register() has stored them
            // throws. register() assigns all three before any check.
            1 -> PublicCmd.getInstance().receiveEMAILRegister(username, password, suffix, email, Tool_Utlis.getVersionCode())
            255 -> {
                PublicServer.getInstance().exit()
                // The payload must be an Int error code; any other object makes this cast throw.
                errorResult(event.obj as Int)
            }
            11 -> resetResult()
        }
    }

    private fun init() {
        Tool_Utlis.hideInputWindow(this)
    }

    /**
     * 注册
     * @param user
     * @param pwd
     * @param em
     */
    protected fun register(user: String, pwd: String, em: String) {
        this.username = user
        this.email = em
        this.password = pwd
        if (TextUtils.isEmpty(this.username)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_username))
            return
        }

        if (TextUtils.isEmpty(this.email)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_email))
            return
        }
        if (!Tool_EmailFormat.emailFormat(this.email)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_correct_email))
            return
        }

        if (TextUtils.isEmpty(this.password)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_password))
            return
        }
        // Only reached when every check passes; the registration request itself is sent later,
        // from the type 1 branch.
        PublicServer.getInstance().connect(host, port, "")
        Tool_Utlis.showLoading(this, "\u6ce8\u518c\u4e2d")
    }

    override fun onClick(view: View, id: Int) {
        onClick(id)
    }

    private fun resetResult() {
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
            // Only 623 gets a message for the user; every other code is just logged.
            623 -> {
                Tool_Utlis.showToast(getResString(R.string.o_tip_username_not_exist))
            }
            else -> Tool_Log4Trace.showError("Error:$result")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        PublicServer.getInstance().exit()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
