/*
 * Loads, renames and deletes the users of a door lock, stored as device additional info under keys
 * of the form ID_<sn>_<type>_<number> with the user name as value. Registering a listener sends a
 * load request; the reply arrives in initListener as event type 103 and is parsed into sorted
 * LockDoorUserBean items for the listener. Delete and rename rebuild that key for one user and
 * send it through PublicCmd. setOnUserManagerListener should run first, as it gives the base bean,
 * whose sn every request reads, to the parent model.
 */
package com.prirolia.ui.activity.device.lock.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.LockDoorUserBean
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

class LockDoorUserModel : BaseDeviceModel() {

    private var onUserManagerListener: OnUserManagerListener? = null

    fun setOnUserManagerListener(base: BaseBean, listener: OnUserManagerListener) {

        super.setBaseBean(base)

        // The listener is stored before the load request goes out, so the reply has somewhere to
        // go.
        this.onUserManagerListener = listener

        getUserInfo()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)

        val obj = event.obj
        // After the parent handles the event, types other than 103 and 255 are ignored here.
        when (event.type) {
            103 -> //获取用户信息
                resolutionUserInfo(obj as AdditionalInfoBean)
            255 -> errerResult(event.obj as Int)
        }
    }

    private fun getUserInfo() {
        PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
    }

    fun deltetUserName(lockDoorUserBean: LockDoorUserBean) {

        // The key is rebuilt from sn, type and number, so it matches the entry that
        // resolutionUserInfo parsed.
        val map = mutableMapOf("ID_" + lockDoorUserBean.sn + "_" + lockDoorUserBean.type + "_" + lockDoorUserBean.number to lockDoorUserBean.name)

        PublicCmd.getInstance().receiveDeviceAdditionalInfoDelete(baseBean?.sn, map)
    }

    fun changeNote(lockDoorUserBean: LockDoorUserBean?, name: String) {
        if (lockDoorUserBean == null) return

        // Same key as for delete, with the new name as value, so the save targets that one user.
        val map = mutableMapOf("ID_" + lockDoorUserBean.sn + "_" + lockDoorUserBean.type + "_" + lockDoorUserBean.number to name)

        PublicCmd.getInstance().receiveDeviceAdditionalInfoSave(baseBean?.sn, map)
    }

    private fun resolutionUserInfo(infoBean: AdditionalInfoBean) {

        val isEntry = infoBean.map.entries.iterator()

        val infoList = ArrayList<LockDoorUserBean>()

        while (isEntry.hasNext()) {

            val mapEntry = isEntry.next()

            val key = mapEntry.key

            // Keys that do not start with "ID" or "id" are not users and are skipped.
            if (key.startsWith("ID") || key.startsWith("id")) {

                val lockDoorUserBean = LockDoorUserBean()

                // For example, "ID_123_2_0A" gives sn "123", type "2" and number "0A".
                val kArr = key.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                lockDoorUserBean.sn = kArr[1]
                lockDoorUserBean.type = kArr[2]
                lockDoorUserBean.number = kArr[3]
                lockDoorUserBean.name = mapEntry.value

                infoList.add(lockDoorUserBean)
            }
        }

        infoList.sortWith(SortComparator())

        // An empty list calls noUser and a non-empty one calls onRefresh; with no listener, the
        // result is dropped.
        if (infoList.size == 0) {
            if (null != onUserManagerListener) {
                onUserManagerListener!!.noUser()
            }
        } else {
            if (null != onUserManagerListener) {
                onUserManagerListener!!.onRefresh(infoList)
            }
        }
    }

    inner class SortComparator : Comparator<LockDoorUserBean> {
        override fun compare(lhs: LockDoorUserBean, rhs: LockDoorUserBean): Int {
            // Numbers are read as hexadecimal, so "0A" (10) sorts after "09" (9).
            val num1 = Integer.parseInt(lhs.number, 16)
            val num2 = Integer.parseInt(rhs.number, 16)
            return num1 - num2
        }
    }

    private fun errerResult(code: Int) {

    }

    interface OnUserManagerListener {

        fun noUser()

        fun onRefresh(userList: List<LockDoorUserBean>)
    }
}
