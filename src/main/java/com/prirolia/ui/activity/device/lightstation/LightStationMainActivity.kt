/*
 * Main control screen for a light station device, which arrives as a serialized BaseBean in the
 * intent. A lazily created LightStationModel is registered in onCreate and unregistered in
 * onDestroy. It reports device status to onState, which updates the mode, power and charging
 * labels and caches the last RGB colour. select stores the chosen mode in modelType and switches
 * between the colour wheel and the state image. The open button then sends the command for that
 * mode, while close, wireless charging and scene settings are separate actions.
 */
package com.prirolia.ui.activity.device.lightstation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.lightstation.model.LightStationModel
import com.prirolia.ui.dialog.DialogWithSelectValue
import com.prirolia.view.ColorWheelCrcularView

class LightStationMainActivity : BaseActivity(), LightStationModel.OnCurrentStateListener {
    /**
     * Created on the first getModel call. Every use goes through getModel, so register, listener
     * setup and unregister share one instance.
     */
    private var model: LightStationModel? = null
    /**
     * Assigned in onCreate before initView, which reads its name for the title.
     */
    private lateinit var baseBean: BaseBean
    /**
     * 0 is monochrome, 1 is discoloration and 2 is white. It is set by select and read when the
     * open button is pressed.
     */
    private var modelType: Int = 0
    private val modeltMonochrome = 0
    /**
     * Last known colour, written by the colour wheel and by onState. Opening in monochrome mode
     * resends it with setMonochrome.
     */
    private var blue: Int = 0
    private var green: Int = 0
    private var red: Int = 0

    private fun getModel(): LightStationModel? {
        return model ?: LightStationModel().apply { model = this }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_station_main)
        // The intent must carry a BaseBean under this key, or the cast throws.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // initView has to run after baseBean is assigned, because it uses baseBean.name.
        initView()
        initData()
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setCurrentStateListener(baseBean, this)
    }

    override fun onDestroy() {
        getModel()?.unregister()
        super.onDestroy()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))
        // The screen always starts in monochrome mode with the colour wheel visible.
        select()
        findViewById<ColorWheelCrcularView>(R.id.colorWheelCrcularView)
                .setOnColorWheelListener(object : ColorWheelCrcularView.OnColorWheelListener {
                    // Each wheel change is stored and sent at once, so colour changes do not wait
                    // for the open button.
                    override fun onColor(red: Int, green: Int, blue: Int) {
                        this@LightStationMainActivity.red = red
                        this@LightStationMainActivity.green = green
                        this@LightStationMainActivity.blue = blue
                        getModel()?.setMonochrome(red, green, blue)
                    }
                })
    }


    override fun onClick(view: View, id: Int) {
        if (id == R.id.txt) {
            startActivity(Intent(this, DeviceInfoActivity::class.java)
                    .putExtra("BaseBean", getModel()?.getBaseData() ?: baseBean))
        } else if (id == R.id.tv_mode_monochrome) {
            select()
        } else if (id == R.id.tv_mode_discoloration) {
            select(1)
        } else if (id == R.id.tv_mode_white) {
            select(2)
        } else if (id == R.id.txt_open) {
            // A modelType outside 0 to 2 sends nothing.
            when (modelType) {
                modeltMonochrome -> getModel()?.setMonochrome(red, green, blue)
                1 -> getModel()?.setDiscoloration()
                2 -> getModel()?.setWhite()
            }
        } else if (id == R.id.txt_close) {
            getModel()?.setClose()
        } else if (id == R.id.txt_charg) {
            // Index 0 is the first entry of arrays, the open label. Choosing it turns charging on,
            // and any other choice turns it off.
            val value = DialogWithSelectValue(this, getResString(R.string.o_lightstation_wireless_charg), arrays, object : SimpleOnCallBackListener() {
                override fun callBack(value: Int) {
                    getModel()?.setCharg(value == 0)
                }
            })
            value.show()
            value.setCancelable(true)
        } else if (id == R.id.txt_scene) {
            startActivity(Intent(this, LightStationSetActivity::class.java)
                    .putExtra("BaseBean", getModel()?.getBaseData() ?: baseBean))
        }
    }

    /**
     * Options for the charging dialog. Their order ties index 0 to on.
     */
    val arrays = mutableListOf(getResString(R.string.o_start_open), getResString(R.string.o_shut_down))

    /**
     * Here model is the device's reported mode code, not the model field. Its numbering differs
     * from modelType: 0 is off, 1 is white, 2 is monochrome and 3 is discoloration. Any other code
     * leaves the label unchanged.
     */
    override fun onState(model: Int, isOn: Boolean, red: Int, green: Int, blue: Int, isCharg: Boolean) {
        // Overwrites the cached colour, so a later open in monochrome mode resends the device's
        // own colour.
        this.red = red
        this.green = green
        this.blue = blue
        when (model) {
            0 -> findViewById<TextView>(R.id.tv_model)?.text = getResString(R.string.o_shut_down)
            1 -> findViewById<TextView>(R.id.tv_model)?.text = getResString(R.string.o_lightstation_white)
            2 -> findViewById<TextView>(R.id.tv_model)?.text = getResString(R.string.o_monochrome)
            3 -> findViewById<TextView>(R.id.tv_model)?.text = getResString(R.string.o_discoloration)
        }
        if (isOn) {
            findViewById<TextView>(R.id.tv_state)?.text = getResString(R.string.o_start_open)
        } else {
            findViewById<TextView>(R.id.tv_state)?.text = getResString(R.string.o_shut_down)
        }
        if (isCharg) {
            findViewById<TextView>(R.id.tv_charg)?.text = getResString(R.string.o_start_open)
        } else {
            findViewById<TextView>(R.id.tv_charg)?.text = getResString(R.string.o_shut_down)
        }
    }

    /**
     * Only monochrome shows the colour wheel. The other modes make it INVISIBLE, which keeps its
     * layout space, and show the state image in its place.
     */
    private fun select(type: Int = 0) {
        this.modelType = type
        when (type) {
            modeltMonochrome -> {
                findViewById<TextView>(R.id.tv_mode_monochrome)?.isSelected = true
                findViewById<TextView>(R.id.tv_mode_discoloration)?.isSelected = false
                findViewById<TextView>(R.id.tv_mode_white)?.isSelected = false
                findViewById<ColorWheelCrcularView>(R.id.colorWheelCrcularView)
                        .visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_state)
                        .visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tv_mode_monochrome)?.isSelected = false
                findViewById<TextView>(R.id.tv_mode_discoloration)?.isSelected = true
                findViewById<TextView>(R.id.tv_mode_white)?.isSelected = false
                findViewById<ColorWheelCrcularView>(R.id.colorWheelCrcularView)
                        .visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_state)
                        .visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.drawable.ic_station_light_state_monochrome)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_mode_monochrome)?.isSelected = false
                findViewById<TextView>(R.id.tv_mode_discoloration)?.isSelected = false
                findViewById<TextView>(R.id.tv_mode_white)?.isSelected = true
                findViewById<ColorWheelCrcularView>(R.id.colorWheelCrcularView)
                        .visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_state)
                        .visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.drawable.ic_station_light_state_withe)
            }
        }
    }
}
