/*
 * Shows one child electric-box circuit's live readings and alert settings, and lets the user edit
 * those settings. onCreate reads the BaseBean and childId extras, registers the ElectricBoxModel
 * and asks it for that child's arguments. The model answers through the OnPageStateListener
 * callbacks, chiefly onChildData, which stores the alert bean and fills the text views. Tapping a
 * setting row opens EditActivity with the value parsed from its label, or opens a lock dialog; the
 * chosen value is written into the stored alert bean, only that field's enable flag is set, and
 * the bean is sent with model.setAlert. onAlerlResult then shows a toast and, on success, redraws
 * the settings from the bean.
 */
package com.prirolia.ui.activity.device.electricbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.bean.RoadNameBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.sdk.bean.device.ElectricBoxYYEelectricBean
import com.prirolia.ui.activity.device.electricbox.model.ElectricBoxModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithSelectValue
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_electric_box_information.*

/**
 * 防漏电漏电保护器
 */

class ElectricBoxInformationActivity : BaseActivity(), ElectricBoxModel.OnPageStateListener {
    private lateinit var baseBean: BaseBean
    // Last alert settings received from the model; edits change this same object before it is
    // sent, so it is both the display source and the outgoing request.
    private var alertData: ElectricBoxYYAlertBean? = null
    // -1 marks a missing extra; onCreate closes the screen in that case before any model call.
    private var childId = -1
    val model: ElectricBoxModel = ElectricBoxModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electric_box_information)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        childId = intent.getIntExtra("childId", -1)
        // Without a valid child id nothing can be read, so the activity finishes before initView,
        // initData and initListener run.
        if (childId == -1) {
            finish()
            return
        }
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        lyout_limited_power.setOnClickListener(this)
        lyout_remaining_battery.setOnClickListener(this)
        lyout_over_protection.setOnClickListener(this)
        lyout_electricity_warning.setOnClickListener(this)
        lyout_leakage_protection.setOnClickListener(this)
        lyout_lock_control.setOnClickListener(this)
    }

    private fun initData() {
        // The model is registered here and unregistered in onDestroy, so its registration lasts as
        // long as the activity.
        model.register()
        model.setPageStateListener(baseBean, this)
        model.readChildArgs(childId)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.unregister()
    }

    private fun initView() {
        val titleName = intent.getStringExtra("titleName")
        initTitle(titleName);

    }

    // Each setting row strips its unit suffix from the shown text and passes the bare number to
    // EditActivity; the request code, 1 to 5, picks the branch in onActivityResult. Example: a
    // label "120W" split on "W" gives "120".
    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.lyout_limited_power -> {
                val tvLimitedPower = findViewById<TextView>(R.id.tv_limited_power);
                val toString = tvLimitedPower.text.toString().trim();
                jump(109, "limitedPower", toString.split("W")[0],1);
            }
            R.id.lyout_remaining_battery -> {
                val tvLimitedPower = findViewById<TextView>(R.id.tv_remaining_battery);
                val toString = tvLimitedPower.text.toString().trim();
                // The suffix here is the whole "W.H" string, so "350W.H" yields "350".
                jump(110, "remainingBattery", toString.split("W.H")[0],2);
            }
            R.id.lyout_over_protection -> {
                val tvLimitedPower = findViewById<TextView>(R.id.tv_over_protection);
                val toString = tvLimitedPower.text.toString().trim();
                jump(111, "overProtection", toString.split("°C")[0],3);
            }
            R.id.lyout_electricity_warning -> {
                val tvLimitedPower = findViewById<TextView>(R.id.tv_electricity_warning);
                val toString = tvLimitedPower.text.toString().trim();
                jump(112, "electricityWarning", toString.split("W.H")[0],4);
            }
            R.id.lyout_leakage_protection -> {
                val tvLimitedPower = findViewById<TextView>(R.id.tv_leakage_protection);
                val toString = tvLimitedPower.text.toString().trim();
                jump(113, "leakageProtection", toString.split("mA")[0],5);
            }
            R.id.lyout_lock_control -> {
                val tvLimitedPower = findViewById<TextView>(R.id.tv_lock_control);
                val toString = tvLimitedPower.text.toString().trim();
                // The dialog is offered only when the label does not show the local-lock text;
                // while that text is shown, a tap does nothing.
                if (!toString.equals(getResString(R.string.o_electric_box_local_lock))) {
                    val dialogWithButton = DialogWithSelectValue(this, getResString(R.string.o_electric_box_select_lock),
                            arrayListOf(getResString(R.string.o_electric_box_remote_lock), getResString(R.string.o_electric_box_clear_lock)), object : SimpleOnCallBackListener(){
                        // Position 0 (remote lock) writes 15 and position 1 writes 13, the same
                        // codes setInfo maps to the remote-lock and no-lock texts.
                        override fun callBack(position: Int) {
                            when (position) {
                                0 -> {
                                    getAlertData()?.lockControl = 15
                                    // Only the lock-control flag is enabled; setDafuleData clears
                                    // the other five flags before the bean is sent.
                                    setDafuleData(isEnableLockControl = true)
                                    model.setAlert(childId, getAlertData())
                                }
                                1 -> {
                                    getAlertData()?.lockControl = 13
                                    setDafuleData(isEnableLockControl = true)
                                    model.setAlert(childId, getAlertData())
                                }
                            }
                        }

                    })
                    dialogWithButton.show()
                    dialogWithButton.setCancelable(true)
                }
            }
        }
    }

    // Voltage, current and leakage are divided by 100 and temperature by 10; for example, a
    // voltage of 22050 shows "220.5V" and a temperature of 253 shows "25.3°C". Total energy is
    // shown unscaled.
    override fun onChildData(electricData: ElectricBoxYYEelectricBean, alertData: ElectricBoxYYAlertBean) {
        this.alertData = alertData
        tv_voltage.text = (electricData.getValidValueVoltage() / 100f).toString() + "V"
        tv_current.text = (electricData.getValidValueMa() / 100f).toString() + "A"
        tv_leakage.text = (electricData.getLeakageMa() / 100f).toString() + "A"
        tv_total_power.text = electricData.getElectricity().toString() + "W.H"
        tv_temperature.text = (electricData.getTemp().toFloat() / 10).toString() + "°C"
        setInfo(alertData)
    }

    // Renders the alert settings; it is called from onChildData and again after a successful set.
    // The overheat value is in tenths of a degree and residual current in tenths of mA, so 300
    // shows "30.0mA". A lockControl other than 13, 14 or 15 leaves the previous label text.
    fun setInfo(alertData: ElectricBoxYYAlertBean) {
        tv_limited_power.text = alertData.limitedCoeff.toString() + "W"
        tv_remaining_battery.text = alertData.remainingBattery.toString() + "W.H"
        tv_over_protection.text = (alertData.getOverheatProtectionValue().toFloat() / 10).toString() + "°C"
        tv_electricity_warning.text = alertData.limitedPowerWarningValue.toString() + "W.H"
        tv_leakage_protection.text = (alertData.residualOperateCurrent / 10f).toString() + "mA"
        when (alertData.lockControl) {
            13 -> {
                tv_lock_control.text = getResString( R.string.o_electric_box_no_lock);
            }
            15 ->{
                tv_lock_control.text = getResString( R.string.o_electric_box_remote_lock);
            }
            14 -> {
                tv_lock_control.text = getResString(R.string.o_electric_box_local_lock);
            }
        }
    }

    // The value is stored under the extra key name, and onActivityResult reads the result back
    // under the same key.
    private fun jump(type: Int, name: String, arg: String,requestCode: Int) {
        startActivityForResult(Intent(this, EditActivity::class.java).putExtra("type", type).putExtra(name, arg),requestCode);
        overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_original)
    }

    // Cancelled edits return early and leave the bean unchanged. A missing result string becomes 0
    // through the elvis fallbacks.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        when (requestCode) {
            1 -> {
                var limitedPower = data?.getStringExtra("limitedPower")
                getAlertData()?.limitedCoeff = limitedPower?.toInt() ?: 0
                setDafuleData(isEnableLimitedCoeff = true)
                model.setAlert(childId, getAlertData())
            }
            2 -> {
                val stringExtra = data?.getStringExtra("remainingBattery")
                getAlertData()?.remainingBattery = stringExtra?.toInt() ?: 0
                setDafuleData(isEnableRemainingBattery = true)
                model.setAlert(childId, getAlertData())
            }
            3 -> {
                val stringExtra = data?.getStringExtra("overProtection")
                // This is the inverse of the scaling in setInfo: entering "45.5" stores 455, which
                // shows again as "45.5°C".
                getAlertData()?.setOverheatProtectionValue((10 * (stringExtra?.toFloat() ?: 0f)).toInt())
                setDafuleData(isEnableOverheatProtectionValue = true)
                model.setAlert(childId, getAlertData())
            }
            4 -> {
                var electricityWarning = data?.getStringExtra("electricityWarning")
                getAlertData()?.limitedPowerWarningValue = electricityWarning?.toInt() ?: 0
                setDafuleData(isEnableLimitedPowerWarningValue = true)
                model.setAlert(childId, getAlertData())
            }
            5 -> {
                var leakageProtection = data?.getStringExtra("leakageProtection")
                // Entering "30" stores 300, which setInfo shows as "30.0mA".
                getAlertData()?.setResidualOperateCurrent(((leakageProtection?.toFloat() ?: 0f)*10).toInt())
                setDafuleData(isEnableResidualOperateCurrent = true)
                model.setAlert(childId, getAlertData())
            }
        }
    }

    // Every flag defaults to false, so each call enables only the named field and disables the
    // other five on the shared bean.
    fun setDafuleData(isEnableLimitedCoeff: Boolean = false, isEnableLimitedPowerWarningValue: Boolean = false, isEnableLockControl: Boolean = false, isEnableOverheatProtectionValue: Boolean = false
                      , isEnableRemainingBattery: Boolean = false, isEnableResidualOperateCurrent: Boolean = false) {
        getAlertData()?.setEnableLimitedCoeff(isEnableLimitedCoeff)
        getAlertData()?.setEnableLimitedPowerWarningValue(isEnableLimitedPowerWarningValue)
        getAlertData()?.setEnableLockControl(isEnableLockControl)
        getAlertData()?.setEnableOverheatProtectionValue(isEnableOverheatProtectionValue)
        getAlertData()?.setEnableRemainingBattery(isEnableRemainingBattery)
        getAlertData()?.setEnableResidualOperateCurrent(isEnableResidualOperateCurrent)
    }

    override fun onHomeData(list: List<ElectricBoxYYChildBean>) {
    }

    override fun onNameData(list: List<RoadNameBean>) {

    }

    // On success the labels are redrawn from the locally changed bean, not from a fresh read from
    // the model.
    override fun onAlerlResult(isAlerlResult: Boolean) {
        if(isAlerlResult) {
            Tool_Utlis.showToast(getResString(R.string.o_electric_box_set_success))
            getAlertData()?.let {
                setInfo(it)
            }
        }else {
            Tool_Utlis.showToast(getResString(R.string.o_electric_box_set_fail))
        }
    }

    // When no data has arrived yet, this lazily creates a default bean with all six flags true and
    // all values 0, so edits made before onChildData still have an object to write into. Because
    // of this, it never returns null.
    private fun getAlertData(): ElectricBoxYYAlertBean? {
        if(alertData == null){
            alertData =  ElectricBoxYYAlertBean(true,true,true,true,true,true,0,0,0,0,0,0);
        }
        return alertData;
    }

    override fun onPwdResult(isPwdResult: Boolean) {

    }

    override fun onPwd(pwd: String) {

    }
}
