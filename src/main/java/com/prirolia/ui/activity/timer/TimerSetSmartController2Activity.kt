/*
 * Builds a timer setup screen for a smart controller, where the user picks a control (01–16), a
 * sub-control ("all" or 01–04), one of four brightness levels and one of five warm/cool mixes.
 * Every pick calls setDirectBrightness, which scales the stored warm and cool pair by the
 * brightness and sends it with the control indices to timerSetModel. onState runs the reverse:
 * from a warm/cool pair it derives a brightness level and a colour preset, and snaps both to the
 * nearest button. onSwitch shows or hides the brightness and colour panels and re-applies onState
 * from the current fields.
 */
package com.prirolia.ui.activity.timer

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis

class TimerSetSmartController2Activity : BaseTimerSetActivity(),TimerSetModel.OnTimerSetSmartController2Listener{

    /**
     * control and sub_control are indices into the label arrays below. warmColor and coolColor
     * hold the unscaled preset pair, whose two values sum to 0xFF. brightnessPercentage is the
     * scale factor applied when sending.
     */
    private var control = 0
    private var sub_control = 0
    private var warmColor = 0
    private var brightnessPercentage = 0.1f
    private var coolColor = 255

    private var brightnessViews : List<TextView> ?= null
    private var colorTempViews : List<LinearLayout>?= null
    /**
     * Index i is shown as i+1 with two digits, so index 0 reads as control "01".
     */
    private val control_array = Array(16,{ i -> Tool_Utlis.getResString(R.string.o_smartcontroller_control) + String.format("%02d",i+1)})
    /**
     * Index 0 means all sub-controls; indices 1 to 4 are labelled "01" to "04".
     */
    private val sub_control_array = Array(5,{ i ->
        if (i==0)
            Tool_Utlis.getResString(R.string.o_all)
        else
            Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control)+ String.format("%02d",i)
    })

    override fun onCreate() {
        timerSetModel?.setTimerListener(this)
        initView()
        initListener()
    }

    /**
     * This must run before initListener, which iterates these lists. List order matches the
     * indices that setBrighrnessViewsState and setColorTempViewsState select.
     */
    private fun initView() {
        brightnessViews = listOf(findViewById<TextView>(R.id.tv_brightness1),
            findViewById<TextView>(R.id.tv_brightness2),
            findViewById<TextView>(R.id.tv_brightness3),
            findViewById<TextView>(R.id.tv_brightness4))
        colorTempViews = listOf(findViewById<LinearLayout>(R.id.llt_color_temp1),
            findViewById<LinearLayout>(R.id.llt_color_temp2),
            findViewById<LinearLayout>(R.id.llt_color_temp3),
            findViewById<LinearLayout>(R.id.llt_color_temp4),
            findViewById<LinearLayout>(R.id.llt_color_temp5))
    }

    private fun initListener() {
        // onClick compares its position argument with these view ids, so each view registered here
        // needs a matching branch there.
        findViewById<LinearLayout>(R.id.llt_control).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llt_sub_control).setOnClickListener(this)
        brightnessViews?.forEach {
            it.setOnClickListener(this)
        }
        colorTempViews?.forEach {
            it.setOnClickListener(this)
        }
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_smartcontroller2
    }

    /**
     * Brightness buttons map to 0.25, 0.5, 0.7 and 1.0. Each colour preset is a warm/cool pair
     * that sums to 0xFF, running from all cool to all warm.
     */
    override fun onClick(position: Int) {
        when(position) {
            R.id.tv_brightness1 -> {
                brightnessPercentage = 0.25f
                setBrighrnessViewsState(0)
                setDirectBrightness()
            }
            R.id.tv_brightness2 -> {
                brightnessPercentage = 0.5f
                setBrighrnessViewsState(1)
                setDirectBrightness()
            }
            R.id.tv_brightness3 -> {
                brightnessPercentage = 0.7f
                setBrighrnessViewsState(2)
                setDirectBrightness()
            }
            R.id.tv_brightness4 -> {
                brightnessPercentage = 1.0f
                setBrighrnessViewsState(3)
                setDirectBrightness()
            }
            R.id.llt_color_temp1 -> {
                warmColor = 0x00
                coolColor = 0xFF
                setColorTempViewsState(0)
                setDirectBrightness()
            }
            R.id.llt_color_temp2 -> {
                warmColor = 0x40
                coolColor = 0xBF
                setColorTempViewsState(1)

                setDirectBrightness()
            }
            R.id.llt_color_temp3 -> {
                warmColor = 0x80
                coolColor = 0x80
                setColorTempViewsState(2)

                setDirectBrightness()
            }
            R.id.llt_color_temp4 -> {
                warmColor = 0xBF
                coolColor = 0x40
                setColorTempViewsState(3)

                setDirectBrightness()
            }
            R.id.llt_color_temp5 -> {
                warmColor = 0xFF
                coolColor = 0x00
                setColorTempViewsState(4)

                setDirectBrightness()
            }
            R.id.llt_control -> {
                // The picker spans every index of control_array and opens at the current control.
                // Its callback stores the chosen index, updates the label and resends the
                // settings.
                var dialog = DialogWithSelectNumber(this@TimerSetSmartController2Activity,Tool_Utlis.getResString(R.string.o_smartcontroller_control_switching),control_array, 0,control_array.size-1 ,control,"",object : SimpleOnCallBackListener(){
                    override fun callBack(position: Int) {
                        control = position
                        findViewById<TextView>(R.id.tv_control)?.text = control_array[control]

                        setDirectBrightness()
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
                dialog.setLoop()
            }
            R.id.llt_sub_control -> {
                var dialog = DialogWithSelectNumber(this@TimerSetSmartController2Activity,Tool_Utlis.getResString(R.string.o_smartcontroller_sub_control),sub_control_array, 0,sub_control_array.size-1 ,sub_control,"",object : SimpleOnCallBackListener(){
                    override fun callBack(position: Int) {
                        sub_control = position
                        findViewById<TextView>(R.id.tv_sub_control)?.text = sub_control_array[sub_control]

                        setDirectBrightness()
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
                dialog.setLoop()
            }
        }

    }

    private fun setDirectBrightness() {
        // Adding 0.5 before truncating rounds to the nearest value. At brightness 0.5 with preset
        // 0x40/0xBF, warm is 64*0.5+0.5=32.5, giving 32, and cool is 191*0.5+0.5=96, giving 96.
        var cool = (coolColor*brightnessPercentage+0.5f).toInt()
        var warm = (warmColor*brightnessPercentage+0.5f).toInt()

        timerSetModel?.setSmartController2Param(control,sub_control,warm,cool)
    }

    override fun onSwitch(isOn: Boolean) {
        if(isOn) {
            findViewById<LinearLayout>(R.id.llt_direct_brightness).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llt_colortemp).visibility = View.VISIBLE

            // The stored pair sums to 255 here, so onState computes a ratio of 1 and reselects the
            // 100% brightness button.
            onState(control,sub_control,warmColor,coolColor)
        } else {
            findViewById<LinearLayout>(R.id.llt_direct_brightness).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llt_colortemp).visibility = View.GONE
        }
    }
    /**
     * Selects exactly the view at position and clears the rest; a position outside the list clears
     * all of them.
     */
    fun setBrighrnessViewsState(position:Int) {
        brightnessViews?.forEachIndexed { index, textView ->  
            if(position == index) {
                textView.isSelected = true
            }else {
                textView.isSelected = false
            }
        }
    }
    fun setColorTempViewsState(position:Int) {
        colorTempViews?.forEachIndexed { index, view ->
            if (position == index) {
                view.isSelected = true
            } else {
                view.isSelected = false
            }
        }
    }

    override fun onState(control: Int, sub_control: Int, warmColor: Int, coolColor: Int) {
        this.control = control
        this.sub_control = sub_control
        // control must be 0..15 and sub_control 0..4, or these array lookups throw.
        findViewById<TextView>(R.id.tv_control)?.text = control_array[control]
        findViewById<TextView>(R.id.tv_sub_control)?.text = sub_control_array[sub_control]

        // The ratio of the pair's sum to 255 gives the brightness. For example, warm 32 and cool
        // 96 sum to 128, giving about 0.502. Dividing by it restores about 63/191, and the 0.502
        // falls into the 0.5 bucket. A zero sum gives 0/0 = NaN, which converts to 0, so the
        // screen ends at 25% and the all-cool preset.
        var cwColor = warmColor + coolColor
        var percentage = cwColor/255f

        // The ratio is capped at 1 so a sum above 255 is never scaled up; the pair is kept as
        // given.
        if(percentage>1){
            percentage=1f
        }

        this.warmColor= (warmColor/percentage).toInt()
        this.coolColor = (coolColor/percentage).toInt()

       // The bucket edges lie roughly midway between neighbouring brightness levels: 0.375 between
       // 0.25 and 0.5, and 0.6 between 0.5 and 0.7.
       if(percentage>=0 && percentage<0.375) {
            brightnessPercentage = 0.25f
            setBrighrnessViewsState(0)
        } else if (percentage>=0.375 && percentage<0.6 ) {
            brightnessPercentage = 0.5f
            setBrighrnessViewsState(1)
        } else if (percentage>=0.6 && percentage<0.8) {
            brightnessPercentage = 0.7f
            setBrighrnessViewsState(2)
        } else if (percentage >= 0.8 && percentage <= 1) {
            brightnessPercentage = 1.0f
            setBrighrnessViewsState(3)
        }

        // The restored warm value over 255 picks the colour preset, with edges midway between
        // presets. In the example above, 63/255 ≈ 0.247 falls in [0.125, 0.375) and selects
        // 0x40/0xBF.
        percentage = (this.warmColor/255f)

        if (percentage>=0 && percentage<0.125){
            this.warmColor = 0x00
            this.coolColor = 0xFF
            setColorTempViewsState(0)
        } else if (percentage>=0.125 && percentage<0.375) {
            this.warmColor = 0x40
            this.coolColor = 0xBF
            setColorTempViewsState(1)
        } else if (percentage>=0.375 && percentage<0.625) {
            this.warmColor = 0x80
            this.coolColor = 0x80
            setColorTempViewsState(2)
        } else if (percentage>=0.625 && percentage<0.875) {
            this.warmColor = 0xBF
            this.coolColor = 0x40
            setColorTempViewsState(3)
        } else if (percentage>=0.875 && percentage<=1) {
            this.warmColor = 0xFF
            this.coolColor = 0x00
            setColorTempViewsState(4)
        }
    }
}
