/*
 * Turns remote-control button presses into key commands for one child device attached to a parent
 * device. setCurrentPageListener stores the parent bean and the child bean, and should be called
 * before any button method. Each button method then reads one key constant from a lazily created
 * OmnipotentTVDVBNetWorkKey and passes it, with both beans, to
 * publicControl.omnipotentControlOtherDevice. publicControl and baseBean are inherited from
 * BaseDeviceModel. While publicControl is null, every button method returns without sending
 * anything.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.param.key.OmnipotentTVDVBNetWorkKey

class OmnipotentTypeBoxModel : BaseDeviceModel() {
    /**
     * Backing field for the key holder below; it starts null and is filled on the first read of
     * the getter.
     */
    private var omnipotentTVDVBNetWorkUtils: OmnipotentTVDVBNetWorkKey? = null
    /**
     * The getter creates the key holder on its first read and returns the same instance on every
     * later read, so all key constants come from one object. Because it assigns before returning,
     * the value it returns is never null, and the ?. at each call site always reaches the
     * constant.
     */
    private val OmnipotentTVDVBNetWorkUtils: OmnipotentTVDVBNetWorkKey?
        get() {
            omnipotentTVDVBNetWorkUtils = if (omnipotentTVDVBNetWorkUtils == null) OmnipotentTVDVBNetWorkKey() else omnipotentTVDVBNetWorkUtils
            return omnipotentTVDVBNetWorkUtils
        }
    /**
     * Child device that every command targets; it stays null until setCurrentPageListener runs.
     */
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null

    /**
     * Despite the name, this registers no listener: it only overwrites the inherited baseBean and
     * the child bean. It must run before the button methods, or they send with a null child bean.
     * Calling it again retargets all later commands to the new pair.
     */
    fun setCurrentPageListener(baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean) {
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
    }

    /**
     * Every button method follows the same pattern: skip the call if publicControl is null,
     * otherwise send exactly one key. Nothing is returned, so a caller cannot tell whether a
     * command was sent or skipped.
     */
    fun on() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.POWER)
        }
    }

    fun mute() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.MUTE)
        }
    }

    /**
     * Sends the OK key, not a power or toggle key; power is sent by on().
     */
    fun switch_() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.OK)
        }
    }

    fun up() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.UP)
        }
    }

    fun down() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.DOWN)
        }
    }

    fun left() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.LEFT)
        }
    }

    fun right() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.RIGHT)
        }
    }

    /**
     * Channel and volume step methods send one step per call; repeated steps need repeated calls.
     */
    fun channelPlus() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.CH_UP)
        }
    }


    fun channelReduce() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.CH_DOWN)
        }
    }


    fun volimePlus() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.VOL_UP)
        }
    }

    fun volimeReduce() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.VOL_DOWN)
        }
    }

    fun menu() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.MENU)
        }
    }

    fun back() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.BACK)
        }
    }

    fun playbill() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.EPG)
        }
    }

    fun exit() {
        if (publicControl != null) {
            publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.EXIT)
        }
    }

    /**
     * Maps a single digit from 0 to 9 to the NUM_0 to NUM_9 keys. Any other value, such as 10 or
     * -1, matches no branch and sends nothing. A multi-digit channel therefore has to be sent one
     * digit per call, for example 25 as number(2) then number(5).
     */
    fun number(number: Int) {
        when (number) {
            0 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_0)
            }
            1 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_1)
            }
            2 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_2)
            }
            3 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_3)
            }
            4 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_4)
            }
            5 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_5)
            }
            6 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_6)
            }
            7 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_7)
            }
            8 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_8)
            }
            9 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NUM_9)
            }
        }
    }

    /**
     * Maps a button index to an extra key: 0 to PRE, 1 to FAVOURITE, 2 to BRACK, 3 to NEXT and 4
     * to INFO. Any other index sends nothing. The caller's button order must match this mapping,
     * or the wrong key is sent.
     */
    fun moreNumber(number: Int) {
        when (number) {
            0 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.PRE)
            }
            1 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.FAVOURITE)
            }
            2 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.BRACK)
            }
            3 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.NEXT)
            }
            4 -> if (publicControl != null) {
                publicControl!!.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, OmnipotentTVDVBNetWorkUtils?.INFO)
            }
        }
    }

    /**
     * Returns the child bean last passed to setCurrentPageListener, or null if that method has not
     * been called yet.
     */
    fun getChildDeviceBean(): OmnipotentChildDeviceBean? {
        return omnipotentChildDeviceBean
    }
}
