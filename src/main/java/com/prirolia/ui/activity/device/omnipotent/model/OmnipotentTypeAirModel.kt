/*
 * Keeps the shown state of one air-conditioner child device under an omnipotent hub and turns
 * button presses into control commands. A caller first passes the hub bean, the child bean and a
 * listener to setCurrentStateListener. That call maps the child's raw mode, speed, temperature and
 * swing codes to indexes into the code arrays, then reports the raw codes to the listener. Each
 * control method steps one index, writes the matching code back into the shared child bean and
 * sends the whole bean through publicControl. Result events of type 9 or 252 for the same hub
 * serial replace the child bean and run the mapping again.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.event.ResultEvent

class OmnipotentTypeAirModel : BaseDeviceModel() {

    private var omnipotentChildDeviceBean : OmnipotentChildDeviceBean? = null
    private var currentStateListener : OnCurrentStateListener?=null

    /**
     * Indexes into the matching arrays below; they start at 0 and keep their last value when a
     * bean field holds a code that no when branch lists.
     */
    private var modePostion : Int= 0
    private var speedPostion : Int= 0
    private var directionTDPostion : Int= 0
    private var directionLRPostion : Int= 0
    private var tempPostion : Int= 0

    /**
     * Each array holds device codes in index order, so these arrays and the when tables in
     * resolutionBeanState must stay in step; for example, speed code 0x0a sits at index 3.
     */
    private var modeArrays : Array<Int> = arrayOf(0,1,2,3,4,5,6,7)
    private var speedArrays : Array<Int> = arrayOf(0,8,9,10,11)
    private var directionTDArrays : Array<Int> = arrayOf(0,12,13)
    private var directionLRArrays : Array<Int> = arrayOf(0,14,15)
    /**
     * Temperature codes 16..30 (0x10..0x1e) map to indexes 0..14.
     */
    private var tempArrays : Array<Int> = arrayOf(16,17,18,19,20,21,22,23,24,25,26,27,28,29,30)

    /**
     * Both event types go through the same resolution, where the serial check drops events for
     * other hubs.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            9-> {
                resolutionChildDeviceState(event.obj as BaseBean)
            }

            252-> {
                resolutionChildDeviceState(event.obj as BaseBean)
            }

        }
    }
    /**
     * Must run before any control method, since they all use the baseBean and child bean set here;
     * it also pushes the current state to the listener at once.
     */
    fun setCurrentStateListener(baseBean:BaseBean,omnipotentChildDeviceBean : OmnipotentChildDeviceBean,
                                currentStateListener:OnCurrentStateListener){
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
        this.currentStateListener = currentStateListener
        resolutionBeanState()
    }
    private fun resolutionBeanState() {
        when(omnipotentChildDeviceBean?.mode){
            0x00->modePostion = 0
            0x01->modePostion = 1
            0x02->modePostion = 2
            0x03->modePostion = 3
            0x04->modePostion = 4
            0x05->modePostion = 5
            0x06->modePostion = 6
            0x07->modePostion = 7
        }

        when(omnipotentChildDeviceBean?.speed){
            0x00->speedPostion = 0
            0x08->speedPostion = 1
            0x09->speedPostion = 2
            0x0a->speedPostion = 3
            0x0b->speedPostion = 4
        }

        when(omnipotentChildDeviceBean?.temp){
            0x10->tempPostion = 0
            0x11->tempPostion = 1
            0x12->tempPostion = 2
            0x13->tempPostion = 3
            0x14->tempPostion = 4
            0x15->tempPostion = 5
            0x16->tempPostion = 6
            0x17->tempPostion = 7
            0x18->tempPostion = 8
            0x19->tempPostion = 9
            0x1a->tempPostion = 10
            0x1b->tempPostion = 11
            0x1c->tempPostion = 12
            0x1d->tempPostion = 13
            0x1e->tempPostion = 14
        }

        when(omnipotentChildDeviceBean?.directionLR){
            0x00->directionLRPostion = 0
            0x0e->directionLRPostion = 1
            0x0f->directionLRPostion = 2
        }

        when(omnipotentChildDeviceBean?.directionTD){
            0x00->directionTDPostion = 0
            0x0c->directionTDPostion = 1
            0x0d->directionTDPostion = 2
        }

        // Missing bean fields fall back to 25 for temperature and 0 for the rest; the listener
        // always gets raw codes, not array indexes.
        currentStateListener?.onTempAndMode(omnipotentChildDeviceBean?.temp?:25,omnipotentChildDeviceBean?.mode?:0)
        currentStateListener?.onSpeed(omnipotentChildDeviceBean?.speed?:0)
        currentStateListener?.onLetfOrRight(omnipotentChildDeviceBean?.directionLR?:0)
        currentStateListener?.onUpOrDown(omnipotentChildDeviceBean?.directionTD?:0)

    }

    /**
     * A child matches on id and type together; if several list entries match, the last one wins.
     * Only a match triggers the remap, so a hub update without this child leaves the state
     * untouched.
     */
    private fun resolutionChildDeviceState(baseBean: BaseBean) {
        if(baseBean.sn!=this.baseBean?.sn)
            return

        if(baseBean !is OmnipotentBean )
            return
        var isResolution = false
        baseBean.omnipotentChildDeviceList.forEach {
            if(it.id==omnipotentChildDeviceBean?.id
                    && it.type==omnipotentChildDeviceBean?.type) {
                isResolution = true
                omnipotentChildDeviceBean = it
            }
        }
        if(isResolution)
            resolutionBeanState()
    }

    /**
     * on and off set mode codes 0x06 and 0x07 directly without touching modePostion, so mode() and
     * the temperature lock still use the previous index until a status event remaps it.
     */
    fun on(){
        omnipotentChildDeviceBean?.mode = 0x06
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    fun off(){
        omnipotentChildDeviceBean?.mode = 0x07
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    /**
     * Temperature is locked while the mode index points at code 0x01 or 0x03; the listener gets a
     * hint instead, and nothing is sent.
     */
    fun tempPlus(){
        if(modeArrays[modePostion] ==0x01) {
            currentStateListener?.tipAirIsAutoModeDontSelectorTemp()
            return
        }
        if(modeArrays[modePostion] ==0x03) {
            currentStateListener?.tipAirIsRemoveWetModeDontSelectorTemp()
            return
        }
        // Clamped rather than wrapped: at index 14 (code 0x1e), further presses resend 0x1e.
        tempPostion += 1
        if (tempPostion > tempArrays.size - 1)
            tempPostion = tempArrays.size - 1

        omnipotentChildDeviceBean?.temp = tempArrays[tempPostion]
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    fun tempReduce(){

        if(modeArrays[modePostion] ==0x01) {
            currentStateListener?.tipAirIsAutoModeDontSelectorTemp()
            return
        }
        if(modeArrays[modePostion] ==0x03) {
            currentStateListener?.tipAirIsRemoveWetModeDontSelectorTemp()
            return
        }

        tempPostion -= 1
        if (tempPostion < 0 )
            tempPostion = 0
        omnipotentChildDeviceBean?.temp = tempArrays[tempPostion]
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    /**
     * Cycles indexes 1..4 and skips code 0 at index 0: from index 4 (0x0b), the next press gives
     * index 1 (0x08).
     */
    fun speed(){
        speedPostion+=1
        if(speedPostion>4)
            speedPostion = 1
        omnipotentChildDeviceBean?.speed = speedArrays[speedPostion]
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    /**
     * Cycles indexes 1..5, so codes 0, 0x06 and 0x07 are never reached here; from index 5, 6 or 7,
     * the next press gives index 1 (0x01).
     */
    fun mode(){
        modePostion+=1
        if(modePostion>5)
            modePostion = 1
        omnipotentChildDeviceBean?.mode = modeArrays[modePostion]
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    /**
     * Alternates between indexes 1 and 2 (0x0e, 0x0f); index 0 (code 0) is reached only through a
     * status update.
     */
    fun letfOrRight(){
        directionLRPostion+=1
        if(directionLRPostion>2)
            directionLRPostion = 1
        omnipotentChildDeviceBean?.directionLR = directionLRArrays[directionLRPostion]
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    /**
     * Alternates between indexes 1 and 2 (0x0c, 0x0d), the same way as the left-right swing.
     */
    fun upOrDown(){
        directionTDPostion+=1
        if(directionTDPostion>2)
            directionTDPostion = 1
        omnipotentChildDeviceBean?.directionTD = directionTDArrays[directionTDPostion]
        publicControl?.omnipotentControlAirDevice(this.baseBean, this.omnipotentChildDeviceBean)
    }

    /**
     * Returns the same bean object that the control methods change in place.
     */
    fun getChildDeviceBean():OmnipotentChildDeviceBean?{
        return omnipotentChildDeviceBean
    }

    /**
     * Every state callback receives raw device codes rather than array indexes.
     */
    interface OnCurrentStateListener{
        fun onTempAndMode(temp:Int,type:Int)
        fun tipAirIsAutoModeDontSelectorTemp()
        fun tipAirIsRemoveWetModeDontSelectorTemp()
        fun onSpeed(type:Int)
        fun onLetfOrRight(type:Int)
        fun onUpOrDown(type:Int)
        fun onNotOnline()
    }

}
