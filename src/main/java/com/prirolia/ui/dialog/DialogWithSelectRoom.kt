/*
 * Shows a bottom sheet that lists RoomBean entries through SelectRoomAdapter, with a cancel row. A
 * tapped room is passed with its view and position to callBackListener, and then the dialog
 * closes. The cancel row closes it without a callback.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.popwindow.adapter.SelectRoomAdapter

class DialogWithSelectRoom(context: Context, private var datas:List<RoomBean>?, private val callBackListener: CallBackListener_roombean_position): AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

	private var recyclerView: RecyclerView? = null
	private var adapter: SelectRoomAdapter? = null
	private var layout_cancel: RelativeLayout? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_select_room)

		val window = window
		val lp = window!!.attributes
		lp?.width = -1
		lp?.height = -2
		lp?.gravity = Gravity.BOTTOM
		window.attributes = lp

		initView()
	}

	private fun initView(){
		recyclerView = findViewById(R.id.recyclerView)
		layout_cancel = findViewById(R.id.layout_cancel)
		layout_cancel?.setOnClickListener(this)

		adapter = SelectRoomAdapter()
		adapter?.setOnItemListener(object :CallBackListener_roombean_position{
			override fun callBack(view: View, roomBean: RoomBean, position: Int) {
				// The callback runs before dismiss, so the caller sees the tap while the dialog is
				// still showing.
				callBackListener?.callBack(view,roomBean,position)
				dismiss()
			}
		})
		recyclerView?.layoutManager = LinearLayoutManager(context)
		recyclerView?.adapter = adapter
		// datas must be non-null by the time onCreate runs, or the !! throws a
		// NullPointerException while the dialog is being created.
		adapter?.setDatas(datas!!)
	}

	override fun onClick(v: View?) {
		when(v?.id){
			R.id.layout_cancel->dismiss()
			R.id.layout_root->dismiss()
		}
	}
}
