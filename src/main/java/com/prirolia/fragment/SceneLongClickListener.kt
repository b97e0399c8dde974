/*
 * Handles a long press on a scene: it remembers the scene in the fragment and offers modify or
 * delete through a selection dialog. Modify opens the edit screen with the scene, and delete asks
 * for confirmation before calling the model.
 */
package com.prirolia.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import com.lyzn.smart.R
import com.prirolia.interfaces.CallBackListener_scenebean_position
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.ui.activity.scene.SceneCreateOrEditActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

import java.io.Serializable

class SceneLongClickListener(private val fragment: SceneFragment) : CallBackListener_scenebean_position {

    override fun callBack(view: View, scenebean: SceneBean, position: Int) {

        // Like an item click, a long press sets setControl(false) on the model.
        fragment.model?.setControl(false)
        // The choice handlers read the scene from the fragment field when the user picks an
        // option, not the scene passed into this call, so a later long press replaces it.
        fragment.sceneBean = scenebean

        DialogWithSelectOperation(fragment.activity as Context, fragment.resources.getString(R.string.o_selection_operation), fragment.arrays, object : SimpleOnCallBackListener() {
            override fun callBack(v: String, p1: Int) {
                when (p1) {
                    // Index 0 matches the modify entry of fragment.arrays; isCreate false opens
                    // the screen for editing.
                    0 -> fragment.startActivity(Intent(fragment.activity, SceneCreateOrEditActivity::class.java).putExtra("isCreate", false).putExtra("SceneBean", fragment.sceneBean as Serializable?))
                    1 -> {

                        var tip: DialogWithTip? = DialogWithTip(fragment.activity!!)
                        tip!!.show()
                        tip!!.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_scene))
                        tip!!.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                            override fun callBack(p0: Int) {
                                // Button index 1 is the second label passed to setTypeTwo, the
                                // confirm text, so only confirming deletes the scene by its id.
                                if (p0 == 1) {
                                    fragment.model?.deleteScene(fragment.sceneBean?.id)
                                }
                            }
                        })

                    }
                }
            }
        }).apply {
            show()
            setCancelable(true)
        }


    }
}
