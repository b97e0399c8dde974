/*
 * Shows the safe history records of one day for the device given in the arguments, and lets the
 * user step back through earlier days and forward again up to today. The fragment registers a
 * lazily built SafeHistoryModel, gives it the BaseBean and itself as listener, then asks for the
 * chosen day's records. The model answers through onRefresh or noHistory, which switch between the
 * list and the empty layout and stop the refresh spinner. A long press on a row opens a confirm
 * dialog that passes that record to the model for deletion.
 */
package com.prirolia.ui.activity.device.safe.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryBean
import com.prirolia.sdk.bean.HistoryLowBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.ui.activity.device.safe.adapter.SafeHistoryAdapter
import com.prirolia.ui.activity.device.safe.model.SafeHistoryModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.fragment_safe_history.view.*

class SafeHistoryFragment : Fragment(), View.OnClickListener, SafeHistoryModel.OnCurrentHistoryListener {
    // Day offset from today: 0 is today and -1 the day before. img_down lowers it, and img_up
    // raises it only while it is negative, so it never goes above 0.
    private var currentDay: Int = 0
    // Holds the second dash-separated field of the selected date string. It is used only for the
    // label when currentDay is below 0.
    private var currentMonth: Int = 0
    // Holds the third dash-separated field of the selected date string, shown as the day in the
    // label.
    private var currentWeekOfDay: Int = 0
    private var baseBean: BaseBean? = null
    // Created on first access
    private var safeHistoryModel: SafeHistoryModel? = null
        get() {
            // Builds the model on first read and keeps it, so later safeHistoryModel?. calls
            // always reach an instance.
            field = if (field == null) SafeHistoryModel() else field
            return field
        }
    private var historyAdapter: SafeHistoryAdapter? = null
    // The dialog's confirm callback deletes whatever record this field holds when it runs.
    internal var hisrotyLowBean: HistoryLowBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_safe_history, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must carry a BaseBean under the key "BaseBean". A missing value makes the
        // non-null cast throw.
        baseBean = this.arguments?.getSerializable("BaseBean") as BaseBean

        initView()
        initData()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        view!!.swipeRefreshLayout.setOnRefreshListener {

            // Pull-to-refresh reloads the day that currentDay currently selects.
            getHistory(Tool_Utlis.getDate(currentDay))
        }

        view!!.recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        view!!.img_up.setOnClickListener(this)
        view!!.img_down.setOnClickListener(this)

        // Falls back to Tool_Utlis.context when the fragment has no activity.
        val context: Context = activity ?: Tool_Utlis.context
        historyAdapter = SafeHistoryAdapter(context)
        historyAdapter?.listener = object : SafeHistoryAdapter.OnLongItemListener {
            override fun callBack(view: View, low: HistoryLowBean) {
                hisrotyLowBean = low


                val dialog = DialogWithTip(context)
                dialog.show()
                dialog.setMessage(context.resources.getString(R.string.o_tip_is_delete_this_record))
                dialog.setTypeTwo(context.resources.getString(R.string.o_cancel),
                        context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {

                        // Only callback type 1 leads to deletion; any other value leaves the
                        // record in place.
                        if (type == 1) {

                            hisrotyLowBean?.let {
                                safeHistoryModel?.deleteHistory(it)

                            }

                        }
                    }
                })
            }
        }
        view!!.recyclerView.adapter = historyAdapter
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Register before attaching the listener and requesting data; unregister in onDestroyView.
        safeHistoryModel?.register()
        baseBean?.let {
            // The listener is set and data is requested only when baseBean is present.
            safeHistoryModel?.setCurrentHistoryListener(it, this)

            view!!.swipeRefreshLayout.isRefreshing = true
            setCurrentDateTime()
            getHistory(Tool_Utlis.getDate(currentDay))
        }
    }


    override fun onPause() {
        super.onPause()
        // Stops the spinner on pause. The model stays registered until onDestroyView, so results
        // can still arrive.
        view!!.swipeRefreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        // The callbacks dereference view!!, so the model is unregistered before the view is
        // released.
        safeHistoryModel?.unregister()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 接管所有控件的单击事件
     * @param v 单击的控件
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.img_up -> {
                // This guard stops forward stepping at today.
                if (currentDay < 0) {
                    currentDay += 1

                    val date = Tool_Utlis.getDate(currentDay)
                    // Splits the date on dashes. For example, "X-03-07" gives month 3 and day 7.
                    val ss = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    currentMonth = Integer.parseInt(ss[1])
                    currentWeekOfDay = Integer.parseInt(ss[2])
                    // 获取当前数据源


                    view!!.swipeRefreshLayout.isRefreshing = true
                    getHistory(date)
                    // Once currentDay is back to 0, the label switches to the today text.
                    setCurrentDateTime()
                }
            }

            R.id.img_down -> {
                // There is no lower bound, so the user can step back any number of days.
                currentDay -= 1
                val date = Tool_Utlis.getDate(currentDay)
                val ss = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                currentMonth = Integer.parseInt(ss[1])
                currentWeekOfDay = Integer.parseInt(ss[2])
                // 获取当前数据源
                view!!.swipeRefreshLayout.isRefreshing = true
                getHistory(date)
                setCurrentDateTime()
            }

        }
    }

    /**
     * 设置当前日期提示
     */
    private fun setCurrentDateTime() {
        // No branch handles a positive currentDay, which cannot occur given the bounds in onClick.
        if (currentDay == 0) {
            view!!.txt_current_day.text = resources.getText(R.string.o_today)
        } else if (currentDay < 0) {
            view!!.txt_current_day.text = "" + currentMonth + resources.getText(R.string.o_month) + currentWeekOfDay + resources.getText(R.string.o_day)
        }
    }

    override fun onRefresh(hisrotyBean: HistoryBean) {

        view!!.swipeRefreshLayout?.isRefreshing = false
        // Replaces the adapter's whole list with the records delivered by the model.
        historyAdapter?.datas = hisrotyBean.hisrotyList


        // Shows the list again after a previous noHistory hid it.
        if (view!!.recyclerView.visibility == View.GONE) {

            view!!.recyclerView.visibility = View.VISIBLE
            view!!.layout_no_record.visibility = View.GONE
        }
        if (view!!.layout_no_record.visibility == View.VISIBLE) {
            view!!.layout_no_record.visibility = View.GONE
        }

    }

    override fun noHistory() {

        view!!.swipeRefreshLayout?.isRefreshing = false
        view!!.recyclerView.visibility = View.GONE
        view!!.layout_no_record.visibility = View.VISIBLE

    }


    /**
     * 获取当前时间一天的历史记录
     * @param str_date 获取历史记录的时间
     */
    private fun getHistory(str_date: String) {
        // Asks for the range from the date string as given through that same date at 23:59:59, so
        // one call covers one day.
        safeHistoryModel?.getHistory(str_date, "$str_date 23:59:59")
    }


}
