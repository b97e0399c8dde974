/*
 * Shows a centered dialog for picking on or off for the device in baseBean, and reports the choice
 * through OnCallBackListener. onCreate inflates the layout and calls initView, which wires the
 * four text views and runs refresh to set the starting selection. Open and close taps go through
 * selectorOp, which updates both views and isOn together. Confirm passes isOn to the listener and
 * then dismisses.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.BaseAirCentralBean

class AirCentralDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener)
  : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

  companion object {
    const val OPEN = 0
    const val CLOSE = 1
  }

  private var txt_title: TextView? = null
  private var txt_open: TextView? = null
  private var txt_close: TextView? = null
  private var txt_cancel: TextView? = null
  private var txt_confirm: TextView? = null

  private var isNew = isnew
  private var baseBean = base

  /**
   * Starts true. selectorOp keeps it matching whichever of txt_open or txt_close is selected.
   */
  private var isOn: Boolean = true

  private var listener: OnCallBackListener = li


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_scene_air_centar)
    val win: Window = window!!
    val lp = win.attributes
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    lp.gravity = Gravity.CENTER
    initView()
  }

  private fun initView() {
    txt_title = findViewById(R.id.txt_title)
    txt_open = findViewById(R.id.txt_open)
    txt_close = findViewById(R.id.txt_close)
    txt_cancel = findViewById(R.id.txt_cancel)
    txt_confirm = findViewById(R.id.txt_confirm)

    txt_cancel?.setOnClickListener(this)
    txt_confirm?.setOnClickListener(this)
    txt_open?.setOnClickListener(this)
    txt_close?.setOnClickListener(this)

    refresh()
  }

  /**
   * Runs once, after initView has found the views. A new entry always starts at OPEN. An existing
   * entry takes isOn from the bean when it is a BaseAirCentralBean; otherwise it keeps the default
   * true.
   */
  private fun refresh() {
    txt_title?.text = baseBean.name

    val base = baseBean

    if (!isNew) {
      if (base is BaseAirCentralBean) {
        isOn = base.isOn
      }

      if (isOn) {
        selectorOp(OPEN)
      } else {
        selectorOp(CLOSE)
      }

    } else {
      selectorOp(OPEN)
    }
  }

  private fun save() {
    listener.callBack(isOn)
    dismiss()
  }

  /**
   * Any action other than OPEN or CLOSE changes nothing.
   */
  private fun selectorOp(action: Int) {
    when (action) {
      OPEN -> {
        txt_open?.isSelected = true
        txt_close?.isSelected = false
        isOn = true
      }

      CLOSE -> {
        txt_open?.isSelected = false
        txt_close?.isSelected = true
        isOn = false
      }
    }
  }


  /**
   * Cancel dismisses without calling the listener, so only confirm reports the selection.
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.txt_open -> selectorOp(OPEN)
      R.id.txt_close -> selectorOp(CLOSE)
      R.id.txt_cancel -> dismiss()
      R.id.txt_confirm -> save()
    }

  }

  interface OnCallBackListener {
    fun callBack(isOn: Boolean)
  }

}
