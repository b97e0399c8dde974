/*
 * Holds the alert settings for one lock device, identified by its sn, and pushes them to a
 * listener. setOnCurrentTypeAlertListener must be called first. It stores the bean and sn,
 * requests the device's additional info, reports whether the lock type has alert time parts, and
 * sends the current alarm config list. Replies arrive through initListener. Type 103 carries
 * additional info whose WeChatAlarmEnable entry becomes a switch state. Type 19 carries an updated
 * bean, which replaces the stored one when the sn matches. The setters write changes back through
 * PublicCmd, either as an additional-info map or as the whole modified device bean.
 */
package com.prirolia.ui.activity.device.lock.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.AlarmConfigBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LockDoorApartmentBean
import com.prirolia.sdk.bean.device.LockDoorFaceBean
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

/**
 * 描述：门锁相关设备警报数据模型
 */
class LockDoorAlertModel : BaseDeviceModel() {
    /**
     * Holds the sn of the bean given at setup; result uses it to ignore updates that belong to
     * other devices.
     */
    private var sn = ""
    private var currentTypeAlertListener: OnCurrentTypeAlertListener? = null

    /**
     * baseBean must be assigned before getWechatAlertSwitchState, because that request reads
     * baseBean?.sn.
     */
    fun setOnCurrentTypeAlertListener(base: BaseBean, onCurrentTypeAlertListener: OnCurrentTypeAlertListener) {
        baseBean = base
        sn = base.sn
        this.currentTypeAlertListener = onCurrentTypeAlertListener

        getWechatAlertSwitchState()
        resolutionBeanType()
        resolutionTimePart()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            // The casts are unchecked: an event obj of any other type throws ClassCastException.
            103 -> resolutionWechatAlertSwitchState(event.obj as AdditionalInfoBean)
            19 -> result(event.obj)
        }
    }

    private fun result(obj: Any?) {
        val bean = obj as BaseBean
        // If the sn differs, for example an update for another lock, the stored bean and the
        // listener are left untouched.
        if (sn != bean.sn) {
            return
        }
        baseBean = bean
        resolutionTimePart()
    }

    private fun resolutionBeanType() {
        // Each of the four lock bean types reports true; any other type makes no call, so the
        // listener hears nothing.
        if (baseBean is LockDoorOrdinaryBean) {
            currentTypeAlertListener?.isHasAlertTimePart(true)
        } else if (baseBean is LockDoorMDeputyBean) {
            currentTypeAlertListener?.isHasAlertTimePart(true)
        } else if (baseBean is LockDoorFaceBean) {
            currentTypeAlertListener?.isHasAlertTimePart(true)
        } else if (baseBean is LockDoorApartmentBean) {
            currentTypeAlertListener?.isHasAlertTimePart(true)
        }
    }

    private fun resolutionTimePart() {
        // The same four types forward their alarmConfigList; this runs at setup and again on every
        // matching type 19 update.
        if (baseBean is LockDoorOrdinaryBean) {
            val bean = baseBean as LockDoorOrdinaryBean
            val alarmConfigList = bean.alarmConfigList
            currentTypeAlertListener?.timePartList(alarmConfigList)
        } else if (baseBean is LockDoorMDeputyBean) {
            val bean = baseBean as LockDoorMDeputyBean
            val alarmConfigList = bean.alarmConfigList
            currentTypeAlertListener?.timePartList(alarmConfigList)
        } else if (baseBean is LockDoorFaceBean) {
            val bean = baseBean as LockDoorFaceBean
            val alarmConfigList = bean.alarmConfigList
            currentTypeAlertListener?.timePartList(alarmConfigList)
        } else if (baseBean is LockDoorApartmentBean) {
            val bean = baseBean as LockDoorApartmentBean
            val alarmConfigList = bean.alarmConfigList
            currentTypeAlertListener?.timePartList(alarmConfigList)
        }
    }

    private fun getWechatAlertSwitchState() {
        PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
    }

    private fun resolutionWechatAlertSwitchState(additionalInfoBean: AdditionalInfoBean) {
        val map = additionalInfoBean.map
        // Only the WeChatAlarmEnable key is reported. The value "false" gives false and any other
        // value gives true. If the key is absent, no callback fires.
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

    fun setWeChatAlertSwitch(isOpen: Boolean) {
        val map = HashMap<String, String>()
        // The flag is stored as the string "true" or "false", which is the form
        // resolutionWechatAlertSwitchState parses back.
        map["WeChatAlarmEnable"] = if (isOpen) "true" else "false"
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    /**
     * position indexes alarmConfigList directly, so an out-of-range position throws before any
     * command is sent. The entry's type is forced to "all" and its enabled flag is set on the
     * stored bean itself. The whole bean is then sent with receiveDeviceModify, so the local copy
     * already reflects the change before any reply arrives.
     */
    fun setAlertTimePartSwitch(position: Int, isOpen: Boolean) {
        if (baseBean is LockDoorOrdinaryBean) {
            val bean = baseBean as LockDoorOrdinaryBean
            bean.alarmConfigList[position].type = "all"
            bean.alarmConfigList[position].isEnabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorMDeputyBean) {
            val bean = baseBean as LockDoorMDeputyBean
            bean.alarmConfigList[position].type = "all"
            bean.alarmConfigList[position].isEnabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorFaceBean) {
            val bean = baseBean as LockDoorFaceBean
            bean.alarmConfigList[position].type = "all"
            bean.alarmConfigList[position].isEnabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorApartmentBean) {
            val bean = baseBean as LockDoorApartmentBean
            bean.alarmConfigList[position].type = "all"
            bean.alarmConfigList[position].isEnabled = isOpen
            PublicCmd.getInstance().receiveDeviceModify(bean)
        }
    }

    /**
     * isHasAlertTimePart fires only at setup; timePartList fires at setup and on each matching
     * update; weChatAlertSwitchState fires on type 103 events.
     */
    interface OnCurrentTypeAlertListener {
        fun isHasAlertTimePart(isHas: Boolean)
        fun timePartList(datas: List<AlarmConfigBean>)
        fun weChatAlertSwitchState(isOpen: Boolean)
    }
}
