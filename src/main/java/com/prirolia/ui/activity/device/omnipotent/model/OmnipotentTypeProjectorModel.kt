/*
 * Sends projector remote-control key commands for one child device that belongs to a parent
 * device, passing them through the publicControl inherited from BaseDeviceModel.
 * setCurrentPageListener must run first so that the parent bean and the child bean are stored.
 * After that, each key method hands those two beans, plus one key value from a lazily built
 * OmnipotentProjectorKey, to omnipotentControlOtherDevice. When publicControl is null, every key
 * call does nothing and sends no command.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.param.key.OmnipotentProjectorKey

class OmnipotentTypeProjectorModel : BaseDeviceModel() {

    /**
     * Stays null until setCurrentPageListener runs, so a key pressed before that passes a null
     * child bean along with the command.
     */
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null

    /**
     * The custom getter creates the OmnipotentProjectorKey on its first read and returns that same
     * instance on every later read, so the key table is built at most once per model in
     * single-threaded use.
     */
    private var omnipotentProjectorUilts: OmnipotentProjectorKey? = null
    get() {
        if (field == null) {
            field  = OmnipotentProjectorKey()
        }

        return field
    }

    /**
     * Each call overwrites both stored beans, and baseBean is a field of BaseDeviceModel. The
     * stored pair is reused by every key method until this runs again.
     */
    fun setCurrentPageListener(baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean) {
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
    }

    /**
     * 开机
     */
    fun on() {
        // The safe call means that a missing publicControl drops the command silently and reports
        // no error to the caller.
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.ON)
    }

    /**
     * 关机
     */
    fun off() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.OFF)
    }

    /**
     * 确定
     */
    fun ok() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.OK)
    }

    /**
     * 上
     */
    fun up() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.UP)
    }

    /**
     * 下
     */
    fun down() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.DOWN)
    }

    /**
     * 左
     */
    fun left() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.LEFT)
    }

    /**
     * 右
     */
    fun right() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.RIGHT)
    }

    /**
     * 对焦放大
     */
    fun zoomPlus() {
        // The focus key pair is sent here. zoomPlus sends FOCUS_UP and zoomReduce sends
        // FOCUS_DOWN.
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.FOCUS_UP)
    }

    /**
     * 对焦缩小
     */
    fun zoomReduce() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.FOCUS_DOWN)
    }

    /**
     * 画面放大
     */
    fun framePlus() {
        // The picture key pair is sent here. framePlus sends PIC_UP and frameReduce sends
        // PIC_DOWN.
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.PIC_UP)
    }

    /**
     * 画面缩小
     */
    fun frameReduce() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.PIC_DOWN)
    }

    /**
     * 音量加
     */
    fun volimePlus() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.VOLUME_UP)
    }

    /**
     * 音量减
     */
    fun volimeReduce() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.VOLUME_DOWN)
    }

    /**
     * 静音
     */
    fun mute() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.MUTE)
    }

    /**
     * 菜单
     */
    fun menu() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.MENU)
    }

    /**
     * 信号源
     */
    fun signal() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.SIGNAL)
    }

    /**
     * 自动
     */
    fun auto() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.AUTO)
    }

    /**
     * 暂停
     */
    fun pause() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.PAUSE)
    }

    /**
     * 退出
     */
    fun exit() {
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.EXIT)
    }

    /**
     * 按序号(0-7)发送更多按键，其他序号不发送
     */
    fun moreNumber(number: Int) {
        // The index picks one of eight extra keys. For example, 4 sends NEXT and 7 sends VIDEO,
        // while -1 or 8 match no branch, so nothing is sent and no error is raised.
        when(number) {
            0 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.PREVIOUS)
            1 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.KEYSTONE_UP)
            // The branches for indexes 1 and 5 send KEYSTONE_UP and KEYSTONE_DOWN, while index 2
            // sends KEYSTONE_Keystone.
            2 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.KEYSTONE_Keystone)
            3 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.PC)
            4 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.NEXT)
            5 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.KEYSTONE_DOWN)
            6 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.BRIGHTNESS_Lightness)
            7 -> publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, omnipotentProjectorUilts?.VIDEO)
        }
    }

    /**
     * 获取当前OmnipotentChildDeviceBean
     */
    fun getChildDeviceBean(): OmnipotentChildDeviceBean? {
        // Returns the child bean from the latest setCurrentPageListener call, or null if that
        // method has never run.
        return omnipotentChildDeviceBean
    }

}
