/*
 * Sends security linkage commands through PublicCmd (list, add, edit, delete, delete device) and
 * routes the replies that arrive in initListener to three optional listeners. currentAction (0
 * add, 1 edit, 2 delete) and currentSource (0 state listener, 1 edit listener, 2 device deletion)
 * record the pending request. This lets a generic type 255 failure, or a success reply, reach the
 * listener that started the request. Every LinkageBean reply replaces the cached trigger and
 * device lists, which getKeyCode and getSafeList read. All commands use the sn of baseBean, set by
 * whichever listener setter ran last.
 */
package com.prirolia.ui.activity.device.safecenter.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.LinkageBean
import com.prirolia.sdk.bean.LinkageTriggerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

/**
 * @Description:  安防联动实体
 */

class LinkageModel : BaseDeviceModel() {

    private var listener: OnCurrentStateListener? = null
    private var listener_create: OnLinkageCreateListener? = null
    private var listener_edit: OnLinkageEditListener? = null
    private var triggerlist: ArrayList<LinkageTriggerBean> = ArrayList()
    private var devicelist: ArrayList<BaseBean> = ArrayList()
    /**
     * -1 means no request is pending; a 255 that arrives then notifies no listener.
     */
    private var currentAction = -1
    private var currentSource = -1

    /**
     * 设置当前状态监听
     *
     * @param base
     * @param li
     */
    fun setCurrentStateListener(base: BaseBean, li: OnCurrentStateListener) {
        // All three setters overwrite the shared baseBean, so the most recent call decides the sn
        // for every later command.
        baseBean = base
        listener = li
    }

    /**
     * 设置添加联动监听
     *
     * @param base
     * @param li
     */
    fun setLinkageCreateListener(base: BaseBean, li: OnLinkageCreateListener) {
        baseBean = base
        listener_create = li
    }

    /**
     * 设置编辑联动监听
     *
     * @param base
     * @param li
     */
    fun setLinkageEditListener(base: BaseBean, li: OnLinkageEditListener) {
        baseBean = base
        listener_edit = li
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
            // The cast throws ClassCastException if the event object is not a LinkageBean.
            123 -> resolution(123, data as LinkageBean)
        //添加联动
            124 -> resolution(124, data as LinkageBean)
        //编辑联动信息
            125 -> resolution(125, data as LinkageBean)
        //删除联动信息
            126 -> resolution(126, data as LinkageBean)
        //联动设备信息
            127 -> resolution(127, data as LinkageBean)
            255 -> {
                // The failure event does not say which request failed, so the pending action and
                // source pick the callback; an edit with source 2, or any unmatched pair, notifies
                // nobody.
                when (currentAction) {
                //添加
                    0 -> listener_create?.onCreateFail()
                //编辑
                    1 -> when (currentSource) {
                        0 -> listener?.onEditFail()
                        1 -> listener_edit?.onEditFail()
                    }
                //删除
                    2 -> when (currentSource) {
                        0 -> listener?.onDeleteFail()
                        1 -> listener_edit?.onDeleteFail()
                        2 -> listener_edit?.onDeleteFail()
                    }
                }

                // The reset stops a later 255 from being blamed on a request that has already been
                // answered.
                currentAction = -1
                currentSource = -1
            }
        }
    }

    /**
     * 解析数据
     *
     * @param type
     * @param data
     */
    private fun resolution(type: Int, data: LinkageBean) {
        devicelist = data.devicelist as ArrayList<BaseBean>
        triggerlist = data.triggerlist as ArrayList<LinkageTriggerBean>
        // Both data listeners receive the trigger list on every reply type, including plain list
        // replies.
        listener?.onData(data.triggerlist as ArrayList<LinkageTriggerBean>)
        listener_edit?.onData(data.triggerlist as ArrayList<LinkageTriggerBean>)

        when (type) {
        //编辑联动信息
            125 -> when (currentSource) {
                0 -> listener?.onEditSuccess()
                1 -> listener_edit?.onEditSuccess()
            }
        //添加联动
            124 -> listener_create?.onCreateSuccess()
        //删除联动信息
            126 -> when (currentSource) {
                0 -> listener?.onDeleteSuccess()
                1 -> listener_edit?.onDeleteSuccess()
            }
        //删除联动设备信息
            127 -> {
                // Type 127 also answers other requests, so it counts as a device deletion only
                // while one is pending with source 2.
                if (currentSource == 2) listener_edit?.onDeleteDeviceSuccess()
            }
        }

        // A reply that answers the pending request clears it, matching the reset done for type 255.
        if (type in 124..126 || (type == 127 && currentSource == 2)) {
            currentAction = -1
            currentSource = -1
        }
    }

    /**
     * Returns the smallest keycode from 1 to 32 that no cached trigger uses. If triggers hold 1, 2
     * and 4, the list left is [3, 5, ...] and the result is 3. If all 32 are used, index 0 throws
     * IndexOutOfBoundsException. A duplicate keycode removes its number only once. The result is
     * only current after a reply has refreshed triggerlist.
     */
    fun getKeyCode(): Int {
        val keycodelist = ArrayList<Int>()
        (1..32).forEach {
            keycodelist.add(it)
        }
        triggerlist.forEach {
            for (index in keycodelist.indices) {
                if (keycodelist[index] == it.keycode) {
                    keycodelist.removeAt(index)
                    break
                }
            }
        }
        return keycodelist[0]
    }

    fun getTimerListGet() {
        // The reply comes back through initListener, which refreshes triggerlist and devicelist.
        PublicCmd.getInstance().receiveLinkageList(baseBean?.sn)
    }

    /**
     * 添加联动
     *
     * @param keyCode
     * @param linkageName
     * @param safeID
     * @param linkageTriggerType
     */
    fun createLinkage(keyCode: Int, linkageName: String, safeID: String, linkageTriggerType: Int) {
        // Only the action is set; currentSource keeps its previous value.
        currentAction = 0
        PublicCmd.getInstance().receiveLinkageAdd(keyCode, baseBean?.sn, linkageName, safeID, linkageTriggerType)
    }

    /**
     * 编辑联动
     *
     * @param source
     * @param keyCode
     * @param linkageName
     * @param safeID
     * @param linkageTriggerType
     */
    fun editLinkage(source: Int, keyCode: Int, linkageName: String, safeID: String, linkageTriggerType: Int) {
        currentAction = 1
        // Source 0 routes the result to OnCurrentStateListener and source 1 to
        // OnLinkageEditListener.
        currentSource = source
        PublicCmd.getInstance().receiveLinkageEdit(keyCode, baseBean?.sn, linkageName, safeID, linkageTriggerType)
    }

    /**
     * 删除联动
     */
    fun deleteLinkage(source: Int, keyCode: Int, linkageName: String, safeID: String) {
        currentAction = 2
        currentSource = source
        PublicCmd.getInstance().receiveLinkageDelete(keyCode, baseBean?.sn, linkageName, safeID)
    }

    fun deleteLinkageDevice(keyCode: Int, device_id: String) {
        currentAction = 2
        // Source 2 makes a type 127 reply count as device-deletion success, and makes a 255 call
        // listener_edit.onDeleteFail.
        currentSource = 2
        PublicCmd.getInstance().receiveLinkageDeviceDelete(keyCode, device_id, baseBean?.sn)
    }

    fun getSafeList(): ArrayList<BaseBean> {
        // Returns the cached list instance itself, which the next reply replaces.
        return devicelist
    }

    /**
     * 联动状态回调
     *
     */
    interface OnCurrentStateListener {
        /**
         * 获取数据
         *
         * @param datas
         */
        fun onData(datas: ArrayList<LinkageTriggerBean>)

        /**
         * 编辑失败
         */
        fun onEditFail()

        /**
         * 编辑成功
         */
        fun onEditSuccess()

        /**
         * 删除失败
         */
        fun onDeleteFail()

        /**
         * 删除成功
         */
        fun onDeleteSuccess()
    }

    /**
     * 添加联动回调
     *
     */
    interface OnLinkageCreateListener {
        /**
         * 添加失败
         */
        fun onCreateFail()

        /**
         * 添加成功
         */
        fun onCreateSuccess()
    }

    /**
     * 编辑联动回调
     *
     */
    interface OnLinkageEditListener {
        /**
         * 获取数据
         *
         * @param datas
         */
        fun onData(datas: ArrayList<LinkageTriggerBean>)
        /**
         * 编辑失败
         */
        fun onEditFail()

        /**
         * 编辑成功
         */
        fun onEditSuccess()

        /**
         * 删除失败
         */
        fun onDeleteFail()

        /**
         * 删除成功
         */
        fun onDeleteSuccess()

        /**
         * 删除联动设备成功
         */
        fun onDeleteDeviceSuccess()
    }
}
