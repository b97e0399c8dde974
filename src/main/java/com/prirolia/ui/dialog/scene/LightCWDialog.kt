/*
 * Shows a centred scene dialog for a cold/warm light, where the user picks on or off plus a
 * brightness and a colour temperature, and hands the result to OnCallBackListener. The constructor
 * stores the bean, the listener and the default values. onCreate inflates the layout and calls
 * initView, which binds the views, wires the click and slider listeners and ends with refresh to
 * load the state. Button presses and slider releases write into type and the cw_ fields, and
 * confirm passes those fields to the listener before dismissing.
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
import com.prirolia.sdk.bean.device.LightCWBean

// 冷暖黄灯泡
class LightCWDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener): AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    /**
     * save sends this value, and only selectorOp sets it, so it always matches whichever of the
     * open and close buttons is selected.
     */
    private var type = 0 // 0 开  1 关
    /**
     * When true, refresh ignores the bean's stored state and uses the defaults.
     */
    private var isNew = false
    private lateinit var baseBean: BaseBean

    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null
    private var layout_brightness: LinearLayout? = null
    private var layout_colortemp: LinearLayout? = null
    private var seek_brightness: SeekBar? = null
    private var seek_colortemp: SeekBar? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null

    /**
     * These are working copies of the two sliders; they start at 7 and 60, and refresh replaces
     * them from the bean unless the dialog is new.
     */
    private var cw_brightness = 0
    private var cw_colortemp = 0

    private lateinit var listener: OnCallBackListener

    init {
        isNew = isnew
        cw_brightness = 7
        cw_colortemp = 60
        baseBean = base
        listener = li
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_light_cw)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        // initView calls findViewById, so it has to run after setContentView or every lookup would
        // come back empty.
        initView()
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        layout_brightness = findViewById(R.id.layout_brightness)
        layout_colortemp = findViewById(R.id.layout_colortemp)
        seek_brightness = findViewById(R.id.seek_brightness)
        seek_colortemp = findViewById(R.id.seek_colortemp)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)

        seek_brightness?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The value is stored only when the user lets go of the thumb, and 7 is the fallback
            // if seekBar is null; setting progress in refresh does not reach here, which is why
            // refresh writes the fields itself.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                cw_brightness = seekBar?.progress ?: 7
            }
        })

        seek_colortemp?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                cw_colortemp = seekBar?.progress?: 60
            }
        })

        // refresh writes into the views found above, so it must run last.
        refresh()
    }

    private fun refresh() {
        txt_title?.setText(baseBean.getName())
        // base must be a LightCWBean; any other BaseBean makes this cast throw ClassCastException.
        val bean = baseBean as LightCWBean
        // For an existing scene the bean is mirrored; for example, isOn false selects close and
        // hides both slider rows, but its brightness and colortemp are still loaded.
        if (!isNew) {
            if (bean.isOn) {
                selectorOp(0)
            } else {
                selectorOp(1)
            }
            cw_brightness = bean.brightness
            cw_colortemp = bean.colortemp
        } else {
            selectorOp(0)
            cw_brightness = 7
            cw_colortemp = 60
        }

        seek_brightness?.progress = cw_brightness
        seek_colortemp?.progress = cw_colortemp
    }

    private fun save() {
        // Brightness and colour temperature are sent even when type is 1 and their rows are
        // hidden.
        listener.callBack(type, cw_brightness, cw_colortemp)
        dismiss()
    }

    /**
     * @param action 0 开  1 关
     */
    private fun selectorOp(action: Int) {
        // Values other than 0 and 1 match no branch and leave type and the views unchanged.
        when (action) {
            0 -> {
                txt_open?.isSelected = true
                txt_close?.isSelected = false
                layout_colortemp?.visibility = View.VISIBLE
                layout_brightness?.visibility = View.VISIBLE
                type = 0
            }
            1 -> {
                txt_open?.isSelected = false
                txt_close?.isSelected = true
                layout_colortemp?.visibility = View.GONE
                layout_brightness?.visibility = View.GONE
                type = 1
            }
        }
    }

    interface OnCallBackListener {
        fun callBack(type: Int, cw_brightness: Int, cw_colortemp: Int)
    }

    /**
     * Clicks from views not listed here, or from a null view, are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_open -> selectorOp(0)
            R.id.txt_close -> selectorOp(1)
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()
        }
    }

}
