/*
 * Main control screen for a timer plug. onCreate reads the BaseBean, sets the title, then
 * registers a TimerPlugModel and gives it the bean and this activity as its state listener. The
 * model reports device state back through the listener methods, which update the switch image,
 * power-on mode, maximum temperature, overheat toggle, brightness, temperature text and pair
 * number. User actions go back to the model (seek release, toggle, arrow buttons, pairing,
 * calibration) or open other screens, which mostly receive model.baseData. onDestroy unregisters
 * the model, matching the register call in initData.
 */
package com.prirolia.ui.activity.device.timerplug

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.timerplug.model.TimerPlugModel
import com.prirolia.ui.activity.set.add.ScanCodeActivity
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.utils.Tool_Utlis

class TimerPlugMainActivity : BaseActivity(), TimerPlugModel.OnTimerPlugHomeStateListener {
    private lateinit var baseBean: BaseBean
    /**
     * The getter creates the model on its first read, so every model?. call reaches an instance.
     * Nothing in this class assigns the field otherwise, so all reads share that one instance.
     */
    private var model: TimerPlugModel? = null
        get() {
            field = if (field == null) TimerPlugModel() else field
            return field
        }

    /**
     * Built when the activity is constructed, before onCreate. The order must match the positions
     * handled in the pairing dialog callback: 0 is scan-code pairing and 1 is physical pairing.
     */
    private val arrays = mutableListOf(
        getResString(R.string.o_timerplug_scancode_pair),
        getResString(R.string.o_timerplug_physics_pair)
    )

    /**
     * Position 0 opens TimerPlugTimerActivity and position 1 opens TimerActivity in the timer
     * dialog callback, so the order of this list sets which screen each entry opens.
     */
    private val arrays_time = mutableListOf(
        Tool_Utlis.getResString(R.string.o_time_loacl),
        Tool_Utlis.getResString(R.string.o_time_server)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timerplug_main)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        // The layout is set before initData registers the listener, so the views exist when state
        // callbacks look them up.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
    }

    private fun initData() {
        // Registration comes before the listener is set, and onDestroy calls unregister to undo
        // it.
        model?.register()
        model?.setCurrentPageListener(baseBean, this)
    }

    private fun initListener() {
        (findViewById<SeekBar>(R.id.seek)).setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Brightness is sent only when the user lifts the finger, not for each step of the
            // drag. Setting progress in onBrightness does not call this method, so device updates
            // are not echoed back.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                model?.setBrightness(findViewById<SeekBar>(R.id.seek).progress)
            }
        })
        // onOverheatedTip uses setCheckedNoEvent, so this listener fires only for user toggles and
        // does not resend state the device just reported.
        findViewById<SwitchButton>(R.id.switchButton).setOnCheckedChangeListener { buttonView, isChecked ->
            model?.setOverheatedTip(isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops model callbacks once this activity is gone.
        model?.unregister()
    }

    override fun onSwitch(isOn: Boolean) {
        val ivSwitch = findViewById<ImageView>(R.id.img_switch)
        // isSelected holds the displayed on/off state; clicking img_switch reads it to request the
        // opposite.
        ivSwitch.isSelected = isOn
    }

    override fun onDefaultPowerStatus(timerPlugType: Int) {
        // 0 shows closed, 1 open, 2 memory mode; any other value leaves the previous text in
        // place.
        when (timerPlugType) {
            0 -> findViewById<TextView>(R.id.txt_state)?.text = getResString(R.string.o_close)
            1 -> findViewById<TextView>(R.id.txt_state)?.text = getResString(R.string.o_open)
            2 -> findViewById<TextView>(R.id.txt_state)?.text = getResString(R.string.o_timerplug_mode_memory)
        }
    }

    override fun onMaxTemp(value: Int) {
        // A value of 60 shows "60°C".
        findViewById<TextView>(R.id.txt_temp)?.text = value.toString() + "°C"
    }

    override fun onOverheatedTip(isOn: Boolean) {
        findViewById<SwitchButton>(R.id.switchButton).setCheckedNoEvent(isOn)
    }

    override fun onBrightness(value: Int) {
        findViewById<SeekBar>(R.id.seek).progress = value
    }

    override fun onTempOverheatedSign(curuntTemp: Int, isOverheated: Boolean) {
        // The state word is shown in red when overheated and in blue otherwise, and both branches
        // share the same label and temperature layout.
        if (isOverheated)
            findViewById<TextView>(R.id.txt_temp_state).text = getConversionText(getResString(R.string.o_timerplug_plug_temp),
                    curuntTemp, getResString(R.string.o_timerplug_overheated), ContextCompat.getColor(this, R.color.red))
        else
            findViewById<TextView>(R.id.txt_temp_state).text = getConversionText(getResString(R.string.o_timerplug_plug_temp),
                    curuntTemp, getResString(R.string.o_timerplug_normal), ContextCompat.getColor(this, R.color.blue))
    }

    override fun onPairNumber(number: Int) {
        findViewById<TextView>(R.id.txt_tip)?.text = number.toString()
    }

    /**
     * The toast appears when the model calls this method.
     */
    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }

    /**
     * Builds "label  temp°C  hint" and colors everything after the label. With data "Temp", temp
     * 45 and hint "Normal", the text is "Temp  45°C  Normal", and the span runs from index 4 to
     * the end.
     */
    private fun getConversionText(data: String, temp: Int, hint: String, color: Int): SpannableString {
        val sb = StringBuffer(data)
        sb.append("  ").append(temp).append("°C").append("  ").append(hint)
        val spanString = SpannableString(sb.toString())
        val span = ForegroundColorSpan(color)
        spanString.setSpan(span, data.length, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                val intent = Intent(this, TimerPlugInfoActivity::class.java)
                // Uses the model's bean when it has one, and otherwise falls back to the bean from
                // the intent.
                intent.putExtra("BaseBean", model?.baseData ?: baseBean)
                startActivity(intent)
            }
            R.id.img_state_left -> {
                model?.setPrePowerStatus()
            }
            R.id.img_state_right -> {
                model?.setPostPowerStatus()
            }
            R.id.img_temp_left -> {
                model?.setPreMaxTemp()
            }
            R.id.img_temp_right -> {
                model?.setPostMaxTemp()
            }
            R.id.img_switch -> {
                // Requests the opposite of the shown state without changing the image here; the
                // image changes only when onSwitch is called.
                model?.setSwitch(!findViewById<ImageView>(R.id.img_switch).isSelected)
            }
            R.id.txt_matching -> {
                val dialogWith = DialogWithSelectOperation(this, resources.getString(R.string.o_selection_operation), arrays,
                        object : SimpleOnCallBackListener() {
                            override fun callBack(content: String, position: Int) {
                                // Positions follow the order of arrays: 0 opens scan-code pairing
                                // with the OPType "TimerPlug", and 1 asks the model for physical
                                // pairing.
                                when (position) {
                                    0 -> {
                                        startActivity(Intent(this@TimerPlugMainActivity, ScanCodeActivity::class.java)
                                                .putExtra("OPType", "TimerPlug").putExtra("BaseBean", model?.baseData))
                                    }
                                    1 -> {
                                        model?.physicsPair()
                                    }
                                }
                            }
                        })
                dialogWith.show()
                // Lets the user dismiss the dialog without choosing an option.
                dialogWith.setCancelable(true)
            }
            R.id.txt_calibration -> {
                model?.timeCalibration()
                // The toast is shown as soon as the request is issued, not after any reply.
                Tool_Utlis.showToast(getResString(R.string.o_tip_instructions_have_been_sent))
            }
            R.id.txt_timer -> {
                val dialogWith = DialogWithSelectOperation(this, resources.getString(R.string.o_selection_operation), arrays_time,
                        object : SimpleOnCallBackListener() {
                            override fun callBack(content: String, position: Int) {
                                // Positions follow arrays_time. The local timer screen receives
                                // the intent's bean, and the server timer screen receives
                                // model.baseData.
                                when (position) {
                                    0 -> {
                                        startActivity(Intent(this@TimerPlugMainActivity, TimerPlugTimerActivity::class.java)
                                                .putExtra("BaseBean", baseBean))
                                    }
                                    1 -> {
                                        startActivity(Intent(this@TimerPlugMainActivity, TimerActivity::class.java)
                                                .putExtra("BaseBean", model?.baseData))
                                    }
                                }
                            }
                        })
                dialogWith.show()
                // Same cancel behavior as the pairing dialog.
                dialogWith.setCancelable(true)
            }
        }
    }
}
