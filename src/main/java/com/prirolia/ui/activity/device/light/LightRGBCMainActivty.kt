/*
 * Provides the control screen for a light with a colour (RGB) channel and a separate C channel,
 * shown as two tabs. User input from the switches, seek bars and colour wheel is forwarded to one
 * LightModel2 through rgb_c_control. The model reports device state back through the
 * OnRGBCStateListener callbacks, which update and enable the matching controls. The model is
 * registered after the views are built and unregistered in onDestroy. The first state report
 * decides which tab is shown.
 */
package com.prirolia.ui.activity.device.light

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.light.model.LightModel2
import com.prirolia.ui.activity.device.light.other.BitmapTouchChecker
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.SwatchesImageView
import kotlinx.android.synthetic.main.activity_light_rgb_c_main.*

class LightRGBCMainActivty : BaseActivity(), LightModel2.OnRGBCStateListener {

    private lateinit var baseBean: BaseBean
    private var model: LightModel2? = null
    // Stays true until the first onSwitch call, so the tab is chosen from device state only once
    // and later reports never move the user's tab.
    private var isFirst = true

    // Creates the model on first use, so every caller shares the one instance that was registered
    // in initData.
    private fun getModel(): LightModel2? {
        if (model == null) {
            model = LightModel2()
        }
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_rgb_c_main)
        // The screen requires a BaseBean under the "BaseBean" extra; the cast fails if it is
        // absent or of another type.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Views are set up before the model is registered, so callbacks arriving from the model
        // find their widgets already wired.
        initView()
        initData()
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setRGBCStateListener(baseBean, this)
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))

        btn_left.text = getResString(R.string.o_rgb)
        btn_right.text = getResString(R.string.o_c)
        // Starts on the RGB tab until onSwitch reports the real state.
        select(true)
        irr_switch?.apply {
            setTouchChecker(BitmapTouchChecker(BitmapFactory.decodeResource(this@LightRGBCMainActivty.resources, R.drawable.ic_rgb_power_switch_open)))
        }
        seek_rgb_brightness?.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Holds the last accepted value, which is sent only when the drag ends; it starts
                // at 1 because brightness is never allowed below 1.
                var progress = 1
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // A progress of 0 is pushed back to 1 on the bar itself, so a drag to the far
                    // left sends brightness 1.
                    if (progress < 1) {
                        this.progress = 1
                        seekBar?.progress = 1
                        return
                    }
                    this.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Sends only the RGB brightness, once per drag rather than on every step.
                    getModel()?.rgb_c_control(brightness_rgb = progress)
                }

            })
        }
        seek_c_brightness.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Works like the RGB brightness bar but sends brightness_c.
                var progress = 1
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (progress < 1) {
                        this.progress = 1
                        seekBar?.progress = 1
                        return
                    }
                    this.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    getModel()?.rgb_c_control(brightness_c = progress)
                }

            })
        }
        seek_rgb_freq?.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Frequency has no lower clamp, so 0 can be sent.
                var progress = 0
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    this.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    getModel()?.rgb_c_control(freq = progress)
                }

            })
        }
        cpv.apply {
            setOnCircleImageViewChange(object : SwatchesImageView.OnCircleImageViewChangeListener {
                override fun onTouchMove(sender: SwatchesImageView?) {
                }

                override fun onTouchDown(sender: SwatchesImageView?) {
                }

                override fun onTouchUp(sender: SwatchesImageView?) {
                    // The colour is sent only when the finger lifts, as one command.
                    sender?.rgb?.let {
                        getModel()?.rgb_c_control(r = it[0], g = it[1], b = it[2])
                    }
                }

            })
        }
    }


    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                var serializable: BaseBean = baseBean
                // The model's baseData is preferred when present, so the next screen gets the
                // latest device data rather than the copy passed in by the intent.
                val baseData = getModel()?.baseData
                if (baseData != null) {
                    serializable = baseData
                }
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", serializable))
            }
            R.id.irr_switch -> {//灯是否打开
                // Turning the RGB side on or off always sends the C side as off, so the two
                // channels are never switched on by the same command.
                getModel()?.rgb_c_control(isCON = false, isRGBON = !(irr_switch?.isSelected ?: false))
            }
            R.id.img_switch -> {
                // The reverse of the RGB switch: C is toggled from its current selected state and
                // RGB is sent as off.
                getModel()?.rgb_c_control(isCON = !img_switch.isSelected, isRGBON = false)
            }
            R.id.txt_matching -> {
                getModel()?.math()
            }
            R.id.txt_timer -> {
                var serializable: BaseBean = baseBean
                val baseData = getModel()?.baseData
                if (baseData != null) {
                    serializable = baseData
                }
                startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", serializable))
            }
            R.id.btn_left -> {
                select(true)
            }
            R.id.btn_right -> {
                select(false, true)
            }
            R.id.tv_rgb_model -> {
                getModel()?.setRGBModel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getModel()?.unregister()
    }

    // With both flags false, nothing changes; isRGB wins if both are true.
    private fun select(isRGB: Boolean = false, isC: Boolean = false) {
        if (isRGB) {
            btn_left.isSelected = true
            btn_right.isSelected = false

            layout_rgb.visibility = View.VISIBLE
            layout_c.visibility = View.GONE

        } else if (isC) {
            btn_left.isSelected = false
            btn_right.isSelected = true

            layout_rgb.visibility = View.GONE
            layout_c.visibility = View.VISIBLE
        }
    }

    // Called by the model with the device's switch state; controls for a channel that is off are
    // disabled, so the user cannot send values to it.
    override fun onSwitch(isRGBON: Boolean, isCON: Boolean) {
        if (isFirst) {
            if (isCON) {//第一次进入时侯如果C灯是开的
                select(false, true)
            } else {
                select(true)
            }
            isFirst = false
        }

        irr_switch?.isSelected = isRGBON
        cpv?.setRGB(isRGBON)
        seek_rgb_brightness?.isEnabled = isRGBON
        seek_rgb_freq?.isEnabled = isRGBON
        tv_rgb_model?.isEnabled = isRGBON

        img_switch?.isSelected = isCON
        seek_c_brightness?.isEnabled = isCON
    }

    override fun onBrightnessC(value: Int) {
        // setProgress also fires onProgressChanged with fromUser false, so the listener's stored
        // value follows the device; a reported 0 is pushed back to 1 there.
        seek_c_brightness?.progress = value
    }

    override fun onBrightnessRGB(value: Int) {
        seek_rgb_brightness?.progress = value
    }

    override fun onFreq(value: Int) {
        seek_rgb_freq?.progress = value
    }

    @SuppressLint("SetTextI18n")
    override fun onMode(value: Int) {
        // Appends the mode number straight after the label text; for example, value 3 gives the
        // label followed by "3".
        tv_rgb_model?.text = "${getResString(R.string.o_model)}$value"
    }

    override fun onRGBValue(r: Int, g: Int, b: Int) {

    }

    override fun mathSendSuccess() {
        // Shown once the model reports that the matching command was sent.
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }
}
