/*
 * Shows a centered on/off picker for one device in a scene and reports the chosen state through
 * OnCallBackListener when the user confirms. onCreate sets the layout and calls initView, which
 * binds the text views, routes their clicks to onClick and calls refresh to seed the selection
 * from the bean, or to on for a new entry. Open and close clicks only move the selection held in
 * isOpen. Confirm passes that selection to the listener and dismisses, while cancel dismisses
 * without calling back.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean

class TimerPlugDialog(
    context: Context,
    isnew: Boolean,
    base: BaseBean,
    li: OnCallBackListener
) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    interface OnCallBackListener {
        /**
         * Receives true when the on option was selected at confirm time, false for off.
         */
        fun callBack(isOn: Boolean)
    }

    private var isOpen = false
    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var isNew = isnew
    private var baseBean = base
    private var listener = li

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_timerplug)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        initView()
    }

    fun initView() {
        txt_title = findViewById<View>(R.id.txt_title) as TextView?
        txt_open = findViewById<View>(R.id.txt_open) as TextView?
        txt_close = findViewById<View>(R.id.txt_close) as TextView?
        txt_cancel = findViewById<View>(R.id.txt_cancel) as TextView?
        txt_confirm = findViewById<View>(R.id.txt_confirm) as TextView?
        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        refresh()
    }


    private fun refresh() {
        txt_title?.text = baseBean.name
        // For an existing entry, base must be a TimerPlugOrdinaryBean or the cast throws
        // ClassCastException; a new entry ignores the bean's state and starts on.
        if (!isNew) {
            val bean = baseBean as TimerPlugOrdinaryBean
            isOpen = bean.isOn
        } else {
            isOpen = true
        }
        selectorOp(isOpen)
    }

    private fun save() {
        listener.callBack(isOpen)
        dismiss()
    }

    /**
     * Keeps the two options mutually exclusive: exactly one of txt_open and txt_close is selected,
     * and isOpen mirrors the selected one.
     */
    private fun selectorOp(iso: Boolean) {
        if (iso) {
            txt_open?.isSelected = true
            txt_close?.isSelected = false
            isOpen = true
        } else {
            txt_open?.isSelected = false
            txt_close?.isSelected = true
            isOpen = false
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txt_open -> selectorOp(true)
            R.id.txt_close -> selectorOp(false)
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()
        }
    }
}
