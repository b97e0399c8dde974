/*
 * Registration screen that hands the ConfigPlatfrom host, port and suffix to its base class and
 * sends clicks to the base's getCode, register and setShowPwd. When onCodeResult runs, it starts a
 * countdown on the get-code button. The countdown uses a lazily created main-thread Handler and
 * the shared time field. Both onBackPressed and onDestroy clear pending callbacks, so the
 * countdown ends when the screen is left.
 */
package com.prirolia.activities.login

import android.os.Handler
import android.os.Looper

import com.lyzn.smart.R
import com.prirolia.ConfigPlatfrom
import com.prirolia.ui.activity.login.BaseRegisterSMSActivity
import kotlinx.android.synthetic.main.activity_sms_register.*

class RegisterSMSActivity : BaseRegisterSMSActivity() {

    private var handler: Handler? = null
    // Seconds left in the countdown. It returns to 60 once the countdown completes.
    private var time = 60

    // Creates the handler on first use. Binding it to the main looper keeps the view updates on
    // the UI thread.
    private fun getHandler(): Handler? {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        return handler
    }

    override fun onBarState() {

    }

    override val suffix: String get() {
        return ConfigPlatfrom.suffix
    }

    override val host: String get() {
        return ConfigPlatfrom.host
    }

    override val port: Int get() {
        return ConfigPlatfrom.port
    }

    override fun onCodeResult() {
        // Blocks a second code request while the countdown runs.
        txt_get_code.isClickable = false
        // Ticks once a second, showing time and then decrementing it. From 60, the button shows
        // 60s after one second and 1s after sixty seconds. The sixty-first tick sees 0, re-enables
        // the button and restores its label.
        getHandler()?.postDelayed(object : Runnable {
            override fun run() {
                if (time == 0) {
                    txt_get_code.isClickable = true
                    txt_get_code.text = getResString(R.string.o_get_verification_code)
                    time = 60
                    // Drops anything still queued on this handler, so the countdown stops here.
                    getHandler()?.removeCallbacksAndMessages(null)
                } else {
                    txt_get_code.text = "${time}s"
                    time--
                    getHandler()?.postDelayed(this, 1000)
                }
            }
        }, 1000)

    }

    override fun onRegisterSuccess() {
        // Leaves through onBackPressed, so the countdown is cleared as well.
        onBackPressed()
    }

    override fun onClick(i: Int) {
        when (i) {
            R.id.img_return -> {
                onBackPressed()
            }
            R.id.txt_get_code -> getCode(edit_username.text.toString().trim())
            R.id.img_password_new_show_hide_pwd -> {
                setShowPwd(edit_password, img_password_new_show_hide_pwd, !img_password_new_show_hide_pwd.isSelected)
            }
            R.id.img_password_confirm_show_hide_pwd -> {
                setShowPwd(edit_confirm_password, img_password_confirm_show_hide_pwd, !img_password_confirm_show_hide_pwd.isSelected)
            }
            // Passes the arguments in this order: username, password, code, confirmation.
            R.id.txt_register -> register(edit_username.text.toString().trim(), edit_password.text.toString().trim(), edit_code.text.toString().trim(), edit_confirm_password.text.toString().trim())
        }
    }

    override fun onBackPressed() {
        // Here the base back handling runs first, and pending ticks are removed afterwards.
        super.onBackPressed()
        getHandler()?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Uses the field directly so that a handler is never created only to be emptied.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override val layoutID: Int get() {
        return R.layout.activity_sms_register
    }
}
