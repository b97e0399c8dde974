/*
 * Keeps one curtain device's state and proportion in sync with a page listener and sends its
 * control commands. Call setCurrentPageListener first: it stores the bean and listener, then
 * pushes the current values. Update events for the same serial number replace the stored bean and
 * push again. Open, pause and close set a state, report it at once, then send the bean through
 * publicControl.
 */
package com.prirolia.ui.activity.device.curtain.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class CurtainPercentModel : BaseDeviceModel() {

    var listener: OnCurrentCurtainStateListener? = null
    fun setCurrentPageListener(base: BaseBean, ocsl: OnCurrentCurtainStateListener) {
        baseBean = base
        listener = ocsl
        refresh()
    }

    private fun refresh() {
        val bean = checkData()
        listener?.onCurtainState(bean?.state, bean?.proportion)
    }

    fun checkData(): CurtainPercentBean? {
        // Returns null when no bean is set or it is another type, so the control methods then
        // report nulls and pass null to control.
        if (baseBean !is CurtainPercentBean) return null
        return (baseBean as CurtainPercentBean)
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // 9 and 252 carry updated device data, 97 confirms the match command was sent
            9 ->result(obj)
            252 ->result(obj)
            97 ->listener?.mathSendSuccess()
        }
    }

    private fun result(obj:Any?){
        // Events whose serial number differs from the stored bean are ignored.
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            refresh()
        }
    }

    fun open() {
        var bean = checkData()
        bean?.state = 0
        listener?.onCurtainState(bean?.state, bean?.proportion)
        publicControl?.control(bean)
    }

    fun pause() {
        var bean = checkData()
        bean?.state = 2
        listener?.onCurtainState(bean?.state, bean?.proportion)
        publicControl?.control(bean)
    }

    fun close() {
        var bean = checkData()
        bean?.state = 1
        listener?.onCurtainState(bean?.state, bean?.proportion)
        publicControl?.control(bean)
    }

    /**
     * Unlike open, pause and close, this does not notify the listener, so the page sees the new
     * proportion only after a later update event or notifying call.
     */
    fun propotion(propotion:Int) {
        var bean = checkData()
        bean?.proportion = propotion
        bean?.state = 3
        publicControl?.control(bean)
    }


    fun math(){
        PublicCmd.getInstance().receiveDeviceMatch(baseBean, 128)
    }

    interface OnCurrentCurtainStateListener {
        fun onCurtainState(state: Int?, proportion: Int?)
        fun mathSendSuccess()
    }
}
