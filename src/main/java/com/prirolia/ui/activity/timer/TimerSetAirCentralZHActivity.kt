/*
 * Edits one timer entry for an air unit, made up of the gateway address air_wan, an outdoor and
 * indoor pair air_out and air_in, a temperature, a mode and a speed. Values arrive from the timer
 * model through onState, and every click sends the whole set back through setData. A separate
 * AirCenterZHModel is registered in initData and unregistered in onDestroy. It supplies the cached
 * address list and the progress, completion and timeout of a query that fills the device-choice
 * dialog. save only reaches super.save once air_wan is nonzero and both air_out and air_in are
 * set.
 */
package com.prirolia.ui.activity.timer

import android.view.View

import com.prirolia.bean.AirCentralZHAddressBean
import com.prirolia.other.R
import com.prirolia.ui.activity.device.air.model.AirCenterZHModel
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.ui.dialog.DialogWithAirCentralZH
import com.prirolia.ui.dialog.DialogWithAirCentralZHAddress
import com.prirolia.utils.Tool_Utlis

import kotlinx.android.synthetic.main.activity_timer_set_aircentral_zh.*

class TimerSetAirCentralZHActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetAirCentralZHListener {
    // 0 means no gateway address is chosen: onState then shows the not-selected text and save
    // refuses with a hint, while the picker only offers 1 to 15.
    private var air_wan: Int = 0
    // -1 for air_out or air_in marks the pair as not chosen; onState and save both test it, and
    // the dialog receives it as the string "-1".
    private var air_out: Int = -1
    private var air_in: Int = -1
    // Clicks keep temp within 16..30, but onState stores whatever value the model sends without
    // clamping it.
    private var temp: Int = 16
    // mode 1 to 4 matches the cold, remove-wet, offer and hot buttons; speed 3, 2 and 1 match the
    // high, middle and low buttons.
    private var mode: Int = 1
    private var speed: Int = 1
    // Set by onSaveData from the model's saved data; it is handed to the dialog only when it is
    // non-empty.
    private var lists: List<AirCentralZHAddressBean>? = null
    private var model: AirCenterZHModel? = null
    // Lazily creates a single instance, so register, the listener, readSaveData and unregister all
    // act on the same model.
    private fun getModel(): AirCenterZHModel? {
        model=if(model==null) AirCenterZHModel() else model
        return model
    }


    override fun getLayouId(): Int  = R.layout.activity_timer_set_aircentral_zh

    // The timer listener is attached first; initData then wires the device model and initListener
    // routes the click targets to onClick.
    override fun onCreate() {
        getTimerSetModel()?.setTimerListener(this)
        initData()
        initListener()
    }

    private fun initData() {
        getModel()?.register()
        // Only saved data, timeout, query completion and progress are forwarded; the state, type
        // and close callbacks are empty, so live device state never changes these fields.
        getModel()?.setCurrentStateListener(baseBean, object :AirCenterZHModel.OnCurrentStateListener{
            override fun onType(minTemp: Int, maxTemp: Int) {}
            override fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int) {}
            override fun onOutAndInIsNull(_wan: Int) {}
            override fun onDataNull() {}
            override fun onIsClose() {}
            override fun onAirZHState(_out: Int, _in: Int, _wan: Int, airFlag: Int) {}
            override fun onSaveData(lists: List<AirCentralZHAddressBean>?) {
                this@TimerSetAirCentralZHActivity.onSaveData(lists)
            }

            override fun onQueryTimeout() {
                this@TimerSetAirCentralZHActivity.onQueryTimeout()
            }

            override fun onQueryEndComplete(lists: List<AirCentralZHAddressBean>) {
                this@TimerSetAirCentralZHActivity.onQueryEndComplete(lists)
            }

            override fun onCurrentProgress(current: Int, max: Int) {
                this@TimerSetAirCentralZHActivity.onCurrentProgress(current,max)
            }

        })
        // Called after the listener is set, so saved data delivered through onSaveData has
        // somewhere to land.
        getModel()?.readSaveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in initData.
        getModel()?.unregister()
    }
    /**
     * 初始化监听
     */
    private fun initListener() {
        iv_make_cold.setOnClickListener(this)
        iv_remove_wet.setOnClickListener(this)
        iv_offer.setOnClickListener(this)
        iv_make_hot.setOnClickListener(this)
        iv_air_high.setOnClickListener(this)
        iv_air_middle.setOnClickListener(this)
        iv_air_low.setOnClickListener(this)
        iv_left.setOnClickListener(this)
        iv_right.setOnClickListener(this)
        llt_device_switch.setOnClickListener(this)
        llt_wan_address.setOnClickListener(this)
    }
    // Turning the unit off only hides the temperature, mode and speed rows; their fields keep
    // their values and setData still sends them.
    override fun onSwitch(isOn: Boolean) {
        if(isOn) {
            llt_temp.visibility=View.VISIBLE
            llt_mode.visibility=View.VISIBLE
            llt_speed.visibility=View.VISIBLE
        }else{
            llt_temp.visibility=View.GONE
            llt_mode.visibility=View.GONE
            llt_speed.visibility=View.GONE

        }
    }
    // Each branch changes one field, updates the button highlight, then calls setData, which
    // always sends all six values together.
    override fun onClick(i: Int) {
        when (i) {
        //设置模式
            R.id.iv_make_cold -> {
                mode = 1
                setModeState(true)
                setData()
            }
        //除湿
            R.id.iv_remove_wet -> {
                mode = 2
                setModeState(false, true)
                setData()
            }
        //提供
            R.id.iv_offer -> {
                mode = 3
                setModeState(false, false, true)
                setData()
            }
        //制热
            R.id.iv_make_hot -> {
                mode = 4
                setModeState(false, false, false, true)
                setData()
            }
        //设置风速
            R.id.iv_air_high -> {
                speed = 3
                setSpeedState(true)
                setData()
            }
            R.id.iv_air_middle -> {
                speed = 2
                setSpeedState(false, true)
                setData()
            }
            R.id.iv_air_low -> {
                speed = 1
                setSpeedState(false, false, true)
                setData()
            }
          //温度
            R.id.iv_left -> {
                // At 16 a left click does nothing and sends nothing; at 17 it drops to 16, redraws
                // and sends.
                if (temp > 16) {
                    temp--
                    tv_temp.text = "${temp}°C"
                    setData()
                }
            }
            R.id.iv_right -> {
                if (temp < 30) {
                    temp++
                    tv_temp.text = "${temp}°C"
                    setData()
                }
            }
        //选择设备
            R.id.llt_device_switch -> {

                // The first open creates the dialog and initialises it only when a non-empty list
                // exists; later opens always re-initialise it with the current pair and keep the
                // dialog's previous list if lists is empty.
                if (dialogWithAirCentralZH == null) {
                    dialogWithAirCentralZH = DialogWithAirCentralZH(this)
                    if (lists != null && (lists?.size ?: 0) > 0) {
                        dialogWithAirCentralZH?.lists = lists
                        dialogWithAirCentralZH?.initKey = air_out.toString()
                        dialogWithAirCentralZH?.initValue = air_in.toString()
                        dialogWithAirCentralZH?.init()
                    }
                } else {
                    if (lists != null && (lists?.size ?: 0) > 0) {
                        dialogWithAirCentralZH?.lists = lists
                    }
                    dialogWithAirCentralZH?.initKey = air_out.toString()
                    dialogWithAirCentralZH?.initValue = air_in.toString()
                    dialogWithAirCentralZH?.init()
                }
                // The listener is replaced on every open; onStartObtain starts queryOutAndIn only
                // when the model's base data exists and is online, otherwise it shows a toast and
                // returns false.
                dialogWithAirCentralZH?.listener = object : DialogWithAirCentralZH.StateListener {
                    override fun onStartObtain(): Boolean {
                        val baseBean= getModel()?.getBaseData()
                        val b= baseBean!=null && baseBean.isOnline
                        if (b)
                            getModel()?.queryOutAndIn()
                        else
                            Tool_Utlis.showToast("设备离线")
                        return b
                    }

                    override fun onConfirm(outdoor: String?, indoor: String?) {
                        if (outdoor != null && indoor != null) {
                            // Both strings must be numeric, because toInt throws on anything else.
                            air_out = outdoor.toInt()
                            air_in = indoor.toInt()
                            tv_device_switch.text = air_out.toString() + "-" + "${air_in}"
                            setData()
                        }
                    }

                    override fun onEndObtain() {

                    }

                }
                dialogWithAirCentralZH?.show()
            }
        //关联网关地址
            R.id.llt_wan_address -> {
                // The gateway choices are the strings "1" to "15"; the current air_wan is passed
                // as the preselected value, which is "0" when none is chosen.
                val data: MutableList<String> = mutableListOf()
                for (i in 1..15)
                    data.add("${i}")
                val address = DialogWithAirCentralZHAddress(this)
                address.listener = object : DialogWithAirCentralZHAddress.CallBackListener {
                    override fun callBack(selectItem: Int?, selectString: String?) {
                        if (selectString != null) {
                            air_wan=selectString.toInt()
                            tv_wan_address.text =selectString
                            setData()
                        }
                    }

                }
                address.show()
                address.setData(data, "${air_wan}")
            }
        }
    }
    private fun setData() {
        getTimerSetModel()?.setAirCentralZHParam(air_wan, air_out, air_in, temp, mode, speed)
    }

    // All six fields are overwritten first, then the labels and buttons are redrawn; setData is
    // not called, so loading values does not send them back.
    override fun onState(air_wan: Int, air_out: Int, air_in: Int, temp: Int, mode: Int, speed: Int) {
        this.air_wan = air_wan
        this.air_out = air_out
        this.air_in = air_in
        this.temp = temp
        this.mode = mode
        this.speed = speed
        //网关间地址
        if (air_out != -1 && air_in != -1) {
            tv_device_switch.text = "${air_out}" + "-" + "${air_in}"
        } else {
            tv_device_switch.text = Tool_Utlis.getResString(R.string.o_aircentral_zh_not_selected)
        }
        //关联网关
        if (air_wan == 0) {
            tv_wan_address.text =  Tool_Utlis.getResString(R.string.o_aircentral_zh_not_selected)
        } else {
            tv_wan_address.text = "${air_wan}"
        }
        //温度
        tv_temp.text = "${temp}°C"
        //模式
        when (mode) {
            // A mode or speed outside the listed values leaves the button highlights as they were.
            1 -> setModeState(true)
            2 -> setModeState(false, true)
            3 -> setModeState(false, false, true)
            4 -> setModeState(false, false, false, true)
        }
        //风速
        when (speed) {
            1 -> setSpeedState(false, false, true)
            2 -> setSpeedState(false, true)
            3 -> setSpeedState(true)
        }

    }

    // The gateway is checked before the pair; for example, air_wan 3 with air_out -1 shows hint4
    // and does not save.
    override fun save() {
        if (air_wan == 0) {
            Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_aircentral_zh_hint5))
        } else if (air_out == -1 || air_in == -1) {
            Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_aircentral_zh_hint4))
        } else {
            super.save()
        }
    }

    // Every flag defaults to false, so passing only the wanted flag clears the other buttons and
    // leaves exactly one selected.
    fun setModeState(isMakeCold: Boolean = false, isRemoveWet: Boolean = false, isOffer: Boolean = false, isMakeHot: Boolean = false) {
        iv_make_cold.isSelected = isMakeCold
        iv_remove_wet.isSelected = isRemoveWet
        iv_offer.isSelected = isOffer
        iv_make_hot.isSelected = isMakeHot

    }

    fun setSpeedState(isHigh: Boolean = false, isMiddle: Boolean = false, isLow: Boolean = false) {
        iv_air_high.isSelected = isHigh
        iv_air_middle.isSelected = isMiddle
        iv_air_low.isSelected = isLow
    }

    private var dialogWithAirCentralZH: DialogWithAirCentralZH? = null

    fun onSaveData(lists: List<AirCentralZHAddressBean>?) {
        this.lists = lists
    }

    // The dialog gets the fresh list and its success state, and the model's setSavaData receives
    // the list; the lists field itself is not assigned here.
    fun onQueryEndComplete(lists: List<AirCentralZHAddressBean>) {
        dialogWithAirCentralZH?.lists = lists
        dialogWithAirCentralZH?.setSuccessState()
        getModel()?.setSavaData(lists)
    }

    // max is set before currentProgress, so the dialog holds the new range before the position
    // arrives.
    fun onCurrentProgress(current: Int, max: Int) {
        dialogWithAirCentralZH?.max = max
        dialogWithAirCentralZH?.currentProgress = current
    }

    private var index:Int=0
    // A timed-out query only moves the dialog to its failure state, and the lists already held are
    // left unchanged.
    fun onQueryTimeout() {
        dialogWithAirCentralZH?.setFailureState()
    }
}
