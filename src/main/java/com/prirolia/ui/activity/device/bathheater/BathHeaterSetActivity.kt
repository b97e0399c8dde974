/*
 * Lets the user set the heater's overheat protection switch and its limit temperature, and send a
 * factory reset, all through a BathHeaterModel bound to the BaseBean from the intent. User actions
 * go out as model control calls. The model reports the current limit, the switch state and reset
 * success back through the listener methods. The limit is kept in currentAverheatedProtectTemp so
 * the picker opens at the latest reported or chosen value, and isSyncingSwitch stops device
 * reports from being sent back as commands.
 */
package com.prirolia.ui.activity.device.bathheater

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.bathheater.model.BathHeaterModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_bathheater_set.*

/**
 * 浴霸设置界面
 */
class BathHeaterSetActivity : BaseActivity(), View.OnClickListener, BathHeaterModel.OnBathHeaterSetListener {
    //BaseBean
    private lateinit var baseBean: BaseBean

    private var model: BathHeaterModel? = null
        get() {
            // Creates the model on first read and keeps it, so every later read returns the same
            // instance.
            field = if (field == null) BathHeaterModel() else field
            return field
        }

    // Used until the device reports a limit, and also the picker's starting selection.
    private var currentAverheatedProtectTemp = 25  // 过热保护温度

    // True while the switch is being set from a device report.
    private var isSyncingSwitch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bathheater_set)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
    }

    /**
     * 初始化UI控件
     */
    private fun initView() {
        initTitle(getResString(R.string.o_set))

        switchButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                // Skipped while onAverheatedProtectSwitch is writing the device's state, so only
                // changes made while that flag is down reach the model.
                if (!isSyncingSwitch) model?.controlOverheating(isChecked)
            }
        })
    }

    /**
     * 初始化 Model 数据
     */
    private fun initData() {
        model?.register()

        // 返回等待设备上传的当前状态
        model?.setCurrentSetListener(baseBean, this)
    }

    override fun onDestroy() {
        // Releases the model registered in initData before the base class tears the activity down.
        model?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_temp_upper_limit_set -> {
                // Offers 66 choices from 25 to 90: entry i is i + 25 formatted to two digits, so
                // index 0 shows 25 and index 65 shows 90.
                val dialog = DialogWithSelectNumber(this, getResString(R.string.o_range_0),
                        Array(66) { i -> String.format("%02d", i + 25) },
                        25, 90,
                        currentAverheatedProtectTemp,
                        "\u00b0C",
                        object : SimpleOnCallBackListener() {
                            // The returned value is stored before it is sent, so the next time the
                            // picker opens it starts from this value even before the device
                            // reports back.
                            override fun callBack(t: Int) {
                                currentAverheatedProtectTemp = t
                                model?.controlAverheatedProtectTemp(currentAverheatedProtectTemp)
                            }
                        })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_restore_factory_set -> {
                var dialog = DialogWithTip(this)
                dialog.show()
                dialog.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_restore_factory_set))
                dialog.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel),
                        Tool_Utlis.context.resources.getString(R.string.o_confirm),
                        object : SimpleOnCallBackListener() {
                            override fun callBack(state: Int) {
                                // The reset is sent and the sent toast shown only when the
                                // callback state is 1; any other state does nothing.
                                if (state == 1) {
                                    model?.controlRestoreFactory()
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_instructions_have_been_sent))
                                }
                            }
                        })
            }
        }
    }

    /**
     * 过热保护温度回调设置
     * @param temp  过热保护温度
     */
    @SuppressLint("SetTextI18n")
    override fun onAverheatedProtectTemp(temp: Int) {
        // Keeps the reported limit so the picker reopens at the device's value.
        currentAverheatedProtectTemp = temp
        txt_temp.text = "$temp°C"
    }

    /**
     * 过热保护开关状态回调方法
     * @param isON  过热保护开关状态，true 表示打开，false 表示关闭
     */
    override fun onAverheatedProtectSwitch(isON: Boolean) {
        // Setting isChecked fires the switch listener during the call, so the flag must be raised
        // before it and cleared after it; without the flag, the device's own report would go back
        // out through controlOverheating.
        isSyncingSwitch = true
        switchButton.isChecked = isON
        isSyncingSwitch = false
    }

    /**
     * 恢复出厂设置回调方法
     */
    override fun onRestoreFactorySuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_recovery_factory_success))
        // Leaves the settings screen once the model reports that the reset succeeded.
        onBackPressed()
    }
}
