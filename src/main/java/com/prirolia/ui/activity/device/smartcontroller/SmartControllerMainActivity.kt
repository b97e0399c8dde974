/*
 * Runs the control screen for a smart controller device, where the user picks one of 16 controls
 * and a sub-control, then sends light commands for that pair through SmartControllerModel. The
 * fields control, subControl, brightnessPercentage, warmColor and coolColor are shared state that
 * almost every button reads before calling the model, and setDirectBrightness combines the last
 * three into the cold and warm values it sends. On startup onCreate reads the BaseBean extra, then
 * builds the view, registers the model and sets this activity as its listener. onStart asks the
 * model to read saved data, which comes back through onSaveData to fill control names, and
 * onDestroy unregisters. The current mode is not stored in a field; onClick infers it by comparing
 * on-screen label text with resource strings.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.google.gson.Gson
import com.prirolia.BaseActivity
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.bean.SmartControllerSubControlBean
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
 * Implements OnPageStateListener so the model can push saved control and sub-control names back
 * through onSaveData.
 */
class SmartControllerMainActivity : BaseActivity(), SmartControllerModel.OnPageStateListener {

    private var model: SmartControllerModel? = null
    /**
     * Creates the model on first use and returns the same instance afterwards, so register, the
     * listener and every command share one model.
     */
    private fun getModel(): SmartControllerModel? {
        if (model == null) model = SmartControllerModel()
        return model
    }

    /**
     * Last list delivered by onSaveData, null until then; the code treats it as usable only when
     * it holds exactly 16 controls.
     */
    private var list: List<SmartControllerControlBean>? = null
    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller_main)
        // The extra is cast without a null check, so a missing or differently typed BaseBean extra
        // throws here, before any view is set up.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Order matters: initView uses baseBean for the title, and initData hands baseBean to the
        // model.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))
        // Starts with the whole-control row highlighted, which matches subControl 0 set just
        // below.
        openControl(control = true)
        control = 0
        subControl = 0


        findViewById<SwatchesImageView>(R.id.cpv).setRGB(true)
        // One decoded bitmap is shared by the touch checkers of both irregular switch buttons.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_rgb_power_switch_open)
        findViewById<IrregularButton>(R.id.irr_switch).setTouchChecker(BitmapTouchChecker(bitmap))
        findViewById<IrregularButton>(R.id.irr_switch1).setTouchChecker(BitmapTouchChecker(bitmap))

        // The default argument is MODE_CW, so the screen always opens in the color-temperature
        // layout.
        setCurrentModeUI()
    }

    private fun initData() {
        // The model is registered before the listener is attached; onDestroy undoes the
        // registration.
        getModel()?.register()
        getModel()?.setPageStateListener(baseBean, this)
    }

    private fun initListener() {
        findViewById<SeekBar>(R.id.seek_color_brightness).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress 0..75 maps to 25%..100% brightness
                var seekBarIndex: Int = (seekBar?.progress ?: 0) + 25
                Log.e("zl", seekBarIndex.toString())
                // Brightness is only sent when the user lets go of the bar, not while dragging;
                // for example, progress 50 becomes 75 and sets brightnessPercentage to 0.75.
                brightnessPercentage = seekBarIndex / 100f
                setDirectBrightness()
            }

        })

        findViewById<SwatchesImageView>(R.id.cpv).setOnCircleImageViewChange(object : SwatchesImageView.OnCircleImageViewChangeListener {
            override fun onTouchUp(sender: SwatchesImageView?) {
                // The chosen color is sent only on touch up, using the control and sub-control
                // selected at that moment; the first three RGB entries from the view are passed in
                // order.
                run {
                    val RGB = sender?.RGB
                    if (RGB != null)
                        getModel()?.setRGB(control, subControl, RGB[0], RGB[1], RGB[2])
                }
            }

            override fun onTouchDown(sender: SwatchesImageView?) {
            }

            override fun onTouchMove(sender: SwatchesImageView?) {
            }
        })

        findViewById<SwatchesImageView>(R.id.cpv1).setOnXPercentListener(object : SwatchesImageView.OnXPercentListener {
            override fun onXPercent(index: Int, length: Int, xPercent: Float) {
                // Splits 255 between cool and warm with rounding; for xPercent 0.3, cool is (76.5
                // + 0.5) = 77 and warm is (178.5 + 0.5) = 179. setDirectBrightness then scales
                // both by the current brightness.
                coolColor = (255f * xPercent + 0.5f).toInt()
                warmColor = (255f * (1.0f - xPercent) + 0.5f).toInt()
                setDirectBrightness()
            }

        })
    }

    /**
     * Swaps the RGB and color-temperature panels and relabels the two shared buttons and the open
     * button. onClick later compares these labels with resource strings to choose its branch, so
     * the label texts double as mode state.
     */
    private fun setCurrentModeUI(currentMode: Int = MODE_CW) {
        when (currentMode) {
            MODE_RGB -> {
                findViewById<RelativeLayout>(R.id.rlt_rgb).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlt_cw).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_place_1).setImageResource(R.drawable.selector_sc_rgb_action)
                findViewById<ImageView>(R.id.iv_place_2).setImageResource(R.drawable.selector_sc_rgb_stop)
                findViewById<TextView>(R.id.tv_place_1).setText(R.string.o_smartcontroller_rgb_action)
                findViewById<TextView>(R.id.tv_place_2).setText(R.string.o_smartcontroller_rgb_stop)
                findViewById<TextView>(R.id.tv_open).setText(R.string.o_smartcontroller_switching)
                // INVISIBLE rather than GONE keeps the progress row's space in the layout while in
                // RGB mode.
                findViewById<LinearLayout>(R.id.llt_progress).visibility = View.INVISIBLE
            }
            else -> {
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
    }
    private val MODE_CW = 0
    private val MODE_RGB = 1
    /**
     * Warm and cool channel levels range from 0 to 255. The defaults are full cool at 25%
     * brightness, which matches seek bar progress 0.
     */
    private var warmColor: Int = 0
    private var coolColor: Int = 255
    private var brightnessPercentage: Float = 0.25f

    private fun setDirectBrightness() {
        // Rounds each scaled channel to the nearest integer; with brightness 0.5, cool 255 and
        // warm 0 the model gets cold 128 (127.5 + 0.5) and warm 0.
        var cold = brightnessPercentage * coolColor + 0.5f
        var warm = brightnessPercentage * warmColor + 0.5f
        getModel()?.setDirectBrightness(control, subControl, cold.toInt(), warm.toInt())
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, so names edited on the control list screen are
        // reloaded and shown.
        getModel()?.readSaveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        getModel()?.unregister()
    }


    /**
     * control indexes the 16 controls (0 to 15). subControl is 0 for the control as a whole, or 1
     * to 4 for a sub-control row.
     */
    private var control: Int = 0
    private var subControl: Int = 0

    /**
     * Display names for the control picker, always 16 entries once onSaveData has run.
     */
    private var controlList: Array<String>? = null

    /**
     * Builds picker names only when exactly 16 beans arrive, otherwise falls back to default
     * names. An empty name becomes the control string plus a two-digit number from the list
     * position, so position 2 yields the suffix "03".
     */
    override fun onSaveData(list: List<SmartControllerControlBean>?) {
        this.list = list
        if (list != null && list.size == 16) {
            val strList = ArrayList<String>()
            for ((count, bean) in list.withIndex()) {
                var controlName = bean.control_name
                if (!TextUtils.isEmpty(controlName)) {
                    strList.add(controlName)
                } else {
                    val builder = StringBuilder()
                    controlName = builder.append(getResString(R.string.o_smartcontroller_control))
                            .append(String.format("%02d", count + 1)).toString()
                    strList.add(controlName)
                }
            }
            controlList = strList.toTypedArray()
        } else {
            controlList = defalutControlData()
        }
        // Must come after controlList is filled, because the fallback branch of setControlName
        // reads it.
        setControlName(list)
    }

    /**
     * Shows the name of the current control and labels its sub-control rows; an unnamed control is
     * numbered from bean.index + 1 here, not from its list position.
     */
    private fun setControlName(list: List<SmartControllerControlBean>?) {
        if (list != null && list.size == 16) {
            val bean = list[control]
            var controlName = bean.control_name
            if (!TextUtils.isEmpty(controlName)) {
                findViewById<TextView>(R.id.tv_control).text = controlName
            } else {
                val builder = StringBuilder()
                controlName = builder.append(getResString(R.string.o_smartcontroller_control))
                        .append(String.format("%02d", bean.index + 1)).toString()
                findViewById<TextView>(R.id.tv_control).text = controlName
            }
            // Only subs with index 1 to 4 update a label. A row with no matching sub bean keeps
            // whatever text it already had.
            for (subBean in bean.subs) {
                var subControlName = subBean.sub_control_name
                if (!TextUtils.isEmpty(subControlName)) {
                    when (subBean.index) {
                        1 -> findViewById<TextView>(R.id.tv_sub_control1).text = subControlName
                        2 -> findViewById<TextView>(R.id.tv_sub_control2).text = subControlName
                        3 -> findViewById<TextView>(R.id.tv_sub_control3).text = subControlName
                        4 -> findViewById<TextView>(R.id.tv_sub_control4).text = subControlName
                    }
                } else {
                    when (subBean.index) {
                        1 -> findViewById<TextView>(R.id.tv_sub_control1).text = getResString(R.string.o_smartcontroller_sub_control1)
                        2 -> findViewById<TextView>(R.id.tv_sub_control2).text = getResString(R.string.o_smartcontroller_sub_control2)
                        3 -> findViewById<TextView>(R.id.tv_sub_control3).text = getResString(R.string.o_smartcontroller_sub_control3)
                        4 -> findViewById<TextView>(R.id.tv_sub_control4).text = getResString(R.string.o_smartcontroller_sub_control4)
                    }
                }
            }
        } else {
            // Without a valid 16-entry list the name comes from controlList; if that is still null
            // the label receives null text.
            findViewById<TextView>(R.id.tv_control).text = controlList?.get(control)
        }
    }

    /**
     * Dispatches every clickable view by id. Each command branch passes the current control and
     * subControl to the model.
     */
    override fun onClick(view: View, id: Int) {
        if (id == R.id.rlt_sub_control) {
            // Each row choice highlights only that row and changes subControl; the selected
            // control stays the same.
            openControl(control = true)
            subControl = 0

        } else if (id == R.id.rlt_sub_control1) {
            openControl(sun_control1 = true)
            subControl = 1

        } else if (id == R.id.rlt_sub_control2) {
            openControl(sun_control2 = true)
            subControl = 2

        } else if (id == R.id.rlt_sub_control3) {
            openControl(sun_control3 = true)
            subControl = 3

        } else if (id == R.id.rlt_sub_control4) {
            openControl(sun_control4 = true)
            subControl = 4

        } else if (id == R.id.tv_mode) {
            // Mode picker: choosing warm white also turns the light on through openLight, while
            // choosing RGB only switches the UI. Both choices close the dialog.
            val dialog = DialogWithSmartController(this)
            dialog.show()
            dialog.setTitle(getResString(R.string.o_smartcontroller_type_name))
            val view_color_temperature = dialog.setView(getResString(R.string.o_smartcontroller_warm_white))
            val view_rgb = dialog.setView("RGB")
            view_color_temperature?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    setCurrentModeUI(MODE_CW)
                    getModel()?.openLight(control, subControl)
                    dialog.dismiss()
                }

            })

            view_rgb?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    setCurrentModeUI(MODE_RGB)
                    dialog.dismiss()
                }

            })

        } else if (id == R.id.llt_control) {
            val strings: Array<String> = controlList ?: defalutControlData()
            // The picker covers positions 0 to 15 and starts at the current control. Picking one
            // changes control and refreshes the labels but keeps subControl.
            val dialogWithSelectNumber = DialogWithSelectNumber(this, getResString(R.string.o_smartcontroller_control_switching), strings, 0, 15, control, "", object : SimpleOnCallBackListener() {
                override fun callBack(position: Int) {
                    control = position
                    setControlName(list)
                }
            })
            dialogWithSelectNumber.show()
            dialogWithSelectNumber.setCancelable(true)
            dialogWithSelectNumber.setLoop()

        } else if (id == R.id.tv_channel) {
            // Channel picker; neither choice closes the dialog, and neither command takes the
            // current control or sub-control.
            val dialog = DialogWithSmartController(this)
            dialog.show()
            dialog.setTitle(getResString(R.string.o_smartcontroller_control_channel))
            val view_channel_1 = dialog.setView(getResString(R.string.o_smartcontroller_channel_1))
            val view_channel_2 = dialog.setView(getResString(R.string.o_smartcontroller_channel_2))

            view_channel_1?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getModel()?.new_channel()

                }

            })

            view_channel_2?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getModel()?.old_channel()
                }

            })

        } else if (id == R.id.tv_open) {
            val text: String = findViewById<TextView>(R.id.tv_open).text.toString()
            // In RGB mode this button reads as the switching label, so a press first returns the
            // UI to color-temperature mode. openLight is sent in either mode.
            if (getResString(R.string.o_smartcontroller_switching) == text.trim()) setCurrentModeUI(MODE_CW)
            getModel()?.openLight(control, subControl)

        } else if (id == R.id.tv_close) {
            getModel()?.closeLight(control, subControl)

        } else if (id == R.id.iv_place_1) {
            val place_1 = findViewById<TextView>(R.id.tv_place_1).text.toString()
            // The same button serves both modes: its label text tells whether to open brightness
            // presets (color-temperature mode) or send rgbAction (RGB mode).
            if (getResString(R.string.o_brightness) == place_1.trim()) {
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_brightness))
                val view_25 = dialog.setView1("25")
                val view_50 = dialog.setView1("50")
                val view_75 = dialog.setView1("75")
                val view_100 = dialog.setView1("100")
                view_25?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Each preset also moves the seek bar to preset minus 25, keeping it in
                        // line with the bar's mapping. Setting progress from code does not call
                        // onStopTrackingTouch, so the command is not sent twice.
                        brightnessPercentage = 0.25f
                        setDirectBrightness()
                        findViewById<SeekBar>(R.id.seek_color_brightness).progress = 0
                    }
                })
                view_50?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        brightnessPercentage = 0.50f
                        setDirectBrightness()
                        findViewById<SeekBar>(R.id.seek_color_brightness).progress = 25
                    }
                })
                view_75?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        brightnessPercentage = 0.75f
                        setDirectBrightness()
                        findViewById<SeekBar>(R.id.seek_color_brightness).progress = 50
                    }
                })
                view_100?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        brightnessPercentage = 1.0f
                        setDirectBrightness()
                        findViewById<SeekBar>(R.id.seek_color_brightness).progress = 75
                    }

                })

            } else {
                getModel()?.rgbAction(control, subControl)
            }

        } else if (id == R.id.iv_place_2) {
            val place_2 = findViewById<TextView>(R.id.tv_place_2).text.toString()
            // Color-temperature presets follow the same label check. The first row of the dialog
            // is a header, and each preset shows the warm percentage, then the cool percentage.
            if (getResString(R.string.o_colortemp) == place_2.trim()) {

                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_colortemp))
                dialog.setView2(getResString(R.string.o_smartcontroller_yellow_light), getResString(R.string.o_smartcontroller_white_light), 0)
                val view_0 = dialog.setView2("100", "0", R.drawable.selector_round_100_white_line_to_gray)
                val view_25 = dialog.setView2("75", "25", R.drawable.selector_round_100_white_line_to_gray)
                val view_50 = dialog.setView2("50", "50", R.drawable.selector_round_100_white_line_to_gray)
                val view_75 = dialog.setView2("25", "75", R.drawable.selector_round_100_white_line_to_gray)
                val view_100 = dialog.setView2("0", "100", R.drawable.selector_round_100_white_line_to_gray)

                view_0?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Presets pick warm and cool levels and then resend them at the current
                        // brightness. Dialogs are not closed here, so several presets can be tried
                        // in a row.
                        warmColor = 255
                        coolColor = 0
                        setDirectBrightness()
                    }


                })


                view_25?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Computed in Double: 255 × 0.75 + 0.5 = 191.75, which truncates to 191;
                        // the cool line gives 63.75 + 0.5, which truncates to 64.
                        warmColor = (255f * 0.75 + 0.5f).toInt()
                        coolColor = (255f * 0.25 + 0.5f).toInt()
                        setDirectBrightness()
                    }


                })

                view_50?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        warmColor = (255f * 0.5 + 0.5f).toInt()
                        coolColor = (255f * 0.5 + 0.5f).toInt()
                        setDirectBrightness()
                    }


                })

                view_75?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        warmColor = (255f * 0.25 + 0.5f).toInt()
                        coolColor = (255f * 0.75 + 0.5f).toInt()
                        setDirectBrightness()
                    }


                })

                view_100?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        warmColor = 0
                        coolColor = 255
                        setDirectBrightness()
                    }


                })

            } else {
                getModel()?.rgbStop(control, subControl)

            }

        } else if (id == R.id.iv_night_light) {
            getModel()?.nightLight(control, subControl)

        } else if (id == R.id.iv_scan) {
            // Hands the model's baseData to the scan screen as it is, with no fallback to baseBean
            // as in the branches below.
            val intent: Intent = Intent(this@SmartControllerMainActivity, ScanCodeActivity::class.java).putExtra("OPType", "SmartController")
                    .putExtra("BaseBean", getModel()?.baseData)
            startActivity(intent)

        } else if (id == R.id.iv_auxiliary_light) {
            val dialog = DialogWithSmartController(this)
            dialog.show()
            dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light))
            val view_a = dialog.setView(getResString(R.string.o_smartcontroller_auxiliary_light_a1))
            val view_b = dialog.setView(getResString(R.string.o_smartcontroller_auxiliary_light_b1))
            view_a?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The chooser is closed before the A or B dialog opens, so only one dialog is
                    // on screen at a time.
                    dialog.dismiss()
                    auxiliaryLightA()
                }

            })
            view_b?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    auxiliaryLightB()
                }

            })

        } else if (id == R.id.iv_match) {
            // Pairing needs a specific sub-control; with the whole control selected it shows a
            // hint and sends nothing.
            if (subControl == 0) {
                Tool_Utlis.showToast(getResString(R.string.o_smartcontroller_hint_3))
                return
            }
            getModel()?.pairCode(control, subControl)

        } else if (id == R.id.iv_clear_code) {
            getModel()?.clearCode(control, subControl)

        } else if (id == R.id.iv_control_setting) {
            // A valid 16-entry list is passed on as JSON. Otherwise a blank 16 × 4 structure is
            // built, so the list screen always receives the full layout.
            if (list != null && list!!.size == 16) {
                val intent = Intent(this, SmartControllerControlListActivity::class.java).putExtra("list", Gson().toJson(list))
                        .putExtra("BaseBean", getModel()?.baseData ?: baseBean)
                startActivity(intent)
            } else {
                val initList: ArrayList<SmartControllerControlBean> = ArrayList()
                // Controls are indexed 0 to 15 while sub-controls are indexed 1 to 4, matching the
                // numbering that setControlName and onSaveData expect.
                for (controlIndex in 0..15) {
                    val subs: ArrayList<SmartControllerSubControlBean> = ArrayList()
                    for (subControlIndex in 1..4) {
                        subs.add(SmartControllerSubControlBean("", subControlIndex))
                    }
                    initList.add(SmartControllerControlBean("", controlIndex, subs))
                }
                val intent = Intent(this, SmartControllerControlListActivity::class.java).putExtra("list", Gson().toJson(initList))
                        .putExtra("BaseBean", getModel()?.baseData ?: baseBean)
                startActivity(intent)
            }

        } else if (id == R.id.iv_timer) {
            // Uses the model's baseData when it has one, otherwise the BaseBean this screen was
            // opened with.
            val intent = Intent(this, TimerActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean)
            startActivity(intent)

        } else if (id == R.id.txt) {
            val intent = Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean)
            startActivity(intent)
        }
    }

    /**
     * Opens an on/off dialog for auxiliary light B; each choice sends a command for the current
     * selection and leaves the dialog open.
     */
    fun auxiliaryLightB() {
        val dialog = DialogWithSmartController(this)
        dialog.show()
        dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light_b))
        val view_open: View? = dialog.setView(getResString(R.string.o_start_open))
        val view_close: View? = dialog.setView(getResString(R.string.o_shut_down))
        view_open?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getModel()?.withLightB_Open(control, subControl)
            }

        })

        view_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getModel()?.withLightB_Close(control, subControl)
            }

        })

    }

    /**
     * Same as auxiliaryLightB but for auxiliary light A, calling the model's A open and close
     * commands.
     */
    fun auxiliaryLightA() {
        val dialog = DialogWithSmartController(this)
        dialog.show()
        dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light_a))
        val view_open: View? = dialog.setView(getResString(R.string.o_start_open))
        val view_close: View? = dialog.setView(getResString(R.string.o_shut_down))
        view_open?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getModel()?.withLightA_Open(control, subControl)
            }

        })

        view_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getModel()?.withLightA_Close(control, subControl)
            }

        })
    }


    /**
     * Produces 16 names, the control string followed by 01 through 16.
     */
    private fun defalutControlData(): Array<String> {
        val strList = Array(16) { "" }
        for (i in 0..15) {
            val builder = StringBuilder()
            strList[i] = builder.append(getResString(R.string.o_smartcontroller_control))
                    .append(String.format("%02d", i + 1)).toString()
        }
        return strList
    }


    /**
     * Sets all five rows at once, so only the rows passed true stay selected; callers pass a
     * single flag. Inside this method, control means the Boolean parameter, which hides the field
     * of the same name.
     */
    private fun openControl(control: Boolean = false, sun_control1: Boolean = false,
                            sun_control2: Boolean = false, sun_control3: Boolean = false,
                            sun_control4: Boolean = false) {
        findViewById<RelativeLayout>(R.id.rlt_sub_control).isSelected = control
        findViewById<RelativeLayout>(R.id.rlt_sub_control1).isSelected = sun_control1
        findViewById<RelativeLayout>(R.id.rlt_sub_control2).isSelected = sun_control2
        findViewById<RelativeLayout>(R.id.rlt_sub_control3).isSelected = sun_control3
        findViewById<RelativeLayout>(R.id.rlt_sub_control4).isSelected = sun_control4
    }

    /**
     * Left empty, so busy notifications have no effect on this screen.
     */
    override fun busy() {
    }
}
