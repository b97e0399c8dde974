/*
 * Builds a dialog for setting a light entry's on/off state and brightness. initView binds the
 * views, sends clicks to onClick and stores the seek bar's value in brightness when a drag ends,
 * then calls refresh to load the starting values. selectorOp switches between on and off, marks
 * the matching option and shows the brightness row only when on. Confirm reports isOn and
 * brightness to the OnCallBackListener and dismisses, and cancel only dismisses. The brightness
 * reported is the last value set, even when the light is switched off.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightCBean

class LightCDialog(context: Context, private var isNew: Boolean, private var baseBean: BaseBean, listener: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null

    private var layout_brightness: LinearLayout? = null
    private var seek: SeekBar? = null

    private var isOn = true
    /**
     * Brightness as the seek bar's progress value; a new entry starts at 7.
     */
    private var brightness = 7

    private var listener: OnCallBackListener = listener

    interface OnCallBackListener {
        fun callBack(isOn: Boolean, brightness: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_light_c)
        val window = this.window ?: throw NullPointerException()
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)

        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)

        layout_brightness = findViewById(R.id.layout_brightness)
        seek = findViewById(R.id.seek)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        seek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            // brightness changes only when a drag ends, because onProgressChanged is empty. It
            // falls back to 1 if the callback gives no SeekBar.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                brightness = seekBar?.progress ?: 1
            }

        })
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        // The cast runs before the isNew check, so baseBean must be a LightCBean for both new and
        // existing entries.
        val state = baseBean as LightCBean
        if (!isNew) {
            if (state.isON) {
                selectorOp(0)
            } else {
                selectorOp(1)
            }
            brightness = state.brightness
            isOn = state.isON
        } else {
            selectorOp(0)
            brightness = 7
            isOn = true
        }
        // brightness is already assigned above, so the bar and the field start with the same
        // value.
        seek?.progress = brightness
    }

    private fun save() {
        listener.callBack(isOn, brightness)
        dismiss()
    }

    /**
     * 0 means on and 1 means off; any other value changes nothing.
     */
    private fun selectorOp(action: Int) {
        when (action) {
            0 -> {
                txt_open?.isSelected = true
                txt_close?.isSelected = false
                layout_brightness?.visibility = View.VISIBLE
                isOn = true
            }

            1 -> {
                txt_open?.isSelected = false
                txt_close?.isSelected = true
                layout_brightness?.visibility = View.GONE
                isOn = false
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()

            R.id.txt_open -> {
                selectorOp(0)
            }
            R.id.txt_close -> {
                selectorOp(1)
            }
        }
    }
}
