/*
 * Drives a control screen for one RGB light, described by the BaseBean passed in the launching
 * intent. The screen sends commands to a lazily created LightModel2: brightness, frequency,
 * colour, power, mode and matching. It also receives state back through the OnRGBStateListener
 * callbacks, which update the views. onCreate reads baseBean before initView and initData, since
 * both use it. initData registers the model, and onDestroy unregisters it.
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
import kotlinx.android.synthetic.main.activity_light_rgb_main.*

class LightRGBMainActivty : BaseActivity(), LightModel2.OnRGBStateListener {
    private var model: LightModel2? = null
    // Creates the model on first use, so every later call shares one instance.
    private fun getModel(): LightModel2? {
        if (model == null) model = LightModel2()
        return model
    }

    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_rgb_main)
        // The BaseBean extra must be present, because the cast runs before any view is set up.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setRGBStateListener(baseBean, this)
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))

        // The touch checker for the power switch is built from the decoded open-state power image.
        irr_switch?.setTouchChecker(
            BitmapTouchChecker(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_rgb_power_switch_open
                )
            )
        )

        seek_rgb_brightness?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Holds the last value seen while dragging. A command goes out only when the drag
            // stops, so one drag sends one brightness value.
            var progress = 1
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                getModel()?.rgb_control(brightness = progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, pro: Int, fromUser: Boolean) {
                // Brightness is kept at 1 or above. Dragging to 0 snaps the bar back to 1, and 1
                // is what gets sent.
                if (pro < 1) {
                    progress = 1
                    seekBar?.setProgress(1)
                } else {
                    this.progress = pro
                }
            }
        })

        seek_rgb_freq?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same scheme as brightness, but the frequency floor is 0.
            var progress = 0
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                getModel()?.rgb_control(freq = progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, pro: Int, fromUser: Boolean) {
                if (pro < 0) {
                    progress = 0
                    seekBar?.setProgress(0)
                } else {
                    this.progress = pro
                }
            }
        })

        cpv.setOnCircleImageViewChange(object : SwatchesImageView.OnCircleImageViewChangeListener {
            override fun onTouchDown(sender: SwatchesImageView?) {
            }

            override fun onTouchMove(sender: SwatchesImageView?) {
            }

            // Colour is sent only when the finger is lifted, as mode 0 with the red, green and
            // blue taken from indices 0, 1 and 2 of getRGB.
            override fun onTouchUp(sender: SwatchesImageView?) {
                val data = sender?.getRGB()
                if (data != null) {
                    getModel()?.rgb_control(mode = 0, r = data[0], g = data[1], b = data[2])
                }
            }
        })
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            // Forwards the model's base data when it has any, otherwise the bean from the intent.
            R.id.txt -> startActivity(
                Intent(this@LightRGBMainActivty, DeviceInfoActivity::class.java).putExtra(
                    "BaseBean",
                    getModel()?.getBaseData() ?: baseBean
                )
            )
            R.id.irr_switch -> {
                // Requests the opposite of the current state. isSelected changes only in onSwitch,
                // so the switch shows what the model reports back, not the tap itself.
                getModel()?.rgb_control(
                    !irr_switch.isSelected
                )
            }
            R.id.irr_switch -> {
                getModel()?.rgb_control(
                    irr_switch?.isSelected?.not() ?: true
                )
            }
            R.id.tv_rgb_model -> {
                getModel()?.setRGBModel()
            }
            R.id.txt_timer -> startActivity(
                Intent(
                    this@LightRGBMainActivty,
                    TimerActivity::class.java
                ).putExtra("BaseBean", getModel()?.getBaseData() ?: baseBean)
            )
            R.id.txt_matching -> {
                getModel()?.math()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getModel()?.unregister()
    }

    override fun onRGBValue(r: Int, g: Int, b: Int) {

    }

    override fun onBrightness(value: Int) {
        // A programmatic setProgress reaches onProgressChanged but not onStopTrackingTouch, so
        // reported values are not sent back to the device.
        seek_rgb_brightness?.setProgress(value)
    }

    // Turning the light off greys out the colour view and disables the sliders and the mode button
    // until it is switched on again.
    override fun onSwitch(isOn: Boolean) {
        irr_switch.isSelected = isOn
        cpv.setRGB(isOn)
        seek_rgb_brightness?.isEnabled = isOn
        seek_rgb_freq?.isEnabled = isOn
        tv_rgb_model?.isEnabled = isOn
    }

    override fun onFreq(value: Int) {
        seek_rgb_freq?.setProgress(value)
    }

    @SuppressLint("SetTextI18n")
    override fun onMode(value: Int) {
        // Appends the numeric mode to the label, for example the mode label followed by 3.
        tv_rgb_model.text = getResString(R.string.o_model) + value
    }

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }

}
