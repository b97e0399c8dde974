/*
 * Builds the eight-slot scene key list of a light station panel and reports it to a listener.
 * setCurrentStateListener stores the device bean and listener, then on a pool thread shows the
 * stored keys, or asks for a loading indicator when none are stored, and requests the device's
 * additional info. When a type 103 event brings that info, initListener parses it into scene keys,
 * runs the same slot builder and hides loading. The slot builder matches each key's scene against
 * the current user's scene list from the database.
 */
package com.prirolia.ui.activity.device.lightstation.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.SceneKeyBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightStationBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_SharePreference

class LightStationSetlModel : BaseDeviceModel() {
    /**
     * Created on the first type 103 event and reused for later ones.
     */
    private var deviceAdditionalUtil: DeviceAdditionalUtil? = null

    /**
     * Sets baseBean and the listener that every later step reads, then starts the first load.
     */
    fun setCurrentStateListener(base: BaseBean, listener: OnCurrentStateListener) {
        this.baseBean = base
        this.currentStateListener = listener
        getPanelSizeAndState()
    }

    private var currentStateListener: OnCurrentStateListener? = null

    /**
     * 初始化监听
     * @param event
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)

        val msg = event.obj

        when (event.type) {
            // 设备附加信息
            103 -> this@LightStationSetlModel.let {
                if (deviceAdditionalUtil == null) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }

                // With no bean the block returns before hideLoading, so a loading indicator shown
                // earlier stays up.
                val data = baseBean ?: return@let

                // The event payload is cast unchecked, so a type 103 event must carry an
                // AdditionalInfoBean. A null parse result becomes an empty list, which yields
                // eight empty slots.
                val scenePanelAdditional = deviceAdditionalUtil?.analysisOnlineScenePanel(data.sn, msg as AdditionalInfoBean)
                val listScene = scenePanelAdditional ?: ArrayList()

                resolutionBeanState(listScene);
                currentStateListener?.hideLoading()
            }
            else -> {
            }
        }

    }

    private fun resolutionBeanState(sceneKeyList: List<SceneKeyBean>) {
        val scenePanel = baseBean
        // Any other bean type produces no onDatas callback at all.
        if (scenePanel is LightStationBean) {
            Tool_ThreadPool.getCachedThreadPool().execute { // 查数据库
                val listSceneBase = PriroliaDBOperation.getInstance().querySceneList(Tool_SharePreference.getUserName())
                var tatol = PriroliaDBOperation.getInstance().querySceneKeyTatol(baseBean?.sn)
                // The panel's own count wins when it is positive and differs from the stored one,
                // and it is written back in a separate pool task. For example, stored 4 and panel
                // 8 updates the database to 8, while a panel count of 0 leaves the stored value
                // alone.
                if (scenePanel.tatol != tatol && scenePanel.tatol > 0) {
                    tatol = scenePanel.tatol
                    Tool_ThreadPool.getCachedThreadPool().execute { PriroliaDBOperation.getInstance().updateSceneKeyTatol(baseBean?.sn, tatol) }
                }

                val listSceneKey = ArrayList<SceneKeyBean>()
                // Always eight slots, SCN_0 to SCN_7, each starting with an empty scene ID and
                // name.
                for (keyId in 0..7) {
                    val sceneBean = SceneKeyBean()
                    sceneBean.sn = baseBean?.sn
                    val key = "SCN_$keyId"//具体的key
                    sceneBean.key = key
                    sceneBean.sceneID = ""
                    sceneBean.sceneName = ""

                    // A slot gets a scene only when a key entry matches and its sceneID exists in
                    // the user's scene list. For example, an entry SCN_2 with sceneID a1 and a
                    // stored scene a1 named Night fills slot 2, while an unknown ID leaves the
                    // slot empty. Later matches overwrite earlier ones.
                    for (sceneKeyBean in sceneKeyList) {
                        if (sceneKeyBean.key == key) {
                            val idScene = sceneKeyBean.sceneID
                            if (listSceneBase != null) {
                                for (sceneBase in listSceneBase) {
                                    if (sceneBase.id == idScene) {
                                        sceneBean.sceneID = sceneBase.id
                                        sceneBean.sceneName = sceneBase.name
                                    }
                                }
                            }
                        }
                    }
                    listSceneKey.add(sceneBean)
                }
                // Called on the pool thread, so a listener must switch threads before touching
                // views.
                currentStateListener?.onDatas(listSceneKey)
            }
        }

    }

    private fun getPanelSizeAndState() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val data = PriroliaDBOperation.getInstance().querySceneKey(baseBean?.sn)
            // An empty store shows loading. A non-empty one is shown at once.
            if (data.size == 0) {
                currentStateListener?.showLoading()
            } else {
                resolutionBeanState(data)
            }

            // Requested in both branches, so stored keys appear first and a later type 103 event
            // replaces them.
            PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(baseBean?.sn)
        }
    }


    interface OnCurrentStateListener {
        fun onDatas(data: List<SceneKeyBean>)
        fun showLoading()
        fun hideLoading()
    }
}
