/*
 * Shows a sweeper status dialog that switches one inflated layout between an error look and a
 * success look. onCreate inflates the layout and stretches the window to full width with a
 * transparent background and no outside-touch cancel. It then wires the three buttons.
 * setErrorMode and setDebuggingMode toggle the same views in opposite directions and look them up
 * without null checks, so they need the layout from onCreate and belong after show().
 * addContentView and clearView fill or empty the content area that the error look displays.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

/**
 * desc:扫地机状态对话框
 */
class DialogWithSweepFloorState(context: Context) : AutoDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_sweepfloor_state1)
        initWindow()
        initListener()
    }

    private fun initListener() {
        findViewById<Button>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@DialogWithSweepFloorState.isShowing){
                    dismiss()
                }

            }
        })
        // Enter is the only button that reaches callbacklistener. It dismisses first, then calls
        // back if a listener has been set.
        findViewById<Button>(R.id.btn_enter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@DialogWithSweepFloorState.isShowing){
                    dismiss()
                }
                callbacklistener?.callback()
            }
        })
        findViewById<Button>(R.id.btn_succes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@DialogWithSweepFloorState.isShowing){
                    dismiss()
                }
            }
        })
    }

    private fun initWindow() {
        val window = window!!
        val params = window.attributes


        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        // Assigning the attributes back applies the changed width, height and gravity to the
        // window.
        window.attributes = params
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
    }

    var callbacklistener: CallBackListener? = null

    /**
     * The error look shows the content area, the error buttons and the title, and hides the
     * success button, the success view and the spacer. setDebuggingMode flips each of these and
     * swaps the icon.
     */
    fun setErrorMode() {
        findViewById<ImageView>(R.id.img_icon_state).setImageResource(R.drawable.ic_sweepfloor_error)
        findViewById<LinearLayout>(R.id.ll_content).setVisibility(View.VISIBLE)

        findViewById<LinearLayout>(R.id.ll_error_btn).setVisibility(View.VISIBLE)
        findViewById<Button>(R.id.btn_succes).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.ll_success_view).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_name_title).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.v_empty).setVisibility(View.GONE)
    }

    fun setDebuggingMode() {
        findViewById<ImageView>(R.id.img_icon_state).setImageResource(R.drawable.ic_sweepfloor_success)
        if (findViewById<LinearLayout>(R.id.ll_content)!=null)
        // Views added through addContentView are discarded here, so a later switch to setErrorMode
        // shows an empty content area until new views are added.
        findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        findViewById<LinearLayout>(R.id.ll_content).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.ll_error_btn).setVisibility(View.GONE)
        findViewById<Button>(R.id.btn_succes).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.ll_success_view).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_name_title).setVisibility(View.GONE)
        findViewById<View>(R.id.v_empty).setVisibility(View.VISIBLE)
    }


    /**
     * Guarding on isShowing turns repeated show() calls into no-ops while the dialog is up.
     */
    open override fun show() {
        if (!isShowing) {
            super.show()
        }
    }

    /**
     * Because of the null check, a call made before the layout exists adds nothing instead of
     * throwing.
     */
    fun addContentView(view: View) {
        if (findViewById<LinearLayout>(R.id.ll_content)!=null)
        findViewById<LinearLayout>(R.id.ll_content).addView(view)
    }

    fun clearView(){
        if (findViewById<LinearLayout>(R.id.ll_content)!=null)
        findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
    }

    interface CallBackListener {
        fun callback()
    }
}
