/*
 * Builds a dialog for choosing whether a water heater entry is on or off. initView binds the
 * views, sends their clicks to onClick and calls refresh, which loads the starting state from
 * baseBean and selects the matching option. Clicking on or off goes through selectorOp, which
 * keeps isOpen and the selected flags of the two views together. Confirm passes isOpen to the
 * OnCallBackListener and dismisses, and cancel only dismisses.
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
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean

class HeaterDialog(context: Context, private var isNew: Boolean, private var baseBean: BaseBean, listener: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null

    /**
     * Starts true, so an existing entry whose bean matches neither heater type starts as on.
     */
    private var isOpen = true

    private var listener: OnCallBackListener = listener

    interface OnCallBackListener {
        fun callBack(isOn: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_heater)
        val window = this.window ?: throw NullPointerException()
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    fun initView() {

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
            // Both WaterHeaterOrdinaryBean and WaterHeaterEnhanceBean supply isOnState. The type
            // check keeps either cast from failing, and any other bean type falls through with
            // isOpen unchanged.
            when (baseBean) {
                is WaterHeaterOrdinaryBean -> isOpen = (baseBean as WaterHeaterOrdinaryBean).isOnState
                is WaterHeaterEnhanceBean -> isOpen = (baseBean as WaterHeaterEnhanceBean).isOnState
            }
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
     * After each call exactly one option is selected, and isOpen matches txt_open's selected
     * state.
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

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()

            R.id.txt_open -> selectorOp(true)
            R.id.txt_close -> selectorOp(false)
        }
    }
}
