/*
 * Runs the screen that adds one device to a room. The starting room comes from the "Roombean"
 * intent extra, and the device serial and password come from the "sn" and "pwd" extras, which are
 * handed to AddModel. ConfigInfoModel then searches for rooms. It either overwrites the current
 * room or, if there is none, shows a dialog that closes the screen. Tapping add sends the name,
 * roomId and roomName and shows a loading indicator. Each AddModel result callback hides the
 * indicator, but only a successful add leaves the screen.
 */
package com.prirolia.ui.activity.set.add

import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.interfaces.SimpleOnConfigInfoListener
import com.prirolia.model.AddModel
import com.prirolia.other.R
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.activity.set.add.model.ConfigInfoModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.DeviceTypeUtil
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_add_single_device.*

class AddSingleDeviceActivity : BaseActivity(), AddModel.AddSingleDeviceListener {

    // Both models are created on first access
    private var addModel: AddModel? = null
        get() {
            field = if (field == null) AddModel() else field
            return field
        }
    // Because this getter, like the one above, never returns null, every ?. call on the models in
    // this class actually runs.
    private var infoModel: ConfigInfoModel? = null
        get() {
            field = if (field == null) ConfigInfoModel() else field
            return field
        }
    // Both stay empty unless a RoomBean extra or a roomInfo callback supplies them, and whatever
    // they hold is what txt_add sends.
    private var roomId = ""
    private var roomName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_single_device)
        // The cast is to a nullable type, so a missing extra leaves the room defaults in place
        // instead of throwing.
        val bean: RoomBean? = intent.getSerializableExtra("Roombean") as RoomBean?
        if (bean != null) {
            roomId = bean.getId()
            roomName = bean.roomName
        }
        // initView must follow the room assignment above, since it displays roomName.
        initView()
        initData()
    }

    fun initView() {
        initTitle(getResString(R.string.o_add_device))
        txt_room_name.setText(roomName)
    }

    fun initData() {
        // Registration is paired with unregister in onDestroy.
        addModel?.register()
        // This activity receives deviceType, deviceSN and the result callbacks below through this
        // listener.
        addModel?.setAddSingleDeviceListener(this as AddModel.AddSingleDeviceListener, intent.getStringExtra("sn"), intent.getStringExtra("pwd"))
        infoModel?.setConfigInfoListener(this@AddSingleDeviceActivity, object : SimpleOnConfigInfoListener() {
            override fun roomInfo(roomId: String, roomName: String) {
                super.roomInfo(roomId, roomName)
                // A reported room replaces the one from the intent, so a later add uses the latest
                // room.
                this@AddSingleDeviceActivity.roomId = roomId
                this@AddSingleDeviceActivity.roomName = roomName
                // Only the text update is posted to the UI thread; the fields are assigned on the
                // calling thread.
                Tool_Utlis.runOnUIThread(Runnable { txt_room_name.setText(roomName) })
            }

            override fun resultNoRoom() {
                super.resultNoRoom()
                Tool_Utlis.runOnUIThread(Runnable {
                    // The dialog's only button calls onBackPressed, so having no room ends this
                    // screen.
                    val tip = DialogWithTip(this@AddSingleDeviceActivity)
                    tip.show()
                    tip.setMessage(this@AddSingleDeviceActivity.getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                    tip.setMessagePadding(RudenessScreenHelper.dp2px(this@AddSingleDeviceActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@AddSingleDeviceActivity, 15f).toInt(), RudenessScreenHelper.dp2px(this@AddSingleDeviceActivity, 25f).toInt(), RudenessScreenHelper.dp2px(this@AddSingleDeviceActivity, 15f).toInt())
                    tip.setTypeOne(this@AddSingleDeviceActivity.getResString(R.string.o_sf_fault_cancel_btn), listener = object : SimpleOnCallBackListener() {
                        override fun callBack() {
                            super.callBack()
                            onBackPressed()
                        }
                    })
                })
            }
        })
        // The search starts after the listener is set, so its roomInfo or resultNoRoom answer has
        // somewhere to go.
        infoModel?.searchRoom()
    }

    override fun onDestroy() {
        addModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, status: Int) {
        when (view.id) {
            R.id.layout_room -> {
                infoModel?.selectRoom(window.decorView, this)
            }
            R.id.txt_add -> {
                // The name is trimmed before sending. The loading indicator stays up until one of
                // the result callbacks hides it.
                addModel?.addSingleDevic(txt_name.text.toString().trim(), roomId, roomName)
                Tool_Utlis.showLoading(this, getResString(R.string.o_adding))
            }
        }
    }

    override fun deviceType(type: Int, sn: String, subtype: Int) {
        txt_name.text = DeviceTypeUtil().type(this, type, sn)
        img_icon.setImageResource(DeviceIconUtil.icon(sn, type, subtype, true))
    }

    override fun deviceSN(sn: String) {
        txt_sn.text = sn
    }

    // This is the only result that closes the screen. Already-added, password-error and no-record
    // results keep it open.
    override fun resultAdd() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        onBackPressed()
    }

    override fun resultAdded() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_is_added))
    }

    override fun resultPwdError() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_pwd_error))
    }

    override fun resultNoRecord() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_record))
    }
}
