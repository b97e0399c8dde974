/*
 * Forwards the state of a single security sensor (the bean held in baseBean) to one page listener.
 * setCurrentPageListener stores the bean and listener, then pushes the current state at once.
 * initListener passes result events of three types to result. For sensors whose serial starts with
 * one of six prefixes, result turns trigger reports from the parent center into state codes. For
 * any other bean, a report with the same serial replaces baseBean and the state is pushed again.
 * The listener must be set first, because callbacks made while it is null are dropped.
 */
package com.prirolia.ui.activity.device.safe.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SafeCenterBean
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

class SafeModel : BaseDeviceModel() {

    /**
     * Stays null until setCurrentPageListener runs, and every callback uses a safe call, so any
     * state computed before then reaches no one.
     */
    private var listener: OnCurrentSafeStateListener ? = null

    /**
     * baseBean is assigned before any dispatch because both refresh paths read it. defaultRefresh
     * and refresh choose the same branch for the same bean, so registering sends the current state
     * to the listener twice in a row.
     */
    fun setCurrentPageListener(base: BaseBean, li: SafeModel.OnCurrentSafeStateListener) {
        baseBean = base
        listener = li
        defaultRefresh()
        // Uses the same lock as the refresh in result, so this dispatch cannot overlap one made
        // while an event arrives.
        synchronized(this) {
            refresh()
        }
    }

    /**
     * The base class handles the event first. Of the event types, only 9, 19 and 252 reach result
     * here, and all three take the same path.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> result(obj)
            19 -> result(obj)
            252 -> result(obj)
        }
    }

    /**
     * Payloads that are not a BaseBean, including null, are dropped without any callback.
     */
    private fun result(obj: Any?) {
        if (obj !is BaseBean)
            return
        val bean = obj
        // If baseBean is null, the safe call gives null and the else branch runs, where no serial
        // matches a null bean serial that has been compared.
        when (baseBean?.sn?.substring(0, 6)) {
            // Sensors attached to a security center: their state arrives through the center's trigger reports
            "1A5254", "1A5255", "1A5256", "1A5257", "1A5258", "1A5259" -> {
                // A center report is used only when its serial equals this sensor's pid, meaning
                // it comes from the parent. The report is then read as a SafeCenterBean.
                if(bean.sn == baseBean?.pid) {
                    val trigger = bean as SafeCenterBean
                    // Reports are acted on only if they are triggered and their triggerSN names
                    // this sensor. Reports for other sensors on the same center are ignored.
                    if(trigger.isTrigger){
                        if(trigger.triggerSN == baseBean?.sn) {
                            // The bean type chooses which callback runs. An UnknownBean, or any
                            // type not listed, gets no callback.
                            when (baseBean) {
                                is SafeMagnetometerBean -> {
                                    // Every sensor type uses the same mapping from triggerType to
                                    // state: 1 stays 1, 2 becomes 9, 0 becomes 3, and any other
                                    // value becomes 2. For example, a triggerType of 7 reaches the
                                    // listener as 2. The bean's own getState is not read on this
                                    // path.
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeMagnetometerState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeMagnetometerState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeMagnetometerState(3)
                                    else
                                        listener?.onSafeMagnetometerState(2)
                                }
                                is SafeSmokeBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeSmokeState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeSmokeState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeSmokeState(3)
                                    else
                                        listener?.onSafeSmokeState(2)
                                }
                                is SafeInfraredBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeInfraredState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeInfraredState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeInfraredState(3)
                                    else
                                        listener?.onSafeInfraredState(2)
                                }
                                is SafeFloodBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeFloodState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeFloodState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeFloodState(3)
                                    else
                                        listener?.onSafeFloodState(2)
                                }
                                is SafeGasBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeGasState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeGasState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeGasState(3)
                                    else
                                        listener?.onSafeGasState(2)
                                }
                                is SafeSOSBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeSOSState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeSOSState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeSOSState(3)
                                    else
                                        listener?.onSafeSOSState(2)
                                }
                                is SafeDeploymentDefenceBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeDeploymentDefenceState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeDeploymentDefenceState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeDeploymentDefenceState(3)
                                    else
                                        listener?.onSafeDeploymentDefenceState(2)
                                }
                                is SafeDoorBellBean -> {
                                    if (trigger.triggerType == 1)
                                        listener?.onSafeDoorBellState(1)
                                    else if (trigger.triggerType == 2)
                                        listener?.onSafeDoorBellState(9)
                                    else if (trigger.triggerType == 0)
                                        listener?.onSafeDoorBellState(3)
                                    else
                                        listener?.onSafeDoorBellState(2)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Only a report for this device's own serial is accepted. It becomes the new
                // baseBean, so later refreshes and trigger matching use the updated bean,
                // including its pid and sn.
                if (bean.sn == baseBean?.sn) {
                    baseBean = bean
                    // The lock is taken after the assignment above, so the assignment is not
                    // guarded by it. Only the dispatch is serialized with registration.
                    synchronized(this) {
                        refresh()
                    }
                }
            }
        }
    }

    /**
     * Picks the callback from the runtime type of baseBean. A null or unlisted bean produces no
     * callback, and an UnknownBean goes to the empty unknown handler.
     */
    private fun defaultRefresh() {
        if (baseBean is SafeMagnetometerBean) {
            magnetometer(baseBean as SafeMagnetometerBean)
        } else if (baseBean is SafeSmokeBean) {
            smoke(baseBean as SafeSmokeBean)
        }  else if (baseBean is SafeInfraredBean) {
            infrared(baseBean as SafeInfraredBean)
        }  else if (baseBean is SafeFloodBean) {
            flood(baseBean as SafeFloodBean)
        } else if (baseBean is SafeGasBean) {
            gas(baseBean as SafeGasBean)
        } else if (baseBean is SafeSOSBean) {
            sos(baseBean as SafeSOSBean)
        } else if (baseBean is SafeDeploymentDefenceBean) {
            deploymentDefence(baseBean as SafeDeploymentDefenceBean)
        } else if (baseBean is SafeDoorBellBean) {
            doorBell(baseBean as SafeDoorBellBean)
        } else if (baseBean is UnknownBean) {
            unknown(baseBean as UnknownBean)
        }
    }

    /**
     * Uses the same type dispatch as defaultRefresh. It is the variant called under the lock, both
     * at registration and after a bean is replaced.
     */
    private fun refresh() {
        if (baseBean is SafeMagnetometerBean) {
            magnetometer(baseBean as SafeMagnetometerBean)
        } else if (baseBean is SafeSmokeBean) {
            smoke(baseBean as SafeSmokeBean)
        } else if (baseBean is SafeInfraredBean) {
            infrared(baseBean as SafeInfraredBean)
        } else if (baseBean is SafeFloodBean) {
            flood(baseBean as SafeFloodBean)
        } else if (baseBean is SafeGasBean) {
            gas(baseBean as SafeGasBean)
        } else if (baseBean is SafeSOSBean) {
            sos(baseBean as SafeSOSBean)
        } else if (baseBean is SafeDeploymentDefenceBean) {
            deploymentDefence(baseBean as SafeDeploymentDefenceBean)
        } else if (baseBean is SafeDoorBellBean) {
            doorBell(baseBean as SafeDoorBellBean)
        } else if (baseBean is UnknownBean) {
            unknown(baseBean as UnknownBean)
        }
    }

    /**
     * Passes getState unchanged, unlike the trigger path in result, which maps triggerType codes.
     * The same holds for each of the per-type forwarders below.
     */
    private fun smoke(safeSmokeBean: SafeSmokeBean){
        listener?.onSafeSmokeState(safeSmokeBean.getState())
    }
    private fun gas(safeGasBean: SafeGasBean){
        listener?.onSafeGasState(safeGasBean.getState())
    }
    private fun flood(safeFloodBean: SafeFloodBean){
        listener?.onSafeFloodState(safeFloodBean.getState())
    }
    private fun infrared(safeInfraredBean: SafeInfraredBean){
        listener?.onSafeInfraredState(safeInfraredBean.getState())
    }
    private fun magnetometer(safeMagnetometerBean: SafeMagnetometerBean){
        listener?.onSafeMagnetometerState(safeMagnetometerBean.getState())
    }
    private fun sos(safeSOSBean: SafeSOSBean){
        listener?.onSafeSOSState(safeSOSBean.getState())
    }
    private fun deploymentDefence(safeDeploymentDefenceBean: SafeDeploymentDefenceBean){
        listener?.onSafeDeploymentDefenceState(safeDeploymentDefenceBean.getState())
    }
    private fun doorBell(safeDoorBellBean: SafeDoorBellBean){
        listener?.onSafeDoorBellState(safeDoorBellBean.getState())
    }
    /**
     * The body is empty, so an UnknownBean never produces a callback, and onSafeUnknownState is
     * never called from this class.
     */
    private fun unknown(unknownBean: UnknownBean){

    }

    /**
     * Implemented by the page that shows a sensor. Each callback receives either the bean's own
     * getState value or one of the mapped trigger codes 1, 9, 3 or 2. No method in this class
     * calls onDefaultState.
     */
    interface OnCurrentSafeStateListener{
        fun onDefaultState();
        fun onSafeSmokeState(safeState:Int)
        fun onSafeGasState(safeState:Int)
        fun onSafeFloodState(safeState:Int)
        fun onSafeSOSState(safeState:Int)
        fun onSafeInfraredState(safeState:Int)
        fun onSafeDoorBellState(safeState:Int)
        fun onSafeMagnetometerState(safeState:Int)
        fun onSafeDeploymentDefenceState(safeState:Int)
        fun onSafeUnknownState(safeState:Int)
    }

}
