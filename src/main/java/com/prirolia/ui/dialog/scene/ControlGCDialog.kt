/*
 * Edits one scene action for a device: whether it turns on or off and, when on, a delay in minutes
 * and seconds. onCreate inflates the layout and calls initView, which wires the clicks and then
 * calls refresh. refresh loads state from the bean, or uses defaults for a new action. Taps change
 * isOpen, minute, second and delayTime in place. Confirm passes isOpen and delayTime to the
 * listener and dismisses, while cancel dismisses with no callback.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.ui.dialog.DialogWithControlGCMinuteSecond

/**
 * isnew chooses between defaults and reading the existing state from base; li is called only when
 * confirm is tapped.
 */
class ControlGCDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null

    private var txt_open: TextView? = null

    private var txt_close: TextView? = null

    private var txt_cancel: TextView? = null

    private var txt_confirm: TextView? = null

    private var txt_time: TextView? = null

    private var layout_timing: LinearLayout? = null

    private var isNew = false

    private var baseBean: BaseBean = base

    private var isOpen: Boolean = false

    private var minute: Int = 0

    private var second: Int = 0

    /**
     * Delay in whole seconds; minute and second are assigned together with it everywhere it
     * changes, so the three agree.
     */
    private var delayTime: Long = 5L

    private var listener: OnCallBackListener = li

    interface OnCallBackListener {
        fun callBack(isOn: Boolean, delayTime: Long)
    }

    init {
        delayTime = 5L
        second = 5
        isNew = isnew
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_control_gc)

        window!!.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
        }
        initView()
    }

    fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_time = findViewById(R.id.txt_time)
        layout_timing = findViewById(R.id.layout_timing)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        layout_timing?.setOnClickListener(this)
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        if (!isNew) {
            // When editing an existing action, base must be a ControlGCBean or this cast throws
            // ClassCastException.
            val bean = baseBean as ControlGCBean
            isOpen = bean.isOn()
            delayTime = bean.delayTime
            // Splits the stored seconds, e.g. delayTime 125 gives minute 2 and second 5.
            minute = (delayTime / 60).toInt()
            second = (delayTime % 60).toInt()
        } else {
            // A new action starts switched on with a 5 second delay.
            isOpen = true
            delayTime = 5
            minute = 0
            second = 5
        }
        selectorOp(isOpen)
        setTime()
    }

    private fun save() {
        // delayTime is sent even when isOpen is false, carrying whatever the hidden timing row
        // last held.
        listener.callBack(isOpen, delayTime)
        dismiss()
    }

    private fun selectorOp(iso: Boolean) {
        if (iso) {
            txt_open?.isSelected = true
            txt_close?.isSelected = false
            isOpen = true
            // The timing row can only be tapped while the on option is selected, so the delay is
            // edited only for an on action.
            layout_timing?.visibility = View.VISIBLE
        } else {
            txt_open?.isSelected = false
            txt_close?.isSelected = true
            isOpen = false
            layout_timing?.visibility = View.GONE
        }
    }

    private fun setTime() {
        // Builds e.g. "2" plus the minute label plus "5" plus the second label, with the unit
        // words taken from string resources.
        txt_time?.text = "$minute" + context.resources.getString(R.string.o_minute) + "$second" + context.resources.getString(R.string.o_second)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_timing -> {
                // Hidden while the time picker is shown, shown again when it is dismissed
                hide()
                val listener = object : SimpleOnTimeListener() {
                    override fun callBack(m: Int, s: Int) {
                        // Recomputes the total from the picker, e.g. 1 minute 30 seconds gives
                        // delayTime 90.
                        delayTime = (m * 60 + s).toLong()
                        minute = m
                        second = s
                        setTime()
                    }
                }
                val dialog = DialogWithControlGCMinuteSecond(context, minute, second, listener)
                dialog.setOnDismissListener { show() }
                dialog.show()
                dialog.setCancelable(true)
            }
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
}
