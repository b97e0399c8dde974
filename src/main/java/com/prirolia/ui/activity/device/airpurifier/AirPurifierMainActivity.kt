/*
 * Shows the live state of one air purifier by reading the BaseBean from the starting Intent and
 * passing it to an AirPurifierModel. The activity then renders what the model reports through the
 * OnAirPurifierStateListener callbacks. The model is registered and given the bean and this
 * listener in initData, and it is unregistered in onDestroy. Clicks open the device info or timer
 * screens, or step the displayed mode through the model.
 */
package com.prirolia.ui.activity.device.airpurifier

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.airpurifier.model.AirPurifierModel
import com.prirolia.ui.activity.timer.TimerActivity

class AirPurifierMainActivity : BaseActivity(), AirPurifierModel.OnAirPurifierStateListener {

    /**
     * MVP Model类
     */
    private var airPurifierModel: AirPurifierModel? = null
        get() {
            // The model is created lazily on first read, and nothing assigns null afterwards, so
            // every ?. call below reaches a model instance.
            if (field == null) field = AirPurifierModel()
            return field
        }

    /**
     * BaseBean
     */
    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airpurifier_main)
        // This must run before initView and initData, which both use baseBean; a missing or
        // non-BaseBean extra makes this cast throw.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
    }

    /**
     * 初始化相关的Model数据
     */
    private fun initData() {
        // register comes first, and setCurrentPageListener can push the current state to this
        // activity at once, so the views may be filled before any device event arrives.
        airPurifierModel?.register()
        airPurifierModel?.setCurrentPageListener(baseBean, this)
    }

    override fun onDestroy() {
        // This pairs with register in initData and runs before super.onDestroy.
        airPurifierModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, viewId: Int) {
        when (viewId) {
            R.id.txt -> {
                // This prefers the model's baseData and falls back to the bean from the Intent
                // when that is null; the timer branch does the same.
                startActivity(Intent(this, DeviceInfoActivity::class.java)
                        .putExtra("BaseBean", airPurifierModel?.baseData ?: baseBean))
            }
            R.id.layout_timer -> {
                startActivity(Intent(this, TimerActivity::class.java)
                        .putExtra("BaseBean", airPurifierModel?.baseData ?: baseBean))
            }
            // The arrows only step the model's mode index, and the model answers through
            // onModelState.
            R.id.img_model_left -> airPurifierModel?.modelLeft()
            R.id.img_model_right -> airPurifierModel?.modelRight()
        }
    }

    override fun onAmbientState(temp: Int, humiditye: Int, pm: Int, quality: Int) {
        findViewById<TextView>(R.id.txt_temp).text = temp.toString()
        findViewById<TextView>(R.id.txt_humidity).text = humiditye.toString()
        findViewById<TextView>(R.id.txt_pm).text = pm.toString()
        // Any quality other than 0 or 1, including out-of-range values, shows the excellent text.
        if (quality == 0) findViewById<TextView>(R.id.txt_quality).text = getResString(R.string.o_airdetector_difference)
        else if (quality == 1) findViewById<TextView>(R.id.txt_quality).text = getResString(R.string.o_airdetector_good)
        else findViewById<TextView>(R.id.txt_quality).text = getResString(R.string.o_airdetector_excellent)
    }

    override fun onFilterState(filter: Boolean) {
        if (filter) {
            findViewById<TextView>(R.id.txt_filter).text = getResString(R.string.o_airpurifier_flter_net_is_normal)
            findViewById<TextView>(R.id.txt_filter).setTextColor(ContextCompat.getColor(this, R.color.text_default_1))
        } else {
            findViewById<TextView>(R.id.txt_filter).text = getResString(R.string.o_airpurifier_filter_network_anomaly)
            findViewById<TextView>(R.id.txt_filter).setTextColor(ContextCompat.getColor(this, R.color.red))
        }
    }

    override fun onState(isON: Boolean, isNegative: Boolean, isChildLock: Boolean) {
        // setCheckedNoEvent updates the switch without firing its change listener, so reflecting
        // device state is not treated as a user toggle.
        findViewById<SwitchButton>(R.id.switchButton).setCheckedNoEvent(isON)
        findViewById<SwitchButton>(R.id.switchButton_lock).setCheckedNoEvent(isChildLock)
        if (isNegative) findViewById<TextView>(R.id.txt_anion).text = getResString(R.string.o_open)
        else findViewById<TextView>(R.id.txt_anion).text = getResString(R.string.o_close)
    }

    override fun onModelState(mode: Int) {
        // Gear codes 8 to 11 map to low, mid, high and mute; every other code, such as the 7 the
        // model sends for index 0, shows auto.
        when (mode) {
            8 -> findViewById<TextView>(R.id.txt_model).text = getResString(R.string.o_airpurifier_model_speed_low)
            9 -> findViewById<TextView>(R.id.txt_model).text = getResString(R.string.o_airpurifier_model_speed_mid)
            10 -> findViewById<TextView>(R.id.txt_model).text = getResString(R.string.o_airpurifier_model_speed_hight)
            11 -> findViewById<TextView>(R.id.txt_model).text = getResString(R.string.o_airpurifier_model_mute)
            else -> findViewById<TextView>(R.id.txt_model).text = getResString(R.string.o_airpurifier_model_auto)
        }
    }

}
