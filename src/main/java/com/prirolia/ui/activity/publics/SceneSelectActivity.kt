/*
 * Shows the current user's scenes from the local database and lets the user pick one, reload the
 * list by command, and confirm the choice. onCreate runs the subclass hook, reads the default
 * scene id, builds the list and then starts loading. Scenes reach onDatas in two ways: from a
 * background database query, or as an EventBus event of type 53 after a refresh. sceneId holds the
 * choice. It starts as the default, changes on each tap, falls back to the first scene when blank,
 * and is passed to onConfirm.
 */
package com.prirolia.ui.activity.publics

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.publics.adapter.SelectSceneAdapter
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_scene.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 共公场景选择界面
 */
abstract class SceneSelectActivity : BaseActivity() {
    private var adapter: SelectSceneAdapter? = null
    /**
     * Stays blank until a default, a tap or the first loaded scene sets it.
     */
    private var sceneId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_scene)
        // The subclass hook runs before getDefaultSceneId is read.
        onCreate()
        sceneId = getDefaultSceneId()
        initView()
        initData()
    }

    abstract fun getDefaultSceneId(): String

    private fun initView() {
        initTitle(resources.getString(R.string.o_seletor_sence_model))
        initTxt(resources.getString(R.string.o_refresh))
        adapter = SelectSceneAdapter()
        adapter?.setOnItemLisenter(object : SelectSceneAdapter.OnItemListener {
            override fun onCallBack(
                v: View,
                scene: SceneBean,
                pos: Int
            ) {
                // Only records the choice; nothing is sent until the confirm button calls
                // onConfirm.
                sceneId = scene.id
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initData() {
        // Registered before any refresh can be requested so that result events arrive; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
        Tool_ThreadPool.getCachedThreadPool().execute {
            val list = PriroliaDBOperation.getInstance().querySceneList(Tool_SharePreference.getUserName())
            // A null query result becomes an empty list, which leads onDatas to show the no-record
            // layout.
            val datas = if (list == null) ArrayList<SceneBean>() else list
            onDatas(datas)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(mResultEvent: ResultEvent) {
        val datas = mResultEvent.getObj()
        when (mResultEvent.getType()) {
            53 -> {
                // Type 53 events carry a refreshed scene list; every other event type goes to the
                // subclass.
                onDatas(datas as ArrayList<SceneBean>)
            }
            else -> onCMDCallBack(mResultEvent)
        }
    }

    override fun onClick(v: View, i: Int) {
        when (i) {
            R.id.txt -> {
                Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
                // The loading dialog shown here is hidden in onDatas once the type 53 result
                // arrives.
                PublicCmd.getInstance().receiveSceneGet()
            }
            R.id.txt_confirm -> {
                // This can pass a blank id if no default was given and no scenes were loaded.
                onConfirm(sceneId)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    abstract fun onCreate()

    abstract fun onCMDCallBack(result: ResultEvent)

    abstract fun onConfirm(sceneId: String)

    /**
     * For example, with sceneId blank and scenes [A, B], A becomes selected and is passed as the
     * adapter's default; the loading dialog is hidden whether or not the list is empty.
     */
    private fun onDatas(dabs: List<SceneBean>) {
        Tool_Utlis.runOnUIThread(Runnable {
            if (dabs.size == 0) {
                layout_no_record.visibility = View.VISIBLE
            } else {
                if (layout_no_record.visibility == View.VISIBLE)
                    layout_no_record.visibility = View.GONE
                if (TextUtils.isEmpty(sceneId)) {
                    sceneId = dabs.get(0).id
                }
                adapter?.setDatasAndDefaultSceneId(dabs, sceneId)
            }
            Tool_Utlis.hideLoading(this@SceneSelectActivity)
        })
    }
}
