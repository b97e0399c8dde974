package com.prirolia.ui.activity.device.heater

import android.content.Intent
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.ui.activity.device.ElectricityInfoActivity
import com.prirolia.ui.activity.device.heater.model.HeaterModel
import com.prirolia.ui.dialog.DialogWithHeaterSwitch
import com.prirolia.utils.Tool_Utlis

/**
 * 普通热水器: switch, learned remote keys (in the base) and the ambient temperature it reports.
 */
class HeaterOrdinaryActivity : BaseHeaterActivity(), HeaterModel.OnHeaterOrdinaryListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_heater_ordinary
    }

    override fun onCreate() {
        heaterModel?.setHeaterOrdinaryListener(this)
        // The model reports the state from a pool thread that may finish before the listener is
        // set, so the state the screen was opened with is shown at once.
        (heaterModel?.baseData as? WaterHeaterOrdinaryBean)?.let { onTemp(it.isOnline, it.ambientTemp) }
    }

    override fun onClick(id: Int?) {
        when (id) {
            R.id.layout_mode -> DialogWithHeaterSwitch(this, object : DialogWithHeaterSwitch.CallBackListener_int {
                override fun CallBack(type: Int) {
                    // 0: the heater has a remote control whose keys are learned, 1: it has none.
                    heaterModel?.swtichType(type == 0)
                }
            }).show()
            R.id.layout_electricity -> startActivity(Intent(this, ElectricityInfoActivity::class.java).putExtra("BaseBean", heaterModel?.baseData))
        }
    }

    override fun onMode(type: Boolean) {
        Tool_Utlis.runOnUIThread {
            findViewById<TextView>(R.id.txt_mode).text = getResString(if (type) R.string.o_heater_mode_remote else R.string.o_heater_mode_simple)
        }
    }

    override fun onSwitch(isOn: Boolean) {
    }

    override fun onTemp(isOnline: Boolean, temp: Int) {
        Tool_Utlis.runOnUIThread {
            findViewById<TextView>(R.id.txt_temp).text = if (isOnline) "$temp°C" else getResString(R.string.o_offine)
        }
    }
}
