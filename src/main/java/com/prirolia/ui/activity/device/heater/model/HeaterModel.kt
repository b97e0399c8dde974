/*
 * Keeps a water heater screen in step with one device and sends that device power, key-learning
 * and key-press commands. The device snapshot lives in the inherited baseBean, which
 * setCurrencyListener sets and matching result events replace. Commands edit that same bean in
 * place and pass it to getPublicControl().control. The gas/IR mode flag and six key names come
 * from the local database and from additional-info replies. A learning command arms a 15-second
 * main-thread timeout that reports failure unless a type-9 event arrives first. Some listener
 * callbacks run on pool threads rather than the main thread.
 */
package com.prirolia.ui.activity.device.heater.model

import android.os.Handler
import android.os.Looper

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.utils.DeviceAdditionalUtil

/**
 * 功能：热水器
 */

class HeaterModel : BaseDeviceModel() {

    /**
     * Mode flag passed to onModeType; it is loaded from the database, from an additional-info
     * reply or from swtichType, and is false until one of those sets it.
     */
    private var currentMode: Boolean = false
    /**
     * Main-looper handler, created on first use, that only carries the learning timeout.
     */
    private var handler: Handler? = null
    /**
     * True from a learning command until a type-9 event or the timeout clears it, whichever comes
     * first.
     */
    private var isStudy: Boolean = false
    private var currencyListener: OnCurrencyListener? = null
    private var heaterOrdinaryListener: OnHeaterOrdinaryListener? = null
    private var heaterEnhanceListener: OnHeaterEnhanceListener? = null
    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    private fun getHandler(): Handler? {
        if (handler == null)
            handler = Handler(Looper.getMainLooper())
        return handler
    }

    /**
     * Shared screen callbacks; onModeType, onIRState, showLoading, hideLoading and those fired
     * through resolutionBeanState can be called from a cached pool thread.
     */
    interface OnCurrencyListener {
        fun onStudySuccess()
        fun onStudyFail()
        fun onSwitchState(isOn: Boolean)
        fun onModeType(type: Boolean)
        /**
         * Receives stored names name0 to name5 in that order, each replaced by an empty string
         * when missing.
         */
        fun onIRState(name1: String, name2: String, name3: String, name4: String, name5: String, name6: String)
        fun onStudyState(key1: Boolean, key2: Boolean, key3: Boolean, key4: Boolean, key5: Boolean, key6: Boolean)
        fun showLoading()
        fun hideLoading()
    }

    /**
     * Ordinary heaters report only their ambient temperature as temp.
     */
    interface OnHeaterOrdinaryListener {
        fun onTemp(isOnline: Boolean, temp: Int)
    }

    /**
     * Enhanced heaters report set temperature, ambient temperature and maximum temperature.
     */
    interface OnHeaterEnhanceListener {
        fun onTemp(isOnline: Boolean, temp: Int, roomTemp: Int, temperatureMax: Int)
    }

    /**
     * Call this before any command, because it sets the bean that every other method reads and
     * starts the background load of mode and key names.
     */
    fun setCurrencyListener(base: BaseBean, listener: OnCurrencyListener) {
        this.baseBean = base
        this.currencyListener = listener
        getHeaterModeAndStduyState()
    }

    fun setHeaterOrdinaryListener(listener: OnHeaterOrdinaryListener) {
        this.heaterOrdinaryListener = listener
    }

    fun setHeaterEnhanceListener(listener: OnHeaterEnhanceListener) {
        this.heaterEnhanceListener = listener
    }

    /**
     * Routes events by type: 252 and 9 carry a device bean, and 103 carries additional info such
     * as the mode and key names.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            252 -> {
                result(obj as BaseBean)
            }

            103 -> {
                saveHeaterModeAndStduyState(obj as AdditionalInfoBean)
            }

            // Besides refreshing state, this ends a pending learning attempt: the timeout is
            // removed before success is reported, so onStudyFail cannot follow.
            9 -> {
                result(obj as BaseBean)
                if (isStudy) {
                    isStudy = false
                    clear()
                    currencyListener?.onStudySuccess()
                }
            }
        }
    }

    /**
     * Drops beans whose serial number differs from the current one, so events from other devices
     * never reach this screen's listeners.
     */
    private fun result(baseBean: BaseBean) {
        if (baseBean.sn != this.baseBean?.sn) return
        this.baseBean = baseBean
        resolutionBeanState()
    }

    /**
     * The mode comes from currentMode, not from the bean; a bean of any other type reports
     * nothing.
     */
    private fun resolutionBeanState() {
        if (this.baseBean is WaterHeaterOrdinaryBean) {
            val waterHeaterOrdinaryBean: WaterHeaterOrdinaryBean = this.baseBean as WaterHeaterOrdinaryBean
            heaterOrdinaryListener?.onTemp(waterHeaterOrdinaryBean.isOnline, waterHeaterOrdinaryBean.ambientTemp)
            currencyListener?.onSwitchState(waterHeaterOrdinaryBean.isOnState)
            currencyListener?.onModeType(currentMode)//电子燃气
            currencyListener?.onStudyState(waterHeaterOrdinaryBean.isKeyOneState, waterHeaterOrdinaryBean.isKeyTwoState, waterHeaterOrdinaryBean.isKeyThreeState, waterHeaterOrdinaryBean.isKeyFourState, waterHeaterOrdinaryBean.isKeyFiveState, waterHeaterOrdinaryBean.isKeySixState)
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val waterHeaterEnhanceBean: WaterHeaterEnhanceBean = this.baseBean as WaterHeaterEnhanceBean
            heaterEnhanceListener?.onTemp(waterHeaterEnhanceBean.isOnline, waterHeaterEnhanceBean.temp, waterHeaterEnhanceBean.ambientTemp, waterHeaterEnhanceBean.temperatureMax)
            currencyListener?.onSwitchState(waterHeaterEnhanceBean.isOnState)
            currencyListener?.onModeType(currentMode)//电子燃气
            currencyListener?.onStudyState(waterHeaterEnhanceBean.isKeyOneState, waterHeaterEnhanceBean.isKeyTwoState, waterHeaterEnhanceBean.isKeyThreeState, waterHeaterEnhanceBean.isKeyFourState, waterHeaterEnhanceBean.isKeyFiveState, waterHeaterEnhanceBean.isKeySixState)
        }
    }

    //获取热水器燃气模式
    private fun getHeaterModeAndStduyState() {
        // Runs on a pool thread. If the database has no record, loading is shown until the
        // additional-info reply reaches saveHeaterModeAndStduyState, which hides it. A fresh load
        // is requested either way.
        Tool_ThreadPool.getCachedThreadPool().execute {
            val heaterAdditionalInfoBean = PriroliaDBOperation.getInstance().queryHeater(baseBean?.sn)
            if (heaterAdditionalInfoBean != null) {
                currentMode = heaterAdditionalInfoBean.isIr
            } else {
                currencyListener?.showLoading()
            }

            //此处为了更新当前存在数据库的状态使用
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)

            // Reports the current bean from this worker thread, using whatever mode the database
            // gave or false when it had none.
            resolutionBeanState()
        }
    }

    /**
     * The parser is created once and reused. Nothing happens when no bean is set, because the
     * serial number is needed to parse the reply.
     */
    private fun saveHeaterModeAndStduyState(additionalInfoBean: AdditionalInfoBean) {
        if (deviceAdditionalUtil == null) {
            deviceAdditionalUtil = DeviceAdditionalUtil()
        }
        baseBean?.let { baseBean ->
            Tool_ThreadPool.getCachedThreadPool().execute {
                var heaterAdditionalInfoBean = deviceAdditionalUtil?.analysisHeater(baseBean.sn, additionalInfoBean)

                // A failed or empty parse falls back to non-IR mode, and the names below to empty
                // strings.
                currentMode = heaterAdditionalInfoBean?.isIr?:false
                currencyListener?.onModeType(currentMode)
                currencyListener?.onIRState(heaterAdditionalInfoBean?.name0?:"", heaterAdditionalInfoBean?.name1?:"", heaterAdditionalInfoBean?.name2?:"", heaterAdditionalInfoBean?.name3?:"", heaterAdditionalInfoBean?.name4?:"", heaterAdditionalInfoBean?.name5?:"")

                currencyListener?.hideLoading()
            }
        }
    }

    /**
     * The enable flag marks the switch as the field to act on; with controlType 2 the new
     * isOnState stays in baseBean until the next matching event replaces it.
     */
    fun power(isOn: Boolean) {
        if (baseBean is WaterHeaterOrdinaryBean) {
            val waterHeaterOrdinaryBean: WaterHeaterOrdinaryBean? = this.baseBean as WaterHeaterOrdinaryBean
            waterHeaterOrdinaryBean!!.controlType = 2
            waterHeaterOrdinaryBean.isOnEnable = true
            waterHeaterOrdinaryBean.isOnState = isOn
            getPublicControl()?.let { it.control(waterHeaterOrdinaryBean) }
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val waterHeaterEnhanceBean: WaterHeaterEnhanceBean? = this.baseBean as WaterHeaterEnhanceBean
            waterHeaterEnhanceBean!!.controlType = 2
            waterHeaterEnhanceBean.isOnEnable = true
            waterHeaterEnhanceBean.isOnState = isOn
            getPublicControl()?.let { it.control(waterHeaterEnhanceBean) }
        }
    }

    /**
     * Sets exactly one learn flag for keys 1 to 6, for example 3 makes only isKeyThreeStudyEnable
     * true; any other value clears all six, yet the command is still sent and the timeout still
     * armed.
     */
    fun studyKey(currentKey: Int) {
        if (baseBean is WaterHeaterOrdinaryBean) {
            val waterHeaterOrdinaryBean: WaterHeaterOrdinaryBean? = this.baseBean as WaterHeaterOrdinaryBean
            waterHeaterOrdinaryBean!!.controlType = 4
            waterHeaterOrdinaryBean.isKeyOneStudyEnable = currentKey == 1
            waterHeaterOrdinaryBean.isKeyTwoStudyEnable = currentKey == 2
            waterHeaterOrdinaryBean.isKeyThreeStudyEnable = currentKey == 3
            waterHeaterOrdinaryBean.isKeyFourStudyEnable = currentKey == 4
            waterHeaterOrdinaryBean.isKeyFiveStudyEnable = currentKey == 5
            waterHeaterOrdinaryBean.isKeySixStudyEnable = currentKey == 6
            getPublicControl()?.let { it.control(waterHeaterOrdinaryBean) }
            // startTime comes before isStudy is set, and its clear() cancels any earlier timeout,
            // so only the newest attempt can fail.
            startTime()
            isStudy = true
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val waterHeaterEnhanceBean: WaterHeaterEnhanceBean? = this.baseBean as WaterHeaterEnhanceBean
            waterHeaterEnhanceBean!!.controlType = 4
            waterHeaterEnhanceBean.isKeyOneStudyEnable = currentKey == 1
            waterHeaterEnhanceBean.isKeyTwoStudyEnable = currentKey == 2
            waterHeaterEnhanceBean.isKeyThreeStudyEnable = currentKey == 3
            waterHeaterEnhanceBean.isKeyFourStudyEnable = currentKey == 4
            waterHeaterEnhanceBean.isKeyFiveStudyEnable = currentKey == 5
            waterHeaterEnhanceBean.isKeySixStudyEnable = currentKey == 6
            getPublicControl()?.let { it.control(waterHeaterEnhanceBean) }
            startTime()
            isStudy = true
        }
    }

    /**
     * Same learning command, but it first stores the key's name under "name" plus the key minus
     * one, so key 1 saves "name0", the field later shown as the first name in onIRState.
     */
    fun studyKey(currentKey: Int, name: String) {
        if (baseBean is WaterHeaterOrdinaryBean) {
            val waterHeaterOrdinaryBean: WaterHeaterOrdinaryBean? = this.baseBean as WaterHeaterOrdinaryBean
            waterHeaterOrdinaryBean!!.controlType = 4
            waterHeaterOrdinaryBean!!.isKeyOneStudyEnable = currentKey == 1
            waterHeaterOrdinaryBean!!.isKeyTwoStudyEnable = currentKey == 2
            waterHeaterOrdinaryBean!!.isKeyThreeStudyEnable = currentKey == 3
            waterHeaterOrdinaryBean!!.isKeyFourStudyEnable = currentKey == 4
            waterHeaterOrdinaryBean!!.isKeyFiveStudyEnable = currentKey == 5
            waterHeaterOrdinaryBean!!.isKeySixStudyEnable = currentKey == 6

            //保存按键设置
            PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, mapOf(Pair("name" + (currentKey - 1), name)))
            getPublicControl()?.let { it.control(waterHeaterOrdinaryBean) }
            startTime()
            isStudy = true
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val waterHeaterEnhanceBean: WaterHeaterEnhanceBean? = this.baseBean as WaterHeaterEnhanceBean
            waterHeaterEnhanceBean!!.controlType = 4
            waterHeaterEnhanceBean!!.isKeyOneStudyEnable = currentKey == 1
            waterHeaterEnhanceBean!!.isKeyTwoStudyEnable = currentKey == 2
            waterHeaterEnhanceBean!!.isKeyThreeStudyEnable = currentKey == 3
            waterHeaterEnhanceBean!!.isKeyFourStudyEnable = currentKey == 4
            waterHeaterEnhanceBean!!.isKeyFiveStudyEnable = currentKey == 5
            waterHeaterEnhanceBean!!.isKeySixStudyEnable = currentKey == 6

            //保存按键设置
            PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, mapOf(Pair("name" + (currentKey - 1), name)))
            getPublicControl()?.let { it.control(waterHeaterEnhanceBean) }
            startTime()
            isStudy = true
        }
    }

    /**
     * Pressing a learned key uses controlType 3 with one control flag per key; unlike learning, it
     * arms no timeout and leaves isStudy unchanged.
     */
    fun controlKey(currentKey: Int) {
        if (baseBean is WaterHeaterOrdinaryBean) {
            val waterHeaterOrdinaryBean: WaterHeaterOrdinaryBean? = this.baseBean as WaterHeaterOrdinaryBean
            waterHeaterOrdinaryBean!!.controlType = 3
            waterHeaterOrdinaryBean.isKeyOneControlEnable = currentKey == 1
            waterHeaterOrdinaryBean.isKeyTwoControlEnable = currentKey == 2
            waterHeaterOrdinaryBean.isKeyThreeControlEnable = currentKey == 3
            waterHeaterOrdinaryBean.isKeyFourControlEnable = currentKey == 4
            waterHeaterOrdinaryBean.isKeyFiveControlEnable = currentKey == 5
            waterHeaterOrdinaryBean.isKeySixControlEnable = currentKey == 6
            getPublicControl()?.let { it.control(waterHeaterOrdinaryBean) }
        } else if (baseBean is WaterHeaterEnhanceBean) {
            val waterHeaterEnhanceBean: WaterHeaterEnhanceBean? = this.baseBean as WaterHeaterEnhanceBean
            waterHeaterEnhanceBean!!.controlType = 3
            waterHeaterEnhanceBean.isKeyOneControlEnable = currentKey == 1
            waterHeaterEnhanceBean.isKeyTwoControlEnable = currentKey == 2
            waterHeaterEnhanceBean.isKeyThreeControlEnable = currentKey == 3
            waterHeaterEnhanceBean.isKeyFourControlEnable = currentKey == 4
            waterHeaterEnhanceBean.isKeyFiveControlEnable = currentKey == 5
            waterHeaterEnhanceBean.isKeySixControlEnable = currentKey == 6
            getPublicControl()?.let { it.control(waterHeaterEnhanceBean) }
        }
    }

    /**
     * Saves "ir" as "1" or "0" and reports the new mode at once, without waiting for a reply.
     */
    fun swtichType(isHas: Boolean) {
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, mapOf(Pair("ir", if (isHas) "1" else "0")))
        currentMode = isHas
        currencyListener?.onModeType(currentMode)
    }

    /**
     * Only stores the name, for example key 6 to "name5"; no listener is told until a later
     * additional-info reply arrives.
     */
    fun changeKeyName(name: String, key: Int) {
        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, mapOf(Pair("name" + (key - 1), name)))
    }

    /**
     * Clearing first keeps at most one timeout pending; after 15000 ms it resets isStudy and
     * reports failure.
     */
    private fun startTime() {
        clear()
        getHandler()?.postDelayed({
            isStudy = false
            currencyListener?.onStudyFail()
        }, 15000)
    }

    /**
     * A null token removes every pending callback on the handler, which here means the learning
     * timeout; callers can use it to stop a pending failure report.
     */
    fun clear() {
        getHandler()?.removeCallbacksAndMessages(null)
    }
}
