/*
 * Shows a bottom sheet with a title and a list of text options supplied through
 * SelectOperationAdapter, with a cancel row beneath. Tapping a row forwards it to the caller's
 * listener and closes the dialog, and the cancel row only closes it. show slides the content up,
 * and dismiss slides it down before removing the window.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.ui.popwindow.adapter.SelectOperationAdapter

class DialogWithSelectOperation(context: Context, private val title:String,private var datas:List<String>, callBackListener: SimpleOnCallBackListener): AutoDialog(context, R.style.dialog_sence), View.OnClickListener {
	private val listener: SimpleOnCallBackListener = callBackListener
	private var recyclerView: RecyclerView? = null
	private var adapter: SelectOperationAdapter? = null
	private var layout_6: LinearLayout? = null
	private var layout_cancel: RelativeLayout? = null
	private var txt_title: TextView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_select_operation)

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
		recyclerView = findViewById(R.id.recyclerView)
		layout_cancel = findViewById(R.id.layout_cancel)
		txt_title = findViewById(R.id.txt_title)
		txt_title?.text = title
		layout_cancel?.setOnClickListener(this)

		adapter = SelectOperationAdapter()
		adapter?.setOnItemListener(object :SimpleOnCallBackListener(){
			override fun callBack(value: String, position: Int) {
				// One tap calls both callBack overloads, first with the text and position and then
				// with the position alone, so a caller may override either one; a caller that
				// overrides both runs code twice for one tap.
				listener?.callBack(value,position)
				listener?.callBack(position)
				dismiss()
			}
		})
		recyclerView?.layoutManager = LinearLayoutManager(context)
		recyclerView?.adapter = adapter
		adapter?.setDatas(datas)
	}

	override fun onClick(v: View?) {
		when(v?.id){
			R.id.layout_cancel->dismiss()
		}
	}

	override fun show() {
		// On the first show, super.show runs onCreate, which assigns layout_6. Starting the
		// animation before that call would find layout_6 null and skip the animation.
		super.show()
		layout_6?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up))
	}

	/**
	 * Every close path goes through here, including item taps and cancel, so the slide-down
	 * animation runs for each of them; the window is removed when it ends.
	 */
	override fun dismiss() = slideDownThenDismiss(layout_6, isShowing) { super.dismiss() }
}
