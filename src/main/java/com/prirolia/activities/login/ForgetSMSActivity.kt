/*
 * Password-reset screen that hands the ConfigPlatfrom connection settings to its base class and
 * sends clicks to the base's getCode, reset and setShowPwd. When onCodeResult runs, it starts a
 * countdown on the get-code button. The countdown uses a lazily created main-thread Handler and
 * the shared time field. Going back and onDestroy both clear pending callbacks so the countdown
 * stops with the screen.
 */
package com.prirolia.activities.login

import android.os.Handler
import android.os.Looper

import com.lyzn.smart.R
import com.prirolia.ConfigPlatfrom
import com.prirolia.ui.activity.login.BaseForgetSMSActivity
import kotlinx.android.synthetic.main.activity_sms_forget.*

class ForgetSMSActivity : BaseForgetSMSActivity() {

    private var handler: Handler? = null
    // Seconds left in the countdown. It returns to 60 when the countdown finishes.
    private var time = 60

    // Creates the handler on first use. Binding it to the main looper lets the posted runnable
    // update views.
    private fun getHandler(): Handler? {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        return handler
    }

    override fun onBarState() {

    }

    override fun getSuffix(): String {
        return ConfigPlatfrom.suffix
    }

    override fun getHost(): String {
        return ConfigPlatfrom.host
    }

    override fun getPort(): Int {
        return ConfigPlatfrom.port
    }

    override fun onCodeResult() {
        // Disables the button so no new code can be requested while the countdown runs.
        txt_get_code.isClickable = false
        // Each tick shows time, decrements it and reposts itself one second later. Starting from
        // 60, the button reads 60s at 1s down to 1s at 60s, and the tick at 61s finds 0 and
        // restores the button.
        getHandler()?.postDelayed(object : Runnable {
            override fun run() {
                if (time == 0) {
                    txt_get_code.isClickable = true
                    txt_get_code.text = getResString(R.string.o_get_verification_code)
                    time = 60
                    // Clears any callbacks still pending on this handler. The finished runnable
                    // does not repost itself.
                    getHandler()?.removeCallbacksAndMessages(null)
                } else {
                    txt_get_code.text = "${time}s"
                    time--
                    getHandler()?.postDelayed(this, 1000)
                }
            }
        }, 1000)

    }

    override fun onResetSuccess() {
        // Leaves through onBackPressed, which also stops the countdown.
        onBackPressed()
    }

    override fun onClick(i: Int) {
        when (i) {
            R.id.img_return -> onBackPressed()
            R.id.txt_get_code -> getCode(edit_username.text.toString().trim())
            R.id.img_password_new_show_hide_pwd -> {
                setShowPwd(edit_password, img_password_new_show_hide_pwd, !img_password_new_show_hide_pwd.isSelected)
            }
            R.id.img_password_confirm_show_hide_pwd -> {
                setShowPwd(edit_confirm_password, img_password_confirm_show_hide_pwd, !img_password_confirm_show_hide_pwd.isSelected)
            }
            // Passes the arguments in this order: username, new password, code, confirmation.
            R.id.txt_reset -> reset(edit_username.text.toString().trim(), edit_password.text.toString().trim(), edit_code.text.toString().trim(), edit_confirm_password.text.toString().trim())
        }
    }

    override fun onBackPressed() {
        // Stops the countdown before leaving, so no tick runs against a closing screen.
        getHandler()?.removeCallbacksAndMessages(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Uses the field rather than getHandler so that no handler is created just to be cleared.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_sms_forget
    }
}
