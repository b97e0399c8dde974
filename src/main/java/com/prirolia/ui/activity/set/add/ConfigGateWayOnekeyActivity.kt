/*
 * Drives a one-key Wi-Fi setup screen for a gateway, moving from preparing the Wi-Fi and room
 * details, to the user's tap, to a result callback. ConfigInfoModel reports the current Wi-Fi and
 * room through listener callbacks, which are stored in fields and shown on screen by posts to the
 * main-looper handler. Tapping the config button checks those fields and passes them with the
 * typed password to ConfigGateWayOnekeyModel.startConfig, locking the form behind a spinning
 * image. The result callbacks at the bottom unlock it again. onCreate sets the Tool_Utlis config
 * flag and stops PublicServer's center search, and onDestroy undoes both.
 */
package com.prirolia.ui.activity.set.add

import android.net.wifi.WifiInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.Selection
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
import com.prirolia.ui.activity.set.add.model.ConfigGateWayOnekeyModel
import com.prirolia.ui.activity.set.add.model.ConfigInfoModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

class ConfigGateWayOnekeyActivity : BaseActivity(), ConfigGateWayOnekeyModel.ConfigGateWayOnekeyListener {

    /**
     * Empty until the wifiInfo callback arrives; startConfig treats an empty value as "no Wi-Fi
     * info" and shows the location-permission dialog instead of configuring.
     */
    private var ssid = ""
    /**
     * Stays 0 until wifiInfo reports the network; it is passed unchanged to model.startConfig.
     */
    private var networkId = 0
    /**
     * Filled by roomInfo; if that never fires, startConfig sends empty strings for both room
     * fields.
     */
    private var roomId = ""
    private var roomName = ""

    private val infoModel by lazy { ConfigInfoModel() }
    private val model by lazy { ConfigGateWayOnekeyModel() }

    /**
     * Every UI change made from listener callbacks, setUIClick and the animation helpers is posted
     * through this main-looper handler, so the views are touched on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Built on the first startAnim and reused afterwards; stopAnim only clears it from the view.
     */
    private var rotateAnimation: RotateAnimation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_gateway_onekey)
        // Keeps the display awake while this screen is showing.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        this.initView()
        this.initData()

        // These three global steps are reversed in onDestroy, which resets the flag and restarts
        // the center search.
        Tool_Utlis.isConfigCenter = true
        Tool_Utlis.clearHanderMessage()
        PublicServer.getInstance().stopSearchCenter()
    }

    private fun initView() {
        this.initTitle(this.resources.getString(R.string.o_add_wifi_device))
    }

    private fun initData() {
        // Registers the model before the listener is set and before any config starts; it is
        // paired with unregister in onDestroy.
        this.model.register()
        this.model.setConfigGateWayOnekeyListener(this, this)

        this.infoModel.setConfigInfoListener(this, object : SimpleOnConfigInfoListener() {
            // Stores ssid and networkId for startConfig and pre-fills the password field. The
            // password is not kept in a field: startConfig reads the EditText, so any user edit is
            // what gets sent.
            override fun wifiInfo(wifiInfo: WifiInfo, ssid: String, pwd: String, bssid: String, ip: String, lenght: Int, networkId: Int) {
                super.wifiInfo(wifiInfo, ssid, pwd, bssid, ip, lenght, networkId)
                this@ConfigGateWayOnekeyActivity.ssid = ssid
                this@ConfigGateWayOnekeyActivity.networkId = networkId
                this@ConfigGateWayOnekeyActivity.handler?.post {
                    this@ConfigGateWayOnekeyActivity.findViewById<TextView>(R.id.txt_wifi_ssid).text = ssid
                    this@ConfigGateWayOnekeyActivity.findViewById<EditText>(R.id.edit_pwd).setText(pwd)
                }
            }

            override fun roomInfo(roomId: String, roomName: String) {
                super.roomInfo(roomId, roomName)
                this@ConfigGateWayOnekeyActivity.roomId = roomId
                this@ConfigGateWayOnekeyActivity.roomName = roomName
                this@ConfigGateWayOnekeyActivity.handler?.post {
                    this@ConfigGateWayOnekeyActivity.findViewById<TextView>(R.id.txt_room_name).text = roomName
                }
            }

            // Without Wi-Fi the screen cannot continue, so it shows a toast and closes through
            // onBackPressed, which also stops any running config.
            override fun resultNoWifi() {
                super.resultNoWifi()
                Tool_Utlis.showToast("当前不是WIFI状态")
                this@ConfigGateWayOnekeyActivity.onBackPressed()
            }

            // Shows a dialog whose single button closes the screen, because configuration needs a
            // room.
            override fun resultNoRoom() {
                super.resultNoRoom()
                this@ConfigGateWayOnekeyActivity.handler?.post {
                    val tip = DialogWithTip(this@ConfigGateWayOnekeyActivity)
                    tip.show()
                    tip.setMessage(this@ConfigGateWayOnekeyActivity.getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                    tip.setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 15f).toInt(), RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 15f).toInt())
                    tip.setTypeOne(this@ConfigGateWayOnekeyActivity.getResString(R.string.o_sf_fault_cancel_btn), listener = object : SimpleOnCallBackListener() {
                        override fun callBack() {
                            super.callBack()
                            this@ConfigGateWayOnekeyActivity.onBackPressed()
                        }
                    })
                }
            }
        })

        // Starts both lookups; their results arrive only through the listener registered above.
        this.infoModel.searchWIFI()
        this.infoModel.searchRoom(true)
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_room ->this.selectRoom()

            R.id.txt_config -> this.startConfig()

            // Toggles the password visibility using the icon's current selected state as the
            // source of truth, so each tap flips it.
            R.id.img_show_hide_pwd ->this.setShowPwd(!findViewById<ImageView>(R.id.img_show_hide_pwd).isSelected)

            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Undoes onCreate's global changes before unregistering the model and calling super.
        Tool_Utlis.isConfigCenter = false
        PublicServer.getInstance().startSearchCenter()
        this.model.unregister()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is overridden to stop any running config, clear the model, stop the spinner and
        // finish. Result and error callbacks reuse it to close the screen.
        this.model.stopConfig()
        this.model.clear()
        this.stopAnim()
        super.finish()
    }

    /***************************************************逻辑方法*************************************************************/

    private fun startConfig() {
        // An empty ssid means no Wi-Fi info was received; the dialog asks the user to turn on
        // location services and permission.
        if (this.ssid.isEmpty()) {
            DialogWithTip(this).apply {
                this.show()
                this.setTitle(getResString(R.string.o_location_permission_fail))
                this.setMessage(getResString(R.string.o_tip_location_services_and_permissions_turned_on))
                this.setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 15f).toInt(), RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigGateWayOnekeyActivity, 15f).toInt())
                this.setMessageGravity(Gravity.LEFT)
                this.setTypeOne(this@ConfigGateWayOnekeyActivity.getResString(R.string.o_oh_i_see))
            }
            return
        }

        // Checks again at tap time, since Wi-Fi may have dropped after the screen loaded.
        if (!Tool_Utlis.isWifi(this)) {
            Tool_Utlis.showToast(this.getResString(R.string.o_tip_current_no_wifi))
            return
        }
        // Locks the form before starting. It is unlocked only by a result callback (resultAdd,
        // resultAdded, resultNoRecord or configTimeOut).
        this.setUIClick(false)
        this.model.startConfig(ssid, findViewById<EditText>(R.id.edit_pwd)?.text.toString(), this.networkId, roomId, roomName)
    }

    /**
     * true restores the form: stops the spinner, shows the config button, hides the spinner image
     * and re-enables the password, room and eye controls. false does the reverse.
     */
    private fun setUIClick(isCan: Boolean) {
        this.handler?.post {
            if (isCan) this.stopAnim()
            else this.startAnim()
            findViewById<TextView>(R.id.txt_config)?.visibility = if (isCan) View.VISIBLE else View.INVISIBLE
            findViewById<ImageView>(R.id.img_onekey_config_wifi)?.visibility = if (isCan) View.INVISIBLE else View.VISIBLE

            findViewById<EditText>(R.id.edit_pwd)?.isEnabled = isCan
            findViewById<RelativeLayout>(R.id.layout_room)?.isEnabled = isCan

            findViewById<EditText>(R.id.edit_pwd)?.isClickable = isCan
            findViewById<RelativeLayout>(R.id.layout_room)?.isClickable = isCan
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.isClickable = isCan
        }
    }

    private fun setShowPwd(isShow: Boolean) {
        if (isShow) {
            // The visible-password variation shows plain text; the other branch masks it. The
            // selected state drives the eye icon's look.
            findViewById<EditText>(R.id.edit_pwd)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.isSelected = true
        } else {
            findViewById<EditText>(R.id.edit_pwd)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<ImageView>(R.id.img_show_hide_pwd)?.isSelected = false
        }
        // Changing inputType can move the caret, so it is put back at the end of the text, or at 0
        // if the field has no text.
        Selection.setSelection(this.findViewById<EditText>(R.id.edit_pwd)?.text, this.findViewById<EditText>(R.id.edit_pwd)?.text?.length ?: 0)
    }

    private fun startAnim() {
        this.handler?.post {
            if (this.rotateAnimation == null)
                // Rotates the image around its own centre (0.5, 0.5 relative to itself) from 0 to
                // 360 degrees.
                this.rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // 1000 * 2 = 2000 ms per full turn. With a linear interpolator and INFINITE repeats,
            // the image spins at a steady speed until cleared.
            this.rotateAnimation?.duration = (1000 * 2).toLong()
            this.rotateAnimation?.interpolator = LinearInterpolator()
            this.rotateAnimation?.repeatCount = Animation.INFINITE
            this.findViewById<ImageView>(R.id.img_onekey_config_wifi)?.startAnimation(this.rotateAnimation)
        }
    }

    private fun stopAnim() {
        this.handler?.post {
            this.findViewById<ImageView>(R.id.img_onekey_config_wifi).clearAnimation()
        }
    }

    private fun selectRoom() {
        // Hides the soft keyboard so it does not cover the room picker, which is anchored to the
        // window's decor view.
        Tool_Utlis.hideInputWindow(this)
        this.infoModel.selectRoom(this.window.decorView, this)
    }

    /**********************************************配置网关监听回调方法*******************************************************/

    override fun resultAdd() {
        // On success the form is unlocked, then the screen closes.
        Tool_Utlis.showToast(this.resources.getString(R.string.o_tip_add_success))
        this.setUIClick(true)
        this.onBackPressed()
    }

    override fun resultAdded() {
        // The device is already added: the form is unlocked but the screen stays open so the user
        // can retry or leave.
        Tool_Utlis.showToast(this.resources.getString(R.string.o_tip_device_is_added))
        this.setUIClick(true)
    }

    override fun resultNoRecord() {
        Tool_Utlis.showToast(this.resources.getString(R.string.o_tip_device_no_record))
        this.setUIClick(true)
    }

    override fun configTimeOut() {
        // On timeout the form is unlocked so the user can start configuration again.
        Tool_Utlis.showToast(this.getResString(R.string.o_tip_config_timeout))
        this.setUIClick(true)
    }
}
