package com.prirolia.ui.activity.device.lock.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryBean
import com.prirolia.sdk.bean.HistoryLowBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

/**
 * 描述：门锁历史记录数据模型: one day of the lock's history at a time (event 95), and deleting a
 * record (event 101).
 */
class LockDoorHistoryModel : BaseDeviceModel() {

    private var listener: OnCurrentHistoryListener? = null

    /**
     * The day last shown; a delete removes its record from this list.
     */
    private var hisrotyList: MutableList<HistoryLowBean> = ArrayList()

    /**
     * Holds the entry last passed to deleteHistory, so event 101 can drop it from hisrotyList.
     */
    private var hisrotyLowBean: HistoryLowBean? = null

    fun setCurrentHistoryListener(base: BaseBean, listener: OnCurrentHistoryListener) {
        baseBean = base
        this.listener = listener
    }

    interface OnCurrentHistoryListener {
        fun onRefresh(hisrotyList: MutableList<HistoryLowBean>)

        fun noHistory()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            // 获取历史
            95 -> {
                hisrotyList = (event.obj as HistoryBean).hisrotyList
                if (hisrotyList.size == 0) listener?.noHistory() else listener?.onRefresh(hisrotyList)
            }
            // 删除历史
            101 -> {
                hisrotyList.remove(hisrotyLowBean)
                if (hisrotyList.size == 0) listener?.noHistory() else listener?.onRefresh(hisrotyList)
            }
        }
    }

    /**
     * 获取历史: the whole day of date ("yyyy-MM-dd"), up to 23:59:59.
     */
    fun getHistory(date: String) {
        PublicCmd.getInstance().receiveDeviceHisrotyList(baseBean?.sn, date, "$date 23:59:59")
    }

    /**
     * 删除历史
     */
    fun deleteHistory(hisrotyLowBean: HistoryLowBean) {
        this.hisrotyLowBean = hisrotyLowBean
        PublicCmd.getInstance().receiveDeviceHisrotyDelete(hisrotyLowBean)
    }
}
