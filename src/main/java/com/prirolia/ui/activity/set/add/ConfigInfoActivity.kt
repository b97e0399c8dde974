/*
 * Collects the Wi-Fi credentials and the room needed to add a Wi-Fi device, then hands them to
 * WifiSelectActivity. A lazily created ConfigInfoModel reports the current network and room
 * through a SimpleOnConfigInfoListener. The callbacks store the values in the activity's fields
 * and update the views on the UI thread. initData registers the listener before it starts
 * searchWIFI and searchRoom. The config button saves the network in the database on a background
 * thread, forwards every stored value as intent extras and closes this screen. When the model
 * reports no Wi-Fi or no room, the activity shows a toast or a dialog and backs out.
 */
package com.prirolia.ui.activity.set.add

import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.bean.WifiBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.interfaces.SimpleOnConfigInfoListener
import com.prirolia.other.R
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.publics.WifiSelectActivity
import com.prirolia.ui.activity.set.add.model.ConfigInfoModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

class ConfigInfoActivity : BaseActivity() {

    private var model: ConfigInfoModel? = null
    /**
     * Creates the model on the first call and returns the cached instance on later calls, so every
     * caller shares one model and one registered listener.
     */
    private fun getModel(): ConfigInfoModel? {
        model = if (model == null) ConfigInfoModel() else model
        return model
    }

    /**
     * Read from the launching intent in onCreate; it is never used here except to be forwarded to
     * WifiSelectActivity.
     */
    private var configType = ""
    var roomId = ""
    var roomName = ""
    /**
     * Filled only by the wifiInfo callback; while original_ssid is still empty, the config button
     * shows the location-permission dialog instead of continuing.
     */
    var original_ssid = ""
    var original_cipherType = 0
    var original_networkId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_info)
        configType = intent.getStringExtra("configType")
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_add_wifi_device))
    }

    private fun initData() {

        getModel()?.let {
            it.setConfigInfoListener(this, object : SimpleOnConfigInfoListener() {
                // The fields are assigned on whatever thread the model calls back on, while the
                // views are updated through runOnUIThread; the password is shown only in the
                // EditText, so any edits the user makes there are what gets saved later.
                override fun wifiInfo(wifiInfo: WifiInfo, ssid: String, pwd: String, bssid: String, ip: String, cipherType: Int, networkId: Int) {
                    super.wifiInfo(wifiInfo, ssid, pwd, bssid, ip, cipherType, networkId)
                    original_ssid = ssid
                    original_cipherType = cipherType
                    original_networkId = networkId
                    Tool_Utlis.runOnUIThread {
                        findViewById<TextView>(R.id.txt_wifi_ssid).run {
                            text = ssid
                        }

                        findViewById<EditText>(R.id.edit_pwd).run {
                            setText(pwd)
                        }
                    }

                }

                // Also reached again after the user picks a room through selectRoom, if the model
                // reports the choice here; the stored id and name are later sent as extras.
                override fun roomInfo(roomId: String, roomName: String) {
                    super.roomInfo(roomId, roomName)
                    this@ConfigInfoActivity.roomId = roomId
                    this@ConfigInfoActivity.roomName = roomName
                    Tool_Utlis.runOnUIThread {
                        findViewById<TextView>(R.id.txt_room_name).run {
                            text = roomName
                        }
                    }

                }

                // The toast is followed at once by closing the screen, so nothing can be
                // configured without Wi-Fi.
                override fun resultNoWifi() {
                    super.resultNoWifi()
                    Tool_Utlis.showToast("当前不是WIFI状态")
                    onBackPressed()

                }

                // Offers only a single button, and that button closes the activity, so the user
                // cannot stay on this screen without a room.
                override fun resultNoRoom() {
                    super.resultNoRoom()
                    Tool_Utlis.runOnUIThread {
                        DialogWithTip(this@ConfigInfoActivity).run {
                            show()
                            setMessage(getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                            setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 15f).toInt(), RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 15f).toInt())
                            setTypeOne(getResString(R.string.o_sf_fault_cancel_btn), listener = object : SimpleOnCallBackListener() {
                                override fun callBack() {
                                    super.callBack()
                                    this@ConfigInfoActivity.onBackPressed()
                                }
                            })
                        }
                    }

                }
            })
        }
        // The listener must already be registered at this point, because the two searches report
        // their results only through it.
        getModel()?.searchWIFI()
        getModel()?.searchRoom(true)

    }

    override fun onClick(view: View, id: Int) {
        when (view.id) {

            R.id.img_show_hide_pwd -> setPassWordHideOrShow()

            R.id.layout_room -> selectRoom()

            R.id.txt_config -> {

                // Three outcomes: no SSID reported shows the permission dialog, SSID present but
                // not on Wi-Fi shows a toast, and otherwise the values are saved and forwarded.
                if (!TextUtils.isEmpty(original_ssid)) {

                    if (Tool_Utlis.isWifi(this)) {

                        // Stores the SSID, the trimmed password and the network id; this runs on a
                        // pooled thread, so the next activity may start before the write finishes.
                        Tool_ThreadPool.getCachedThreadPool().execute {
                            WifiBean().run {
                                ssid = original_ssid
                                pwd = findViewById<EditText>(R.id.edit_pwd).text.toString().trim()
                                networkId = original_networkId
                                PriroliaDBOperation.getInstance().insertOrupdateWifi(this)
                            }
                        }

                        // The password extra is the same trimmed EditText text that is saved,
                        // while the cipher type and network id are the values from the last
                        // wifiInfo callback.
                        startActivity(Intent(this, WifiSelectActivity::class.java)
                                .putExtra("configType", configType)
                                .putExtra("roomId", roomId)
                                .putExtra("roomName", roomName)
                                .putExtra("original_ssid", original_ssid)
                                .putExtra("original_password", findViewById<EditText>(R.id.edit_pwd).text.toString().trim())
                                .putExtra("original_cipherType", original_cipherType)
                                .putExtra("original_networkId", original_networkId)
                        )
                        // Closes this screen right after launching the next one, so pressing Back
                        // there does not return here.
                        this@ConfigInfoActivity.onBackPressed()

                    } else {
                        Tool_Utlis.showToast(getResString(R.string.o_tip_current_no_wifi))
                    }

                } else {
                    // Stays on this screen; the single button of the dialog only dismisses it.
                    DialogWithTip(this@ConfigInfoActivity).run {
                        show()
                        setTitle(getResString(R.string.o_location_permission_fail))
                        setMessage(getResString(R.string.o_tip_location_services_and_permissions_turned_on))
                        setMessagePadding(RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 15f).toInt(), RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@ConfigInfoActivity, 15f).toInt())
                        setMessageGravity(3)
                        setTypeOne(getResString(R.string.o_oh_i_see))
                    }

                }

            }
        }

    }

    /**
     * 密码显示/隐藏
     */
    private fun setPassWordHideOrShow() {
        // The icon's selected state records whether the password is visible. Changing inputType
        // moves the cursor, so Selection.setSelection puts it back at the end of the text, for
        // example at position 8 for an eight-character password.
        if (!findViewById<ImageView>(R.id.img_show_hide_pwd).isSelected) {
            findViewById<EditText>(R.id.edit_pwd).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            Selection.setSelection(findViewById<EditText>(R.id.edit_pwd).text as Spannable, findViewById<EditText>(R.id.edit_pwd).text.length)
            findViewById<ImageView>(R.id.img_show_hide_pwd).isSelected = true
        } else {
            findViewById<EditText>(R.id.edit_pwd).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            Selection.setSelection(findViewById<EditText>(R.id.edit_pwd).text as Spannable, findViewById<EditText>(R.id.edit_pwd).text.length)
            findViewById<ImageView>(R.id.img_show_hide_pwd).isSelected = false
        }
    }

    /**
     * 选择房间
     */
    private fun selectRoom() {
        // Hides the keyboard before the model shows its room picker over the window's decor view.
        Tool_Utlis.hideInputWindow(this)
        getModel()?.selectRoom(window.decorView, this)

    }

}
