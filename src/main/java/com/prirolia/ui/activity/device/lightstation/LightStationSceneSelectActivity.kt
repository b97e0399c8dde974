/*
 * Scene picker for one light station key, built on the SceneSelectActivity callbacks. The
 * SceneKeyBean from the intent supplies the preselected scene. Confirming saves a key-to-scene
 * mapping as device additional info. A type 103 result that arrives while a save is pending shows
 * a toast and closes the screen.
 */
package com.prirolia.ui.activity.device.lightstation

import com.prirolia.bean.SceneKeyBean
import com.prirolia.other.R
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.ui.activity.publics.SceneSelectActivity
import com.prirolia.utils.Tool_Utlis

import java.util.HashMap

class LightStationSceneSelectActivity : SceneSelectActivity() {
    /**
     * Set on confirm and cleared by the first type 103 result, so type 103 results with no pending
     * save are ignored.
     */
    private var isSave = false
    private lateinit var sceneKeyBean: SceneKeyBean

    override fun onCreate() {
        sceneKeyBean = intent.getSerializableExtra("SceneKeyBean") as SceneKeyBean
    }

    override fun getDefaultSceneId(): String {
        return sceneKeyBean.sceneID
    }

    override fun onConfirm(sceneId: String) {
        isSave = true
        setSceneKey(sceneKeyBean.sn, sceneKeyBean.key, sceneId)
    }

    private fun setSceneKey(sn: String, key: String, value: String) {
        val map = HashMap<String, String>()
        // The map holds a single entry, from the key name to the chosen scene id.
        map.put(key, value)
        PublicCmd.getInstance()?.receiveDeviceAdditionalInfoSave(sn, map)
    }

    override fun onCMDCallBack(event: ResultEvent) {
        if (event.type == 103 && isSave) {
            isSave = false
            Tool_Utlis.runOnUIThread(object : Runnable {
                override fun run() {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_save_success))
                    onBackPressed()
                }
            })

        }
    }
}
