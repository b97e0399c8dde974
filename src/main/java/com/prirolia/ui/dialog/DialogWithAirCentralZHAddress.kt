/*
 * Shows a full-screen dialog anchored to the bottom, holding a looping wheel of strings with seven
 * visible at once. Tapping confirm reports the wheel's latest selection to listener and closes the
 * dialog, while cancel only closes it. The wheel is looked up in onCreate, so setData,
 * setInitValue and setInitPosition do not reach the wheel before the dialog is created, although
 * setData still stores the list. The selected index and string are filled only by the wheel's item
 * listener, so confirming before any selection callback passes nulls.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.view.CustomWheelView

class DialogWithAirCentralZHAddress(context: Context) : AutoDialog(context, R.style.CustomDialog), View.OnClickListener {

    var tv_confirm: TextView? = null
    var tv_cancel: TextView? = null

    private var list: List<String>? = null
    var cw_address: CustomWheelView? = null

    var selectItem: Int? = null
    var selectString: String? = null

    var listener: CallBackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_aircentral_zh_address)
        initView()
        initListener()
        window!!.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes = params
        }
    }

    fun setData(list: List<String>, initValue: String = "1") {
        this.list = list
        cw_address?.apply {
            setItems(list)
            // indexOf gives -1 when initValue is not in the list, for instance a default "1" that
            // is absent, and that -1 is passed on unchanged.
            setInitPosition(list.indexOf(initValue))
        }

    }

    //设置初始值
    fun setInitValue(initValue: String) {
        cw_address?.apply {
            // The fallback to 0 applies only when no list has been stored; a value missing from a
            // stored list still yields -1.
            setInitPosition(list?.indexOf(initValue) ?: 0)
            refresh()
        }
    }

    //设置初始位置
    fun setInitPosition(position: Int) {
        cw_address?.apply {
            setInitPosition(position)
            refresh()
        }
    }

    private fun initListener() {
        tv_confirm?.setOnClickListener(this)
        tv_cancel?.setOnClickListener(this)
        cw_address?.setOnItemSelectListener(object : CustomWheelView.OnItemSelectListener {
            override fun onItemSelect(i: Int, string: String?) {
                selectItem = i
                selectString = string
            }

        })
    }

    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_cancel = findViewById(R.id.tv_cancel)
        cw_address = findViewById(R.id.cw_address)
        cw_address?.apply {
            setLoop()
            setIsSurface(false)
            setItemsVisible(7)
            setCenterScale(true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_confirm -> {
                // selectItem and selectString may both be null here, and the dialog closes even
                // when no listener is set.
                listener?.callBack(selectItem, selectString)

                dismiss()
            }
        }
    }

    interface CallBackListener {
        fun callBack(selectItem: Int?, selectString: String?)
    }
}
