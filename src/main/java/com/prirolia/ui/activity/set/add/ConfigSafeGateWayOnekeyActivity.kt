/*
 * Drives a one-key gateway Wi-Fi setup screen. An info model reports the current Wi-Fi and the
 * chosen room through a listener, and the screen stores these in fields and shows them. A tap on
 * the config button sends those fields and the typed password to the config model. The model then
 * reports the outcome through the ConfigListener callbacks at the bottom, which unlock the UI
 * again. Between onCreate and onDestroy the shared Tool_Utlis.isConfigCenter flag is true and
 * PublicServer's center search is stopped, and onDestroy restores both.
 */
package com.prirolia.ui.activity.set.add

import android.net.wifi.WifiInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.Selection
import android.text.Spannable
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
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.ui.activity.set.add.model.ConfigInfoModel
import com.prirolia.ui.activity.set.add.model.ConfigSafeGateWayOnekeyModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

class ConfigSafeGateWayOnekeyActivity : BaseActivity(),ConfigSafeGateWayOnekeyModel.ConfigListener{

    private var handler: Handler? = null
    private var rotateAnimation: RotateAnimation? = null
    private var model: ConfigSafeGateWayOnekeyModel? = null
    private var infoModel: ConfigInfoModel? = null
    private var wifiInfo:WifiInfo? = null
    /**
     * Stays empty until the wifiInfo callback fills it, and startConfig treats empty as "no Wi-Fi
     * info yet".
     */
    private var ssid = ""
    private var bssid = ""
    private var networkId = 0
    private var roomId = ""
    private var roomName = ""

    /**
     * Each of these three getters builds its object on first call and caches it in the field, so
     * every later call returns the same instance.
     */
    private fun getInfoModel(): ConfigInfoModel? {
        return kotlin.run { infoModel ?: ConfigInfoModel().apply { infoModel = this} } }
    private fun getModel(): ConfigSafeGateWayOnekeyModel? {
        return kotlin.run { model ?: ConfigSafeGateWayOnekeyModel().apply {model = this} }
    }
    internal fun getHandler(): Handler? {
        // Bound to the main looper, so any runnable posted through it touches views on the UI
        // thread whatever thread posts it.
        return kotlin.run { handler ?: Handler(Looper.getMainLooper()).apply {handler =this }}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_gateway_onekey)
        // Keeps the display on while configuration is running, since a sleeping screen could
        // interrupt it.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        initData()
        // Pauses center searching while this screen owns the setup; onDestroy undoes both steps in
        // reverse.
        Tool_Utlis.isConfigCenter = true
        Tool_Utlis.clearHanderMessage()
        PublicServer.getInstance().stopSearchCenter()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_add_wifi_device))
    }

    private fun initData() {
        // register here is paired with unregister in onDestroy.
        getModel()?.register()
        getModel()?.setConfigGateWayOnekeyListener(this,this)
        // The listener is attached before searchWIFI and searchRoom run below, so their results
        // have somewhere to go.
        getInfoModel()?.setConfigInfoListener(this,object : SimpleOnConfigInfoListener() {
            override fun wifiInfo(info: WifiInfo, ssids: String, pwd: String, bssids: String, ips: String, cipher: Int, networkIds: Int) {
                super.wifiInfo(info, ssids, pwd, bssids, ips, cipher, networkIds)
                ssid = ssids
                bssid = bssids
                networkId = networkIds
                wifiInfo = info
                // The fields are stored at once, but the views are only updated inside a posted
                // runnable on the main looper.
                getHandler()?.post(object : Runnable {
                    override fun run() {
                        findViewById<TextView>(R.id.txt_wifi_ssid).apply {
                            text = ssids
                        }
                        findViewById<EditText>(R.id.edit_pwd).apply {
                            setText(pwd)
                        }
                    }
                })
            }
            override fun roomInfo(roomIds: String, roomNames: String) {
                super.roomInfo(roomIds, roomNames)
                roomId = roomIds
                roomName = roomNames
                getHandler()?.post(object : Runnable {
                    override fun run() {
                        findViewById<TextView>(R.id.txt_room_name).apply {
                            text = roomNames
                        }
                    }
                })
            }
            // Shows a toast and leaves the screen through onBackPressed, which also stops any
            // running config.
            override fun resultNoWifi() {
                super.resultNoWifi()
                Tool_Utlis.showToast("当前不是WIFI状态")
                onBackPressed()
            }

            override fun resultNoRoom() {
                super.resultNoRoom()
                // The dialog's only button closes the screen, so without a room the user cannot
                // stay here.
                getHandler()?.post(object : Runnable {
                    override fun run() {
                        DialogWithTip(this@ConfigSafeGateWayOnekeyActivity).apply {
                            show()
                            setMessage(getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                            setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,15f).toInt(),RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,15f).toInt())
                            setTypeOne(getResString(R.string.o_sf_fault_cancel_btn),listener = object : SimpleOnCallBackListener() {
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

        // searchRoom(true) follows the Wi-Fi search, and both answer through the listener set
        // above.
        getInfoModel()?.searchWIFI()
        getInfoModel()?.searchRoom(true)
    }

    override fun onDestroy() {
        Tool_Utlis.isConfigCenter = false
        PublicServer.getInstance().startSearchCenter()
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Overrides the default back action and does not call super, so config is stopped, the
        // model cleared and the spinner halted before finish.
        getModel()?.stopConfig()
        getModel()?.clear()
        stopAnim()
        finish()
    }

    /**
     * Sends the view id to the matching action, and the eye icon flips its own selected state.
     */
    override fun onClick(v: View, id: Int) {
        if (id == R.id.layout_room) {
            selectRoom()
        }else if (id == R.id.txt_config) {
            startConfig()
        } else if (id == R.id.img_show_hide_pwd) {
            setShowPwd(!findViewById<ImageView>(R.id.img_show_hide_pwd).isSelected)
        }
    }

    private fun startConfig() {
        // An empty SSID means no Wi-Fi info arrived, and the dialog text asks the user to turn on
        // location services and permission.
        if (ssid.isEmpty()){
            DialogWithTip(this).apply {
                show()
                setTitle(getResString(R.string.o_location_permission_fail))
                setMessage(getResString(R.string.o_tip_location_services_and_permissions_turned_on))
                setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,15f).toInt(),RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@ConfigSafeGateWayOnekeyActivity,15f).toInt())
                setMessageGravity(Gravity.LEFT)
                setTypeOne(getResString(R.string.o_oh_i_see))
            }
            return
        }
        if (!Tool_Utlis.isWifi(this)){
            Tool_Utlis.showToast(getResString(R.string.o_tip_current_no_wifi))
            return
        }
        // Locks the UI before the model call, and each ConfigListener result below unlocks it
        // again.
        setUIClick(false)
        // Passes the stored Wi-Fi fields together with the password as currently typed.
        getModel()?.startConfig(this,wifiInfo,ssid,bssid,findViewById<EditText>(R.id.edit_pwd)?.text.toString(),networkId,roomId,roomName)
    }

    /**
     * isCan=false starts the spinner, hides the config button, shows the spinner image and
     * disables the password, room and eye controls; isCan=true reverses each of these.
     */
    private fun setUIClick(isCan: Boolean) {
        getHandler()?.post(object : Runnable {
            override fun run() {
                if (isCan) stopAnim()
                else startAnim()
                findViewById<TextView>(R.id.txt_config)?.apply {
                    visibility = if (isCan) View.VISIBLE else View.INVISIBLE
                }
                findViewById<ImageView>(R.id.img_onekey_config_wifi)?.apply {
                    visibility = if (isCan) View.INVISIBLE else View.VISIBLE
                }
                findViewById<EditText>(R.id.edit_pwd)?.apply {
                    isEnabled = isCan
                }
                findViewById<RelativeLayout>(R.id.layout_room)?.apply {
                    isEnabled = isCan
                }
                findViewById<EditText>(R.id.edit_pwd)?.apply {
                    isClickable = isCan
                }
                findViewById<RelativeLayout>(R.id.layout_room)?.apply {
                    isClickable = isCan
                }
                findViewById<ImageView>(R.id.img_show_hide_pwd)?.apply {
                    isClickable = isCan
                }
            }
        })
    }

    /**
     * The eye icon's isSelected records whether the password is visible, and onClick passes its
     * negation here.
     */
    private fun setShowPwd(isShow: Boolean) {
        if (isShow) {
            findViewById<EditText>(R.id.edit_pwd)?.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.apply {
                isSelected = true
            }
        } else {
            findViewById<EditText>(R.id.edit_pwd)?.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.apply {
                isSelected = false
            }
        }
        // Keep the cursor at the end of the password after the input type changes
        val pwdText = findViewById<EditText>(R.id.edit_pwd)?.text
        // Changing inputType can move the cursor, so it is put back at the end; for "abc123" the
        // selection goes to index 6, and a missing text gives 0.
        Selection.setSelection(pwdText as Spannable?, pwdText?.length ?: 0)
    }

    /**
     * A single RotateAnimation is built lazily and reused, spinning 0 to 360 degrees around the
     * image centre (0.5f of its own width and height).
     */
    private fun startAnim() {
        if (rotateAnimation == null) {
            rotateAnimation = RotateAnimation(0f, 360f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        }
        // 2000 ms per turn with a linear interpolator and INFINITE repeats gives one steady turn
        // every two seconds until stopAnim clears it.
        rotateAnimation?.duration = 2000
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.repeatCount = Animation.INFINITE
        findViewById<ImageView>(R.id.img_onekey_config_wifi)?.apply {
            startAnimation(rotateAnimation)
        }
    }

    private fun stopAnim() {
        // Posted like setUIClick, so it can be called from any thread, including model callbacks
        // and onBackPressed.
        getHandler()?.post(object : Runnable{
            override fun run() {
                findViewById<ImageView>(R.id.img_onekey_config_wifi).clearAnimation()
            }
        })
    }

    private fun selectRoom() {
        // Hides the keyboard first so it does not cover the room picker, which is anchored to the
        // window's decor view.
        Tool_Utlis.hideInputWindow(this)
        getInfoModel()?.selectRoom(window.decorView,this)
    }

    /**
     * On success the UI is unlocked and the screen closes through onBackPressed.
     */
    override fun resultAdd() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        setUIClick(true)
        onBackPressed()
    }

    /**
     * This and the next two outcomes only unlock the UI, so the user stays on the screen and can
     * retry or change the room.
     */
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
