/*
 * Shows a full-screen dialog anchored to the top with cancel and confirm buttons, and forwards
 * each tap together with its view to a CallBackListener_dialog. It never dismisses itself, so the
 * listener decides whether to close it, and taps do nothing while no listener is set.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.interfaces.CallBackListener_dialog
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

class DialogWithAirCentralZHTop(context: Context) : AutoDialog(context, R.style.CustomDialog1), View.OnClickListener {

    var tv_confirm: TextView? = null
    var tv_cancel: TextView? = null

    var listener: CallBackListener_dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_aircentral_zh_layout_top)
        initView()
        initListener()
        window!!.apply {
            // The window's layout params are edited and then assigned back to attributes, and that
            // assignment is what makes the window apply the new size and gravity.
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            attributes = params
        }
    }

    private fun initListener() {
        tv_cancel?.setOnClickListener(this)
        tv_confirm?.setOnClickListener(this)
    }

    private fun initView() {
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_confirm = findViewById(R.id.tv_confirm)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> listener?.onCancel(v)
            R.id.tv_confirm -> listener?.onConfirm(v)
        }
    }
}
