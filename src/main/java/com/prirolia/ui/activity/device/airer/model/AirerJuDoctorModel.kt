/*
 * Holds the state of one device bean and turns UI commands into control requests.
 * setCurrentPageListener stores the bean and listener and reports the state at once. Later events
 * of type 9 or 252 that carry a bean with the same sn replace it and report again. Commands write
 * into the bean itself and pass it to publicControl. The private flags keep the last reported or
 * sent values and serve as the defaults of control.
 */
package com.prirolia.ui.activity.device.airer.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirerJuDoctorBean
import com.prirolia.sdk.event.ResultEvent

class AirerJuDoctorModel : BaseDeviceModel() {
    /**
     * Null until setCurrentPageListener; while null, accepted updates still refresh the flags but
     * report nothing.
     */
    var listener: OnCurrentAirerStateListener? = null

    private var isWinddry = false // 风干

    private var isBakedry = false // 烘干

    private var isDisinfection = false // 杀菌

    private var isLight = false // 照明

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
        // Only a bean with the same sn as the current one is accepted, so updates for other
        // devices are dropped.
        if (obj is BaseBean && obj.sn == baseBean?.sn) {
            baseBean = obj
            resolutionBeanState()
        }
    }

    private fun resolutionBeanState() {
        baseBean?.let {
            // Beans of any other type leave both the flags and the listener untouched.
            if(it is AirerJuDoctorBean){
                isWinddry = it.isWinddry
                isBakedry = it.isBakedry
                isDisinfection = it.isDisinfection
                isLight = it.isLight
                listener?.onState(it.operate, it.isWinddry, it.isBakedry, it.isDisinfection,it.isLight)

            }
        }
    }

    /**
     * Sends the new disinfection value, with the other three flags taken from the stored fields.
     */
    fun disinfectionSwitch(isOn: Boolean) {
        this.isDisinfection = isOn
        control(isD = isDisinfection)
    }

    fun lightSwitch(isOn: Boolean) {
        this.isLight = isOn
        control(isL = isLight)
    }

    fun winddryMode(isOn: Boolean) {
        // Wind-dry and bake-dry stay exclusive here: winddryMode(true) sends W=true and B=false,
        // and bakedryMode(true) sends the reverse.
        isBakedry = false
        isWinddry = isOn
        control(isW = isWinddry, isB = isBakedry)
    }

    fun bakedryMode(isOn: Boolean) {
        this.isBakedry =  isOn
        this.isWinddry = false
        control(isW = isWinddry, isB = isBakedry)
    }

    /**
     * Writes operate 0x03 into the bean and sends it; stop and down do the same with 0x05 and
     * 0x04. Nothing is sent unless the bean is an AirerJuDoctorBean.
     */
    fun up() {
        baseBean?.let {
            if(it is AirerJuDoctorBean){
                it.operate = 0x03
                publicControl?.control(it)
            }
        }

    }

    fun stop() {
        baseBean?.let {
            if(it is AirerJuDoctorBean){
                it.operate = 0x05
                publicControl?.control(it)
            }
        }
    }

    fun down() {
        baseBean?.let {
            if(it is AirerJuDoctorBean){
                it.operate = 0x04
                publicControl?.control(it)
            }
        }
    }

    /**
     * The defaults come from the stored flags, so each caller names only what it changes;
     * lightSwitch(true) sends W, B and D as last stored, with L=true. The bean is changed in place
     * before sending, so it keeps the new values even when publicControl is null.
     */
    private fun control(isW: Boolean = isWinddry, // 风干
                        isB: Boolean = isBakedry, // 烘干
                        isD: Boolean = isDisinfection, // 杀菌
                        isL: Boolean = isLight // 照明
    ) {
        baseBean?.let {
            if(it is AirerJuDoctorBean){
                it.isWinddry = isW
                it.isBakedry = isB
                it.isDisinfection = isD
                it.isLight = isL

                publicControl?.control(it)
            }
        }
    }

    /**
     * True only when the bean is an AirerJuDoctorBean with position 0x01. A null bean or any other
     * type gives false.
     */
    fun positionIsTop(): Boolean {
        baseBean?.let {
            if(it is AirerJuDoctorBean){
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

        fun onState(
            airerType: Int, // 晾衣架
            isWinddry: Boolean, // 风干
            isBakedry: Boolean, // 烘干
            isDisinfection: Boolean, // 杀菌
            isLight: Boolean // 照明

        )
    }
}
