/*
 * Loads and deletes history records for one device and reports them to a listener. getHistory and
 * deleteHistory send requests through a lazily created PublicCmd. Answers arrive in initListener
 * as event 95 (list loaded) or 101 (delete done). The last non-empty loaded HistoryBean is kept so
 * that a confirmed deletion can remove the record locally and re-report the list without
 * reloading.
 */
package com.prirolia.ui.activity.device.safe.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryBean
import com.prirolia.sdk.bean.HistoryLowBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class SafeHistoryModel : BaseDeviceModel() {

    private var listener: OnCurrentHistoryListener? = null

    private var publicCmd: PublicCmd? = null

    /**
     * Holds only the record from the latest deleteHistory call, so if deletions overlap, event 101
     * removes that last one each time.
     */
    private var hisrotyLowBean: HistoryLowBean? = null

    private var historyBean: HistoryBean? = null

    fun setCurrentHistoryListener(base: BaseBean, listener: OnCurrentHistoryListener) {
        baseBean = base
        this.listener = listener
    }

    interface OnCurrentHistoryListener {
        fun noHistory()

        fun onRefresh(hisrotyBean: HistoryBean)

    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            /**
             * 获取历史
             */
            95 -> {
                val bean = obj as HistoryBean
                // An empty result clears the previously kept list but does not replace
                // historyBean, so a later delete confirmation finds an empty list and reports
                // noHistory.
                if (bean.hisrotyList.size == 0) {
                    listener?.noHistory()
                    historyBean?.hisrotyList?.clear()
                    return
                }
                historyBean = bean
                listener?.onRefresh(bean)
            }
            /**
             * 删除历史
             */
            101 -> {
                // Removes the remembered record from the kept list. If nothing was ever loaded,
                // historyBean stays null and the listener receives noHistory.
                historyBean?.hisrotyList?.remove(hisrotyLowBean)
                if (historyBean?.hisrotyList?.size == 0) {
                    listener?.noHistory()
                    historyBean?.hisrotyList?.clear()
                    return
                }
                if (historyBean != null) {
                    listener?.onRefresh(historyBean!!)
                } else {
                    listener?.noHistory()
                }
            }
        }
    }

    /**
     * 获取历史
     */
    fun getHistory(start_time: String, end_time: String) {
        // Created on first use and then reused by both requests.
        if (publicCmd == null) publicCmd = PublicCmd()
        publicCmd?.receiveDeviceHisrotyList(baseBean?.sn, start_time, end_time)
    }

    /**
     * 删除历史
     */
    fun deleteHistory(hisrotyLowBean: HistoryLowBean) {
        this.hisrotyLowBean = hisrotyLowBean
        if (publicCmd == null) publicCmd = PublicCmd()
        publicCmd?.receiveDeviceHisrotyDelete(hisrotyLowBean)

    }


}
