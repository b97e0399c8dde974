/*
 * Shows a full-screen Bluetooth status banner and reports a status flag to listener when the
 * dialog closes. One of three setters chooses the flag, icon and hint text. initView binds the
 * views during onCreate, so before that a setter only records the flag. show slides the banner
 * down and, if handler has been set, posts a dismiss after 3000 ms. Taps on the root layout or the
 * decor view also dismiss. dismiss tears down the status-bar styling, closes the dialog and slides
 * the banner up.
 */
package com.prirolia.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

class DialogWithBluetoothPrompt(private val context: Activity) : AutoDialog(context, R.style.dialog_sence_dismiss) {

    var iv_icon: ImageView? = null
    var tv_hint: TextView? = null
    var llt_layout: LinearLayout? = null
    var llt_root: LinearLayout? = null
    var handler: Handler? = null
    /**
     * Last status chosen by a setter. It defaults to connection success and is the value handed to
     * listener when the dialog closes.
     */
    var currentFalg = FLAG_CONN_SUCCEED
    var listener: CallBackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bluetooth_prompt)
        initView()
        val window = window!!
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.TOP or Gravity.CENTER
        window.attributes = attributes
        window.decorView?.setOnClickListener { dismiss() }
    }

    fun getContext_2(): Activity {
        return context
    }

    /**
     * 连接成功
     */
    fun setConnectionSucceeded() {
        currentFalg = FLAG_CONN_SUCCEED
        iv_icon?.setImageResource(R.drawable.ic_bluetooth_connected)
        tv_hint?.setText(R.string.o_bluetooth_connected)
    }

    /**
     * 连接失败
     */
    fun setConnectionFailure() {
        currentFalg = FLAG_CONN_FAILURE
        iv_icon?.setImageResource(R.drawable.ic_bluetooth_failure)
        tv_hint?.setText(R.string.o_bluetooth_failure)
    }

    /**
     * 配对成功
     */
    fun setPairSucceeded() {
        currentFalg = FLAG_PAIR_SUCCEED
        iv_icon?.setImageResource(R.drawable.ic_bluetooth_connected)
        tv_hint?.setText(R.string.o_bluetooth_pair)
    }

    override fun show() {
        super.show()
        llt_layout?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_down_hint))
        handler?.postDelayed(object : Runnable {
            override fun run() {
                dismiss()
            }

        }, 3000)
    }

    override fun dismiss() {
        // initView sets up the status bar for this dialog, so it is released here. Every close
        // path, whether by tap, timer or caller, goes through this override.
        ImmersionBar.with(context, this).destroy()
        super.dismiss()
        llt_layout?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up_hint))
    }

    private fun initView() {
        iv_icon = findViewById(R.id.iv_icon)
        tv_hint = findViewById(R.id.tv_hint)
        llt_layout = findViewById(R.id.llt_layout)
        llt_root = findViewById(R.id.llt_root)
        // The status bar gets a white color with dark icons, and llt_layout is treated as the
        // title bar so the banner is placed below it.
        ImmersionBar.with(context, this).titleBar(llt_layout).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        llt_root?.setOnClickListener {
            dismiss()
        }

        // Runs however the dialog closes, so a set listener receives currentFalg, for example 2
        // after setConnectionFailure or 3 after setPairSucceeded.
        setOnDismissListener {
            if (listener != null) {
                listener!!.callback(currentFalg)
            }
        }
    }

    companion object {

        val FLAG_CONN_SUCCEED = 1
        val FLAG_CONN_FAILURE = 2
        val FLAG_PAIR_SUCCEED = 3    // 配对成功
    }

    interface CallBackListener {
        fun callback(flag: Int)
    }
}
