/*
 * Centered dialog that reports which of two buttons was pressed as an int through
 * CallBackListener_int, then closes. The enter button sends YES_TELECONTROLLER and the cancel
 * button sends NO_TELECONTROLLER. Each button calls the listener before dismiss.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

class DialogWithHeaterSwitch(context: Context, private var listener: CallBackListener_int) : AutoDialog(context, R.style.dialog_sence) {

    private var txt_content: TextView? = null
    /**
     * Codes passed to CallBack: 0 for the enter button, 1 for cancel.
     */
    val YES_TELECONTROLLER = 0
    val NO_TELECONTROLLER = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_heater_switch)
        val window = window!!
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        txt_content = findViewById(R.id.txt_content)

        // Each button is looked up with a safe call, so a layout without that id leaves that
        // choice unbound.
        val btn_cancel = findViewById<Button>(R.id.btn_cancel)
        btn_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.CallBack(NO_TELECONTROLLER)
                dismiss()
            }

        })
        val btn_enter = findViewById<Button>(R.id.btn_enter)
        btn_enter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.CallBack(YES_TELECONTROLLER)
                dismiss()
            }

        })
    }

    interface CallBackListener_int {
        fun CallBack(type: Int)
    }
}
