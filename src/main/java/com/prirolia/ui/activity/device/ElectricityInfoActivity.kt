/*
 * Shows live power, current, voltage and accumulated energy for one device passed in the launching
 * intent, and shows a cost equal to price times energy. onCreate reads the bean, sets the price,
 * draws the first values, registers on EventBus and starts a ten-second loop that sends query
 * commands through PublicControl. Device results come back as ResultEvent objects. Those for this
 * serial number replace baseBean and are redrawn through setState. The bean type (10, 23 or 42)
 * picks the bean class and the price source: shared preferences for 10 and 23, the device bean for
 * 42. Query, clear and set-price commands all work by writing a code into the bean's temperature
 * field before calling control.
 */
package com.prirolia.ui.activity.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.DeviceInfoSupplyUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ElectricityInfoActivity : BaseActivity() {

    /**
     * Replaced whenever a matching device result arrives. Its type decides every cast below, and
     * any other type leaves the screen and the commands untouched.
     */
    private lateinit var baseBean: BaseBean
    private var price: String = "0.00" //电价
    /**
     * Last accumulated energy shown in txt_kwh. It is the multiplier for the cost.
     */
    private var electricity: Double = 0.toDouble()
    /**
     * Created on first access, so the null-safe control calls always find an instance.
     */
    private var publicControl: PublicControl? = null
        get() {
            if (field == null)
                field = PublicControl()
            return field
        }
    /**
     * Created on first access in onCreate, so it is bound to the main looper and the polling
     * runnable runs there.
     */
    private var handler: Handler? = null
        get() {
            if (field == null)
                field = Handler()
            return field
        }
    private var decimalFormat: DecimalFormat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electricity_info)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        // The price is set before initData so that the first cost shown uses it.
        initPrice()
        initData()
        EventBus.getDefault().register(this)

        // poll the device for electricity data every 10 seconds
        handler?.postDelayed(object : Runnable {
            override fun run() {
                getElectricity()
                // Reposts itself, so polling continues until onDestroy removes all callbacks.
                handler?.postDelayed(this, (10 * 1000).toLong())
            }
        }, (10 * 1000).toLong())
    }

    private fun initView() {
        initTitle(getResString(R.string.o_air_electricity_info))
    }

    private fun initPrice() {
        // Types other than 10, 23 and 42 keep the default "0.00".
        when (baseBean.type) {
            10, 23 -> {
                price = Tool_SharePreference.getPrice()
                // "no_value" is the marker returned when nothing is saved. It falls back to zero.
                if (price == "no_value")
                    price = "0"
            }
            42 -> price = (baseBean as Air2ABean).price.toString()
        }
    }

    private fun initData() {
        when (baseBean.type) {
            10 -> {
                val bean = baseBean as AirABean
                setState(bean.electricity, bean.ma, bean.voltage, bean.kw)
            }
            23 -> {
                // Type 23 may carry either water heater bean. Any other class draws nothing.
                if (baseBean is WaterHeaterEnhanceBean) {
                    val bean = baseBean as WaterHeaterEnhanceBean
                    setState(bean.electricity, bean.ma, bean.voltage, bean.kw)
                } else if (baseBean is WaterHeaterOrdinaryBean) {
                    val bean = baseBean as WaterHeaterOrdinaryBean
                    setState(bean.electricity, bean.ma, bean.voltage, bean.kw)
                }
            }
            42 -> {
                val bean = baseBean as Air2ABean
                setState(bean.electricity, bean.ma, bean.voltage, bean.kw)
            }
        }
    }

    /**
     * Delivered on the main thread, but the work moves to a pool thread. As a result, initData and
     * setState run off the main thread, and setState hands the view work back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            // Only result types 9 and 252 are handled. All other events are ignored.
            9, 252 -> Tool_ThreadPool.getCachedThreadPool().execute {
                if (event.obj !is BaseBean) {
                    return@execute
                }

                val obj = event.obj as BaseBean
                // Drops results that belong to other devices by comparing serial numbers.
                if (obj == null || obj.sn != baseBean.sn) {
                    return@execute
                }

                // A null from supply keeps the current bean and display unchanged.
                val bean = DeviceInfoSupplyUtil.supply(obj)
                if (bean != null) {
                    baseBean = bean
                    initData()
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Removes the polling runnable. Without this, commands would keep being sent after the
        // screen closes.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.txt_clear -> {
                val tip = DialogWithTip(this)
                tip.show()
                tip.setMessage(getResString(R.string.o_tip_is_delete_all_data))
                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        // The clear command goes out only when the dialog callback reports type 1.
                        if (type == 1) {
                            clearData()
                        }
                    }
                })
            }
            R.id.txt_price -> {
                val intent = Intent(this, EditActivity::class.java)
                        .putExtra("type", 100)
                        .putExtra("price", price)
                // Request code 100 is matched in onActivityResult. The current price is passed so
                // the editor can show it.
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {
            100 -> {
                // A missing extra becomes "0", which sets the price to zero. Only an empty string
                // is ignored by savePrice.
                val price = data?.getStringExtra("price") ?: "0"
                savePrice(price)
                // The cost is recomputed at once from the new price and the last known energy.
                calculationElectricity()
            }
        }
    }

    /**
     * Stores the energy at once but formats the views on the UI thread, because callers may be on
     * a pool thread.
     */
    private fun setState(electricity: Double, ma: Double, voltage: Double, kw: Double) {
        this.electricity = electricity

        Tool_Utlis.runOnUIThread(Runnable {
            findViewById<TextView>(R.id.txt_kw).text = String.format("%.2f", kw)
            findViewById<TextView>(R.id.txt_a).text = String.format("%.2f", ma)
            findViewById<TextView>(R.id.txt_v).text = String.format("%.2f", voltage)
            findViewById<TextView>(R.id.txt_kwh).text = String.format("%.2f", electricity)
            calculationElectricity()
        })
    }

    /**
     * 获取电量信息
     */
    private fun getElectricity() {
        // the temperature field carries the query command code
        when (baseBean.type) {
            10 -> {
                (baseBean as AirABean).roomTemp = 102
                publicControl?.control(baseBean)
            }
            23 -> if (baseBean is WaterHeaterEnhanceBean) {
                (baseBean as WaterHeaterEnhanceBean).ambientTemp = 102
                publicControl?.control(baseBean)
            } else if (baseBean is WaterHeaterOrdinaryBean) {
                (baseBean as WaterHeaterOrdinaryBean).ambientTemp = 102
                publicControl?.control(baseBean)
            }
            42 -> {
                (baseBean as Air2ABean).roomTemp = 101
                publicControl?.control(baseBean)
            }
        }
    }

    private fun calculationElectricity() {
        // Example: price "0.5" and energy 12.34 give a cost of 6.17.
        val cost = (price.toDouble() * electricity).toFloat()
        if (decimalFormat == null) {
            decimalFormat = DecimalFormat()
        }
        // The pattern has no grouping and keeps at most two decimals without trailing zeros, so
        // 6.0 shows as "6" and 6.175 is rounded.
        decimalFormat?.applyPattern("##################.##")
        findViewById<TextView>(R.id.txt_cost).text = decimalFormat?.format(cost)
    }

    private fun clearData() {
        // command code 100 clears the accumulated electricity data
        when (baseBean.type) {
            10 -> {
                (baseBean as AirABean).roomTemp = 100
                publicControl?.control(baseBean)
            }
            23 -> if (baseBean is WaterHeaterEnhanceBean) {
                (baseBean as WaterHeaterEnhanceBean).ambientTemp = 100
                publicControl?.control(baseBean)
            } else if (baseBean is WaterHeaterOrdinaryBean) {
                (baseBean as WaterHeaterOrdinaryBean).ambientTemp = 100
                publicControl?.control(baseBean)
            }
            42 -> {
                (baseBean as Air2ABean).roomTemp = 100
                publicControl?.control(baseBean)
            }
        }
    }

    /**
     * An empty string leaves the price unchanged.
     */
    private fun savePrice(price: String) {
        if (TextUtils.isEmpty(price))
            return
        when (baseBean.type) {
            // Types 10 and 23 keep the price only in preferences, which are shared across devices
            // of those types.
            10, 23 -> {
                this.price = price
                Tool_SharePreference.setPrice(this.price)
            }
            42 -> {
                // For type 42 the price also travels to the device, so the next device result
                // carries it back. Other types ignore a new price.
                this.price = price
                // command code 106 sends the price to the device
                (baseBean as Air2ABean).roomTemp = 106
                (baseBean as Air2ABean).price = price.toDouble()
                publicControl?.control(baseBean)
            }
        }
    }
}
