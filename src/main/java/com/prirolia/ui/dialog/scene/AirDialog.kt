/*
 * Shows a centred dialog for setting an air conditioner's power, temperature, mode, fan speed and
 * sweep, then hands the chosen values to a callback. The view is built in onCreate and then
 * refresh seeds the fields from the device bean, or from defaults when isNew is true. Each arrow
 * click steps a cursor field and routes through a set method, which writes the code that will be
 * reported and updates the label. Confirm sends the current values through OnCallBackListener and
 * closes the dialog. Cancel closes it without calling back.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean

/**
 * baseBean must be an Air2ABean, AirABean or Air5Bean to match its type number; otherwise refresh
 * loads nothing and the sweep arrows do nothing.
 */
class AirDialog(context: Context, private var isNew: Boolean, private var baseBean: BaseBean, listener: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence),
    View.OnClickListener {

    /**
     * Widget references stay null until initView runs after setContentView, so every use goes
     * through safe calls.
     */
    private var txt_title: TextView? = null
    private var txt_open: TextView? = null
    private var txt_close: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var txt_temp: TextView? = null
    private var img_temp_left: ImageView? = null
    private var img_temp_right: ImageView? = null
    private var txt_model: TextView? = null
    private var img_model_left: ImageView? = null
    private var img_model_right: ImageView? = null
    private var txt_speed: TextView? = null
    private var img_speed_left: ImageView? = null
    private var img_speed_right: ImageView? = null
    private var txt_sweep: TextView? = null
    private var img_sweep_left: ImageView? = null
    private var img_sweep_right: ImageView? = null
    private var layout_air: LinearLayout? = null

    /**
     * Power state chosen in the dialog: 0 means on and 1 means off; save turns it into the isOn
     * flag.
     */
    private var type = 0

    /**
     * Values handed to the callback. They keep these starting values only when the bean's type
     * matches no branch in refresh.
     */
    private var air_temp = 25
    private var air_model = 0
    private var air_speed = 0
    private var air_sweep = 0

    /**
     * Cursor positions that the arrows step through. They are kept in step with the air_ values by
     * the set methods, because for sweep on Air2A a cursor position and its reported code differ.
     */
    private var current_model = 0
    private var current_speed = 0
    private var current_sweep = 0

    private var listener: OnCallBackListener? = null

    init {
        this.listener = listener
    }

    /**
     * The window is sized to its content and centred, and initView must follow setContentView
     * because it looks up views in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_air)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER

        initView()
    }

    /**
     * Every arrow, power and button view shares this dialog's onClick, which tells them apart by
     * id.
     */
    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_temp = findViewById(R.id.txt_temp)
        img_temp_left = findViewById(R.id.img_temp_left)
        img_temp_right = findViewById(R.id.img_temp_right)
        txt_model = findViewById(R.id.txt_model)
        img_model_left = findViewById(R.id.img_model_left)
        img_model_right = findViewById(R.id.img_model_right)
        txt_speed = findViewById(R.id.txt_speed)
        img_speed_left = findViewById(R.id.img_speed_left)
        img_speed_right = findViewById(R.id.img_speed_right)
        txt_sweep = findViewById(R.id.txt_sweep)
        img_sweep_left = findViewById(R.id.img_sweep_left)
        img_sweep_right = findViewById(R.id.img_sweep_right)
        layout_air = findViewById(R.id.layout_air)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        img_temp_left?.setOnClickListener(this)
        img_temp_right?.setOnClickListener(this)
        img_model_left?.setOnClickListener(this)
        img_model_right?.setOnClickListener(this)
        img_speed_left?.setOnClickListener(this)
        img_speed_right?.setOnClickListener(this)
        img_sweep_left?.setOnClickListener(this)
        img_sweep_right?.setOnClickListener(this)

        refresh()
    }

    /**
     * The branch is picked by the bean's numeric type, and the cast assumes that number matches
     * the bean class. A new scene starts on, at 26℃, mode 1, speed 2 and sweep 0. Otherwise the
     * values come from the device.
     */
    private fun refresh() {
        txt_title?.text = baseBean.name
        when (baseBean.type.toInt()) {
            42 -> {
                val airBean = baseBean as Air2ABean
                if (isNew) {
                    selectorOp(0)
                    air_temp = 26
                    air_model = 1
                    air_speed = 2
                    air_sweep = 0
                } else {
                    if (airBean.isOn) {
                        selectorOp(0)
                    } else {
                        selectorOp(1)
                    }
                    air_temp = airBean.temp
                    air_model = airBean.mode
                    air_speed = airBean.speed
                    air_sweep = airBean.sweep
                }
            }
            10 -> {
                val airBean = baseBean as AirABean
                if (isNew) {
                    selectorOp(0)
                    air_temp = 26
                    air_model = 1
                    air_speed = 2
                    air_sweep = 0
                } else {
                    if (airBean.isOn) {
                        selectorOp(0)
                    } else {
                        selectorOp(1)
                    }
                    air_temp = airBean.temp
                    air_model = airBean.mode
                    air_speed = airBean.speed
                    // Sweep is reduced to two codes here. For example, adirect 0 with mdirect 3
                    // gives 0, while adirect 1 gives 1 whatever mdirect holds.
                    air_sweep = if (airBean.adirect == 0 && airBean.mdirect != 0) 0 else 1
                }
            }
            5 -> {
                val airBean = baseBean as Air5Bean
                if (isNew) {
                    selectorOp(0)
                    air_temp = 26
                    air_model = 1
                    air_speed = 2
                    air_sweep = 0
                } else {
                    if (airBean.isOn) {
                        selectorOp(0)
                    } else {
                        selectorOp(1)
                    }
                    air_temp = airBean.temp
                    air_model = airBean.mode
                    air_speed = airBean.speed
                    air_sweep = if (airBean.adirect == 0 && airBean.mdirect != 0) 0 else 1
                }
            }
        }

        // The set calls fill in the labels and also move the cursors to match the loaded codes, so
        // the first arrow click steps from the right place.
        setTemp()
        setModel(air_model)
        setSpeed(air_speed)
        setSweep(air_sweep)
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnCallBackListener {
        fun callBack(isOn: Boolean, temp: Int, model: Int, speed: Int, sweep: Int)
    }

    private fun save() {
        // Values are sent even when power is off and the settings panel is hidden.
        listener?.callBack(type == 0, air_temp, air_model, air_speed, air_sweep)
        dismiss()
    }

    //选择开关状态
    private fun selectorOp(type: Int) {
        // Off hides the settings panel but keeps its values, so switching back on shows them
        // unchanged. Values other than 0 and 1 change nothing.
        when (type) {
            0 -> {
                //开启
                txt_open?.isSelected = true
                txt_close?.isSelected = false
                layout_air?.visibility = View.VISIBLE
                this.type = 0
            }
            1 -> {
                //关闭
                txt_open?.isSelected = false
                txt_close?.isSelected = true
                layout_air?.visibility = View.GONE
                this.type = 1
            }
        }
    }

    //选择温度
    private fun selectorTemp(isLeft: Boolean) {
        // Stepping stops at 16 and 32, so a right click at 32 leaves 32. A value loaded from the
        // bean outside that range is not pulled back, only stepped by one.
        if (isLeft) {
            if (air_temp > 16) {
                air_temp--
            }
        } else {
            if (air_temp < 32) {
                air_temp++
            }
        }
        setTemp()
    }

    private fun setTemp() {
        val sb_temp = StringBuilder()
        sb_temp.append(air_temp).append("℃")
        txt_temp?.text = sb_temp.toString()
    }

    //选择模式
    private fun selectorModel(isLeft: Boolean) {
        // The cursor is held to 0..4, and each position maps to the mode code with the same
        // number.
        if (isLeft) {
            if (current_model > 0) {
                current_model--
            }
        } else {
            if (current_model < 4) {
                current_model++
            }
        }

        when (current_model) {
            0 -> setModel(0)
            1 -> setModel(1)
            2 -> setModel(2)
            3 -> setModel(3)
            4 -> setModel(4)
        }
    }

    /**
     * A code outside 0..4 is still stored in air_model, but the cursor and the label keep their
     * old state.
     */
    private fun setModel(type: Int) {
        air_model = type
        when (type) {
            0 -> {
                current_model = 0
                txt_model?.text = context?.resources?.getString(R.string.o_auto)
            }
            1 -> {
                current_model = 1
                txt_model?.text = context?.resources?.getString(R.string.o_cold)
            }
            2 -> {
                current_model = 2
                txt_model?.text = context?.resources?.getString(R.string.o_arefaction)
            }
            3 -> {
                current_model = 3
                txt_model?.text = context?.resources?.getString(R.string.o_airsupply)
            }
            4 -> {
                current_model = 4
                txt_model?.text = context?.resources?.getString(R.string.o_heat)
            }
        }
    }

    //选择风速
    private fun selectorSpeed(isLeft: Boolean) {
        // The cursor is held to 0..3, and each position maps to the speed code with the same
        // number.
        if (isLeft) {
            if (current_speed > 0) {
                current_speed--
            }
        } else {
            if (current_speed < 3) {
                current_speed++
            }
        }

        when (current_speed) {
            0 -> setSpeed(0)
            1 -> setSpeed(1)
            2 -> setSpeed(2)
            3 -> setSpeed(3)
        }
    }

    private fun setSpeed(type: Int) {
        air_speed = type
        when (type) {
            0 -> {
                current_speed = 0
                txt_speed?.text = context?.resources?.getString(R.string.o_auto)
            }
            1 -> {
                current_speed = 1
                txt_speed?.text = context?.resources?.getString(R.string.o_low)
            }
            2 -> {
                current_speed = 2
                txt_speed?.text = context?.resources?.getString(R.string.o_middle)
            }
            3 -> {
                current_speed = 3
                txt_speed?.text = context?.resources?.getString(R.string.o_high)
            }
        }
    }

    //选择扫风
    private fun selectorSweep(isLeft: Boolean) {
        // The is-checks pick the step range for each device class. Air5 and AirA have two
        // positions mapping straight to codes 0 and 1.
        when {
            baseBean is Air5Bean -> {
                if (isLeft) {
                    if (current_sweep > 0) {
                        current_sweep--
                    }
                } else {
                    if (current_sweep < 1) {
                        current_sweep++
                    }
                }

                when (current_sweep) {
                    0 -> setSweep(0)
                    1 -> setSweep(1)
                }
            }
            baseBean is AirABean -> {
                if (isLeft) {
                    if (current_sweep > 0) {
                        current_sweep--
                    }
                } else {
                    if (current_sweep < 1) {
                        current_sweep++
                    }
                }

                when (current_sweep) {
                    0 -> setSweep(0)
                    1 -> setSweep(1)
                }
            }
            // Air2A has three positions mapping to codes 0, 2 and 3. From code 0, a right click
            // gives cursor 1 and then setSweep(2), so code 1 is never produced by stepping here.
            baseBean is Air2ABean -> {
                if (isLeft) {
                    if (current_sweep > 0) {
                        current_sweep--
                    }
                } else {
                    if (current_sweep < 2) {
                        current_sweep++
                    }
                }

                when (current_sweep) {
                    0 -> setSweep(0)
                    1 -> setSweep(2)
                    2 -> setSweep(3)
                }
            }
        }

    }

    /**
     * Codes 1 and 2 both set cursor 1. For example, an Air2A loaded with code 1 shows the manual
     * label; a right click then moves to cursor 2 and code 3, and a left click moves to code 0.
     */
    private fun setSweep(type: Int) {
        air_sweep = type
        when (type) {
            0 -> {
                current_sweep = 0
                txt_sweep?.text = context?.resources?.getString(R.string.o_auto)
            }
            1 -> {
                current_sweep = 1
                txt_sweep?.text = context?.resources?.getString(R.string.o_manual)
            }
            2 -> {
                current_sweep = 1
                txt_sweep?.text = context?.resources?.getString(R.string.o_around)
            }
            3 -> {
                current_sweep = 2
                txt_sweep?.text = context?.resources?.getString(R.string.o_stops)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val viewId = v?.id
        if (viewId == R.id.txt_open) {
            selectorOp(0)
        } else if (viewId == R.id.txt_close) {
            selectorOp(1)
        } else if (viewId == R.id.img_temp_left) {
            selectorTemp(true)
        } else if (viewId == R.id.img_temp_right) {
            selectorTemp(false)
        } else if (viewId == R.id.img_model_left) {
            selectorModel(true)
        } else if (viewId == R.id.img_model_right) {
            selectorModel(false)
        } else if (viewId == R.id.img_speed_left) {
            selectorSpeed(true)
        } else if (viewId == R.id.img_speed_right) {
            selectorSpeed(false)
        } else if (viewId == R.id.img_sweep_left) {
            selectorSweep(true)
        } else if (viewId == R.id.img_sweep_right) {
            selectorSweep(false)
        } else if (viewId == R.id.txt_cancel) {
            dismiss()
        } else if (viewId == R.id.txt_confirm) {
            // Confirm is the only path that reaches the listener.
            save()
        }
    }
}
