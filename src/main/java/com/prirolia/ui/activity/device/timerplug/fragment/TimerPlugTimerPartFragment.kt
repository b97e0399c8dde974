/*
 * Shows and edits one plug timer: a start hour and minute, an open or close mode, and a duration
 * in minutes, kept in the fields h, m, timerMode and continueTime. Setup reads the arguments
 * Bundle. With isModify true, the fields are filled from the passed TimerPlugTimeBean; otherwise
 * they come from the current clock, with mode 6. Clicks on the two mode buttons change timerMode.
 * The start-time and duration rows open picker dialogs whose callbacks write the fields and
 * refresh their labels.
 */
package com.prirolia.ui.activity.device.timerplug.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.TimerPlugTimeBean
import com.prirolia.ui.dialog.DialogWithSelectHourMinute
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.fragment_timerplug_part.*

import java.util.Calendar

class TimerPlugTimerPartFragment : Fragment(), View.OnClickListener {

    var h: Int = 0
    var m: Int = 0
    private var isModify: Boolean = false

    private lateinit var timerPlugTimeBean: TimerPlugTimeBean

    /**
     * -1 marks that no duration has been chosen; a new timer keeps it until the duration picker
     * returns a value.
     */
    var continueTime = -1       // 用时 分钟

    // 5 关, 6 开
    var timerMode: Int = 6

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timerplug_part, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView and initData run here because the synthetic view properties they use resolve
        // only after onCreateView has returned the layout.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        txt_open.setOnClickListener(this)
        txt_close.setOnClickListener(this)
        layout_start_time.setOnClickListener(this)
        layout_continue_time.setOnClickListener(this)
    }

    private fun initData() {
        // Missing arguments mean a new timer.
        isModify = if (arguments == null) false else arguments!!.getBoolean("isModify", false)
        // The bean is read in both cases, but its fields are used only when editing.
        timerPlugTimeBean = arguments?.getSerializable("TimerPlugTimeBean") as TimerPlugTimeBean

        if (isModify) {
            h = timerPlugTimeBean.hour
            m = timerPlugTimeBean.minute
            // Taken as stored; setMode below highlights a button only for 5 or 6, so any other
            // stored mode leaves both buttons as inflated.
            timerMode = timerPlugTimeBean.mode

            continueTime = timerPlugTimeBean.getTime()

            // Only editing fills the duration label here; for a new timer it stays as inflated
            // until a value is picked.
            setContinueTime()
        } else {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()

            // HOUR_OF_DAY is 0 to 23, so a current time of 14:07 shows as "14:07" in setStartTime.
            h = calendar.get(Calendar.HOUR_OF_DAY)
            m = calendar.get(Calendar.MINUTE)

            timerMode = 6
        }

        // These run after both branches, so the labels reflect whichever branch set the fields.
        setStartTime()
        setMode(timerMode)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_open -> setMode(6)
            R.id.txt_close -> setMode(5)
            R.id.layout_start_time -> {
                // Falls back to Tool_Utlis.context when the fragment has no activity.
                val ctx: Context = activity ?: Tool_Utlis.context
                val dialog = DialogWithSelectHourMinute(ctx, h, m, object : SimpleOnTimeListener() {
                    override fun callBack(hour: Int, minute: Int) {
                        h = hour
                        m = minute
                        setStartTime()
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_continue_time -> {
                var time = continueTime
                // With no duration chosen yet, the picker opens at 1.
                if (-1 == continueTime) time = 1

                val ctx: Context = activity ?: Tool_Utlis.context

                // Index i holds the two-digit label for i + 1, so the 59 labels "01" to "59" line
                // up with the range 1 to 59 passed below.
                val ss = Array(59) { "" }
                for (i in 0..58)
                    ss[i] = String.format("%02d", i + 1)

                val dialog = DialogWithSelectNumber(ctx, ctx.resources.getString(R.string.o_seletor_time), ss,
                        1,
                        59,
                        time,
                        ctx.resources.getString(R.string.o_minute),
                        object : SimpleOnCallBackListener() {
                            // The picked number becomes the duration, and its label is redrawn at
                            // once.
                            override fun callBack(time: Int) {
                                continueTime = time
                                setContinueTime()
                            }
                        }
                )
                dialog.show()
                dialog.setCancelable(true)
            }
        }
    }

    /**
     * Updates timerMode and moves the blue background to the chosen button; values other than 5
     * and 6 change nothing.
     */
    private fun setMode(type: Int) {
        when (type) {
            5 -> {
                timerMode = 5

                txt_open.setBackgroundResource(R.drawable.shape_round_100_defaultdrak)
                txt_close.setBackgroundResource(R.drawable.shape_round_100_blue)
            }
            6 -> {
                timerMode = 6

                txt_open.setBackgroundResource(R.drawable.shape_round_100_blue)
                txt_close.setBackgroundResource(R.drawable.shape_round_100_defaultdrak)
            }
        }
    }

    private fun setStartTime() {
        txt_start_time.text = String.format("%02d", h) + ":" + String.format("%02d", m)
    }

    private fun setContinueTime() {
        val context: Context = activity ?: Tool_Utlis.context
        // For example, 15 gives " 15" followed by the minutes label.
        txt_continue_time.text = " " + continueTime + context.resources.getString(R.string.o_minutes)
    }
}
