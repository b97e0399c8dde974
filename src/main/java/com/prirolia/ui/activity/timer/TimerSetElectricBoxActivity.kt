/*
 * Builds one row per electric-box branch so a timer can set each branch to one of three options:
 * leak test, open or close. Every change is sent to timerSetModel as the branch list plus the
 * parallel list of gate settings. Two models feed the screen. timerSetModel calls onState with the
 * branches and saved settings. ElectricBoxModel is registered in onCreate and unregistered in
 * onDestroy, and it supplies custom branch names through onNameData. The rows in layout_contain
 * and the entries of electricBox_datas share indexes, so row i always edits entry i.
 */
package com.prirolia.ui.activity.timer

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.prirolia.bean.RoadNameBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.sdk.bean.device.ElectricBoxYYEelectricBean
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean
import com.prirolia.ui.activity.device.electricbox.model.ElectricBoxModel
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_timer_set_electric_box.*

class TimerSetElectricBoxActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetElectricBoxListener, ElectricBoxModel.OnPageStateListener {


    private var electricBox_childDatas: List<ElectricBoxYYChildBean> = mutableListOf()
    // Kept the same length as the branch list, with one gate setting per branch, in the same order
    // as the rows.
    private var electricBox_datas: ArrayList<ElectricBoxYYGateBean> = arrayListOf()
    private var list: List<RoadNameBean>? = null
    val model = ElectricBoxModel()

    override fun onCreate() {
        timerSetModel?.setTimerListener(this)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        model.unregister()
    }

    private fun initData() {
        // ElectricBoxModel reports for the device in baseBean, and it must be unregistered in
        // onDestroy to stop its callbacks.
        model.setPageStateListener(baseBean, this)
        model.register()
    }

    override fun getLayouId(): Int = R.layout.activity_timer_set_electric_box


    override fun onClick(viewId: Int) {

    }

    private fun setData() {
        timerSetModel?.setElectricBoxParam(electricBox_childDatas, electricBox_datas)
    }

    // Holds the activity's monitor, so two onState calls cannot interleave while they rebuild the
    // lists and rows.
    @Synchronized
    override fun onState(childDatas: List<ElectricBoxYYChildBean>, datas: ArrayList<ElectricBoxYYGateBean>) {
        this.electricBox_childDatas = childDatas
        // When the counts differ, the saved settings are thrown away and each branch starts from a
        // blank gate bean. For example, 3 branches with 2 settings give 3 blank entries.
        if (childDatas.size != datas.size) {
            electricBox_datas.clear()
            childDatas.forEach { electricBox_datas.add(ElectricBoxYYGateBean()) }
        } else {
            electricBox_datas = datas
        }

        layout_contain.removeAllViews()
        childDatas.forEachIndexed { index, childBean ->
            val inflate = LayoutInflater.from(this).inflate(R.layout.view_timer_set_eletric_box, layout_contain, false)
            val tv_name = inflate.findViewById<TextView>(R.id.tv_name)
            // Type 0 rows get a numbered label and keep the test button. Type 1 rows get a
            // different numbered label and hide the test button.
            when (childBean.type) {
                0 -> tv_name.text = Tool_Utlis.getResString(R.string.o_electric_box_l_p2) + "${index + 1}"
                1 -> {
                    val tv_test = inflate.findViewById<TextView>(R.id.tv_test)
                    tv_test.visibility = View.GONE
                    tv_name.text = Tool_Utlis.getResString(R.string.o_electric_box_way) + "${index + 1}"
                }
            }

            val id = childBean.id
            // A custom name replaces the numbered label when its way matches this branch's id.
            if (list != null && list!!.size > 0) {
                for (i in list!!.indices) {
                    val name = list!![i]
                    if (name.way.toInt() == id)
                        tv_name.text = name.name
                }
            }
            layout_contain.addView(inflate)
        }

        // A second pass binds the rows after they are all added. It reads electricBox_datas[i],
        // which is valid because both loops run once per branch.
        for (i in 0 until layout_contain.childCount) {
            val childAt = layout_contain.getChildAt(i)
            val tv_test = childAt.findViewById<TextView>(R.id.tv_test)
            val tv_open = childAt.findViewById<TextView>(R.id.tv_open)
            val tv_close = childAt.findViewById<TextView>(R.id.tv_close)
            val electricBoxData = electricBox_datas[i]
            tv_test.isSelected = electricBoxData.isLeakTest()
            tv_open.isSelected = electricBoxData.isMalfunctionOpen()
            tv_close.isSelected = electricBoxData.isMalfunctionClose()
            tv_test.setOnClickListener{
                val boolean = tv_test.isSelected
                setState(i, tv_test, tv_open, tv_close, isTest = !boolean)
            }

            tv_open.setOnClickListener {
                val boolean = tv_open.isSelected
                setState(i, tv_test, tv_open, tv_close, isOpen = !boolean)
            }

            tv_close.setOnClickListener {
                val boolean = tv_close.isSelected
                setState(i, tv_test, tv_open, tv_close, isClose = !boolean)
            }

        }
    }


    // The three options are mutually exclusive. The defaults clear every flag that is not passed,
    // so selecting one option deselects the other two. Tapping the option that is already selected
    // passes false and clears all three.
    private fun setState(index: Int, tv_test: TextView?, tv_open: TextView?, tv_close: TextView?, isTest: Boolean = false, isOpen: Boolean = false, isClose: Boolean = false) {
        tv_test?.isSelected = isTest
        tv_open?.isSelected = isOpen
        tv_close?.isSelected = isClose
        val electricBox_data = electricBox_datas[index]
        // The entry counts as enabled only while one option is chosen. For example, tapping a
        // selected open button leaves all three false and disables it.
        if (!isTest && !isOpen && !isClose) electricBox_data.setEnable(false) else electricBox_data.setEnable(true)
        electricBox_data.setLeakTest(isTest)
        electricBox_data.setMalfunctionOpen(isOpen)
        electricBox_data.setMalfunctionClose(isClose)
        // Sends both whole lists again, not only the changed entry.
        setData()
    }

    override fun onAlerlResult(isAlerlResult: Boolean) {

    }

    override fun onChildData(electricData: ElectricBoxYYEelectricBean, alertData: ElectricBoxYYAlertBean) {

    }

    override fun onHomeData(list: List<ElectricBoxYYChildBean>) {

    }

    // Names are stored for later onState rebuilds. They are also applied to rows already on
    // screen, matching way against row position plus one, whereas onState matches way against the
    // branch id.
    override fun onNameData(list: List<RoadNameBean>) {
        this.list = list
        if (layout_contain.childCount > 0) {
            for (i in 0 until layout_contain.childCount) {
                var textView = layout_contain.getChildAt(i).findViewById<TextView>(R.id.tv_name)
                if (list != null && list.size > 0) {
                    for (name in list) {
                        if (name.way.toInt() == i + 1)
                            textView.text = name.name
                    }
                }
            }
        }
    }

    override fun onPwd(pwd: String) {

    }

    override fun onPwdResult(isPwdResult: Boolean) {

    }

    override fun onSwitch(isOn: Boolean) {

    }
}
