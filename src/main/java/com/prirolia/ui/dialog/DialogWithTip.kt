/*
 * Builds a generic centered tip dialog whose title, message and one or two action labels the
 * caller fills in. onCreate inflates the layout and caches the views. Every setter reaches those
 * views through safe calls, so setters take effect only once the dialog has been created and are
 * silently ignored before then. setTypeOne gives a single confirm action, while setTypeTwo gives
 * cancel and confirm and reports which one was tapped. Colour arguments are colour resource ids
 * resolved through ContextCompat.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * description：弹出窗口 提示
 */

class DialogWithTip(context: Context) : AutoDialog(context, R.style.dialog_sence) {
    private var txt_title: TextView? = null
    private var txt_message: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var view_line: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip)
        val window = window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 相对于手机窗口
        params.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title) as TextView?
        txt_message = findViewById(R.id.txt_message) as TextView?
        txt_cancel = findViewById(R.id.txt_cancel) as TextView?
        txt_confirm = findViewById(R.id.txt_confirm) as TextView?
        view_line = findViewById(R.id.view_line) as View?
    }

    /**
     * 设置标题和颜色
     */
    fun setTitle(title: String, titleColor: Int = R.color.text_default_1) {
        txt_title?.text = title
        txt_title?.setTextColor(ContextCompat.getColor(context, titleColor))
    }

    /**
     * 设置消息和颜色
     */
    fun setMessage(message: String = "", messageColor: Int = R.color.text_default_1) {
        // The message defaults to empty, so setMessage() with no arguments clears the text and
        // resets its colour to text_default_1.
        txt_message?.text = message
        txt_message?.setTextColor(ContextCompat.getColor(context, messageColor))
    }

    fun setMessagePadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Values are in pixels, as View.setPadding expects.
        txt_message?.setPadding(left, top, right, bottom)
    }

    fun setMessageGravity(gravity: Int) {
        txt_message?.setGravity(gravity)
    }

    fun setTypeOne(confirm: String, confirmColor: Int = R.color.blue) {
        // Passes a null listener, so a tap on confirm only dismisses the dialog.
        setTypeOne(confirm, confirmColor, null)
    }

    /**
     * 类型一 显示确定按钮
     *
     * @param confirm
     * @param listener
     */
    fun setTypeOne(confirm: String, confirmColor: Int = R.color.blue, listener: SimpleOnCallBackListener?) {
        txt_confirm?.text = confirm
        txt_confirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.callBack()
                dismiss()
            }
        })
        txt_confirm?.setTextColor(ContextCompat.getColor(context, confirmColor))
        // Confirm takes the rounded-bottom background because it becomes the only action. The
        // cancel label and the divider line are hidden just below.
        txt_confirm?.setBackgroundResource(R.drawable.selector_round_bottom_10_white_to_gray)
        txt_cancel?.visibility = View.GONE
        view_line?.visibility = View.GONE
    }

    /**
     * 类型二 显示取消和确定按钮
     *
     * @param confirm
     * @param listener
     */
    fun setTypeTwo(cancel: String, confirm: String, listener: SimpleOnCallBackListener, isAutoDismiss: Boolean = true) {
        // Uses text_default_1 for cancel and blue for confirm.
        setTypeTwo(cancel, confirm, R.color.text_default_1, R.color.blue, listener, isAutoDismiss)
    }


    fun setTypeTwo(cancel: String, confirm: String, cancelColor: Int, confirmColor: Int, listener: SimpleOnCallBackListener, isAutoDismiss: Boolean = true) {
        txt_cancel?.setTextColor(ContextCompat.getColor(context, cancelColor))
        txt_cancel?.text = cancel
        txt_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Cancel reports 0 and confirm reports 1 through the same listener.
                listener.callBack(0)
                // With isAutoDismiss false, the dialog stays open after either tap and the caller
                // must dismiss it.
                if (isAutoDismiss)
                    dismiss()
            }
        })
        txt_confirm?.setTextColor(ContextCompat.getColor(context, confirmColor))
        txt_confirm?.text = confirm
        txt_confirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener.callBack(1)
                if (isAutoDismiss)
                    dismiss()
            }
        })

    }

}
