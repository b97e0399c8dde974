/*
 * Edits one air-conditioner scene entry: on/off, an outdoor-indoor address pair, a wan address, a
 * set temperature, a mode and a fan speed. onCreate binds the views, seeds the fields from the
 * passed bean and then registers an AirCenterZHModel, which stays registered until this dialog is
 * dismissed. The model reports saved and queried address lists and query progress back through the
 * public on* methods, which feed the address-pair picker. Each picker hides this dialog while it
 * is open and shows it again when the picker is dismissed. Confirm checks the wan address and the
 * address pair, then passes every field to OnCallBackListener.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.bean.AirCentralZHAddressBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.ui.activity.device.air.model.AirCenterZHModel
import com.prirolia.ui.dialog.DialogWithAirCentralZH
import com.prirolia.ui.dialog.DialogWithAirCentralZHAddress
import com.prirolia.ui.dialog.DialogWithOperationAirMode
import com.prirolia.ui.dialog.DialogWithOperationAirSpeed
import com.prirolia.utils.Tool_Utlis
import java.util.ArrayList

/**
 * When isnew is false and base is an AirCentralZHBean, its values seed the form. Otherwise the
 * defaults below are kept, and base supplies only the title.
 */
class AirCentralZHDialog(context: Context, isnew: Boolean, base: BaseBean,li:OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null
    private var btn_open: Button? = null
    private var btn_close: Button? = null
    private var rlt_wan_address: RelativeLayout? = null
    private var rlt_device_switch: RelativeLayout? = null
    private var tv_device_switch: TextView? = null
    private var tv_temp: TextView? = null
    private var rlt_temp: RelativeLayout? = null
    private var rlt_mode: RelativeLayout? = null
    private var tv_mode: TextView? = null
    private var rlt_wind_dpeed: RelativeLayout? = null
    private var tv_wind_dpeed: TextView? = null
    private var tv_wan_address: TextView? = null
    private var btn_cancle: Button? = null
    private var btn_confirm: Button? = null
    private var dialogWithAirCentralZH: DialogWithAirCentralZH? = null
    private var index: Int = 0
    private var iv_left: ImageView? = null
    private var iv_right: ImageView? = null
    private var lists: List<AirCentralZHAddressBean>? = null
    private val isNew: Boolean
    private var baseBean: BaseBean
    /**
     * The getter builds the model on first read and stores it, so every model?. call below reaches
     * an instance.
     */
    private var model: AirCenterZHModel? = null
        get() {
            if (field == null) {
                field = AirCenterZHModel()
            }
            return field
        }

    private var listener: OnCallBackListener

    /**
     * Sentinels the code relies on: air_out and air_in set to -1 mean no pair is chosen, and
     * air_wan set to 0 means no wan address is chosen. temp starts at the lower bound of the
     * 16..30 range enforced in onClick; mode runs 1..4 and speed 1..3.
     */
    private var isOn = true
    private var air_out = -1
    private var air_in = -1
    private var air_wan: Int = 0
    private var temp = 16
    private var mode = 1
    private var speed = 1

    init {
        isNew = isnew
        this.baseBean = base
        listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_air_centarl_zh)
        // Throws if the dialog has no window. The attributes are changed in place to fill the
        // screen, centred.
        val window = window!!
        val lp = window.attributes
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        // initView must run first: it binds the views and, through refresh, loads the fields that
        // setUIState and onClick read.
        initView()
        initData()
    }

    private fun initData() {
        // Paired with unregister in the dismiss listener below, so the model is released only when
        // this dialog is dismissed, not when it is hidden.
        model?.register()
        // Only the list, progress and timeout callbacks are forwarded. The device-state callbacks
        // are left empty, so live readings never overwrite the values being edited.
        model?.setCurrentStateListener(this.baseBean, object : AirCenterZHModel.OnCurrentStateListener {
            override fun onAirZHState(_out: Int, _in: Int, _wan: Int, airFlag: Int) {

            }

            override fun onSaveData(lists: List<AirCentralZHAddressBean>?) {
                this@AirCentralZHDialog.onSaveData(lists)
            }

            override fun onQueryEndComplete(lists: List<AirCentralZHAddressBean>) {
                this@AirCentralZHDialog.onQueryEndComplete(lists)
            }

            override fun onCurrentProgress(current: Int, max: Int) {
                this@AirCentralZHDialog.onCurrentProgress(current, max)
            }

            override fun onQueryTimeout() {
                this@AirCentralZHDialog.onQueryTimeout()
            }

            override fun onOutAndInIsNull(_wan: Int) {

            }

            override fun onState(isOn: Boolean, temp: Int, roomTemp: Int, mode: Int, speed: Int) {

            }

            override fun onType(minTemp: Int, maxTemp: Int) {

            }

            override fun onIsClose() {

            }

            override fun onDataNull() {

            }
        })

        this.setOnDismissListener(object:DialogInterface.OnDismissListener{
            override fun onDismiss(p0: DialogInterface?) {
                model?.unregister()
            }
        })

        // Any saved list the model delivers through onSaveData is kept in lists and offered when
        // the address-pair picker is opened.
        model?.readSaveData()
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title) as TextView?
        btn_open = findViewById(R.id.btn_open) as Button?
        btn_close = findViewById(R.id.btn_close) as Button?
        rlt_wan_address = findViewById(R.id.rlt_wan_address) as RelativeLayout?
        rlt_device_switch = findViewById(R.id.rlt_device_switch) as RelativeLayout?
        tv_device_switch = findViewById(R.id.tv_device_switch) as TextView?
        iv_left = findViewById(R.id.iv_left) as ImageView?
        iv_right = findViewById(R.id.iv_right) as ImageView?
        tv_temp = findViewById(R.id.tv_temp) as TextView?
        rlt_temp = findViewById(R.id.rlt_temp) as RelativeLayout?
        rlt_mode = findViewById(R.id.rlt_mode) as RelativeLayout?
        tv_mode = findViewById(R.id.tv_mode) as TextView?
        rlt_wind_dpeed = findViewById(R.id.rlt_wind_dpeed) as RelativeLayout?
        tv_wind_dpeed = findViewById(R.id.tv_wind_dpeed) as TextView?
        tv_wan_address = findViewById(R.id.tv_wan_address) as TextView?
        btn_cancle = findViewById(R.id.btn_cancle) as Button?
        btn_confirm = findViewById(R.id.btn_confirm) as Button?
        btn_cancle?.setOnClickListener(this)
        btn_confirm?.setOnClickListener(this)
        btn_open?.setOnClickListener(this)
        btn_close?.setOnClickListener(this)
        rlt_device_switch?.setOnClickListener(this)
        rlt_mode?.setOnClickListener(this)
        rlt_wind_dpeed?.setOnClickListener(this)
        rlt_wan_address?.setOnClickListener(this)
        iv_left?.setOnClickListener(this)
        iv_right?.setOnClickListener(this)
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        // A new scene keeps the defaults: on, no pair, no wan address, 16°C, mode 1, speed 1.
        if (!isNew && baseBean is AirCentralZHBean) {
            val centralZHBean = baseBean as AirCentralZHBean
            isOn = centralZHBean.isOn()
            air_out = centralZHBean.out_address
            air_in = centralZHBean.in_address
            air_wan = centralZHBean.wan_address
            temp = centralZHBean.temp
            mode = centralZHBean.mode
            speed = centralZHBean.speed
        }
        setUIState()
    }

    private fun setUIState() {
        //设置开关
        if (isOn) {
            // setSwitch also writes isOn back and shows or hides the mode, temperature and speed
            // rows.
            setSwitch(true, false)
        } else {
            setSwitch(false, true)
        }
        // The pair is shown only when both parts are set; for example out 2 and in 5 show "2-5".
        if (air_out != -1 && air_in != -1) {
            tv_device_switch?.text = air_out.toString() + "-" + air_in
        } else {
            tv_device_switch?.text = Tool_Utlis.getResString(R.string.o_aircentral_zh_not_selected)
        }
        // For example, air_wan 7 shows "7", while 0 shows the not-selected text.
        if (air_wan == 0) {
            tv_wan_address?.text = Tool_Utlis.getResString(R.string.o_aircentral_zh_not_selected)
        } else {
            tv_wan_address?.text = air_wan.toString() + ""
        }
        tv_temp?.text = temp.toString() + "°C"
        // Codes 1 to 4 map to the o_cold, o_arefaction, o_airsupply and o_heat strings. Any other
        // value leaves the text unchanged; the same applies to speed codes 1 to 3 below.
        when (mode) {
            1 -> tv_mode?.text = Tool_Utlis.getResString(R.string.o_cold)
            2 -> tv_mode?.text = Tool_Utlis.getResString(R.string.o_arefaction)
            3 -> tv_mode?.text = Tool_Utlis.getResString(R.string.o_airsupply)
            4 -> tv_mode?.text = Tool_Utlis.getResString(R.string.o_heat)
        }
        when (speed) {
            1 -> tv_wind_dpeed?.text = Tool_Utlis.getResString(R.string.o_low)
            2 -> tv_wind_dpeed?.text = Tool_Utlis.getResString(R.string.o_middle)
            3 -> tv_wind_dpeed?.text = Tool_Utlis.getResString(R.string.o_high)
        }
    }

    private fun save() {
        // No checks are made here; the confirm branch in onClick runs them before calling this.
        listener.callBack(isOn, air_wan, air_out, air_in, temp, mode, speed)
        dismiss()
    }

    /**
     * The visibility branch and isOn depend on isOpen alone; isClose only sets the selected state
     * of btn_close.
     */
    private fun setSwitch(isOpen: Boolean= false, isClose:Boolean= false) {
        btn_open?.isSelected = isOpen
        btn_close?.isSelected = isClose
        if (isOpen) {
            isOn = true
            rlt_mode?.visibility = View.VISIBLE
            rlt_temp?.visibility = View.VISIBLE
            rlt_wind_dpeed?.visibility = View.VISIBLE
        } else {
            isOn = false
            rlt_mode?.visibility = View.GONE
            rlt_temp?.visibility = View.GONE
            rlt_wind_dpeed?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_open -> {
                setSwitch(true, false)
            }
            R.id.btn_close -> {
                setSwitch(false, true)
            }
            R.id.btn_cancle -> dismiss()
            // The wan address is checked first, so with neither value set only hint5 is shown.
            // Saving needs air_wan other than 0 and both air_out and air_in other than -1.
            R.id.btn_confirm -> if (air_wan == 0) {
                Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_aircentral_zh_hint5))
            } else if (air_out != -1 && air_in != -1) {
                save()
            } else {
                Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_aircentral_zh_hint4))
            }
            R.id.rlt_device_switch -> {
                // hide keeps this dialog and its fields alive. dismiss would fire the dismiss
                // listener and unregister the model while the query is running.
                hide()
                val lists = this.lists
                // The picker is built once and reused. On first creation it is initialised only
                // when a non-empty list is stored; on later openings it is always re-initialised
                // with the current pair, which is "-1" and "-1" when nothing has been chosen yet.
                if (dialogWithAirCentralZH == null) {
                    dialogWithAirCentralZH = DialogWithAirCentralZH(context)
                    if (lists != null && lists.size > 0) {
                        dialogWithAirCentralZH?.lists = lists
                        dialogWithAirCentralZH?.initKey = "" + air_out
                        dialogWithAirCentralZH?.initValue = "" + air_in
                        dialogWithAirCentralZH?.init()
                    }
                } else {
                    if (lists != null && lists.size > 0) {
                        dialogWithAirCentralZH?.lists = lists
                    }
                    dialogWithAirCentralZH?.initKey = "" + air_out
                    dialogWithAirCentralZH?.initValue = "" + air_in
                    dialogWithAirCentralZH?.init()
                }
                dialogWithAirCentralZH?.listener = object : DialogWithAirCentralZH.StateListener {
                    // The query starts only when the model reports the device online, and
                    // returning true tells the picker it started. Offline, or with no base data, a
                    // toast is shown and false is returned.
                    override fun onStartObtain(): Boolean {
                        val isOnline = model?.baseData?.isOnline ?: false
                        if (isOnline) {
                            model?.queryOutAndIn()
                            return true
                        } else Tool_Utlis.showToast("设备离线")
                        return false
                    }

                    override fun onEndObtain() {

                    }

                    // A pair is applied only when both strings arrive; they are parsed as integers
                    // and shown at once, for example "3-1".
                    override fun onConfirm(outdoor: String?, indoor: String?) {
                        if (outdoor != null && indoor != null) {
                            air_out = Integer.valueOf(outdoor)
                            air_in = Integer.valueOf(indoor)
                            tv_device_switch?.text = air_out.toString() + "-" + air_in
                        }
                    }
                }
                dialogWithAirCentralZH?.show()
                // Every picker dismissal, whether confirmed or cancelled, brings this dialog back.
                dialogWithAirCentralZH?.setOnDismissListener { show() }
            }
            // Temperature stays within 16..30 inclusive: at 16 the left arrow does nothing, and at
            // 30 the right arrow does nothing.
            R.id.iv_left -> if (temp > 16) {
                temp--
                tv_temp?.text = temp.toString() + "°C"
            }
            R.id.iv_right -> if (temp < 30) {
                temp++
                tv_temp?.text = temp.toString() + "°C"
            }
            R.id.rlt_mode -> {
                hide()
                // The picker's codes are one higher than the stored mode: code 2 stores 1
                // (cooling) and code 5 stores 4 (heating). Any other code is ignored.
                val dialogWithOperationAirMode = DialogWithOperationAirMode(context, 4, object : SimpleOnCallBackListener() {
                    override fun callBack(t: Int) {
                        when (t) {
                            2 -> {
                                //制冷
                                mode = 1
                                tv_mode?.text = Tool_Utlis.getResString(R.string.o_cold)
                            }
                            3 -> {
                                //除湿
                                mode = 2
                                tv_mode?.text = Tool_Utlis.getResString(R.string.o_arefaction)
                            }
                            4 -> {
                                //送风
                                mode = 3
                                tv_mode?.text = Tool_Utlis.getResString(R.string.o_airsupply)
                            }
                            5 -> {
                                //制热
                                mode = 4
                                tv_mode?.text = Tool_Utlis.getResString(R.string.o_heat)
                            }
                        }
                    }
                })
                // The listener is set before show, so any dismissal restores this dialog.
                dialogWithOperationAirMode.setOnDismissListener { show() }
                dialogWithOperationAirMode.show()
                dialogWithOperationAirMode.setCancelable(true)
            }
            R.id.rlt_wind_dpeed -> {
                hide()
                // As with mode, picker codes 2 to 4 store speeds 1 to 3, and other codes are
                // ignored.
                val dialogWithOperationAirSpeed = DialogWithOperationAirSpeed(context, 4, object : SimpleOnCallBackListener() {
                    override fun callBack(t: Int) {
                        when (t) {
                            2 -> {
                                speed = 1
                                tv_wind_dpeed?.text = Tool_Utlis.getResString(R.string.o_low)
                            }
                            3 -> {
                                speed = 2
                                tv_wind_dpeed?.text = Tool_Utlis.getResString(R.string.o_middle)
                            }
                            4 -> {
                                speed = 3
                                tv_wind_dpeed?.text = Tool_Utlis.getResString(R.string.o_high)
                            }
                        }
                    }
                })
                dialogWithOperationAirSpeed.setOnDismissListener { show() }
                dialogWithOperationAirSpeed.show()
                dialogWithOperationAirSpeed.setCancelable(true)
            }
            R.id.rlt_wan_address -> {
                hide()
                val list = ArrayList<String>()
                // The wan choices are "1" to "15"; for example, choosing "9" sets air_wan to 9.
                for (i in 1..15) {
                    list.add(i.toString() + "")
                }
                val dialogWithAirCentralZHAddress = DialogWithAirCentralZHAddress(context)
                dialogWithAirCentralZHAddress.listener = object : DialogWithAirCentralZHAddress.CallBackListener {
                    override fun callBack(selectItem: Int?, selectString: String?) {
                        if (selectString != null) {
                            air_wan = Integer.valueOf(selectString).toInt()
                            tv_wan_address?.text = selectString
                        }
                    }
                }
                dialogWithAirCentralZHAddress.show()
                // The current value is passed as the preselection, which is "0" when no wan
                // address has been chosen.
                dialogWithAirCentralZHAddress.setData(list, air_wan.toString() + "")
                dialogWithAirCentralZHAddress.setOnDismissListener { show() }
            }
        }
    }

    /**
     * 获取保存数据
     */
    fun onSaveData(lists: List<AirCentralZHAddressBean>?) {
        // This list is stored only for the next opening of the address-pair picker. A null or
        // empty list means the picker opens without preset entries.
        this.lists = lists
    }

    /**
     * 查询到数据
     *
     * @param lists
     */
    fun onQueryEndComplete(lists: List<AirCentralZHAddressBean>) {
        // The fresh list goes to the open picker, which is marked successful, and is then handed
        // to the model to save. The lists field here is not replaced.
        dialogWithAirCentralZH?.lists = lists
        dialogWithAirCentralZH?.setSuccessState()
        model?.setSavaData(lists)
    }

    /**
     * Progress is pushed to the picker only if it has been created; before the first opening,
     * these updates are dropped.
     */
    fun onCurrentProgress(current: Int, max: Int) {
        dialogWithAirCentralZH?.max = max
        dialogWithAirCentralZH?.currentProgress = current
    }

    /**
     * 查询超时
     */
    fun onQueryTimeout() {
        // The picker is switched to its failure state, and the stored selection is left unchanged.
        dialogWithAirCentralZH?.setFailureState()
    }

    /**
     * The arguments come in this order: isOn, air_wan, air_out, air_in, temp, mode, speed. Codes
     * use the ranges above, with air_wan from 1 to 15.
     */
    interface OnCallBackListener{
        fun callBack(isOn: Boolean,air_wan:Int,air_out:Int,air_in:Int,temp:Int,mode:Int,speed:Int)
    }
}
