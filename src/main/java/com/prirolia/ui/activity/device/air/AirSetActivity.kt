/*
 * Settings screen for an air-conditioner device, backed by AirSetModel. The model is registered,
 * given baseBean and this listener, and reports back through onState, which fills in the cost, the
 * indicator switch and the temperature. User changes go the other way: the switch calls indicator
 * and the temperature dialog calls temp. The cost row opens ElectricityInfoActivity with the
 * model's base data, or the launching BaseBean if that is null.
 */
package com.prirolia.ui.activity.device.air

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.ElectricityInfoActivity
import com.prirolia.ui.activity.device.air.model.AirSetModel
import com.prirolia.ui.dialog.DialogWithSelectNumber

class AirSetActivity : BaseActivity(), AirSetModel.OnCurrentStateListener {

    private var airSetModel: AirSetModel? = null

    private lateinit var baseBean: BaseBean

    /**
     * Last reported temperature, clamped to 25..125 and used as the dialog's starting value; it
     * stays 25 until the first onState.
     */
    private var temperatureMax = 25

    private fun getAirSetModel(): AirSetModel? {
        if (airSetModel == null)
            airSetModel = AirSetModel()
        return airSetModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_set)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_set))
        findViewById<SwitchButton>(R.id.switchButton)?.setOnCheckedChangeListener { switchButton, selector ->
            getAirSetModel()?.indicator(selector)
        }
    }

    private fun initData() {
        // The model is registered before the state listener is attached, and unregistered in
        // onDestroy.
        getAirSetModel()?.register()
        getAirSetModel()?.setCurrentStateListener(baseBean, this)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.layout_cost -> startActivity(Intent(this, ElectricityInfoActivity::class.java).putExtra("BaseBean", getAirSetModel()?.getBaseData() ?: baseBean))
            R.id.layout_temp -> {
                // Labels run from "25" (it = 0) to "125" (it = 100), matching the 25 and 125
                // passed beside them and the clamp applied to temperatureMax.
                var dialogWithSelectNumber = DialogWithSelectNumber(this, getResString(R.string.o_range_1), Array(101, { String.format("%02d", it + 25) }), 25, 125, temperatureMax, "°C", object : SimpleOnCallBackListener() {
                    override fun callBack(temp: Int) {
                        getAirSetModel()?.temp(temp)
                    }
                })
                dialogWithSelectNumber.show()
                dialogWithSelectNumber.setCancelable(true)
            }
        }
    }

    override fun onDestroy() {
        getAirSetModel()?.unregister()
        super.onDestroy()
    }

    override fun onState(price: Double, electricity: Double, isIndicator: Boolean, temp: Int) {
        // A price of zero or less is shown as not set rather than as a zero cost.
        if (price <= 0) {
            findViewById<TextView>(R.id.txt_price).text = getResString(R.string.o_not_set)
        } else {
            // Example: price 0.5 and electricity 12.3 give "6.15", then a space and the currency
            // label.
            val format = String.format("%.2f", price * electricity)
            val buffer = StringBuffer().append(format).append(" ").append(getResString(R.string.o_yuan))
            findViewById<TextView>(R.id.txt_price).text = buffer.toString()
        }
        // setCheckedNoEvent changes the switch without firing its listener, so a reported state is
        // not sent back to the model as a new indicator command.
        findViewById<SwitchButton>(R.id.switchButton).setCheckedNoEvent(isIndicator)
        // Example: 130 becomes 125 and 10 becomes 25; the text below still shows the raw reported
        // value.
        temperatureMax = if (temp > 125) 125 else if (temp < 25) 25 else temp
        findViewById<TextView>(R.id.txt_temp).text = temp.toString() + "°C"
    }


}
