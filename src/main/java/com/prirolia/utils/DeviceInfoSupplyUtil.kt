/*
 * Fills a device bean with the name, grouping, place, subtype, network info and, for security
 * sensors and door locks, the alarm configuration stored in the local database under the same
 * serial number. Its one method, supply, looks the record up by sn, copies the stored fields onto
 * the passed object and returns that same object, or null when the database has no record for sn.
 */
package com.prirolia.utils

import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LockDoorApartmentBean
import com.prirolia.sdk.bean.device.LockDoorFaceBean
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean
import com.prirolia.sdk.bean.device.SafeFloodBean
import com.prirolia.sdk.bean.device.SafeGasBean
import com.prirolia.sdk.bean.device.SafeInfraredBean
import com.prirolia.sdk.bean.device.SafeMagnetometerBean
import com.prirolia.sdk.bean.device.SafeSOSBean
import com.prirolia.sdk.bean.device.SafeSmokeBean

object DeviceInfoSupplyUtil {

    /**
     * 通过数据库给当前数据设置名字分组等一系列信息
     * isNew 是否刷新设备 或者是添加设备 true 添加设备 false 刷新设备
     */
    @Synchronized
    fun supply(base: BaseBean, isNew: Boolean = false): BaseBean? {
        // The lookup is keyed only by base.sn; when it returns null the apply block is skipped and
        // base is left unchanged.
        val bean = PriroliaDBOperation.getInstance().queryBase(base.sn)
        // Inside apply, unqualified names such as name and subtype read the stored record while
        // base is the object being written, and the returns in this block leave supply itself.
        bean?.apply {
            base.name = name
            base.groupid = groupid
            base.pid = pid
            base.place = place
            base.subtype = subtype
            base.groupid = groupid // 组id 一个分组里有多个子设备
            base.netinfo = netinfo // 设备在线的网络信息
            // When adding a device, supply stops here, so alarmConfigList is not copied.
            if (isNew) {
                return base
            }
            // 根据对应的设备 获得对应的报警配置list并且赋值给当前base
            when (base) {
                is SafeMagnetometerBean -> {
                    base.alarmConfigList = (this as SafeMagnetometerBean).alarmConfigList
                }
                is SafeSmokeBean -> {
                    base.alarmConfigList = (this as SafeSmokeBean).alarmConfigList
                }
                is SafeInfraredBean -> {
                    base.alarmConfigList = (this as SafeInfraredBean).alarmConfigList
                }
                is SafeFloodBean -> {
                    base.alarmConfigList = (this as SafeFloodBean).alarmConfigList
                }
                is SafeGasBean -> {
                    base.alarmConfigList = (this as SafeGasBean).alarmConfigList
                }
                is SafeSOSBean -> {
                    base.alarmConfigList = (this as SafeSOSBean).alarmConfigList
                }
                is SafeDeploymentDefenceBean -> {
                    base.alarmConfigList = (this as SafeDeploymentDefenceBean).alarmConfigList
                }
                is LockDoorOrdinaryBean -> {
                    base.alarmConfigList = (this as LockDoorOrdinaryBean).alarmConfigList
                }
                is LockDoorMDeputyBean -> {
                    base.alarmConfigList = (this as LockDoorMDeputyBean).alarmConfigList

                }
                is LockDoorFaceBean -> {
                    base.alarmConfigList = (this as LockDoorFaceBean).alarmConfigList
                }
                is LockDoorApartmentBean -> {
                    base.alarmConfigList = (this as LockDoorApartmentBean).alarmConfigList
                }
            }
            return base
        }
        return null
    }
}
