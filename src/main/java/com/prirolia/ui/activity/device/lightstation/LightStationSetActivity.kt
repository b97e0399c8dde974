/*
 * Lists the scene keys of a light station and opens a scene picker for the tapped one. The device
 * BaseBean from the intent goes to a lazily created LightStationSetlModel, which is registered in
 * onCreate and unregistered in onDestroy. The model reports loading state and the list of
 * SceneKeyBeans through the listener callbacks. Each callback posts its UI change to the UI
 * thread.
 */
package com.prirolia.ui.activity.device.lightstation

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.bean.SceneKeyBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lightstation.adapter.LightStationSceneAdapter
import com.prirolia.ui.activity.device.lightstation.model.LightStationSetlModel
import com.prirolia.utils.Tool_Utlis

class LightStationSetActivity : BaseActivity(), LightStationSetlModel.OnCurrentStateListener {
    private var model: LightStationSetlModel? = null
    private var adapter: LightStationSceneAdapter? = null
    private lateinit var baseBean: BaseBean

    private fun getModel(): LightStationSetlModel? {
        return model ?: LightStationSetlModel().apply { model = this }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_station_set)
        // Must be set before initData, which hands it to the model.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_lightstation_scene_set))
        adapter = LightStationSceneAdapter(this)
        adapter?.setOnItemLisenter(object : LightStationSceneAdapter.OnItemListener {
            override fun onCallBack(view: View, sceneKeyBean: SceneKeyBean, position: Int) {
                // The tapped item's SceneKeyBean travels as a serializable extra, which the picker
                // reads in its onCreate.
                startActivity(Intent(this@LightStationSetActivity, LightStationSceneSelectActivity::class.java)
                        .putExtra("SceneKeyBean", sceneKeyBean))
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView)
                .layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setCurrentStateListener(baseBean, this)
    }

    override fun onDestroy() {
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        if (id == R.id.layout_description) {
            startActivity(Intent(this, LightStationHelpActivity::class.java))
        }
    }

    /**
     * The dialog change is posted through runOnUIThread, so the model may call this from any
     * thread.
     */
    override fun showLoading() {
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                Tool_Utlis.showLoading(this@LightStationSetActivity, getResString(R.string.o_loading))
            }
        })
    }

    override fun hideLoading() {
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                Tool_Utlis.hideLoading(this@LightStationSetActivity)
            }
        })
    }

    override fun onDatas(data: List<SceneKeyBean>) {
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                // Replaces the adapter's whole list with the latest data from the model.
                adapter?.datas = data
            }
        })
    }
}
