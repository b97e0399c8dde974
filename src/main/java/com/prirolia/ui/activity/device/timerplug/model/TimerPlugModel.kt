/*
 * Keeps a timer plug's home screen in step with the device and turns user actions into control
 * commands. setCurrentPageListener must be called first to store the bean and listener. Results
 * arriving through initListener replace the stored bean when the sn matches, and refresh then
 * pushes each shown value to the listener. Max temperature and default power status steppers
 * update the listener at once but send to the device only after a 500 ms pause. While such a send
 * is pending, refresh leaves that value alone so a device update does not undo the user's taps.
 * Switch, overheat tip and brightness are sent immediately.
 */
package com.prirolia.ui.activity.device.timerplug.model

import android.os.Handler
import android.os.SystemClock
import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import java.util.Date

class TimerPlugModel : BaseDeviceModel(){
    /**
     * Set by setCurrentPageListener; until then every listener callback is skipped.
     */
    private var listener: OnTimerPlugHomeStateListener? = null

    // Created on first access, used to debounce control commands
    private var handler: Handler? = null
        get(){
            field = field ?: Handler()
            return field
        }

    /**
     * True from a tap until its delayed send runs. While true, refresh keeps currentPowerStatus
     * instead of taking the device's value, and isClickMaxTemp does the same for currentMaxTemp.
     */
    private var isClickPowerStatus = false
    private var isClickMaxTemp = false
    /**
     * Both start at -1 until the first refresh. A stepper call changes a value by one and never
     * steps power status below 0 or above 2, or max temperature below 25 or above 125.
     */
    private var currentPowerStatus = -1
    private var currentMaxTemp = -1
    private val delayedTime: Long = 500
    /**
     * Separate tokens let each delayed send be cancelled without touching the other's pending
     * send.
     */
    private val maxTempToken = Any()
    private val powerStatusToken = Any()

    /**
     * refresh runs right away, so the screen shows the bean's stored state before any device event
     * arrives.
     */
    fun setCurrentPageListener(base: BaseBean,listener: OnTimerPlugHomeStateListener){
        this.baseBean = base
        this.listener = listener
        refresh()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj

        // Types 9 and 252 go through result, and 97 only calls mathSendSuccess. Other types are
        // left to the base class.
        when(event.type){
            9,252->{
                result(obj)
            }
            97->{
                listener?.mathSendSuccess()
            }
        }
    }

    private fun result(obj:Any?){
        // Updates for other devices are ignored; a matching sn replaces the whole stored bean.
        if (obj is BaseBean && obj.sn == baseBean?.sn){
            baseBean = obj
            refresh()
        }
    }

    private fun refresh(){
        // Does nothing unless the stored bean is a TimerPlugOrdinaryBean.
        if (baseBean is TimerPlugOrdinaryBean){
            val timerPlugOrdinaryBean = baseBean!! as TimerPlugOrdinaryBean

            var  isOverheatedSign = false

            // The overheated flag is reported as false unless the overheat tip is enabled; for
            // example, tip off with the sign on still gives false.
            if (timerPlugOrdinaryBean.isOverheatedTip()){
                isOverheatedSign = timerPlugOrdinaryBean.isOverheatedSign()
            }

            listener?.onTempOverheatedSign(timerPlugOrdinaryBean.curuntTemp,isOverheatedSign)

            listener?.onSwitch(timerPlugOrdinaryBean.isOn())

            if (!isClickPowerStatus){
                currentPowerStatus = timerPlugOrdinaryBean.defaultPowerStatus
                listener?.onDefaultPowerStatus(currentPowerStatus)
            }

            if (!isClickMaxTemp){
                currentMaxTemp = timerPlugOrdinaryBean.maxTemp
                listener?.onMaxTemp(currentMaxTemp)
            }

            listener?.onPairNumber(timerPlugOrdinaryBean.pairNumber)

            listener?.onOverheatedTip(timerPlugOrdinaryBean.isOverheatedTip())

            listener?.onBrightness(timerPlugOrdinaryBean.brightness)
        }
    }

    fun setPreMaxTemp(){
        // At 25 a tap does nothing and no send is scheduled; for example, 26 becomes 25 and is
        // sent, but the next tap is ignored.
        if (currentMaxTemp > 25){
            currentMaxTemp --
            listener?.onMaxTemp(currentMaxTemp)
            setMaxTemp()
        }
    }

    fun setPostMaxTemp(){
        if (currentMaxTemp < 125){
            currentMaxTemp ++
            listener?.onMaxTemp(currentMaxTemp)
            setMaxTemp()
        }
    }

    fun setMaxTemp(){
        isClickMaxTemp = true
        // Drops the pending max temperature send, so quick repeated taps send only the last value,
        // 500 ms after the final tap.
        handler?.removeCallbacksAndMessages(maxTempToken)
        // Runs once on the handler's thread after the delay, then lets refresh show device values
        // again.
        handler?.postAtTime({
            control(maxTemp = currentMaxTemp)
            isClickMaxTemp = false
        }, maxTempToken, SystemClock.uptimeMillis() + delayedTime)
    }

    fun setPrePowerStatus(){
        if (currentPowerStatus > 0){
            currentPowerStatus --
            listener?.onDefaultPowerStatus(currentPowerStatus)
            setPowerStatus()
        }
    }

    fun setPostPowerStatus(){
        if (currentPowerStatus < 2){
            currentPowerStatus ++
            listener?.onDefaultPowerStatus(currentPowerStatus)
            setPowerStatus()
        }
    }

    fun setPowerStatus(){
        isClickPowerStatus = true
        // Same debounce as setMaxTemp, keyed by its own token, so a pending max temperature send
        // survives power status taps.
        handler?.removeCallbacksAndMessages(powerStatusToken)
        handler?.postAtTime({
            control(status = currentPowerStatus)
            isClickPowerStatus = false
        }, powerStatusToken, SystemClock.uptimeMillis() + delayedTime)
    }

    /**
     * Sent right away with no debounce. The listener is told first, so the UI changes before any
     * device reply.
     */
    fun setSwitch(isOn:Boolean){
        listener?.onSwitch(isOn)
        control(isOn = isOn)
    }

    fun setOverheatedTip(isOn: Boolean){
        listener?.onOverheatedTip(isOn)
        control(isOverheatedTip = isOn)
    }

    fun setBrightness(brightness:Int){
        listener?.onBrightness(brightness)
        control(brightness = brightness)
    }

    // Sends only the first non-null setting to the device
    private fun control(status:Int? = null,
                        maxTemp:Int? = null,
                        isOn:Boolean? = null,
                        isOverheatedTip:Boolean? = null,
                        brightness:Int? = null){
        // Every caller in this class passes exactly one argument, so only one command goes out per
        // call.
        if (baseBean is TimerPlugOrdinaryBean){
            val timerPlugOrdinaryBean = baseBean!! as TimerPlugOrdinaryBean

            if (status != null){
                publicControl?.timerPlugDefaultPowerStatus(timerPlugOrdinaryBean, status)
            }else if (maxTemp != null){
                publicControl?.timerPlugMaxTemp(timerPlugOrdinaryBean,maxTemp)
            }else if (isOn != null){
                if (isOn){
                    publicControl?.timerPlugOpen(timerPlugOrdinaryBean)
                }else{
                    publicControl?.timerPlugClose(timerPlugOrdinaryBean)
                }
            }else if (isOverheatedTip != null){
                publicControl?.timerPlugOverheatedTip(timerPlugOrdinaryBean,isOverheatedTip)
            }else if (brightness != null){
                publicControl?.timerPlugBrightnes(timerPlugOrdinaryBean,brightness)
            }
        }
    }

    /**
     * Passes baseBean as it is, without the type check that control applies.
     */
    fun physicsPair(){
        publicControl?.timerPlugPairRemote(baseBean)
    }

    /**
     * Sends the current local clock time to the device.
     */
    fun timeCalibration(){
        publicControl?.timerPlugSynTime(baseBean, Date(System.currentTimeMillis()))
    }

    /**
     * Callbacks receive values taken either from the stored bean during refresh or from the user's
     * own actions.
     */
    interface OnTimerPlugHomeStateListener{
        fun onTempOverheatedSign(curuntTemp:Int,isOverheated:Boolean)
        fun onSwitch(isOn:Boolean)
        fun onDefaultPowerStatus(timerPlugType:Int)
        fun onMaxTemp(value:Int)
        fun onPairNumber(number:Int)
        fun mathSendSuccess()
        fun onOverheatedTip(isOn:Boolean)
        fun onBrightness(value:Int)
    }
}
