/*
 * Asks the user to type the main-account verification code into a PayPsdInputView and reports a
 * match. The expected code is read from OverLayerVerificationCode once, when the comparison is set
 * up in onCreate. A wrong entry clears the input and shows a toast. A correct entry calls the
 * optional CallbackListener, and the dialog does not dismiss itself.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.utils.OverLayerVerificationCode
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.PayPsdInputView

/***
 *  主账户验证码
 *
 */
class DialogWithMainAccountVerification(context: Context) : AutoDialog(context, R.style.dialog_custom) {
    var p_view: PayPsdInputView? = null
    /**
     * This is optional. If it is left null, a correct code produces no visible effect.
     */
    var listener: CallbackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_main_account_verification)
        // initView must come first, because initListener calls into p_view through a safe call and
        // would do nothing if p_view were still null.
        initView()
        initListener()
        var lp: WindowManager.LayoutParams = window?.attributes ?: throw NullPointerException()
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
    }


    private fun initListener() {
        // The expected code is captured here, at creation. A code that changes while the dialog is
        // open is not picked up.
        p_view?.setComparePassword(OverLayerVerificationCode.getMainAccountVerificationCode(), object : PayPsdInputView.onPasswordListener {
            override fun onDifference(oldPsd: String?, newPsd: String?) {
                // 验证码不一致
                p_view?.setText("")
                // The entry is cleared before the toast, so the user can retype at once.
                Tool_Utlis.showToast("密码错误")
            }

            override fun onEqual(psd: String?) {
                // 验证码一致
                listener?.onCallback()
            }

            // Nothing happens here; only the equal and different outcomes are acted on.
            override fun inputFinished(inputPsd: String?) {

            }
        })
    }

    private fun initView() {
        p_view = findViewById<PayPsdInputView>(R.id.p_view)
    }

    interface CallbackListener {
        fun onCallback()
    }
}
