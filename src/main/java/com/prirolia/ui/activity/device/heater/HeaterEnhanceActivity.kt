/*
 * Shows an enhanced water heater by overriding BaseHeaterActivity's getLayoutId, onCreate and
 * onClick hooks. Two models feed it. heaterModel reports the mode and temperatures through
 * OnHeaterEnhanceListener. heaterSetModel reports the maximum and the factory-reset result, and
 * takes setTempMax and recovery. Both temperature paths end in onTemp(temperatureMax), which
 * caches the maximum for the selection dialog. Every view update goes through runOnUIThread,
 * because the callbacks can arrive off the main thread.
 */
package com.prirolia.ui.activity.device.heater

import android.content.Intent
import android.widget.TextView

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.ui.activity.device.ElectricityInfoActivity
import com.prirolia.ui.activity.device.heater.model.HeaterModel
import com.prirolia.ui.activity.device.heater.model.HeaterSetModel
import com.prirolia.ui.dialog.DialogWithHeaterSwitch
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

/**
 * 增强型热水器: as the ordinary one, plus the room temperature and the maximum water temperature
 * (set through HeaterSetModel, 25..125 °C), and a factory reset.
 */
class HeaterEnhanceActivity : BaseHeaterActivity(), HeaterModel.OnHeaterEnhanceListener, HeaterSetModel.OnCurrentStateListener {
    /**
     * Last reported maximum water temperature. It starts at the dialog's lower bound of 25 and is
     * the dialog's initial selection.
     */
    private var temperatureMax = 25

    // 首次读取时创建
    private var heaterSetModel: HeaterSetModel? = null
        get() {
            // Every heaterSetModel?. call gets the same instance, so the safe calls never skip.
            field = field ?: HeaterSetModel()
            return field
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_heater_enhance
    }

    override fun onCreate() {
        heaterModel?.setHeaterEnhanceListener(this)
        heaterSetModel?.register()
        // Without an enhanced bean the method returns here, after register has already run, so no
        // listener is set and nothing is shown.
        val bean = heaterModel?.baseData as? WaterHeaterEnhanceBean ?: return
        // Reports the maximum at once; the water and room temperatures follow from the model's
        // pool thread, which may finish before the listener above is set, so they are shown too.
        heaterSetModel?.setCurrentStateListener(bean, this)
        onTemp(bean.isOnline, bean.temp, bean.ambientTemp, bean.temperatureMax)
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate.
        heaterSetModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(id: Int?) {
        when (id) {
            R.id.layout_mode -> DialogWithHeaterSwitch(this, object : DialogWithHeaterSwitch.CallBackListener_int {
                override fun CallBack(type: Int) {
                    // 0: the heater has a remote control whose keys are learned, 1: it has none.
                    heaterModel?.swtichType(type == 0)
                }
            }).show()
            // Builds the labels 25..125: index i gives i + 25, so index 0 is "25" and index 100 is
            // "125". coerceIn keeps the initial selection in range; for example, a cached 130
            // becomes 125.
            R.id.layout_temp_max -> DialogWithSelectNumber(this, getResString(R.string.o_heater_temp_max),
                    Array(101) { i -> (i + 25).toString() }, 25, 125, temperatureMax.coerceIn(25, 125), "\u00b0C",
                    object : SimpleOnCallBackListener() {
                        override fun callBack(value: Int) {
                            // Only sends the value; the shown maximum changes only when
                            // onTemp(temperatureMax) reports it.
                            heaterSetModel?.setTempMax(value)
                        }
                    }).show()
            // Passes heaterModel's baseData, which is null when there is no model.
            R.id.layout_electricity -> startActivity(Intent(this, ElectricityInfoActivity::class.java).putExtra("BaseBean", heaterModel?.baseData))
            R.id.layout_restore -> {
                val tip = DialogWithTip(this)
                tip.show()
                tip.setMessage(getResString(R.string.o_tip_is_restore_factory_set))
                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(which: Int) {
                        // which 1 is the second button, confirm; cancel sends nothing.
                        if (which == 1) heaterSetModel?.recovery()
                    }
                })
            }
        }
    }

    override fun onMode(type: Boolean) {
        Tool_Utlis.runOnUIThread {
            findViewById<TextView>(R.id.txt_mode).text = getResString(if (type) R.string.o_heater_mode_remote else R.string.o_heater_mode_simple)
        }
    }

    override fun onSwitch(isOn: Boolean) {
    }

    /**
     * Shows the water temperature, or the offline text when the heater is not online; the room
     * temperature is shown either way.
     */
    override fun onTemp(isOnline: Boolean, temp: Int, roomTemp: Int, temperatureMax: Int) {
        Tool_Utlis.runOnUIThread {
            findViewById<TextView>(R.id.txt_temp).text = if (isOnline) "$temp°C" else getResString(R.string.o_offine)
            findViewById<TextView>(R.id.txt_room_temp).text = "$roomTemp°C"
        }
        // Forwards to the single-argument overload, so the cache and the maximum label update the
        // same way from either model.
        onTemp(temperatureMax)
    }

    // HeaterSetModel.OnCurrentStateListener
    override fun onTemp(temperatureMax: Int) {
        this.temperatureMax = temperatureMax
        Tool_Utlis.runOnUIThread {
            findViewById<TextView>(R.id.txt_temp_max).text = "$temperatureMax°C"
        }
    }

    /**
     * Shows the factory-reset success toast on the UI thread.
     */
    override fun matchSuccess() {
        Tool_Utlis.runOnUIThread { Tool_Utlis.showToast(getResString(R.string.o_tip_recovery_factory_success)) }
    }
}
