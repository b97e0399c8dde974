/*
 * Lets the user edit a name in a centered, wrap-content dialog and passes the trimmed result to a
 * listener. When onCreate calls initView, the name passed in fills the edit field. The cursor is
 * placed after the last character, so typing appends to the name. Confirm reports the text and
 * then dismisses, while cancel dismisses without calling the listener.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * description：对话框 编辑自定义学习名称
 */
class DialogWithStudyCustom ( context: Context, n: String, li: CallBackListener) : AutoDialog(context, R.style.dialog_sence) {

    private var listener:CallBackListener = li
    private var edit_name: EditText? = null
    private var name: String = n

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_study_custom)
        val window = window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 相对于手机窗口
        params.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        edit_name = findViewById(R.id.edit_name) as EditText?
        edit_name?.setText(name)
        edit_name?.setText(name)
        val text = edit_name?.text
        // 光标移到末尾
        Selection.setSelection(text as Spannable?, text?.length?:0)
        val btn_cancel = findViewById(R.id.btn_cancel) as Button?
        btn_cancel?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val btn_config = findViewById(R.id.btn_config) as Button?
        btn_config?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Leading and trailing spaces are stripped, so "  Lab  " reaches the listener as
                // "Lab", and an all-space entry arrives as an empty string.
                listener.CallBack((edit_name?.text?:null).toString().trim())
                dismiss()
            }
        })
    }

    interface CallBackListener{
        fun CallBack(name:String)
    }


}
