/*
 * Shows the timer list for the device passed in the launching Intent as a serialized "BaseBean",
 * backed by a lazily created TimerModel that reports results through onData. initData registers
 * the model and sets this activity as its listener before the first refresh, and onDestroy
 * unregisters it. Both pull-to-refresh and startup call refresh, and the model's answer reaches
 * onData, which fills the adapter, stops the spinner, reveals the header button and toggles the
 * empty-state layout. A row tap calls DeviceTimerSetIntentUtil.jump with the tapped timer and
 * false, and the header button calls it with null and true.
 */
package com.prirolia.ui.activity.timer

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.ui.activity.timer.adapter.TimerAdapter
import com.prirolia.ui.activity.timer.model.TimerModel
import com.prirolia.ui.activity.timer.model.TimerModel.OnTimerListener
import com.prirolia.utils.DeviceTimerSetIntentUtil
import kotlinx.android.synthetic.main.activity_timer.*

class TimerActivity : BaseActivity(), OnTimerListener {
    
    // Created on first use by getTimerModel, so every call in this class reaches one shared
    // instance, and that getter never returns null despite its nullable type.
    private var timerModel: TimerModel? = null
    private fun getTimerModel(): TimerModel? {
        timerModel = timerModel ?: TimerModel()
        return timerModel
    }
    
    private var timerAdapter: TimerAdapter? = null
    
    private lateinit var baseBean: BaseBean
    // Built lazily the same way by getDeviceTimerSetIntentUtil.
    private var deviceTimerSetIntentUtil: DeviceTimerSetIntentUtil? = null
    private fun getDeviceTimerSetIntentUtil(): DeviceTimerSetIntentUtil? {
        deviceTimerSetIntentUtil = deviceTimerSetIntentUtil ?: DeviceTimerSetIntentUtil()
        return deviceTimerSetIntentUtil
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer)
        // The cast rejects null, so onCreate throws if the extra is absent.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }
    
    private fun initView() {
        initTitle(resources.getString(R.string.o_timer))
        initImg(R.drawable.selector_ic_add)
        // Kept hidden until the first onData, so the button only appears once a list has loaded.
        btn?.visibility = View.GONE
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })
        
        timerAdapter = TimerAdapter(this)
        timerAdapter?.setOnItemListener(object : TimerAdapter.OnItemListener {
            override fun onCallBack(view: View, timerBean: TimerBean, position: Int) {
                getDeviceTimerSetIntentUtil()?.jump(this@TimerActivity, baseBean, timerBean, false)
            }
            
            override fun onSwitch(view: View, timerBean: TimerBean, position: Int, isChecked: Boolean) {
                // Only forwards the new switch state to the model; the list is not reloaded here.
                getTimerModel()?.modifyTimerSwitch(timerBean, isChecked)
            }
            
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = timerAdapter
    }
    
    private fun initData() {
        // Registering and setting the listener come before refresh, so the model already has this
        // activity as its listener when the first request goes out.
        getTimerModel()?.register()
        getTimerModel()?.setTimerListener(baseBean, this@TimerActivity)
        refresh()
    }
    
    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.btn -> {
                getDeviceTimerSetIntentUtil()?.jump(this@TimerActivity, baseBean, null, true)
            }
        }
    }
    
    override fun onDestroy() {
        // Unregisters before the superclass teardown, matching the register call in initData.
        getTimerModel()?.unregister()
        super.onDestroy()
    }
    
    private fun refresh() {
        getTimerModel()?.getTimerListGet()
    }
    
    override fun onData(data: List<TimerBean>) {
        timerAdapter?.datas = data
        swipeRefreshLayout.isRefreshing = false
        // Only acts on the first load, because later calls find the button already visible.
        if (btn?.visibility == View.GONE) btn?.visibility = View.VISIBLE
        // An empty list keeps the adapter empty and shows the no-record layout, and any other size
        // hides it.
        if (data.size == 0)
            layout_no_record.visibility = View.VISIBLE
        else
            layout_no_record.visibility = View.GONE
    }
}
