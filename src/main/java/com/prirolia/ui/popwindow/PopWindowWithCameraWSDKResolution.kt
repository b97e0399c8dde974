/*
 * Presents a full-screen dimmed popup with three resolution buttons for a camera, highlights the
 * one matching the current code and reports a new choice through SimpleOnCallBackListener.
 * Construction runs show, which inflates the layout, binds the buttons and highlights the current
 * choice. It then runs init, which makes that view the content, fills the screen, takes focus and
 * installs the tap-outside handler. Five incoming codes collapse onto three buttons, and a click
 * sends back 0, 2 or 4, updates the highlight and dismisses.
 */
package com.prirolia.ui.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R

class PopWindowWithCameraWSDKResolution(
    private val context: Context, resolution: Int,
    callBackListener: SimpleOnCallBackListener
) : PopupWindow(), View.OnClickListener {
    var view: View? = null
    private var layout: LinearLayout? = null
    private var btn_max: Button? = null
    private var btn_middle: Button? = null
    private var btn_vga: Button? = null
    private val listener: SimpleOnCallBackListener? = callBackListener
    /**
     * Resolution code passed at construction; show reads it, so it is assigned before show runs.
     */
    var r: Int

    init {
        this.r = resolution
        show()
        init()
    }

    fun show() {
        val inflater = LayoutInflater.from(context)
        view = inflater?.inflate(
            R.layout.popwindow_with_camera_wsdk_resolution,
            null
        )
        layout = view?.findViewById<View>(R.id.layout) as LinearLayout?
        btn_max = view?.findViewById<View>(R.id.btn_max) as Button?
        btn_middle = view?.findViewById<View>(R.id.btn_middle) as Button?
        btn_vga = view?.findViewById<View>(R.id.btn_vga) as Button?
        btn_max?.setOnClickListener(this)
        btn_middle?.setOnClickListener(this)
        btn_vga?.setOnClickListener(this)
        // Codes pair onto buttons: 0 and 1 highlight max, 2 and 3 middle, and 4 vga; any other
        // value leaves no button highlighted. For example, r = 3 runs upDateUI(1).
        when (r) {
            0 -> upDateUI(0)
            1 -> upDateUI(0)
            2 -> upDateUI(1)
            3 -> upDateUI(1)
            4 -> upDateUI(2)
        }
    }

    private fun init() {
        setBackgroundDrawable(null)
        contentView = view
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        isFocusable = true
        // ColorDrawable(0) is fully transparent; the dim comes from the translucent black
        // 0x70000000 set on the root view.
        setBackgroundDrawable(ColorDrawable(0))
        view?.setBackgroundColor(0x70000000)
        // Touching above the content layout closes the window
        view?.setOnTouchListener { v, event ->
            val height = (view?.findViewById<View>(R.id.layout) as LinearLayout?)?.top
            val y = event.y.toInt()
            // Only ACTION_UP is tested, so a tap dismisses when it ends above the content layout's
            // top edge; a lift at y = 40 with the layout top at 300 closes the window.
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height!!) {
                    dismiss()
                }
            }
            true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_max -> {
                // The callback gets the first code of each pair (0, 2 or 4), not the button index
                // passed to upDateUI.
                listener?.callBack(0)
                upDateUI(0)
                dismiss()
            }
            R.id.btn_middle -> {
                listener?.callBack(2)
                upDateUI(1)
                dismiss()
            }
            R.id.btn_vga -> {
                listener?.callBack(4)
                upDateUI(2)
                dismiss()
            }
        }
    }

    /**
     * Index 0, 1 or 2 selects max, middle or vga. The chosen button gets the outlined drawable and
     * selected state, and the other two get a transparent background and are unselected; other
     * indexes change nothing.
     */
    private fun upDateUI(i: Int) {
        when (i) {
            0 -> {
                btn_max?.setBackgroundResource(R.drawable.shape_round_100_transparent_and_blue_line)
                btn_middle?.setBackgroundColor(0x00000000)
                btn_vga?.setBackgroundColor(0x00000000)
                btn_max?.isSelected = true
                btn_middle?.isSelected = false
                btn_vga?.isSelected = false
            }
            1 -> {
                btn_max?.setBackgroundColor(0x00000000)
                btn_middle?.setBackgroundResource(R.drawable.shape_round_100_transparent_and_blue_line)
                btn_vga?.setBackgroundColor(0x00000000)
                btn_max?.isSelected = false
                btn_middle?.isSelected = true
                btn_vga?.isSelected = false
            }
            2 -> {
                btn_max?.setBackgroundColor(0x00000000)
                btn_middle?.setBackgroundColor(0x00000000)
                btn_vga?.setBackgroundResource(R.drawable.shape_round_100_transparent_and_blue_line)
                btn_max?.isSelected = false
                btn_middle?.isSelected = false
                btn_vga?.isSelected = true
            }
        }
    }

}
