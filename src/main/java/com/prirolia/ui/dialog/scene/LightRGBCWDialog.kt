/*
 * Shows a scene dialog for a LightRGBCWBean that lets the user pick one of three operations (RGB,
 * CW or off), set RGB colour, mode, speed and brightness, or CW brightness and colour temperature.
 * The constructor stores the bean and callback. onCreate inflates the layout and calls initView,
 * which binds views, attaches listeners and then calls refresh to load starting values. User input
 * updates the private fields, and confirming passes every field to OnCallBackListener.callBack
 * before closing. The bean passed in must be a LightRGBCWBean, or refresh fails on its cast.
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
import com.prirolia.sdk.bean.device.LightRGBCWBean
import com.prirolia.view.ColorWheelRectangleView

/**
 * The dialog is its own click listener, so every tappable view is routed through onClick by view
 * id.
 */
class LightRGBCWDialog : AutoDialog, View.OnClickListener {
    private var txt_title: TextView? = null
    private var txt_rgb: TextView? = null
    private var txt_cw: TextView? = null
    private var txt_close: TextView? = null
    private var txt_model: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null

    private var layout_rgb: LinearLayout? = null
    private var layout_cw: LinearLayout? = null

    private var img_model_left: ImageView? = null
    private var img_model_right: ImageView? = null

    private var colorWheelRectangleView: ColorWheelRectangleView? = null

    private var seek_brightness_rgb: SeekBar? = null
    private var seek_speed_rgb: SeekBar? = null

    private var seek_brightness_cw: SeekBar? = null
    private var seek_colortemp_cw: SeekBar? = null

    /**
     * Current operation as set by selectorOp: 0 RGB, 1 CW, 2 off. It is sent as the first callback
     * argument.
     */
    private var type: Int = 0
    /**
     * When true, refresh ignores the bean's mode, speed, brightness and colour temperature and
     * uses fixed defaults instead.
     */
    private var isNew: Boolean = false
    /**
     * These initial values are overwritten by refresh before the user can change anything, so they
     * matter only before onCreate.
     */
    private var rgb_r: Int = 1
    private var rgb_g: Int = 1
    private var rgb_b: Int = 1
    private var rgb_model: Int = 0
    private var rgb_speed: Int = 0
    private var rgb_brightness: Int = 7
    private var cw_brightness: Int = 7
    private var cw_colortemp: Int = 60

    private var baseBean: BaseBean? = null
    private var listener: OnCallBackListener? = null

    /**
     * Only stores its arguments; no view exists until onCreate runs.
     */
    constructor(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener)
            : super(context, R.style.dialog_sence) {
        isNew = isnew
        baseBean = base
        listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_light_rgb_cw)
        // Throws if the dialog has no window. The attributes object is changed in place to wrap
        // content and centre the dialog.
        val window = this.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    fun initView() {
        txt_title = findViewById<TextView>(R.id.txt_title)
        txt_rgb = findViewById<TextView>(R.id.txt_rgb)
        txt_cw = findViewById<TextView>(R.id.txt_cw)
        txt_close = findViewById<TextView>(R.id.txt_close)
        txt_cancel = findViewById<TextView>(R.id.txt_cancel)
        txt_confirm = findViewById<TextView>(R.id.txt_confirm)
        layout_rgb = findViewById<LinearLayout>(R.id.layout_rgb)
        layout_cw = findViewById<LinearLayout>(R.id.layout_cw)
        colorWheelRectangleView = findViewById<ColorWheelRectangleView>(R.id.colorWheelRectangleView)
        seek_brightness_rgb = findViewById<SeekBar>(R.id.seek_brightness_rgb)
        seek_speed_rgb = findViewById<SeekBar>(R.id.seek_speed_rgb)
        txt_model = findViewById<TextView>(R.id.txt_model)
        img_model_left = findViewById<ImageView>(R.id.img_model_left)
        img_model_right = findViewById<ImageView>(R.id.img_model_right)
        seek_brightness_cw = findViewById<SeekBar>(R.id.seek_brightness_cw)
        seek_colortemp_cw = findViewById<SeekBar>(R.id.seek_colortemp_cw)
        // Every view is null-checked, so a layout that lacks one of these ids just skips that
        // listener instead of crashing.
        if (txt_cancel != null) {
            txt_cancel!!.setOnClickListener(this)
        }
        if (txt_confirm != null) {
            txt_confirm!!.setOnClickListener(this)
        }
        if (txt_rgb != null) {
            txt_rgb!!.setOnClickListener(this)
        }
        if (txt_cw != null) {
            txt_cw!!.setOnClickListener(this)
        }
        if (txt_close != null) {
            txt_close!!.setOnClickListener(this)
        }
        if (img_model_left != null) {
            img_model_left!!.setOnClickListener(this)
        }
        if (img_model_right != null) {
            img_model_right!!.setOnClickListener(this)
        }
        if (seek_brightness_rgb != null) {
            // Each slider stores its value into its field only when the user lifts the finger.
            // Programmatic setProgress calls in refresh therefore leave the fields alone. The
            // elvis value is used only if the callback receives a null SeekBar.
            seek_brightness_rgb!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    rgb_brightness = seekBar?.progress ?: 7
                }
            })
        }
        if (seek_speed_rgb != null) {
            seek_speed_rgb!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    rgb_speed = seekBar?.progress ?: 7
                }
            })
        }
        if (seek_brightness_cw != null) {
            seek_brightness_cw!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    cw_brightness = seekBar?.progress ?: 7
                }
            })
        }
        if (seek_colortemp_cw != null) {
            seek_colortemp_cw!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    cw_colortemp = seekBar?.progress ?: 60
                }
            })
        }
        if (colorWheelRectangleView != null) {
            // Unlike the sliders, the colour wheel writes r, g and b on every reported colour, so
            // the last colour touched is what gets saved.
            colorWheelRectangleView!!.setOnColorWheelListener(object : ColorWheelRectangleView.OnColorWheelListener {
                override fun onColor(r: Int, g: Int, b: Int) {
                    rgb_r = r
                    rgb_g = g
                    rgb_b = b
                }
            })
        }
        // Must run after all views are bound, because it writes into them.
        refresh()
    }

    private fun refresh() {
        if (txt_title != null) {
            txt_title!!.setText(baseBean!!.getName())
        }
        // Fails with ClassCastException for any other BaseBean subtype.
        val bean = baseBean as LightRGBCWBean
        if (!isNew) {
            // The mapping from flags to operation: RGB on and CW off gives 0, RGB off and CW on
            // gives 1. Both on or both off falls through to 2, the off operation.
            if (bean.isRGBON() && !bean.isCWON()) {
                selectorOp(0)
            } else if (!bean.isRGBON() && bean.isCWON()) {
                selectorOp(1)
            } else {
                selectorOp(2)
            }
            rgb_brightness = bean.getBrightnessRGB()
            rgb_model = bean.getMode()
            rgb_speed = bean.getFreq()
            cw_brightness = bean.getBrightnessCW()
            cw_colortemp = bean.getColortemp()
        } else {
            // A new scene starts on the RGB operation with brightness 7, mode 0, speed 0, CW
            // brightness 7 and colour temperature 60.
            selectorOp(0)
            rgb_brightness = 7
            rgb_model = 0
            rgb_speed = 0
            cw_brightness = 7
            cw_colortemp = 60
        }
        // Colour is taken from the bean in both the new and existing cases.
        rgb_r = bean.getR()
        rgb_g = bean.getG()
        rgb_b = bean.getB()
        // SeekBar clamps each progress value to its own range, so an out-of-range bean value shows
        // as the nearest end. The field keeps the unclamped value until the user moves that
        // slider.
        if (seek_brightness_rgb != null) {
            seek_brightness_rgb!!.setProgress(rgb_brightness)
        }
        if (seek_speed_rgb != null) {
            seek_speed_rgb!!.setProgress(rgb_speed)
        }
        if (txt_model != null) {
            // The mode is shown as plain decimal text; selectorModel keeps the same format.
            txt_model!!.setText("" + rgb_model)
        }
        if (seek_brightness_cw != null) {
            seek_brightness_cw!!.setProgress(cw_brightness)
        }
        if (seek_colortemp_cw != null) {
            seek_colortemp_cw!!.setProgress(cw_colortemp)
        }
    }

    private fun save() {
        // Sends every field whatever the operation, so values from the hidden panel are included
        // too. Argument order must match OnCallBackListener.callBack. The listener is always set
        // by the constructor.
        listener!!.callBack(type, rgb_r, rgb_g, rgb_b, rgb_model, rgb_speed, rgb_brightness, cw_brightness, cw_colortemp)
        dismiss()
    }

    // 0: RGB mode, 1: CW mode, 2: light off
    private fun selectorOp(action: Int) {
        // Each branch selects exactly one of the three tabs and shows at most one settings panel;
        // off hides both. Any other action value changes nothing, including type.
        when (action) {
            0 -> {
                if (txt_rgb != null) {
                    txt_rgb!!.setSelected(true)
                }
                if (txt_cw != null) {
                    txt_cw!!.setSelected(false)
                }
                if (txt_close != null) {
                    txt_close!!.setSelected(false)
                }
                if (layout_rgb != null) {
                    layout_rgb!!.setVisibility(View.VISIBLE)
                }
                if (layout_cw != null) {
                    layout_cw!!.setVisibility(View.GONE)
                }
                type = 0
            }
            1 -> {
                if (txt_rgb != null) {
                    txt_rgb!!.setSelected(false)
                }
                if (txt_cw != null) {
                    txt_cw!!.setSelected(true)
                }
                if (txt_close != null) {
                    txt_close!!.setSelected(false)
                }
                if (layout_rgb != null) {
                    layout_rgb!!.setVisibility(View.GONE)
                }
                if (layout_cw != null) {
                    layout_cw!!.setVisibility(View.VISIBLE)
                }
                type = 1
            }
            2 -> {
                if (txt_rgb != null) {
                    txt_rgb!!.setSelected(false)
                }
                if (txt_cw != null) {
                    txt_cw!!.setSelected(false)
                }
                if (txt_close != null) {
                    txt_close!!.setSelected(true)
                }
                if (layout_rgb != null) {
                    layout_rgb!!.setVisibility(View.GONE)
                }
                if (layout_cw != null) {
                    layout_cw!!.setVisibility(View.GONE)
                }
                type = 2
            }
        }
    }

    /**
     * Steps the RGB mode within 0 to 15. For example, at 15 a right tap leaves it at 15 and at 0 a
     * left tap leaves it at 0. The label is rewritten either way. A mode above 15 loaded from the
     * bean can only move down.
     */
    private fun selectorModel(isLeft: Boolean) {
        if (isLeft) {
            if (rgb_model > 0) {
                rgb_model--
            }
            if (txt_model != null) {
                txt_model!!.setText("" + rgb_model)
            }
        } else {
            if (rgb_model < 15) {
                rgb_model++
            }
            if (txt_model != null) {
                txt_model!!.setText("" + rgb_model)
            }
        }
    }

    /**
     * A null view gives a null id, so nothing happens. Cancel closes without calling the listener;
     * only confirm reports values.
     */
    override fun onClick(view: View?) {
        val id = view?.getId()
        if (id != null && id == R.id.txt_rgb) {
            selectorOp(0)
        } else if (id != null && id == R.id.txt_cw) {
            selectorOp(1)
        } else if (id != null && id == R.id.txt_close) {
            selectorOp(2)
        } else if (id != null && id == R.id.img_model_left) {
            selectorModel(true)
        } else if (id != null && id == R.id.img_model_right) {
            selectorModel(false)
        } else if (id != null && id == R.id.txt_cancel) {
            dismiss()
        } else if (id != null && id == R.id.txt_confirm) {
            save()
        }
    }

    /**
     * Receives the chosen operation first, then the RGB colour, mode, speed and brightness, then
     * CW brightness and colour temperature, all as raw ints.
     */
    interface OnCallBackListener {
        fun callBack(type: Int, rgb_r: Int, rgb_g: Int, rgb_b: Int, rgb_model: Int, rgb_speed: Int, rgb_brightness: Int, cw_brightness: Int, cw_colortemp: Int)
    }
}
