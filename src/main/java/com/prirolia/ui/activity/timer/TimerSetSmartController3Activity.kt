/*
 * Serves as the timer settings screen for a smart lamp controller, where the user chooses a main
 * circuit (16), a branch (5, where 0 means all) and one of four brightness steps. The choices are
 * sent to the timer model as warm and cool channel levels. Each tap or dialog pick updates the
 * fields and calls setDirectBrightness, which scales the stored warm/cool pair by the brightness
 * fraction before calling setSmartController2Param. onState goes the other way: it takes reported
 * levels, infers the brightness step from their sum and snaps the color mix to one of five
 * presets. onCreate registers the listener and builds the brightness view list before initListener
 * attaches click handlers.
 */
package com.prirolia.ui.activity.timer

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis

/**
 * 定时-智能灯控制器
 */
class TimerSetSmartController3Activity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetSmartController2Listener {
    /**
     * Each brightness tap stores its fraction, highlights only the tapped view by its position 0–3
     * and sends the scaled levels at once. The two row taps open a picker over the matching name
     * array, whose callback stores the chosen index, shows its name and resends.
     */
    override fun onClick(id: Int) {
        if (id == R.id.tv_brightness1) {
            brightnessPercentage = 0.4f
            setBrighrnessViewsState(0)
            setDirectBrightness()
        } else if (id == R.id.tv_brightness2) {
            brightnessPercentage = 0.65f
            setBrighrnessViewsState(1)
            setDirectBrightness()
        } else if (id == R.id.tv_brightness3) {
            brightnessPercentage = 0.8f
            setBrighrnessViewsState(2)
            setDirectBrightness()
        } else if (id == R.id.tv_brightness4) {
            brightnessPercentage = 1f
            setBrighrnessViewsState(3)
            setDirectBrightness()
        } else if (id == R.id.llt_control) { //总路切换
            // The picker spans indices 0 to 15 and starts at the current control; only its
            // callback changes state and sends.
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
     * Sixteen labels, each the control name plus a two-digit number starting at 01, so index 0
     * shows 01.
     */
    private val control_array = Array(16, { Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d", it + 1) })

    private var sub_control = 0//分路
    /**
     * Index 0 is the all-branches entry; indices 1 to 4 get the branch name with 01 to 04.
     */
    private val sub_control_array = Array(5, {
        if (it == 0) {
            Tool_Utlis.getResString(R.string.o_all)
        } else Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control) + String.format("%02d", it)
    })

    /**
     * Unscaled warm and cool levels whose sum is 255 or 256 after onState snaps them; the
     * brightness fraction is applied only when sending. Starts as pure cool.
     */
    private var warmColor = 0// 0~255
    private var coolColor = 255// 0~255


    private var brightnessViews: List<TextView>? = null
    private var colorTempViews: List<LinearLayout>? = null

    override fun onCreate() {
        getTimerSetModel()?.setTimerListener(this)

        initView()
        initListener()
    }

    private fun initView() {
        // Position in this list is the index that setBrighrnessViewsState and onState use for the
        // 0.4, 0.65, 0.8 and 1 steps.
        brightnessViews = listOf(findViewById<TextView>(R.id.tv_brightness1),
                findViewById<TextView>(R.id.tv_brightness2),
                findViewById<TextView>(R.id.tv_brightness3),
                findViewById<TextView>(R.id.tv_brightness4)
        )
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llt_control).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llt_sub_control).setOnClickListener(this)


        brightnessViews?.forEach {
            it.setOnClickListener(this)
        }
        colorTempViews?.forEach { it.setOnClickListener(this) }
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_smartcontroller3
    }

    /**
     * 0.7 matches none of the four steps, so no brightness view is highlighted until a tap or
     * onState sets one.
     */
    private var brightnessPercentage = 0.7f


    /*
    * 设置亮度
    * */
    private fun setDirectBrightness() {
        // Adding 0.5 before toInt rounds to nearest: with coolColor 255 and 0.65, 255 × 0.65 + 0.5
        // = 166.25, sent as 166; warmColor 0 stays 0.
        var cool = ((coolColor * brightnessPercentage) + 0.5f).toInt()
        var warm = ((warmColor * brightnessPercentage) + 0.5f).toInt()

        getTimerSetModel()?.setSmartController2Param(control, sub_control, warm, cool)
    }

    override fun onSwitch(switch: Boolean) {
        if (switch) {
            findViewById<LinearLayout>(R.id.llt_direct_brightness).visibility = View.VISIBLE
            // Replays the stored values through onState; after any snap there the pair sums to 255
            // or 256, so sum caps at 1 and the brightness step resets to 1 (index 3).
            onState(control, sub_control, warmColor, coolColor)
        } else {
            findViewById<LinearLayout>(R.id.llt_direct_brightness).visibility = View.GONE

        }
    }

    /**
     * Marks exactly the view at pos as selected; a pos outside 0–3 clears them all.
     */
    fun setBrighrnessViewsState(pos: Int) {
        brightnessViews?.forEachIndexed { index, textview ->
            if (pos == index) textview.isSelected = true
            else textview.isSelected = false
        }
    }

    /**
     * Sends nothing back to the model; it only updates fields and views. control must be 0–15 and
     * sub_control 0–4, or the array reads throw.
     */
    override fun onState(control: Int, sub_control: Int, warm: Int, cool: Int) {
        this.control = control
        this.sub_control = sub_control

        findViewById<TextView>(R.id.tv_control)?.text = control_array[control]
        findViewById<TextView>(R.id.tv_sub_control)?.text = sub_control_array[sub_control]

        // sum is overall brightness as a fraction of 255, capped at 1, and dividing by it rescales
        // the pair to full brightness. Example: warm 64, cool 128 gives sum 192/255 ≈ 0.753,
        // warmColor 85, coolColor 170. With both 0, the divisions give NaN, which toInt turns into
        // 0.
        var sum = (warm + cool) / 255f
        if (sum > 1) sum = 1f
        warmColor = (warm / sum).toInt()
        coolColor = (cool / sum).toInt()

        Log.e("zl", "==" + warm + "  " + cool)
        Log.e("zl", "--" + warmColor + "  " + coolColor)

        // Each threshold is the midpoint between neighbouring steps, so sum picks the nearest one;
        // 0.753 falls in the 0.8 step.
        when {
            sum >= 0 && sum < 0.525 -> {
                brightnessPercentage = 0.4f
                setBrighrnessViewsState(0)
            }
            sum >= 0.525 && sum < 0.725 -> {
                brightnessPercentage = 0.65f
                setBrighrnessViewsState(1)
            }
            sum >= 0.725 && sum < 0.9 -> {
                brightnessPercentage = 0.8f
                setBrighrnessViewsState(2)
            }
            sum >= 0.9 && sum <= 1 -> {
                brightnessPercentage = 1f
                setBrighrnessViewsState(3)
            }
        }

        // Snaps the mix to the nearest of five warm shares, 0, 25, 50, 75 or 100 percent; 85/255 ≈
        // 0.333 becomes warm 64, cool 191.
        var precent = (warmColor / 255f)
        when {
            precent >= 0 && precent < 0.125 -> {
                warmColor = 0
                coolColor = 255
            }
            precent >= 0.125 && precent < 0.375 -> {
                // toInt truncates, so these give 64 and 191.
                warmColor = 64.25.toInt()
                coolColor = 191.75.toInt()
            }
            precent >= 0.375 && precent < 0.625 -> {
                warmColor = 128.toInt()
                coolColor = 128.toInt()
            }
            precent >= 0.625 && precent < 0.875 -> {
                warmColor = 191.75.toInt()
                coolColor = 64.25.toInt()
            }
            precent >= 0.875 && precent <= 1 -> {
                warmColor = 255
                coolColor = 0
            }

        }

    }
}
