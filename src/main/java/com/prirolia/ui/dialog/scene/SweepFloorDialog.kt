/*
 * Lets the user choose one of three mutually exclusive sweeping modes (auto clean, edgewise clean
 * or auto back) for a robot vacuum scene action and returns them as three flags. refresh seeds the
 * flags from the bean's codeType for an existing entry, or auto clean for a new one, and setState
 * mirrors them as the selected state of the three images. Each image click switches to its mode;
 * confirm reports the flags to the caller's listener and dismisses, cancel only dismisses.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.RobotIcvacuumBean

class SweepFloorDialog(context: Context, private val isNew: Boolean, private val baseBean: BaseBean, private val listener: OnCallBackListener) :
        AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null
    private var img_autoclean: ImageView? = null
    private var img_edgewiseclean: ImageView? = null
    private var img_autoback: ImageView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null

    /**
     * Exactly one of these three flags is true after refresh and after each of the set methods.
     */
    private var sweep_autoclen = false
    private var sweep_edgewiseclean = false
    private var sweep_autoback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_sweeperrobot)

        val window = window

        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER

        initView()
    }

    fun initView() {
        txt_title = findViewById(R.id.txt_title)
        img_autoclean = findViewById(R.id.img_autoclean)
        img_edgewiseclean = findViewById(R.id.img_edgewiseclean)
        img_autoback = findViewById(R.id.img_autoback)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)

        img_autoclean?.setOnClickListener(this)
        img_edgewiseclean?.setOnClickListener(this)
        img_autoback?.setOnClickListener(this)

        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        // For an existing entry baseBean must be a RobotIcvacuumBean, or the as cast throws
        // ClassCastException.
        if (!isNew) {
            // codeType 82 selects edgewise clean, 85 selects auto back, and every other value,
            // including unknown ones, falls back to auto clean.
            when ((baseBean as RobotIcvacuumBean).codeType) {
                82 -> {
                    sweep_autoclen = false
                    sweep_edgewiseclean = true
                    sweep_autoback = false
                }
                85 -> {
                    sweep_autoclen = false
                    sweep_edgewiseclean = false
                    sweep_autoback = true
                }
                else -> {
                    sweep_autoclen = true
                    sweep_edgewiseclean = false
                    sweep_autoback = false
                }
            }
        } else {
            // A new entry starts on auto clean.
            sweep_autoclen = true
            sweep_edgewiseclean = false
            sweep_autoback = false
        }
        setState()
    }

    private fun save() {
        // Flags go in the order auto clean, edgewise clean, auto back, with exactly one of them
        // true.
        listener.callBack(sweep_autoclen, sweep_edgewiseclean, sweep_autoback)
        dismiss()
    }

    /**
     * Only the selected state changes here; the flags themselves must already be set.
     */
    private fun setState() {
        img_autoclean?.setSelected(sweep_autoclen)
        img_edgewiseclean?.setSelected(sweep_edgewiseclean)
        img_autoback?.setSelected(sweep_autoback)
    }

    private fun setAutoClean() {
        sweep_autoclen = true
        sweep_edgewiseclean = false
        sweep_autoback = false
        setState()
    }

    private fun setEdgewiseClean() {
        sweep_autoclen = false
        sweep_edgewiseclean = true
        sweep_autoback = false
        setState()
    }

    private fun setAutoBack() {
        sweep_autoclen = false
        sweep_edgewiseclean = false
        sweep_autoback = true
        setState()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_autoclean -> {
                setAutoClean()
            }
            R.id.img_edgewiseclean -> {
                setEdgewiseClean()
            }
            R.id.img_autoback -> {
                setAutoBack()
            }
            // Cancel closes without calling the listener, so the caller receives nothing.
            R.id.txt_cancel -> {
                dismiss()
            }
            R.id.txt_confirm -> {
                save()
            }
        }
    }

    interface OnCallBackListener {
        fun callBack(sweep_autoclen: Boolean, sweep_edgewiseclean: Boolean, sweep_autoback: Boolean)
    }
}
