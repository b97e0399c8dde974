/*
 * Shows one day's history records for the device passed in the launch intent, and lets the user
 * step between days and delete single records. The day is kept as an offset from today in
 * currentDay, and each load, whether initial, pull-to-refresh or arrow button, turns that offset
 * into a date string and asks SafeHistoryModel for that whole day. Results come back
 * asynchronously through onRefresh or noHistory, which stop the refresh spinner and switch between
 * the list and the empty view. The model is registered in initData and unregistered in onDestroy,
 * so callbacks only arrive while the activity lives.
 */
package com.prirolia.ui.activity.device.safe

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryBean
import com.prirolia.sdk.bean.HistoryLowBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.safe.adapter.SafeHistoryAdapter
import com.prirolia.ui.activity.device.safe.model.SafeHistoryModel
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.HSwipeRefreshLayout
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.ui.dialog.DialogWithTip

import java.io.Serializable

class SafeSOSMainActivity : BaseActivity(), SafeHistoryModel.OnCurrentHistoryListener {

    /**
     * Set from the third dash-separated part of the date string, and shown after the month label.
     */
    private var currentWeekOfDay = 0
    /**
     * Set only by the arrow buttons, so it is read only after currentDay has left 0.
     */
    private var currentMonth = 0
    /**
     * Day offset passed to Tool_Utlis.getDate: 0 is today, -1 the day before, and so on; it never
     * rises above 0.
     */
    private var currentDay = 0
    private var model: SafeHistoryModel? = null
    private lateinit var baseBean: BaseBean
    private var historyAdapter: SafeHistoryAdapter? = null
    /**
     * Holds the long-pressed record until the delete dialog is answered.
     */
    internal var hisrotyLowBean: HistoryLowBean? = null

    /**
     * Creates the model lazily on first use, so every call below shares one instance.
     */
    private fun getModel(): SafeHistoryModel? {
        if (model == null)
            model = SafeHistoryModel()
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_sos_main)
        // The launching intent must carry a BaseBean under the "BaseBean" key; the cast fails
        // otherwise.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
        val swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as HSwipeRefreshLayout
        // Reloads the day currently shown, not today, because it reuses currentDay.
        swipeRefreshLayout.setOnRefreshListener {
            val date = Tool_Utlis.getDate(currentDay)
            getHistory(date)
        }
        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@SafeSOSMainActivity)
        historyAdapter = SafeHistoryAdapter(this)
        historyAdapter?.listener = object : SafeHistoryAdapter.OnLongItemListener {
            override fun callBack(view: View, low: HistoryLowBean) {
                hisrotyLowBean = low
                val tip = DialogWithTip(this@SafeSOSMainActivity)
                tip.show()
                tip.setMessage(getResString(R.string.o_tip_is_delete_this_record))
                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        // Only callback type 1 deletes; any other value leaves the record in
                        // place.
                        if (type == 1) {
                            hisrotyLowBean?.let {
                                getModel()?.deleteHistory(it)
                            }
                        }
                    }
                })
            }
        }
        val recyclerView1 = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView1.adapter = historyAdapter
    }

    private fun initData() {
        // Registering before the first request ensures the result of the request below can reach
        // this activity's listener.
        getModel()?.register()
        getModel()?.setCurrentHistoryListener(baseBean, this)
        val swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as HSwipeRefreshLayout
        // The spinner is stopped again in onRefresh or noHistory.
        swipeRefreshLayout.isRefreshing = true
        // currentDay is still 0 here, so this only sets the "today" label.
        setCurrentDateTime()
        val date = Tool_Utlis.getDate(currentDay)
        getHistory(date)
    }

    override fun onDestroy() {
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                startActivity(Intent(this, DeviceInfoActivity::class.java)
                        .putExtra("BaseBean", getModel()?.baseData as java.io.Serializable?))
            }

            R.id.img_up -> {
                // Stops at today: from -1 the offset becomes 0 and the label switches back to the
                // "today" text.
                if (currentDay < 0) {
                    currentDay += 1
                    val date = Tool_Utlis.getDate(currentDay)
                    // Date parts: [1] month, [2] day
                    Regex("-").split(date, 0).dropLastWhile { it.isEmpty() }.toTypedArray().apply {
                        currentMonth = get(1).toInt()
                        currentWeekOfDay = get(2).toInt()
                    }
                    val swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as HSwipeRefreshLayout
                    swipeRefreshLayout.isRefreshing = true
                    getHistory(date)
                    setCurrentDateTime()
                }
            }

            R.id.img_down -> {
                // Has no lower bound, so the user can page back any number of days.
                currentDay -= 1
                val date = Tool_Utlis.getDate(currentDay)
                Regex("-").split(date, 0).dropLastWhile { it.isEmpty() }.toTypedArray().apply {
                    currentMonth = get(1).toInt()
                    currentWeekOfDay = get(2).toInt()
                }
                val swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as HSwipeRefreshLayout
                swipeRefreshLayout.isRefreshing = true
                getHistory(date)
                setCurrentDateTime()
            }

            R.id.layout_alarm_set -> {
                startActivity(Intent(this@SafeSOSMainActivity, SafeAlertSetActivity::class.java)
                        .putExtra("BaseBean", getModel()?.baseData as Serializable?))
            }
        }
    }

    private fun setCurrentDateTime() {
        // A positive offset cannot occur, so neither branch handles it.
        if (currentDay == 0) {
            val txt_current_day = findViewById(R.id.txt_current_day) as TextView
            txt_current_day.text = resources.getText(R.string.o_today)
        } else if (currentDay < 0) {
            val txt_current_day = findViewById(R.id.txt_current_day) as TextView
            // With currentMonth 5 and currentWeekOfDay 3 this shows "5", the month label, "3",
            // then the day label.
            txt_current_day.text = "" + currentMonth + resources.getText(R.string.o_month) +
                    currentWeekOfDay + resources.getText(R.string.o_day)
        }
    }

    /**
     * Called by the model with the loaded records; this hands the list to the adapter and makes
     * sure the list, not the empty view, is visible.
     */
    override fun onRefresh(hisrotyBean: HistoryBean) {
        val swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as HSwipeRefreshLayout?
        swipeRefreshLayout?.let {
            swipeRefreshLayout.isRefreshing = false
        }

        historyAdapter?.datas = hisrotyBean.hisrotyList

        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        val layout_no_record = findViewById(R.id.layout_no_record) as LinearLayout
        // Only needs to undo a previous noHistory, which hid the list.
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            layout_no_record.visibility = View.GONE
        }

        if (layout_no_record.visibility == View.VISIBLE) {
            layout_no_record.visibility = View.GONE
        }
    }

    /**
     * Called by the model when the day has no records; it hides the list and shows the empty
     * layout.
     */
    override fun noHistory() {
        val swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as HSwipeRefreshLayout?
        swipeRefreshLayout?.let {
            swipeRefreshLayout.isRefreshing = false
        }
        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.visibility = View.GONE
        val layout_no_record = findViewById(R.id.layout_no_record) as LinearLayout
        layout_no_record.visibility = View.VISIBLE
    }

    private fun getHistory(date: String) {
        // Queries from the given date string up to the same string plus " 23:59:59", which covers
        // the whole day.
        getModel()?.getHistory(date, date + " 23:59:59")
    }
}
