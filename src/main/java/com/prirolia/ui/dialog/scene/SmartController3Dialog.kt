/*
 * Scene editor dialog for a smart controller: the user picks on or off, a control channel, a
 * sub-control and one of four brightness levels. Confirm passes function code, control,
 * sub-control and cool and warm values to OnCallBackListener, then closes. onCreate builds the
 * views, refresh loads the bean's values when editing, and setUIState snaps brightness to a level
 * before the buttons are marked. Brightness state lives in brightnessPercentage, and coolColor and
 * warmColor are always recomputed from it, so the percentage is the value that counts.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis

/**
 * When isNew is true, or baseBean is not a SmartControllerBean, the field defaults are used: "08"
 * (on), control 0, sub-control 0 and 0.8 brightness.
 */
class SmartController3Dialog(context: Context, private var isNew: Boolean, private var baseBean: BaseBean, private var listener: OnCallBackListener) :
        AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null

    private var tv_open: TextView? = null
    private var tv_close: TextView? = null
    private var tv_25: TextView? = null
    private var tv_50: TextView? = null
    private var tv_70: TextView? = null
    private var tv_100: TextView? = null

    private var rlt_control: RelativeLayout? = null
    private var tv_control: TextView? = null
    private var rlt_sub_control: RelativeLayout? = null
    private var tv_sub_control: TextView? = null

    private var rlt_brightness: RelativeLayout? = null

    private var btn_cancle: Button? = null
    private var btn_confirm: Button? = null

    /**
     * Its order tv_25, tv_50, tv_70, tv_100 matches level indexes 0 to 3 in
     * setBrighrnessViewsState and setUIState.
     */
    private var brightnessViews: List<TextView?>? = null

    /**
     * "08" means on; any other value is rewritten to "02" (off) by setSwitch during setUIState.
     */
    private var functionCode = "08"
    private var control: Int = 0
    private var sub_control: Int = 0
    /**
     * The default 255 is never sent as is: setUIState calls setDirectBrightness, which makes it
     * 204 from the default 0.8.
     */
    private var coolColor = 255
    private var warmColor = 0
    // 亮度百分比
    private var brightnessPercentage = 0.8f

    /**
     * There are 16 entries, so control must be in 0..15. Both the picker's range and the label
     * lookup in setUIState index this array.
     */
    private val control_array = Array(16) {
        Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", it + 1)
    }

    /**
     * Index 0 is the "all" entry. Indexes 1 to 4 get numbers 01 to 04, so sub_control must be in
     * 0..4.
     */
    private val sub_control_array = Array(5) {
        if (it == 0)
            Tool_Utlis.getResString(R.string.o_all)
        else Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + String.format("%02d", it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_smartcontroller3)

        val window = window
        // The width and height settings make the dialog fill the screen.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER

        initView()
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)

        tv_open = findViewById(R.id.tv_open)
        tv_close = findViewById(R.id.tv_close)
        tv_25 = findViewById(R.id.tv_25)
        tv_50 = findViewById(R.id.tv_50)
        tv_70 = findViewById(R.id.tv_70)
        tv_100 = findViewById(R.id.tv_100)
        rlt_control = findViewById(R.id.rlt_control)
        tv_control = findViewById(R.id.tv_control)
        rlt_sub_control = findViewById(R.id.rlt_sub_control)
        rlt_brightness = findViewById(R.id.rlt_brightness)
        tv_sub_control = findViewById(R.id.tv_sub_control)
        btn_cancle = findViewById(R.id.btn_cancle)
        btn_confirm = findViewById(R.id.btn_confirm)

        // The brightness list must be built after the findViewById calls, or it would hold nulls.
        brightnessViews = listOf<TextView?>(tv_25, tv_50, tv_70, tv_100)

        btn_cancle?.setOnClickListener(this)
        btn_confirm?.setOnClickListener(this)
        tv_open?.setOnClickListener(this)
        tv_close?.setOnClickListener(this)
        rlt_control?.setOnClickListener(this)
        rlt_sub_control?.setOnClickListener(this)

        brightnessViews?.forEach { it?.setOnClickListener(this) }

        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name

        val bean = baseBean

        // The stored ratio is (warm + cool) / 255. For example, cool 204 and warm 0 give 0.8,
        // which setUIState maps to level index 2.
        if (!isNew && bean is SmartControllerBean) {
            functionCode = bean.functionCode
            control = bean.getControl()
            sub_control = bean.getSubControl()
            warmColor = bean.getYellowLight()
            coolColor = bean.getWhiteLight()
            brightnessPercentage = 1f * (warmColor + coolColor) / 255
        }
        setUIState()
    }

    private fun setUIState() {
        // Both flags come from one comparison, so exactly one of open and close is selected.
        setSwitch(isOpen = "08" == functionCode, isClose = "08" != functionCode)

        // Each range snaps to the level's fixed ratio. For example, 0.6 becomes 0.65 (index 1). A
        // ratio above 1, from warm + cool over 255, matches no branch: it stays as is and no level
        // button is selected.
        when {
            brightnessPercentage >= 0 && brightnessPercentage < 0.525 -> {
                brightnessPercentage = 0.4f
                setBrighrnessViewsState(0)
            }
            brightnessPercentage >= 0.525 && brightnessPercentage < 0.725 -> {
                brightnessPercentage = 0.65f
                setBrighrnessViewsState(1)
            }
            brightnessPercentage >= 0.725 && brightnessPercentage < 0.9 -> {
                brightnessPercentage = 0.8f
                setBrighrnessViewsState(2)
            }
            brightnessPercentage >= 0.9 && brightnessPercentage <= 1 -> {
                brightnessPercentage = 1f
                setBrighrnessViewsState(3)
            }
        }

        // This recomputes the colours from the snapped ratio, so an edited bean's original warm
        // value is replaced by 0.
        setDirectBrightness()

        // A stored control or sub-control outside the array bounds throws here.
        tv_control?.text = control_array[control]
        tv_sub_control?.text = sub_control_array[sub_control]
    }

    private fun save() {
        // Values are sent as held at confirm time. Off ("02") still sends the last brightness
        // colours, even though the brightness row is hidden.
        listener.callBack(functionCode, control, sub_control, coolColor, warmColor)
        dismiss()
    }

    /**
     * 设置开关状态
     */
    private fun setSwitch(isOpen: Boolean = false, isClose: Boolean = false) {
        tv_open?.isSelected = isOpen
        tv_close?.isSelected = isClose

        // Calls using only isClose = true leave isOpen false, so the off branch runs.
        if (isOpen) {
            functionCode = "08"
            rlt_brightness?.visibility = View.VISIBLE
        } else {
            functionCode = "02"
            rlt_brightness?.visibility = View.GONE
        }
    }

    /**
     * 设置亮度按钮是否选择
     */
    fun setBrighrnessViewsState(i: Int) {
        // j counts positions in the list, so only the view at position i is selected and all
        // others are cleared.
        var j = 0
        brightnessViews?.forEach {
            if (i == j++) {
                it?.isSelected = true
            } else {
                it?.isSelected = false
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_open ->
                setSwitch(isOpen = true)

            R.id.tv_close ->
                setSwitch(isClose = true)

            R.id.btn_cancle ->
                dismiss()

            R.id.btn_confirm ->
                save()

            R.id.rlt_control -> {
                // This dialog is hidden, not dismissed, while the picker is shown. The picker's
                // dismiss listener shows it again with its state kept.
                hide()
                // The picker gets the labels, the range 0 to 15 and the current index. Its
                // callback writes the chosen index straight into control.
                DialogWithSelectNumber(context, Tool_Utlis.getResString(R.string.o_smartcontroller_control_switching), control_array, 0, control_array.size - 1, control, "", object : SimpleOnCallBackListener() {
                    override fun callBack(index: Int) {
                        control = index
                        tv_control?.text = control_array[control]
                    }
                }).apply {
                    setOnDismissListener({ this@SmartController3Dialog.show() })
                    show()
                    setCancelable(true)
                    setLoop()
                }
            }

            R.id.rlt_sub_control -> {
                hide()
                // This works like the control picker, with the range 0 to 4.
                DialogWithSelectNumber(context, Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control), sub_control_array, 0, sub_control_array.size - 1, sub_control, "", object : SimpleOnCallBackListener() {
                    override fun callBack(index: Int) {
                        sub_control = index
                        tv_sub_control?.text = sub_control_array[sub_control]
                    }
                }).apply {
                    setOnDismissListener({ this@SmartController3Dialog.show() })
                    show()
                    setCancelable(true)
                    setLoop()
                }
            }

            // Each level button sets the fixed ratio, marks its index and recomputes the colours
            // at once.
            R.id.tv_25 -> {
                brightnessPercentage = 0.4f
                setBrighrnessViewsState(0)
                setDirectBrightness()
            }

            R.id.tv_50 -> {
                brightnessPercentage = 0.65f
                setBrighrnessViewsState(1)
                setDirectBrightness()
            }

            R.id.tv_70 -> {
                brightnessPercentage = 0.8f
                setBrighrnessViewsState(2)
                setDirectBrightness()
            }

            R.id.tv_100 -> {
                brightnessPercentage = 1f
                setBrighrnessViewsState(3)
                setDirectBrightness()
            }
        }
    }

    private fun setDirectBrightness() {
        // Adding 0.5 before truncating rounds to the nearest integer. For example, 0.65 gives
        // 165.75 + 0.5 = 166.25, so 166; 0.4 gives 102, 0.8 gives 204 and 1 gives 255.
        coolColor = (255f * brightnessPercentage + 0.5f).toInt()
        warmColor = 0
    }

    interface OnCallBackListener {
        /**
         * Called once from save just before the dialog is dismissed.
         */
        fun callBack(functionCode: String, control: Int, sub_control: Int, coolColor: Int, warmColor: Int)
    }
}
