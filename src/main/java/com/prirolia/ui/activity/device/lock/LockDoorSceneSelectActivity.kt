/*
 * Adapts the shared scene picker to a lock key. The SceneKeyBean from the intent supplies the
 * preselected scene id, and confirming saves the chosen id under the bean's key for its sn through
 * PublicCmd. isSave marks a pending save, so onCMDCallBack closes the screen only for a reply that
 * follows a confirm.
 */
package com.prirolia.ui.activity.device.lock

import com.prirolia.bean.SceneKeyBean
import com.prirolia.other.R
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.ui.activity.publics.SceneSelectActivity
import com.prirolia.utils.Tool_Utlis

class LockDoorSceneSelectActivity : SceneSelectActivity() {
    private var isSave = false
    private lateinit var sceneKeyBean: SceneKeyBean

    /**
     * Reads the bean that getDefaultSceneId, onConfirm and setSceneKey all depend on.
     */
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
        // The map holds a single entry from the key to the chosen scene id.
        val map = HashMap<String, String>()
        map.put(key, value)
        // The safe call skips the send when getInstance returns null.
        PublicCmd.getInstance()?.receiveDeviceAdditionalInfoSave(sn, map)
    }
    override fun onCMDCallBack(event: ResultEvent) {
        // Only a type 103 result after a save ends the screen. The toast and onBackPressed run on
        // the UI thread whatever thread delivered the event.
        if (event.type == 103 && isSave) {
            // Cleared so a later type 103 result does not toast or go back a second time.
            isSave = false
            Tool_Utlis.runOnUIThread(Runnable {
                Tool_Utlis.showToast(getResString(R.string.o_tip_save_success))
                onBackPressed()
            })
        }
    }
}
