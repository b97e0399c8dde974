/*
 * Plays back one recording from a camera's memory card. The caller passes the device uid and the
 * chosen WSDKCameraPlayBackBean as extras. The activity sets up an OpenGL surface driven by
 * MyRender, then registers a CameraPlayBackModel, binds it to this uid and starts playback. The
 * model calls back onVideoData with frames, which go straight to the renderer, and onDataTime with
 * the device's time zone. onDestroy stops playback and releases the model.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.prirolia.BaseActivity
import com.prirolia.bean.WSDKCameraPlayBackBean
import com.prirolia.bean.WSDKCameraPlayBackDataBean
import com.prirolia.bean.WSDKCameraPlayBackDataTimeBean
import com.prirolia.config.wsdk.MyRender
import com.prirolia.other.R
import com.prirolia.ui.activity.device.camerawsdk.model.CameraPlayBackModel
import kotlinx.android.synthetic.main.activity_camera_wsdk_palyback.*

class CameraWSDKPlayBackActvity : BaseActivity(), CameraPlayBackModel.OnCurrentPlayBackListener {

    private lateinit var uid: String

    private var render: MyRender? = null

    // Created on first access
    private var cameraPlayBackModel: CameraPlayBackModel? = null
        get() {
            field = field ?: CameraPlayBackModel()
            return field
        }

    // Default zone, replaced by the zone string each onDataTime callback reports.
    private var tzStr = "GMT+08:00"

    private lateinit var playBackBean: WSDKCameraPlayBackBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_palyback)

        uid = intent.getStringExtra("uid")
        playBackBean = intent.getSerializableExtra("playBackBean") as WSDKCameraPlayBackBean
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Switches to landscape only from portrait; any other orientation is left as it is.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        initView()
        initData()
    }

    private fun initView() {
        surfaceView.setZOrderMediaOverlay(true)
        // GLSurfaceView requires the context version and config chooser to be set before
        // setRenderer, so these calls come first; the config asks for 8-bit RGBA, a 16-bit depth
        // buffer and no stencil.
        surfaceView.setEGLContextClientVersion(2)
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        surfaceView.holder.setFormat(PixelFormat.TRANSLUCENT)
        render = MyRender(surfaceView)
        surfaceView.setRenderer(render)
    }

    private fun initData() {
        // Registering and attaching the listener come before startPlayBack, so this activity is
        // already the receiver when playback begins.
        cameraPlayBackModel?.register()
        cameraPlayBackModel?.setCurrentPlayBackListener(uid, this)
        cameraPlayBackModel?.startPlayBack(this, playBackBean)
    }

    override fun onDestroy() {
        // Stops the stream before clearing and unregistering, the reverse of the order in
        // initData.
        cameraPlayBackModel?.stopPlayBack()
        cameraPlayBackModel?.clear()
        cameraPlayBackModel?.unregister()
        super.onDestroy()
    }

    override fun onVideoData(playBackBean: WSDKCameraPlayBackDataBean) {
        render?.writeSample(playBackBean.videobuf, playBackBean.width, playBackBean.height)
    }

    override fun onDataTime(playBackBean: WSDKCameraPlayBackDataTimeBean) {
        tzStr = playBackBean.tz
    }

    override fun onClick(view: View, id: Int) {

    }
}
