/*
 * Shows the timers of the device passed in as the "BaseBean" extra and lets the user open or
 * switch each one. The model delivers timer lists through onTimerList, which hands them to the
 * adapter. Tapping a row opens TimerPlugTimerSetActivity with the device and that timer. Flipping
 * a row's switch sends the row's stored values back through the model with the new power flag. The
 * model is registered after the view is built and unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.timerplug

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.TimerPlugTimeBean
import com.prirolia.ui.activity.device.timerplug.adapter.TimerPlugTimerAdapter
import com.prirolia.ui.activity.device.timerplug.model.TimerPlugTimerModel

/**
 * 定时
 *
 */
class TimerPlugTimerActivity : BaseActivity(), TimerPlugTimerModel.OnTimerPlugTimerListener {

    /**
     * The getter creates the model on first read and keeps it, so register, the listener,
     * changeTimer and unregister all reach the same instance.
     */
    private var timerModel: TimerPlugTimerModel? = null
        get() {
            field = if (null == field) TimerPlugTimerModel() else field
            return field
        }
    private lateinit var baseBean: BaseBean
    private var timerPlugTimerAdapter: TimerPlugTimerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timerplug_timer)
        // The cast throws if the "BaseBean" extra is missing, and every later step needs it.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        // initView runs first so the adapter exists before the model can call onTimerList;
        // otherwise the ?. call there would drop the list.
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_timer))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        timerPlugTimerAdapter = TimerPlugTimerAdapter(this)
        timerPlugTimerAdapter?.setOnItemListener(object : TimerPlugTimerAdapter.OnItemListener {
            override fun CallBack(view: View, timerPlugTimeBean: TimerPlugTimeBean, timerId: Int) {
                startActivity(Intent(this@TimerPlugTimerActivity, TimerPlugTimerSetActivity::class.java).putExtra("BaseBean", baseBean).putExtra("TimerPlugTimeBean", timerPlugTimeBean))
            }

            override fun CallBackSwitch(view: View, timerPlugTimeBean: TimerPlugTimeBean, isPower: Boolean, timerId: Int) {
                // Only the power flag changes; id, hour, minute, mode and time are resent exactly
                // as the row holds them.
                timerModel?.changeTimer(isPower, timerPlugTimeBean.id, timerPlugTimeBean.hour, timerPlugTimeBean.minute, timerPlugTimeBean.mode, timerPlugTimeBean.time)
            }
        })
        recyclerView.adapter = timerPlugTimerAdapter
    }

    private fun initData() {
        timerModel?.register()
        timerModel?.setTimerPlugTimerListener(baseBean, this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in initData so the model stops reporting to a destroyed screen.
        timerModel?.unregister()
    }

    override fun onTimerList(list: List<TimerPlugTimeBean>) {
        // The adapter's data is replaced with each list the model delivers.
        timerPlugTimerAdapter?.datas = list
    }

    override fun onClick(view: View, i: Int) {

    }

}
