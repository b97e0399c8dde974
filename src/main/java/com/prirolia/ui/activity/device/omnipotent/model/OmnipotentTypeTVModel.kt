/*
 * Turns TV remote button presses into control calls. Each button method picks one key field from
 * an OmnipotentTVDVBNetWorkKey and hands it, together with the stored baseBean and child device
 * bean, to the inherited publicControl's omnipotentControlOtherDevice. setCurrentPageListener
 * should run before any button method, because until then the child bean is null and baseBean
 * holds whatever the base class set. The key object is built on first access and reused for every
 * later call. When publicControl is null, every button method returns without sending anything.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.param.key.OmnipotentTVDVBNetWorkKey

class OmnipotentTypeTVModel : BaseDeviceModel() {
    /**
     * Holds the cached key object and is filled only by the networkUtils getter, so code should
     * read keys through that getter, since this field is null until the first access.
     */
    private var omnipotentTVDVBNetWorkUtils: OmnipotentTVDVBNetWorkKey? = null
    /**
     * Child device passed unchanged to every control call; it stays null until
     * setCurrentPageListener assigns it.
     */
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null

    // Key set is created lazily on first use
    private val networkUtils: OmnipotentTVDVBNetWorkKey?
        get() {
            // Once assigned, the field is never reset, so every later access returns the same key
            // object.
            if (omnipotentTVDVBNetWorkUtils == null) {
                omnipotentTVDVBNetWorkUtils = OmnipotentTVDVBNetWorkKey()

            }
            return omnipotentTVDVBNetWorkUtils
        }

    /**
     * Returns the bean last stored by setCurrentPageListener, or null if that method has not run
     * yet.
     */
    fun getChildDeviceBean(): OmnipotentChildDeviceBean? {
        return omnipotentChildDeviceBean
    }

    /**
     * Only assigns the two fields and registers nothing; calling it again retargets all later
     * button presses to the new beans.
     */
    fun setCurrentPageListener(baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean) {
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean

    }

    fun on() {
        if (publicControl != null)
            // The first read of networkUtils creates the key object, and the second read in the
            // else branch returns that same instance, so POWER is taken from the shared key set.
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.POWER)
    }

    fun mute() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.MUTE)
    }

    /**
     * Sends the OK key rather than POWER; on() is the method that sends POWER.
     */
    fun switch_() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.OK)
    }

    fun up() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.UP)
    }

    fun down() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.DOWN)
    }

    fun left() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.LEFT)
    }

    fun right() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.RIGHT)
    }

    /**
     * channelPlus sends CH_UP and channelReduce sends CH_DOWN, each as a single press per call.
     */
    fun channelPlus() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.CH_UP)
    }

    fun channelReduce() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.CH_DOWN)
    }

    /**
     * volimePlus sends VOL_UP and volimeReduce sends VOL_DOWN; the spelling of these names is what
     * callers must use.
     */
    fun volimePlus() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.VOL_UP)
    }

    fun volimeReduce() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.VOL_DOWN)
    }

    fun menu() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.MENU)
    }

    /**
     * Sends the BACK key.
     */
    fun previousStep() {
        if (publicControl != null)
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.BACK)
    }

    /**
     * Maps a single digit to its key, so number(7) sends NUM_7 and number(0) sends NUM_0.
     */
    fun number(number: Int) {
        // Only 0 through 9 have branches, so negative values or values of 10 or more, such as
        // number(12), match nothing and send no command.
        when (number) {
            0 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_0)
            1 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_1)
            2 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_2)
            3 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_3)
            4 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_4)
            5 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_5)
            6 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_6)
            7 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_7)
            8 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_8)
            9 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NUM_9)
        }
    }

    /**
     * Maps an index to an extra TV key: 0 is SLEEP, 1 is SIGNAL, 2 is NICAM, 5 is TV_SYS and 7 is
     * INFO.
     */
    fun moreNumber(number: Int) {
        // Indices 3, 4 and 6, like any other unlisted value, fall through the when and send
        // nothing, so the caller's index layout has to match these gaps.
        when (number) {
            0 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.SLEEP)
            1 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.SIGNAL)
            2 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.NICAM)
            // Index 5, not 3, selects TV_SYS, so moreNumber(5) sends TV_SYS while moreNumber(3)
            // does nothing.
            5 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.TV_SYS)
            7 -> if (publicControl != null)
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, if (networkUtils == null) null else networkUtils!!.INFO)
        }
    }
}
