/*
 * Screen for adding a device operation to a scene, built on the device-operation screen it extends
 * and driven by a SceneModel. On create, the model gets this activity as its listener, along with
 * the scene and its existing entries from the intent, and then registers. The model calls back
 * with the title, the room list to show, a duplicate warning or a successful add. Picking a device
 * opens a settings dialog, and the confirmed setting goes to the model to be added.
 */
package com.prirolia.ui.activity.scene

import android.os.Bundle
import android.view.View
import com.prirolia.interfaces.CallBackListener_basebean
import com.prirolia.model.SceneModel
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.ui.activity.publics.DeviceOperationSetActivity
import com.prirolia.utils.SceneModelSetUtil
import com.prirolia.utils.Tool_Utlis

class SceneAddDeviceActivity : DeviceOperationSetActivity(), SceneModel.AddDeviceListener {
    /**
     * One dialog helper is reused across picks; it is created on first use.
     */
    override fun onCallBackListener(baseBean: BaseBean, position: Int) {
        if (sceneModelSetUtil == null) {
            sceneModelSetUtil = SceneModelSetUtil()
        }
        sceneModelSetUtil?.showDialog(this, baseBean.type, baseBean, true, object : CallBackListener_basebean {
            override fun callBack(baseBean: BaseBean) {
                getSceneModel()?.addSceneDevice(baseBean)
            }

        })
    }

    override fun sceneTitle(name: String) {
        setTitle(name)
    }

    override fun refresh(list: MutableList<RoomBean>) {
        setData(list)
    }

    /**
     * After a successful add, the screen shows a toast and closes.
     */
    override fun resultAdd() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_add_success))

        onBackPressed()
    }

    override fun sceneIsRepeat() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_scene_device_repeat))
    }

    override fun onClick(view: View, id: Int) {

    }

    private var sceneModelSetUtil: SceneModelSetUtil? = null
    private var sceneModel: SceneModel? = null

    // Creates the model lazily on first access
    private fun getSceneModel(): SceneModel? {
        sceneModel = sceneModel ?: SceneModel()
        return sceneModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        getSceneModel()?.register()
    }

    private fun initData() {
        // Both extras are cast to non-null types, so starting this screen without them throws.
        getSceneModel()?.setAddDeviceListener(this, intent.getSerializableExtra("SceneBean") as SceneBean, intent.getSerializableExtra("sceneBaseBeanList") as MutableList<SceneBaseBean>)
    }

    /**
     * Unregisters from the model before the base teardown, matching the register call in onCreate.
     */
    override fun onDestroy() {
        getSceneModel()?.unregister()
        super.onDestroy()
    }
}
