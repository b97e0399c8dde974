/*
 * Sends remote-control key commands for a networked TV/DVB child device through the inherited
 * publicControl. setCurrentPageListener stores the parent bean and the child bean, and should be
 * called before any button method. Each button method then passes both beans and one key, read
 * from a lazily created OmnipotentTVDVBNetWorkKey, to omnipotentControlOtherDevice.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.param.key.OmnipotentTVDVBNetWorkKey

/**
 * Function:红外网络型（共用）
 */
class OmnipotentTypeNetWorkModel : BaseDeviceModel() {

    /**
     * Stays null until setCurrentPageListener runs, and is passed as it stands to every command.
     */
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null
    /**
     * Created on the first command by getOmnipotentTVDVBNetWorkUtils and reused for every later
     * key.
     */
    private var omnipotentTVDVBNetWorkUtils: OmnipotentTVDVBNetWorkKey? = null

    /**
     * Overwrites the inherited baseBean as well, so later commands target the device passed here.
     */
    fun setCurrentPageListener(baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean) {
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
    }

    /**
     * 开关机
     */
    fun on() {
        // The safe call skips sending entirely when publicControl is null.
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.POWER)
    }

    /**
     * switch
     */
    fun switch() {
        // Sends the OK key.
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.OK)
    }


    /**
     * 上
     */
    fun up() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.UP)
    }

    /**
     * 下
     */
    fun down() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.DOWN)
    }


    /**
     * 左
     */
    fun left() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.LEFT)
    }

    /**
     * 右
     */
    fun right() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.RIGHT)
    }

    /**
     * 音量+
     */
    fun volimePlus() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.VOL_UP)
    }

    /**
     *音量-
     */
    fun volimeReduce() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.VOL_DOWN)
    }


    /**
     * menu
     */
    fun menu() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.MENU)
    }

    /**
     * back
     */
    fun back() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.BACK)
    }

    /**
     * boot
     */
    fun boot() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, getOmnipotentTVDVBNetWorkUtils()?.BOOT)
    }

    /**
     * Returns null until setCurrentPageListener has been called.
     */
    fun getChildDeviceBean(): OmnipotentChildDeviceBean? {
        return omnipotentChildDeviceBean
    }

    private fun getOmnipotentTVDVBNetWorkUtils(): OmnipotentTVDVBNetWorkKey? {
        // After this check the field is set, so the getter returns the same non-null instance on
        // every call.
        if (omnipotentTVDVBNetWorkUtils == null) {
            omnipotentTVDVBNetWorkUtils = OmnipotentTVDVBNetWorkKey()
        }
        return omnipotentTVDVBNetWorkUtils
    }
}
