/*
 * Drives a smart-controller device from one screen: the user picks a main control number and a
 * sub-control from 0 to 4, and each button sends that pair to SmartControllerModel as a command.
 * The BaseBean extra read in onCreate sets up the model, which is registered in initData and
 * unregistered in onDestroy. The model reports control names back through onSaveData, and those
 * names fill the control-switch dialog. Brightness comes from the seek bar or a preset dialog and
 * scales fixed cool and warm levels before it is sent.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.smartcontroller.model.SmartControllerModel
import com.prirolia.ui.activity.set.add.ScanCodeActivity
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.ui.dialog.DialogWithSmartController
import com.prirolia.utils.Tool_Utlis
import java.io.Serializable

class SmartController3MainActivity : BaseActivity(), SmartControllerModel.OnPageStateListener {

    /**
     * Device record from the launching intent, and the fallback payload when the model has no
     * baseData.
     */
    private lateinit var baseBean: BaseBean

    private val MODE_RGB = 1
    private var MODE_CW = 0   //定义其他模式

    /**
     * Names shown in the control-switch dialog. It stays null until onSaveData runs, and until
     * then the 16 default names are used instead.
     */
    private var controlList: Array<String>? = null
    private var control = 0 //总控号码
    private var subControl = 0 //子控号码  0 代表总控制  1-4 这里对应控制号码  1-4

    /**
     * Base channel levels that setDirectBrightness scales. Nothing in this screen changes them, so
     * only the cool level ever produces a nonzero output.
     */
    private var warmColor = 0
    private var coolColor = 255
    /**
     * Scale factor for those levels. The seek bar gives 0.25 to 0.85 and the presets give 0.4 to
     * 1.
     */
    private var brightnessPercentage = 0.25f

    private var model: SmartControllerModel? = null
    /**
     * Creates the model on first use and caches it, so every call site shares one instance.
     */
    private fun getModel() = model ?: SmartControllerModel().apply { model = this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller3_main)

        // The activity needs a BaseBean under this key; without it the cast throws.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))

        (findViewById<TextView>(R.id.tv_control)).isSelected = true
        (findViewById<LinearLayout>(R.id.llt_progress)).visibility = View.INVISIBLE

        (findViewById<SeekBar>(R.id.seek_color_brightness)).max = 60  //调节60级
    }

    /**
     * Paired with unregister in onDestroy. The listener lets the model deliver onSaveData and busy
     * to this activity.
     */
    private fun initData() {
        getModel()?.register()
        getModel()?.setPageStateListener(baseBean, this)
    }

    //下方亮度调节
    private fun initListener() {
        (findViewById<SeekBar>(R.id.seek_color_brightness)).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(p0: SeekBar?) {}
            // Sends once when the user releases the thumb, not on every progress step. Progress
            // set from code, as the presets do, does not fire this callback.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                // Maps progress 0 to 60 onto 0.25 to 0.85; for example, 35 gives (35+25)/100 =
                // 0.6.
                brightnessPercentage = ((p0?.progress ?: 0) + 25) / 100.toFloat()
                setDirectBrightness()
            }

            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {}
        })
    }

    //调整明暗
    private fun setDirectBrightness() {
        // Rounds to nearest by adding 0.5 before truncating: coolColor 255 at 0.25 gives 63.75+0.5
        // = 64.25, sent as 64, while warmColor 0 always gives 0.
        val ww = (coolColor * brightnessPercentage + 0.5f).toInt()
        val cw = (warmColor * brightnessPercentage + 0.5f).toInt()

        getModel()?.setDirectBrightness(control, subControl, ww, cw)
    }

    override fun onDestroy() {
        super.onDestroy()
        getModel()?.unregister()
    }

    /**
     * Turns the model's control beans into their names for the switch dialog. A null list falls
     * back to the 16 defaults.
     */
    override fun onSaveData(list: List<SmartControllerControlBean>?) {
        list?.let {
            controlList = it.map {
                it.control_name
            }.toTypedArray()
        }?: run {
            controlList = defalutControlData()
        }
    }

    /**
     * Every device command passes the current control and subControl, so the selected tab decides
     * which target a button acts on.
     */
    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.tv_control -> {
                clickControlButton(control = true)
                subControl = 0
            }
            R.id.tv_sub_control1 -> {
                clickControlButton(sun_control1 = true)
                subControl = 1
            }
            R.id.tv_sub_control2 -> {
                clickControlButton(sun_control2 = true)
                subControl = 2
            }

            R.id.tv_sub_control3 -> {
                clickControlButton(sun_control3 = true)
                subControl = 3
            }

            R.id.tv_sub_control4 -> {
                clickControlButton(sun_control4 = true)
                subControl = 4
            }

            R.id.tv_control_switch -> {
                // Offers the saved or default names, and the chosen index becomes control for
                // every later command. Choosing a new control leaves subControl unchanged.
                val dialog = DialogWithSelectNumber(this, getResString(R.string.o_smartcontroller_control_switching), controlList ?: defalutControlData(), 0, 15, control, "", object : SimpleOnCallBackListener(){
                    override fun callBack(index: Int) {
                        control = index
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
                dialog.setLoop()
            }

            R.id.tv_open -> {
                getModel()?.openLight(control, subControl)
            }

            R.id.tv_close -> {
                getModel()?.closeLight(control, subControl)
            }

            R.id.iv_place_1 -> {

                // The same button opens either the brightness presets or the colour action,
                // depending on the label currently shown in tv_place_1.
                val txt = ((findViewById<TextView>(R.id.tv_place_1)).text.toString()).trim()
                if(getResString(R.string.o_brightness) == txt){//亮度选项
                    val dialog = DialogWithSmartController(this)
                    dialog.show()
                    dialog.setTitle(getResString(R.string.o_brightness))
                    val tv_one = dialog.setView1("25")
                    val tv_two = dialog.setView1("50")
                    val tv_three = dialog.setView1("70")
                    val tv_four = dialog.setView1("100")
                    tv_one?.setOnClickListener {
                        // Each preset sets the factor directly and moves the bar to a matching
                        // position. That progress change does not run onStopTrackingTouch, so
                        // nothing is sent twice.
                        brightnessPercentage = 0.4f
                        setDirectBrightness()
                        (findViewById<SeekBar>(R.id.seek_color_brightness)).progress = 0
                    }
                    tv_two?.setOnClickListener {
                        brightnessPercentage = 0.65f
                        setDirectBrightness()
                        (findViewById<SeekBar>(R.id.seek_color_brightness)).progress = 25
                    }
                    tv_three?.setOnClickListener {
                        brightnessPercentage = 0.8f
                        setDirectBrightness()
                        (findViewById<SeekBar>(R.id.seek_color_brightness)).progress = 40
                    }
                    tv_four?.setOnClickListener {
                        brightnessPercentage = 1f
                        setDirectBrightness()
                        (findViewById<SeekBar>(R.id.seek_color_brightness)).progress = 60
                    }

                }
                else {//颜色切换
                    // Any label other than the brightness string triggers the colour action for
                    // the current target.
                    getModel()?.rgbAction(control, subControl)
                }

            }
            R.id.iv_place_2 -> {
                setChannel()
            }

            R.id.iv_scan -> {
                // Opens the scanner in SmartController mode and hands it the model's device data.
                startActivity(Intent(this, ScanCodeActivity::class.java).putExtra("OPType", "SmartController").putExtra("BaseBean", getModel()?.baseData))
            }

            R.id.iv_auxiliary_light_a -> {
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light_a))
                val open = dialog.setView(getResString(R.string.o_start_open))
                val close = dialog.setView(getResString(R.string.o_shut_down))
                open?.setOnClickListener {
                    // Auxiliary lights A and B use the same two-option dialog, and each option
                    // sends its command for the current control and subControl.
                    getModel()?.withLightA_Open(control, subControl)
                }
                close?.setOnClickListener {
                    getModel()?.withLightA_Close(control, subControl)
                }
            }
            R.id.iv_auxiliary_light_b -> {
                val dialog = DialogWithSmartController(this)
                dialog.show()
                dialog.setTitle(getResString(R.string.o_smartcontroller_auxiliary_light_b))
                val open = dialog.setView(getResString(R.string.o_start_open))
                val close = dialog.setView(getResString(R.string.o_shut_down))
                open?.setOnClickListener {
                    getModel()?.withLightB_Open(control, subControl)
                }
                close?.setOnClickListener {
                    getModel()?.withLightB_Close(control, subControl)
                }
            }

            R.id.iv_match -> {
                // Pairing needs a specific sub-control. With the main control selected (0), only a
                // hint toast is shown.
                if (subControl == 0){
                    Tool_Utlis.showToast(getResString(R.string.o_smartcontroller_hint_3))
                } else {
                    getModel()?.pairCode(control, subControl)
                }
            }

            R.id.iv_clear_code -> {
                // Clearing has no such check, so it can target subControl 0.
                getModel()?.clearCode(control, subControl)
            }

            R.id.txt -> {
                // Prefers the model's device data and falls back to the intent's BaseBean.
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", (getModel()?.baseData ?: baseBean ) as Serializable))
            }

            R.id.iv_timer -> {
                startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", (getModel()?.baseData ?: baseBean)))
            }
        }
    }

    //默认制控数据
    private fun defalutControlData() : Array<String>{
        // Builds 16 names from the control string plus a two-digit number: index 0 gets the suffix
        // 01 and index 15 gets 16.
        var data : Array<String> = Array(16, {
            getResString(R.string.o_smartcontroller_control) + String.format("%02d", it + 1)
        })

        return data
    }

    /**
     * Busy notifications from the model are ignored on this screen.
     */
    override fun busy() {}

    //切换通道选择
    private fun setChannel(){
        // Channel choices go to the model at once and change neither control nor subControl.
        val dialog = DialogWithSmartController(this)
        dialog.show()
        dialog.setTitle(getResString(R.string.o_smartcontroller_control_channel))
        val new = dialog.setView(getResString(R.string.o_smartcontroller_channel_1))
        val old = dialog.setView(getResString(R.string.o_smartcontroller_channel_2))
        new?.setOnClickListener { getModel()?.new_channel() }
        old?.setOnClickListener { getModel()?.old_channel() }
    }

    /**
     * All flags default to false, so passing just one selects that tab and clears the other four,
     * leaving exactly one tab highlighted.
     */
    private fun clickControlButton(control: Boolean = false, sun_control1: Boolean = false, sun_control2: Boolean = false, sun_control3: Boolean = false, sun_control4: Boolean = false){
        (findViewById<TextView>(R.id.tv_control)).isSelected = control
        (findViewById<TextView>(R.id.tv_sub_control1)).isSelected = sun_control1
        (findViewById<TextView>(R.id.tv_sub_control2)).isSelected = sun_control2
        (findViewById<TextView>(R.id.tv_sub_control3)).isSelected = sun_control3
        (findViewById<TextView>(R.id.tv_sub_control4)).isSelected = sun_control4
    }
}
