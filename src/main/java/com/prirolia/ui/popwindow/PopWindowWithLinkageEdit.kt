/*
 * Shows a full-screen popup with modify and delete actions and reports the choice through the
 * callback. Construction inflates the layout and wires the clicks, then configures the window, but
 * the caller still has to show it. Tapping either action sends its code and closes the popup, and
 * tapping the outer layout only closes it.
 */
package com.prirolia.ui.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R

/**
 * 联动编辑对话框
 * @property view View?
 * @property layout_6 LinearLayout?
 * @property layout_modify LinearLayout?
 * @property layout_delete LinearLayout?
 * @property listener SimpleOnCallBackListener
 */
class PopWindowWithLinkageEdit(private val context: Context, callBackListener: SimpleOnCallBackListener) : PopupWindow(), View.OnClickListener {

    private var view: View? = null
    private var layout_6: LinearLayout? = null
    private var layout_modify: LinearLayout? = null
    private var layout_delete: LinearLayout? = null
    private val listener = callBackListener

    /**
     * show() must run before init(), because init() installs view as the content view and would
     * otherwise install null.
     */
    init {
        show()
        init()
    }

    private fun show() {
        // The layout is inflated with no parent, so the XML root's layout size is ignored and the
        // MATCH_PARENT size set in init() decides the window size.
        view = LayoutInflater.from(context)?.inflate(R.layout.popwindow_with_linkage_edit, null)
        layout_6 = view?.findViewById(R.id.layout) as LinearLayout?
        layout_modify = view?.findViewById(R.id.layout_modify) as LinearLayout?
        layout_delete = view?.findViewById(R.id.layout_delete) as LinearLayout?
        layout_6?.setOnClickListener(this)
        layout_modify?.setOnClickListener(this)
        layout_delete?.setOnClickListener(this)
    }

    private fun init() {
        //设置弹出窗体的View
        this.setBackgroundDrawable(null)
        this.contentView = view
        //设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体可获取焦点
        this.isFocusable = true
        //设置点击菜单以外其他地方弹出框消失
        this.isOutsideTouchable = true
        val dw = ColorDrawable(0x1E000000)   //实例化一个ColorDrawable颜色为半透明
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

    /**
     * Modify sends 0 and delete sends 1. The callback runs before dismiss(), so the listener is
     * called while the popup is still showing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.layout -> {
                dismiss()
            }
            R.id.layout_modify -> {
                listener.callBack(0)
                dismiss()
            }
            R.id.layout_delete -> {
                listener.callBack(1)
                dismiss()
            }
            else -> {

            }
        }
    }
}
