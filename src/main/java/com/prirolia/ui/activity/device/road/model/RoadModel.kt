/*
 * Turns one device's power channels into screen refreshes: a single channel goes to oneWayRefresh,
 * and several go to moreWayRefresh once names are merged in. setCurrentStateListener must be
 * called first, because it sets the lateinit listener and the baseBean that the other methods
 * read. Names come first from a database query on a cached thread pool, and a load request goes
 * out at the same time. Event 103 later supplies parsed names, and events 9 and 252 swap in a
 * fresher bean for the same sn. powerList and roadNameList are shared across threads, and writes
 * to them hold the instance lock.
 */
package com.prirolia.ui.activity.device.road.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.RoadNameBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

class RoadModel : BaseDeviceModel() {
    private var powerList: List<PowerBean>? = null
    private var roadNameList: List<RoadNameBean>? = null
    /**
     * Any event that touches this before setCurrentStateListener has run throws, because it is
     * lateinit.
     */
    private lateinit var listener: OnCurrentStateListener
    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null
    /**
     * Delay in milliseconds before control sends its command.
     */
    private val clickRane: Long = 300
    /**
     * Cleared after the first name fetch, so later refreshes only merge whatever names are
     * present.
     */
    private var isNeedGetName = true

    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        this.baseBean = base
        this.listener = listener
        resolutionRoadState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // Road names delivered as device additional info
            103 -> {
                if (deviceAdditionalUtil == null) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }
                val baseBean = this.baseBean ?: return
                val list = deviceAdditionalUtil?.analysisManyRoad(baseBean.sn, obj as AdditionalInfoBean)
                        ?: ArrayList<RoadNameBean>()
                synchronized(this) {
                    // An empty parse keeps the earlier names, but merge still runs, so the list is
                    // refreshed either way.
                    if (list.size != 0) {
                        roadNameList = list
                    }
                    merge()
                }
                listener.hideLoading()
            }
            9 -> result(obj)
            97 -> listener.mathSendSuccess()
            252 -> result(obj)
        }
    }

    private fun resolutionRoadState() {
        this.powerList = this.baseBean?.power

        if (powerList.isNullOrEmpty())
            return

        if (powerList?.size ?: 0 > 1) {
            if (isNeedGetName) {
                if (roadNameList == null || roadNameList?.size == 0) {
                    getRoadName()
                    isNeedGetName = false
                } else {
                    merge()
                }
            } else {
                merge()
            }
        } else {
            // Exactly one entry here, because the empty case returned above.
            listener.oneWayRefresh(powerList!![0])
        }
    }

    private fun getRoadName() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val list = PriroliaDBOperation.getInstance().queryRoadName(baseBean?.sn)
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
            if (list.size > 0) {
                synchronized(this) {
                    // Database names fill in only when event 103 has not set names already, so
                    // parsed additional info wins over the stored copy.
                    if (roadNameList.isNullOrEmpty()) {
                        roadNameList = list
                    }
                    merge()
                }
            } else {
                // Nothing is stored yet, so loading shows until event 103 arrives and calls
                // hideLoading.
                listener.showLoading()
            }
        }
    }

    @Synchronized
    private fun merge() {
        // Each bean gets a default name first: way 0 becomes "1" plus the o_road string. A
        // roadNameList entry with the same way then overwrites it, and the last match wins.
        powerList?.forEach { bean ->
            bean.name = (bean.way + 1).toString() + Tool_Utlis.getResString(R.string.o_road)
            roadNameList?.forEach { bean1 ->
                if (bean.way == bean1.way.toInt()) {
                    bean.name = bean1.name
                }
            }
        }
        listener.moreWayRefresh(powerList ?: ArrayList<PowerBean>())
    }

    private fun result(obj: Any?) {
        if (obj !is BaseBean)
            return
        // Beans for other devices are ignored.
        if (obj.sn == baseBean?.sn) {
            this.baseBean = obj
            resolutionRoadState()
        }
    }

    fun control(isOn: Boolean, way: Int = 0) {
        // way must be a valid index into powerList. The bean is changed in place and the list is
        // put back on baseBean before sending.
        powerList?.get(way)?.isOn = isOn
        baseBean?.power = powerList
        // Send the control command after a short delay
        Tool_Utlis.runOnUIThread({ publicControl?.control(baseBean) }, clickRane)
    }

    fun math(mask: Int = 128) {
        // Several channels use the caller's mask, a single channel always sends 128, and an empty
        // or null list sends nothing.
        if (powerList?.size ?: 0 > 1) {
            PublicCmd.getInstance().receiveDeviceMatch(baseBean, mask)
        } else if (powerList?.size ?: 0 == 1) {
            PublicCmd.getInstance().receiveDeviceMatch(baseBean, 128)
        }
    }

    fun changeName(way: Int, name: String) {
        // Key is "Way" plus the index, so way 2 saves under "Way2".
        val map = mapOf(Pair("Way$way", name))
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    interface OnCurrentStateListener {
        fun oneWayRefresh(bean: PowerBean)

        fun moreWayRefresh(list: List<PowerBean>)

        fun mathSendSuccess()

        fun showLoading()

        fun hideLoading()
    }
}
