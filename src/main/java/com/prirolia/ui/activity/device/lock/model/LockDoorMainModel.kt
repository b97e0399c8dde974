/*
 * Drives one smart door lock's screens. Each set...Listener call stores the device bean, records
 * in action which of four listeners is active, pushes that bean's current state to the listener
 * and then looks up the lock's own serial number. Incoming ResultEvents whose sn matches the
 * stored bean replace it; types 9 and 252 also re-run the parser chosen by action, and type 103
 * carries additional info from which the serial is parsed when the database had none. Command
 * methods run on a cached thread pool and pass lockSN to the public control, so they send the
 * default serial until a lookup has filled it.
 */
package com.prirolia.ui.activity.device.lock.model

import android.text.TextUtils
import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LockDoorApartmentBean
import com.prirolia.sdk.bean.device.LockDoorFaceBean
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import java.security.SecureRandom
import java.util.Calendar

/**
 * Relies on BaseDeviceModel for getBaseBean, setBaseBean and getPublicControl, and overrides its
 * initListener.
 */
class LockDoorMainModel : BaseDeviceModel() {

    private var currentStateListener: onCurrentStateListener? = null

    /**
     * Receives the results of resolutionBeanState plus the serial lookup's callbacks; onSNError,
     * showLoading and hideLoading go only to this listener.
     */
    interface onCurrentStateListener {
        fun onSNError()
        fun onAlertState(state: Int)
        fun onCloseLockState()
        fun onUnLockSuccess() //开启成功
        fun onUnLockFail() //开启失败
        fun showLoading()
        fun hideLoading()
    }

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null
    /**
     * Set only when the database held no serial and an additional-info load was requested; the 103
     * branch awakens the lock and hides loading only while it is true.
     */
    private var isLoadSN = false

    private var imei = "000000000000000"
    /**
     * Serial sent with every lock command except pairViceLock; filled from the database in
     * getLockSN_2 or parsed from event 103.
     */
    var lockSN = "00000000"

    // 添加配对副锁
    private var pairViceLockListener: onPairViceLockListener? = null

    interface onPairViceLockListener {
        fun isHasVice(isHas: Boolean)
        fun onPairSuccess()
        fun onPairFail()
    }

    // 开启或关闭动态密码
    private var dynamicSetListener: onDynamicSetListener? = null

    interface onDynamicSetListener {
        fun isDynamicSwitch(isOpen: Boolean)
        fun isHasDynamicTime(isHas: Boolean)
    }

    //获取动态密码和使用截止时间，校正时间
    private var dnamicSetTimeListener: onDynamicSetTimeListener? = null

    /**
     * Months from the default start-time branch are one-based.
     */
    interface onDynamicSetTimeListener {
        fun onPassword(pwd: String)
        fun onStartTime(s_year: Int, s_month: Int, s_day: Int, s_hour: Int, s_minute: Int)
        fun onEndTime(e_year: Int, e_month: Int, e_day: Int, e_hour: Int, e_minute: Int)
    }

    /**
     * Selects what event types 9 and 252 re-run: 0 current state, 1 vice lock, 2 dynamic switch.
     * Value 3 matches no branch there, so time data is pushed only once, at registration.
     */
    private var action = 0


    /**
     * The bean must be set before resolutionBeanState reads it, and the serial lookup comes last
     * so the listener is already in place when showLoading fires.
     */
    fun setCurrentStateListener(base: BaseBean, listener: onCurrentStateListener) {
        setBaseBean(base)
        currentStateListener = listener
        action = 0
        resolutionBeanState()
        getLockSN_2()
    }

    fun setPairViceLockListener(base: BaseBean, listener: onPairViceLockListener) {
        setBaseBean(base)
        pairViceLockListener = listener
        action = 1
        resolutionViceState()
        getLockSN_2()
    }

    fun setDynamicSetListener(base: BaseBean, listener: onDynamicSetListener) {
        setBaseBean(base)
        dynamicSetListener = listener
        action = 2
        resolutionDynamicSetState()
        getLockSN_2()
    }

    fun setDynamicSetTimeListener(base: BaseBean, listener: onDynamicSetTimeListener) {
        setBaseBean(base)
        dnamicSetTimeListener = listener
        action = 3
        resolutionDynamicTimeSetState()
        getLockSN_2()
    }

    /**
     * Each branch casts event.obj to the class it expects, so types 9, 19 and 252 must carry a
     * BaseBean and 103 an AdditionalInfoBean, or the cast throws ClassCastException.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val result = event.obj
        when (event.type) {
            // Events for other devices are dropped by this sn comparison.
            9 -> if (getBaseBean()?.sn == (result as BaseBean).sn) {
                setBaseBean(result)
                when (action) {
                    0 -> resolutionBeanState()
                    1 -> resolutionViceState()
                    2 -> resolutionDynamicSetState()
                }
            }
            // 只更新设备数据，不刷新界面状态
            19 -> if (getBaseBean()?.sn == (result as BaseBean).sn) {
                setBaseBean(result)
            }
            252 -> if (getBaseBean()?.sn == (result as BaseBean).sn) {
                setBaseBean(result)
                when (action) {
                    0 -> resolutionBeanState()
                    1 -> resolutionViceState()
                    2 -> resolutionDynamicSetState()
                }
            }
            // 设备附加信息，从中解析锁的SN
            103 -> {
                if (deviceAdditionalUtil == null)
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                // With no stored bean there is no device sn to parse against, so the event is
                // ignored and isLoadSN keeps its value.
                val base = getBaseBean() ?: return
                var bean = deviceAdditionalUtil?.analysisLock(base.sn, result as AdditionalInfoBean)
                // An empty or missing parsed sn reports onSNError and leaves lockSN as it was.
                if (TextUtils.isEmpty(bean?.sn)) {
                    currentStateListener?.onSNError()
                } else {
                    lockSN = bean?.sn ?: "00000000"
                    if (isLoadSN) {
                        awakenLock()  //有SN后，要先唤醒锁
                        currentStateListener?.hideLoading()
                    }
                }
                // Cleared on both outcomes, so a later 103 event only updates lockSN and does not
                // awaken the lock again.
                isLoadSN = false
            }
        }
    }


    /**
     * Serialises concurrent calls of this method on the same model, so listener callbacks from two
     * events do not interleave.
     */
    @Synchronized
    private fun resolutionBeanState() {
        // -1 remains when the bean is none of the four lock classes; it matches no alert or enable
        // case, so no callback fires.
        var alert_state = -1
        var enable_state = -1
        var unLockState = -1
        val bean = getBaseBean()
        when (bean) {
            is LockDoorOrdinaryBean -> {
                alert_state = bean.alertState
                enable_state = bean.unlockEnable
                unLockState = bean.unlockState
            }
            is LockDoorMDeputyBean -> {
                alert_state = bean.alertState
                enable_state = bean.unlockEnable
                unLockState = bean.unlockState
            }
            is LockDoorFaceBean -> {
                alert_state = bean.alertState
                enable_state = bean.unlockEnable
                unLockState = bean.unlockState
            }
            is LockDoorApartmentBean -> {
                alert_state = bean.alertState
                enable_state = bean.unlockEnable
                unLockState = bean.unlockState
            }
        }
        // 0x21 is checked first and ends parsing, so onCloseLockState is never followed by an
        // unlock result.
        if (alert_state == 0x21) {
            currentStateListener?.onCloseLockState()
            return
        }
        // A listed alert code is reported alone and the unlock fields are ignored; for example
        // alert 0x12 with unlockState 0x05 gives only onAlertState(0x12).
        when (alert_state) {
            0x20 -> currentStateListener?.onAlertState(0x20)//反撬
            0x11 -> currentStateListener?.onAlertState(0x11)//门开着
            0x12 -> currentStateListener?.onAlertState(0x12)//低电量
            0x13 -> currentStateListener?.onAlertState(0x13)//紧急报警
            0x14 -> currentStateListener?.onAlertState(0x14)//门禁错误报警
            0x15 -> currentStateListener?.onAlertState(0x15)//超级用户报警
            0x16 -> currentStateListener?.onAlertState(0x16)//可视对讲报警
            else -> {
                // Only enable values 0x1e and 0x07 to 0x0d report an outcome, each by comparing
                // unlockState with 0x05: enable 0x09 with unlock 0x05 gives onUnLockSuccess, with
                // 0x04 onUnLockFail; other enable values send nothing.
                when (enable_state) {
                    0x1e -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x07 -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x08 -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x09 -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x0a -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x0b -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x0c -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                    0x0d -> {
                        if (unLockState == 0x05) {
                            currentStateListener?.onUnLockSuccess()
                        }else{
                            currentStateListener?.onUnLockFail()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only LockDoorMDeputyBean carries vice-lock data; each call sends isHasVice and then exactly
     * one of onPairSuccess or onPairFail, so every refresh repeats them.
     */
    private fun resolutionViceState() {
        val bean = getBaseBean()
        if (bean is LockDoorMDeputyBean) {
            pairViceLockListener?.isHasVice(bean.isHasViceLock)
            if (bean.isHasViceLock) {
                pairViceLockListener?.onPairSuccess()
            } else {
                pairViceLockListener?.onPairFail()
            }
        }
    }

    /**
     * Other bean classes leave the listener silent.
     */
    private fun resolutionDynamicSetState() {
        val bean = getBaseBean()
        if (bean is LockDoorApartmentBean) {
            dynamicSetListener?.isDynamicSwitch(bean.isPermissionEnable) //是否开启动态密码
            dynamicSetListener?.isHasDynamicTime(bean.isHasPermissionPWD) //是否保存有密码和使用权限
        }
    }

    private fun resolutionDynamicTimeSetState() {
        val bean = getBaseBean()
        if (bean is LockDoorApartmentBean) {
            if (bean.isHasPermissionPWD) {
                dnamicSetTimeListener?.onPassword(bean.permissionPWD)
                dnamicSetTimeListener?.onStartTime(bean.startYear, bean.startMonth, bean.startDay, bean.startHour, bean.startMinute)
                dnamicSetTimeListener?.onEndTime(bean.endYear, bean.endMonth, bean.endDay, bean.endHour, bean.endMinute)
            } else {
                // With no stored password the start time defaults to now and neither password nor
                // end time is sent; Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                dnamicSetTimeListener?.onStartTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            }
        }
    }

    /**
     * Runs on the pool because it queries the database. A stored serial lets the lock be awakened
     * at once; otherwise it requests the device's additional info, answered by event 103, and
     * shows loading until then. showLoading is called on the pool thread, so a listener touching
     * views must switch to the main thread itself.
     */
    private fun getLockSN_2() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            var sn: String = PriroliaDBOperation.getInstance().queryLockDoorSN(getBaseBean()?.sn)
            if (!TextUtils.isEmpty(sn)) {
                lockSN = sn
                awakenLock()  //有SN后，要先唤醒锁
            } else {
                isLoadSN = true
                PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(getBaseBean()?.sn)
                currentStateListener?.showLoading()
            }
        }
    }

    //APP远程开锁
    fun remotePasOpenLock(password: String) {
        // The awaken command goes out 300 ms before the open command, the same sequence
        // setChangePas uses; Thread.sleep blocks only the pool thread, not the caller.
        Tool_ThreadPool.getCachedThreadPool().execute {
            getPublicControl()?.lockDoorAwakenLock(getBaseBean(), lockSN)
            Thread.sleep(300)
            getPublicControl()?.lockDoorRemotePasOpenLock(getBaseBean(), lockSN, imei, password)
        }
    }

    //设置动/静态密码
    fun setChangePas(dynamicPWD: String) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            getPublicControl()?.lockDoorAwakenLock(getBaseBean(), lockSN)
            Thread.sleep(300)
            getPublicControl()?.lockDoorChangePas(getBaseBean(), lockSN, imei, dynamicPWD)
        }
    }

    /**
     * Also called from getLockSN_2 and the 103 branch once lockSN is known.
     */
    fun awakenLock() {
        Tool_ThreadPool.getCachedThreadPool().execute { getPublicControl()?.lockDoorAwakenLock(getBaseBean(), lockSN) }
    }

    fun sleepLock() {
        Tool_ThreadPool.getCachedThreadPool().execute { getPublicControl()?.lockDoorSleepLock(getBaseBean(), lockSN) }
    }

    //设置副锁
    fun pairViceLock(sn: String, time: Int) {
        // Uses the sn passed in rather than lockSN, so it does not depend on the serial lookup.
        Tool_ThreadPool.getCachedThreadPool().execute { getPublicControl()?.lockDoorPairViceLock(getBaseBean(), sn, time) }
    }

    //设置当前时间给智能锁
    fun timeCalibration() {
        // The time is captured on the caller's thread before the task is queued, so the lock
        // receives the moment of the call, with the month converted to one-based as in
        // resolutionDynamicTimeSetState.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        Tool_ThreadPool.getCachedThreadPool().execute {
            getPublicControl()?.lockDoorSynTime(getBaseBean(), lockSN, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND))
        }
    }

    //动态密码开关
    fun permissionsPWDEnable(isOn: Boolean) {
        Tool_ThreadPool.getCachedThreadPool().execute { getPublicControl()?.lockDoorPermissionsPWDEnable(getBaseBean(), lockSN, isOn) }
    }

    //保存截止时间和动态密码
    fun timeSlot(s_year: Int, s_month: Int, s_day: Int, s_hour: Int, s_minute: Int, e_year: Int, e_month: Int, e_day: Int, e_hour: Int, e_minute: Int, pwd: String) {
        // All values are passed on unchanged, so months must already be one-based, as the
        // start-time defaults are.
        Tool_ThreadPool.getCachedThreadPool().execute { getPublicControl()?.lockDoorTimeSlot(getBaseBean(), lockSN, s_year, s_month, s_day, s_hour, s_minute, e_year, e_month, e_day, e_hour, e_minute, pwd) }
    }

    //生成随机码
    fun generateRandomCode(): String {
        val random = SecureRandom()
        val sb = StringBuffer()
        // 0..5 is inclusive, so six digits are appended, each drawn uniformly from 0 to 9.
        for (i in 0..5) {
            sb.append(random.nextInt(10))
        }
        var code = sb.toString()
        if (TextUtils.isEmpty(sb))
            code = "276982"
        return code
    }

    //智能锁绑定劫持报警联动程序
    fun setLinkage() {
        // Builds a one-entry map from trigger key to rule identifier and saves it through
        // PublicCmd as additional info of the device with the stored bean's sn.
        val rule = mapOf(Pair("TRIGGER_劫持报警", "F86B715ED47444AAB83676D4F5303D72"))
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(getBaseBean()?.sn, rule)
    }

}
