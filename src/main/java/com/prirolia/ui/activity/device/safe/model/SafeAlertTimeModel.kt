/*
 * Edits one alarm time window in the alarm config list of a security device bean and reports times
 * and outcomes to an OnAlertTimeListener. setOnAlertTimeListener must be called first, because it
 * fixes the bean, whether the window is new and its list index, and then pushes the starting times
 * to the listener. save and delete change the bean's list in place and send the whole bean through
 * receiveDeviceModify; the device's reply comes back through initListener. The isDelete flag,
 * removedConfig and addedConfig record what the pending request changed, so result can choose the
 * right success callback and errerResult can undo an add or a removal.
 */
package com.prirolia.ui.activity.device.safe.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AlarmConfigBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean
import com.prirolia.sdk.bean.device.SafeDoorBellBean
import com.prirolia.sdk.bean.device.SafeInfraredBean
import com.prirolia.sdk.bean.device.SafeMagnetometerBean
import com.prirolia.sdk.bean.device.SafeSOSBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

import java.util.Calendar

/**
 * Handles five bean types. For any other baseBean, an existing window shows no times, nothing is
 * sent and no outcome callback fires.
 */
class SafeAlertTimeModel : BaseDeviceModel() {

    /**
     * onStartTime and onEndTime each fire once, inside setOnAlertTimeListener. Each reply of type
     * 19 or 255 then fires exactly one of the four outcome callbacks.
     */
    interface OnAlertTimeListener {
        fun onStartTime(hour: Int, minute: Int)
        fun onEndTime(hour: Int, minute: Int)
        fun onSaveSuccess()
        fun onSaveFail()
        fun onDeleteSuccess()
        fun onDeleteFail()
    }

    private var alertTimeListener: OnAlertTimeListener? = null
    /**
     * Set by delete and cleared by save and by result. It tells result and errerResult whether the
     * pending reply belongs to a delete or a save.
     */
    private var isDelete = false
    private var isNew = false
    /**
     * Index of the edited window in the bean's alarmConfigList. Adding a new window ignores it and
     * appends instead.
     */
    private var position = 0
    /**
     * The entry taken out by the pending delete, kept so errerResult can put it back at position.
     */
    private var removedConfig: AlarmConfigBean? = null
    /**
     * The entry appended by the pending add. It stays null when an existing window is edited.
     */
    private var addedConfig: AlarmConfigBean? = null

    /**
     * The listener is stored before resolutionTimePart runs, so both time callbacks reach it
     * during this call. baseBean and position must be set here before save or delete can use them.
     */
    fun setOnAlertTimeListener(base: BaseBean, isNew: Boolean, position: Int, onAlertTimeListener: OnAlertTimeListener) {
        this.baseBean = base
        this.isNew = isNew
        this.position = position
        this.alertTimeListener = onAlertTimeListener

        resolutionTimePart()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        // 19 reports the result of a modify request, 255 reports an error
        when (event.type) {
            19 -> result(obj)
            255 -> errerResult()
        }
    }

    /**
     * Any type 19 reply counts as success for the current request, and its object is not
     * inspected. Clearing the saved entries afterwards means a later error reply cannot undo a
     * change the device has already confirmed.
     */
    private fun result(`object`: Any?) {
        if (isDelete) {
            alertTimeListener?.onDeleteSuccess()
        } else {
            alertTimeListener?.onSaveSuccess()
        }
        isDelete = false
        removedConfig = null
        addedConfig = null
    }

    private fun resolutionTimePart() {
        // A new window starts at the current local time and ends one minute later, rolling over
        // the hour and the day. For example, 14:30 gives 14:31, 14:59 gives 15:00 and 23:59 gives
        // 0:00.
        if (isNew) {
            val calendar = Calendar.getInstance()

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            alertTimeListener?.onStartTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

            var endHour = calendar.get(Calendar.HOUR_OF_DAY)
            var endMinute = calendar.get(Calendar.MINUTE)
            if (endMinute < 59) {
                endMinute++
            } else {
                endMinute = 0
                endHour = (endHour + 1) % 24
            }
            alertTimeListener?.onEndTime(endHour, endMinute)

        } else {
            // An existing window shows the stored times of the entry at position. A null list or
            // entry, or an index outside the list, throws here.
            if (baseBean is SafeMagnetometerBean) {
                val bean = baseBean as SafeMagnetometerBean

                alertTimeListener?.onStartTime(bean.alarmConfigList!![position]!!.start_hour, bean.alarmConfigList!![position]!!.start_minute)
                alertTimeListener?.onEndTime(bean.alarmConfigList!![position]!!.end_hour, bean.alarmConfigList!![position]!!.end_minute)
            } else if (baseBean is SafeInfraredBean) {
                val bean = baseBean as SafeInfraredBean

                alertTimeListener?.onStartTime(bean.alarmConfigList!![position]!!.start_hour, bean.alarmConfigList!![position]!!.start_minute)
                alertTimeListener?.onEndTime(bean.alarmConfigList!![position]!!.end_hour, bean.alarmConfigList!![position]!!.end_minute)
            } else if (baseBean is SafeSOSBean) {
                val bean = baseBean as SafeSOSBean

                alertTimeListener?.onStartTime(bean.alarmConfigList!![position]!!.start_hour, bean.alarmConfigList!![position]!!.start_minute)
                alertTimeListener?.onEndTime(bean.alarmConfigList!![position]!!.end_hour, bean.alarmConfigList!![position]!!.end_minute)
            } else if (baseBean is SafeDeploymentDefenceBean) {
                val bean = baseBean as SafeDeploymentDefenceBean

                alertTimeListener?.onStartTime(bean.alarmConfigList!![position]!!.start_hour, bean.alarmConfigList!![position]!!.start_minute)
                alertTimeListener?.onEndTime(bean.alarmConfigList!![position]!!.end_hour, bean.alarmConfigList!![position]!!.end_minute)
            } else if (baseBean is SafeDoorBellBean) {
                val bean = baseBean as SafeDoorBellBean

                alertTimeListener?.onStartTime(bean.alarmConfigList!![position]!!.start_hour, bean.alarmConfigList!![position]!!.start_minute)
                alertTimeListener?.onEndTime(bean.alarmConfigList!![position]!!.end_hour, bean.alarmConfigList!![position]!!.end_minute)
            }
        }
    }

    /**
     * Clearing isDelete makes the coming reply report through onSaveSuccess or onSaveFail, even if
     * an earlier delete left the flag set.
     */
    fun save(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        isDelete = false
        if (isNew) {
            setSaveParameter(start_hour, start_minute, end_hour, end_minute)
        } else {
            setModityParameter(start_hour, start_minute, end_hour, end_minute)
        }
    }

    fun delete() {
        isDelete = true
        // Read before the removal below, so that errerResult can reinsert this same entry at the
        // same index.
        removedConfig = configList()?.get(position)
        if (baseBean is SafeMagnetometerBean) {
            val bean = baseBean as SafeMagnetometerBean

            // The entry is removed from the bean's list in place, before the device answers, and
            // the whole bean with its remaining list is sent. On failure errerResult puts it
            // back.
            bean.alarmConfigList!!.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeInfraredBean) {
            val bean = baseBean as SafeInfraredBean

            bean.alarmConfigList!!.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeSOSBean) {
            val bean = baseBean as SafeSOSBean

            bean.alarmConfigList!!.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeDeploymentDefenceBean) {
            val bean = baseBean as SafeDeploymentDefenceBean

            bean.alarmConfigList!!.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeDoorBellBean) {
            val bean = baseBean as SafeDoorBellBean

            bean.alarmConfigList!!.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        }
    }

    private fun setSaveParameter(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        // A new window is always created with type "all" and enabled. It is appended, so it ends
        // up last in the list whatever position was given.
        val alarmConfig = AlarmConfigBean()
        alarmConfig.type = "all"
        alarmConfig.start_hour = start_hour
        alarmConfig.start_minute = start_minute
        alarmConfig.end_hour = end_hour
        alarmConfig.end_minute = end_minute
        alarmConfig.enabled = true
        // Stored before the send, so an error reply can take this entry out of the list again.
        addedConfig = alarmConfig
        if (baseBean is SafeMagnetometerBean) {
            val bean = baseBean as SafeMagnetometerBean

            bean.alarmConfigList!!.add(alarmConfig)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeInfraredBean) {
            val bean = baseBean as SafeInfraredBean

            bean.alarmConfigList!!.add(alarmConfig)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeSOSBean) {
            val bean = baseBean as SafeSOSBean

            bean.alarmConfigList!!.add(alarmConfig)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeDeploymentDefenceBean) {
            val bean = baseBean as SafeDeploymentDefenceBean

            bean.alarmConfigList!!.add(alarmConfig)
            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeDoorBellBean) {
            val bean = baseBean as SafeDoorBellBean

            bean.alarmConfigList!!.add(alarmConfig)
            PublicCmd.getInstance().receiveDeviceModify(bean)
        }
    }

    /**
     * The new times are written into the existing entry in place, and its type and enabled flag
     * stay as they were. The list already shows the new times before the device answers.
     */
    private fun setModityParameter(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        if (baseBean is SafeMagnetometerBean) {
            val bean = baseBean as SafeMagnetometerBean

            bean.alarmConfigList!![position]!!.start_hour = start_hour
            bean.alarmConfigList!![position]!!.start_minute = start_minute
            bean.alarmConfigList!![position]!!.end_hour = end_hour
            bean.alarmConfigList!![position]!!.end_minute = end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeInfraredBean) {
            val bean = baseBean as SafeInfraredBean

            bean.alarmConfigList!![position]!!.start_hour = start_hour
            bean.alarmConfigList!![position]!!.start_minute = start_minute
            bean.alarmConfigList!![position]!!.end_hour = end_hour
            bean.alarmConfigList!![position]!!.end_minute = end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeSOSBean) {
            val bean = baseBean as SafeSOSBean

            bean.alarmConfigList!![position]!!.start_hour = start_hour
            bean.alarmConfigList!![position]!!.start_minute = start_minute
            bean.alarmConfigList!![position]!!.end_hour = end_hour
            bean.alarmConfigList!![position]!!.end_minute = end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeDeploymentDefenceBean) {
            val bean = baseBean as SafeDeploymentDefenceBean

            bean.alarmConfigList!![position]!!.start_hour = start_hour
            bean.alarmConfigList!![position]!!.start_minute = start_minute
            bean.alarmConfigList!![position]!!.end_hour = end_hour
            bean.alarmConfigList!![position]!!.end_minute = end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)

        } else if (baseBean is SafeDoorBellBean) {
            val bean = baseBean as SafeDoorBellBean

            bean.alarmConfigList!![position]!!.start_hour = start_hour
            bean.alarmConfigList!![position]!!.start_minute = start_minute
            bean.alarmConfigList!![position]!!.end_hour = end_hour
            bean.alarmConfigList!![position]!!.end_minute = end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)

        }
    }

    /**
     * Brings the local list back in line with the device after a type 255 reply. A delete is
     * undone by reinserting removedConfig at its old index, and an add is undone by removing
     * addedConfig. Either saved entry is then cleared before the failure callback fires.
     */
    private fun errerResult() {
        if (isDelete) {
            removedConfig?.let { configList()?.add(position, it) }
            removedConfig = null
            this.alertTimeListener?.onDeleteFail()
        } else {
            addedConfig?.let { configList()?.remove(it) }
            addedConfig = null
            this.alertTimeListener?.onSaveFail()
        }
    }

    /**
     * Returns the list of the five supported bean types in one lookup, for delete and for the
     * rollback. For any other bean it returns null, which turns those steps into no-ops.
     */
    private fun configList(): MutableList<AlarmConfigBean>? = when (val b = baseBean) {
        is SafeMagnetometerBean -> b.alarmConfigList
        is SafeInfraredBean -> b.alarmConfigList
        is SafeSOSBean -> b.alarmConfigList
        is SafeDeploymentDefenceBean -> b.alarmConfigList
        is SafeDoorBellBean -> b.alarmConfigList
        else -> null
    }
}
