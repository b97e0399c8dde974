/*
 * Shows and edits the alert settings of one safety device. There are two kinds of setting: a
 * WeChat alarm flag kept in the device's additional info, and a list of alarm time periods that
 * only magnetometer, infrared and doorbell beans carry. setOnCurrentTypeAlertListener stores the
 * bean and listener, requests the additional info, then reports synchronously whether the type has
 * time periods and pushes its current list. Answers come back through initListener: event 103
 * yields the WeChat flag, and event 19 replaces the held bean and re-pushes its time periods.
 * Changes are sent through PublicCmd, and their results return through those same events.
 */
package com.prirolia.ui.activity.device.safe.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.AlarmConfigBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean
import com.prirolia.sdk.bean.device.SafeDoorBellBean
import com.prirolia.sdk.bean.device.SafeFloodBean
import com.prirolia.sdk.bean.device.SafeGasBean
import com.prirolia.sdk.bean.device.SafeInfraredBean
import com.prirolia.sdk.bean.device.SafeMagnetometerBean
import com.prirolia.sdk.bean.device.SafeSOSBean
import com.prirolia.sdk.bean.device.SafeSmokeBean
import com.prirolia.sdk.bean.device.UnknownBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class SafeAlertModel : BaseDeviceModel() {


    /**
     * Null until setOnCurrentTypeAlertListener runs; every callback goes through a safe call, so
     * results arriving earlier are silently dropped.
     */
    private var currentTypeAlertListener: OnCurrentTypeAlertListener? = null

    /**
     * baseBean must be assigned before the additional-info request because that request reads its
     * sn. The listener must be set before the two resolution calls so they can report at once; the
     * WeChat state arrives later via event 103.
     */
    fun setOnCurrentTypeAlertListener(base: BaseBean, onCurrentTypeAlertListener: OnCurrentTypeAlertListener) {
        baseBean = base
        currentTypeAlertListener = onCurrentTypeAlertListener
        getWechatAlertSwitchState()
        resolutionBeanType()
        resolutionTimePart()
    }


    interface OnCurrentTypeAlertListener {
        fun isHasAlertTimePart(isHas: Boolean)

        fun timePartList(datas: List<AlarmConfigBean>)

        fun weChatAlertSwitchState(isOpen: Boolean)
    }

    /**
     * Dispatches SDK results by numeric event type; other types are handled by the base class
     * alone. Event 19 asserts a non-null payload, so a null object throws here.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // additional info loaded
            103 -> resolutionWechatAlertSwitchState(obj as AdditionalInfoBean)

            // device state updated
            19 -> result(obj!!)
        }
    }

    /**
     * The held bean is swapped for the payload only when it is one of the three time-period types;
     * the payload's own type is not checked, and updates for any other type are ignored.
     */
    private fun result(obj: Any?) {
        if (baseBean is SafeMagnetometerBean) {
            baseBean = obj as BaseBean
            resolutionTimePart()
        } else if (baseBean is SafeInfraredBean) {
            baseBean = obj as BaseBean
            resolutionTimePart()
        } else if (baseBean is SafeDoorBellBean) {
            baseBean = obj as BaseBean
            resolutionTimePart()
        }
    }

    /**
     * 根据传进来的bean实体类的类型判断是否具有报警时段
     */
    private fun resolutionBeanType() = when (baseBean) {
        is SafeMagnetometerBean -> currentTypeAlertListener?.isHasAlertTimePart(true)

        is SafeSmokeBean -> currentTypeAlertListener?.isHasAlertTimePart(false)

        is SafeInfraredBean -> currentTypeAlertListener?.isHasAlertTimePart(true)

        is SafeFloodBean -> currentTypeAlertListener?.isHasAlertTimePart(false)

        is SafeGasBean -> currentTypeAlertListener?.isHasAlertTimePart(false)

        is SafeSOSBean -> currentTypeAlertListener?.isHasAlertTimePart(false)

        is SafeDeploymentDefenceBean -> currentTypeAlertListener?.isHasAlertTimePart(false)

        is SafeDoorBellBean -> currentTypeAlertListener?.isHasAlertTimePart(true)

        is UnknownBean -> currentTypeAlertListener?.isHasAlertTimePart(false)

        else -> {
        }
    }

    /**
     * Emits a callback only for the three types that resolutionBeanType reports as having time
     * periods; every other type gets no list.
     */
    private fun resolutionTimePart() = when (baseBean) {
        is SafeMagnetometerBean -> {
            val mBean = baseBean as SafeMagnetometerBean
            currentTypeAlertListener?.timePartList(mBean.alarmConfigList)
        }

        is SafeInfraredBean -> {
            val mBean = baseBean as SafeInfraredBean
            currentTypeAlertListener?.timePartList(mBean.alarmConfigList)
        }

        is SafeDoorBellBean -> {
            val mBean = baseBean as SafeDoorBellBean
            currentTypeAlertListener?.timePartList(mBean.alarmConfigList)
        }

        else -> {
        }
    }

    /**
     * Only sends the request; the flag arrives later as event 103. If no bean is set, a null sn is
     * passed.
     */
    private fun getWechatAlertSwitchState() {
        val publicCmd = PublicCmd.getInstance()
        publicCmd.receiveDeviceAdditionalInfoLoad(baseBean?.sn)
    }

    /**
     * Only the WeChatAlarmEnable key triggers a callback, and any value other than exactly "false"
     * counts as enabled, e.g. "False" reports true. If the key is absent, the listener is not
     * called.
     */
    private fun resolutionWechatAlertSwitchState(additionalInfoBean: AdditionalInfoBean) {
        val map = additionalInfoBean.map
        for ((key, value) in map) {
            if (key == "WeChatAlarmEnable") {
                if (value == "false") {
                    currentTypeAlertListener?.weChatAlertSwitchState(false)
                } else {
                    currentTypeAlertListener?.weChatAlertSwitchState(true)
                }
            }
        }
    }

    /**
     * Sends a one-entry map and does not notify the listener; the shown switch state changes only
     * when additional info is loaded again.
     */
    fun setWeChatAlertSwitch(isOpen: Boolean) {
        val map = HashMap<String, String>()
        map.put("WeChatAlarmEnable", if (isOpen) "true" else "false")
        PublicCmd.getInstance()?.receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    /**
     * Edits the entry inside the held bean in place, forcing its type to "all" and setting
     * enabled, then sends the whole bean to the device. position must be a valid index into
     * alarmConfigList or the lookup throws; the refreshed bean returns via event 19.
     */
    fun setAlertTimePartSwitch(position: Int, isOpen: Boolean) = when (baseBean) {
        is SafeMagnetometerBean -> {
            val bean = baseBean as SafeMagnetometerBean
            val alarmConfigBean = bean.alarmConfigList[position]
            alarmConfigBean.type = "all"
            bean.alarmConfigList[position].enabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        }

        is SafeInfraredBean -> {
            val bean = baseBean as SafeInfraredBean
            val alarmConfigBean = bean.alarmConfigList[position]
            alarmConfigBean.type = "all"
            bean.alarmConfigList[position].enabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        }

        is SafeDoorBellBean -> {
            val bean = baseBean as SafeDoorBellBean
            val alarmConfigBean = bean.alarmConfigList[position]
            alarmConfigBean.type = "all"
            bean.alarmConfigList[position].enabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        }

        else -> {
        }
    }
}
