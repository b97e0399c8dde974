/*
 * Lets the user set a fresh-air device's power, mode and fan speed for a scene, and reports the
 * choice through OnCallBackListener. The constructor stores the bean, the add/edit flag and the
 * listener, and sets the defaults on and speed 1. onCreate then inflates the layout, binds the
 * views and calls refresh, which copies state from the bean only when editing an AirFreshBean.
 * Each click updates one of isOn, mode or speed and re-marks the matching view as selected.
 * Confirm passes those three fields to the listener and closes; cancel only closes.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirFreshBean

/**
 * 新风设置
 */
class AirFreshDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {
    private var isNew = false //false：修改 true：添加
    private lateinit var baseBean: BaseBean

    private var txt_title: TextView? = null
    private var tv_open: TextView? = null
    private var tv_close: TextView? = null
    private var iv_offer: ImageView? = null
    private var iv_side_ventilation: ImageView? = null
    private var iv_air_high: ImageView? = null
    private var iv_air_middle: ImageView? = null
    private var iv_air_low: ImageView? = null
    private var rlt_switch: RelativeLayout? = null
    private var llt_model: LinearLayout? = null
    private var llt_fanspeed: LinearLayout? = null
    private var btn_cancle: Button? = null
    private var btn_confirm: Button? = null

    private var isOn = false   //开关状态
    private var mode = 0 //新风类型 0：普通 1：侧面
    /**
     * init sets this to 1, so a new entry starts with the first speed selected; at 0, setUIState
     * would leave no speed icon marked.
     */
    private var speed = 0 //新风速度 1:高速 2:中速 3：低速

    private var listener: OnCallBackListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_airfresh)

        val dialogWindow = window ?: throw NullPointerException()
        // The size and gravity below are written onto this params object, before initView binds
        // any views.
        val lp = dialogWindow.attributes

        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT // 高度
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        initView()
    }

    /**
     * Runs at construction, before onCreate, so refresh later sees the defaults on, mode 0 and
     * speed 1, and overrides them only when editing.
     */
    init {
        isNew = isnew
        baseBean = base
        isOn = true
        speed = 1
        listener = li
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        tv_open = findViewById(R.id.tv_open)
        tv_close = findViewById(R.id.tv_close)
        iv_offer = findViewById(R.id.iv_offer)
        iv_side_ventilation = findViewById(R.id.iv_side_ventilation)
        iv_air_high = findViewById(R.id.iv_air_high)
        iv_air_middle = findViewById(R.id.iv_air_middle)
        iv_air_low = findViewById(R.id.iv_air_low)
        rlt_switch = findViewById(R.id.rlt_switch)
        llt_model = findViewById(R.id.llt_model)
        llt_fanspeed = findViewById(R.id.llt_fanspeed)
        btn_cancle = findViewById(R.id.btn_cancle)
        btn_confirm = findViewById(R.id.btn_confirm)

        btn_cancle?.setOnClickListener(this)
        btn_confirm?.setOnClickListener(this)
        tv_open?.setOnClickListener(this)
        tv_close?.setOnClickListener(this)
        iv_offer?.setOnClickListener(this)
        iv_side_ventilation?.setOnClickListener(this)
        iv_air_high?.setOnClickListener(this)
        iv_air_middle?.setOnClickListener(this)
        iv_air_low?.setOnClickListener(this)
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        val beanReal = baseBean
        // For an add, or for a bean of another type, the init defaults stay. For example, editing
        // an AirFreshBean with isOn false, mode 1 and speed 3 shows Close selected, hides the mode
        // and speed rows, and selects the side-ventilation and low-speed icons.
        if (!isNew && beanReal is AirFreshBean) {
            isOn = beanReal.isOn
            mode = beanReal.mode
            speed = beanReal.speed
        }
        setUIState()
    }

    private fun setUIState() {
        if (isOn)
            setSwitch(true, false)
        else
            setSwitch(false, true)

        // Only 0 and 1 map to a view; any other mode leaves both mode icons unselected.
        when(mode) {
            0 -> setModeState(true, false)
            1 -> setModeState(false, true)
        }

        // A speed outside 1 to 3 leaves all three speed icons unselected.
        when(speed) {
            1 -> setSpeedState(true, false, false)
            2 -> setSpeedState(false, true, false)
            3 -> setSpeedState(false, false, true)
        }
    }

    //空气新风参数
    fun setModeState(
        isOffer: Boolean = false,
        isSideVentilation: Boolean = false
    ) {
        // Both flags default to false, so a call that names one argument, as onClick does, clears
        // the other icon and keeps the choice exclusive.
        iv_offer?.isSelected = isOffer
        iv_side_ventilation?.isSelected = isSideVentilation
    }

    //设置速度   高速 中速 低速
    fun setSpeedState(
        isHigh: Boolean = false,
        isMiddle: Boolean = false,
        isLow: Boolean = false
    ) {
        // For example, setSpeedState(isMiddle = true) sets high false, middle true and low false,
        // so one speed icon stays selected.
        iv_air_high?.isSelected = isHigh
        iv_air_middle?.isSelected = isMiddle
        iv_air_low?.isSelected = isLow
    }

    //保存
    private fun save() {
        // Mode and speed are sent even when isOn is false, because switching off does not reset
        // them.
        listener.callBack(isOn, mode, speed)
        dismiss()
    }

    private fun setSwitch(isOpen: Boolean = false, isClose: Boolean = false) {
        tv_open?.isSelected = isOpen
        tv_close?.isSelected = isClose

        // On shrinks the switch row to 45dp and shows the mode and fan-speed rows. Off sets the
        // row to 100dp and hides both rows with GONE, so they take no space.
        if (isOpen) {
            rlt_switch?.layoutParams?.height = RudenessScreenHelper._dp2px(45f).toInt()
            llt_model?.visibility = View.VISIBLE
            llt_fanspeed?.visibility = View.VISIBLE
        } else {
            rlt_switch?.layoutParams?.height = RudenessScreenHelper._dp2px(100f).toInt()
            llt_model?.visibility = View.GONE
            llt_fanspeed?.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_open -> {
                isOn = true
                setSwitch(isOpen = true)
            }
            R.id.tv_close -> {
                isOn = false
                setSwitch(isClose = true)
            }
            R.id.iv_offer -> {   //送风模式
                mode = 0
                setModeState(isOffer = true)
            }
            R.id.iv_side_ventilation -> {
                mode = 1
                setModeState(isSideVentilation = true)
            }
            R.id.iv_air_high -> {   //高速
                speed = 1
                setSpeedState(isHigh = true)
            }
            R.id.iv_air_middle -> {
                speed = 2
                setSpeedState(isMiddle = true)
            }
            R.id.iv_air_low -> {
                speed = 3
                setSpeedState(isLow = true)
            }
            // Closes without calling the listener, so choices made here are dropped.
            R.id.btn_cancle -> dismiss()
            R.id.btn_confirm -> save()
        }
    }

    interface OnCallBackListener {
        fun callBack(isOn: Boolean, mode: Int, speed: Int)
    }
}
