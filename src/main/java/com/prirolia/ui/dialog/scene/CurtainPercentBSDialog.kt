/*
 * Edits a curtain scene action in one of two modes: plain open/close (action 0) or move to a
 * percentage (action 1). refresh reads state and proportion from the bean for an existing action,
 * or uses defaults for a new one. It then applies them through selectorModel, selectorCO and
 * showProportion. The mode tabs switch which row is visible, the open/close buttons set isOpen,
 * and the seek bar updates currentPercent when released. Confirm passes action, isOpen and
 * currentPercent to the listener in that order and dismisses, while cancel dismisses with no
 * callback.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.view.CustomSeekBar

class CurtainPercentBSDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null

    private var txt_oc: TextView? = null

    private var txt_ocp: TextView? = null

    private var layout_oc: LinearLayout? = null

    private var layout_ocp: LinearLayout? = null

    private var txt_open: TextView? = null

    private var txt_close: TextView? = null

    private var txt_cancel: TextView? = null

    private var txt_confirm: TextView? = null

    private var isNew = false

    private var baseBean: BaseBean = base

    private var isOpen: Boolean = false

    private var customSeekBar: CustomSeekBar? = null
    /**
     * Changes only in refresh or when the seek bar is released, not while it is dragged.
     */
    private var currentPercent: Int = 0

    private var listener: OnCallBackListener = li

    /**
     * 0 shows the open/close row and 1 the percentage row; outside refresh only selectorModel
     * changes it.
     */
    private var action: Int = 0

    init {
        isNew = isnew
        isOpen = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_curtain_percent_bs)

        window!!.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
        }
        initView()
    }

    fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)
        customSeekBar = findViewById(R.id.csb_percent)
        txt_oc = findViewById(R.id.txt_oc)
        txt_ocp = findViewById(R.id.txt_ocp)
        layout_oc = findViewById(R.id.layout_oc)
        layout_ocp = findViewById(R.id.layout_ocp)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_oc?.setOnClickListener(this)
        txt_ocp?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)

        // The released value is copied into currentPercent, so save reports the last released
        // position.
        customSeekBar!!.setOnCustomSeekBarChangeListener(object : CustomSeekBar.OnCustomSeekBarChangeListener {
            override fun onUp(value: Float, percent: Int, bar: CustomSeekBar) {
                currentPercent = percent
            }
        })
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        if (!isNew) {
            // An existing action requires a CurtainPercentBingShenBean, or this cast throws.
            val b = baseBean as CurtainPercentBingShenBean
            // State 0 maps to open, 1 to close and 3 to a percentage; for any other value action,
            // isOpen and currentPercent keep their starting values of 0, true and 0.
            when (b.state) {
                0 -> {
                    selectorModel(0)
                    action = 0
                    isOpen = true
                    currentPercent = 0
                }
                1 -> {
                    selectorModel(0)
                    action = 0
                    isOpen = false
                    currentPercent = 0
                }
                3 -> {
                    selectorModel(1)
                    action = 1
                    isOpen = true
                    // Percent mode carries the stored proportion, e.g. 40 puts the bar at 40.
                    currentPercent = b.proportion
                }
            }
        } else {
            action = 0
            isOpen = true
            currentPercent = 0
        }
        // Applies the chosen mode, direction and percent to the views after either branch.
        selectorModel(action)
        selectorCO(isOpen)
        showProportion(currentPercent)
    }

    private fun save() {
        // All three values are sent whatever the mode, so in open/close mode the listener also
        // gets the last bar value, and in percent mode also gets isOpen.
        listener.callBack(action, isOpen, currentPercent)
        dismiss()
    }

    private fun selectorModel(act: Int) {
        action = act
        if (action == 0) {
            layout_oc?.visibility = View.VISIBLE
            layout_ocp?.visibility = View.GONE
            txt_oc?.isSelected = true
            txt_ocp?.isSelected = false
        } else {
            layout_oc?.visibility = View.GONE
            layout_ocp?.visibility = View.VISIBLE
            txt_oc?.isSelected = false
            txt_ocp?.isSelected = true
        }
    }

    /**
     * Keeps isOpen and the two buttons' selected states matching.
     */
    private fun selectorCO(iso: Boolean) {
        isOpen = iso
        if (isOpen) {
            txt_open?.isSelected = true
            txt_close?.isSelected = false
        } else {
            txt_open?.isSelected = false
            txt_close?.isSelected = true
        }
    }

    /**
     * Moves the bar to pop without itself assigning currentPercent, which refresh has already set.
     */
    private fun showProportion(pop: Int) {
        val customSeekBar: CustomSeekBar? = findViewById(R.id.csb_percent)
        customSeekBar?.setProgressValue(pop)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txt_oc -> {
                selectorModel(0)
            }
            R.id.txt_ocp -> {
                selectorModel(1)
            }
            R.id.txt_open -> {
                selectorCO(true)
            }
            R.id.txt_close -> {
                selectorCO(false)
            }
            R.id.txt_cancel -> {
                dismiss()
            }
            R.id.txt_confirm -> {
                save()
            }
        }
    }

    interface OnCallBackListener {
        fun callBack(action: Int, isOpen: Boolean, proportion: Int)
    }
}
