/*
 * Shows a bottom list of the BaseBean items passed in and hands the tapped item, its view and its
 * position to the caller's listener, then closes. onCreate sizes the window and calls initView.
 * initView wires the adapter's item callback, attaches a vertical LinearLayoutManager and loads
 * the data. The cancel row only closes.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.popwindow.adapter.SelectCenterAdapter

/**
 * datas must be non-null by the time the dialog is first shown, because initView unwraps it with
 * !! and would throw otherwise.
 */
class DialogWithSelectCenter(context: Context, private var datas: MutableList<BaseBean>?, callBackListener: CallBackListener_basebean_position) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private val listener: CallBackListener_basebean_position = callBackListener

    private var layout_6: LinearLayout? = null
    private var adapter: SelectCenterAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var layout_cancel: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_center)
        val window = window
        val lp = window!!.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window.attributes = lp
        initView()
    }

    private fun initView() {
        layout_6 = findViewById(R.id.layout)

        recyclerView = findViewById(R.id.recyclerView)

        layout_cancel = findViewById(R.id.layout_cancel)
        layout_cancel?.setOnClickListener(this)

        adapter = SelectCenterAdapter()
        // Adapter clicks pass through this wrapper so that each selection both reaches the
        // caller's listener and closes the dialog, with the caller notified first.
        adapter?.setOnItemListener(object : CallBackListener_basebean_position {
            override fun callBack(view: View, baseBean: BaseBean, position: Int) {
                listener?.callBack(view, baseBean, position)
                dismiss()
            }
        })

        // A LinearLayoutManager with default settings stacks the items vertically.
        recyclerView?.layoutManager = LinearLayoutManager(context)

        recyclerView?.adapter = adapter
        adapter?.setDatas(datas!!)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_cancel -> {
                dismiss()
            }
            R.id.layout_root -> {
                dismiss()
            }
            else -> {
            }
        }
    }
}
