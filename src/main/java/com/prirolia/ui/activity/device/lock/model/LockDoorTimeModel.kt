/*
 * Edits the alarm time windows kept in a door lock's alarmConfigList: it shows one window's times,
 * adds, changes or deletes a window, and reports the outcome. setOnAlertTimeListener must be
 * called first, because it binds the device bean, its serial, the list index and the new-entry
 * flag, and then pushes the start and end times to the listener right away. save and delete change
 * the bean's list in memory, remember what was added or removed, and hand the whole bean to
 * PublicCmd.receiveDeviceModify. Replies come back through initListener. A modified device with
 * the matching serial confirms the change, while a failure undoes the local edit; isDelete decides
 * whether either reply counts as a save or a delete.
 */
package com.prirolia.ui.activity.device.lock.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AlarmConfigBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LockDoorApartmentBean
import com.prirolia.sdk.bean.device.LockDoorFaceBean
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import java.util.Calendar

class LockDoorTimeModel : BaseDeviceModel() {
    /**
     * Serial of the bound device; result ignores modified-device replies whose sn is different.
     */
    private var sn: String = ""
    private var isNew: Boolean = false
    /**
     * Index into alarmConfigList of the entry being shown, edited or deleted.
     */
    private var position: Int = 0
    private var alertTimeListener: OnAlertTimeListener? = null
    /**
     * Set by delete and cleared by save and result; it picks which pair of success or fail
     * callbacks a reply triggers.
     */
    private var isDelete: Boolean = false
    /**
     * Entry taken out by delete, held until the reply so that a failure can put it back at
     * position.
     */
    private var removedConfig: AlarmConfigBean? = null
    /**
     * Entry appended by a new-entry save, held until the reply so that a failure can take it out
     * again.
     */
    private var addedConfig: AlarmConfigBean? = null

    interface OnAlertTimeListener {
        fun onStartTime(hour: Int, minute: Int)
        fun onEndTime(hour: Int, minute: Int)
        fun onSaveSuccess()
        fun onSaveFail()
        fun onDeleteSuccess()
        fun onDeleteFail()
    }

    /**
     * base.sn must be non-null or the !! throws. The listener is assigned before
     * resolutionTimePart runs; otherwise the first times would go to a null listener and be lost.
     */
    fun setOnAlertTimeListener(base: BaseBean, isNew: Boolean, position: Int, onAlertTimeListener: OnAlertTimeListener) {
        this.baseBean = base
        this.sn = base.sn!!
        this.isNew = isNew
        this.position = position
        this.alertTimeListener = onAlertTimeListener

        resolutionTimePart()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj: Any? = event.obj
        // 19 carries the modified device, 255 reports a failure
        when (event.type) {
            19 -> result(obj)

            255 -> errerResult()
        }
    }

    /**
     * Success is reported only for the bound serial. Clearing the rollback fields afterwards stops
     * a later failure from undoing a change that was already confirmed.
     */
    private fun result(obj: Any?) {
        val bean: BaseBean? = obj as BaseBean
        if (bean?.sn == sn) {
            if (isDelete) {
                alertTimeListener?.onDeleteSuccess()
            } else {
                alertTimeListener?.onSaveSuccess()
            }
            isDelete = false
            removedConfig = null
            addedConfig = null
        }
    }

    /**
     * For a new entry the current clock time is offered; otherwise the stored times of the entry
     * at position are offered.
     */
    private fun resolutionTimePart() {
        if (isNew) {
            val calendar = Calendar.getInstance()

            val startH: Int = calendar[Calendar.HOUR_OF_DAY]
            val startM: Int = calendar[Calendar.MINUTE]

            alertTimeListener?.onStartTime(calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE])
            // end time defaults to one minute after the start time
            val endH: Int
            val endM: Int
            // For example, 10:15 gives an end of 10:16, while 10:59 goes to the else branch and
            // gives 11:00, and 23:59 wraps through % 24 to 0:00.
            if (startM < 59) {
                endH = calendar[Calendar.HOUR_OF_DAY]
                endM = calendar[Calendar.MINUTE] + 1
            } else {
                endH = (calendar[Calendar.HOUR_OF_DAY] + 1) % 24
                endM = 0
            }
            alertTimeListener?.onEndTime(endH, endM)
        } else {
            // Only the four lock bean types are handled; any other baseBean type gets no time
            // callbacks.
            if (baseBean is LockDoorOrdinaryBean) {
                val bean = baseBean as LockDoorOrdinaryBean?

                alertTimeListener?.onStartTime(bean!!.alarmConfigList[position].start_hour, bean.alarmConfigList[position].start_minute)
                alertTimeListener?.onEndTime(bean!!.alarmConfigList[position].end_hour, bean.alarmConfigList[position].end_minute)
            } else if (baseBean is LockDoorMDeputyBean) {
                val bean = baseBean as LockDoorMDeputyBean?

                alertTimeListener?.onStartTime(bean!!.alarmConfigList[position].start_hour, bean.alarmConfigList[position].start_minute)
                alertTimeListener?.onEndTime(bean!!.alarmConfigList[position].end_hour, bean.alarmConfigList[position].end_minute)
            } else if (baseBean is LockDoorFaceBean) {
                val bean = baseBean as LockDoorFaceBean?

                alertTimeListener?.onStartTime(bean!!.alarmConfigList[position].start_hour, bean.alarmConfigList[position].start_minute)
                alertTimeListener?.onEndTime(bean!!.alarmConfigList[position].end_hour, bean.alarmConfigList[position].end_minute)
            } else if (baseBean is LockDoorApartmentBean) {
                val bean = baseBean as LockDoorApartmentBean?

                alertTimeListener?.onStartTime(bean!!.alarmConfigList[position].start_hour, bean.alarmConfigList[position].start_minute)
                alertTimeListener?.onEndTime(bean!!.alarmConfigList[position].end_hour, bean.alarmConfigList[position].end_minute)
            }
        }
    }

    fun save(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        // Reset so that a reply following an earlier delete call is reported as a save outcome.
        isDelete = false
        if (isNew) {
            setSaveParameter(start_hour, start_minute, end_hour, end_minute)
        } else {
            setModityParameter(start_hour, start_minute, end_hour, end_minute)
        }
    }

    fun delete() {
        isDelete = true
        // Captured before removeAt so that errerResult can reinsert the same object at the same
        // index. A position outside the list throws here.
        removedConfig = configList()?.get(position)
        if (baseBean is LockDoorOrdinaryBean) {
            val bean = baseBean as LockDoorOrdinaryBean?
            bean!!.alarmConfigList.removeAt(position)
            // The whole bean, with the entry already gone, is sent rather than just the index.
            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorMDeputyBean) {
            val bean = baseBean as LockDoorMDeputyBean?
            bean!!.alarmConfigList.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorFaceBean) {
            val bean = baseBean as LockDoorFaceBean?
            bean!!.alarmConfigList.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorApartmentBean) {
            val bean = baseBean as LockDoorApartmentBean?
            bean!!.alarmConfigList.removeAt(position)
            PublicCmd.getInstance().receiveDeviceModify(bean)
        }
    }

    private fun setSaveParameter(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        val alarmConfigBean = AlarmConfigBean()
        // New windows are stored with type "all" and enabled set to true, and are appended to the
        // end of the list.
        alarmConfigBean.type = "all"
        alarmConfigBean.start_hour =start_hour
        alarmConfigBean.start_minute = start_minute
        alarmConfigBean.end_hour = end_hour
        alarmConfigBean.end_minute = end_minute
        alarmConfigBean.enabled = true
        addedConfig = alarmConfigBean

        if (baseBean is LockDoorOrdinaryBean) {
            val bean = baseBean as LockDoorOrdinaryBean?
            bean!!.alarmConfigList.add(alarmConfigBean)

            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorMDeputyBean) {
            val bean = baseBean as LockDoorMDeputyBean?
            bean!!.alarmConfigList.add(alarmConfigBean)

            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorFaceBean) {
            val bean = baseBean as LockDoorFaceBean?
            bean!!.alarmConfigList.add(alarmConfigBean)

            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorApartmentBean) {
            val bean = baseBean as LockDoorApartmentBean?
            bean!!.alarmConfigList.add(alarmConfigBean)

            PublicCmd.getInstance().receiveDeviceModify(bean)
        }
    }

    private fun setModityParameter(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        // The existing entry is changed in place and its old values are not kept. On failure
        // addedConfig is null, so errerResult only calls onSaveFail and the edited values stay in
        // the list.
        if (baseBean is LockDoorOrdinaryBean) {
            val bean = baseBean as LockDoorOrdinaryBean?

            bean!!.alarmConfigList[position].start_hour = start_hour
            bean.alarmConfigList[position].start_minute = start_minute
            bean.alarmConfigList[position].end_hour =  end_hour
            bean.alarmConfigList[position].end_minute =  end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorMDeputyBean) {
            val bean = baseBean as LockDoorMDeputyBean?

            bean!!.alarmConfigList[position].start_hour = start_hour
            bean.alarmConfigList[position].start_minute = start_minute
            bean.alarmConfigList[position].end_hour =  end_hour
            bean.alarmConfigList[position].end_minute =  end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorFaceBean) {
            val bean = baseBean as LockDoorFaceBean?

            bean!!.alarmConfigList[position].start_hour = start_hour
            bean.alarmConfigList[position].start_minute = start_minute
            bean.alarmConfigList[position].end_hour =  end_hour
            bean.alarmConfigList[position].end_minute =  end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)
        } else if (baseBean is LockDoorApartmentBean) {
            val bean = baseBean as LockDoorApartmentBean?

            bean!!.alarmConfigList[position].start_hour = start_hour
            bean.alarmConfigList[position].start_minute = start_minute
            bean.alarmConfigList[position].end_hour =  end_hour
            bean.alarmConfigList[position].end_minute =  end_minute

            PublicCmd.getInstance().receiveDeviceModify(bean)
        }
    }

    private fun errerResult() {
        if (isDelete) {
            // Putting the entry back at the same index restores the list order from before the
            // delete, as long as the list did not change in between.
            removedConfig?.let { configList()?.add(position, it) }
            removedConfig = null
            alertTimeListener?.onDeleteFail()
        } else {
            // remove(it) drops the first element equal to the appended bean, which reverses the
            // add done by setSaveParameter.
            addedConfig?.let { configList()?.remove(it) }
            addedConfig = null
            alertTimeListener?.onSaveFail()
        }
    }

    /**
     * Gives the one alarm list shared by the four lock types, or null for any other bean, so the
     * rollback steps do nothing for such beans.
     */
    private fun configList(): MutableList<AlarmConfigBean>? = when (val b = baseBean) {
        is LockDoorOrdinaryBean -> b.alarmConfigList
        is LockDoorMDeputyBean -> b.alarmConfigList
        is LockDoorFaceBean -> b.alarmConfigList
        is LockDoorApartmentBean -> b.alarmConfigList
        else -> null
    }
}
