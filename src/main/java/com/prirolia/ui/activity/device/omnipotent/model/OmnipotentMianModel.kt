/*
 * Lists the child devices of the device in baseBean plus an extra entry, reports the lowest free
 * child address, and tracks one pending delete. setCurrentChildTypeListener must run first,
 * because it stores the device and listener and builds the first list. Each matching update from
 * initListener rebuilds the list and, if a delete is pending, reports the delete as done.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.utils.Tool_Utlis

class OmnipotentMianModel : BaseDeviceModel() {

    private var currentChildTypeListener: OnCurrentChildTypeListener? = null
    private var isDel: Boolean = false

    fun setCurrentChildTypeListener(base: BaseBean, listener: OnCurrentChildTypeListener) {
        this.baseBean = base
        this.currentChildTypeListener = listener

        resolutionBeanChildType()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val reslut = event.obj
        when (event.type) {
            9 -> result(reslut)
            252 -> result(reslut)
            255 -> errerResult(event.obj as Int)
        }
    }

    private fun result(reslut: Any?) {
        if(reslut !is BaseBean) return

        if (reslut.sn != baseBean?.sn) return

        // While a delete is pending, any update for this device counts as its success. The
        // remaining child ids are not checked.
        baseBean = reslut

        resolutionBeanChildType()
        if (isDel) {
            isDel = false
            currentChildTypeListener?.onDeleteSuccess()
        }
    }

    private fun resolutionBeanChildType() {
        if (baseBean !is OmnipotentBean) return

        val bean = baseBean as OmnipotentBean
        val allList = ArrayList<OmnipotentChildDeviceBean>()
        // Copying keeps the appended extra entry out of the bean's own list.
        allList.addAll(bean.omnipotentChildDeviceList)

        val integers = ArrayList<Int>()
        // Candidate addresses are 0 through 254. Each existing child id removes one match, so with
        // ids 0, 1 and 3 the first free value is 2.
        for (i in 0..0xfe) {
            integers.add(i)
        }
        //去除已经添加的设备地址
        for (omnipotentChildDeviceBean in allList) {
            for (i in integers.indices) {
                if (integers[i] == omnipotentChildDeviceBean.id) {
                    integers.removeAt(i)
                    break
                }
            }
        }
        currentChildTypeListener?.onLastPosition(integers[0])


        val addBean = OmnipotentChildDeviceBean()
        // The entry with type 0x100 and no id set is always appended after the real children.
        addBean.type = 0x100
        allList.add(addBean)

        currentChildTypeListener?.onResult(allList)
    }

    /**
     * 删除设备
     */
    fun delChildDevice(id: Int, type_code: Int) {
        // Deletes only while online. If no matching update clears the pending flag within 15000
        // ms, the timer clears it and reports a timeout.
        if (baseBean?.isOnline == true) {
            isDel = true
            publicControl?.omnipotentDelChildDevice(baseBean!!, id, type_code)
            currentChildTypeListener?.onShowLoading()
            Tool_Utlis.runOnUIThread({
                if (isDel) {
                    isDel = false
                    currentChildTypeListener?.onDeleteTimeout()
                }
            }, 15000L)
        } else {
            currentChildTypeListener?.onNoOnline()
        }
    }

    private fun errerResult(reslut: Int) {
        when (reslut) {
            // Error 105 only hides loading. The delete stays pending until an update arrives or
            // the timeout fires.
            105 -> {
                currentChildTypeListener?.onHideLoading()
            }
        }
    }

    interface OnCurrentChildTypeListener {
        fun onNoOnline()
        fun onResult(list: List<OmnipotentChildDeviceBean>)
        fun onShowLoading()
        fun onHideLoading()
        fun onDeleteSuccess()
        fun onDeleteFail()
        fun onDeleteTimeout()
        fun onLastPosition(lastPosition: Int)
    }


}
