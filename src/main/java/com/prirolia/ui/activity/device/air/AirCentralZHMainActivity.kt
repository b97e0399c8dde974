/*
 * Drives a control screen for a central air-conditioning device, identified by the BaseBean passed
 * in the launching Intent. An AirCenterZHModel is created lazily and registered in onCreate; it
 * receives commands from clicks (power, set temperature, speed, mode, wan address, outdoor/indoor
 * unit query) and reports back through a listener whose callbacks forward to this activity's
 * public on* methods. Those callbacks update the views and the fields that later clicks read:
 * temp, minTemp, maxTemp, air_out, air_in and air_wan. The model must be registered before its
 * listener and saved data are set up, and it is unregistered in onDestroy. The device-switch
 * dialog is kept for the activity's lifetime so progress, success and timeout callbacks can reach
 * it.
 */
package com.prirolia.ui.activity.device.air

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.bean.AirCentralZHAddressBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirCentralCorondeBean
import com.prirolia.sdk.bean.device.AirCentralHotelBean
import com.prirolia.sdk.bean.device.AirCentralPanasonicBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.air.model.AirCenterZHModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithAirCentralZH
import com.prirolia.ui.dialog.DialogWithAirCentralZHAddress
import com.prirolia.ui.dialog.DialogWithOperationAirMode
import com.prirolia.ui.dialog.DialogWithOperationAirSpeed
import com.prirolia.utils.Tool_Utlis

class AirCentralZHMainActivity : BaseActivity() {
    /**
     * Set-point shown in txt_set_temp, stepped by the plus and minus buttons within
     * minTemp..maxTemp; the bounds default to 16..30 until onType replaces them.
     */
    private var temp = 16
    private var minTemp = 16
    private var maxTemp = 30
    /**
     * Stays true until the first onState call copies the reported temperature into temp.
     */
    private var isFirst = true
    private var model: AirCenterZHModel?=null
    /**
     * Last reported outdoor, indoor and wan address, kept as strings because the dialogs preselect
     * by string; "0", "0" and "1" apply until onAirZHState runs.
     */
    private var air_out = "0"
    private var air_in = "0"
    private var air_wan = "1"
    /**
     * Set when the user confirms a unit in the device-switch dialog, so the next onState refreshes
     * the set-temp controls and then clears it.
     */
    private var isQueryAirState = false
    /**
     * Created on the first device-switch click and reused afterwards; while it is null, the
     * progress, success and timeout callbacks do nothing.
     */
    private var dialogWithAirCentralZH: DialogWithAirCentralZH?=null
    /**
     * Saved unit list delivered by onSaveData; stays null until the model reports one.
     */
    private var lists:List<AirCentralZHAddressBean>?=null

    private fun getModel():AirCenterZHModel?{
        // Every access goes through getModel, so all calls share the one instance created here.
        model = if (model==null)AirCenterZHModel() else model
        return model
    }

    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aircentral_zh_main)

        // The cast throws if the extra is missing or is not a BaseBean; it must run before
        // initView, which reads the bean's name for the title.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))
    }

    private fun initData() {
        // Registering comes before the listener and readSaveData, so the model can deliver
        // callbacks as soon as it has data.
        getModel()?.register()
        getModel()?.setCurrentStateListener(baseBean,object :AirCenterZHModel.OnCurrentStateListener{
            override fun onType(minTemp: Int, maxTemp: Int) {
                this@AirCentralZHMainActivity.onType(minTemp,maxTemp)
            }

            override fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int) {
                this@AirCentralZHMainActivity.onState(isOn,temp,roomTemp,mode,speed)
            }

            override fun onIsClose() {
                this@AirCentralZHMainActivity.onIsClose()
            }

            override fun onDataNull() {
                this@AirCentralZHMainActivity.onDataNull()
            }

            override fun onAirZHState(_out: Int, _in: Int, _wan: Int, airFlag: Int) {
                this@AirCentralZHMainActivity.onAirZHState(_out,_in,_wan,airFlag)
            }

            override fun onOutAndInIsNull(_wan: Int) {
                this@AirCentralZHMainActivity.onOutAndInIsNull(_wan)
            }

            override fun onCurrentProgress(current: Int, max: Int) {
                this@AirCentralZHMainActivity.onCurrentProgress(current,max)
            }

            override fun onQueryEndComplete(lists: List<AirCentralZHAddressBean>) {
                this@AirCentralZHMainActivity.onQueryEndComplete(lists)
            }

            override fun onQueryTimeout() {
                this@AirCentralZHMainActivity.onQueryTimeout()
            }

            override fun onSaveData(lists: List<AirCentralZHAddressBean>?) {
                this@AirCentralZHMainActivity.onSaveData(lists)
            }
        })
        // Saved unit data comes back through onSaveData, which fills lists for the device-switch
        // dialog.
        getModel()?.readSaveData()
    }

    override fun onDestroy() {
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                // The model's baseData is preferred over the Intent bean, so the info screen gets
                // the model's copy when there is one.
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", getModel()?.baseData?:baseBean))
            }
            R.id.txt_open -> {
                getModel()?.power(true)
            }
            R.id.txt_close -> {
                getModel()?.power(false)
            }
            R.id.img_temp_plus -> {
                // At the upper bound nothing is sent: with temp 30 and maxTemp 30, the click
                // returns early.
                if (temp >= maxTemp) return
                ++temp
                getModel()?.temp(temp)
                updateSetTempEnabled()
            }
            R.id.img_temp_reduce -> {
                // At or below the lower bound, temp is clamped and still sent: with temp 16 and
                // minTemp 16, temp(16) is sent again.
                if (temp <= minTemp) temp = minTemp
                else --temp
                getModel()?.temp(temp)
                updateSetTempEnabled()
            }
            R.id.img_speed -> {
                // Picks the dialog variant: 0 for a Panasonic bean or any unmatched type, 2 for
                // Coronde, 3 for Hotel and 4 for ZH.
                var type = 0
                if (baseBean !is AirCentralPanasonicBean) {
                    if (baseBean is AirCentralCorondeBean) type = 2
                    else if (baseBean is AirCentralHotelBean) type = 3
                    else if (baseBean is AirCentralZHBean) type = 4
                }
                val speed = DialogWithOperationAirSpeed(this, type, object : SimpleOnCallBackListener() {
                    override fun callBack(selected: Int) {
                        when (selected) {
                            // Dialog choices are 1-based and model speeds are 0-based: choice 3
                            // sends speed(2), which onState later shows as middle.
                            1 -> getModel()?.speed(0)
                            2 -> getModel()?.speed(1)
                            3 -> getModel()?.speed(2)
                            4 -> getModel()?.speed(3)
                        }
                    }
                })
                speed.show()
                speed.setCancelable(true)
            }
            R.id.img_model -> {
                var type = 0
                if (baseBean !is AirCentralPanasonicBean) {
                    if (baseBean is AirCentralCorondeBean) type = 2
                    else if (baseBean is AirCentralHotelBean) type = 3
                    else if (baseBean is AirCentralZHBean) type = 4
                }

                val mode = DialogWithOperationAirMode(this, type, object : SimpleOnCallBackListener() {
                    override fun callBack(selected: Int) {
                        when (selected) {
                            // Same shift as for speed: choices 1..5 become modes 0..4, so choice 5
                            // sends mode(4), shown as heat in onState.
                            1 -> getModel()?.mode(0)
                            2 -> getModel()?.mode(1)
                            3 -> getModel()?.mode(2)
                            4 -> getModel()?.mode(3)
                            5 -> getModel()?.mode(4)
                        }
                    }
                })
                mode.show()
                mode.setCancelable(true)
            }
            R.id.txt_device_switch->{
                if(dialogWithAirCentralZH==null){
                    dialogWithAirCentralZH = DialogWithAirCentralZH(this)
                    // A new dialog only gets the list and the preselected outdoor/indoor pair when
                    // a non-empty saved list exists; otherwise init is not called here.
                    if (lists != null&&lists!!.size>0) {
                        dialogWithAirCentralZH!!.lists = lists!!
                        dialogWithAirCentralZH!!.initKey = air_out
                        dialogWithAirCentralZH!!.initValue = air_in
                        dialogWithAirCentralZH!!.init()
                    }
                }else{
                    // On reuse, the list is replaced only when a non-empty one exists, but init
                    // always reruns with the latest air_out and air_in.
                    if (lists != null&&lists!!.size>0)dialogWithAirCentralZH!!.lists = lists!!
                    dialogWithAirCentralZH!!.initKey = air_out
                    dialogWithAirCentralZH!!.initValue = air_in
                    dialogWithAirCentralZH!!.init()
                }
                // The listener is assigned again on every click, replacing the previous one.
                dialogWithAirCentralZH!!.listener = object : DialogWithAirCentralZH.StateListener {
                    override fun onStartObtain(): Boolean {
                        // Counts as offline when the model or its baseData is null. Returning true
                        // lets the dialog start obtaining; progress then arrives via
                        // onCurrentProgress, and the result via onQueryEndComplete or
                        // onQueryTimeout.
                        val isOnline = getModel()?.baseData?.isOnline?:false
                        if (isOnline){
                            getModel()?.queryOutAndIn()
                            return true
                        }else{
                            Tool_Utlis.showToast("设备离线")
                        }
                        return false
                    }

                    override fun onConfirm(outdoor: String?, indoor: String?) {
                        if (outdoor !=null&&indoor !=null){
                            // toInt throws if the dialog hands back a non-numeric string.
                            isQueryAirState = true
                            getModel()?.queryAirState(outdoor.toInt(),indoor.toInt())
                        }
                    }

                    override fun onEndObtain() {

                    }
                }
                dialogWithAirCentralZH!!.show()
            }
            R.id.txt_address_switch->{
                val list: MutableList<String> = mutableListOf()
                // Wan addresses offered are 1 to 15 inclusive, as strings, to match air_wan.
                for (i in 1..15){
                    list.add(i.toString())
                }
                val address = DialogWithAirCentralZHAddress(this)
                address.listener = object : DialogWithAirCentralZHAddress.CallBackListener {
                    override fun callBack(selectItem: Int?, selectString: String?) {
                        if (selectString!=null)getModel()?.setWanAddress(selectString.toInt())
                    }
                }
                address.show()
                // Data is set after show, with air_wan as the preselected entry.
                address.setData(list,air_wan)
            }
            R.id.img_timer->{
                startActivity(Intent(this,TimerActivity::class.java).putExtra("BaseBean", getModel()?.baseData?:baseBean))
            }
        }
    }

    private fun updateSetTempEnabled() {
        // Plus is disabled at maxTemp and minus at minTemp, and the set-point text is refreshed.
        findViewById<ImageView>(R.id.img_temp_plus).isEnabled = temp != maxTemp
        findViewById<ImageView>(R.id.img_temp_reduce).isEnabled = temp != minTemp
        findViewById<TextView>(R.id.txt_set_temp).text = temp.toString()
    }

    fun onType(minTemp: Int, maxTemp: Int) {
        // Only the bounds are stored; temp is not re-clamped here, so the new range applies at the
        // next clamp in onState or the next button press.
        this.minTemp = minTemp
        this.maxTemp = maxTemp
    }

    fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int) {
        // Only the first state report seeds the set-point, so later reports never overwrite a
        // value the user is stepping. It is clamped to the minTemp..maxTemp range.
        if (isFirst) {
            if (temp < minTemp) this.temp = minTemp
            else if (temp > maxTemp) this.temp = maxTemp
            else this.temp = temp
            findViewById<TextView>(R.id.txt_set_temp).text = this.temp.toString()
            isFirst = false
        }
        // Shows the reported temperature, not the clamped set-point: a report of 35 with maxTemp
        // 30 shows 35 here and 30 in txt_set_temp on the first call.
        findViewById<TextView>(R.id.txt_state_temp).text = temp.toString()
        // Runs once after a unit switch, so the set-temp buttons match temp.
        if(isQueryAirState){
            isQueryAirState = false
            updateSetTempEnabled()
        }
        findViewById<TextView>(R.id.txt_state_room_temp).text = "${getResString(R.string.o_aircenter_room_temp)}:${roomTemp}°C"
        if (isOn) {
            findViewById<TextView>(R.id.txt_state_temp).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_state_temp).visibility = View.GONE
            findViewById<TextView>(R.id.txt_state_power).setText(getResString(R.string.o_start_up))
        } else {
            findViewById<TextView>(R.id.txt_state_temp).visibility = View.GONE
            findViewById<ImageView>(R.id.img_state_temp).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_state_power).setText(getResString(R.string.o_shut_down))
        }

        // Mode codes 0..4 map to auto, cold, arefaction, air supply and heat; any other code
        // leaves the previous text.
        when (mode) {
            0 -> findViewById<TextView>(R.id.txt_state_mode).setText(getResString(R.string.o_auto))
            1 -> findViewById<TextView>(R.id.txt_state_mode).setText(getResString(R.string.o_cold))
            2 -> findViewById<TextView>(R.id.txt_state_mode).setText(getResString(R.string.o_arefaction))
            3 -> findViewById<TextView>(R.id.txt_state_mode).setText(getResString(R.string.o_airsupply))
            4 -> findViewById<TextView>(R.id.txt_state_mode).setText(getResString(R.string.o_heat))
        }

        // Speed codes 0..3 map to auto, low, middle and high; any other code leaves the previous
        // text.
        when (speed) {
            0 -> findViewById<TextView>(R.id.txt_state_speed).setText(getResString(R.string.o_auto))
            1 -> findViewById<TextView>(R.id.txt_state_speed).setText(getResString(R.string.o_low))
            2 -> findViewById<TextView>(R.id.txt_state_speed).setText(getResString(R.string.o_middle))
            3 -> findViewById<TextView>(R.id.txt_state_speed).setText(getResString(R.string.o_high))
        }

    }

    fun onIsClose() {
        // Shows a toast asking the user to turn the air conditioner on.
        Tool_Utlis.showToast(getResString(R.string.o_tip_please_turn_on_the_air))
    }

    fun onDataNull() {
        // Clears every status field and shows the off icon in place of the temperature; the stored
        // air_* fields and temp are left as they were.
        findViewById<TextView>(R.id.txt_state_mode).text = ""
        findViewById<TextView>(R.id.txt_state_power).text = ""
        findViewById<TextView>(R.id.txt_state_speed).text = ""
        findViewById<TextView>(R.id.txt_outdoor).text = ""
        findViewById<TextView>(R.id.txt_indoor).text = ""
        findViewById<TextView>(R.id.txt_state_address).text = ""
        findViewById<TextView>(R.id.txt_state_room_temp).text = ""
        findViewById<TextView>(R.id.txt_state_temp).visibility = View.GONE
        findViewById<ImageView>(R.id.img_state_temp).visibility = View.VISIBLE
    }

    fun onAirZHState(_out: Int, _in: Int, _wan: Int, airFlag: Int) {
        // The stored strings feed the preselection in the device-switch and address dialogs.
        findViewById<TextView>(R.id.txt_outdoor).text = _out.toString()
        findViewById<TextView>(R.id.txt_indoor).text = _in.toString()
        findViewById<TextView>(R.id.txt_state_address).text = _wan.toString()
        air_out = _out.toString()
        air_in = _in.toString()
        air_wan = _wan.toString()
    }

    fun onOutAndInIsNull(_wan:Int) {
        // Only the views are cleared; air_out and air_in keep their earlier values, so the switch
        // dialog still preselects the previous pair.
        findViewById<TextView>(R.id.txt_outdoor).text = ""
        findViewById<TextView>(R.id.txt_indoor).text = ""
        findViewById<TextView>(R.id.txt_state_address).text = _wan.toString()
    }

    fun onCurrentProgress(current: Int, max: Int) {
        // Max is set before current, so the progress value is applied against the new maximum.
        dialogWithAirCentralZH?.max = max
        dialogWithAirCentralZH?.currentProgress = current
    }

    fun onQueryEndComplete(lists:List<AirCentralZHAddressBean>){
        dialogWithAirCentralZH?.lists = lists
        dialogWithAirCentralZH?.setSuccessState()
        // The list is handed to the model for saving; the lists field itself changes only in
        // onSaveData.
        getModel()?.setSavaData(lists)
    }

    fun onQueryTimeout() {
        // Lets the open dialog show its failure state; nothing happens if it was never created.
        dialogWithAirCentralZH?.setFailureState()
    }

    fun onSaveData(lists:List<AirCentralZHAddressBean>?){
        // A null value is stored as is; the device-switch click checks for null and empty before
        // using it.
        this@AirCentralZHMainActivity.lists = lists
    }
}
