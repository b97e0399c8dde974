/*
 * Serves as the timer settings screen for a smart controller, where the user chooses only a main
 * circuit and a branch; the pair goes to the timer model through setSmartControllerParam. Display
 * names come from SmartControllerEditNameModel. onSaveData turns the saved list into 16 control
 * labels, falling back to numbered defaults, and setControlName renames the branch entries for the
 * current control. onState applies values reported by the timer model to the fields and labels.
 * The name model is registered in initView and unregistered in onDestroy.
 */
package com.prirolia.ui.activity.timer

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.device.smartcontroller.model.SmartControllerEditNameModel
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis

/**
 * 智能灯控制器
 */
class TimerSetSmartControllerActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetSmartController2Listener, SmartControllerEditNameModel.OnDeviceNameListener {
    /**
     * The control picker uses saved names once onSaveData has supplied them, else 16 numbered
     * defaults; either way a pick sends control and sub_control at once.
     */
    override fun onClick(id: Int) {
        if (id == R.id.llt_control) { //总路切换
            val control_array = controlList ?: defalutControlData()
            var numberDialogWithoutUnit = DialogWithSelectNumber(this, Tool_Utlis.getResString(R.string.o_smartcontroller_control_switching), control_array, 0, control_array.size - 1, control, "", object : SimpleOnCallBackListener() {
                override fun callBack(index: Int) {
                    control = index
                    var tv_control = findViewById<TextView>(R.id.tv_control)
                    tv_control?.text = control_array[control]
                    setDirectBrightness()
                }
            })
            numberDialogWithoutUnit.show()
            numberDialogWithoutUnit.setCancelable(true)
            numberDialogWithoutUnit.setLoop()
        } else if (id == R.id.llt_sub_control) {
            var numberDialogWithoutUnit = DialogWithSelectNumber(this, Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control), sub_control_array, 0, sub_control_array.size - 1, sub_control, "", object : SimpleOnCallBackListener() {
                override fun callBack(index: Int) {
                    sub_control = index
                    var tv_sub_control = findViewById<TextView>(R.id.tv_sub_control)
                    tv_sub_control?.text = sub_control_array[sub_control]

                    setDirectBrightness()
                }
            })
            numberDialogWithoutUnit.show()
            numberDialogWithoutUnit.setCancelable(true)
            numberDialogWithoutUnit.setLoop()
        }

    }

    private var control = 0//总路
    /**
     * Null until onSaveData runs; after that it always holds 16 labels.
     */
    private var controlList: Array<String>? = null
    private var list: List<SmartControllerControlBean>? = null

    private var sub_control = 0//分路
    /**
     * Starts with numbered defaults; setControlName overwrites elements in place, so renamed
     * branches stay for later pickers and onState.
     */
    private val sub_control_array = Array(5, {
        if (it == 0) {
            Tool_Utlis.getResString(R.string.o_all)
        } else Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + String.format("%02d", it)
    })

    private var model = SmartControllerEditNameModel()


    override fun onCreate() {
        getTimerSetModel()?.setTimerListener(this)
        initView()
        initListener()
    }

    private fun initView() {
        // Sets the device, registers and attaches this activity as nameListener before asking for
        // saved data, so onSaveData can receive it; onDestroy undoes the register.
        model.setBaseDevice(baseBean)
        model.register()
        model.nameListener = this
        model?.readSaveData()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llt_control).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llt_sub_control).setOnClickListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()

        model.unregister()
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_smartcontroller
    }


    /**
     * Ignores the switch state; this screen has no view to show or hide.
     */
    override fun onSwitch(switch: Boolean) {

    }


    /*
    * 设置
    * */
    private fun setDirectBrightness() {
        // Unlike TimerSetSmartController3Activity, only circuit and branch are sent, with no warm
        // or cool levels.
        getTimerSetModel()?.setSmartControllerParam(control, sub_control)
    }

    override fun onSaveData(list: List<SmartControllerControlBean>?) {
        this.list = list
        if (list != null) {
            // Only a list of exactly 16 entries is used; null or any other size falls back to
            // defaults. Blank names become numbered labels by position, e.g. index 2 with no name
            // shows the control name plus 03.
            if (list.size == 16) {
                var names = list.mapIndexed { index, smartControllerControlBean ->
                    if (TextUtils.isEmpty(smartControllerControlBean.control_name)) {
                        Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", (index + 1))
                    } else smartControllerControlBean.control_name
                }.toTypedArray()
                controlList = names
            } else {
                controlList = defalutControlData()
            }

        } else {
            controlList = defalutControlData()
        }
        // Called for every outcome, including null, where it changes nothing.
        setControlName(list)
    }

    private fun defalutControlData(): Array<String> {
        return Array(16, { Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", it + 1) })
    }

    private fun setControlName(list: List<SmartControllerControlBean>?) {
        if (list != null) {
            if (list.size == 16) {
                // Reads the entry at the current control, so control must be 0–15; the fallback
                // label uses the bean's own index plus 1.
                var bean = list.get(control)
                var control_name = bean.control_name
                if (!TextUtils.isEmpty(control_name)) findViewById<TextView>(R.id.tv_control)?.text = control_name
                else findViewById<TextView>(R.id.tv_control)?.text = Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", bean.index + 1)

                bean.subs.forEach {
                    var sc_name = it.sub_control_name

                    // it.index is used directly as the array position, so it must be 0–4. A blank
                    // name at index 0 leaves the all-branches label unchanged, while blank 1–4 get
                    // their fixed default strings.
                    if (!TextUtils.isEmpty(sc_name)) sub_control_array.set(it.index, sc_name)
                    else {
                        when (it.index) {
                            1 -> sub_control_array.set(1, Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control1))
                            2 -> sub_control_array.set(2, Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control2))
                            3 -> sub_control_array.set(3, Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control3))
                            4 -> sub_control_array.set(4, Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control4))
                        }
                    }
                }
                // Refreshes the shown branch label after renaming.
                findViewById<TextView>(R.id.tv_sub_control)?.text = sub_control_array[sub_control]
            }
        }
    }

    override fun onState(control: Int, sub_control: Int, warm: Int, cool: Int) {
        this.control = control
        this.sub_control = sub_control

        // Labels come from controlList and from the branch names last filled by setControlName;
        // control must be 0–15 once controlList is set, and sub_control 0–4.
        findViewById<TextView>(R.id.tv_control)?.text = controlList?.get(control)
        findViewById<TextView>(R.id.tv_sub_control)?.text = sub_control_array[sub_control]
    }
}
