/*
 * Runs the screen for pairing a Wi-Fi device through its hotspot: it reads room, target-device and
 * original Wi-Fi details from the Intent, hands them to ConfigGateWayHotspotModel and starts the
 * nearby search. The model then reports four stages (connect hotspot, connect router, send data,
 * bind device), each as doing, success or fail, back through the listener methods. Each callback
 * records the stage in currentConfigprogress and posts its view changes through the main-looper
 * handler. Fail callbacks show retry and help buttons plus a tip dialog; isStart decides whether
 * back asks before leaving. onCreate sets Tool_Utlis.isConfigCenter and stops the center search,
 * and onStop undoes both.
 */
package com.prirolia.ui.activity.set.add

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.ui.activity.set.add.model.ConfigGateWayHotspotModel
import com.prirolia.ui.activity.set.help.HelpActivity
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.RippleBackground

// class ConfigGateWayHotspotActivity：WIFI设备配网 - Hotspot方式配网 页
class ConfigGateWayHotspotActivity :
    BaseActivity(), ConfigGateWayHotspotModel.ConfigGateWayHotspotListener {

    /**
     * The getter builds a new model whenever the backing field is null, so every ?. call below
     * reaches an instance.
     */
    private var configGateWayHotspotModel: ConfigGateWayHotspotModel? = null
        get() {
            if (field == null) {
                field = ConfigGateWayHotspotModel()
            }
            return field
        }
    /**
     * One lazily built dialog is shared by the back-press confirmation and the stage-fail tips.
     * Each caller therefore sets its own message, gravity and buttons after show().
     */
    var dialog: DialogWithTip? = null
        get() {
            if (field == null) {
                field = DialogWithTip(this)
            }
            return field
        }
    /**
     * Bound to the main looper, so views change on the UI thread whatever thread a model callback
     * arrives on.
     */
    private var handler: Handler? = null
        get() {
            if (field == null) {
                field = Handler(Looper.getMainLooper())
            }
            return field
        }

    /**
     * True from initData until pairing is cancelled, a result callback arrives or a restart is
     * chosen. While it is true, onBackPressed asks for confirmation instead of finishing.
     */
    private var isStart = false
    private var original_cipherType = 0
    private var original_networkId = 0
    /**
     * Last stage the model reported, -1 meaning none yet. Success and fail set the same value, so
     * it records the stage reached, not its outcome. The retry button branches on it being 2 or
     * more.
     */
    private var currentConfigprogress = -1
    private var configType = ""
    private var roomId = ""
    private var roomName = ""
    private var goal_ssid = ""
    private var goal_mac = ""
    private var original_ssid = ""
    private var original_password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_gateway_hotspot)
        // The string extras are kept only to be passed to the model in initData.
        configType = intent.getStringExtra("configType")
        roomId = intent.getStringExtra("roomId")
        roomName = intent.getStringExtra("roomName")
        goal_ssid = intent.getStringExtra("goal_ssid")
        goal_mac = intent.getStringExtra("goal_mac")
        original_ssid = intent.getStringExtra("original_ssid")
        original_password = intent.getStringExtra("original_password")
        // The int extras fall back to 0 when the launching Intent lacks them.
        original_cipherType = intent.getIntExtra("original_cipherType", 0)
        original_networkId = intent.getIntExtra("original_networkId", 0)
        // Keeps the screen on while this window is shown, for the whole pairing run.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        initView()
        initData()
        // The global flag stays true and the center search stays stopped while this screen is
        // visible; onStop sets the flag to false and restarts the search.
        Tool_Utlis.isConfigCenter = true
        Tool_Utlis.clearHanderMessage()
        PublicServer.getInstance().stopSearchCenter()
    }

    //初始化view
    private fun initView() {

        initTitle(getResString(R.string.o_add_wifi_device))
        val rippleBackground = findViewById<RippleBackground>(R.id.rippleBackground)
        // The ripple runs while pairing is active; onStop and most fail callbacks stop it, and
        // retry restarts it.
        rippleBackground?.startRippleAnimation()
    }

    //初始化data
    private fun initData() {

        // Register and listener first, then the three kinds of info, and only then
        // searchNearbyWifi, so the model holds everything before the flow starts.
        configGateWayHotspotModel?.register()
        configGateWayHotspotModel?.setConfigGateWayHotspotListener(this, this)
        configGateWayHotspotModel?.setRoomInfo(roomId, roomName)
        configGateWayHotspotModel?.setGoalWifiInfo(configType, goal_ssid, goal_mac)
        configGateWayHotspotModel?.setOriginalWifiInfo(
            original_ssid,
            original_password,
            original_cipherType,
            original_networkId
        )
        // Set before the search starts, so a back press during the very first stage already shows
        // the confirmation.
        isStart = true
        configGateWayHotspotModel?.searchNearbyWifi()
    }

    /**
     * Runs when the screen is covered or the app goes to the background too: the model is cleared
     * and progress reset, so pairing does not continue unseen and a later retry starts from -1.
     */
    override fun onStop() {
        super.onStop()
        dialog?.dismiss()
        findViewById<RippleBackground>(R.id.rippleBackground).stopRippleAnimation()
        configGateWayHotspotModel?.clear()
        currentConfigprogress = -1
        Tool_Utlis.isConfigCenter = false
        PublicServer.getInstance().startSearchCenter()
    }

    override fun onDestroy() {
        // Pairs with register() in initData and runs before super.onDestroy.
        configGateWayHotspotModel?.unregister()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While pairing, the shared dialog asks first; callback type 1 stops the model and
        // finishes. Any other type just closes the dialog and leaves pairing running.
        if (isStart) {
            dialog?.show()
            dialog?.setMessage(getResString(R.string.o_tip_is_cancel_pair))
            dialog?.setTypeTwo(
                getResString(R.string.o_cancel),
                getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        if (type == 1) {
                            isStart = false
                            configGateWayHotspotModel?.clear()
                            currentConfigprogress = -1
                            finish()
                        }
                    }
                })
        } else {
            // Not pairing (cancelled, result received or restart chosen): clear the model and
            // leave at once.
            configGateWayHotspotModel?.clear()
            finish()
        }
    }

    override fun onClick(view: View, position: Int) {

        when (view.id) {
            R.id.img_return_1 -> {
                onBackPressed()
            }

            R.id.txt_cancel -> {
                onBackPressed()
            }
            // Retry depends on the stage reached. Example: a router failure leaves progress at 1,
            // so ConfigInfoActivity is reopened and this screen closes. A bind failure leaves 3,
            // so data is re-sent and addWIFIDevice is called again here.
            R.id.txt_agin -> {
                when {
                    currentConfigprogress >= 2 -> {
                        findViewById<RippleBackground>(R.id.rippleBackground)?.startRippleAnimation()
                        repeatSendData()
                        configGateWayHotspotModel?.addWIFIDevice()
                    }
                    else -> {
                        currentConfigprogress = -1
                        // Cleared before onBackPressed so that call takes the direct finish branch
                        // without a dialog.
                        isStart = false
                        startActivity(
                            Intent(this, ConfigInfoActivity::class.java)
                                .putExtra("configType", configType)
                        )
                        onBackPressed()
                    }
                }
            }
            // Opens HelpActivity with type 2.
            R.id.txt_help -> {
                val intent = Intent(this, HelpActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }
    }

    // 设备添加|绑定 成功
    override fun resultAdd() {
        // After 500 ms on the main thread: toast, set isAgainConnect and clear isStart, so
        // onBackPressed finishes without asking.
        handler?.postDelayed(Runnable {
            Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
            Tool_Utlis.isAgainConnect = true
            isStart = false
            onBackPressed()
        }, 500)

    }

    // 设备已被添加|绑定
    override fun resultAdded() {
        // Unlike resultAdd the screen stays open, with the ripple stopped; since isStart is now
        // false, a later back press leaves directly.
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_is_added))
        Tool_Utlis.isAgainConnect = true
        isStart = false
        findViewById<RippleBackground>(R.id.rippleBackground).stopRippleAnimation()
    }

    // 设备无记录
    override fun resultNoRecord() {
        // Same handling as resultAdded apart from the toast text.
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_record))
        Tool_Utlis.isAgainConnect = true
        isStart = false
        findViewById<RippleBackground>(R.id.rippleBackground).stopRippleAnimation()
    }


    /*当前配网进度(4)：
         0：连接热点
         1：连接路由器
         2：发送路由器数据
         3： 绑定设备 */

    /* operationDisplay(true):出现错误设置操作UI
       operationDisplay(false):配网中、后退等等UI*/
    private fun operationDisplay(type: Boolean) {
        // true shows the retry/help pair and hides cancel; INVISIBLE keeps the hidden views'
        // layout space. false switches back to the in-progress layout.
        if (type) {
            findViewById<TextView>(R.id.txt_cancel).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txt_agin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_help).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txt_cancel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_agin).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txt_help).visibility = View.INVISIBLE
        }
    }

    // 重新发送数据
    fun repeatSendData() {
        //发送路由器数据
        currentConfigprogress = 2
        // Restarts the visible flow at stage 2: sendDataDoing sets progress 2 and posts its
        // spinner, and the stage-four label and icon go back to the not-started dot.
        sendDataDoing()
        findViewById<TextView>(R.id.txt_state_four).setText(getResString(R.string.o_binding_device))
        findViewById<ImageView>(R.id.img_state_four).clearAnimation()
        findViewById<ImageView>(R.id.img_state_four)
            .setImageResource(R.drawable.ic_hotsport_dot)
    }

    // 连接热点：doing
    override fun connectHotSportrDoing() {
        // Only the view changes; progress is first set by the success or fail callback of this
        // stage.
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_one).setText(getResString(R.string.o_connection_hot_spots_doing))
            findViewById<ImageView>(R.id.img_state_one)
                .setImageResource(R.drawable.ic_hotsport_rotate)
            findViewById<ImageView>(R.id.img_state_one)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate))
        })
    }

    // 连接热点：success
    override fun connectHotSportSuccess() {
        // Progress is set at once on the calling thread, before the posted view update runs.
        currentConfigprogress = 0
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_one).setText(getResString(R.string.o_connection_hot_spots_success))
            findViewById<ImageView>(R.id.img_state_one).clearAnimation()
            findViewById<ImageView>(R.id.img_state_one)
                .setImageResource(R.drawable.ic_success)
        })
    }

    // 连接热点：fail
    override fun connectHotSportFail() {
        currentConfigprogress = 0
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_one).setText(getResString(R.string.o_connection_hot_spots_fail))
            findViewById<ImageView>(R.id.img_state_one).clearAnimation()
            findViewById<ImageView>(R.id.img_state_one)
                .setImageResource(R.drawable.ic_fail)
            // Failure ends the run visually: the ripple stops and the error buttons and tip dialog
            // appear.
            findViewById<RippleBackground>(R.id.rippleBackground).stopRippleAnimation()
            operationDisplay(true)
            findOrConnectHotspotFailTip()
            // After operationDisplay(true), cancel is set to GONE so it also gives up its layout
            // space; help and retry stay visible.
            findViewById<TextView>(R.id.txt_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.txt_help).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_agin).visibility = View.VISIBLE
        })
    }

    // 连接路由器：doing
    override fun connectRouterDoing() {
        // Unlike the hotspot stage, this doing callback already sets the progress value.
        currentConfigprogress = 1
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_two).setText(getResString(R.string.o_connection_router_doing))
            findViewById<ImageView>(R.id.img_state_two)
                .setImageResource(R.drawable.ic_hotsport_rotate)
            findViewById<ImageView>(R.id.img_state_two)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate))
        })
    }

    // 连接路由器：success
    override fun connectRouterSuccess() {
        currentConfigprogress = 1
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_two).setText(getResString(R.string.o_connection_router_success))
            findViewById<ImageView>(R.id.img_state_two).clearAnimation()
            findViewById<ImageView>(R.id.img_state_two)
                .setImageResource(R.drawable.ic_success)
        })
    }

    // 连接路由器：fail
    override fun connectRouterFail() {
        currentConfigprogress = 1
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_two).setText(getResString(R.string.o_connection_router_fail))
            findViewById<ImageView>(R.id.img_state_two).clearAnimation()
            findViewById<ImageView>(R.id.img_state_two)
                .setImageResource(R.drawable.ic_fail)
            findViewById<RippleBackground>(R.id.rippleBackground).stopRippleAnimation()
            operationDisplay(true)
            // This tip asks a yes/no question, and the answer decides whether pairing goes on.
            connectRouterFailTip()
            findViewById<TextView>(R.id.txt_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.txt_help).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_agin).visibility = View.VISIBLE
        })
    }

    // 发送数据： doing
    override fun sendDataDoing() {
        // Also called from repeatSendData, so a retry sets stage 2 both there and here.
        currentConfigprogress = 2
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_three).setText(getResString(R.string.o_send_data_doing))
            findViewById<ImageView>(R.id.img_state_three)
                .setImageResource(R.drawable.ic_hotsport_rotate)
            findViewById<ImageView>(R.id.img_state_three)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate))
        })
    }

    // 发送数据： success
    override fun sendDataSuccess() {
        currentConfigprogress = 2
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_three).setText(getResString(R.string.o_send_data_success))
            findViewById<ImageView>(R.id.img_state_three).clearAnimation()
            findViewById<ImageView>(R.id.img_state_three)
                .setImageResource(R.drawable.ic_success)

        })
    }

    // 发送数据： fail
    override fun sendDataFail() {
        // Progress stays 2, so the retry button takes the re-send path for this failure.
        currentConfigprogress = 2
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_three).setText(getResString(R.string.o_send_data_fail))
            findViewById<ImageView>(R.id.img_state_three).clearAnimation()
            findViewById<ImageView>(R.id.img_state_three)
                .setImageResource(R.drawable.ic_fail)
            // After this fail the retry button re-sends the router data rather than reopening
            // ConfigInfoActivity.
            findViewById<RippleBackground>(R.id.rippleBackground).stopRippleAnimation()
            operationDisplay(true)
            sendDataFailTip()
            findViewById<TextView>(R.id.txt_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.txt_help).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_agin).visibility = View.VISIBLE
        })
    }


    // 绑定设备： doing
    override fun bindDeviceDoing() {
        currentConfigprogress = 3
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_four).setText(getResString(R.string.o_binding_device_doing))
            findViewById<ImageView>(R.id.img_state_four)
                .setImageResource(R.drawable.ic_hotsport_rotate)
            findViewById<ImageView>(R.id.img_state_four)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate))
        })
    }

    // 绑定设备： success
    override fun bindDeviceSuccess() {
        // After the icon turns to success, onBackPressed runs 500 ms later. Its branch depends on
        // isStart at that moment: still true shows the confirmation, false finishes.
        currentConfigprogress = 3
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_four).setText(getResString(R.string.o_binding_device_success))
            findViewById<ImageView>(R.id.img_state_four).clearAnimation()
            findViewById<ImageView>(R.id.img_state_four)
                .setImageResource(R.drawable.ic_success)
            handler?.postDelayed({
                onBackPressed()
            }, 500)
        })
    }

    // 绑定设备： fail
    override fun bindDeviceFail() {
        currentConfigprogress = 3
        handler?.post(Runnable {
            findViewById<TextView>(R.id.txt_state_four).setText(getResString(R.string.o_binding_device_fail))
            findViewById<ImageView>(R.id.img_state_four).clearAnimation()
            findViewById<ImageView>(R.id.img_state_four)
                .setImageResource(R.drawable.ic_fail)
            // Unlike the other fail callbacks, this one leaves the ripple animation running.
            operationDisplay(true)
            bindDeviceFailTip()
            findViewById<TextView>(R.id.txt_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.txt_help).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_agin).visibility = View.VISIBLE
        })
    }

    // 查找/连接热点失败提示
    private fun findOrConnectHotspotFailTip() {
        // Shown first, then filled, because the dialog instance is shared and still holds the
        // previous caller's settings.
        dialog?.show()
        dialog?.setTitle(getResString(R.string.o_connection_hot_spots_fail))
        dialog?.setMessage(getResString(R.string.o_tip_hotspot_connect_fail_tip_1))
        // 25 dp and 15 dp values are converted to pixels with dp2px for the message padding.
        dialog?.setMessagePadding(
            RudenessScreenHelper.dp2px(this, 25f).toInt(),
            RudenessScreenHelper.dp2px(this, 15f).toInt(),
            RudenessScreenHelper.dp2px(this, 25f).toInt(),
            RudenessScreenHelper.dp2px(this, 15f).toInt()
        )
        dialog?.setMessageGravity(Gravity.LEFT)
        // Single-button layout; no callback is attached, so closing it changes no pairing state.
        dialog?.setTypeOne(getResString(R.string.o_oh_i_see))
    }

    // 连接路由器失败提示
    private fun connectRouterFailTip() {
        dialog?.show()
        // No title is set here, unlike the other tips that use the shared dialog.
        dialog?.setMessage(getResString(R.string.o_tip_device_is_fast_flash))
        dialog?.setMessageGravity(Gravity.CENTER)
        dialog?.setTypeTwo(
            getResString(R.string.o_no_bright),
            getResString(R.string.o_bright),
            object : SimpleOnCallBackListener() {
                override fun callBack(type: Int) {
                    // 确定：已经亮闪
                    if (type == 1) {
                        // "Flashing" answer: the model is told to go on with the pairing.
                        configGateWayHotspotModel?.continueConfig()
                    } else {
                        // "Not flashing" answer: a separate new dialog shows the router-fail
                        // guidance, so the shared one does not need to be reconfigured from inside
                        // its own callback.
                        val tip = DialogWithTip(this@ConfigGateWayHotspotActivity)
                        tip.show()
                        tip.setTitle(getResString(R.string.o_connection_router_fail))
                        tip.setMessage(getResString(R.string.o_tip_connect_router_fail_tip_1))
                        tip.setMessagePadding(
                            RudenessScreenHelper.dp2px(this@ConfigGateWayHotspotActivity, 25f)
                                .toInt(),
                            RudenessScreenHelper.dp2px(this@ConfigGateWayHotspotActivity, 15f)
                                .toInt(),
                            RudenessScreenHelper.dp2px(this@ConfigGateWayHotspotActivity, 25f)
                                .toInt(),
                            RudenessScreenHelper.dp2px(this@ConfigGateWayHotspotActivity, 15f)
                                .toInt()
                        )
                        tip.setMessageGravity(Gravity.LEFT)
                        tip.setTypeOne(getResString(R.string.o_oh_i_see))
                    }
                }

            })
    }

    // 发送数据失败提示
    private fun sendDataFailTip() {
        // Same layout as the hotspot tip, with send-data texts.
        dialog?.show()
        dialog?.setTitle(getResString(R.string.o_send_data_fail))
        dialog?.setMessage(getResString(R.string.o_tip_send_data_fail_tip_1))
        dialog?.setMessagePadding(
            RudenessScreenHelper.dp2px(this, 25f).toInt(),
            RudenessScreenHelper.dp2px(this, 15f).toInt(),
            RudenessScreenHelper.dp2px(this, 25f).toInt(),
            RudenessScreenHelper.dp2px(this, 15f).toInt()
        )
        dialog?.setMessageGravity(Gravity.LEFT)
        dialog?.setTypeOne(getResString(R.string.o_oh_i_see))
    }

    // 绑定失败提示
    private fun bindDeviceFailTip() {
        // Same layout again, with bind-device texts; it is shown even though the ripple keeps
        // running.
        dialog?.show()
        dialog?.setTitle(getResString(R.string.o_binding_device_fail))
        dialog?.setMessage(getResString(R.string.o_tip_bind_fdevice_tip_1))
        dialog?.setMessagePadding(
            RudenessScreenHelper.dp2px(this, 25f).toInt(),
            RudenessScreenHelper.dp2px(this, 15f).toInt(),
            RudenessScreenHelper.dp2px(this, 25f).toInt(),
            RudenessScreenHelper.dp2px(this, 15f).toInt()
        )
        dialog?.setMessageGravity(Gravity.LEFT)
        dialog?.setTypeOne(getResString(R.string.o_oh_i_see))
    }
}
