/*
 * Lets the user pick on or off for a curtain in a scene and reports the choice. onCreate inflates
 * a wrap-content layout and calls initView, which wires the four buttons and calls refresh to load
 * the title and initial state. The open and close buttons flip isOpen through selectorOp. Confirm
 * passes isOpen to the listener and dismisses, while cancel dismisses with no callback.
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

class CurtainDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null

    private var txt_open: TextView? = null

    private var txt_close: TextView? = null

    private var txt_cancel: TextView? = null

    private var txt_confirm: TextView? = null

    private var isNew = false

    private var isOpen: Boolean = false

    private var listener: OnCallBackListener = li

    private var baseBean: BaseBean = base

    init {
        isNew = isnew
        // Default for a new action; refresh sets it again once the views exist.
        isOpen = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_curtain)

        window!!.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
        }
        initView()
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        if (!isNew) {
            // Editing an existing action reads only the first power entry, so getPower() must hold
            // at least one entry or this indexing throws.
            val b = baseBean.getPower()
            val bean = b[0]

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
     * Keeps the two buttons' selected states opposite and isOpen in step with them, so save
     * reports what is shown.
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
            R.id.txt_open -> {
                selectorOp(true)
            }
            R.id.txt_close -> {
                selectorOp(false)
            }
            R.id.txt_cancel -> {
                dismiss()
            }
            R.id.txt_confirm -> {
                save()
            }
        }
    }

    /**
     * Receives the final on/off state, and only when confirm is tapped.
     */
    interface OnCallBackListener {
        fun callBack(isOn: Boolean)
    }

}
