/*
 * Offers the child device kinds that can be added to the device in baseBean and tracks one pending
 * add. setCurrentAddListener must run first, because it stores the device and listener and then
 * sends the fixed kind list. addChildDevice sends the add and arms a timer. A matching device
 * update arriving through initListener ends the add as a success, and the timer ends it as a
 * timeout.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.utils.Tool_Utlis

class OmnipotentAddModel : BaseDeviceModel() {

    private var currentAddListener: OnCurrentAddListener? = null
    private var currentAddNumber: Int = 0//物理地址
    private var isAdd: Boolean = false
    /**
     * Counts add requests, so that each timer can tell whether a newer add has started since it
     * was armed.
     */
    private var addSequence: Int = 0

    fun setCurrentAddListener(base: BaseBean, listener: OnCurrentAddListener) {
        this.baseBean = base
        this.currentAddListener = listener
        resolutionType()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val reslut = event.obj
        when (event.type) {
            9 -> result(reslut)
            255 -> errerResult(event.obj as Int)
        }
    }

    private fun result(reslut: Any?) {
        if(reslut !is BaseBean) return

        // Updates for other devices are dropped. A matching update always refreshes baseBean, even
        // when no add is pending.
        if (reslut.sn != baseBean?.sn) return

        baseBean = reslut

        if (!isAdd) return

        val bean = reslut as OmnipotentBean
        // Only the last child in the list is compared, so success needs the new child to be at the
        // end. An empty list leaves the add pending.
        val childBean = bean.omnipotentChildDeviceList.lastOrNull() ?: return
        if (childBean.id == currentAddNumber) {
            isAdd = false
            currentAddListener?.onAddSuccess()
        }
    }

    private fun resolutionType() {
        var allList = ArrayList<OmnipotentChildDeviceBean>()

        //撮合
        var Match = OmnipotentChildDeviceBean()

        //门磁
        var DoorMagnet = OmnipotentChildDeviceBean()

        //人体红外
        var Humanbody = OmnipotentChildDeviceBean()

        //水浸
        var WaterImmersion = OmnipotentChildDeviceBean()

        //燃气探头
        var GasProbe = OmnipotentChildDeviceBean()

        //插座
        var Socket = OmnipotentChildDeviceBean()

        //烟雾
        var Smoke = OmnipotentChildDeviceBean()


        Match.type = 1//撮合
        DoorMagnet.type = 2//门磁
        Humanbody.type = 5//人体红外
        WaterImmersion.type = 6//水侵
        GasProbe.type = 7//燃气探头
        Socket.type = 10//添加插座
        Smoke.type = 0xfa//添加烟雾报警器

        allList.add(DoorMagnet)
        allList.add(WaterImmersion)
        allList.add(Match)
        allList.add(Socket)
        allList.add(GasProbe)
        allList.add(Humanbody)
        allList.add(Smoke)

        currentAddListener?.onResult(allList)
    }

    fun addChildDevice(itemId: Int, item: Int) {
        if (baseBean?.isOnline == true) {
            isAdd = true
            currentAddNumber = itemId
            publicControl?.omnipotentAddChildDevice(baseBean!!, currentAddNumber, item)
            currentAddListener?.onShowLoading()
            // Example: an add at 0 s takes sequence 1 and an add at 10 s takes sequence 2. At 15 s
            // the first timer sees 2 ≠ 1 and leaves the second add pending.
            val sequence = ++addSequence
            // After 15000 ms an add still pending is reset and a timeout is reported, so a later
            // result no longer reports success.
            Tool_Utlis.runOnUIThread({
                if (sequence == addSequence) {
                    if (isAdd) currentAddListener?.onAddTimeout()
                    isAdd = false
                }
            }, 15000L)
        } else {
            currentAddListener?.onNoOnline()
        }
    }

    private fun errerResult(reslut: Int) {
        when (reslut) {
            // Only error 105 is handled, and it just hides loading. The add stays pending until
            // success or timeout.
            105 -> {
                currentAddListener?.onHideLoading()
            }
        }
    }

    interface OnCurrentAddListener {
        fun onNoOnline()
        fun onResult(list: List<OmnipotentChildDeviceBean>)
        fun onShowLoading()
        fun onHideLoading()
        fun onAddSuccess()
        fun onAddFail()
        fun onAddTimeout()
    }
}
