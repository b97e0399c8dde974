/*
 * Shows a centered, wrap-content dialog with the text passed at construction and cancel and
 * confirm buttons. onCreate inflates the layout and sizes the window, then initView binds the
 * views. The text and click handlers exist only after the dialog is created by showing it. Confirm
 * calls the listener and then dismisses, while cancel only dismisses.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * description：弹出窗口 学习
 */
class DialogWithStudy(context: Context, c: String, li: CallBackListener) : AutoDialog(context, R.style.dialog_sence) {

    private var listener:CallBackListener = li
    private var txt_content: TextView? = null
    private var content: String = c

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_study)
        val window = window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 相对于手机窗口
        params.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        txt_content = findViewById(R.id.txt_content) as TextView?
        txt_content?.text=content
        val btn_cancel = findViewById(R.id.btn_cancel) as Button?
        btn_cancel?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val btn_config = findViewById(R.id.btn_config) as Button?
        btn_config?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                listener.CallBack()
                dismiss()
            }
        })
    }

    /**
     * Single callback with no arguments. Only the confirm button invokes it, so a cancel tap
     * dismisses without the caller hearing of it.
     */
    interface CallBackListener{
        fun CallBack()
    }


}
