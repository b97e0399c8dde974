/*
 * Lists the keys of one scene panel and opens the related screens. onCreate reads the device bean
 * from the intent, builds the list, then creates a ScenePanelModel, registers it and gives it the
 * bean with this activity as listener. The model's callbacks drive the loading dialog and the list
 * data, and each one is moved onto the UI thread. Tapping a key opens the scene picker for that
 * key. The model is unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.scenepanel

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.bean.SceneKeyBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.scenepanel.adapter.ScenePanelAdapter
import com.prirolia.ui.activity.device.scenepanel.model.ScenePanelModel
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_online_scene_panel_main.*

class OnlineScenePanelMainActivity : BaseActivity(),
        ScenePanelModel.OnCurrentStateListener {
    // Set in onCreate from the "BaseBean" extra; the cast throws if the extra is missing.
    private lateinit var baseBean: BaseBean

    private var scenePanelAdapter: ScenePanelAdapter? = null

    private var scenePanleModel: ScenePanelModel? = null

    // Creates the model on first access, so every later use shares one instance.
    private val _ScenePanleModel: ScenePanelModel?
        get() {
            if (scenePanleModel == null) {
                scenePanleModel = ScenePanelModel()
            }
            return scenePanleModel
        }

    /**
     * 作用:生命周期方法,一个activity的开始.
     *
     * <br></br>
     * 参数说明:@param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_scene_panel_main)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
    }

    /**
     * 作用:初始化控件
     *
     * <br></br>
     * 参数说明:
     */
    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))

        scenePanelAdapter = ScenePanelAdapter()
        scenePanelAdapter?.setOnItemLisenter(object : ScenePanelAdapter.OnItemListener {
            override fun CallBack(view: View, sceneKeyBean: SceneKeyBean, position: Int) {
                // Passes the tapped key's bean to the picker, which saves a scene for that key.
                startActivity(Intent(this@OnlineScenePanelMainActivity, OnlineScenePanelSetActivity::class.java).putExtra("SceneKeyBean", sceneKeyBean))
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = scenePanelAdapter

    }

    private fun initData() {
        // Paired with unregister in onDestroy. initView has already set the adapter, so data that
        // arrives now has somewhere to go.
        _ScenePanleModel?.register()
        _ScenePanleModel?.setCurrentStateListener(baseBean, this)
    }

    override fun onDestroy() {
        _ScenePanleModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, resId: Int) {
        when (resId) {
            R.id.txt -> {
                // Sends the model's latest bean when it has one, so device info reflects updates
                // from events; otherwise it falls back to the bean from the intent.
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", _ScenePanleModel?.getBaseData() ?: baseBean))
            }
            R.id.layout_description -> {
                startActivity(Intent(this, OnlineScenePanelHelpActivity::class.java))
            }
        }
    }

    override fun showLoading() {
        // Model callbacks may arrive off the main thread, so every dialog and list change is
        // posted to the UI thread.
        Tool_Utlis.runOnUIThread {
            Tool_Utlis.showLoading(this@OnlineScenePanelMainActivity, getResString(R.string.o_loading))
        }
    }

    override fun hideLoading() {
        Tool_Utlis.runOnUIThread {
            Tool_Utlis.hideLoading(this@OnlineScenePanelMainActivity)
        }
    }

    override fun onDatas(data: List<SceneKeyBean>) {
        Tool_Utlis.runOnUIThread {
            // Replaces the whole list with the data from the model.
            if (scenePanelAdapter != null) {
                scenePanelAdapter!!.datas = data
            }
        }
    }
}
