/*
 * Connects one central air-conditioning device bean with a screen listener: device events replace
 * baseBean when the serial matches and are turned into listener callbacks, and control methods
 * write fields onto that same bean and send it through publicControl. The saved indoor-unit
 * address list goes both ways: additional-info events cache it in the local database, and
 * setSavaData uploads it as JSON. queryOutAndIn walks airCodes on a background thread. For each
 * code it sends one query, then waits on airCenterZH_lock until a "b3" reply or a 20-second timer
 * calls notify.
 */
package com.prirolia.ui.activity.device.air.model

import android.os.Handler

import com.google.gson.Gson
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.AirCentralZHAddressBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.param.type.AirCenterZHType
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_Utlis

class AirCenterZHModel : BaseDeviceModel() {

    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null
    internal var currentStateListener: OnCurrentStateListener? = null
    private var isInIsZero = false
    private var isOutIsZero = false
    /**
     * Makes onType fire once per model instance, on the first "80" or "b3" state.
     */
    private var isFirst = true
    private var isFirstQuery = true
    /**
     * Shared by the query thread, the reply handler and the timeout callback for their wait/notify
     * handshake.
     */
    private val airCenterZH_lock = Object()
    /**
     * Each entry is parsed with Integer.valueOf during a query, so it must be a decimal string.
     */
    internal var airCodes: List<String>? = null
    /**
     * Collects one entry per airFlag during a query and is cleared when a query starts;
     * onQueryEndComplete receives this same instance.
     */
    internal val lists: MutableList<AirCentralZHAddressBean> = ArrayList<AirCentralZHAddressBean>()
    /**
     * Keeps the query loop running, and also decides whether "b3" replies are recorded at all.
     */
    internal var isQuery = false
    /**
     * Created without a Looper argument, so it binds to the thread that builds the model, and the
     * timeout callbacks run there.
     */
    internal val handler = Handler()

    interface OnCurrentStateListener {
        fun onIsClose()

        fun onType(minTemp: Int, maxTemp: Int)

        fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int)

        fun onAirZHState(_out: Int, _in: Int, _wan: Int, airFlag: Int)

        fun onSaveData(lists: List<AirCentralZHAddressBean>?)

        fun onQueryTimeout()

        fun onQueryEndComplete(lists: List<AirCentralZHAddressBean>)

        fun onCurrentProgress(current: Int, max: Int)
        fun onOutAndInIsNull(_wan: Int)
        fun onDataNull()
    }

    /**
     * Renders the bean's state right away, so the listener gets the current state during this
     * call.
     */
    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        baseBean = base
        currentStateListener = listener
        resolutionBeanStateFC()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // Events 9 and 252 are handled the same way: a matching bean replaces baseBean and is
            // parsed again.
            9 -> result(obj as BaseBean) { resolutionBeanStateFC() }

            252 -> result(obj as BaseBean) { resolutionBeanStateFC() }

            // Additional info loaded: cache the parsed address list locally
            103 -> {
                if (deviceAdditionalUtil == null) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }
                // With no bean yet, nothing is saved or reported; the database write runs on the
                // pool, while the listener is called on the event thread.
                val base = baseBean ?: return
                val list = deviceAdditionalUtil?.analyAirCentralZH((obj as AdditionalInfoBean))
                Tool_ThreadPool.executors.execute {
                    PriroliaDBOperation.getInstance().insertOrupdateAirCentralZHAddress(base.sn, list)
                }
                currentStateListener?.onSaveData(list)
            }
        }
    }

    /**
     * Ignores anything that is not a BaseBean or whose sn differs from the current bean's.
     */
    private fun result(obj: Any?, function: () -> Unit) = if (obj is BaseBean) with(obj) { if (sn == baseBean?.sn) with(obj) { baseBean = obj;function() } } else Unit

    private fun resolutionBeanStateFC() {
        // "80" is a full state report and "b3" (any case) is a reply to an indoor-code query;
        // other cmd values do nothing.
        if (baseBean is AirCentralZHBean) with<AirCentralZHBean, Unit>(baseBean as AirCentralZHBean) {
            if (cmd == "80") {
                if (isFirst) {
                    isFirst = false
                    currentStateListener?.onType(minTemp, maxTemp)
                }
                airCodes?.apply { if (isNotEmpty() && airFlag == 0xFF) this@AirCenterZHModel.airCodes = this@apply }
                currentStateListener?.onState(isOn, temp, roomTemp, mode, speed)
                currentStateListener?.onAirZHState(out_address, in_address, wan_address, airFlag)
            } else if ("b3".equals(cmd, ignoreCase = true))
                resolutionBeanState09()
        }
    }

    private fun resolutionBeanState09() {
        if (baseBean is AirCentralZHBean) {
            val zhBean = baseBean as AirCentralZHBean
            if (isFirst) {
                isFirst = false
                currentStateListener?.onType(zhBean.minTemp, zhBean.maxTemp)
            }

            if (isQuery) {
                // A repeated airFlag returns without notify, so the query thread keeps waiting for
                // another reply or the timeout.
                if (lists.filter { it.outdoor.toInt() == zhBean.airFlag }.isNotEmpty()) return
                lists.add(AirCentralZHAddressBean(zhBean.airFlag.toString(), zhBean.airCodes))
                // This block can only run while the query thread sits in wait(), because that
                // thread holds the lock at every other time.
                synchronized(airCenterZH_lock) {
                    airCenterZH_lock.notify()
                }
            }
        }
    }

    /**
     * Shows the cached list first, then asks for a fresh load, whose result comes back as event
     * 103.
     */
    fun readSaveData() {
        Tool_ThreadPool.executors.execute {
            val list = PriroliaDBOperation.getInstance().queryAirCentralZHAddress(baseBean?.sn)
            Tool_Utlis.runOnUIThread { currentStateListener?.onSaveData(list) }
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
        }
    }

    /**
     * Sets cmd "A0" with a flag that selects the field being changed, then sends the whole shared
     * bean; power skips the isOn check.
     */
    fun power(b: Boolean) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { this.cmd = "A0";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_ISON;isOn = b;publicControl?.control(this) } else Unit

    fun setSavaData(lists: List<AirCentralZHAddressBean>) {
        val json = Gson().toJson(lists)
        val map = HashMap<String, String>()
        // The address list is stored under this single key as a JSON array.
        map.put("ZHSubDevList", json)
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    /**
     * temp, mode and speed send nothing while the unit is off and report onIsClose instead.
     */
    fun temp(temp: Int) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { if (!isOn) currentStateListener?.onIsClose() else with(baseBean as AirCentralZHBean) { this.cmd = "A0";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_TEMP;this.temp = temp;publicControl?.control(this) } } else Unit

    fun mode(type: Int) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { if (!isOn) currentStateListener?.onIsClose() else with(baseBean as AirCentralZHBean) { this.cmd = "A0";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_MODE;this.mode = type;publicControl?.control(this) } } else Unit

    fun speed(type: Int) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { if (!isOn) currentStateListener?.onIsClose() else with(baseBean as AirCentralZHBean) { this.cmd = "A0";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_SPEED;this.speed = type;publicControl?.control(this) } } else Unit

    fun setWanAddress(address: Int) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { this.cmd = "A0";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_WAN;this.wan_address = address;publicControl?.control(this) } else Unit

    /**
     * Sets cmd "A1"; the device's answer arrives with cmd "b3" and is handled in
     * resolutionBeanState09.
     */
    fun queryIndoorCode(code: Int) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { this.cmd = "A1";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_AIR_EXIST;this.airFlag = code;publicControl?.control(this) } else Unit

    fun queryAirState(_out: Int, _in: Int) = if (baseBean is AirCentralZHBean) with(baseBean as AirCentralZHBean) { this.cmd = "A1";this.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_DESIGNATED_ADDRESS_AIR;this.out_address = _out;this.in_address = _in;publicControl?.control(this) } else Unit

    /**
     * 查询全部室内机的状态
     */
    fun queryOutAndIn() {
        lists.clear()
        // Set before the thread starts, so replies that arrive during startup are still collected.
        isQuery = true
        Thread(Runnable {
            synchronized(airCenterZH_lock) {
                // Takes a snapshot, so changing airCodes during a run does not affect it.
                val codes = airCodes
                var i = 0
                while (isQuery) {
                    if (null != codes && codes.isNotEmpty()) {
                        queryIndoorCode(Integer.valueOf(codes[i]))
                        Tool_Utlis.runOnUIThread { currentStateListener?.onCurrentProgress(i + 1, codes.size) }

                        var handlerState = true
                        // Example with three codes where the third never answers: progress 1/3,
                        // 2/3 and 3/3 is reported, then onQueryTimeout fires after 20 s; i does
                        // not advance, and onQueryEndComplete never fires.
                        handler.postDelayed({
                            synchronized(airCenterZH_lock) {
                                isQuery = false
                                Tool_Utlis.runOnUIThread { currentStateListener?.onQueryTimeout() }
                                handlerState = false
                                airCenterZH_lock.notify()
                            }
                        }, 20 * 1000)

                        // Waiting releases the lock, which lets the reply handler or the timer
                        // take it and notify.
                        airCenterZH_lock.wait()

                        if (handlerState) {
                            // Clears every pending callback on this handler, including the timer
                            // armed for the current code.
                            handler.removeCallbacksAndMessages(null)
                            // The reply to the last code ends the loop and hands over the
                            // collected list.
                            if (i == codes.size - 1) {
                                isQuery = false
                                Tool_Utlis.runOnUIThread { currentStateListener?.onQueryEndComplete(lists) }
                            }
                            i++
                        }
                    } else {
                        // A null or empty code list ends at once with onQueryTimeout.
                        isQuery = false
                        Tool_Utlis.runOnUIThread { currentStateListener?.onQueryTimeout() }
                    }
                }
            }
        }).start()
    }
}
