/*
 * Sends read and write commands for an electric box device and passes the device's answers to a
 * page listener. Commands go out through publicControl or PublicCmd, using the stored baseBean or
 * its sn. Answers come back as ResultEvent objects in initListener. Device beans whose sn matches
 * the stored bean are routed by codeType in refresh, which copies the matching fields onto the
 * stored bean and calls the listener. Call setPageStateListener first: commands, sn matching and
 * callbacks all need the bean and listener it stores.
 */
package com.prirolia.ui.activity.device.electricbox.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.RoadNameBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean
import com.prirolia.sdk.bean.device.ElectricBoxYYBean
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.sdk.bean.device.ElectricBoxYYEelectricBean
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

// 发送控制命令并处理设备返回结果
class ElectricBoxModel : BaseDeviceModel() {

    private var listener: OnPageStateListener? = null
    /**
     * Stores the listener and bean, then runs refresh on the bean itself, so the listener at once
     * gets whatever data matches that bean's current codeType.
     */
    fun setPageStateListener(base: BaseBean, listener: OnPageStateListener) {
        this.listener = listener
        this.baseBean = base
        refresh(base)
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // Both event types carry a device bean and take the same path through result.
            9, 252 -> {
                result(obj)
            }

            103 -> {

                if (deviceAdditionalUtil == null) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }
                // With no stored bean there is no sn for parsing, so the event is dropped.
                val base = baseBean ?: return
                val list0: List<RoadNameBean> =
                    deviceAdditionalUtil?.analysisManyRoad(base.sn, obj as AdditionalInfoBean)
                        ?: ArrayList()
                // The callback is posted to the UI thread through Tool_Utlis, so the listener can
                // update views.
                Tool_Utlis.runOnUIThread(Runnable {
                    listener?.onNameData(list0)
                })
            }
            else -> {/**不处理 */
            }
        }
    }

    private fun result(obj: Any?) {
        if (obj is BaseBean) {
            val bean: BaseBean = obj
            // Skips beans from other devices, so one model reacts only to its own device.
            if (bean.sn == baseBean?.sn) {
                refresh(bean)
            }
        }
    }

    private fun refresh(bean: BaseBean) {
        val baseBean = this.baseBean
        // Runs only when both the incoming and the stored bean are ElectricBoxYYBean; any other
        // type is ignored.
        if (bean is ElectricBoxYYBean && baseBean is ElectricBoxYYBean) {
            val codeType = bean.codeType
            // For example, codeType 53 copies electricData and alertData and calls onChildData.
            // Both fields must be non-null, or the !! throws a NullPointerException.
            when (codeType) {
                59 -> {
                    baseBean.isPwdResult = bean.isPwdResult
                    listener?.onPwdResult(bean.isPwdResult)
                }

                53 -> {
                    baseBean.electricData = bean.electricData
                    baseBean.alertData = bean.alertData
                    listener?.onChildData(bean.electricData!!, bean.alertData!!)
                }

                61 -> {
                    baseBean.password = bean.password
                    listener?.onPwd(bean.password!!)
                }

                55 -> {
                    baseBean.isAlerlResult = bean.isAlerlResult
                    listener?.onAlerlResult(bean.isAlerlResult)
                }

                51 -> {
                    baseBean.childDatas = bean.childDatas
                    listener?.onHomeData(bean.childDatas!!)
                }
                // Gate data is only cached and no callback is made.
                57 -> {
                    baseBean.gateDatas = bean.gateDatas
                }
                else -> {
                    /**不处理 */
                }
            }
            this.baseBean = baseBean
        }
    }

    /**
     * 读取参数
     */
    fun readArgs() {
        // Does nothing when baseBean or publicControl is null. The same holds for the other
        // command methods below.
        baseBean?.apply {
            publicControl?.readArgs(this)
        }
    }

    /**
     * 读取子节点参数
     */
    fun readChildArgs(childId: Int) {
        baseBean?.apply {
            publicControl?.readChildArgs(this, childId)
        }
    }

    /**
     * 读取名称
     */
    fun readName() {
        PublicCmd.getInstance()
            .receiveDeviceAdditionalInfoLoad(baseBean?.sn)
    }

    /**
     * 设置报警参数
     */
    fun setAlert(childId: Int, bean: ElectricBoxYYAlertBean?) {
        baseBean?.apply {
            // A null alert bean sends no command.
            if (bean == null) {
                return
            }
            publicControl?.setAlert(this, childId, bean)
        }
    }

    /**
     * 设置开关参数
     */
    fun setSwitch(datas: List<ElectricBoxYYGateBean>) {
        baseBean?.apply {
            publicControl?.setSwitch(this, datas)
        }
    }

    /**
     * 修改密码
     */
    fun setPassword(psw: String) {
        baseBean?.apply {
            publicControl?.setPassword(this, psw)
        }
    }

    /**
     * 读取密码
     */
    fun readPassword() {
        baseBean?.apply {
            publicControl?.readPassword(this)
        }
    }

    private fun getRoadName() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val list0 = PriroliaDBOperation.getInstance()
                .queryRoadName(
                    baseBean?.sn
                )
            PublicCmd.getInstance()
                .receiveDeviceAdditionalInfoLoad(baseBean?.sn)
            Tool_Utlis.runOnUIThread(Runnable { listener?.onNameData(list0) })
        }
    }

    /**
     * Created lazily the first time a type 103 event arrives.
     */
    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    /**
     * 修改名称
     */
    fun changeName(way: Int, name: String) {
        // The key is "Way" followed by the number, so way 2 with name "A" saves the entry "Way2"
        // to "A".
        val change: Map<String, String> = mapOf(Pair("Way$way", name))
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, change)
    }

    /**
     * onNameData is called on the UI thread. The other callbacks run on whichever thread called
     * refresh.
     */
    interface OnPageStateListener {
        fun onHomeData(list: List<ElectricBoxYYChildBean>)
        fun onChildData(electricData: ElectricBoxYYEelectricBean, alertData: ElectricBoxYYAlertBean)
        fun onPwdResult(isPwdResult: Boolean)
        fun onPwd(pwd: String)
        fun onAlerlResult(isAlerlResult: Boolean)
        fun onNameData(list: List<RoadNameBean>)
    }
}
