/*
 * Shows a centred scene dialog for an RGB plus C light and returns the user's choices through
 * OnCallBackListener. The user picks one of three states (RGB on, C on or off), a colour on a
 * colour wheel, an RGB brightness, a speed, a mode number and a C brightness. onCreate inflates
 * the layout and calls initView, which binds the views, wires the click, slider and colour wheel
 * listeners and finishes with refresh to load the bean or the defaults. User input only updates
 * type and the rgb_ and c_ fields; confirm passes all of them to the listener and dismisses, while
 * cancel just dismisses.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightRGBCBean
import com.prirolia.view.ColorWheelRectangleView

// RGBC灯泡
class LightRGBCDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener):
    AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    /**
     * save sends this value, and only selectorOp sets it, to 0, 1 or 2 to match the selected
     * button.
     */
    private var type = 0 // 0 开 1 开C 2 关
    private var isNew = false
    private lateinit var baseBean: BaseBean

    private var txt_title: TextView? = null
    private var txt_rgb: TextView? = null
    private var txt_c: TextView? = null
    private var txt_close: TextView? = null
    private var layout_rgb: LinearLayout? = null
    private var layout_c: LinearLayout? = null
    private var colorWheelRectangleView: ColorWheelRectangleView? = null
    private var seek_brightness_rgb: SeekBar? = null
    private var seek_speed_rgb: SeekBar? = null
    private var txt_model: TextView? = null
    private var img_model_left: ImageView? = null
    private var img_model_right: ImageView? = null
    private var seek_brightness_c: SeekBar? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null

    /**
     * r, g and b start at 1, but refresh always replaces them with the bean's r, g and b, even for
     * a new scene.
     */
    private var rgb_r = 0
    private var rgb_g = 0
    private var rgb_b = 0
    /**
     * selectorModel keeps rgb_model within 0..15, and txt_model shows it as plain text.
     */
    private var rgb_model = 0
    private var rgb_speed = 0
    private var rgb_brightness = 0
    private var c_brightness = 0

    private lateinit var listener: OnCallBackListener

    init {
        isNew = isnew
        rgb_r = 1
        rgb_g = 1
        rgb_b = 1
        rgb_brightness = 7
        c_brightness = 7
        baseBean = base
        listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_light_rgb_c)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        initView()
    }

    fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_rgb = findViewById(R.id.txt_rgb)
        txt_c = findViewById(R.id.txt_c)
        txt_close = findViewById(R.id.txt_close)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        layout_rgb = findViewById(R.id.layout_rgb)
        layout_c = findViewById(R.id.layout_c)
        colorWheelRectangleView = findViewById(R.id.colorWheelRectangleView)
        seek_brightness_rgb = findViewById(R.id.seek_brightness_rgb)
        seek_speed_rgb = findViewById(R.id.seek_speed_rgb)
        txt_model = findViewById(R.id.txt_model)
        img_model_left = findViewById(R.id.img_model_left)
        img_model_right = findViewById(R.id.img_model_right)
        seek_brightness_c = findViewById(R.id.seek_brightness_c)

        // All seven clickable views share this dialog's onClick, which dispatches by view id.
        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_rgb?.setOnClickListener(this)
        txt_c?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        img_model_left?.setOnClickListener(this)
        img_model_right?.setOnClickListener(this)

        seek_brightness_rgb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Each slider copies its value only on release, with 7 used if seekBar is null;
            // setting progress in refresh does not fire this, so refresh sets the fields directly.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                rgb_brightness = seekBar?.progress ?: 7
            }
        })

        seek_speed_rgb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The speed fallback is also 7, the same as the new-scene default in refresh.
                rgb_speed = seekBar?.progress ?: 7
            }
        })


        seek_brightness_c?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                c_brightness = seekBar?.progress ?: 7
            }
        })

        // Every colour the wheel reports overwrites rgb_r, rgb_g and rgb_b, replacing the values
        // refresh took from the bean.
        colorWheelRectangleView?.setOnColorWheelListener(object : ColorWheelRectangleView.OnColorWheelListener{
            override fun onColor(r: Int, g: Int, b: Int) {
                rgb_r = r
                rgb_g = g
                rgb_b = b
            }
        })

        // refresh needs the views found above, so it runs last.
        refresh()
    }

    private fun refresh() {
        txt_title?.setText(baseBean.getName())
        // base must be a LightRGBCBean; any other BaseBean makes this cast throw
        // ClassCastException.
        val bean = baseBean as LightRGBCBean
        if (!isNew) {
            // RGB on with C off gives 0 and RGB off with C on gives 1; both remaining cases, both
            // on or both off, give 2, so isRGBON true with isCON true selects close.
            if (bean.isRGBON && !bean.isCON) {
                selectorOp(0)
            } else if (!bean.isRGBON && bean.isCON) {
                selectorOp(1)
            } else {
                selectorOp(2)
            }
            rgb_brightness = bean.brightnessRGB
            rgb_model = bean.mode
            rgb_speed = bean.freq
            c_brightness = bean.brightnessC
        } else {
            // A new scene opens in the RGB state with brightness 7, mode 0, speed 7 and C
            // brightness 7.
            selectorOp(0)
            rgb_brightness = 7
            rgb_model = 0
            rgb_speed = 7
            c_brightness = 7
        }
        // The colour comes from the bean in both branches, whether or not the scene is new.
        rgb_r = bean.r
        rgb_g = bean.g
        rgb_b = bean.b
        seek_brightness_rgb?.progress = rgb_brightness
        seek_speed_rgb?.progress = rgb_speed
        txt_model?.setText(rgb_model.toString())
        seek_brightness_c?.progress = c_brightness
    }

    private fun save() {
        // Every field is sent whatever the type; for example, with type 2 the colour, mode, speed
        // and both brightness values still go to the listener.
        listener.callBack(type, rgb_r, rgb_g, rgb_b, rgb_model, rgb_speed, rgb_brightness, c_brightness)
        dismiss()
    }

    /**
     * @param action 0 开  1 开C  2 关
     */
    private fun selectorOp(action: Int) {
        // 0 shows only the RGB row, 1 only the C row and 2 hides both; any other value changes
        // nothing.
        when (action) {
            0 -> {
                txt_rgb?.isSelected = true
                txt_c?.isSelected = false
                txt_close?.isSelected = false
                layout_rgb?.visibility = View.VISIBLE
                layout_c?.visibility = View.GONE
                type = 0
            }
            2 -> {
                txt_rgb?.isSelected = false
                txt_c?.isSelected = false
                txt_close?.isSelected = true
                layout_rgb?.visibility = View.GONE
                layout_c?.visibility = View.GONE
                type = 2
            }
            1 -> {
                txt_rgb?.isSelected = false
                txt_c?.isSelected = true
                txt_close?.isSelected = false
                layout_rgb?.visibility = View.GONE
                layout_c?.visibility = View.VISIBLE
                type = 1
            }
        }
    }

    /**
     * isLeft true 模式减一  false 模式加一 (0..15)
     */
    private fun selectorModel(isLeft: Boolean) {
        // The value is clamped at both ends: pressing left at 0 or right at 15 leaves it
        // unchanged, though the text is still rewritten.
        if (isLeft) {
            if (rgb_model > 0) rgb_model--
            txt_model?.setText(rgb_model.toString())
        } else {
            if (rgb_model < 15) rgb_model++
            txt_model?.setText(rgb_model.toString())
        }

    }

    interface OnCallBackListener {
        fun callBack(type: Int, rgb_r: Int, rgb_g: Int, rgb_b: Int, rgb_model: Int, rgb_speed: Int, rgb_brightness: Int, c_brightness: Int)
    }

    override fun onClick(v: View?) {
        // Unknown ids or a null view fall through and do nothing.
        when(v?.id) {
            R.id.txt_rgb -> selectorOp(0)
            R.id.txt_c -> selectorOp(1)
            R.id.txt_close -> selectorOp(2)
            R.id.img_model_left -> selectorModel(true)
            R.id.img_model_right -> selectorModel(false)
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()
        }
    }
}
