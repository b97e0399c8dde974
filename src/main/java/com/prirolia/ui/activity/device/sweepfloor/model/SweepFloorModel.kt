/*
 * Tracks one robot vacuum and sends it commands. setPageStateListener stores the bean and listener
 * and refreshes at once; after that, initListener passes results of event types 9 and 252 to
 * result, which accepts only beans with the same sn. refresh reports state, fan, voice and battery
 * every time, but reports the five fault flags only when they change during a fault or when the
 * fault ends. Commands are skipped while no bean is set.
 */
package com.prirolia.ui.activity.device.sweepfloor.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.RobotIcvacuumBean
import com.prirolia.sdk.event.ResultEvent
import java.util.Arrays

class SweepFloorModel : BaseDeviceModel() {
    private var isIntoError = false//记录是否曾经陷入故障模式
    private var listener: OnPageStateListener? = null

    val DEVICEOFFLINE = 404 //设备不在线

    /**
     * The text form of the last reported fault flags, compared by value so onError fires once for
     * each distinct combination; it is emptied when the fault clears.
     */
    private var str_error = ""

    /**
     * The bean is stored before the refresh so the listener sees this device at once; a bean of
     * any other type is stored but triggers no refresh.
     */
    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        setBaseBean(base)
        this.listener = listener
        val baseBean = baseBean
        if (baseBean is RobotIcvacuumBean) {
            refresh(baseBean)
        }
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val any = event.obj
        when (event.type) {
            9 -> result(any)
            252 -> result(any)
        }
    }

    private fun result(any: Any?) {
        if (any is RobotIcvacuumBean) {
            val sweeper = any
            // Events for other devices are ignored, and a match replaces the stored bean so later
            // commands use the newest data.
            if (sweeper.sn == baseBean?.sn) {
                setBaseBean(sweeper)
                refresh(sweeper)
            }
        }
    }

    private fun refresh(sweeper: RobotIcvacuumBean) {

        // An offline device reports DEVICEOFFLINE (404) in place of its own state.
        val state = if (sweeper.isOnline) sweeper.state else DEVICEOFFLINE
        listener?.onCurrentState(state
                , sweeper.isFan
                , sweeper.isVoice,
                sweeper.electricity)

        // The flags follow the order of the onError parameters. For example, Arrays.toString gives
        // "[true, false, false, false, false]", which becomes the key compared with str_error.
        val bs = arrayOf(sweeper.isGroundError, sweeper.isSweeperError, sweeper.isElectricamountError, sweeper.isWheelError, sweeper.isBoxError)
        if (7 == sweeper.state) {//故障
            isIntoError = true
            // Repeated state-7 updates with the same flags call onError only once, and a change in
            // any flag calls it again.
            if (str_error != Arrays.toString(bs)) {
                str_error = java.util.Arrays.toString(bs)
                listener?.onError(sweeper.isGroundError, sweeper.isSweeperError,
                        sweeper.isElectricamountError, sweeper.isWheelError, sweeper.isBoxError)
            }
        } else {//故障恢复
            // onError is sent once on leaving the fault state, carrying the current flags; if
            // there was no earlier fault, nothing is sent.
            if (isIntoError) {
                isIntoError = false
                str_error = ""
                listener?.onError(sweeper.isGroundError, sweeper.isSweeperError,
                        sweeper.isElectricamountError, sweeper.isWheelError, sweeper.isBoxError)
            }
        }

    }

    interface OnPageStateListener {
        /**
         * @param sweepFloorMODEType 当前模式
         * @param isFan 风速档位
         * @param isVoice 语音开关
         * @param electricity 电量
         */
        fun onCurrentState(sweepFloorMODEType: Int, isFan: Boolean, isVoice: Boolean, electricity: Int)

        /**
         * 故障模式
         *
         * @param groundError     地检错误
         * @param sweeperError    刷子缠绕了
         * @param electricamountError 设备没电了
         * @param wheelError      设备被夹／轮子悬空
         * @param boxError        尘盒没安装
         */
        fun onError(groundError: Boolean, sweeperError: Boolean, electricamountError: Boolean, wheelError: Boolean, boxError: Boolean)
    }

    //方向
    fun power() {
        if (baseBean != null)
            publicControl?.robotIcvacuumPower(baseBean)
    }
    fun ront() {
        if (baseBean != null)
            publicControl?.robotIcvacuumRont(baseBean)
    }
    fun left() {
        if (baseBean != null)
            publicControl?.robotIcvacuumLeft(baseBean)
    }
    fun right() {
        if (baseBean != null)
            publicControl?.robotIcvacuumRight(baseBean)
    }
    fun after() {
        if (baseBean != null)
            publicControl?.robotIcvacuumAfter(baseBean)
    }

    fun autoClean() {
        if (baseBean != null)
            publicControl?.robotIcvacuumAutoClean(baseBean)
    }

    fun partClean() {
        if (baseBean != null)
            publicControl?.robotIcvacuumPartClean(baseBean)
    }

    fun edgeClean() {
        if (baseBean != null)
            publicControl?.robotIcvacuumEdgeClean(baseBean)
    }

    fun recharge() {
        if (baseBean != null)
            publicControl?.robotIcvacuumRecharge(baseBean)
    }

    fun fan(selected: Boolean) {
        if (baseBean != null)
            publicControl?.robotIcvacuumFan(baseBean, selected)
    }
    fun voice(selected: Boolean) {
        if (baseBean != null)
            publicControl?.robotIcvacuumVoice(baseBean, selected)
    }

    fun setTime(week: Int, hour: Int, minutes: Int) {
        if (baseBean != null)
            publicControl?.robotIcvacuumTime(baseBean,week, hour, minutes)
    }


}
