/*
 * Shows the control screen for a light with an RGB channel and a CW channel, for the device
 * described by the BaseBean passed in the intent. Sliders, the colour swatch and the two power
 * switches send commands through LightModel2, but only when a touch ends or a click happens. The
 * model reports device state back through the OnRGBCWStateListener callbacks, which move the
 * sliders and enable or disable each channel's controls. The model is registered in initData and
 * unregistered in onDestroy, and the RGB/CW tab is chosen from the device state only on the first
 * switch report.
 */
package com.prirolia.ui.activity.device.light

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.light.model.LightModel2
import com.prirolia.ui.activity.device.light.other.BitmapTouchChecker
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.IrregularButton
import com.prirolia.view.SwatchesImageView

/**
 * RGBCW设备主界面
 */
class LightRGBCWMainActivty : BaseActivity(),LightModel2.OnRGBCWStateListener{

    /**
     * Set in onCreate before initView reads its name, so no member may touch it earlier.
     */
    private lateinit var baseBean: BaseBean
    private var model: LightModel2? =null
    /**
     * Stays true until the first onSwitch call, so later state reports never override the tab the
     * user picked.
     */
    private var isFirst:Boolean=true

    // Creates the model on first use and keeps it for later calls
    private fun getModel(): LightModel2? {
        model = model ?: LightModel2()
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_rgb_cw_main)
        // The "BaseBean" key is the same one this screen forwards to DeviceInfoActivity and
        // TimerActivity; a missing extra makes this non-null cast throw.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Views are built before the model is registered, so any state callback lands on a layout
        // whose listeners are already attached.
        initView()
        initData()
    }


    private fun initData() {
        // Registration comes before the listener is set, and is undone in onDestroy.
        getModel()?.register()
        getModel()?.setRGBCWStateListener(baseBean,this)
    }


    private fun initView() {
        var titlename = baseBean.name
        initTitle(titlename)
        var txt = resources.getString(R.string.o_device_info)
        initTxt(txt)

        val btn_rgb_on =findViewById(R.id.btn_left) as Button
        btn_rgb_on.text=getResString(R.string.o_rgb)
        val btn_cw_on =findViewById(R.id.btn_right) as Button
        btn_cw_on.text=getResString(R.string.o_cw)
        // The RGB panel shows by default until the first onSwitch picks the panel from the device
        // state.
        select(true)
        val irr_switch = findViewById(R.id.irr_switch) as IrregularButton?
        irr_switch?.touchChecker = BitmapTouchChecker(BitmapFactory.decodeResource(resources, R.drawable.ic_rgb_power_switch_open))


        val seek_rgb_brightness = findViewById(R.id.seek_rgb_brightness) as SeekBar?
        seek_rgb_brightness?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // Brightness never goes below 1: a drag to 0 sets the bar back to 1, which calls this
            // method again with 1, so 1 is what gets sent on release.
            var progress:Int = 1
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                if (value < 1) {
                    progress=1
                    seekBar?.progress=1
                }else{
                progress=value
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Each slider passes only its own value; the model keeps the others.
                getModel()?.rgb_cw_control(brightness_rgb = progress)
            }

        })

        val seek_rgb_cw_brightness = findViewById(R.id.seek_cw_brightness) as SeekBar
        // Same floor of 1 as the RGB brightness bar, but the value goes out as brightness_cw.
        seek_rgb_cw_brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            var progress:Int = 1
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                if (value < 1) {
                    progress=1
                    seekBar?.progress=1
                }else{
                    progress=value
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                getModel()?.rgb_cw_control(brightness_cw = progress)
            }

        })

        val seek_rgb_freq = findViewById(R.id.seek_rgb_freq) as SeekBar?
        seek_rgb_freq?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // Frequency has no floor, so 0 is sent as is.
            var progress:Int = 0
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                progress=value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                getModel()?.rgb_cw_control(freq = progress)
            }

        })

        val seek_cw_colortemp = findViewById(R.id.seek_cw_colortemp) as SeekBar?
        seek_cw_colortemp?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            var progress:Int = 0
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                progress=value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                getModel()?.rgb_cw_control(colortemp = progress)
            }

        })

        val cpv = findViewById(R.id.cpv) as SwatchesImageView
        cpv.setOnCircleImageViewChange(object : SwatchesImageView.OnCircleImageViewChangeListener{
            override fun onTouchMove(sender: SwatchesImageView?) {
            }

            override fun onTouchDown(sender: SwatchesImageView?) {
            }

            // One command per gesture: only the colour under the finger at release is sent, with
            // rgb[0], rgb[1] and rgb[2] as red, green and blue; a null array sends nothing.
            override fun onTouchUp(sender: SwatchesImageView?) {
                val rgb = sender?.rgb
                if (rgb != null) {
                    getModel()?.rgb_cw_control(r = rgb[0], g = rgb[1], b = rgb[2])
                }
            }

        })
    }

    /**
     * Handles clicks by view id; the right-hand title text (R.id.txt) opens the device info
     * screen.
     */
    override fun onClick(view: View, id: Int) {
        if (id== R.id.txt) {
            // The model's baseData is preferred; the intent's bean is the fallback while the model
            // has none.
            startActivity(
                Intent(this, DeviceInfoActivity::class.java).putExtra(
                    "BaseBean", getModel()?.baseData
                        ?: baseBean
                )
            )
        }else if (id==R.id.img_switch){
            // img_switch mirrors the CW state set in onSwitch, so the inverse of its selection is
            // sent as the requested state. The view is not toggled here and only changes when
            // onSwitch reports back.
            getModel()?.rgb_cw_control(!(findViewById(R.id.img_switch) as ImageView).isSelected,false)
        } else if (id==R.id.irr_switch) {
            // irr_switch mirrors the RGB state; if the view is missing it counts as unselected, so
            // true is sent.
            getModel()?.rgb_cw_control(false,!((findViewById(R.id.irr_switch) as IrregularButton?)?.isSelected ?: false))
        } else if (id==R.id.tv_rgb_model) {
            getModel()?.setRGBModel()
        } else if (id==R.id.btn_left) {
            select(true)
        } else if (id==R.id.btn_right) {
            // Passing isCW alone is what makes select show the CW panel.
            select(false,true)
        } else if (id==R.id.txt_timer) {
            startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean))
        }else if (id==R.id.txt_matching) {
            // A successful send comes back through mathSendSuccess, which shows a toast.
            getModel()?.math()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in initData so the model stops calling back into this finished
        // activity.
        getModel()?.unregister()
    }

    /**
     * isRGB is checked first, so it wins if both flags are true; with both false the panels stay
     * as they are.
     */
    private fun select(isRGB:Boolean=false,isCW:Boolean=false){
        if (isRGB) {
            (findViewById(R.id.btn_left) as Button).isSelected=true
            (findViewById(R.id.btn_right) as Button).isSelected=false
            (findViewById<View>(R.id.layout_rgb)).visibility= View.VISIBLE
            (findViewById<View>(R.id.layout_cw)).visibility= View.GONE
        }else if (isCW){
            (findViewById(R.id.btn_left) as Button).isSelected=false
            (findViewById(R.id.btn_right) as Button).isSelected=true
            (findViewById<View>(R.id.layout_rgb)).visibility= View.GONE
            (findViewById<View>(R.id.layout_cw)).visibility= View.VISIBLE
        }
    }

    override fun onSwitch(isRGBON: Boolean, isCWON: Boolean) {
        // For example, a first report of isRGBON=true, isCWON=true opens the CW tab, because
        // isCWON is checked first.
        if (isFirst) {
            if (isCWON) {
                select(isCW = true)
            }else{
                select(isRGB = true)
            }
            isFirst = false
        }

        // The RGB switch, swatch, brightness, frequency and mode controls follow isRGBON; the CW
        // switch, brightness and colour temperature below follow isCWON.
        val irr_switch = findViewById(R.id.irr_switch) as IrregularButton?
        irr_switch?.isSelected=isRGBON
        val cpv = findViewById(R.id.cpv) as SwatchesImageView?
        cpv?.setRGB(isRGBON)
        val seek_rgb_brightness = findViewById(R.id.seek_rgb_brightness) as SeekBar?
        seek_rgb_brightness?.isEnabled=isRGBON
        val seek_rgb_freq = findViewById(R.id.seek_rgb_freq) as SeekBar?
        seek_rgb_freq?.isEnabled=isRGBON
        val tv_rgb_model = findViewById(R.id.tv_rgb_model) as TextView?
        tv_rgb_model?.isEnabled=isRGBON

        val img_switch = findViewById(R.id.img_switch) as ImageView?
        img_switch?.isSelected=isCWON
        val seek_rgb_cw_brightness = findViewById(R.id.seek_cw_brightness) as SeekBar?
        seek_rgb_cw_brightness?.isEnabled=isCWON
        val seek_cw_colortemp = findViewById(R.id.seek_cw_colortemp) as SeekBar?
        seek_cw_colortemp?.isEnabled=isCWON
    }

    /**
     * Device RGB values are ignored, so the swatch is not moved by device reports.
     */
    override fun onRGBValue(r: Int, g: Int, b: Int) {
    }

    /**
     * Setting progress here runs the slider's onProgressChanged and updates its stored progress,
     * but nothing is sent, because commands go out only in onStopTrackingTouch.
     */
    override fun onBrightnessCW(value: Int) {
        val seek_rgb_cw_brightness = findViewById(R.id.seek_cw_brightness) as SeekBar?
        seek_rgb_cw_brightness?.progress=value
    }

    override fun onBrightnessRGB(value: Int) {
        val seek_rgb_brightness = findViewById(R.id.seek_rgb_brightness) as SeekBar?
        seek_rgb_brightness?.progress=value
    }

    override fun onFreq(value: Int) {
        val seek_rgb_freq = findViewById(R.id.seek_rgb_freq) as SeekBar?
        seek_rgb_freq?.progress=value
    }

    /**
     * Shows the mode label followed by the number, for example the label then "3" for value 3.
     */
    override fun onMode(value: Int) {
        val tv_rgb_model = findViewById(R.id.tv_rgb_model) as TextView?
        tv_rgb_model?.text=getResString(R.string.o_model)+value.toString()
    }

    override fun onColortemp(value: Int) {
        val seek_cw_colortemp = findViewById(R.id.seek_cw_colortemp) as SeekBar?
        seek_cw_colortemp?.progress=value
    }

    /**
     * Called by the model after a math() request has been sent.
     */
    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }
}
