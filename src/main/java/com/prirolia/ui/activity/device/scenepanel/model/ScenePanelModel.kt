/*
 * Builds the list of scene keys shown on a scene panel device and hands it to a listener.
 * setCurrentStateListener stores the device bean and listener, then getPanelSizeAndState reads
 * locally stored keys on a pooled thread, shows loading if there are none, and requests additional
 * info from the server. When an event of type 103 arrives, initListener parses that info into keys
 * and passes them to resolutionBeanState. resolutionBeanState matches each key slot against the
 * user's locally stored scenes and reports the result.
 */
package com.prirolia.ui.activity.device.scenepanel.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.SceneKeyBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OnlineScenePanelBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_SharePreference

import java.util.ArrayList

/**
 * 场景面板Model
 */

class ScenePanelModel : BaseDeviceModel() {
    private var currentStateListener: OnCurrentStateListener? = null
    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    /**
     * Must be called before result events are useful, since both the local query and the type 103
     * handler read the bean stored here.
     */
    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        this.baseBean = base
        this.currentStateListener = listener
        getPanelSizeAndState()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            // 设备附加信息
            103 -> {
                if (deviceAdditionalUtil == null) deviceAdditionalUtil = DeviceAdditionalUtil()
                // Events that arrive before a bean is set are dropped.
                val deviceInfo = this.baseBean ?: return
                val additionalInfo = event.obj as AdditionalInfoBean

                // A null util result falls back to an empty list, so every slot is reported with
                // an empty scene ID and name.
                val additionalList = deviceAdditionalUtil?.analysisOnlineScenePanel(
                    deviceInfo.sn,
                    additionalInfo
                )
                    ?: arrayListOf()
                resolutionBeanState(additionalList)
                currentStateListener?.hideLoading()
            }
        }
    }

    /**
     * 解析本地和服务器面板上的场景
     */
    private fun resolutionBeanState(list: List<SceneKeyBean>) {
        // A bean that is not a scene panel produces no onDatas callback, although hideLoading
        // still runs for type 103.
        if (baseBean !is OnlineScenePanelBean) return
        val tempBaseBean = baseBean as OnlineScenePanelBean
        // 在子线程中解析
        Tool_ThreadPool.getCachedThreadPool().execute {
            //从本地获取当前设备用户添加的场景
            val listScene =
                PriroliaDBOperation.getInstance()
                    .querySceneList(Tool_SharePreference.getUserName())
            //从本地获取面板的总场景数
            var localTatol = PriroliaDBOperation.getInstance().querySceneKeyTatol(baseBean?.sn)
            //如果设备的总场景数和本地的不一样则更新本地的场景数
            val remoteTatol = tempBaseBean.tatol
            // The remote total wins only when it is positive. For example, local 4 and remote 6
            // gives 6 slots and a stored update, while remote 0 keeps 4.
            if (localTatol != remoteTatol && remoteTatol > 0) {
                localTatol = remoteTatol
                //更新本地存储的总场景数
                Tool_ThreadPool.getCachedThreadPool()
                    .execute {
                        PriroliaDBOperation.getInstance()
                            .updateSceneKeyTatol(baseBean?.sn, localTatol)
                    }
            }
            //遍历生成的面板
            var panelScene: SceneKeyBean
            // onDatas is called from inside this pool task, so listeners receive the list off the
            // caller's thread.
            val arrayList = ArrayList<SceneKeyBean>()
            // Slots are named SCN_0 through SCN_(total-1), and a total of 0 yields an empty list.
            for (position in 0 until localTatol) {
                //新建一份对象来持有添加的场景key
                panelScene = SceneKeyBean()
                panelScene.sn = baseBean?.sn
                val key = "SCN_" + position
                panelScene.key = key
                panelScene.sceneID = ""
                panelScene.sceneName = ""

                // A key from the input fills a slot only if its scene ID matches a scene stored
                // for the current user. Otherwise the slot keeps an empty ID and name.
                for (temp in list) {
                    if (temp.key != key) continue
                    //获取到指定面板上的key的场景ID
                    val sceneID = temp.sceneID
                    if (listScene != null) {
                        for (sceneBean in listScene) {
                            if (sceneBean.id == sceneID) {
                                panelScene.sceneID = sceneBean.id
                                panelScene.sceneName = sceneBean.name
                            }
                        }
                    }
                }
                arrayList.add(panelScene)
            }
            //数据准备好通知UI更新
            currentStateListener?.onDatas(arrayList)
        }
    }


    /**
     * 获取场景面板大小和上面的状态
     */
    private fun getPanelSizeAndState() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            //先从本地获取数据，如果没有本地数据则发送获取数据的命令。
            val panelList =
                PriroliaDBOperation.getInstance().querySceneKey(baseBean?.sn)
            // When stored keys exist, the cached panel is reported at once and is still refreshed
            // by the server request below.
            if (panelList.isEmpty()) {
                //本地没有数据则显示加载中
                currentStateListener?.showLoading()
            } else {
                resolutionBeanState(panelList)
            }
            //从服务器获取服务器面板上的场景的信息
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
        }
    }

    /**
     * showLoading and onDatas are invoked from thread-pool tasks.
     */
    interface OnCurrentStateListener {

        fun hideLoading()

        fun onDatas(data: List<SceneKeyBean>)

        fun showLoading()
    }

}
