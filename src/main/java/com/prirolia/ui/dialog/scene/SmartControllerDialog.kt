/*
 * Lets the user pick an on/off function code, one of sixteen controls and a sub control for a
 * smart controller scene action. On confirm it hands the three choices to the caller's
 * OnCallBackListener. onCreate binds the device to SmartControllerEditNameModel, fills the views
 * from the bean through refresh, then registers the model and asks it for saved names, which
 * arrive through onSaveData. Those names replace the default labels in controlList and
 * sub_control_array. Picking a control or sub control hides this dialog behind a
 * DialogWithSelectNumber and shows it again when the picker closes; the model is unregistered only
 * when this dialog is dismissed.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.ui.activity.device.smartcontroller.model.SmartControllerEditNameModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis

/**
 * With isNew true the bean's stored control settings are ignored and the defaults "01", 0 and 0
 * are shown.
 */
class SmartControllerDialog(context: Context, private val isNew: Boolean, private val baseBean: BaseBean, private val listener: OnCallBackListener) :
        AutoDialog(context, R.style.dialog_sence), View.OnClickListener, SmartControllerEditNameModel.OnDeviceNameListener {

    private var model: SmartControllerEditNameModel = SmartControllerEditNameModel()

    private var txt_title: TextView? = null
    private var btn_open: Button? = null
    private var btn_close: Button? = null
    private var rlt_control: RelativeLayout? = null
    private var tv_control: TextView? = null
    private var rlt_sub_control: RelativeLayout? = null
    private var tv_sub_control: TextView? = null
    private var btn_cancle: Button? = null
    private var btn_confirm: Button? = null

    /**
     * "01" means open; setSwitch only ever writes "01" or "02", and setUIState treats any other
     * incoming value as close.
     */
    private var functionCode = "01"

    /**
     * Index 0..15 into controlList and the saved list; labels show it as index + 1, so 0 appears
     * as "01".
     */
    private var control = 0

    /**
     * Five labels: slot 0 is the "all" entry, slots 1 to 4 are the sub control prefix plus two
     * digits, e.g. i = 3 gives prefix + "03". setControlName overwrites slots with the names saved
     * for the current control.
     */
    private val sub_control_array = Array(5) { i -> if (i == 0) Tool_Utlis.getResString(R.string.o_all) else Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + String.format("%02d", i) }

    /**
     * Index 0..4 into sub_control_array, where 0 is the "all" entry.
     */
    private var sub_control = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_smartcontroller)
        val window = window

        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER

        // The device has to be set before initListener calls readSaveData, so the model reads
        // names for this device.
        model.setBaseDevice(baseBean)

        initView()

        initListener()
    }

    private fun initListener() {
        model.register()
        // The listener is set before readSaveData so the result reaches onSaveData; the dismiss
        // listener pairs unregister with this register.
        model.nameListener = this
        model.readSaveData()
        setOnDismissListener { model.unregister() }
    }

    private var controlList: Array<String>? = null

    override fun onSaveData(list: List<SmartControllerControlBean>?) {
        this.list = list
        // Only a list of exactly 16 entries is used, one per control; a blank name falls back to
        // prefix + (index + 1), e.g. position 4 gives prefix + "05".
        controlList = if (list != null && list.size == 16) {
            list.mapIndexed { index, bean ->
                val control = bean.control_name
                if (!TextUtils.isEmpty(control)) {
                    control
                } else {
                    Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", index + 1)
                }
            }.toTypedArray()
        } else {
            // Null or any other size gives the 16 default labels instead.
            defalutControlData()
        }
        setControlName(list)
    }

    private fun defalutControlData(): Array<String> {
        return Array(16) { i -> Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", i + 1) }
    }

    private var list: List<SmartControllerControlBean>? = null

    private fun setControlName(list: List<SmartControllerControlBean>?) {
        if (list != null && list.size == 16) {
            // Safe to index only while control stays in 0..15, which the size check and the
            // picker's range keep.
            val bean = list[control]
            val control = bean.control_name
            if (!TextUtils.isEmpty(control)) {
                tv_control?.text = control
            } else {
                // The fallback number comes from the bean's own index field, not from its position
                // in the list.
                tv_control?.text = Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", bean.index + 1)
            }

            // Each sub writes the slot given by its index; a blank name resets slots 1 to 4 to
            // fixed per-slot strings, so names from a previously chosen control do not linger,
            // while a blank name at index 0 leaves the "all" label as is.
            bean.subs.forEach {
                val name = it.sub_control_name
                if (!TextUtils.isEmpty(name)) {
                    sub_control_array[it.index] = name
                } else {
                    when (it.index) {
                        1 -> sub_control_array[1] = Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control1)
                        2 -> sub_control_array[2] = Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control2)
                        3 -> sub_control_array[3] = Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control3)
                        4 -> sub_control_array[4] = Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control4)
                    }
                }
            }

            // Re-shows the current sub selection under the possibly renamed labels.
            tv_sub_control?.text = sub_control_array[sub_control]
        }
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        btn_open = findViewById(R.id.btn_open)
        btn_close = findViewById(R.id.btn_close)
        rlt_control = findViewById(R.id.rlt_control)
        tv_control = findViewById(R.id.tv_control)
        rlt_sub_control = findViewById(R.id.rlt_sub_control)
        tv_sub_control = findViewById(R.id.tv_sub_control)
        btn_cancle = findViewById(R.id.btn_cancle)
        btn_confirm = findViewById(R.id.btn_confirm)

        btn_cancle?.setOnClickListener(this)
        btn_confirm?.setOnClickListener(this)

        btn_open?.setOnClickListener(this)
        btn_close?.setOnClickListener(this)
        rlt_control?.setOnClickListener(this)
        rlt_sub_control?.setOnClickListener(this)

        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        // Stored values are read only for an existing SmartControllerBean; other bean types keep
        // the defaults.
        if (!isNew && baseBean is SmartControllerBean) {
            functionCode = baseBean.functionCode
            control = baseBean.control
            sub_control = baseBean.subControl
        }
        setUIState()
    }

    private fun setUIState() {
        // setSwitch also rewrites functionCode, so a value other than "01" becomes "02" here.
        if ("01" == functionCode)
            setSwitch(true, false)
        else
            setSwitch(false, true)

        // Saved names may not have arrived yet when initView runs, so the defaults fill in until
        // onSaveData replaces them.
        if (controlList == null)
            controlList = defalutControlData()

        tv_control?.text = controlList?.get(control)
        tv_sub_control?.text = sub_control_array[sub_control]
    }

    private fun save() {
        // The listener receives the values before dismiss, and dismiss also triggers
        // model.unregister.
        listener.callBack(functionCode, control, sub_control)
        dismiss()
    }

    private fun setSwitch(isOpen: Boolean = false, isClose: Boolean = false) {
        btn_open?.setSelected(isOpen)
        btn_close?.setSelected(isClose)
        // Only isOpen decides the code; isClose only sets the close button's selected state.
        functionCode = if (isOpen) "01" else "02"
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_open -> {
                setSwitch(true, false)
            }
            R.id.btn_close -> {
                setSwitch(false, true)
            }
            R.id.rlt_control -> {
                // hide rather than dismiss keeps the dismiss listener that unregisters the model
                // from running; the picker's dismiss listener shows this dialog again.
                hide()
                val array = controlList ?: defalutControlData()
                // The range 0 to 15 matches the sixteen control labels, and the picker starts on
                // the current control.
                val dialog = DialogWithSelectNumber(
                        context,
                        Tool_Utlis.getResString(R.string.o_smartcontroller_control_switching),
                        array,
                        0,
                        15,
                        control,
                        "",
                        object : SimpleOnCallBackListener() {
                            override fun callBack(index: Int) {
                                this@SmartControllerDialog.control = index
                                tv_control?.text = array[index]
                                // Reloads the control label and sub control names from the saved
                                // list for the new index; with no valid 16-entry list the label
                                // from array stays.
                                setControlName(list)
                            }
                        })
                dialog.show()
                dialog.setCancelable(true)
                dialog.setOnDismissListener { show() }
                dialog.setLoop()
            }
            R.id.rlt_sub_control -> {
                hide()
                // The range 0 to size - 1, i.e. 0 to 4, covers the "all" entry and four sub
                // controls.
                val dialog = DialogWithSelectNumber(
                        context,
                        Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control),
                        sub_control_array,
                        0,
                        sub_control_array.size - 1,
                        sub_control,
                        "",
                        object : SimpleOnCallBackListener() {
                            override fun callBack(index: Int) {
                                this@SmartControllerDialog.sub_control = index
                                tv_sub_control?.text = sub_control_array[sub_control]
                            }

                        })
                // Shows this dialog again once the picker closes, whether a value was chosen or
                // not.
                dialog.setOnDismissListener { this.show() }
                dialog.show()
                dialog.setCancelable(true)
                dialog.setLoop()
            }
            R.id.btn_cancle -> {
                // Cancel closes without calling the listener, so the caller receives nothing.
                dismiss()
            }
            R.id.btn_confirm -> {
                save()
            }
        }
    }

    /**
     * Receives functionCode "01" or "02", control 0..15 and sub_control 0..4.
     */
    interface OnCallBackListener {
        fun callBack(functionCode: String, control: Int, sub_control: Int)
    }
}
