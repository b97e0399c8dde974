/*
 * Shows a bottom-anchored, full-width picker with a single wheel whose labels, range, starting
 * value, hint and title all come from the constructor. initView applies them only after onCreate
 * has inflated the layout, so the wheel exists only once the dialog has been created. Confirm
 * sends the wheel's current value to listener and closes the dialog, and cancel only closes it.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.view.NumberPickerView

class DialogWithSelectNumber(context: Context, val title:String,
                             val arrays: Array<String>, val minValue:Int,
                             val maxValue:Int, val index:Int,
                             val hintContent:String, val listener: SimpleOnCallBackListener): AutoDialog(context, R.style.dialog_sence),View.OnClickListener {

	private var layout_6: LinearLayout? = null
	private var numberpicker: NumberPickerView? = null
	private var txt_title: TextView? = null
	private var txt_confirm: TextView? = null
	private var txt_cancel: TextView? = null
	// 是否点击外部窗口消失 true点击消失
	var outsideClose = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_select_number)

		val window = window
		val lp = window!!.attributes
		// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants: the dialog spans the full
		// screen width and takes the height of its content.
		lp?.width = -1
		lp?.height = -2
		lp?.gravity = Gravity.BOTTOM
		window.attributes = lp

		initView()
	}

	private fun initView(){
		layout_6 = findViewById(R.id.layout)
		numberpicker = findViewById(R.id.numberpicker)
		txt_title = findViewById(R.id.txt_title)
		txt_confirm = findViewById(R.id.txt_confirm)
		txt_cancel = findViewById(R.id.txt_cancel)
		numberpicker?.displayedValues = arrays
		numberpicker?.minValue = minValue
		numberpicker?.maxValue = maxValue
		numberpicker?.value = index
		numberpicker?.setHintText(hintContent)
		txt_title?.text = title
		txt_cancel?.setOnClickListener(this)
		txt_confirm?.setOnClickListener(this)
	}

	/**
	 * setLoop and setNotLoop go through a safe call, so before onCreate has run they change
	 * nothing, and initView does not apply them later.
	 */
	fun setLoop(){
		numberpicker?.wrapSelectorWheel = true
	}
	fun setNotLoop(){
		numberpicker?.wrapSelectorWheel = false
	}
	fun setWindowCloseOnTouchOutside(b:Boolean){
		outsideClose = b
	}
	override fun onClick(v: View?) {
		when(v?.id){
			R.id.txt_confirm->{
				// The value lies in minValue..maxValue as given to the wheel, and 0 is sent if the
				// wheel was not found.
				listener.callBack(numberpicker?.value ?: 0)
				dismiss()
			}
			R.id.txt_cancel->{
				dismiss()
			}
		}
	}
}
