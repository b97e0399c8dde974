/*
 * Shows a centered update prompt with a title, the content text passed at construction, a close
 * icon and an update action. onCreate inflates the layout and sets the window size. initView then
 * binds the views and applies that content. Both actions notify the listener before dismissing, so
 * the caller learns which one was chosen. setTitle, setContent and setContentGravity change the
 * bound views through safe calls and do nothing before the dialog is created.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * description：弹出窗口 更新
 */
class DialogWithUpdate(context: Context, c: String, li: OnUpdatekListener) : AutoDialog(context, R.style.dialog_sence) {

    private var listener: OnUpdatekListener = li
    private var txt_content: TextView? = null
    private var txt_title: TextView? = null
    private var txt_update: TextView? = null
    private var img_close: ImageView? = null
    private var content: String = c

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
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
        txt_content = findViewById(R.id.txt_content) as TextView?
        img_close = findViewById(R.id.img_close) as ImageView?
        txt_update = findViewById(R.id.txt_update) as TextView?
        txt_content?.text = content
        img_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onClose()
                dismiss()
            }
        })
        txt_update?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onUpdate()
                dismiss()
            }
        })
    }

    fun setTitle(value:String){
        txt_title?.text=value
    }

    fun setContent(value:String){
        txt_content?.text=value
    }

    fun setContentGravity(gravity:Int){
        txt_content?.setGravity(gravity)
    }

    /**
     * Each tap fires exactly one method: onClose for the close icon, onUpdate for the update text.
     */
    interface OnUpdatekListener {
        fun onClose()
        fun onUpdate()
    }


}
