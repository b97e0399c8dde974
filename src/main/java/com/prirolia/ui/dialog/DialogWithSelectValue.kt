/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title and a scrolling list
 * of the given strings. onCreate inflates the layout, resizes the window and then wires the views.
 * Tapping a list item passes it to the caller's listener and closes the dialog.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.ui.popwindow.adapter.SelectValueAdapter

class DialogWithSelectValue(context: Context, str_title: String,
                            values: List<String>, callBackListener: SimpleOnCallBackListener ) : AutoDialog(context, R.style.dialog_sence) {

    private val title: String = str_title
    private val datas: List<String> = values
    private val listener: SimpleOnCallBackListener = callBackListener

    private var layout_6: LinearLayout? = null
    private var txt_title: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SelectValueAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_value)
        // The window attributes are read, changed and written back so the dialog spans the screen
        // width, sizes to its content and sits at the bottom.
        val layoutParams = window.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        initView()
    }

    private fun initView() {
        layout_6 = findViewById(R.id.layout)
        txt_title = findViewById(R.id.txt_title)
        recyclerView = findViewById(R.id.recyclerView)
        txt_title?.text = title
        adapter = SelectValueAdapter()
        // Each item tap calls both callBack overloads on the caller's listener, first with the
        // text and position and then with the position alone, and then dismisses. A listener may
        // therefore override either form.
        adapter?.setOnItemListener(object : SimpleOnCallBackListener() {
            override fun callBack(value: String, pos: Int) {
                listener.callBack(value, pos)
                listener.callBack(pos)
                dismiss()
            }
        })
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        adapter?.setDatas(datas)
    }

}
