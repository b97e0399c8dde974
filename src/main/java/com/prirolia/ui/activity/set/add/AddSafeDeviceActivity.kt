/*
 * Screen that adds a security device to a chosen room and gateway, using the serial number,
 * password and subtype passed in the launching intent. onCreate reads the extras, then initData
 * registers AddModel, points its callbacks at this activity and starts the room and gateway
 * lookups in ConfigInfoModel. The lookup callbacks write the roomId, roomName and safeGateWayId
 * fields, which the add button later sends. AddModel is registered in initData and unregistered in
 * onDestroy. Each of the four add result callbacks hides the loading indicator that the add click
 * shows.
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
import kotlinx.android.synthetic.main.activity_add_safe_device.*

/**
 * 添加安防设备界面
 */
class AddSafeDeviceActivity : BaseActivity(),AddModel.AddSafeDeviceListener {
    // Both models are created lazily by their getters and are then reused for the life of the
    // activity.
    private var infoModel:ConfigInfoModel?=null
    private var addModel: AddModel? = null
    // The serial number, password and subtype come from the "sn", "pwd" and "subtype" extras and
    // are handed to AddModel in initData.
    private var sn:String=""
    private var pwd:String=""
    private var subtype:String=""
    // Set first from the RoomBean extra when present, then replaced whenever a room is reported;
    // the add click sends whatever values are current.
    var  roomId:String=""
    var  roomName:String=""
    // safeGateWayId is set only by gateWayInfo and stays empty until a gateway is reported; the
    // gateway name is only displayed.
    var  safeGateWayId:String=""
    var  safeGateWayName:String=""



    // Returns the same instance on every later call, so the listener attached in initData stays on
    // the model that the clicks use.
    private fun getInfoModel():ConfigInfoModel{
        if (infoModel==null) infoModel= ConfigInfoModel()
        return infoModel!!
    }
    private fun getAddModel(): AddModel {
        if (addModel==null) addModel= AddModel()
        return addModel!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_safe_device)
        // The cast is nullable, so a missing "Roombean" extra leaves the room empty until the
        // lookup reports one.
        var roomBean=intent.getSerializableExtra("Roombean") as RoomBean?
        sn=intent.getStringExtra("sn")
        pwd=intent.getStringExtra("pwd")
        subtype=intent.getStringExtra("subtype")
        if (roomBean!=null){
            roomId=roomBean.id
            roomName=roomBean.roomName
        }
        // initView runs first, so the title and any preset room name show before the lookups
        // start.
        initView()
        initData()
    }

    override fun onClick(view: View, position: Int) {
        when(view.id){
            R.id.layout_room->{
                getInfoModel().selectRoom(window.decorView,this)
            }
            R.id.layout_center->{
                getInfoModel().selectGateWay(window.decorView,this)
            }
            // Sends the trimmed text of txt_name, which deviceType prefills. The loading indicator
            // stays up until one of the result callbacks hides it.
            R.id.txt_add->{
                getAddModel().addSafeDevic(txt_name.text.toString().trim(),safeGateWayId,roomId,roomName)
                Tool_Utlis.showLoading(this,getResString(R.string.o_adding))
            }
        }
    }

    fun initView() {
       initTitle(getResString(R.string.o_add_device))
        txt_room_name.text=roomName
    }

    fun initData() {
        // Paired with unregister in onDestroy.
        getAddModel().register()
        getAddModel().setAddSafeDeviceListener(this,sn,pwd,subtype)
        // The callbacks update the fields directly, but they change views only through
        // runOnUIThread.
        getInfoModel().setConfigInfoListener(this,object : SimpleOnConfigInfoListener(){
            override fun roomInfo(roomId: String, roomName: String) {
                super.roomInfo(roomId, roomName)
                this@AddSafeDeviceActivity.roomId=roomId
                this@AddSafeDeviceActivity.roomName=roomName
                Tool_Utlis.runOnUIThread({
                    txt_room_name.text=roomName
                })
            }
            override fun gateWayInfo(sn: String, name: String) {
                super.gateWayInfo(sn, name)
                this@AddSafeDeviceActivity.safeGateWayId=sn
                this@AddSafeDeviceActivity.safeGateWayName=name
                Tool_Utlis.runOnUIThread({
                    txt_center_name.text=name
                })
            }
            // With no gateway, the dialog has a single button, and pressing it leaves the screen
            // through onBackPressed. resultNoRoom below follows the same pattern.
            override fun resultNoGateWay() {
                super.resultNoGateWay()
                Tool_Utlis.runOnUIThread({
                    var  dialogWithTip= DialogWithTip(this@AddSafeDeviceActivity)
                    dialogWithTip.show()
                    dialogWithTip.setMessage(getResString(R.string.o_tip_is_make_sure_the_gateway_is_added_online))
                    // Padding is 25dp left and right and 15dp top and bottom, converted to pixels.
                    dialogWithTip.setMessagePadding(RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,15f).toInt(), RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,15f).toInt())
                    dialogWithTip.setTypeOne(getResString(R.string.o_sf_fault_cancel_btn),listener = object : SimpleOnCallBackListener(){
                        override fun callBack() {
                            super.callBack()
                            onBackPressed()
                        }
                    })
                })
            }
            override fun resultNoRoom() {
                super.resultNoRoom()
                Tool_Utlis.runOnUIThread({
                    var  dialogWithTip= DialogWithTip(this@AddSafeDeviceActivity)
                    dialogWithTip.show()
                    dialogWithTip.setMessage(getResString(R.string.o_tip_is_make_sure_the_room_is_added_online))
                    dialogWithTip.setMessagePadding(RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,15f).toInt(), RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,25f).toInt(),RudenessScreenHelper.dp2px(this@AddSafeDeviceActivity,15f).toInt())
                    dialogWithTip.setTypeOne(getResString(R.string.o_sf_fault_cancel_btn),listener = object : SimpleOnCallBackListener(){
                        override fun callBack() {
                            super.callBack()
                            onBackPressed()
                        }
                    })
                })
            }
        })
        getInfoModel().searchRoom(false)
        // The gateway search is keyed by this device's serial number.
        getInfoModel().searchGateWay(sn)
    }
    override fun onDestroy() {
        getAddModel().unregister()
        super.onDestroy()
    }

    // Fills the default name from the type and serial number, and picks the icon from the serial
    // number, type and subtype.
    override fun deviceType(type: Int, sn: String, subtype: Int) {
        txt_name.text=DeviceTypeUtil().type(this,type,sn)
        img_icon.setImageResource(DeviceIconUtil.icon(sn,type,subtype,true))
    }

    override fun deviceChildType(type: String) {

    }

    override fun deviceSN(sn: String) {
        txt_sn.text=sn
    }

    // Only a successful add closes the screen; the other results leave it open so the user can try
    // again.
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
