/*
 * Drives a screen that sends the phone's current Wi-Fi name, BSSID, network id and typed password,
 * plus a chosen room, to ConfigCameraModel to set up the camera whose id arrives in the "uid"
 * extra. ConfigInfoModel supplies the Wi-Fi and room details through listener callbacks, which
 * store them in the activity's public fields and post the matching view updates to a main-looper
 * handler. Tapping the config button checks those fields, locks the form and starts a spinning
 * icon. The model then reports one of four outcomes through ConfigCameraListener, and each outcome
 * unlocks the form again. The config model is registered in initData before any config can start
 * and is cleared in onDestroy.
 */
package com.prirolia.ui.activity.set.add

import android.Manifest
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.Selection
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.interfaces.SimpleOnConfigInfoListener
import com.prirolia.other.R
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.ui.activity.set.add.model.ConfigCameraModel
import com.prirolia.ui.activity.set.add.model.ConfigInfoModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Permission
import com.prirolia.utils.Tool_Utlis

class ConfigCameraActivity: BaseActivity(), ConfigCameraModel.ConfigCameraListener {

    /**
     * Data 数据
     */
    private var handler: Handler? = null
    /**
     * Camera id read from the launching intent; when the extra is absent, an empty string is
     * passed to the model.
     */
    private var uid: String? = null

    private var infoModel: ConfigInfoModel? = null
    /**
     * Creates the model on first use, so every later call returns the same instance that initData
     * configured.
     */
    private fun getInfoModel(): ConfigInfoModel? {
        infoModel = infoModel ?: ConfigInfoModel()
        return infoModel
    }

    private var model: ConfigCameraModel? = null
    private fun getModel(): ConfigCameraModel? {
        model = model ?: ConfigCameraModel()
        return model
    }

    /**
     * Handler on the main looper, so work posted from the model callbacks and the form toggles
     * runs on the UI thread.
     */
    internal fun getHandler(): Handler? {
        handler = handler ?: Handler(Looper.getMainLooper())
        return handler
    }

    /**
     * Built once in startAnim and reused on every later config attempt.
     */
    private var rotateAnimation: RotateAnimation? = null

    /**
     * Set by the wifiInfo callback; while ssid stays empty, startConfig shows the location dialog
     * instead of configuring.
     */
    var ssid = ""
    var bssid = ""
    var networkId = 0
    /**
     * Set by roomInfo and sent with the Wi-Fi details when configuration starts.
     */
    var roomId = ""
    var roomName = ""

    /**
     * Init Method 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_camera)
        uid = intent.getStringExtra("uid")
        // Keeps the display on while this window is shown, so it does not time out during a config
        // attempt.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initView()
        // Location permission is requested before the Wi-Fi search in initData, and the search runs
        // again once it is granted, because Android gives back the SSID only with location access.
        initPermssion()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_config_camera))
    }

    private fun initPermssion() {
        val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )

        //校验是否已具有定位权限
        Tool_Permission().checkPermission(this, permissions, object : Tool_Permission.CallBackListener{
            // The callback does nothing; the Wi-Fi search starts from initData and, after a grant,
            // again from onRequestPermissionsResult.
            override fun CallBack() {}
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 and the first entry of grantResults are checked before the Wi-Fi
        // search is repeated.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            getInfoModel()?.searchWIFI()
    }

    private fun initData() {
        // The config model is registered and given this activity as its listener before any config
        // can start, so its results reach resultAdd and the other overrides.
        getModel()?.register()
        getModel()?.setConfigCameraListener(this, uid ?: "", this)

        getInfoModel()?.setConfigInfoListener(this, object : SimpleOnConfigInfoListener(){
            // The fields are stored at once on the calling thread, while only the text updates are
            // posted to the handler.
            override fun wifiInfo(wifiInfo: WifiInfo, ssid: String, pwd: String, bssid: String, ip: String, cipherType: Int, networkId: Int) {
                super.wifiInfo(wifiInfo, ssid, pwd, bssid, ip, cipherType, networkId)
                this@ConfigCameraActivity.ssid = ssid
                this@ConfigCameraActivity.bssid = bssid
                this@ConfigCameraActivity.networkId = networkId
                getHandler()?.post(object : Runnable{
                    override fun run() {
                        findViewById<TextView?>(R.id.txt_wifi_ssid)?.text = ssid
                        findViewById<EditText?>(R.id.edit_pwd)?.setText(pwd)
                    }
                })
            }

            override fun roomInfo(roomId: String, roomName: String) {
                super.roomInfo(roomId, roomName)
                this@ConfigCameraActivity.roomId = roomId
                this@ConfigCameraActivity.roomName = roomName
                getHandler()?.post(object : Runnable{
                    override fun run() {
                        findViewById<TextView?>(R.id.txt_room_name)?.text = roomName
                    }
                })
            }

            override fun resultNoWifi() {
                super.resultNoWifi()
                // Without a Wi-Fi connection the screen shows a toast and closes at once, without
                // posting to the handler.
                Tool_Utlis.showToast("\u5f53\u524d\u4e0d\u662fWIFI\u72b6\u6001")
                onBackPressed()
            }

            // With no room available, a one-button dialog is shown, and its button closes the
            // screen instead of letting configuration go on.
            override fun resultNoRoom() {
                super.resultNoRoom()
                getHandler()?.post(object : Runnable{
                    override fun run() {
                        DialogWithTip(this@ConfigCameraActivity).apply {
                            this.show()
                            setMessage(getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                            setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 25F).toInt(), RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 15F).toInt(), RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 25F).toInt(), RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 15F).toInt())
                            setTypeOne(getResString(R.string.o_sf_fault_cancel_btn), listener = object : SimpleOnCallBackListener(){
                                override fun callBack() {
                                    super.callBack()
                                    onBackPressed()
                                }
                            })
                        }
                    }
                })
            }
        })

        // Both searches start only after the listener above is set, so their results reach these
        // callbacks.
        getInfoModel()?.searchWIFI()
        getInfoModel()?.searchRoom(true)
    }

    override fun onClick(view: View, id: Int) {
        when(id){
            R.id.img_show_hide_pwd -> setPassWordHideOrShow()

            R.id.layout_room -> selectRoom()

            R.id.txt_config -> startConfig()
        }
    }

    override fun onDestroy() {
        // Clears the model's config work before the activity itself is torn down.
        getModel()?.clearConfig()
        super.onDestroy()
    }

    /**
     * 开始配置
     */
    private fun startConfig() {
        // An empty ssid is treated as missing location access: a dialog explains it, and nothing
        // is locked or sent.
        if(TextUtils.isEmpty(ssid)){
            DialogWithTip(this).apply {
                this.show()
                setTitle(getResString(R.string.o_location_permission_fail))
                setMessage(getResString(R.string.o_tip_location_services_and_permissions_turned_on))
                setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 25F).toInt(), RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 15F).toInt(), RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 25F).toInt(), RudenessScreenHelper.dp2px(this@ConfigCameraActivity, 15F).toInt())
                setMessageGravity(Gravity.LEFT)
                setTypeOne(getResString(R.string.o_oh_i_see))
            }

            return
        }

        // Wi-Fi is checked again at click time, since the connection can change after the initial
        // search.
        if(!Tool_Utlis.isWifi(this)){
            Tool_Utlis.showToast(getResString(R.string.o_tip_current_no_wifi))
            return
        }

        // Locks the form first; every result callback calls setUIClick(true) to undo this.
        setUIClick(false)
        // The password is trimmed before sending, so " abc " is sent as "abc".
        getModel()?.startConfig(ssid, bssid, findViewById<EditText?>(R.id.edit_pwd)?.text.toString().trim(), networkId, roomId, roomName)
    }

    /**
     * 选择房间
     */
    private fun selectRoom() {
        Tool_Utlis.hideInputWindow(this)
        getInfoModel()?.selectRoom(window.decorView, this)
    }

    /**
     * 设置密码是否可见
     */
    private fun setPassWordHideOrShow() {
        // The icon's selected state records visibility: unselected means the password is hidden,
        // so this click reveals it.
        if(!findViewById<ImageView>(R.id.img_show_hide_pwd).isSelected){
            findViewById<EditText>(R.id.edit_pwd)?.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            // Changing inputType can move the cursor, so it is put back at the end of the text.
            Selection.setSelection(findViewById<EditText?>(R.id.edit_pwd)?.text, findViewById<EditText?>(R.id.edit_pwd)?.text?.length ?: 0)
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.isSelected = true
        }
        else{
            findViewById<EditText>(R.id.edit_pwd)?.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            Selection.setSelection(findViewById<EditText?>(R.id.edit_pwd)?.text, findViewById<EditText?>(R.id.edit_pwd)?.text?.length ?: 0)
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.isSelected = false
        }
    }

    private fun startAnim(){
        if(rotateAnimation == null){
            // Spins the icon a full turn around its own center, taking 2000 ms per turn at
            // constant speed and repeating until stopAnim clears it.
            rotateAnimation = RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        }

        rotateAnimation?.duration = 2000
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.repeatCount = Animation.INFINITE

        findViewById<ImageView?>(R.id.img_onekey_config_wifi)?.startAnimation(rotateAnimation)
    }

    private fun stopAnim(){
        // The call comes from inside setUIClick's posted runnable, so the clear runs in a later
        // main-thread message.
        getHandler()?.post(object : Runnable{
            override fun run() {
                findViewById<ImageView?>(R.id.img_onekey_config_wifi)?.clearAnimation()
            }
        })
    }

    /**
     * With isCan true, the config button shows, the spinner hides, and the password field, room
     * row and eye icon respond again; with false, all of this is reversed and the spinner starts.
     */
    private fun setUIClick(isCan: Boolean){
        getHandler()?.post(object : Runnable{
            override fun run() {
                if(isCan){
                    stopAnim()
                }
                else{
                    startAnim()
                }

                findViewById<TextView?>(R.id.txt_config)?.visibility = if (isCan) View.VISIBLE else View.INVISIBLE
                findViewById<ImageView?>(R.id.img_onekey_config_wifi)?.visibility = if (!isCan) View.VISIBLE else View.INVISIBLE

                findViewById<EditText?>(R.id.edit_pwd)?.isEnabled = isCan
                findViewById<RelativeLayout?>(R.id.layout_room)?.isEnabled = isCan
                findViewById<EditText?>(R.id.edit_pwd)?.isClickable = isCan
                findViewById<RelativeLayout?>(R.id.layout_room)?.isClickable = isCan
                findViewById<ImageView?>(R.id.img_show_hide_pwd)?.isClickable = isCan
            }
        })
    }

    /**
     * Success is the only result that closes the screen; the other results just unlock the form
     * for another try.
     */
    override fun resultAdd() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        setUIClick(true)
        onBackPressed()
    }

    override fun resultAdded() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_is_added))
        setUIClick(true)
    }

    override fun resultNoRecord() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_record))
        setUIClick(true)
    }

    override fun configTimeOut() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_config_timeout))
        setUIClick(true)
    }
}
