/*
 * Shows and controls one sweep-floor device whose BaseBean arrives in the launching intent under
 * "BaseBean". onCreate reads that bean, sets the title and subscribes this activity to a
 * SweepFloorModel, which reports back through onCurrentState and onError. Those callbacks update
 * the mode text, the highlighted mode button, the battery icon and the fault dialog. Each mode
 * also writes a Boolean tag on every control. onClick checks that tag first and only sends a model
 * command when it is not true. The model is registered in onCreate and unregistered in onDestroy,
 * so the two must stay paired.
 */
package com.prirolia.ui.activity.device.sweepfloor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.BaseApplication
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.sweepfloor.model.SweepFloorModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithSweepFloorState
import com.prirolia.utils.Tool_Utlis
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class SweepFloorMainActivity : BaseActivity(), SweepFloorModel.OnPageStateListener {

    /**
     * Created on first read. Every read after that installs a fresh callback that opens
     * SweepFloorFaultHelpActivity, so the listener is set before any show() called through this
     * property.
     */
    var dialogsweepfloorstate:DialogWithSweepFloorState?= null
        get() {
            if(field == null)
                field = DialogWithSweepFloorState(this)
            field?.callbacklistener = object : DialogWithSweepFloorState.CallBackListener {
                override fun callback() {
                    startActivity(Intent(this@SweepFloorMainActivity,SweepFloorFaultHelpActivity::class.java))
                }

            }
            return field
        }

    /**
     * Because the getter rebuilds the model whenever the field is null, reads through this
     * property never yield null, and the `?.` calls below always reach a model.
     */
    var sweepFloorModel:SweepFloorModel?= null
        get() {
            if(field == null)
                field = SweepFloorModel()
            return field
        }

    /**
     * Assigned in onCreate before initView, initData or any click, so every later use sees a
     * value. Reading it earlier throws.
     */
    private lateinit var baseBean:BaseBean

    /**
     * Last mode code pushed by the model in onCurrentState, or null before the first report. The
     * optimistic setState calls in onClick do not change it.
     */
    var currentStateMODEType:Int?= null

    /**
     * types and typesDes are parallel arrays indexed 0 to 4 by getErrorView, so each needs at
     * least five entries. They are read from the application's resources during construction,
     * before onCreate runs.
     */
    val types = BaseApplication.getInstance().getResources().getStringArray(R.array.o_sf_error_mode_type)
    val typesDes = BaseApplication.getInstance().getResources().getStringArray(R.array.o_sf_error_mode_type_des)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sweepfloor_main)

        // Throws if the extra is missing or is not a BaseBean. It must come before initView, which
        // reads baseBean.name.
        baseBean = this.intent.getSerializableExtra("BaseBean") as BaseBean

        initView()

        initData()

        initListener()
    }

    private fun initListener() {
        // Only img_fault gets a listener here. onClick below receives the clicked view's id as
        // position.
        findViewById<ImageView>(R.id.img_fault).setOnClickListener(this)
    }

    private fun initData() {
        sweepFloorModel?.register()
        sweepFloorModel?.setPageStateListener(baseBean,this)
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
    }

    override fun onDestroy() {
        super.onDestroy()
        sweepFloorModel?.unregister()
    }

    /**
     * A control whose tag is true is blocked: the hint is shown and nothing is sent. A null or
     * false tag falls through. For example, after the model reports mode 5, pressing img_up shows
     * the click hint and then the auto-recharge hint.
     */
    override fun onClick(v: View, position: Int) {
        if(v.tag is Boolean && v.tag as Boolean){
            Tool_Utlis.showToast(resources.getString(R.string.o_sf_on_click_hint))

            if(currentStateMODEType == 5)
                Tool_Utlis.showToast(resources.getString(R.string.o_sf_auto_recharge_hint))
            return
        }

        when(position){
            R.id.btn_switch ->{
                sweepFloorModel?.power()
            }

            R.id.img_up ->{
                sweepFloorModel?.ront()
            }

            R.id.img_left ->{
                sweepFloorModel?.left()
            }

            R.id.img_right ->{
                sweepFloorModel?.right()
            }

            R.id.img_down ->{
                sweepFloorModel?.after()
            }

            R.id.img_auto_clean ->{
                // The mode is drawn before the command is sent, so the screen changes at once. The
                // model's next onCurrentState overwrites it with the device's real mode.
                setState(1)
                sweepFloorModel?.autoClean()
            }

            R.id.img_core_clean ->{
                setState(2)
                sweepFloorModel?.partClean()
            }

            R.id.img_edge_clean ->{
                setState(9)
                sweepFloorModel?.edgeClean()
            }

            R.id.img_auto_recharge ->{
                setState(4)
                sweepFloorModel?.recharge()
            }

            R.id.img_fan ->{
                // Toggles the icon, then sends its new state, so an unselected fan icon sends
                // fan(true). A later onCurrentState resets the selection to what the device
                // reports.
                findViewById<ImageView>(R.id.img_fan).isSelected = !findViewById<ImageView>(R.id.img_fan).isSelected

                if(sweepFloorModel != null)
                    sweepFloorModel?.fan(findViewById<ImageView>(R.id.img_fan).isSelected)
            }

            R.id.img_voice ->{
                findViewById<ImageView>(R.id.img_voice).isSelected = !findViewById<ImageView>(R.id.img_voice).isSelected

                if(sweepFloorModel != null)
                    sweepFloorModel?.voice(findViewById<ImageView>(R.id.img_voice).isSelected)
            }

            R.id.img_timer ->{
                // Hands on the model's current bean when it has one, else the bean from the
                // intent.
                this.startActivity(Intent(this,TimerActivity::class.java).putExtra("BaseBean",(sweepFloorModel?.getBaseData() ?: baseBean) as Serializable))
            }

            R.id.img_focusing ->{
                val date = Date(System.currentTimeMillis())

                val calendar = Calendar.getInstance()
                calendar.time = date

                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day becomes 0 to
                // 6. A Wednesday gives 4 - 1 = 3. The hour is on the 0 to 23 clock.
                val day = calendar.get(Calendar.DAY_OF_WEEK)-1
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                sweepFloorModel?.setTime(day,hour,minute)

                // setTime is sent in every case. Only the toast depends on the last reported mode,
                // and a null mode also shows it.
                if(currentStateMODEType != sweepFloorModel?.DEVICEOFFLINE)
                    Tool_Utlis.showToast(resources.getString(R.string.o_sf_time_calibration_successful))
            }

            R.id.txt ->{
                this.startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean",(sweepFloorModel?.getBaseData() ?: baseBean) as Serializable))
            }

            R.id.img_fault ->{//设备故障
                dialogsweepfloorstate?.show()
            }
        }
    }

    /**
     * Device-reported fan and voice flags replace any local toggles. The mode is stored before
     * setState so that later click checks see it.
     */
    override fun onCurrentState(currentMODEType: Int, isfan: Boolean, isvoice: Boolean, curentelectricamount: Int) {
        findViewById<ImageView>(R.id.img_fan).isSelected = isfan
        findViewById<ImageView>(R.id.img_voice).isSelected = isvoice

        currentStateMODEType = currentMODEType
        setState(currentMODEType)
        setElectricity(curentelectricamount)
    }

    /**
     * Levels 0 to 4 choose an icon. Any other value leaves the current icon as it is.
     */
    private fun setElectricity(electricity:Int) {
        when(electricity){
            0 -> findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_0)
            1 -> findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_1)
            2 -> findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_2)
            3 -> findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_3)
            4 -> findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_4)
        }
    }

    /**
     * initState clears every highlight first, so at most one mode button ends up selected. A code
     * that matches neither 0 to 9 nor DEVICEOFFLINE leaves the text unchanged but still reaches
     * setAllViewState.
     */
    private fun setState(currentstate:Int) {
        initState()

        if(currentstate == 0){//待机模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_standby)
        } else if(currentstate == 1){//自动清扫模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_auto_clean)

            findViewById<ImageView>(R.id.img_auto_clean).isSelected = true
        } else if(currentstate == 2){//中心清扫模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_auto_core_clean)

            findViewById<ImageView>(R.id.img_core_clean).isSelected = true
        } else if(currentstate == 3){//遥控模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_remote_control_mode)
        } else if(currentstate == 4){//自动回充模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_auto_recharge)

            findViewById<ImageView>(R.id.img_auto_recharge).isSelected = true
        } else if(currentstate == 5){//充电模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_charging_mode)
        } else if(currentstate == 6){//休眠模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_sleep_mode)
        } else if(currentstate == 7){//故障模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_errer_mode)

            // The fault icon is selected here but stays disabled from initState. Only onError with
            // an active error enables it.
            findViewById<ImageView>(R.id.img_fault).isSelected = true
        } else if(currentstate == 8){//定时模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_time_mode)
        } else if(currentstate == 9){//沿边清扫模式
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_edge_clean)

            findViewById<ImageView>(R.id.img_edge_clean).isSelected = true
        } else if(sweepFloorModel != null && currentstate == sweepFloorModel?.DEVICEOFFLINE){//离线
            findViewById<TextView>(R.id.txt_state).text = resources.getString(R.string.o_sf_offline)
        }

        setAllViewState(currentstate)
    }

    /**
     * Codes 1, 2, 4 and 9 are active jobs; 0, 3, 7 and 8 allow everything; 6 is sleep; 5 is
     * charging. Every other code, including null and the offline code, takes the offline tag set.
     */
    private fun setAllViewState(currentstate: Int?) {
        if(currentstate == 2 || currentstate == 1 || currentstate == 9 || currentstate == 4){
            onNotOperableState()
        } else if(currentstate == 0 || currentstate == 3 || currentstate == 7 || currentstate == 8){
            onDefaultState()
        } else if(currentstate == 6){
            onSleepModeState()
        } else if(currentstate == 5){
            onChargingModeState()
        } else {
            onOffLineState()
        }
    }

    /**
     * Resets selection on the four mode buttons and the fault icon, and disables the fault icon.
     * onError is what enables it again.
     */
    fun initState() {
        findViewById<ImageView>(R.id.img_auto_clean).isSelected = false
        findViewById<ImageView>(R.id.img_core_clean).isSelected = false
        findViewById<ImageView>(R.id.img_edge_clean).isSelected = false
        findViewById<ImageView>(R.id.img_auto_recharge).isSelected = false

        findViewById<ImageView>(R.id.img_fault).isSelected = false
        findViewById<ImageView>(R.id.img_fault).isEnabled = false
    }

    /**
     * The dialog is shown on every report, even one with no errors. It is cleared before rows are
     * added, so each report rebuilds the list. For example, dust box and filter box errors
     * together add rows 2 and 4, in that order.
     */
    override fun onError(grounderror: Boolean, middleerror: Boolean, dustboxerror: Boolean, drivingerror: Boolean, filterboxerror: Boolean) {
        dialogsweepfloorstate?.show()
        dialogsweepfloorstate?.clearView()

        if(grounderror || middleerror || dustboxerror || drivingerror || filterboxerror){
            findViewById<ImageView>(R.id.img_fault).isSelected = true
            findViewById<ImageView>(R.id.img_fault).isEnabled = true

            dialogsweepfloorstate?.setErrorMode()

            if(grounderror)
                dialogsweepfloorstate?.addContentView(getErrorView(0))
            if(middleerror)
                dialogsweepfloorstate?.addContentView(getErrorView(1))
            if(dustboxerror)
                dialogsweepfloorstate?.addContentView(getErrorView(2))
            if(drivingerror)
                dialogsweepfloorstate?.addContentView(getErrorView(3))
            if(filterboxerror)
                dialogsweepfloorstate?.addContentView(getErrorView(4))
        } else {
            findViewById<ImageView>(R.id.img_fault).isSelected = false
            findViewById<ImageView>(R.id.img_fault).isEnabled = false

            // With no error flag set, the dialog switches to debugging mode and the fault icon
            // stays unselected and disabled.
            dialogsweepfloorstate?.setDebuggingMode()
        }
    }

    private fun getErrorView(type: Int): View {
        // Inflated without a parent, so the dialog's addContentView decides how the row is laid
        // out.
        val view  = LayoutInflater.from(this).inflate(R.layout.view_sweepfloor_error_state,null)
        view.findViewById<TextView>(R.id.tv_title).text = types[type]
        view.findViewById<TextView>(R.id.tv_content).text = typesDes[type]
        return view
    }

    /**
     * In this and the following tag methods, true means onClick blocks the control. Here only the
     * direction pad is blocked, so power and the other mode buttons still work during a cleaning
     * or recharge job. No tag is written for img_fault or txt, so the check never blocks them.
     */
    private fun onNotOperableState() {
        findViewById<Button>(R.id.btn_switch).tag = false

        findViewById<ImageView>(R.id.img_up).tag = true
        findViewById<ImageView>(R.id.img_left).tag = true
        findViewById<ImageView>(R.id.img_right).tag = true
        findViewById<ImageView>(R.id.img_down).tag = true

        findViewById<ImageView>(R.id.img_auto_clean).tag = false
        findViewById<ImageView>(R.id.img_auto_recharge).tag = false
        findViewById<ImageView>(R.id.img_core_clean).tag = false
        findViewById<ImageView>(R.id.img_edge_clean).tag = false

        findViewById<ImageView>(R.id.img_fan).tag = false
        findViewById<ImageView>(R.id.img_voice).tag = false
        findViewById<ImageView>(R.id.img_timer).tag = false

        findViewById<ImageView>(R.id.img_focusing).tag = false
    }

    /**
     * Sleep blocks the direction pad, fan, voice and time calibration, but leaves power, the mode
     * buttons and the timer available.
     */
    private fun onSleepModeState() {
        findViewById<Button>(R.id.btn_switch).tag = false

        findViewById<ImageView>(R.id.img_up).tag = true
        findViewById<ImageView>(R.id.img_left).tag = true
        findViewById<ImageView>(R.id.img_right).tag = true
        findViewById<ImageView>(R.id.img_down).tag = true

        findViewById<ImageView>(R.id.img_auto_clean).tag = false
        findViewById<ImageView>(R.id.img_auto_recharge).tag = false
        findViewById<ImageView>(R.id.img_core_clean).tag = false
        findViewById<ImageView>(R.id.img_edge_clean).tag = false

        findViewById<ImageView>(R.id.img_fan).tag = true
        findViewById<ImageView>(R.id.img_voice).tag = true
        findViewById<ImageView>(R.id.img_timer).tag = false

        findViewById<ImageView>(R.id.img_focusing).tag = true
    }

    /**
     * Charging blocks power, the direction pad, auto recharge and the fan. Voice, the timer, time
     * calibration and the other cleaning modes stay available.
     */
    private fun onChargingModeState() {
        findViewById<Button>(R.id.btn_switch).tag = true

        findViewById<ImageView>(R.id.img_up).tag = true
        findViewById<ImageView>(R.id.img_left).tag = true
        findViewById<ImageView>(R.id.img_right).tag = true
        findViewById<ImageView>(R.id.img_down).tag = true

        findViewById<ImageView>(R.id.img_auto_clean).tag = false
        findViewById<ImageView>(R.id.img_auto_recharge).tag = true
        findViewById<ImageView>(R.id.img_core_clean).tag = false
        findViewById<ImageView>(R.id.img_edge_clean).tag = false

        findViewById<ImageView>(R.id.img_fan).tag = true
        findViewById<ImageView>(R.id.img_voice).tag = false
        findViewById<ImageView>(R.id.img_timer).tag = false

        findViewById<ImageView>(R.id.img_focusing).tag = false
    }

    /**
     * Every tag is false, so in these modes each control sends its command.
     */
    private fun onDefaultState() {
        findViewById<Button>(R.id.btn_switch).tag = false

        findViewById<ImageView>(R.id.img_up).tag = false
        findViewById<ImageView>(R.id.img_left).tag = false
        findViewById<ImageView>(R.id.img_right).tag = false
        findViewById<ImageView>(R.id.img_down).tag = false

        findViewById<ImageView>(R.id.img_auto_clean).tag = false
        findViewById<ImageView>(R.id.img_auto_recharge).tag = false
        findViewById<ImageView>(R.id.img_core_clean).tag = false
        findViewById<ImageView>(R.id.img_edge_clean).tag = false

        findViewById<ImageView>(R.id.img_fan).tag = false
        findViewById<ImageView>(R.id.img_voice).tag = false
        findViewById<ImageView>(R.id.img_timer).tag = false

        findViewById<ImageView>(R.id.img_focusing).tag = false
    }

    /**
     * Offline blocks every tagged control except the timer, which still opens TimerActivity.
     */
    private fun onOffLineState() {
        findViewById<Button>(R.id.btn_switch).tag = true

        findViewById<ImageView>(R.id.img_up).tag = true
        findViewById<ImageView>(R.id.img_left).tag = true
        findViewById<ImageView>(R.id.img_right).tag = true
        findViewById<ImageView>(R.id.img_down).tag = true

        findViewById<ImageView>(R.id.img_auto_clean).tag = true
        findViewById<ImageView>(R.id.img_auto_recharge).tag = true
        findViewById<ImageView>(R.id.img_core_clean).tag = true
        findViewById<ImageView>(R.id.img_edge_clean).tag = true

        findViewById<ImageView>(R.id.img_fan).tag = true
        findViewById<ImageView>(R.id.img_voice).tag = true
        findViewById<ImageView>(R.id.img_timer).tag = false

        findViewById<ImageView>(R.id.img_focusing).tag = true
    }
}
