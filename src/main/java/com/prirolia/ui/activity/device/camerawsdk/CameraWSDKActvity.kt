/*
 * Shows a live feed from a network camera and lets the user control it. Video frames arrive
 * through CameraModel callbacks and go to a GL renderer. Buttons, switches, seek bars and pop-up
 * windows send commands back through the same model: record, monitor, intercom, flip, IR,
 * brightness, contrast, resolution, cruise and preset positions. The activity gives itself to the
 * model as state listener in onCreate, and in onDestroy it stops any active recording or
 * monitoring before clearing and unregistering the model. Most controls exist twice, once in the
 * portrait layout and once in the landscape layout with an _h suffix, so state changes update both
 * copies and orientation swaps which set is visible. Several callbacks post their view work
 * through a handler, and the connection start and end callbacks disable and re-enable every action
 * control.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.kyleduo.switchbutton.SwitchButton
import com.lzy.imagepicker.util.Utils
import com.prirolia.BaseActivity
import com.prirolia.bean.WSDKCameraLocationBean
import com.prirolia.bean.WSDKCameraParamBean
import com.prirolia.bean.WSDKCameraVideoBean
import com.prirolia.config.wsdk.MyRender
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.camerawsdk.model.CameraModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.ui.popwindow.PopWindowWithCameraWSDKLocation
import com.prirolia.ui.popwindow.PopWindowWithCameraWSDKResolution
import com.prirolia.ui.popwindow.PopWindowWithCameraWSDKVoice
import com.prirolia.utils.Tool_Permission
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.AudioRecorder.AudioRecorderButton

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_camera_wsdk.*

class CameraWSDKActvity : BaseActivity(), CameraModel.OnCurrentStateListener, View.OnTouchListener, AudioRecorderButton.AudioRecorderListener {

    // Created lazily by getCameraModel; every access in this class goes through that getter rather
    // than reading this field directly.
    private var cameraModel: CameraModel? = null

    // Returns the existing model or creates one on first call, so the result is never null even
    // though the type is nullable. Nothing resets the field, so onDestroy still gets the same
    // instance after calling clear and unregister.
    fun getCameraModel(): CameraModel? {
        cameraModel = cameraModel ?: CameraModel()
        return cameraModel
    }

    // Device descriptor read from the "BaseBean" intent extra in onCreate; its name titles the
    // screen and its sn keys the stored preset images.
    private lateinit var baseBean: BaseBean

    // Receives decoded frames in onVideoData; null only until initView builds it.
    private var render: MyRender? = null

    // Created while the activity is constructed, so its posts run on that thread's looper;
    // onDestroy removes every pending post.
    private val handler = Handler()

    // Last known device parameters, filled by onParamState. Resolution also changes when the
    // resolution pop-up reports a choice, and brightness and contrast change when a seek bar is
    // released.
    private var resolution = 0
    private var brightness = 0
    private var contrast = 0
    private var ir = 0
    // Device flip code as decoded in onFlip: 0 none, 1 vertical, 2 horizontal, 3 both.
    private var flip = 0
    // Per-axis flags behind the flip code; each flip switch updates one and sends both, so
    // vertical on with horizontal off is sent as the pair that corresponds to code 1.
    private var flip_v = false
    private var flip_h = false

    // Toggled by the monitor and record buttons; onBackPressed refuses to leave while either is
    // true, and onDestroy stops whichever is still active.
    private var isMonitor = false
    private var isRecord = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk)
        // The cast to a non-null type throws if the extra is missing or is not a BaseBean, so the
        // launching screen must supply it.
        this.baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Keeps the screen on for as long as this activity's window is showing.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // initView runs first so the renderer and views exist before the model is handed this
        // listener in initData.
        initView()
        initData()
        initPermssion()
    }

    // Wires the GL surface, loading animation, switches, intercom buttons and seek bars, then
    // sizes the video area for portrait.
    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))

        // Together with the translucent pixel format below, this lets the GL surface be layered
        // above the window's other surface views.
        surfaceView.setZOrderMediaOverlay(true)

        // The GL version and config chooser must be set before setRenderer, since GLSurfaceView
        // rejects them once a renderer is attached. The chooser asks for 8 bits per RGBA channel,
        // a 16-bit depth buffer and no stencil.
        surfaceView.setEGLContextClientVersion(2)
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        surfaceView.holder.setFormat(PixelFormat.TRANSLUCENT)
        render = MyRender(surfaceView)
        surfaceView.setRenderer(render)
        surfaceView.setOnTouchListener(this)

        // The loading frames start at once; onStartConnect shows their container and onEndConnect
        // hides it.
        img_loading.setImageResource(R.drawable.loading_anim)
        (img_loading.drawable as AnimationDrawable).start()

        // IR switches send their checked state straight to the model; the portrait and landscape
        // copies use identical handlers.
        switchButton_ir.setOnCheckedChangeListener { buttonView, isChecked -> getCameraModel()?.ir(isChecked) }
        // Each flip switch updates only its own axis flag and then sends both flags, so the other
        // axis keeps its last known value.
        switchButton_v.setOnCheckedChangeListener { buttonView, isChecked ->
            flip_v = isChecked
            getCameraModel()?.flip(flip_h, flip_v)
        }
        switchButton_h.setOnCheckedChangeListener { buttonView, isChecked ->
            flip_h = isChecked
            getCameraModel()?.flip(flip_h, flip_v)
        }
        switchButton_ir_h.setOnCheckedChangeListener { buttonView, isChecked -> getCameraModel()?.ir(isChecked) }
        switchButton_v_h.setOnCheckedChangeListener { buttonView, isChecked ->
            flip_v = isChecked
            getCameraModel()?.flip(flip_h, flip_v)
        }
        switchButton_h_h.setOnCheckedChangeListener { buttonView, isChecked ->
            flip_h = isChecked
            getCameraModel()?.flip(flip_h, flip_v)
        }
        // Both intercom buttons report to this activity, which forwards start, end, level and
        // audio data in the listener methods at the end of the class.
        btn_intercom.setAudioRecorderListener(this)
        btn_intercom_h.setAudioRecorderListener(this)

        // Only onStopTrackingTouch sends a value, so a drag produces one command on release rather
        // than one per progress step.
        seekbar_brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 125 is used only when the callback supplies a null seek bar.
                brightness = seekBar?.progress ?: 125
                getCameraModel()?.brightness(brightness)
            }
        })
        seekbar_contrast.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                contrast = seekBar?.progress ?: 125
                getCameraModel()?.contrast(contrast)
            }
        })

        // The integer division runs before the multiply, so a 1080-pixel-wide screen gives 1080 /
        // 16 = 67, times 9 = 603, slightly short of an exact 16:9 height of 607.5. updateSwitchUI
        // repeats this height for portrait.
        val params = layout_gls.layoutParams
        params.height = Tool_Utlis.getScreenWidth() / 16 * 9
        layout_gls.layoutParams = params
    }

    // Registers the model, then passes it the device descriptor and this activity in both
    // remaining arguments; onDestroy undoes the registration with unregister.
    private fun initData() {
        getCameraModel()?.register()
        getCameraModel()?.setCurrentStateListener(baseBean, this, this)
    }

    // The check is posted so it runs after onCreate returns rather than inside it; storage access
    // is requested together with microphone access.
    private fun initPermssion() {

        handler.post {
            val toolPermission = Tool_Permission()
            toolPermission.checkPermission(this@CameraWSDKActvity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO))
        }

    }

    // GLSurfaceView must be told about resume and pause so its render thread follows the
    // activity's lifecycle.
    override fun onResume() {
        surfaceView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        surfaceView?.onPause()
        super.onPause()
    }

    // Active recording and monitoring are stopped before clear and unregister, so the model is not
    // torn down while they are still running.
    override fun onDestroy() {
        if (isMonitor) {
            getCameraModel()?.stopMonitor()
        }
        if (isRecord) {
            getCameraModel()?.stopRecord()
        }
        getCameraModel()?.clear()
        getCameraModel()?.unregister()
        // Drops posted runnables so none of them touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Dispatches clicks by view id; the portrait and landscape copies of a button share one
    // branch.
    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                // The voice pop-up is closed first. The info screen receives the model's current
                // device data, or the intent's descriptor when the model returns null.
                checkPopVoiceShowState()
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", (getCameraModel()?.getBaseData() ?: baseBean) as Serializable))
            }
            R.id.img_photograph, R.id.img_photograph_h -> {
                getCameraModel()?.takePic()
            }
            R.id.img_record, R.id.img_record_h -> {
                // The flag flips before the command is sent, so the toast and UI show the new
                // state without waiting for any reply from the device.
                isRecord = !isRecord
                if (isRecord) {
                    getCameraModel()?.startRecord()
                    Tool_Utlis.showToast(getResString(R.string.o_camera_record_start))
                }else{
                    getCameraModel()?.stopRecord()
                    Tool_Utlis.showToast(getResString(R.string.o_camera_record_stop))
                }
                updateRecordUI()
            }
            R.id.img_monitor, R.id.img_monitor_h -> {
                isMonitor = !isMonitor
                if (isMonitor) {
                    getCameraModel()?.startMonitor()
                    Tool_Utlis.showToast(getResString(R.string.o_camera_monitor_start))
                }else{
                    getCameraModel()?.stopMonitor()
                    Tool_Utlis.showToast(getResString(R.string.o_camera_monitor_stop))
                }
                updateMonitorUI()
            }
            R.id.img_location, R.id.img_location_h -> {
                // The pop-up is built once with the current cruise flags and preset data; later
                // openings only refresh those three values on the existing instance.
                if (popWindowWithCameraWSDKLocation == null) {
                    popWindowWithCameraWSDKLocation = PopWindowWithCameraWSDKLocation(this, locationBean, cruise_h, cruise_v, object : PopWindowWithCameraWSDKLocation.OnCameraLocationListener {
                        override fun onCassetteLocation(type: Int) {
                            getCameraModel()?.cassetteLocation(type)
                        }

                        override fun onTransferLocation(type: Int) {
                            getCameraModel()?.transferLocation(type)
                        }

                        // Cruise codes sent to the model: 0 and 1 start and stop horizontal
                        // cruising, 2 and 3 start and stop vertical cruising.
                        override fun onCruiseStartV() {
                            cruise_v = true
                            getCameraModel()?.cruise(2)
                        }

                        override fun onCruiseStopV() {
                            cruise_v = false
                            getCameraModel()?.cruise(3)
                        }

                        override fun onCruiseStartH() {
                            cruise_h = true
                            getCameraModel()?.cruise(0)
                        }

                        override fun onCruiseStopH() {
                            cruise_h = false
                            getCameraModel()?.cruise(1)
                        }

                        // Delete types 1 to 5 clear url1 to url5; any other type changes nothing,
                        // but the bean is still saved. The database write runs on the cached
                        // thread pool, off the UI thread.
                        override fun onDeleteLocation(type: Int) {
                            when (type) {
                                1 -> locationBean?.url1 = ""
                                2 -> locationBean?.url2 = ""
                                3 -> locationBean?.url3 = ""
                                4 -> locationBean?.url4 = ""
                                5 -> locationBean?.url5 = ""
                            }
                            Tool_ThreadPool.getCachedThreadPool().execute {
                                PriroliaDBOperation.getInstance().insertOrupdateWSDKCameraLocation(baseBean.sn, locationBean)
                            }
                        }
                    })
                } else {
                    popWindowWithCameraWSDKLocation?.ch = cruise_h
                    popWindowWithCameraWSDKLocation?.cv = cruise_v
                    popWindowWithCameraWSDKLocation?.location = locationBean
                }
                // The pop-up takes the video's height. In portrait it drops below the title bar;
                // in landscape, where the title is hidden, it is placed at the top centre of the
                // whole window.
                popWindowWithCameraWSDKLocation?.setHeight(surfaceView.height)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    popWindowWithCameraWSDKLocation?.showAsDropDown(layout_title, 0, 0)
                } else {
                    popWindowWithCameraWSDKLocation?.showAtLocation(window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            R.id.img_back -> {
                // The landscape back arrow returns to portrait and restores the status bar, as the
                // back key does in landscape.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Tool_Utlis.setShowStatusBar(this)
            }
            R.id.btn_resolution -> {

                // Same reuse pattern as the location pop-up: the selection callback stores the new
                // resolution, sends it and relabels the button, while a reopening only passes in
                // the current value.
                if (popWindowWithCameraWSDKResolution == null) {
                    popWindowWithCameraWSDKResolution = PopWindowWithCameraWSDKResolution(this, resolution, object : SimpleOnCallBackListener() {
                        override fun callBack(type: Int) {
                            resolution = type
                            getCameraModel()?.resolution(type)
                            updateResolutionUI()
                        }
                    })
                } else {
                    popWindowWithCameraWSDKResolution?.r = resolution
                }
                popWindowWithCameraWSDKResolution?.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }
            R.id.img_switch -> {
                checkPopVoiceShowState()
                // Only the requested orientation changes here; switching to landscape also hides
                // the status bar.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Tool_Utlis.setHideStatusBar(this)
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            R.id.img_brightness -> {
                // Toggles between GONE and VISIBLE; any other state counts as shown and becomes
                // GONE.
                if (seekbar_brightness.visibility == View.GONE) {
                    seekbar_brightness.visibility = View.VISIBLE
                } else {
                    seekbar_brightness.visibility = View.GONE
                }
            }
            R.id.img_contrast -> {
                if (seekbar_contrast.visibility == View.GONE) {
                    seekbar_contrast.visibility = View.VISIBLE
                } else {
                    seekbar_contrast.visibility = View.GONE
                }
            }
            R.id.layout_vioce -> {
                if (popWindowWithCameraWSDKVoice == null) {
                    popWindowWithCameraWSDKVoice = PopWindowWithCameraWSDKVoice(this)
                }
                // The y offset adds the surface, title bar and status bar heights so the pop-up
                // sits just below the video.
                popWindowWithCameraWSDKVoice?.showAtLocation(surfaceView, -1, 0, surfaceView.height + layout_title.height + Utils.getStatusHeight(this))
            }
            R.id.layout_set -> {
                // The settings and history screens are keyed by the model's UID rather than by the
                // descriptor.
                startActivity(Intent(this, CameraWSDKSetActvity::class.java).putExtra("uid", getCameraModel()?.UID))
            }
            R.id.layout_history -> {
                startActivity(Intent(this, CameraWSDKHistoryImageActvity::class.java).putExtra("uid", getCameraModel()?.UID))
            }
            else -> {
            }
        }
    }

    // Portrait restores the compact layout and landscape switches to full-screen video; any other
    // orientation value leaves the layout unchanged.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateSwitchUI(false)
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateSwitchUI(true)
        }
    }

    // Order matters: the voice pop-up closes first, then an active recording or active monitoring
    // each blocks leaving with a notice. After that, portrait finishes, while landscape dismisses
    // an open resolution pop-up or else returns to portrait.
    override fun onBackPressed() {
        checkPopVoiceShowState()
        if (isRecord) {
            val dialogWithTip = DialogWithTip(this)
            dialogWithTip.show()
            dialogWithTip.setMessage(getResString(R.string.o_camera_in_the_video_please_stop))
            dialogWithTip.setTypeOne(getResString(R.string.o_oh_i_see))
            return
        }
        if (isMonitor) {
            val dialogWithTip = DialogWithTip(this)
            dialogWithTip.show()
            dialogWithTip.setMessage(getResString(R.string.o_camera_listening_please_stop))
            dialogWithTip.setTypeOne(getResString(R.string.o_oh_i_see))
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish()
        } else {
            if (popWindowWithCameraWSDKResolution != null && popWindowWithCameraWSDKResolution!!.isShowing) {
                popWindowWithCameraWSDKResolution?.dismiss()
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Tool_Utlis.setShowStatusBar(this)
            }
        }
    }

    // True lets the video fill its parent and shows the overlay controls; false restores the 16:9
    // height and the full control panels. The seek bars and the record and monitor indicators are
    // then re-synced from the fields, so the newly visible copies show current state.
    private fun updateSwitchUI(isFillParent: Boolean) {
        val layoutParams = layout_gls.layoutParams
        if (isFillParent) {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = Tool_Utlis.getScreenWidth() / 16 * 9
        }
        layout_gls.layoutParams = layoutParams

        if (isFillParent) {
            btn_resolution.visibility = View.VISIBLE
            img_back.visibility = View.VISIBLE

            txt_speed.visibility = View.GONE
            img_switch.visibility = View.GONE
            layout_title.visibility = View.GONE
            layout_operational.visibility = View.GONE

            layout_ir.visibility = View.GONE
            layout_v.visibility = View.GONE
            layout_h.visibility = View.GONE
            layout_bottom.visibility = View.GONE

            layout_function_top.visibility = View.VISIBLE
            layout_function_bottom.visibility = View.VISIBLE
        } else {
            btn_resolution.visibility = View.GONE
            img_back.visibility = View.GONE

            txt_speed.visibility = View.VISIBLE
            img_switch.visibility = View.VISIBLE
            layout_title.visibility = View.VISIBLE
            layout_operational.visibility = View.VISIBLE

            layout_ir.visibility = View.VISIBLE
            layout_v.visibility = View.VISIBLE
            layout_h.visibility = View.VISIBLE
            layout_bottom.visibility = View.VISIBLE

            layout_function_top.visibility = View.GONE
            layout_function_bottom.visibility = View.GONE
        }
        updateBrightnessAndContrastUI()
        updateRecordUI()
        updateMonitorUI()
    }

    // Dismisses the voice pop-up when it exists and is showing; does nothing if it was never
    // created.
    private fun checkPopVoiceShowState() {
        if (popWindowWithCameraWSDKVoice == null) {
            return
        }
        if (popWindowWithCameraWSDKVoice != null && popWindowWithCameraWSDKVoice!!.isShowing) {
            popWindowWithCameraWSDKVoice?.dismiss()
        }
    }

    // Both record buttons mirror isRecord through their selected state.
    private fun updateRecordUI() {
        img_record.isSelected = isRecord
        img_record_h.isSelected = isRecord
        if (isRecord) {
            img_red_dot.visibility = View.VISIBLE
            // Clearing first keeps repeated calls from stacking animations. The dot fades between
            // full and 20% opacity over one second each way, reversing indefinitely until the stop
            // branch clears it.
            img_red_dot.clearAnimation()
            val alphaAnimation = AlphaAnimation(1f, 0.2f)
            alphaAnimation.duration = 1000
            alphaAnimation.fillAfter = true
            alphaAnimation.fillBefore = true
            alphaAnimation.repeatMode = Animation.REVERSE
            alphaAnimation.repeatCount = Animation.INFINITE
            img_red_dot.startAnimation(alphaAnimation)
        } else {
            img_red_dot.visibility = View.GONE
            img_red_dot.clearAnimation()
        }
    }

    private fun updateMonitorUI() {
        img_monitor.isSelected = isMonitor
        img_monitor_h.isSelected = isMonitor
    }

    // Codes 0 and 1 show HD, 2 and 3 the middle label, and 4 VGA; any other code leaves the label
    // as it was.
    private fun updateResolutionUI() {
        when (resolution) {
            0, 1 -> btn_resolution.text = getResString(R.string.o_camera_resolution_hd)
            2, 3 -> btn_resolution.text = getResString(R.string.o_camera_resolution_middle)
            4 -> btn_resolution.text = getResString(R.string.o_camera_resolution_vga)
        }
    }

    // Setting progress does not call onStopTrackingTouch, so this refreshes the bars without
    // sending anything to the device.
    private fun updateBrightnessAndContrastUI() {
        seekbar_brightness.progress = brightness
        seekbar_contrast.progress = contrast
    }

    // Every touch on the video goes to the model; returning false leaves the event unconsumed, so
    // the view's own touch handling still runs.
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        getCameraModel()?.onTouch(event)
        return false
    }

    // Shows the loading dialog at the model's request; hideLoading closes it.
    override fun showLoading() {
        Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
    }

    override fun hideLoading() {
        Tool_Utlis.hideLoading(this)
    }

    // Cruise state kept here so the location pop-up can be built or refreshed with it; only the
    // pop-up's cruise callbacks change it.
    private var cruise_h = false
    private var cruise_v = false

    // Each pop-up is created on first use and reused afterwards.
    private var popWindowWithCameraWSDKResolution: PopWindowWithCameraWSDKResolution? = null
    private var popWindowWithCameraWSDKLocation: PopWindowWithCameraWSDKLocation? = null
    private var popWindowWithCameraWSDKVoice: PopWindowWithCameraWSDKVoice? = null
    // Preset data from onLocationData; until it arrives, onCassettePhoto ignores new images.
    private var locationBean: WSDKCameraLocationBean? = null


    // Copies the device parameters and refreshes the seek bars and resolution label. Flip and IR
    // are then decoded through the same handlers the model can call directly.
    override fun onParamState(data: WSDKCameraParamBean) {
        this.resolution = data.int_resolution
        this.brightness = data.int_brightness
        this.contrast = data.int_contrast
        this.ir = data.int_ir
        this.flip = data.int_flip
        updateBrightnessAndContrastUI()
        updateResolutionUI()
        this.onFlip(flip)
        this.onIr(ir)
    }

    // Each frame's buffer and size go straight to the renderer; nothing is kept here.
    override fun onVideoData(data: WSDKCameraVideoBean) {
        render?.writeSample(data.videobuf, data.width, data.height)
    }

    // Audio notifications are accepted but not acted on here.
    override fun onAudioData() {
    }

    // Replaces the preset data as a whole; an already built location pop-up receives it on its
    // next opening.
    override fun onLocationData(data: WSDKCameraLocationBean) {
        locationBean = data
    }

    // Slots 0 to 4 fill url1 to url5, whereas onDeleteLocation uses 1 to 5. The bitmap is stored
    // as a string, and the bean is tagged with the device sn and saved on the thread pool. An open
    // location pop-up gets the image through the handler.
    override fun onCassettePhoto(num: Int, b: Bitmap) {
        if (locationBean == null) {
            return
        }
        val s = Tool_Utlis.bitmapToString(b)
        when (num) {
            0 -> locationBean?.url1 =  s
            1 -> locationBean?.url2 =  s
            2 -> locationBean?.url3 =  s
            3 -> locationBean?.url4 =  s
            4 -> locationBean?.url5 =  s
        }
        Tool_ThreadPool.getCachedThreadPool().execute {
            locationBean?.uid =  baseBean.sn
            PriroliaDBOperation.getInstance().insertOrupdateWSDKCameraLocation(baseBean.sn, locationBean)
        }
        if (popWindowWithCameraWSDKLocation != null && popWindowWithCameraWSDKLocation!!.isShowing) {
            handler.post(Runnable {
                popWindowWithCameraWSDKLocation?.setImage(b, num)
            })
        }
    }

    // Posted through the handler, updating the speed labels of both layouts.
    override fun onNetWorkSpeed(data: String) {
        handler.post(Runnable {
            txt_speed.text = data
            txt_speed_h.text = data
        })
    }

    // setCheckedNoEvent moves the switches without firing their listeners, so syncing from the
    // device does not send a flip command back. Code 1 is vertical only, 2 horizontal only, 3 both
    // and 0 neither; other codes are stored but leave the switches and flags alone.
    override fun onFlip(type: Int) {
        this.flip = type
        when (flip) {
            0 -> {
                switchButton_v.setCheckedNoEvent(false)
                switchButton_h.setCheckedNoEvent(false)
                switchButton_v_h.setCheckedNoEvent(false)
                switchButton_h_h.setCheckedNoEvent(false)
                this.flip_v = false
                this.flip_h = false
            }
            1 -> {
                switchButton_v.setCheckedNoEvent(true)
                switchButton_h.setCheckedNoEvent(false)
                switchButton_v_h.setCheckedNoEvent(true)
                switchButton_h_h.setCheckedNoEvent(false)
                this.flip_v = true
                this.flip_h = false
            }
            2 -> {
                switchButton_v.setCheckedNoEvent(false)
                switchButton_h.setCheckedNoEvent(true)
                switchButton_v_h.setCheckedNoEvent(false)
                switchButton_h_h.setCheckedNoEvent(true)
                this.flip_v = false
                this.flip_h = true
            }
            3 -> {
                switchButton_v.setCheckedNoEvent(true)
                switchButton_h.setCheckedNoEvent(true)
                switchButton_v_h.setCheckedNoEvent(true)
                switchButton_h_h.setCheckedNoEvent(true)
                this.flip_v = true
                this.flip_h = true
            }
        }
    }

    // Only 1 counts as IR on; any other value turns both switches off, again without firing their
    // listeners.
    override fun onIr(type: Int) {
        this.ir = type
        switchButton_ir.setCheckedNoEvent(ir == 1)
        switchButton_ir_h.setCheckedNoEvent(ir == 1)
    }

    // The bitmap is not used here; only a success toast is shown.
    override fun onTakePhoto(b: Bitmap) {
        Tool_Utlis.showToast(getResString(R.string.o_tip_takephoto_success))
    }

    // Error and progress states from the model are reported only as short toasts.
    override fun onUIDError() {
        Tool_Utlis.showToast("无效ID")
    }

    override fun onConnectIng() {
        Tool_Utlis.showToast("连接中")
    }

    override fun onNotOnLine() {
        Tool_Utlis.showToast("不在线")
    }

    override fun onPwdError() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_username_wrong_password))
    }

    // Disables every action control in both layouts and shows the loading overlay while
    // connecting. The brightness and contrast panels become INVISIBLE rather than GONE, so they
    // keep their space and the layout does not shift.
    override fun onStartConnect() {
        handler.post(Runnable {
            img_photograph.isClickable = false
            img_photograph.isEnabled = false

            img_record.isClickable = false
            img_record.isEnabled = false

            btn_intercom.isClickable = false
            btn_intercom.isEnabled = false

            img_monitor.isClickable = false
            img_monitor.isEnabled = false

            img_location.isClickable = false
            img_location.isEnabled = false


            img_photograph_h.isClickable = false
            img_photograph_h.isEnabled = false

            img_record_h.isClickable = false
            img_record_h.isEnabled = false

            btn_intercom_h.isClickable = false
            btn_intercom_h.isEnabled = false

            img_monitor_h.isClickable = false
            img_monitor_h.isEnabled = false

            img_location_h.isClickable = false
            img_location_h.isEnabled = false

            img_brightness.isClickable = false
            img_brightness.isEnabled = false
            img_contrast.isClickable = false
            img_contrast.isEnabled = false

            switchButton_ir.isClickable = false
            switchButton_ir.isEnabled = false
            switchButton_v.isClickable = false
            switchButton_v.isEnabled = false
            switchButton_h.isClickable = false
            switchButton_h.isEnabled = false
            switchButton_ir_h.isClickable = false
            switchButton_ir_h.isEnabled = false
            switchButton_v_h.isClickable = false
            switchButton_v_h.isEnabled = false
            switchButton_h_h.isClickable = false
            switchButton_h_h.isEnabled = false

            img_switch.visibility = View.GONE
            txt_speed.visibility = View.GONE

            layout_loading?.visibility = View.VISIBLE

            layout_brightness?.visibility = View.INVISIBLE
            layout_contrast?.visibility = View.INVISIBLE

        })
    }

    // Reverses onStartConnect; the switch button and speed label come back only in portrait,
    // matching the visibility updateSwitchUI gives them.
    override fun onEndConnect() {
        handler.post(Runnable {
            img_photograph.isClickable = true
            img_photograph.isEnabled = true

            img_record.isClickable = true
            img_record.isEnabled = true

            btn_intercom.isClickable = true
            btn_intercom.isEnabled = true

            img_monitor.isClickable = true
            img_monitor.isEnabled = true

            img_location.isClickable = true
            img_location.isEnabled = true

            img_photograph_h.isClickable = true
            img_photograph_h.isEnabled = true

            img_record_h.isClickable = true
            img_record_h.isEnabled = true

            btn_intercom_h.isClickable = true
            btn_intercom_h.isEnabled = true

            img_monitor_h.isClickable = true
            img_monitor_h.isEnabled = true

            img_location_h.isClickable = true
            img_location_h.isEnabled = true

            img_brightness.isClickable = true
            img_brightness.isEnabled = true
            img_contrast.isClickable = true
            img_contrast.isEnabled = true

            switchButton_ir.isClickable = true
            switchButton_ir.isEnabled = true
            switchButton_v.isClickable = true
            switchButton_v.isEnabled = true
            switchButton_h.isClickable = true
            switchButton_h.isEnabled = true
            switchButton_ir_h.isClickable = true
            switchButton_ir_h.isEnabled = true
            switchButton_v_h.isClickable = true
            switchButton_v_h.isEnabled = true
            switchButton_h_h.isClickable = true
            switchButton_h_h.isEnabled = true

            img_loading?.clearAnimation()

            layout_loading?.visibility = View.GONE

            layout_brightness?.visibility = View.VISIBLE
            layout_contrast?.visibility = View.VISIBLE

            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                img_switch.visibility = View.VISIBLE
                txt_speed.visibility = View.VISIBLE
            } else {
                img_switch.visibility = View.GONE
                txt_speed.visibility = View.GONE
            }

        })
    }

    /**
     * 录音开始
     */
    override fun onRecordStart() {
        // The recorder indicator is shown through the handler, while the intercom start goes to
        // the model immediately.
        handler.post(Runnable {
            layout_recorder.visibility = View.VISIBLE
        })
        getCameraModel()?.startIntercom()
        Tool_Log4Trace.showError("开始对讲")
    }

    /**
     * 录音结束
     */
    override fun onRecordEnd() {
        // Mirror of onRecordStart: the indicator is hidden and the intercom is stopped.
        handler.post(Runnable {
            layout_recorder.visibility = View.GONE
        })
        getCameraModel()?.stopIntercom()
        Tool_Log4Trace.showError("结束对讲")
    }

    /**
     * 音量等级
     * @param level
     */
    override fun onVoiceLevel(level: Int) {
        // Levels 1 to 5 pick the matching meter image; any other level keeps the current one.
        handler.post(Runnable {
            when (level) {
                1 -> {
                    img_voice.setBackgroundResource(R.drawable.ic_recorder_v1)
                }
                2 -> {
                    img_voice.setBackgroundResource(R.drawable.ic_recorder_v2)
                }
                3 -> {
                    img_voice.setBackgroundResource(R.drawable.ic_recorder_v3)
                }
                4 -> {
                    img_voice.setBackgroundResource(R.drawable.ic_recorder_v4)
                }
                5 -> {
                    img_voice.setBackgroundResource(R.drawable.ic_recorder_v5)
                }
            }
        })
        Tool_Log4Trace.showError("音量等级：" + level)
    }

    // Raw audio from the intercom button goes straight to the model together with its length.
    override fun onVoiceData(data: ByteArray?, len: Int) {
        getCameraModel()?.intercomData(data, len)
    }


}
