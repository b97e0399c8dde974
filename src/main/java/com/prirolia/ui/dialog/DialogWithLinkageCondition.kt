/*
 * Shows a dialog that lets the user pick one of up to three condition options and reports the
 * chosen code to the caller. The constructor stores a type that decides how many option rows are
 * visible, and a starting condition code. That code is held in dt. Tapping an option text
 * overwrites dt and moves the highlight through setModel. The enter button passes the current dt
 * to CallBackListener and closes the dialog, while cancel closes it without a callback.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * The window style comes from R.style.dialog_sence. The constructor only stores its arguments, and
 * no view work happens until onCreate.
 */
class DialogWithLinkageCondition(context: Context, title: String, type: Int, defaultConditionType: Int, li: CallBackListener) : AutoDialog(context, R.style.dialog_sence) {

    private var listener: CallBackListener
    private var str_title: String
    /**
     * Visibility selector for the option rows. It is read once in initView and can be 0, 1 or 2.
     */
    private var t: Int = 0
    /**
     * The condition code returned on enter. It starts as defaultConditionType and is changed by
     * option clicks, so it is sent unchanged if the user never taps an option.
     */
    private var dt: Int = 0

    private var layout_trigger: LinearLayout? = null
    private var layout_power_low: LinearLayout? = null
    private var layout_burstn: LinearLayout? = null
    private var txt_title: TextView? = null

    private var txt_trigger: TextView? = null
    private var txt_power_low: TextView? = null
    private var txt_burstn: TextView? = null
    private var btn_cancel: Button? = null
    private var btn_enter: Button? = null

    init {
        this.listener = li
        this.str_title = title
        this.t = type
        this.dt = defaultConditionType
    }

    /**
     * setContentView must run before initView, because initView looks up the views of the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_linkage_condition)
        // If the dialog has no window or no attributes, this throws NullPointerException instead
        // of continuing.
        var lp: WindowManager.LayoutParams = window?.attributes ?: throw NullPointerException()
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        txt_title = findViewById<View>(R.id.txt_title) as TextView?
        txt_trigger = findViewById<View>(R.id.txt_trigger) as TextView?
        txt_power_low = findViewById<View>(R.id.txt_power_low) as TextView?
        txt_burstn = findViewById<View>(R.id.txt_burstn) as TextView?
        btn_cancel = findViewById<View>(R.id.btn_cancel) as Button?
        btn_enter = findViewById<View>(R.id.btn_enter) as Button?

        layout_trigger = findViewById<View>(R.id.layout_trigger) as LinearLayout?
        layout_power_low = findViewById<View>(R.id.layout_power_low) as LinearLayout?
        layout_burstn = findViewById<View>(R.id.layout_burstn) as LinearLayout?


        txt_title?.text = str_title
        // Option codes and highlight indices differ for the first two rows: trigger sends code 1
        // but highlights index 0.
        txt_trigger?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dt = 1
                setModel(0)
            }
        })

        // Power-low sends code 0 but highlights index 1, the reverse of the trigger row.
        txt_power_low?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dt = 0
                setModel(1)
            }

        })

        txt_burstn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dt = 2
                setModel(2)
            }

        })

        btn_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })

        btn_enter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Sends dt before dismissing, so the callback runs while the dialog is still
                // showing.
                listener.CallBack(dt)
                dismiss()
            }
        })

        // Each higher type adds one more row: 0 shows only trigger, 1 adds power-low, and 2 shows
        // all three. Any other value leaves the rows as the layout defines them.
        when (t) {
            0 -> {
                layout_trigger?.visibility = View.VISIBLE
                layout_power_low?.visibility = View.GONE
                layout_burstn?.visibility = View.GONE
            }
            1 -> {
                layout_trigger?.visibility = View.VISIBLE
                layout_power_low?.visibility = View.VISIBLE
                layout_burstn?.visibility = View.GONE
            }
            2 -> {
                layout_trigger?.visibility = View.VISIBLE
                layout_power_low?.visibility = View.VISIBLE
                layout_burstn?.visibility = View.VISIBLE
            }
        }

        // Maps the starting code to a highlight index with the same swap the click handlers use.
        // For example, dt = 0 highlights power-low (index 1). A code outside 0–2 highlights
        // nothing, but it is still sent on enter.
        when (dt) {
            0 -> {
                setModel(1)
            }
            1 -> {
                setModel(0)
            }
            2 -> {
                setModel(2)
            }
        }

    }

    /**
     * Marks only the row whose index equals m as selected and clears the other two. For example, m
     * = 2 selects only burstn, and an m outside 0–2 clears all three.
     */
    private fun setModel(m: Int) {
        txt_trigger?.isSelected = m == 0
        txt_power_low?.isSelected = m == 1
        txt_burstn?.isSelected = m == 2
    }

    interface CallBackListener {
        fun CallBack(type: Int)
    }

}
