/*
 * Shows one light taken from the intent's "BaseBean" extra, sends switch, brightness,
 * colour-temperature and match commands through a LightModel2, and mirrors the values the model
 * reports back onto the screen. baseBean must be read before initView, which uses its name. The
 * model is registered in initData and unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.light

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.light.model.LightModel2
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.utils.Tool_Utlis

class LightCWMainActivty : BaseActivity(), LightModel2.OnCWStateListener {

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }

    private lateinit var baseBean: BaseBean
    private var model: LightModel2? = null

    /**
     * Lazily creates one model and reuses it, so registration, the listener and all commands go to
     * the same instance.
     */
    private fun getModel(): LightModel2? {
        if (model == null)
            model = LightModel2()
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_cw_main)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setCWStateListener(baseBean, this)
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))

        var seek = findViewById(R.id.seek_cw_brightness) as SeekBar
        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var progress = 1

            // Keeps brightness at 1 or more: a drag to 0 resets the bar to 1, which is the value
            // that gets sent.
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                if (p1 < 1) {
                    progress = 1
                    p0?.progress = 1
                } else {
                    progress = p1
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            // Sends once when the drag ends. Progress set from onBrightness updates the field but
            // sends nothing.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                getModel()?.cw_control(brightness = progress)
            }
        })

        // Looked up as nullable, so a layout without this bar just skips the listener. Unlike
        // brightness, a value of 0 is sent as is.
        var colorseek = findViewById(R.id.seek_cw_colortemp) as SeekBar?

        colorseek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var progress = 0

            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                progress = p1
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {
                getModel()?.cw_control(colortemp = progress)
            }
        })
    }

    override fun onClick(v: View, rsID: Int) {
        when (rsID) {
            // Requests the opposite of the image's selected state. The image flips only when the
            // model calls onSwitch.
            R.id.img_switch -> getModel()?.cw_control(isOn = !(findViewById(R.id.img_switch) as ImageView).isSelected)
            // Hands on the model's latest bean, falling back to the intent's bean when the model
            // returns null.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", getModel()?.getBaseData() ?: baseBean))
            R.id.txt_timer -> startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", getModel()?.getBaseData() ?: baseBean))
            R.id.txt_matching -> getModel()?.math()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getModel()?.unregister()
    }

    override fun onBrightness(value: Int) {
        (findViewById(R.id.seek_cw_brightness) as SeekBar).progress = value
    }

    /**
     * When the light is off, both bars are disabled, so no brightness or colour-temperature drags
     * can be sent.
     */
    override fun onSwitch(isOn: Boolean) {
        (findViewById(R.id.img_switch) as ImageView).isSelected = isOn
        (findViewById(R.id.seek_cw_brightness) as SeekBar?)?.isEnabled = isOn
        (findViewById(R.id.seek_cw_colortemp) as SeekBar?)?.isEnabled = isOn
    }

    override fun onColortemp(value: Int) {
        (findViewById(R.id.seek_cw_colortemp) as SeekBar?)?.progress = value
    }

    override fun onMode(value: Int) {}
}
