/*
 * Adds a device, identified by the sn and pwd passed in the Intent, to a chosen room and gateway.
 * onCreate reads the extras. initData then registers an AddModel and asks ConfigInfoModel to look
 * up rooms and gateways; the results fill the labels, or open a dialog that leaves the screen.
 * When deviceType reports type 0x10 with subtype 0x02, a management-password panel is added, and a
 * successful add then runs a second save step. resultSave closes the screen, and onDestroy
 * unregisters the model registered in initData.
 */
package com.prirolia.ui.activity.set.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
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
import kotlinx.android.synthetic.main.activity_add_device.*

/**
 * 添加设备界面
 */
class AddDeviceActivity : BaseActivity(), AddModel.AddDeviceListener {

    private var infoModel: ConfigInfoModel? = null
   // Creates the model on first use and caches it in the field, so every later call returns the
   // same instance.
   private fun getInfoModel(): ConfigInfoModel {
       return infoModel?:ConfigInfoModel().apply {
           infoModel=this
       }
   }
    private var addModel: AddModel? = null
    // Returns one cached instance, so the register in initData and the unregister in onDestroy act
    // on the same AddModel.
    private fun getAddModel(): AddModel {
        return addModel?:AddModel().apply {
            addModel=this
        }
    }

    /**
     * 是否已显示管理密码设置页面
     */
    private var isSetPswPage = false
    // Stays null until setManagenmentPwd inflates the password panel; the add and result paths
    // test it before reading the password.
    private var et_management_password: EditText? = null
    /**
     * 从Intent获取到的设备sn和pwd
     */
    private var sn: String = ""
    private var pwd: String = ""
    // Room and gateway values start empty and are filled from the Intent's RoomBean or the lookup
    // callbacks; onClick passes them to addDevice as they are at that moment.
    var roomId=""
    var roomName=""
    var gateWayId=""
    var gateWayName=""
    // Mirrors the panel's switch and starts true, matching the switch being set on without firing
    // its listener.
    private var isSetPsw = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_device)
        // The Intent must carry "sn" and "pwd"; a missing room extra leaves the room unset.
        var roomBean=intent.getSerializableExtra("Roombean")as RoomBean?
        sn=intent.getStringExtra("sn")
        pwd=intent.getStringExtra("pwd")
        if(null!=roomBean){
            roomId=roomBean.id
            roomName=roomBean.roomName
        }
        // initView shows the Intent's room name first; the roomInfo callback may replace it later.
        initView()
        initData()
    }

    fun initView() {
        val title = resources.getString(R.string.o_add_device)
        initTitle(title)
        txt_room_name.text = roomName
    }

    fun initData() {
        // The model is registered here and unregistered in onDestroy; the listener receives sn and
        // pwd for the add request.
        getAddModel()?.register()
        getAddModel()?.setAddDeviceListener(this, sn, pwd)

        // The room and gateway callbacks store their values on this activity and post only the
        // label updates to the UI thread.
        getInfoModel()?.setConfigInfoListener(this, object : SimpleOnConfigInfoListener() {
            override fun roomInfo(roomId: String, roomName: String) {
                super.roomInfo(roomId, roomName)
                this@AddDeviceActivity.roomId = roomId
                this@AddDeviceActivity.roomName = roomName
                Tool_Utlis.runOnUIThread(Runnable {
                    txt_room_name.text = roomName
                })
            }

            override fun gateWayInfo(sn: String, name: String) {
                super.gateWayInfo(sn, name)
                this@AddDeviceActivity.gateWayId = sn
                this@AddDeviceActivity.gateWayName = name
                Tool_Utlis.runOnUIThread(Runnable {
                    txt_center_name.text = name
                })
            }

            // With no gateway found, the dialog's single button leaves the screen, since the
            // device cannot be added without one.
            override fun resultNoGateWay() {
                super.resultNoGateWay()
                Tool_Utlis.runOnUIThread(Runnable {
                    val tip = DialogWithTip(this@AddDeviceActivity)
                    tip.show()
                    tip.setMessage(getResString(R.string.o_tip_is_make_sure_the_gateway_is_added_online))
                    tip.setMessagePadding(RudenessScreenHelper.dp2px(this@AddDeviceActivity, 25f).toInt(),
                            RudenessScreenHelper.dp2px(this@AddDeviceActivity, 15f).toInt(),
                            RudenessScreenHelper.dp2px(this@AddDeviceActivity, 25f).toInt(),
                            RudenessScreenHelper.dp2px(this@AddDeviceActivity, 15f).toInt())
                    tip.setTypeOne(getResString(R.string.o_sf_fault_cancel_btn), listener = object : SimpleOnCallBackListener() {
                        override fun callBack() {
                            super.callBack()
                            this@AddDeviceActivity.onBackPressed()
                        }
                    })
                })
            }

            override fun resultNoRoom() {
                super.resultNoRoom()
                Tool_Utlis.runOnUIThread(Runnable {
                    val tip = DialogWithTip(this@AddDeviceActivity)
                    tip.show()
                    tip.setMessage(getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                    tip.setMessagePadding(RudenessScreenHelper.dp2px(this@AddDeviceActivity, 25f).toInt(),
                            RudenessScreenHelper.dp2px(this@AddDeviceActivity, 15f).toInt(),
                            RudenessScreenHelper.dp2px(this@AddDeviceActivity, 25f).toInt(),
                            RudenessScreenHelper.dp2px(this@AddDeviceActivity, 15f).toInt())
                    tip.setTypeOne(getResString(R.string.o_sf_fault_cancel_btn), listener = object : SimpleOnCallBackListener() {
                        override fun callBack() {
                            super.callBack()
                            this@AddDeviceActivity.onBackPressed()
                        }
                    })
                })
            }
        })
        // The listener is attached before these searches start, so their results have somewhere to
        // arrive.
        getInfoModel()?.searchRoom(false)
        getInfoModel()?.searchGateWay(sn)
    }

    override fun onDestroy() {
        getAddModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(v: View, id: Int) {
        when (v.id) {
            R.id.layout_room -> getInfoModel()?.selectRoom(window.decorView, this)
            R.id.layout_center -> getInfoModel()?.selectGateWay(window.decorView, this)
            R.id.txt_add -> {
                // The length check runs only when the panel is shown and its switch is on. The
                // text is trimmed first, so " 1234 " passes and "12345" shows the toast and stops
                // the add. This local pwd hides the field of the same name.
                if (isSetPswPage && isSetPsw && et_management_password != null) {
                    val pwd = et_management_password!!.text.toString()
                    if(pwd.trim().length!=4){
                        Tool_Utlis.showToast(getResString(R.string.o_tip_input_4_password))
                        return
                    }
                }
                // The loading indicator stays up until one of the result callbacks hides it.
                getAddModel()?.addDevice(txt_name.text.toString().trim(), gateWayId, roomId, roomName)
                Tool_Utlis.showLoading(this@AddDeviceActivity, getResString(R.string.o_adding))
            }
        }
    }

    /**
     * 获取到设备类型后
     * 加载设备对应图标并进行显示
     */
    override fun deviceType(type: Int, sn: String, subtype: Int) {
        Tool_Utlis.runOnUIThread(Runnable {
            // The name field is prefilled from the reported type; the user may edit it before
            // pressing add.
            txt_name.text = DeviceTypeUtil().type(this@AddDeviceActivity, type, sn, subtype)
            img_icon.setImageResource(DeviceIconUtil.icon(sn, type, subtype))


                /**
                 * type为16且subtype为2时显示管理密码设置
                 */
                if(type==0x10&&subtype==0x02){
                    setManagenmentPwd()
                }
        })
    }

    // Adds the password panel to the extra container and sets isSetPswPage, which enables the
    // check in onClick and the save step in resultAdd.
    private fun setManagenmentPwd() {
        isSetPswPage = true
        val managenmentView = LayoutInflater.from(this).inflate(R.layout.view_add_device_curtainvolumegate, null)
        llt_extra_container!!.addView(managenmentView)

        val sb_switch = managenmentView!!.findViewById<SwitchButton>(R.id.sb_switch)
        et_management_password = managenmentView!!.findViewById<View>(R.id.et_password) as EditText
        val layout_psw = managenmentView!!.findViewById<View>(R.id.layout_psw) as LinearLayout
        val tv_hint = managenmentView!!.findViewById<View>(R.id.tv_hint) as TextView
        // Setting the switch without an event keeps it in step with isSetPsw, which already
        // defaults to true.
        sb_switch!!.setCheckedNoEvent(true)// true表示开
        sb_switch!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // When the switch is off, the password row and hint are hidden, onClick skips the
                // 4-character check, and resultAdd saves an empty password.
                isSetPsw = isChecked
                if (isChecked) {// 表示开
                    layout_psw!!.visibility = View.VISIBLE
                    tv_hint!!.visibility = View.VISIBLE
                } else {
                    layout_psw!!.visibility = View.GONE
                    tv_hint!!.visibility = View.GONE
                }
            }
        })

    }

    /**
     * 获取到设备的物理ID
     */
    override fun deviceSN(sn: String) {
        Tool_Utlis.runOnUIThread(Runnable { txt_sn!!.text = sn })
    }

    // With the panel shown, a successful add is followed by setSaveData, and loading stays up
    // until resultSave. Without the panel, the flow ends here with a success toast and leaves the
    // screen.
    override fun resultAdd() {
        if (isSetPswPage&& et_management_password != null) {
            if (isSetPsw) {
                val pwd = et_management_password!!.text.toString().trim()
                getAddModel()?.setSaveData(sn, pwd)
            } else {
                /**
                 * 表示不设置管理密码
                 * 保存空
                 */
                val pwd = et_management_password!!.text.toString().trim()
                getAddModel()?.setSaveData(sn, "")
            }
        } else {
            Tool_Utlis.hideLoading(this@AddDeviceActivity)
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_add_success))
            onBackPressed()
        }
    }

    // Ends the two-step flow that resultAdd begins when the password panel is in use.
    override fun resultSave() {
        Tool_Utlis.hideLoading(this@AddDeviceActivity)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_add_success))
        /**
         * 密码保存成功之后直接返回上一页
         */
        onBackPressed()
    }

    // Unlike a success, these failure results only hide loading and show a toast, so the screen
    // stays open and add can be pressed again.
    override fun resultAdded() {
        Tool_Utlis.hideLoading(this@AddDeviceActivity)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_device_is_added))
    }

    override fun resultPwdError() {
        Tool_Utlis.hideLoading(this@AddDeviceActivity)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_device_pwd_error))
    }

    override fun resultNoRecord() {
        Tool_Utlis.hideLoading(this@AddDeviceActivity)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_device_no_record))
    }
}
