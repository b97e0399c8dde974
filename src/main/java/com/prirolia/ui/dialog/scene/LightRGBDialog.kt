/*
 * Shows a centred dialog for setting an RGB light's on/off state, colour, mode, speed and
 * brightness, and reports the chosen values to a caller-supplied listener. onCreate inflates the
 * layout and calls initView, which finds the widgets, attaches listeners and then calls refresh to
 * load the starting values from baseBean. Taps, the colour wheel and the seek bars write into the
 * private rgb_* fields and type, which hold the current choice. Confirm passes those fields to
 * OnCallBackListener.callBack and closes the dialog, while cancel only closes it.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.view.ColorWheelRectangleView

/**
 * baseBean must be a LightRGBBean, because refresh casts it and throws ClassCastException
 * otherwise; isNew picks between the bean's saved state and fixed defaults.
 */
class LightRGBDialog(context: Context, private val isNew: Boolean, private val baseBean: BaseBean, private val listener: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    /**
     * 0 means on and 1 means off; only selectorOp sets it, and it is the first value passed to
     * callBack.
     */
    private var type = 0
    private var rgb_r = 1
    private var rgb_g: Int = 1
    private var rgb_b: Int = 1
    private var rgb_model: Int = 0
    private var rgb_speed: Int = 0
    /**
     * These starting values never reach the listener, because refresh replaces every one of them
     * during onCreate.
     */
    private var rgb_brightness: Int = 7

    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var colorWheelRectangleView: ColorWheelRectangleView? = null
    private var seek_brightness_rgb: SeekBar? = null
    private var seek_speed_rgb: SeekBar? = null
    private var txt_model: TextView? = null
    private var img_model_left: ImageView? = null
    private var img_model_right: ImageView? = null
    private var layout_rgb: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_light_rgb)
        // The attributes are changed in place so the dialog wraps its content and is centred.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        initView()
    }

    fun initView() {
        txt_title = findViewById<TextView>(R.id.txt_title)
        txt_open = findViewById<TextView>(R.id.txt_open)
        txt_close = findViewById<TextView>(R.id.txt_close)
        txt_cancel = findViewById<TextView>(R.id.txt_cancel)
        txt_confirm = findViewById<TextView>(R.id.txt_confirm)
        colorWheelRectangleView = findViewById<ColorWheelRectangleView>(R.id.colorWheelRectangleView)
        seek_brightness_rgb = findViewById<SeekBar>(R.id.seek_brightness_rgb)
        seek_speed_rgb = findViewById<SeekBar>(R.id.seek_speed_rgb)
        txt_model = findViewById<TextView>(R.id.txt_model)
        img_model_left = findViewById<ImageView>(R.id.img_model_left)
        img_model_right = findViewById<ImageView>(R.id.img_model_right)
        layout_rgb = findViewById<LinearLayout>(R.id.layout_rgb)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        img_model_left?.setOnClickListener(this)
        img_model_right?.setOnClickListener(this)
        seek_brightness_rgb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Brightness is stored only when the user lifts their finger, so moving the bar
                // without finishing a touch leaves the field unchanged.
                rgb_brightness = seekBar?.progress ?: 7
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

        })
        seek_speed_rgb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Speed follows the same rule as brightness and is stored only when a touch ends.
                rgb_speed = seekBar?.progress ?: 7
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

        })
        colorWheelRectangleView?.setOnColorWheelListener(object : ColorWheelRectangleView.OnColorWheelListener {
            // Each colour the wheel reports replaces all three channels at once.
            override fun onColor(r: Int, g: Int, b: Int) {
                rgb_r = r
                rgb_g = g
                rgb_b = b
            }
        })
        // refresh must run after the findViewById calls above, or its safe calls would find null
        // views and update nothing.
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        val bean = baseBean as LightRGBBean
        // For an existing scene, the on/off state, brightness, mode and speed come from the bean.
        // A new scene starts switched on with brightness 60, mode 0 and speed 0.
        if (!isNew) {
            if (bean.isOn) {
                selectorOp(0)
            } else {
                selectorOp(1)
            }
            rgb_brightness = bean.brightness
            rgb_model = bean.mode
            rgb_speed = bean.freq
        } else {
            selectorOp(0)
            rgb_brightness = 60
            rgb_model = 0
            rgb_speed = 0
        }

        // The colour always comes from the bean, for new and existing scenes alike.
        rgb_r = bean.r
        rgb_g = bean.g
        rgb_b = bean.b
        // Setting progress in code fires onProgressChanged but not onStopTrackingTouch, so the
        // fields keep the values set here.
        seek_brightness_rgb?.progress = rgb_brightness
        seek_speed_rgb?.progress = rgb_speed
        txt_model?.text = rgb_model.toString()
    }

    private fun save() {
        // Every field is sent even when type is 1 (off), so the receiver gets the last colour,
        // mode, speed and brightness as well.
        listener.callBack(type, rgb_r, rgb_g, rgb_b, rgb_model, rgb_speed, rgb_brightness)
        dismiss()
    }

    // action 0 selects "open" and shows the RGB controls, 1 selects "close" and hides them
    private fun selectorOp(action: Int) {
        when (action) {
            0 -> {
                txt_open?.setSelected(true)
                txt_close?.setSelected(false)
                layout_rgb?.visibility = View.VISIBLE
                type = 0
            }
            1 -> {
                txt_open?.setSelected(false)
                txt_close?.setSelected(true)
                layout_rgb?.visibility = View.GONE
                type = 1
            }
        }
    }

    // steps the mode within 0..15
    private fun selectorModel(isLeft: Boolean) {
        if (isLeft) {
            // The mode is clamped at both ends: pressing left at 0 keeps 0, and pressing right at
            // 15 keeps 15.
            if (rgb_model > 0) rgb_model--
            txt_model?.text = rgb_model.toString()
        } else {
            if (rgb_model < 15) rgb_model++
            txt_model?.text = rgb_model.toString()
        }

    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.txt_open -> selectorOp(0)
            R.id.txt_close -> selectorOp(1)
            R.id.img_model_left -> selectorModel(true)
            R.id.img_model_right -> selectorModel(false)
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()
        }
    }

    interface OnCallBackListener {
        /**
         * The arguments arrive in this order: type, red, green, blue, mode, speed, brightness.
         */
        fun callBack(type: Int, rgb_r: Int, rgb_g: Int, rgb_b: Int, rgb_model: Int, rgb_speed: Int, rgb_brightness: Int)
    }

}
