/*
 * Follows the same register, match-by-sn and report flow for a bean type that also carries a child
 * type and run times for wind-dry, bake-dry and disinfection. An accepted update first reports
 * childType, then copies all state and reports it through onState. Every command goes through
 * control, which writes operate, four flags and three times into the bean and passes it to
 * publicControl. Each caller sets all three times explicitly, so only the timer being set is
 * non-zero and the others are sent as 0.
 */
package com.prirolia.ui.activity.device.airer.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirerLBestBean
import com.prirolia.sdk.event.ResultEvent

class AirerLBModel : BaseDeviceModel() {
    var listener: OnCurrentAirerStateListener? = null
    /**
     * Starts at 0x05, the code stop() sends, and is overwritten by each accepted update.
     */
    private var operate = 0x05

    private var isWinddry = false

    private var winddryTime = 0

    private var isBakedry = false

    private var bakedryTime = 0

    private var isDisinfection = false

    private var disinfectionTime = 0

    private var isLight = false

    fun  setCurrentPageListener(base: BaseBean, asl: OnCurrentAirerStateListener) {
        this.baseBean = base
        this.listener = asl
        resolutionBeanState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9,  252  -> result(obj)
        }
    }
    private fun result(obj: Any?) {
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            resolutionBeanState()
        }
    }

    private fun resolutionBeanState() {
        baseBean?.let {
            if(it is AirerLBestBean){
                // Child type is reported before the state, so the listener already has it when
                // onState arrives.
                listener?.onCurrentChildType(it.childType.toInt())
                operate = it.operate
                isWinddry = it.isWinddry
                isBakedry = it.isBakedry
                isDisinfection = it.isDisinfection
                isLight = it.isLight
                winddryTime = it.winddryTime
                bakedryTime = it.bakedryTime
                disinfectionTime = it.disinfectionTime
                listener?.onState(it.operate, isWinddry, isBakedry, winddryTime, bakedryTime, isDisinfection,disinfectionTime, isLight)

            }
        }
    }

    fun up() {
        operate = 0x03
        // The movement command goes out with all three times at 0, while the flags keep their
        // stored values.
        control(operate = operate, wt = 0, bt = 0, dt = 0)
    }

    fun stop() {
        operate = 0x05
        control(operate = operate, wt = 0, bt = 0, dt = 0)
    }

    fun down() {
        operate = 0x04
        control(operate = operate, wt = 0, bt = 0, dt = 0)
    }


    fun winddryMode(isOn: Boolean) {
        isBakedry = false
        isWinddry = isOn
        control(isW = isWinddry, isB = isBakedry, wt = 0, bt = 0, dt = 0)
    }

    /**
     * Here bake-dry switches wind-dry along with it: bakedryMode(true) sends W=true and B=true,
     * and false sends both false.
     */
    fun bakedryMode(isOn: Boolean) {
        if (isOn) {
            isBakedry = true
            isWinddry = true
        }else{
            isBakedry = false
            isWinddry = false
        }
        control(isW = isWinddry, isB = isBakedry, wt = 0, bt = 0, dt = 0)
    }

    fun disinfectionSwitch(isOn: Boolean) {
        isDisinfection = isOn
        if(isDisinfection){
            // Clears the stored time when turning on; the request itself carries dt=0 either way.
            disinfectionTime = 0
        }
        control(isD = isDisinfection, wt = 0, bt = 0, dt = 0)
    }

    fun lightSwitch(isOn: Boolean) {
        isLight = isOn
        control(isL = isLight, wt = 0, bt = 0, dt = 0)
    }

    /**
     * The timer chosen depends on the flags passed in, not the stored ones. (true, true, 30) sends
     * bt=30, (true, false, 30) sends wt=30, and any call with isWinddry false sends nothing.
     */
    fun setBOrWModelTime(isWinddry: Boolean,isBakedry:Boolean,time:Int){
        if(isBakedry&&isWinddry){
            bakedryTime = time
            control(wt = 0, bt = bakedryTime, dt = 0)
        }else if(!isBakedry&&isWinddry) {
            winddryTime = time
            control(wt = winddryTime, bt = 0, dt = 0)
        }
    }


    fun setDisinfectionTime(time:Int){
        disinfectionTime = time
        control(wt = 0, bt = 0, dt = disinfectionTime)
    }

    /**
     * operate defaults to 0x05, so mode, switch and timer calls also write 0x05 into the bean;
     * only up and down send another code. The flag defaults come from the stored fields.
     */
    private fun control(operate: Int = 0x05,
                        isW: Boolean = isWinddry, // 风干
                        isB: Boolean = isBakedry, // 烘干
                        isD: Boolean = isDisinfection, // 杀菌
                        isL: Boolean = isLight, // 照明
                        wt:Int = winddryTime, // 风干时间
                        bt:Int = bakedryTime, // 烘干时间
                        dt:Int = disinfectionTime // 杀菌时间
    ) {
        baseBean?.let {
            if(it is AirerLBestBean){
                it.operate = operate
                it.isWinddry = isW
                it.isBakedry = isB
                it.isDisinfection = isD
                it.isLight = isL
                it.winddryTime = wt
                it.bakedryTime = bt
                it.disinfectionTime = dt
                publicControl?.control(it)
            }
        }
    }

    /**
     * True only for an AirerLBestBean with position 0x01; a null bean or any other type gives
     * false.
     */
    fun positionIsTop(): Boolean {
        baseBean?.let {
            if(it is AirerLBestBean){
                if(it.position == 0x01){
                    return true
                }else{
                    return false
                }
            }else{
                return false
            }
        }
        return false
    }

    interface OnCurrentAirerStateListener{
        /**
         * Receives the bean's childType converted to Int, before every onState.
         */
        fun onCurrentChildType(childType: Int)

        fun onState(
            airerType: Int, // 晾衣架
            isWinddry: Boolean, // 风干
            isBakedry: Boolean, // 烘干
            winddryTime: Int, // 风干时间
            bakedryTime: Int, // 烘干时间
            isDisinfection: Boolean, // 杀菌
            disinfectionTime: Int, // 杀菌时间
            isLight: Boolean // 照明

        )
    }
}
