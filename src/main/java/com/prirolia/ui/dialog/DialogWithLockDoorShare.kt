/*
 * Shows a centred dialog with a caller-supplied text and a share control. The text is stored at
 * construction and put into txt_content when the view is built. Tapping txt_share notifies
 * CallBackListener and then dismisses the dialog.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * The listener and the text are fixed at construction. There are no setters, so a new dialog is
 * needed for different text.
 */
class DialogWithLockDoorShare(context: Context, c: String, li: CallBackListener) : AutoDialog(context, R.style.dialog_sence) {

    private var listener: CallBackListener
    private var content: String = ""
    private var txt_content: TextView? = null


    init {
        this.listener = li
        this.content = c
    }

    /**
     * The layout is inflated before initView, which finds txt_content and txt_share in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lockdoor_share)
        var lp: WindowManager.LayoutParams = window?.attributes ?: throw NullPointerException()
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }


    private fun initView() {
        txt_content = findViewById<View>(R.id.txt_content) as TextView?
        txt_content?.setText(content)
        val txt_share = findViewById<View>(R.id.txt_share) as TextView?
        txt_share?.setOnClickListener(object : View.OnClickListener {
            // The callback runs first and the dismiss follows, so the listener sees the dialog
            // still open.
            override fun onClick(p0: View?) {
                listener.CallBack()
                dismiss()
            }
        })
    }

    interface CallBackListener {
        fun CallBack()
    }
}
