/*
 * Shows a bottom sheet for choosing a network setup method and reports the choice as a code
 * through the listener. It works as a two-level menu: recovery sets the first level after onCreate
 * inflates the views. Tapping the wifi-device or safe-wifi-device row hides the first-level rows
 * and reveals that group's two sub-options. Leaf rows send a code and close; cancel and the root
 * view close without a code. show and dismiss wrap the panel in slide-up and slide-down
 * animations, and the window is removed only after the slide-down ends.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

class DialogWithSelectConfig(context: Context, callBackListener: SimpleOnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private val listener: SimpleOnCallBackListener = callBackListener

    private var layout_root:LinearLayout? = null
    private var layout_6:LinearLayout? = null
    private var layout_cancel: RelativeLayout? = null
    private var layout_ap:RelativeLayout? = null
    private var layout_onekey:RelativeLayout? = null
    private var layout_wifi_device:RelativeLayout? = null
    private var layout_scan:RelativeLayout? = null
    private var layout_bluetooth:RelativeLayout? = null

    private var layout_safe_ap:RelativeLayout? = null
    private var layout_safe_onekey:RelativeLayout? = null
    private var layout_wifi_safe_device:RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_config)
        val window = window
        val lp = window!!.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window.attributes = lp
        initView()

        // recovery must follow initView because it works through the view fields; without it, the
        // layout's own visibility settings would decide the first rows shown.
        recovery()
    }

    private fun initView() {
        layout_root = findViewById(R.id.layout_root)
        layout_6 = findViewById(R.id.layout)
        layout_wifi_device = findViewById(R.id.layout_wifi_device)
        layout_onekey = findViewById(R.id.layout_onekey)
        layout_ap = findViewById(R.id.layout_ap)

        layout_wifi_safe_device = findViewById(R.id.layout_wifi_safe_device)
        layout_safe_onekey = findViewById(R.id.layout_safe_onekey)
        layout_safe_ap = findViewById(R.id.layout_safe_ap)

        layout_scan = findViewById(R.id.layout_scan)
        layout_bluetooth = findViewById(R.id.layout_bluetooth)
        layout_cancel = findViewById(R.id.layout_cancel)

        layout_root?.setOnClickListener(this)
        layout_wifi_device?.setOnClickListener(this)
        layout_onekey?.setOnClickListener(this)
        layout_ap?.setOnClickListener(this)

        layout_wifi_safe_device?.setOnClickListener(this)
        layout_safe_onekey?.setOnClickListener(this)
        layout_safe_ap?.setOnClickListener(this)

        layout_scan?.setOnClickListener(this)
        layout_bluetooth?.setOnClickListener(this)
        layout_cancel?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the plain Wi-Fi branch, leaving only onekey (code 0) and AP (code 1) visible;
            // the dialog stays open.
            R.id.layout_wifi_device ->{//wifi设备

                layout_wifi_safe_device?.visibility = View.GONE
                layout_wifi_device?.visibility = View.GONE

                layout_scan?.visibility = View.GONE
                layout_bluetooth?.visibility = View.GONE

                layout_safe_onekey?.visibility = View.GONE
                layout_safe_ap?.visibility = View.GONE

                layout_onekey?.visibility = View.VISIBLE
                layout_ap?.visibility = View.VISIBLE

            }
            R.id.layout_onekey ->{//一键配网
                listener?.callBack(0)
                dismiss()
            }
            R.id.layout_ap ->{//AP配网
                listener?.callBack(1)
                dismiss()
            }

            // Opens the safe branch, leaving only safe onekey (code 2) and safe AP (code 3)
            // visible.
            R.id.layout_wifi_safe_device  ->{//安全wifi设备
                layout_wifi_safe_device?.visibility = View.GONE
                layout_wifi_device?.visibility = View.GONE
                layout_onekey?.visibility = View.GONE
                layout_ap?.visibility = View.GONE

                layout_scan?.visibility = View.GONE
                layout_bluetooth?.visibility = View.GONE


                layout_safe_onekey?.visibility = View.VISIBLE
                layout_safe_ap?.visibility = View.VISIBLE
            }
            R.id.layout_safe_onekey  ->{//安全一键配网
                listener?.callBack(2)
                dismiss()
            }
            R.id.layout_safe_ap  ->{//安全AP配网
                listener?.callBack(3)
                dismiss()

            }
            // Scan and bluetooth are first-level rows and report 99 and 100 directly, without a
            // sub-menu.
            R.id.layout_scan ->{//二维码配网
                listener?.callBack(99)
                dismiss()
            }
            R.id.layout_bluetooth ->{//蓝牙配网
                listener?.callBack(100)
                dismiss()
            }
            R.id.layout_cancel ->{
                dismiss()
            }
            R.id.layout_root ->{
                dismiss()
            }
        }

    }

    /**
     * Restores the first level: wifi device, safe wifi device and scan shown, all sub-options
     * hidden; bluetooth keeps the visibility the layout gives it. It is called only from onCreate,
     * which runs on the first show, so showing the same instance again keeps whichever branch was
     * last opened.
     */
    private fun recovery(){
        layout_wifi_device?.visibility = View.VISIBLE
        layout_onekey?.visibility = View.GONE
        layout_ap?.visibility = View.GONE
        layout_wifi_safe_device?.visibility = View.VISIBLE
        layout_safe_onekey?.visibility = View.GONE
        layout_safe_ap?.visibility = View.GONE
        layout_scan?.visibility = View.VISIBLE
    }

    /**
     * The slide-up starts after super.show() because on the first show layout_6 is only filled in
     * by onCreate; before that the field is null and no animation runs.
     */
    override fun show() {
        super.show()
        layout_6?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up))
    }

    /**
     * Each dismiss() call, including those in onClick, goes through the slide-down.
     * super.dismiss() runs later from the animation-end callback, and isShowing is read at the
     * moment of the call.
     */
    override fun dismiss() = slideDownThenDismiss(layout_6, isShowing) { super.dismiss() }

}

/**
 * Slides the panel down and removes the window when the slide ends, so the slide shows. A panel
 * that is not shown is removed at once.
 */
internal fun slideDownThenDismiss(panel: View?, isShowing: Boolean, removeWindow: () -> Unit) {
    // With no panel, or a dialog that is not showing, there is nothing to animate, so the window
    // is removed at once; for example, dismiss before the first show.
    if (panel == null || !isShowing) {
        removeWindow()
        return
    }
    // The animation is loaded from the panel's own context, so the helper needs nothing from the
    // dialog beyond the panel, its showing state and the removal action.
    val anim = AnimationUtils.loadAnimation(panel.context, R.anim.anim_translate_down)
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            removeWindow()
        }
    })
    panel.startAnimation(anim)
}
