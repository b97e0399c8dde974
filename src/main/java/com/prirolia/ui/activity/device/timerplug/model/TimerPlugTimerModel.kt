/*
 * Shows a timer plug's timer list and saves or deletes one timer slot, confirming the result from
 * later device-state events. setTimerPlugTimerListener publishes the list at once and again on
 * each matching update. setTimerPlugTimerSetListener picks the slot, and then saveTimer or
 * delTimer sends the command and records a pending action. saveOrDelResult clears that action and
 * calls the set listener once the slot shows the expected state.
 */
package com.prirolia.ui.activity.device.timerplug.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean
import com.prirolia.sdk.bean.device.TimerPlugTimeBean
import com.prirolia.sdk.event.ResultEvent

class TimerPlugTimerModel : BaseDeviceModel() {

    interface OnTimerPlugTimerListener {
        fun onTimerList(list: List<TimerPlugTimeBean>)
    }

    interface OnTimerPlugTimerSetListener {
        //保存成功
        fun onSaveSuccess()

        //删除成功
        fun onDelSuccess()
    }

    /**
     * Target slot for saveTimer, delTimer and result checks; while null, slot 1 is used.
     */
    private var timerPlugTimeBean: TimerPlugTimeBean? = null
    private var timerPlugTimerListener: OnTimerPlugTimerListener? = null
    private var timerPlugTimerSetListener: OnTimerPlugTimerSetListener? = null


    /**
     * 设置定时列表(只接收)
     */
    fun setTimerPlugTimerListener(base: BaseBean, listener: OnTimerPlugTimerListener) {
        this.baseBean = base
        this.timerPlugTimerListener = listener
        resolutionBeanTimerState()
    }

    /**
     * 设置要保存或删除的定时及其结果监听
     */
    fun setTimerPlugTimerSetListener(
        base: BaseBean,
        timerPlugTimeBean: TimerPlugTimeBean,
        listener: OnTimerPlugTimerSetListener
    ) {

        this.baseBean = base
        this.timerPlugTimeBean = timerPlugTimeBean
        this.timerPlugTimerSetListener = listener
    }

    /**
     * Both event types cast obj straight to BaseBean, so they assume the payload is always a bean.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> {
                val bean = obj as BaseBean
                result(bean)
                saveOrDelResult(bean)
            }
            252 -> {
                val bean = obj as BaseBean
                result(bean)
                saveOrDelResult(bean)
            }
        }
    }


    private fun result(bean: BaseBean) {
        // Updates for another sn are ignored, so the list shown stays that of the chosen device.
        if (bean.sn != baseBean?.sn) return
        baseBean = bean
        resolutionBeanTimerState()
    }


    /**
     * 每个定时的ID 都是独立的，要用的时候，一个保存，就会出现对应的编号的状态，
     * 删除同样的操作，根据保存的动作的标志来处理删除的结果
     *
     *
     * @param bean
     */
    private fun saveOrDelResult(bean: BaseBean) {
        if (bean.sn != baseBean?.sn) return
        if (bean is TimerPlugOrdinaryBean) {
            val timerPlugOrdinaryBean = bean as TimerPlugOrdinaryBean?
            val list = timerPlugOrdinaryBean!!.timeList
            // The slot index must exist in timeList. For example, with no timer set the check
            // reads timeList[1].
            val timerItem = list[if (timerPlugTimeBean == null) 1 else timerPlugTimeBean!!.id]
            // Save counts as done when the slot reports isTimer true, and delete when it reports
            // false. While action is 0, nothing is reported.
            when (action) {
                1 -> if (timerItem.isTimer) {
                    action = 0
                    timerPlugTimerSetListener?.onSaveSuccess()
                }

                2 -> if (!timerItem.isTimer) {
                    action = 0
                    timerPlugTimerSetListener?.onDelSuccess()
                }
            }
            // Cleared only once the slot shows the expected state, so a later update can still
            // report that save or delete.
        }
    }


    /**
     * 返回值为对应的信号对象List，TimerPlugTimeBean[0]是预留定时，不需要做处理显示，这个对象在删除时是用到
     */
    private fun resolutionBeanTimerState() {
        if (baseBean is TimerPlugOrdinaryBean) {
            val timerPlugOrdinaryBean = baseBean as TimerPlugOrdinaryBean?
            timerPlugTimerListener?.onTimerList(timerPlugOrdinaryBean!!.timeList)
        }
    }

    /**
     * Pending action awaiting confirmation; saveTimer and delTimer set it, and saveOrDelResult
     * resets it.
     */
    private var action = 0//0：空闲，1：保存，2：删除

    /**
     * 保存定时
     *
     * @param platformType 定时类型
     * @param time 定时数值
     */
    fun saveTimer(hour: Int, minute: Int, platformType: Int, time: Int) {
        // Always sends isOn as true for the target slot, then marks a save as pending.
        publicControl?.timerPlugSetTimer(baseBean, true, if (timerPlugTimeBean == null) 1 else timerPlugTimeBean!!.id, hour, minute, platformType, time)
        action = 1
    }

    /**
     * 修改定时
     *
     * @param isOn  开关
     * @param platformType 定时类型
     * @param time 定时数值
     */
    fun changeTimer(isOn: Boolean, num: Int, hour: Int, minute: Int, platformType: Int, time: Int) {
        // Writes to the given num rather than the stored slot and leaves action alone, so no save
        // callback follows.
        publicControl?.timerPlugSetTimer(baseBean, isOn, num, hour, minute, platformType, time)
    }

    /**
     * 删除定时
     */
    fun delTimer() {
        // Deletes the same slot that saveTimer would write, then marks a delete as pending.
        publicControl?.timerPlugDeleteTimer(baseBean, if (timerPlugTimeBean == null) 1 else timerPlugTimeBean!!.id)
        action = 2
    }


}
