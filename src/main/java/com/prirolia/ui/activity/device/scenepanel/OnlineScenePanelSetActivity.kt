/*
 * Lets the user pick the scene for one scene-panel key. The key bean from the intent supplies the
 * default scene. Confirming saves the choice as the device's extra info, in a one-entry map from
 * key to scene id. The isSave flag ties a type 103 reply to that save, so only then does the
 * screen confirm and close.
 */
package com.prirolia.ui.activity.device.scenepanel

import com.prirolia.bean.SceneKeyBean
import com.prirolia.other.R
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.ui.activity.publics.SceneSelectActivity
import com.prirolia.utils.Tool_Utlis

class OnlineScenePanelSetActivity : SceneSelectActivity() {

    private lateinit var sceneKeyBean: SceneKeyBean
    /**
     * Set on confirm and cleared when the matching reply arrives.
     */
    private var isSave: Boolean = false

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
        // Only this key goes in the map, so one save changes one key.
        map[key] = value
        PublicCmd.getInstance()?.receiveDeviceAdditionalInfoSave(sn, map)
    }

    override fun onCMDCallBack(event: ResultEvent) {
        // Only event type 103 after a save closes the screen. The toast and back navigation run
        // on the UI thread.
        if (event.type == 103 && isSave) {
            // Cleared first, so a second 103 reply cannot toast again or go back twice.
            isSave = false
            Tool_Utlis.runOnUIThread {
                Tool_Utlis.showToast(getResString(R.string.o_tip_save_success))
                onBackPressed()
            }
        }
    }
}
