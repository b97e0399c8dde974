/*
 * Runs a full-screen voice control popup for a camera. Pressing and holding img_voice records
 * speech through VoiceModel while a level visualizer and tip are shown, and releasing stops it.
 * The constructor calls show, which binds the views, sets up the result list and registers the
 * model with this popup as its listener, then init, which makes that view the content without
 * taking focus. Recognized text is appended to the list, levels feed horVoiceView and scene
 * results go back to the model. Dismissing clears and unregisters the model before the window
 * closes.
 */
package com.prirolia.ui.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.prirolia.bean.VoiceBean
import com.prirolia.config.iflytek.IflytekConfig
import com.prirolia.other.R
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.camerawsdk.adapter.CameraVoiceAdapter
import com.prirolia.ui.activity.voice.model.VoiceModel
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.HorVoiceView

/**
 * 语音控制区
 */
class PopWindowWithCameraWSDKVoice(
    private val context: Context
) : PopupWindow(), View.OnClickListener, IflytekConfig.OnVoiceListener {


    var view: View? = null
    private var cameraVoiceAdapter: CameraVoiceAdapter? = null
    private var recyclerView: RecyclerView? = null

    //******************************************语音************************************************************************
    private var voiceModel: VoiceModel? = null
        get() {
            field = field ?: VoiceModel()
            return field
        }

    private var layout: LinearLayout? = null
    private var img_voice: ImageView? = null
    private var img_close: ImageView? = null
    private var view_black: View? = null
    private var txt_tip: TextView? = null
    private var horVoiceView: HorVoiceView? = null

    init {
        show()
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        val inflater = LayoutInflater.from(context)
        view = inflater?.inflate(
            R.layout.popwindow_with_camera_wsdk_voice,
            null
        )
        layout = view?.findViewById<View>(R.id.layout) as LinearLayout?
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView?
        img_voice = view?.findViewById<View>(R.id.img_voice) as ImageView?
        img_close = view?.findViewById<View>(R.id.img_close) as ImageView?
        txt_tip = view?.findViewById<View>(R.id.txt_tip) as TextView?
        view_black = view?.findViewById(R.id.view_black)
        horVoiceView = view?.findViewById<View>(R.id.horVoiceView) as HorVoiceView?
        img_close?.setOnClickListener(this)

        //按住说话
        img_voice?.setOnTouchListener { v, event ->
            when (event.action) {
                // Press shows the overlay and starts recording; lift or cancel hides it and stops,
                // so a gesture taken over by a parent still ends the recording.
                MotionEvent.ACTION_DOWN -> {
                    updateVoiceUI(true)
                    voiceModel?.setVoiceStart()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    updateVoiceUI(false)
                    voiceModel?.setVoiceStop()
                }
            }
            true
        }

        //语音结果
        cameraVoiceAdapter = CameraVoiceAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = cameraVoiceAdapter

        // 语音初始化
        voiceModel?.register()
        voiceModel?.setVoiceListener(context ?: Tool_Utlis.context, this)
    }

    private fun init() {
        setBackgroundDrawable(null)
        contentView = view
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Not focusable, so the popup does not take key events or focus from the window beneath
        // it.
        isFocusable = false
    }

    override fun dismiss() {
        // Model cleanup runs before super.dismiss, whether the popup is closed by img_close or by
        // another caller.
        voiceModel?.clear()
        voiceModel?.unregister()
        super.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> dismiss()
        }
    }

    /**
     * 语音的UI变化
     *
     * @param isShow
     */
    private fun updateVoiceUI(isShow: Boolean) {
        if (isShow) {
            horVoiceView?.visibility = View.VISIBLE
            view_black?.visibility = View.VISIBLE
            txt_tip?.visibility = View.VISIBLE
        } else {
            horVoiceView?.visibility = View.INVISIBLE
            view_black?.visibility = View.INVISIBLE
            txt_tip?.visibility = View.INVISIBLE
        }
    }

    //************************************语音*****************************************************************
    private fun AddItem(bean: VoiceBean) {
        // The new item goes at the end, notifyItemInserted gets its index size - 1, and the list
        // scrolls to it. With three items after the add, position 2 is inserted and shown.
        cameraVoiceAdapter?.datas?.add(bean)
        cameraVoiceAdapter?.notifyItemInserted((cameraVoiceAdapter?.datas?.size ?: 1) - 1)
        recyclerView?.scrollToPosition(cameraVoiceAdapter?.datas?.size?.minus(1) ?: 0)
    }

    override fun onVoiceContent(data: String) {
        // The item with type 0 and the recognized text is built and added inside the Runnable
        // passed to Tool_Utlis.runOnUIThread, not on the calling thread.
        Tool_Utlis.runOnUIThread(Runnable {
            val bean = VoiceBean()
            bean.type = 0
            bean.content = data
            AddItem(bean)
        }, 100)
    }

    override fun onVoiceValue(value: Int) {
        // The level is scaled by 20 before it reaches the visualizer, so a value of 3 is added as
        // 60; the call runs on a cached pool thread.
        Tool_ThreadPool.getCachedThreadPool().execute { horVoiceView?.addElement(value * 20) }
    }

    /**
     * These callbacks are empty, so the popup's UI does not change for them.
     */
    override fun onResultError() {}

    override fun onNotSupport() {}

    override fun onInitSuccess() {}
    override fun onInitFail() {}
    override fun onNotScene() {}

    override fun onNotDevice() {}

    override fun onResultDevice() {}
    override fun onResultScene(scene: SceneBean) {
        // A recognized scene is handed back to the model to send.
        voiceModel?.sendScene(scene)
    }

}
