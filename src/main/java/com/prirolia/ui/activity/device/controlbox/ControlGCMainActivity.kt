/*
 * Screen for one control device, passed in as a serialized "BaseBean" extra, with an on/off switch
 * and a delay written as minutes and seconds. onCreate reads the extra first, then builds the
 * title, registers the model and wires clicks. The model reports device state back through
 * onCurrentState, which updates the switch. The delay lives only in the tv_time text. The time
 * dialog rewrites that text, and the switch click parses it back into total seconds. onDestroy
 * unregisters the model.
 */
package com.prirolia.ui.activity.device.controlbox

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.controlbox.model.ControlGCModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithControlGCMinuteSecond

class ControlGCMainActivity : BaseActivity(), ControlGCModel.OnPageStateListener {

    private lateinit var baseBean: BaseBean

    var model: ControlGCModel? = null
        get() {
            if (field == null) {
                field = ControlGCModel()
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control_g_c)
        // baseBean is lateinit and is read by initView and initData, so it must be set before they
        // run.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.name)

        initTxt(resources.getString(R.string.o_device_info))
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        model?.register()
        model?.setPageStateListener(baseBean, this)
        // The default delay is 0 minutes 5 seconds, which the switch click turns into 5 seconds.
        findViewById<TextView>(R.id.tv_time).text = "0${getResString(R.string.o_minute)}5${getResString(R.string.o_second)}"
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_switch).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llt_timeing_btn).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.unregister()
    }

    override fun onCurrentState(isOn: Boolean) {
        findViewById<ImageView>(R.id.iv_switch).isSelected = isOn
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                // Falls back to the bean from the intent when the model has no baseData.
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
            }
            R.id.iv_timer -> {
                startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
            }
            R.id.iv_remote_control -> {
                model?.math()
            }
            R.id.iv_switch -> {
                // The selection is flipped before reading it, so the new state is what gets sent.
                findViewById<ImageView>(R.id.iv_switch).isSelected = !findViewById<ImageView>(R.id.iv_switch).isSelected
                // Splitting on the minute string needs the text to contain it, or the two-part
                // destructuring throws. With text "2" + minute + "30" + second, this gives "2" and
                // "30" + second. Splitting that on the second string then gives "30", so 2 * 60 +
                // 30 = 120 seconds.
                var (hour, minute) = findViewById<TextView>(R.id.tv_time).text.toString().trim().split(getResString(R.string.o_minute))
                var second = minute.split(getResString(R.string.o_second))
                model?.setSwitch(findViewById<ImageView>(R.id.iv_switch).isSelected, (hour.toInt() * 60 +second[0].toInt()).toLong())
            }
            R.id.llt_timeing_btn -> {
                val (hour, minute) = findViewById<TextView>(R.id.tv_time).text.toString().trim().split(getResString(R.string.o_minute))
                val second = minute.split(getResString(R.string.o_second))
                var dialogWithControlGCMinuteSecond = DialogWithControlGCMinuteSecond(this, hour.toInt(), second[0].toInt(), object : SimpleOnTimeListener() {
                    override fun callBack(hour: Int, minute: Int) {
                        // The first value is written before the minute string and the second
                        // before the second string, in the same layout the switch click parses.
                        findViewById<TextView>(R.id.tv_time).text = hour.toString() + getResString(R.string.o_minute) + minute.toString() + getResString(R.string.o_second)
                    }
                })
                dialogWithControlGCMinuteSecond.show()
                dialogWithControlGCMinuteSecond.setCancelable(true)
            }
        }
    }
}
