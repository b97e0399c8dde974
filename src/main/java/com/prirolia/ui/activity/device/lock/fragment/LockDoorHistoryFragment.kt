/*
 * Shows a lock's history records one day at a time, lets the user page back through earlier days,
 * and deletes a record after a long press and a confirm. The BaseBean from the fragment arguments
 * goes to LockDoorHistoryModel, which replies through onRefresh with a list or through noHistory.
 * currentDay is the shared day offset: pull-to-refresh, the arrow buttons and the first load all
 * fetch Tool_Utlis.getDate(currentDay), and setCurrentDateTime sets the label from it. The model
 * is registered in initData and unregistered in onDestroy, and the listener is set before the
 * first getHistory call.
 */
package com.prirolia.ui.activity.device.lock.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryLowBean
import com.prirolia.ui.activity.device.lock.adapter.LockDoorHistoryAdapter
import com.prirolia.ui.activity.device.lock.model.LockDoorHistoryModel
import com.prirolia.utils.Tool_Utlis
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.ui.dialog.DialogWithTip

import kotlinx.android.synthetic.main.fragment_lockdoor_history.*

/**
 * 门锁历史记录界面Fragment
 */
class LockDoorHistoryFragment : Fragment(), View.OnClickListener, LockDoorHistoryModel.OnCurrentHistoryListener {

    private var baseBean: BaseBean? = null
    // Day offset from today: 0 is today and negative values are past days; it never goes above 0
    // because img_up only increments while it is negative.
    private var currentDay = 0 // 当天相隔天数
    // currentMonth and currentWeekOfDay hold the month and day fields parsed in onClick, and the
    // label uses them only when currentDay is below 0.
    private var currentMonth = 0
    private var currentWeekOfDay = 0
    private var historyAdapter: LockDoorHistoryAdapter? = null // 设备历史记录adapter
    // Holds the record from the last long press, so the confirm callback deletes that record.
    internal var hisrotyLowBean: HistoryLowBean? = null // 用在长按删除记录

    internal var lockDoorHistoryModel: LockDoorHistoryModel? = null
        get() {
            // Creates the model on first read, so every access returns the same instance and the
            // ?. calls in this class always run.
            field = field ?: LockDoorHistoryModel()
            return field
        }
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lockdoor_history, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "BaseBean" key matches the extra that LockDoorMDeputyMainFragment puts on its
        // settings Intent.
        baseBean = arguments?.getSerializable("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        // Pull-to-refresh reloads the day that is selected now, not always today.
        swipeRefreshLayout.setOnRefreshListener {
            lockDoorHistoryModel?.getHistory(Tool_Utlis.getDate(currentDay))
        }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        img_up.setOnClickListener(this);
        img_down.setOnClickListener(this)

        // Uses the application context from Tool_Utlis when the fragment has no activity; the
        // dialogs below reuse this context.
        val adapetrContext = activity ?: Tool_Utlis.context
        historyAdapter = LockDoorHistoryAdapter(adapetrContext)


        historyAdapter?.listener = object : LockDoorHistoryAdapter.OnLongItemListener {
            override fun callBack(view: View, low: HistoryLowBean) {

                hisrotyLowBean = low
                val dialog = DialogWithTip(adapetrContext)
                dialog.show()

                dialog.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_record))
                dialog.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        // Only callback type 1 deletes the stored record; any other type leaves it
                        // in place.
                        if (type == 1) {
                            hisrotyLowBean?.let {
                                lockDoorHistoryModel?.deleteHistory(it);

                            }
                        }
                    }

                })
            }
        }

        recyclerView.adapter = historyAdapter
    }

    private fun initData() {
        lockDoorHistoryModel?.register()

        baseBean?.let {
            lockDoorHistoryModel?.setCurrentHistoryListener(it, this)
            // The spinner is turned off again in onRefresh or noHistory.
            swipeRefreshLayout.isRefreshing = true
            setCurrentDateTime()
            lockDoorHistoryModel?.getHistory(Tool_Utlis.getDate(currentDay))
        }
    }

    override fun onPause() {
        super.onPause()
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroy() {
        lockDoorHistoryModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        val result = v?.id
        if (result == R.id.img_up) {
            // Forward paging stops at today: a tap at -1 moves to 0 and the label becomes today's
            // text, and a tap at 0 is ignored.
            if (currentDay < 0) {
                currentDay++
                val date = Tool_Utlis.getDate(currentDay)
                // Splits the date on "-" and reads the second and third fields as month and day;
                // for example "x-05-09" gives currentMonth 5 and currentWeekOfDay 9.
                val ss = date.split("""-""".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                currentMonth = Integer.parseInt(ss[1])
                currentWeekOfDay = Integer.parseInt(ss[2])
                swipeRefreshLayout.isRefreshing = true
                lockDoorHistoryModel?.getHistory(date)
                setCurrentDateTime()
            }
        } else if (result == R.id.img_down) {
            // Backward paging has no lower bound, and each tap moves one more day into the past.
            currentDay--

            val date = Tool_Utlis.getDate(currentDay)
            val ss = date.split("""-""".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            currentMonth = Integer.parseInt(ss[1])
            currentWeekOfDay = Integer.parseInt(ss[2])
            swipeRefreshLayout.isRefreshing = true
            lockDoorHistoryModel?.getHistory(date)
            setCurrentDateTime()
        }
    }

    private fun setCurrentDateTime() {
        // A positive offset would leave the label unchanged, but onClick never produces one.
        if (currentDay == 0) {
            txt_current_day.text = resources.getText(R.string.o_today)
        } else if (currentDay < 0) {
            // Builds the label as month number, month text, day number, day text, for example 5
            // and 9 from the parsed fields.
            val buffer = StringBuffer().append(currentMonth).append(resources.getText(R.string.o_month)).append(currentWeekOfDay).append(resources.getText(R.string.o_day))
            txt_current_day.text = buffer.toString()
        }
    }

    override fun onRefresh(hisrotyList: MutableList<HistoryLowBean>) {
        swipeRefreshLayout?.isRefreshing = false
        historyAdapter?.datas = hisrotyList
        // Brings the list back after noHistory has hidden it.
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            layout_no_record.visibility = View.GONE
        }
        if (layout_no_record.visibility == View.VISIBLE) {
            layout_no_record.visibility = View.GONE
        }
    }

    // Stops the spinner and replaces the list with the empty layout; the adapter keeps its
    // previous data.
    override fun noHistory() {
        swipeRefreshLayout?.isRefreshing = false
        recyclerView.visibility = View.GONE
        layout_no_record.visibility = View.VISIBLE
    }
}
