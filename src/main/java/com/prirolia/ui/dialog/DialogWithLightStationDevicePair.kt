/*
 * Shows a full-screen grid dialog of the sub-channels that can be paired for one light-station
 * serial, and returns the cells the user picks. onCreate inflates the layout. initView then wires
 * the buttons and adapter, and initData builds the bean list datas plus a Boolean list of the same
 * length, and hands both to the adapter. Taps come back through the adapter listener into
 * singleOperate or multipleOperate, which update the flags and push state to the adapter. On
 * confirm, the flags are read against datas to build the result for the registered
 * LightStationSelectListener. maxNum chooses single or multiple mode, while OPType chooses which
 * rows and subtitle appear.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.prirolia.bean.LightStationPairBean
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.tool.Tool_TypeTranslated
import com.prirolia.ui.activity.device.lightstation.adapter.LightStationDevicePairAdapter
import com.prirolia.utils.Tool_Utlis

import java.util.ArrayList

/**
 * A maxNum of 1 (the default) gives single selection; any larger value caps how many cells can be
 * on at once. OPType must be "TimerPlug" or "SmartController" to get any rows; any other value
 * leaves the grid empty.
 */
class DialogWithLightStationDevicePair(context: Context, sn: String, maxNum: Int = 1, OPType: String) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: LightStationDevicePairAdapter? = null
    /**
     * One selection flag per grid cell: index i refers to datas[i], so both lists must be filled
     * in the same order and to the same length.
     */
    private var list: ArrayList<Boolean> = ArrayList()
    private var maxNum: Int
    /**
     * Number of cells currently on in multiple mode; single mode does not touch it.
     */
    private var currentNum: Int = 0
    /**
     * Last tapped index in single mode. It starts at 0, so before any tap, confirm looks at cell
     * 0.
     */
    private var currentPosition: Int = 0
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var listener: LightStationSelectListener? = null
    private val datas: MutableList<LightStationPairBean> = ArrayList()
    private var sn: String
    private var OPType: String
    private var txt_title: TextView? = null
    private var txt_title_vice: TextView? = null


    init {
        this.OPType = OPType
        this.sn = sn
        this.maxNum = maxNum
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because findViewById looks up views inside it.
        // initView must also run before initData, so that the adapter exists when the data is
        // handed over; otherwise the ?. call skips setDataAndState.
        setContentView(R.layout.dialog_operation_lightstation_device_pair)
        initView()
        initData()
        // The dialog fills the screen in both directions; the bottom gravity only matters if the
        // content is smaller than the window.
        val dialogWindow = window!!
        val p = dialogWindow.attributes
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.height = WindowManager.LayoutParams.MATCH_PARENT
        p.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL//相对于底部弹框
        dialogWindow.setAttributes(p)

    }

    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_title = findViewById(R.id.txt_title)
        txt_title_vice = findViewById(R.id.txt_title_vice)
        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)

        // Only the subtitle depends on OPType. The actual single or multiple behaviour comes from
        // maxNum, so the caller must pass the two consistently.
        when (OPType) {
            "TimerPlug" ->
                txt_title_vice?.text = Tool_Utlis.getResString(R.string.o_multiple_choice)
            "SmartController" ->
                txt_title_vice?.text = Tool_Utlis.getResString(R.string.o_single_selection)
        }

        // With four columns, the 33 TimerPlug cells take 9 rows and the 28 SmartController cells
        // take 7.
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        adapter = LightStationDevicePairAdapter(false, true, 0)
        adapter?.setOnItemListener(object : LightStationDevicePairAdapter.OnLightStationDevicePairListener {
            // The adapter reports the cell's current state. Negating it turns the tap into a
            // toggle request, which the operate methods then apply or refuse.
            override fun onCallBack(position: Int, isSelect: Boolean) {
                if (maxNum == 1) {
                    singleOperate(position, !isSelect)
                } else {
                    multipleOperate(position, !isSelect)
                }
            }

            // Long presses are ignored.
            override fun onLongCallBack(position: Int, isSelect: Boolean) {

            }
        })
        recyclerView?.adapter = adapter
    }


    /**
     * Builds the rows for the grid. sn must have at least six characters and a tail that parses as
     * a hexadecimal Int; otherwise substring or parseInt throws.
     */
    private fun initData() {
        datas.clear()

        // The first six characters are a shared prefix; the rest is a hex counter for the sub-devices
        val X_sn = StringBuffer(sn.substring(0, 6))
        val s_1 = StringBuffer(sn.substring(6)).toString()
        // Each sibling serial keeps the six-character prefix and replaces the tail with counter +
        // k, formatted by decimal2hex with width argument 8. For example, a tail of "0000000A"
        // gives a counter of 10, so sn_1 is built from 11, sn_2 from 12, and so on up to sn_5 from
        // 15.
        val s_2 = Tool_TypeTranslated.decimal2hex(Integer.parseInt(s_1, 16) + 1, 8)
        val s_3 = Tool_TypeTranslated.decimal2hex(Integer.parseInt(s_1, 16) + 2, 8)
        val s_4 = Tool_TypeTranslated.decimal2hex(Integer.parseInt(s_1, 16) + 3, 8)
        val s_5 = Tool_TypeTranslated.decimal2hex(Integer.parseInt(s_1, 16) + 4, 8)
        val s_6 = Tool_TypeTranslated.decimal2hex(Integer.parseInt(s_1, 16) + 5, 8)
        val s_7 = Tool_TypeTranslated.decimal2hex(Integer.parseInt(s_1, 16) + 6, 8)

        val sn_1 = StringBuffer(X_sn).append(s_2).toString()
        val sn_2 = StringBuffer(X_sn).append(s_3).toString()
        val sn_3 = StringBuffer(X_sn).append(s_4).toString()
        val sn_4 = StringBuffer(X_sn).append(s_5).toString()
        val sn_5 = StringBuffer(X_sn).append(s_6).toString()
        StringBuffer(X_sn).append(s_7)

        // Within one serial, the third argument to each bean stays between 0 and 7 and can repeat;
        // on the first serial, 0, 1 and 2 each appear more than once. The order of rows here is
        // the cell order in the grid and in the confirm result.
        when (OPType) {
            "TimerPlug" -> {
                // The range 0..32 adds 33 flags, one for each of the 33 beans added below. Adding
                // or removing a row means changing this range too.
                for (i in 0..32) {
                    list.add(false)
                }
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_01), 0))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_02), 0))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_03), 0))

                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_04), 1))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_05), 1))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_06), 1))

                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_07), 2))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_08), 2))

                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_09), 3))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_10), 4))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_11), 5))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_12), 6))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_13), 7))

                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_14), 0))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_15), 1))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_16), 2))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_17), 3))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_18), 4))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_19), 5))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_20), 6))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_21), 7))


                datas.add(LightStationPairBean(sn_2, context.resources.getString(R.string.o_lightstation_pair_type_22), 0))
                datas.add(LightStationPairBean(sn_2, context.resources.getString(R.string.o_lightstation_pair_type_23), 1))
                datas.add(LightStationPairBean(sn_2, context.resources.getString(R.string.o_lightstation_pair_type_24), 2))

                datas.add(LightStationPairBean(sn_4, context.resources.getString(R.string.o_lightstation_pair_type_43), 7))

                datas.add(LightStationPairBean(sn_5, context.resources.getString(R.string.o_lightstation_pair_type_44), 0))
                datas.add(LightStationPairBean(sn_5, context.resources.getString(R.string.o_lightstation_pair_type_45), 1))
                datas.add(LightStationPairBean(sn_5, context.resources.getString(R.string.o_lightstation_pair_type_46), 2))

                datas.add(LightStationPairBean(sn_3, context.resources.getString(R.string.o_lightstation_pair_type_33), 5))
                datas.add(LightStationPairBean(sn_3, context.resources.getString(R.string.o_lightstation_pair_type_34), 6))

                datas.add(LightStationPairBean(sn_4, context.resources.getString(R.string.o_lightstation_pair_type_36), 0))
                datas.add(LightStationPairBean(sn_4, context.resources.getString(R.string.o_lightstation_pair_type_41), 5))
                datas.add(LightStationPairBean(sn_4, context.resources.getString(R.string.o_lightstation_pair_type_42), 6))
            }
            "SmartController" -> {
                // The range 0..27 adds 28 flags for the 28 beans below. These are the first 28
                // TimerPlug rows in the same order; sn_3 is not used here.
                for (i in 0..27) {
                    list.add(false)
                }
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_01), 0))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_02), 0))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_03), 0))

                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_04), 1))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_05), 1))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_06), 1))

                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_07), 2))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_08), 2))

                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_09), 3))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_10), 4))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_11), 5))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_12), 6))
                datas.add(LightStationPairBean(sn, context.resources.getString(R.string.o_lightstation_pair_type_13), 7))

                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_14), 0))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_15), 1))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_16), 2))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_17), 3))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_18), 4))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_19), 5))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_20), 6))
                datas.add(LightStationPairBean(sn_1, context.resources.getString(R.string.o_lightstation_pair_type_21), 7))

                datas.add(LightStationPairBean(sn_2, context.resources.getString(R.string.o_lightstation_pair_type_22), 0))
                datas.add(LightStationPairBean(sn_2, context.resources.getString(R.string.o_lightstation_pair_type_23), 1))
                datas.add(LightStationPairBean(sn_2, context.resources.getString(R.string.o_lightstation_pair_type_24), 2))

                datas.add(LightStationPairBean(sn_4, context.resources.getString(R.string.o_lightstation_pair_type_43), 7))

                datas.add(LightStationPairBean(sn_5, context.resources.getString(R.string.o_lightstation_pair_type_44), 0))
                datas.add(LightStationPairBean(sn_5, context.resources.getString(R.string.o_lightstation_pair_type_45), 1))
                datas.add(LightStationPairBean(sn_5, context.resources.getString(R.string.o_lightstation_pair_type_46), 2))
            }
        }

        // Passes the flags and the beans together; cell i is drawn from datas[i] with state
        // list[i].
        adapter?.setDataAndState(list, datas)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_cancel -> {
                dismiss()
            }
            // Confirm always calls the listener, even with an empty list, and then dismisses.
            // Cancel only dismisses, so the listener hears nothing.
            R.id.txt_confirm -> {
                val selectList = ArrayList<LightStationPairBean>()
                // In single mode, confirm returns the bean at the last tapped position, only if
                // that cell is still selected.
                if (maxNum == 1) {
                    // getOrElse returns false when list is empty (an unknown OPType), so datas is
                    // never read out of range here.
                    if (list.getOrElse(currentPosition) { false }) {
                        selectList.add(datas[currentPosition])
                    }
                } else {
                    // Collects every flagged cell in grid order. For example, with maxNum 3 and
                    // cells 5 and 2 on, the result is datas[2] followed by datas[5].
                    list.forEachIndexed { index, b ->
                        if (list[index]) {
                            selectList.add(datas[index])
                        }
                    }
                }
                // If no listener was registered, the selection is dropped.
                listener?.callBack(selectList)
                dismiss()
            }
        }
    }


    /**
     * Turns off the previously chosen cell, in both the adapter and list, before applying the new
     * state. The clear must come first. When the same cell is tapped to select it, position equals
     * currentPosition, and the later set leaves it on; in the other order it would end up off.
     */
    private fun singleOperate(position: Int, isSelect: Boolean) {
        adapter?.setUpdataOneState(currentPosition, false)
        adapter?.setUpdataOneState(position, isSelect)
        list[currentPosition] = false
        currentPosition = position
        list[position] = isSelect
    }

    /**
     * Enforces the maxNum cap through currentNum. If currentNum has already reached maxNum, a
     * select request returns without changing list or refreshing the adapter. For example, with
     * maxNum 3, a fourth tap is ignored until one cell is turned off.
     */
    private fun multipleOperate(position: Int, isSelect: Boolean) {
        if (isSelect) {
            if (currentNum >= maxNum) {
                return
            }
            currentNum++
            list[position] = true
            adapter?.setUpdataAllState(list)
        } else {
            // Turning a cell off frees one slot, so a later select can pass the cap check.
            currentNum--
            list[position] = false
            adapter?.setUpdataAllState(list)
        }
    }

    /**
     * Must be called before the user confirms, or the result is not delivered.
     */
    fun setSelectListener(listener: LightStationSelectListener) {
        this.listener = listener
    }

    /**
     * Receives the chosen beans in grid order; the list is empty when nothing is selected.
     */
    interface LightStationSelectListener {
        fun callBack(list: MutableList<LightStationPairBean>)
    }
}
