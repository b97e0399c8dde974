/*
 * Shows a bottom-anchored, full-width time picker with an hour wheel (0 to 23) and a minute wheel
 * (0 to 59), both preselected from index_hour and index_minute. onCreate inflates the layout and
 * sizes the window, then calls initView, which fills both wheels and sends clicks on both buttons
 * to onClick. Only the confirm button reports a time, as hour and minute, through listener, and
 * every click closes the dialog.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnTimeListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.view.NumberPickerView

class DialogWithSelectHourMinute(context: Context, val index_hour:Int, val index_minute:Int, val listener: SimpleOnTimeListener): AutoDialog(context, R.style.dialog_sence),View.OnClickListener {

	private var layout_6: LinearLayout? = null
	private var numberpicker_hour: NumberPickerView? = null
	private var numberpicker_minute: NumberPickerView? = null
	private var txt_confirm: TextView? = null
	private var txt_cancel: TextView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_select_hour_minute)

		val window = window
		val lp = window!!.attributes
		lp?.width = -1
		lp?.height = -2
		lp?.gravity = Gravity.BOTTOM
		window.attributes = lp

		initView()
	}

	private fun initView(){
		layout_6 = findViewById(R.id.layout)
		numberpicker_hour = findViewById(R.id.numberpicker_hour)
		numberpicker_minute = findViewById(R.id.numberpicker_minute)
		txt_confirm = findViewById(R.id.txt_confirm)
		txt_cancel = findViewById(R.id.txt_cancel)
		// Labels are zero-padded, so the entry at index 7 reads "07", while the value read back on
		// confirm is the plain index 7.
		numberpicker_hour?.displayedValues = Array(24) { i -> "" + String.format("%02d",i) }
		numberpicker_hour?.minValue = 0
		numberpicker_hour?.maxValue = 23
		numberpicker_hour?.value = index_hour
		numberpicker_minute?.displayedValues = Array(60) { i -> "" + String.format("%02d",i) }
		numberpicker_minute?.minValue = 0
		numberpicker_minute?.maxValue = 59
		numberpicker_minute?.value = index_minute
		txt_cancel?.setOnClickListener(this)
		txt_confirm?.setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		when(v?.id){
			// Cancel matches no branch, so it reaches dismiss without a callback; if a wheel was
			// not found, 0 is reported in its place.
			R.id.txt_confirm->listener.callBack(numberpicker_hour?.value ?: 0, numberpicker_minute?.value ?: 0)
		}
		dismiss()
	}
}
