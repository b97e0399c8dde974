/*
 * Saves incoming device state and notifies up to two registered listeners. deviceStateRefresh
 * queues the work on a cached thread pool. There a MusicJDBean is first inserted or updated, and
 * then the base state is written. The device listener fires only when that write returns true; the
 * normal listener fires whenever a normal record exists for the bean's sn, whatever the write
 * returned.
 */
package com.prirolia.utils

import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.MusicJDBean
import com.prirolia.sdk.tool.Tool_ThreadPool

/**
 * 设备状态更新管理器
 */
object DeviceStateManage {
    //** 普通设备界面监听 **//
    private var normalStateRefreshListener: StateRefreshListener? = null

    //** 设备状态界面监听 **//
    private var deviceStateRefreshListener: StateRefreshListener? = null

    interface StateRefreshListener {
        fun CallBack(baseBean: BaseBean)
    }

    /**
     * [BaseBean]状态更新接口
     */
    @Synchronized
    fun deviceStateRefresh(baseBean: BaseBean) {
        // @Synchronized covers only the submission, so the database work and callbacks run later
        // on a pool thread, not on the caller's thread.
        Tool_ThreadPool.getCachedThreadPool().execute {
            // 京东音乐更新/插入
            if (baseBean is MusicJDBean) {
                PriroliaDBOperation.getInstance().insertOrupdateJDMusic(baseBean)
            }
            // 设备数据更新
            if (PriroliaDBOperation.getInstance().updateBaseState(baseBean)) {
                // 更新监听(界面的设备状态更新)
                deviceStateRefreshListener?.CallBack(baseBean)
            }
            // 普通设备状态更新
            if (PriroliaDBOperation.getInstance().queryNormal(baseBean.sn) != null) {
                normalStateRefreshListener?.CallBack(baseBean)
            }
        }
    }

    /**
     * 注册设备状态刷新监听
     */
    fun setDeviceStateListener(li: StateRefreshListener) {
        // Each slot holds one listener, and registering again replaces the previous one.
        this.deviceStateRefreshListener = li
    }
    /**
     * 注册普通设备状态刷新监听
     */
    fun setNormalStateListener(li: StateRefreshListener) {
        this.normalStateRefreshListener = li
    }
}
