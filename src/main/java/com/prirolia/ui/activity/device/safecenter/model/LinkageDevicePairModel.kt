/*
 * Shows the devices that can still be added to a security linkage trigger, and sends the request
 * to add one. setAddDeviceListener must be called first, because it stores the listener, the
 * trigger and the baseBean whose sn addLinkageDevice sends. On a pool thread, analysis loads the
 * user's rooms and base devices from the database. It drops every device already used by one of
 * the trigger's actions, groups the rest through RoomDeviceManageUtil and passes the title and
 * groups to the listener. Replies come back through initListener: type 127 reports pair success
 * and type 255 reports failure.
 */
package com.prirolia.ui.activity.device.safecenter.model

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.LinkageBean
import com.prirolia.sdk.bean.LinkageTriggerActionBean
import com.prirolia.sdk.bean.LinkageTriggerBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.RoomDeviceManageUtil
import com.prirolia.utils.Tool_SharePreference

/**
 * @Description:    安防添加联动设备
 */

class LinkageDevicePairModel : BaseDeviceModel() {

    /**
     * 集合数据
     */
    var datas: List<RoomBean>? = null
        get() {
            // The getter turns a null field into an empty list, so reads never return null, even
            // after classify returns null.
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    var datas_already_scenebase: MutableList<BaseBean> = ArrayList()
        set(value) {
            // The setter keeps the same list instance and copies the given elements into it, so
            // outside references to the old list stay current.
            field.clear()
            field.addAll(value)
        }

    private var listener_pair: OnPairListener? = null
    private var linkageTriggerBean: LinkageTriggerBean? = null
    private var roomDeviceManageUtil: RoomDeviceManageUtil? = null
    private var triggerlist: ArrayList<LinkageTriggerBean> = ArrayList()
    private var devicelist: ArrayList<BaseBean> = ArrayList()

    /**
     * 配对
     *
     * @param base
     * @param linkageTrigger
     * @param listener
     */
    fun setAddDeviceListener(base: BaseBean, linkageTrigger: LinkageTriggerBean, listener: OnPairListener) {
        listener_pair = listener
        baseBean = base
        linkageTriggerBean = linkageTrigger
        // Work runs on a thread pool, so onTitle and onRefresh reach the listener off the caller's
        // thread.
        analysis(linkageTrigger.actionlist)
    }

    /**
     * 接收数据
     *
     * @param event
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val data = event.obj
        when (event.type) {
            // The cast throws ClassCastException if a type 127 event carries anything other than a
            // LinkageBean.
            127 -> resolution(data as LinkageBean)
            255 -> listener_pair?.onPairFail()
        }
    }

    /**
     * 解析数据
     *
     * @param data
     */
    private fun resolution(data: LinkageBean) {
        devicelist = data.devicelist as ArrayList<BaseBean>
        triggerlist = data.triggerlist as ArrayList<LinkageTriggerBean>
        listener_pair?.onPairSuccess()
    }

    /**
     * 数据分析
     *
     * @param actionlist
     */
    private fun analysis(actionlist: List<LinkageTriggerActionBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val username = Tool_SharePreference.getUserName()
            val list_room = PriroliaDBOperation.getInstance().queryRoomList(username)
            val list_scene_base = PriroliaDBOperation.getInstance().queryBaseList(username)
            if (roomDeviceManageUtil == null) {
                roomDeviceManageUtil = RoomDeviceManageUtil()
            }
            // This appends to the current contents rather than replacing them.
            datas_already_scenebase.addAll(list_scene_base)
            // 去掉已在联动动作中的设备
            for (bean_action in actionlist) {
                // Matches are collected first and removed afterwards, so the list is not changed
                // while it is being iterated; every entry with the action's sn goes, so base list
                // [A, B, A] with action sn A leaves [B].
                val list_scene_base_remove = datas_already_scenebase.filter { it.sn == bean_action.baseBean.sn }
                list_scene_base_remove.forEach {
                    datas_already_scenebase.remove(it)
                }
            }
            // The !! throws if the room query returns null.
            datas = roomDeviceManageUtil?.classify(list_room!!, datas_already_scenebase, 0, Tool_SharePreference.getCataLogName(), false)
            listener_pair?.onTitle(linkageTriggerBean?.name ?: "")
            listener_pair?.onRefresh(datas ?: ArrayList())
        }
    }

    fun addLinkageDevice(keyCode: Int, device_id: String, linkageTriggerType: Int) {
        // The sn is null unless setAddDeviceListener has set baseBean first.
        PublicCmd.getInstance().receiveLinkageDeviceAdd(keyCode, device_id, baseBean?.sn,linkageTriggerType)
    }

    /**
     * 设备配对回调
     *
     */
    interface OnPairListener {
        /**
         * 更新数据
         *
         * @param list
         */
        fun onRefresh(list: List<RoomBean>)
        /**
         * 回调标题
         * @param name
         */
        fun onTitle(name: String)

        /**
         * 配对成功
         */
        fun onPairSuccess()

        fun onPairFail()
    }
}
