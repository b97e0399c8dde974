/*
 * Runs a hold-to-talk voice screen: pressing the microphone image shows the level display and
 * starts recording through a lazily created VoiceModel, and releasing or cancelling stops it. The
 * model reports back through the OnVoiceListener callbacks, and each reply becomes a VoiceBean
 * appended to the RecyclerView chat list after a short delay on a main-looper Handler. A help
 * panel and a local help page in a WebView share the list's space and toggle against it. Returning
 * from VoiceSetActivity with RESULT_OK reloads the voice parameters into the model, and onDestroy
 * drops pending posts before the model is cleared and unregistered.
 */
package com.prirolia.ui.activity.voice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.prirolia.BaseActivity
import com.prirolia.bean.VoiceBean
import com.prirolia.config.iflytek.IflytekConfig
import com.prirolia.other.R
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.voice.adapter.VoiceAdapter
import com.prirolia.ui.activity.voice.model.VoiceModel
import com.prirolia.utils.Tool_Permission
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_voice.*

class VoiceMainActivity : BaseActivity(), IflytekConfig.OnVoiceListener {
    private var voiceModel: VoiceModel? = null
    private var voiceAdapter: VoiceAdapter? = null
    private var isShowHelp = false
    private var handler: Handler? = null

    // Creates the model on first use, so every caller shares one instance whichever method runs
    // first.
    private fun getVoiceModel(): VoiceModel? {
        voiceModel = voiceModel ?: VoiceModel()
        return voiceModel
    }

    // The handler is bound to the main looper, so delayed list updates run on the UI thread
    // whatever thread the voice callback arrived on.
    private fun getHandler(): Handler? {
        handler = handler ?: Handler(Looper.getMainLooper())
        return handler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice)
        // The view must exist before initData registers listeners, because callbacks append to
        // recyclerView through voiceAdapter.
        initView()
        initData()
        initPermssion()
        initLoad()
    }

    private fun initView() {
        initTitle(this.resources.getString(R.string.o_voice))
        voiceAdapter = VoiceAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = voiceAdapter
        // Returning true consumes every event, so the ACTION_UP or ACTION_CANCEL that follows an
        // ACTION_DOWN is delivered here.
        img_voice.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> { // 显示波谱
                    updateVoiceUI(true)
                    // 隐藏帮助界面
                    if (isShowHelp) {
                        isShowHelp = false
                        updateShowAndHideHelp(isShowHelp)
                    }
                    // Holding the button records and releasing it stops recording. ACTION_CANCEL
                    // stops recording as well.
                    getVoiceModel()?.setVoiceStart()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { // 隐藏录入的语音内容
                    updateVoiceUI(false)
                    getVoiceModel()?.setVoiceStop()
                }
            }
            true
        }
    }

    private fun initData() {
        // Registration comes before the listener is set; onDestroy undoes both through clear and
        // unregister.
        getVoiceModel()?.register()
        getVoiceModel()?.setVoiceListener(this, this)
    }

    private fun initPermssion() {// 获取权限
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() { // 申请权限
                val tool_Permission = Tool_Permission()
                tool_Permission.checkPermission(this@VoiceMainActivity,
                        arrayOf(Manifest.permission.RECORD_AUDIO))
            }
        })
    }

    private fun initLoad() {
        webView.setVerticalScrollBarEnabled(false)
        webView.requestFocus()
        val settings = webView.getSettings()
        settings.loadWithOverviewMode = true
        settings.displayZoomControls = false
        settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/app_help_voice.html")
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.anim_translate_down)
    }

    override fun onDestroy() {
        // Uses the field rather than getHandler, so no handler is created here; removing all
        // callbacks keeps delayed AddItem posts from touching views after destruction.
        handler?.removeCallbacksAndMessages(null)
        getVoiceModel()?.clear()
        getVoiceModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        if (id == R.id.img_set) {
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(Intent(this, VoiceSetActivity::class.java), 1)
        } else if (id == R.id.img_help) {
            isShowHelp = !isShowHelp
            updateShowAndHideHelp(isShowHelp)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // VoiceSetActivity sets RESULT_OK only after a setting changes, so leaving it
                // unchanged skips this reload.
                getVoiceModel()?.setVoiceParam(this)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grant array, as from an interrupted request, shows no toast; only a denial in
        // the first slot does.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_voide_perssion_is_refuse))
        }
    }

    // 显示波谱
    private fun updateVoiceUI(isShow: Boolean) {
        if (isShow) {
            layout_voice.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the layout's space reserved, so the list does not shift while
            // recording starts and stops.
            layout_voice.visibility = View.INVISIBLE
        }
    }

    // 显示帮助文档
    private fun updateShowAndHideHelp(isShow: Boolean) {
        if (isShow) {
            recyclerView.visibility = View.INVISIBLE
            layout_help.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            layout_help.visibility = View.INVISIBLE
        }
    }

    // The new item's index is size minus one: after adding a third item, size is 3 and position 2
    // is both notified and scrolled to. If the adapter or its list is null, the position falls
    // back to 0.
    private fun AddItem(voiceBean: VoiceBean) {
        voiceAdapter?.datas?.add(voiceBean)
        if (voiceAdapter != null) {
            voiceAdapter?.notifyItemInserted(voiceAdapter?.datas?.size?.minus(1) ?: 0)
        }
        recyclerView.scrollToPosition(
                voiceAdapter?.datas?.size?.minus(1) ?: 0)
    }

    override fun onInitSuccess() {
        // The staggered delays (500, 1000, 1200 ms) mean that when init success, no device and no
        // scene are reported together, the greeting is shown first, then the device notice, then
        // the scene notice.
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            // Type 1 marks messages from the app; onVoiceContent uses type 0 for recognized
            // speech.
            voiceBean.type = 1
            voiceBean.content = "您好!有什么可以帮助你的"
            AddItem(voiceBean)
        }, 500)
    }

    override fun onNotDevice() {
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            voiceBean.type = 1
            voiceBean.content = "没有发现任何设备"
            AddItem(voiceBean)
        }, 1000)
    }

    override fun onNotScene() {
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            voiceBean.type = 1
            voiceBean.content = "没有发现任何情景"
            AddItem(voiceBean)
        }, 1200)
    }

    override fun onInitFail() {
        Tool_Utlis.showToast("初始化失败")
    }

    override fun onVoiceContent(data: String) {
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            voiceBean.type = 0
            voiceBean.content = data
            AddItem(voiceBean)
        }, 100)
    }

    override fun onVoiceValue(value: Int) {
        // Each level is multiplied by 20 before it is drawn, so a level of 3 is added as 60.
        Tool_ThreadPool.getCachedThreadPool().execute {
            horVoiceView.addElement(value * 20)
        }
    }

    override fun onNotSupport() {
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            voiceBean.type = 1
            voiceBean.content = "不支持"
            AddItem(voiceBean)
        }, 1000)
    }

    override fun onResultDevice() {
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            voiceBean.type = 1
            voiceBean.content = "执行成功"
            AddItem(voiceBean)
        }, 1000)
    }

    override fun onResultScene(scene: SceneBean) {
        // A matched scene is passed back to the model and adds no chat entry here.
        getVoiceModel()?.sendScene(scene)
    }

    override fun onResultError() {
        getHandler()?.postDelayed({
            val voiceBean = VoiceBean()
            voiceBean.type = 1
            voiceBean.content = "不知道你说什么"
            AddItem(voiceBean)
        }, 1000)
    }
}
