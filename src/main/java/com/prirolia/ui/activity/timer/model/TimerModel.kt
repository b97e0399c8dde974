/*
 * Holds the device bean and a single listener for the timer screen, and turns result events into
 * timer-list updates. Type-37 events carry the list, which goes straight to the listener. Types
 * 25, 33 and 35 send a new list request for the bean's sn. modifyTimerSwitch resends one timer
 * with only its enabled flag taken from the caller.
 */
package com.prirolia.ui.activity.timer.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class TimerModel : BaseDeviceModel() {

    private var listener: OnTimerListener? = null

    /**
     * baseBean must be set, here or by the base class, before getTimerListGet. Otherwise the sn
     * sent is null.
     */
    fun setTimerListener(base: BaseBean, li: OnTimerListener) {
        baseBean = base
        listener = li
    }

    override fun initListener(event: ResultEvent) {
        // The base class handles the event first, and the timer dispatch follows.
        super.initListener(event)
        val obj = event.obj
        // 37 carries the timer list; 25, 33 and 35 trigger a reload of it
        when (event.type) {
            // The cast assumes a type-37 payload is a TimerBean list.
            37 ->
                resolutionTime(obj as MutableList<TimerBean>)
            25, 33, 35 -> getTimerListGet()
        }
    }

    fun getTimerListGet() {
        PublicCmd.getInstance().receiveTimerListGet(baseBean?.sn)
    }

    private fun resolutionTime(data: List<TimerBean>) {
        listener?.onData(data)
    }

    /**
     * Every schedule field is copied unchanged from timerBean. The repeat flag goes after the
     * weekdays and just before isEnabled in the argument order.
     */
    fun modifyTimerSwitch(timerBean: TimerBean, isEnabled: Boolean) {
        val h = timerBean.hour
        val m = timerBean.minute
        val isCycle = timerBean.isRepeated
        val isMon = timerBean.isMon
        val isTue = timerBean.isTue
        val isWed = timerBean.isWed
        val isThu = timerBean.isThu
        val isFri = timerBean.isFri
        val isSat = timerBean.isSat
        val isSum = timerBean.isSum
        val base: BaseBean = timerBean.baseBean
        PublicCmd.getInstance().receiveTimeModify(timerBean.id, h, m,
                isMon, isTue, isWed, isThu, isFri, isSat, isSum, isCycle, isEnabled, base)
    }

    interface OnTimerListener {
        fun onData(data: List<TimerBean>)
    }
}
