/*
 * Shows a dialog for switching a single-road device on or off and returns the choice as a boolean.
 * The open and close buttons act as a two-way switch whose state selectorOp keeps in isOpen.
 * refresh sets the starting state, and confirm passes the current value to OnCallBackListener
 * before closing.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean

class RoadSingleDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null

    private var isNew = true
    private var baseBean: BaseBean
    /**
     * The current choice, kept in step with the selected button by selectorOp.
     */
    private var isOpen = true
    private var listener: OnCallBackListener

    init {
        this.isNew = isnew
        this.baseBean = base
        this.listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_scene_road_single)
        var lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {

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

        // When editing, the first power entry gives the starting state, so the bean's power list
        // must hold at least one PowerBean; a new setting starts open.
        if (!isNew) {
            val power = baseBean.power[0] as PowerBean
            isOpen = power.isOn()
        } else {
            isOpen = true
        }

        selectorOp(isOpen)

    }

    private fun save() {
        // The listener gets a value even if no button was touched, namely the preloaded state or
        // the default of open.
        listener.callBack(isOpen)
        this.dismiss()
    }

    /**
     * After each call exactly one of the two buttons is selected, and isOpen follows it.
     */
    private fun selectorOp(iso: Boolean) {
        if (iso) {
            // 是打开
            txt_open?.isSelected = true
            txt_close?.isSelected = false
            isOpen = true
        } else {
            // 是关闭
            txt_open?.isSelected = false
            txt_close?.isSelected = true
            isOpen = false
        }
    }

    /**
     * Cancel closes without calling the listener, and confirm reports the current choice.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_open -> {
                selectorOp(true)
            }
            R.id.txt_close -> {
                selectorOp(false)
            }
            R.id.txt_cancel -> {
                this.dismiss()
            }
            R.id.txt_confirm -> {
                save()
            }
        }
    }

    /**
     * Receives true for open and false for close.
     */
    interface OnCallBackListener {
        fun callBack(isOn: Boolean)
    }
}
