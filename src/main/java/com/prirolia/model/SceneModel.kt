/*
 * Holds one scene and serves two screens: the scene's device list and a picker for adding devices
 * to it. setListListener shows the title and asks PublicCmd for the scene's devices, which come
 * back as a ResultEvent. setAddDeviceListener builds, on a pooled thread, the user's devices that
 * are not yet in the scene, grouped by room. Add, modify and delete commands use the stored
 * sceneBean. Their results arrive through initListener, which notifies the listeners and asks
 * again for the device list so the list screen stays current.
 */
package com.prirolia.model

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.RoomDeviceManageUtil
import com.prirolia.utils.Tool_SharePreference

class SceneModel : BaseDeviceModel() {
    var sceneBean: SceneBean? = null
        private set
    /**
     * The getter never returns null: a null field, including one left by a null classify result,
     * is replaced by a new empty list.
     */
    var datas: MutableList<RoomBean>? = null     // 对设备按房间进行分组
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }
    /**
     * Assigning copies the items into the existing list instead of replacing it, so anyone holding
     * the old reference sees the new contents.
     */
    var datas_already_scenebase = mutableListOf<BaseBean>() // 根据SceneBaseBean 筛选出不存在该场景中其他的设备
        set(value) {
            field.clear()
            field.addAll(value)
        }
    private var roomDeviceManageUtil: RoomDeviceManageUtil? = null

    private var listListener: ListListener? = null
    private var addDeviceListener: AddDeviceListener? = null

    interface ListListener {
        fun sceneTitle(name: String)
        fun resultList(list: ArrayList<SceneBaseBean>)
        fun resultChange()
        fun resultDelete()
    }

    interface AddDeviceListener {
        fun sceneTitle(name: String)
        fun resultAdd()
        fun refresh(list: MutableList<RoomBean>)
        fun sceneIsRepeat()
    }

    fun setListListener(listener: ListListener, sceneBean: SceneBean) {
        this.listListener = listener
        this.sceneBean = sceneBean
        analysisScene2()
    }

    fun setAddDeviceListener(listener: AddDeviceListener, sceneBean: SceneBean, baseList: List<SceneBaseBean>) {
        this.addDeviceListener = listener
        this.sceneBean = sceneBean
        analysisScene3(baseList)
    }

    /**
     * The casts assume event.obj is an ArrayList of SceneBaseBean for type 61 and an Int for type
     * 255.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            61 -> getSceneDeviceResult(event.obj as ArrayList<SceneBaseBean>)
            55 -> addSceneDeviceResult()
            57 ->
                delteleSceneDeviceResult()
            59 ->
                changeSceneDeviceResult()
            255 -> errerResult(event.obj as Int)
        }
    }

    private fun analysisScene2() {
        listListener?.sceneTitle(sceneBean?.name ?: "")
        PublicCmd.getInstance().receiveSceneDeviceGet(sceneBean?.id)
    }

    /**
     * datas is cleared on the calling thread before the worker runs. The worker starts from all of
     * the user's devices, removes any whose sn matches a device in scenebasebean, and groups the
     * rest. For example, if the user has devices A, B and C and the scene holds B, only A and C
     * are grouped. The listener callbacks then run on the worker thread.
     */
    private fun analysisScene3(scenebasebean: List<SceneBaseBean>) {
        datas?.clear()
        Tool_ThreadPool.getCachedThreadPool().execute {
            val userName = Tool_SharePreference.getUserName()
            val grouidDeviceList = PriroliaDBOperation.getInstance().queryRoomList(userName)
            val centerList = PriroliaDBOperation.getInstance().queryBaseList(userName)
            if (roomDeviceManageUtil == null) {
                roomDeviceManageUtil = RoomDeviceManageUtil()
            }
            datas_already_scenebase.clear()
            datas_already_scenebase.addAll(centerList)
            for (sbBean in scenebasebean) {
                val baseBeanList = datas_already_scenebase.filter { it.sn == sbBean.baseBean.sn }
                for (baseBean in baseBeanList) {
                    datas_already_scenebase.remove(baseBean)
                }
            }
            // The !! assumes the database always returns a room list.
            datas = roomDeviceManageUtil?.classify(grouidDeviceList!!, datas_already_scenebase, 0, Tool_SharePreference
                    .getCataLogName(),
                    false)
            addDeviceListener?.sceneTitle(sceneBean?.name ?: "")
            addDeviceListener?.refresh(datas ?: ArrayList())
        }
    }

    fun getSceneListDevice() {
        PublicCmd.getInstance().receiveSceneDeviceGet(sceneBean?.id)
    }

    fun deleteSceneDevice(sceneBaseBean: SceneBaseBean) {
        PublicCmd.getInstance().receiveSceneDeviceDelete(sceneBaseBean.sceneId, sceneBaseBean.baseBean.sn)
    }

    /**
     * If no sceneBean has been set, the command is sent with a null scene id.
     */
    fun addSceneDevice(base: BaseBean) {
        PublicCmd.getInstance().receiveSceneDeviceAdd(sceneBean?.id, base)
    }

    fun modifySceneDevice(base: BaseBean) {
        PublicCmd.getInstance().receiveSceneDeviceModify(sceneBean?.id, base)
    }

    // 返回结果
    private fun getSceneDeviceResult(list: ArrayList<SceneBaseBean>) {
        listListener?.resultList(list)
    }

    /**
     * The list is requested again only when a list screen is attached, while change and delete
     * below always request it.
     */
    private fun addSceneDeviceResult() {
        addDeviceListener?.resultAdd()
        if (listListener != null) {
            PublicCmd.getInstance().receiveSceneDeviceGet(sceneBean?.id)
        }
    }

    private fun changeSceneDeviceResult() {
        listListener?.resultChange()
        PublicCmd.getInstance().receiveSceneDeviceGet(sceneBean?.id)
    }

    private fun delteleSceneDeviceResult() {
        listListener?.resultDelete()
        PublicCmd.getInstance().receiveSceneDeviceGet(sceneBean?.id)
    }

    /**
     * Only code 604 is handled, and it reaches just the add-device screen; other codes are
     * ignored.
     */
    private fun errerResult(errercode: Int) {
        if (errercode == 604) {
            addDeviceListener?.sceneIsRepeat()
        }
    }

}
