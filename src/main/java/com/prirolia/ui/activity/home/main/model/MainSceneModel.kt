/*
 * Keeps a scene list in step with the command layer: each public action sends a command through
 * PublicCmd, and the reply arrives later as a ResultEvent in initListener. Several event types
 * only trigger another scene fetch through refresh. The fetch reply (type 53) is written to the
 * local database on a pool thread and then handed to the listener. The flags set by deleteScene,
 * save and the type 51 branch mark which action is pending, so the next list reply also fires the
 * matching callback and clears the flag. setSceneListener stores the callback and starts the first
 * fetch.
 */
package com.prirolia.ui.activity.home.main.model

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_SharePreference

/**
 * 功  能:场景列表
 */
class MainSceneModel : BaseDeviceModel() {

    private var listener: OnSceneListener? = null
    /**
     * Set by deleteScene and cleared by the next type 53 reply, which then reports onDeleteResult.
     */
    private var isDevice = false
    /**
     * While false, type 61 replies are dropped and nothing is forwarded to PublicCmd.
     */
    private var isControl = false
    /**
     * Set by a type 51 event, which also requests a fresh list so that the modify result is
     * reported together with it.
     */
    private var isModify = false
    private var isSave = false

    fun setSceneListener(ls: OnSceneListener) {
        listener = ls
        getDatas()
    }

    /** 按事件类型处理返回结果 */
    override fun initListener(event: ResultEvent) {
        when (event.type) {
            47 -> {
                refresh()
            }
            49 -> {
                refresh()
            }
            69 -> {
                refresh()
            }
            51 -> {
                isModify = true
                refresh()
            }
            53 -> {
                qeryResult(event.obj as MutableList<SceneBean>)
                // qeryResult only queues the database work, so these callbacks can reach the
                // listener before onDatas does.
                if (isDevice) {
                    listener?.onDeleteResult()
                    isDevice = false
                }

                if (isSave) {
                    listener?.onSaveResult()
                    isSave = false
                }

                // If a delete and a save are both pending, one reply fires both callbacks; for
                // example, isDevice and isSave both true gives onDeleteResult and then
                // onSaveResult.
                if (isModify) {
                    listener?.onModifyResult()
                    isModify = false
                }
            }
            61 -> {
                if (isControl)
                    qeryDeviceListResult(event.obj as ArrayList<SceneBaseBean>)
            }
            258 -> {
                listener?.onError()
            }
        }
    }

    private fun getDatas() {
        refresh()
    }

    /** 查询结果 */
    private fun qeryResult(li: List<SceneBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable {
            override fun run() {
                // Locking on the class object keeps the delete-all and the inserts of two replies
                // from interleaving, even across instances.
                synchronized(MainSceneModel::class.java) {
                PriroliaDBOperation.getInstance().delAllScene(Tool_SharePreference.getUserName())

                // Only the current user's scenes are cleared and rewritten.
                val userName: String = Tool_SharePreference.getUserName()
                for (i in li.indices) {
                    PriroliaDBOperation.getInstance()
                            .insertScene(li[i], userName)
                }
                }

                // Runs on the pool thread, outside the lock, after the database writes finish.
                listener?.onDatas(li)
            }
        })
    }

    /** 查询场景中的设备 */
    private fun qeryDeviceListResult(datas: List<SceneBaseBean>) {
        PublicCmd.getInstance().receiveSceneControl(datas)
    }

    interface OnSceneListener {
        fun onDatas(datas: List<SceneBean>)
        fun onSaveResult()
        fun onModifyResult()
        fun onDeleteResult()
        fun onError()
    }

    /** 查询场景中包含的设备信息 */
    fun getListDevice(id: String) {
        PublicCmd.getInstance().receiveSceneDeviceGet(id)
    }

    /** 删除场景 */
    fun deleteScene(id: String?) {
        // The flag is set before the command goes out so the reply finds it.
        isDevice = true
        PublicCmd.getInstance().receiveSceneDelete(id)
    }

    /** 刷新 */
    fun refresh() {
        PublicCmd.getInstance().receiveSceneGet()
    }

    /** 排序 */
    fun save(li: List<SceneBean>) {
        // The sorted list is not applied locally; it comes back through the next type 53 reply,
        // which also fires onSaveResult.
        isSave = true
        PublicCmd.getInstance().receiveSceneSort(li)
    }

    fun setControl(isC: Boolean) {
        isControl = isC
    }
}
