/*
 * Runs the control screen for a smart controller device. It takes a BaseBean from the launching
 * intent, builds the screen and sends each user action to a SmartControllerModel, which is created
 * lazily. Every command carries the currently selected control (0–15) and sub-control (0–4). Cool
 * and warm levels are always sent through setDirectBrightness, which scales both channels by the
 * current brightness fraction. The screen has a CW mode and an RGB mode that share the two "place"
 * buttons, and onClick reads those buttons' label text to decide what a press means.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.light.other.BitmapTouchChecker
import com.prirolia.ui.activity.device.smartcontroller.model.SmartControllerModel
import com.prirolia.ui.activity.set.add.ScanCodeActivity
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.ui.dialog.DialogWithSmartController
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.IrregularButton
import com.prirolia.view.SwatchesImageView

/**
 * Listens for page state from the model. The busy callback does nothing here; real work happens in
 * onClick, which the base activity dispatches by view id.
 */
class SmartController2MainActivity : BaseActivity(), SmartControllerModel.OnPageStateListener {

    // Created lazily on first access
    private var model: SmartControllerModel? = null
        get() {
            // Stores a new model in the backing field the first time it is read, so every later
            // read returns that same instance. The register, command and unregister calls
            // therefore all reach one object.
            field = field ?: SmartControllerModel()
            return field
        }

    /**
     * Assigned in onCreate before initView reads its name. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseBean: BaseBean

    /**
     * Control index picked in the control-switch dialog, in the range 0..15. It is passed as the
     * first argument to every per-channel model command.
     */
    private var control: Int = 0
    /**
     * 0 means the main control is selected and 1–4 mean sub-controls 1–4. It is set in onClick
     * together with the tab highlight.
     */
    private var subControl: Int = 0
    /**
     * Mode values passed to setCurrentModeUI, where only MODE_RGB (1) selects the RGB panel and
     * any other value selects CW.
     */
    private var MODE_CW = 0
    private val MODE_RGB = 1
    /**
     * Warm and cool channel levels before brightness scaling, each from 0 to 255. The defaults
     * mean full cool and no warm.
     */
    private var warmColor = 0
    private var coolColor = 255
    /**
     * Brightness fraction from 0.25 to 1.0, matching the seek bar's 0..75 range plus an offset of
     * 25.
     */
    private var brightnessPercentage = 0.25f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller2_main)
        // The caller must put a BaseBean under the "BaseBean" key; if that extra is missing or has
        // another type, this cast fails and onCreate does not finish.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // The order matters: initView needs baseBean, and initData registers the model before any
        // listener can send it a command.
        initView()
        initData()
        initListener()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))
        // Highlights the main-control tab so that it matches the initial subControl value of 0.
        findViewById<TextView>(R.id.tv_control).isSelected = true
        findViewById<SwatchesImageView>(R.id.cpv).setRGB(true)

        // Both switch buttons get a touch checker built from this one decoded bitmap.
        val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_rgb_power_switch_open)
        findViewById<IrregularButton>(R.id.irr_switch)
                .setTouchChecker(BitmapTouchChecker(bitmap))

        findViewById<IrregularButton>(R.id.irr_switch1)
                .setTouchChecker(BitmapTouchChecker(bitmap))

        // The screen always starts in CW mode.
        setCurrentModeUI(MODE_CW)
        // Progress 0..75 maps to 25%..100% brightness in onStopTrackingTouch, so brightness can
        // never drop below 25%.
        findViewById<SeekBar>(R.id.seek_color_brightness).max = 75
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        model?.register()
        model?.setPageStateListener(baseBean, this)
    }

    /**
     * 初始化事件
     */
    private fun initListener() {
        findViewById<SeekBar>(R.id.seek_color_brightness).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Runs only when the drag ends, so each drag sends one command. Example: progress
                // 50 gives (50 + 25) / 100 = 0.75.
                brightnessPercentage = ((seekBar?.progress ?: 0) + 25).toFloat() / 100
                setDirectBrightness()
            }
        })

        findViewById<SwatchesImageView>(R.id.cpv).setOnCircleImageViewChange(object : SwatchesImageView.OnCircleImageViewChangeListener {
            override fun onTouchMove(sender: SwatchesImageView?) {
            }

            override fun onTouchDown(sender: SwatchesImageView?) {
            }

            // The colour is sent only when the finger lifts. If the sender or its rgb value is
            // null, nothing is sent; otherwise elements 0, 1 and 2 go out as red, green and blue.
            override fun onTouchUp(sender: SwatchesImageView?) {
                val rgb = sender?.rgb
                rgb?.let {
                    model?.setRGB(control, subControl, rgb[0], rgb[1], rgb[2])
                }
            }
        })

        findViewById<SwatchesImageView>(R.id.cpv1).setOnXPercentListener(object : SwatchesImageView.OnXPercentListener {
            override fun onXPercent(x: Int, y: Int, f: Float) {
                Log.e("zl", "x:$x,y:$y,f:$f")
                // Splits 255 between cool and warm by the fraction f, rounding half up. Example: f
                // = 0.3 gives cool = (76.5 + .5) = 77 and warm = (178.5 + .5) = 179. A command is
                // sent on every callback.
                coolColor = ((255f * f) + .5f).toInt()
                warmColor = ((255f * (1 - f)) + .5f).toInt()
                setDirectBrightness()
            }
        })
    }

    /**
     * Swaps the visible panel and relabels the place buttons and the open button. These label
     * texts later act as the mode state that onClick compares against.
     */
    private fun setCurrentModeUI(currentMode: Int) {
        if (currentMode == MODE_RGB) {
            findViewById<RelativeLayout>(R.id.rlt_rgb).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlt_cw).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_place_1).setImageResource(R.drawable.selector_sc_rgb_action)
            findViewById<ImageView>(R.id.iv_place_2).setImageResource(R.drawable.selector_sc_rgb_stop)
            findViewById<TextView>(R.id.tv_place_1).setText(R.string.o_smartcontroller_rgb_action)
            findViewById<TextView>(R.id.tv_place_2).setText(R.string.o_smartcontroller_rgb_stop)
            findViewById<TextView>(R.id.tv_open).setText(R.string.o_smartcontroller_switching)
            // INVISIBLE hides the brightness bar but keeps its layout space, unlike the GONE
            // panels.
            findViewById<LinearLayout>(R.id.llt_progress).visibility = View.INVISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlt_rgb).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlt_cw).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_place_1).setImageResource(R.drawable.selector_sc_brightness)
            findViewById<ImageView>(R.id.iv_place_2).setImageResource(R.drawable.selector_sc_color_temperature)
            findViewById<TextView>(R.id.tv_place_1).setText(R.string.o_brightness)
            findViewById<TextView>(R.id.tv_place_2).setText(R.string.o_colortemp)
            findViewById<TextView>(R.id.tv_open).setText(R.string.o_smartcontroller_trun_on)
            findViewById<LinearLayout>(R.id.llt_progress).visibility = View.VISIBLE

        }

    }

    private fun setDirectBrightness() {
        // Scales each channel by the brightness fraction and rounds. Example: cool 255 at 0.25
        // gives 63.75 + .5 = 64.25, which becomes 64, and warm 0 stays 0.
        val cool = (coolColor * brightnessPercentage + .5f).toInt()
        val warm = (warmColor * brightnessPercentage + .5f).toInt()
        model?.setDirectBrightness(control, subControl, cool, warm)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model is unregistered only after super.onDestroy has returned.
        model?.unregister()
    }

    override fun busy() {
    }

    override fun onSaveData(list: List<SmartControllerControlBean>?) {
        TODO("not implemented")
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.tv_control -> {
                clickControlButton(control_ = true)
                // Sub-control 0 addresses the main control itself; the branches below select
                // sub-controls 1–4.
                subControl = 0
            }
            R.id.tv_sub_control1 -> {
                clickControlButton(sun_control1_ = true)
                subControl = 1
            }
            R.id.tv_sub_control2 -> {
                clickControlButton(sun_control2_ = true)
                subControl = 2
            }
            R.id.tv_sub_control3 -> {
                clickControlButton(sun_control3_ = true)
                subControl = 3
            }
            R.id.tv_sub_control4 -> {
                clickControlButton(sun_control4_ = true)
                subControl = 4
            }


            R.id.tv_mode -> {
                // The dialog is shown first and then filled through setTitle and setView. The
                // listeners are attached to the views that setView returns.
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_smartcontroller_type_name))
                val warm = dialog.setView(getResString(R.string.o_smartcontroller_warm_white))
                val rgb = dialog.setView("RGB")
                warm?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCurrentModeUI(MODE_CW)
                        // Choosing warm white also sends openLight for the current control, while
                        // choosing RGB only switches the screen.
                        model?.openLight(control, subControl)
                        dialog.dismiss()
                    }
                })
                rgb?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCurrentModeUI(MODE_RGB)
                        dialog.dismiss()
                    }
                })
            }
            R.id.tv_control_switch -> {
                // Shows 16 labels numbered 01..16 for values 0..15, with the current control
                // preselected. The callback only stores the choice, and later commands use it.
                val dialog = DialogWithSelectNumber(this,
                        getResString(R.string.o_smartcontroller_control_switching),
                        Array(16) { i -> getResString(R.string.o_smartcontroller_control) + String.format("%02d", i + 1) },
                        0, 15, control, "", object : SimpleOnCallBackListener() {
                    override fun callBack(value: Int) {
                        control = value
                    }
                }
                )
                dialog.show()
                dialog.setCancelable(true)
                dialog.setLoop()
            }
            R.id.tv_channel -> {
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_smartcontroller_control_channel))
                val new = dialog.setView(getResString(R.string.o_smartcontroller_channel_1))
                val old = dialog.setView(getResString(R.string.o_smartcontroller_channel_2))
                // Channel commands take no control or sub-control arguments, so they do not depend
                // on the current selection.
                new?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        model?.new_channel()
                    }
                })
                old?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        model?.old_channel()
                    }
                })
            }

            R.id.tv_open -> {
                // If the label reads "switching", the screen is in RGB mode, so it returns to the
                // CW UI before turning the light on.
                if (findViewById<TextView>(R.id.tv_open).text.toString().trim() == getResString(R.string.o_smartcontroller_switching)) {
                    setCurrentModeUI(MODE_CW)
                }
                model?.openLight(control, subControl)
            }
            R.id.tv_close -> {
                model?.closeLight(control, subControl)
            }
            R.id.iv_place_1 -> {
                // The label decides the meaning of this button: the brightness text opens the
                // preset dialog, and any other text, as set in RGB mode, runs the RGB action.
                if (getResString(R.string.o_brightness) == findViewById<TextView>(R.id.tv_place_1).text.toString().trim()) {
                    val dialog = DialogWithSmartController(this)
                    dialog.show()
                    dialog.setTitle(getResString(R.string.o_brightness))
                    val view_1 = dialog.setView1("25")
                    val view_2 = dialog.setView1("50")
                    val view_3 = dialog.setView1("70")
                    val view_4 = dialog.setView1("100")
                    view_1?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            brightnessPercentage = 0.25f
                            setDirectBrightness()
                            // Each preset moves the seek bar to the preset percentage minus 25
                            // (25→0, 50→25, 70→45, 100→75), so a later drag continues from the
                            // same level.
                            findViewById<SeekBar>(R.id.seek_color_brightness).progress = 0
                        }
                    })
                    view_2?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            brightnessPercentage = 0.5f
                            setDirectBrightness()
                            findViewById<SeekBar>(R.id.seek_color_brightness).progress = 25
                        }
                    })
                    view_3?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            brightnessPercentage = 0.7f
                            setDirectBrightness()
                            findViewById<SeekBar>(R.id.seek_color_brightness).progress = 45
                        }
                    })
                    view_4?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            brightnessPercentage = 1f
                            setDirectBrightness()
                            findViewById<SeekBar>(R.id.seek_color_brightness).progress = 75
                        }
                    })
                } else {
                    //run action
                    model?.rgbAction(control, subControl)
                }
            }
            R.id.iv_place_2 -> {
                // Same label test as the first place button: the colour-temperature text opens the
                // presets, and otherwise the RGB stop command is sent.
                if (getResString(R.string.o_colortemp) == findViewById<TextView>(R.id.tv_place_2).text.toString().trim()) {
                    val dialog = DialogWithSmartController(this)
                    dialog.show()
                    dialog.setTitle(getResString(R.string.o_colortemp))
                    // A header row with no background drawable; only the rows below get click
                    // listeners.
                    dialog.setView2(getResString(R.string.o_smartcontroller_yellow_light), getResString(R.string.o_smartcontroller_white_light), 0)
                    val view_1 = dialog.setView2("100", "0", R.drawable.selector_round_100_white_line_to_gray)
                    val view_2 = dialog.setView2("75", "25", R.drawable.selector_round_100_white_line_to_gray)
                    val view_3 = dialog.setView2("50", "50", R.drawable.selector_round_100_white_line_to_gray)
                    val view_4 = dialog.setView2("25", "75", R.drawable.selector_round_100_white_line_to_gray)
                    val view_5 = dialog.setView2("0", "100", R.drawable.selector_round_100_white_line_to_gray)
                    view_1?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Rows set warm and cool levels before brightness scaling; the current
                            // brightnessPercentage is kept.
                            warmColor = 255 //100
                            coolColor = 0
                            setDirectBrightness()
                        }
                    })
                    view_2?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // toInt truncates, so this row sends 191 warm and 64 cool to
                            // setDirectBrightness.
                            warmColor = 191.75.toInt() //75
                            coolColor = 64.25.toInt()
                            setDirectBrightness()
                        }
                    })
                    view_3?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            warmColor = 128.0.toInt()//50
                            coolColor = 128.0.toInt()
                            setDirectBrightness()
                        }
                    })
                    view_4?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            warmColor = 64.25.toInt()//25
                            coolColor = 191.75.toInt()
                            setDirectBrightness()
                        }
                    })
                    view_5?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            warmColor = 0
                            coolColor = 255
                            setDirectBrightness()
                        }
                    })
                } else {
                    //stop action
                    model?.rgbStop(control, subControl)
                }
            }
            R.id.iv_scan -> {
                // Opens the scanner in smart controller mode and passes the model's base data
                // under the same "BaseBean" key that this screen reads.
                startActivity(Intent(this, ScanCodeActivity::class.java)
                        .putExtra("OPType", "SmartController")
                        .putExtra("BaseBean", model?.getBaseData()))
            }
            R.id.iv_auxiliary_light_a -> {
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light_a))
                val open = dialog.setView(getResString(R.string.o_start_open))
                val close = dialog.setView(getResString(R.string.o_shut_down))
                open?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        model?.withLightA_Open(control, subControl)
                    }
                })
                close?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        model?.withLightA_Close(control, subControl)
                    }
                })
            }
            R.id.iv_auxiliary_light_b -> {
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light_b))
                val open = dialog.setView(getResString(R.string.o_start_open))
                val close = dialog.setView(getResString(R.string.o_shut_down))

                open?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        model?.withLightB_Open(control, subControl)
                    }
                })
                close?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        model?.withLightB_Close(control, subControl)
                    }
                })
            }
            R.id.iv_match -> {
                // Pairing needs a sub-control, so with the main control selected (0) only a hint
                // is shown.
                if (subControl == 0) {
                    Tool_Utlis.showToast(getResString(R.string.o_smartcontroller_hint_3))
                } else {
                    model?.pairCode(control, subControl)
                }
            }
            R.id.iv_clear_code -> {
                model?.clearCode(control, subControl)//清除配对
            }
            // Uses the model's base data if it has any, and otherwise falls back to the bean this
            // screen was started with.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java)
                    .putExtra("BaseBean", model?.getBaseData() ?: baseBean))
            R.id.iv_timer -> startActivity(Intent(this, TimerActivity::class.java)
                    .putExtra("BaseBean", model?.getBaseData() ?: baseBean))
        }
    }

    /**
     * Sets every tab's selected state from its flag, and all flags default to false. Each call in
     * onClick passes one true flag, so exactly one tab stays highlighted.
     */
    private fun clickControlButton(control_: Boolean = false,
                                   sun_control1_: Boolean = false,
                                   sun_control2_: Boolean = false,
                                   sun_control3_: Boolean = false,
                                   sun_control4_: Boolean = false) {
        findViewById<TextView>(R.id.tv_control).isSelected = control_
        findViewById<TextView>(R.id.tv_sub_control1).isSelected = sun_control1_
        findViewById<TextView>(R.id.tv_sub_control2).isSelected = sun_control2_
        findViewById<TextView>(R.id.tv_sub_control3).isSelected = sun_control3_
        findViewById<TextView>(R.id.tv_sub_control4).isSelected = sun_control4_
    }
}
