/*
 * Shows the safe-center screen for the device passed in the intent extra "BaseBean". State and
 * commands go through a SafeCenterModel that is created on first use. onCreate reads the extra and
 * sets the title. It then registers the model and makes this activity its state listener, and
 * onDestroy unregisters it. The model reports changes through onState, which updates the status
 * icon, text and colour. Clicks send arming commands to the model, open detail screens with the
 * latest device data, or show a placeholder dialog.
 */
package com.prirolia.ui.activity.device.safecenter

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.safecenter.model.SafeCenterModel
import com.prirolia.ui.dialog.DialogWithTip
import java.io.Serializable

class SafeCenterMainActiviy : BaseActivity(), SafeCenterModel.OnCurrentStateListener {

    private lateinit var baseBean: BaseBean
    /**
     * The getter creates the model on the first read and keeps it, so every later read returns
     * that same instance and the safe calls below always reach a model.
     */
    private var safeCenterModel: SafeCenterModel? = null
        get() {
            if (field == null) {
                field = SafeCenterModel()
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safecenter_main)

        // The caller must put a BaseBean under "BaseBean"; if the extra is missing or of another
        // type, this cast throws before any view or model setup.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))
    }

    private fun initData() {
        // Paired with unregister in onDestroy. The listener gets the device so that the model can
        // report the state for it.
        safeCenterModel?.register()
        safeCenterModel?.setCurrentStateListener(baseBean, this)
    }

    override fun onDestroy() {
        safeCenterModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                // Prefers the model's current device data to the intent's copy, and falls back to
                // baseBean while getBaseData returns null.
                startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", (safeCenterModel?.getBaseData() ?: baseBean) as Serializable))
            }
            R.id.txt_arming -> {
                safeCenterModel?.arming()
            }
            R.id.txt_disarm -> {
                safeCenterModel?.disarm()
            }
            R.id.txt_linkage -> {
                startActivity(Intent(this, LinkageListActiviy::class.java).putExtra("BaseBean", (safeCenterModel?.getBaseData() ?: baseBean) as Serializable))
            }
            R.id.txt_test -> {
                // The message and button are set after show, on a dialog that is already visible.
                // The same placeholder dialog serves the test, calibration and settings rows.
                val dialog = DialogWithTip(this)
                dialog.show()
                dialog.setMessage(getResString(R.string.o_tip_under_development))
                dialog.setTypeOne(getResString(R.string.o_oh_i_see))
            }
            R.id.txt_calibration -> {
                val dialog = DialogWithTip(this)
                dialog.show()
                dialog.setMessage(getResString(R.string.o_tip_under_development))
                dialog.setTypeOne(getResString(R.string.o_oh_i_see))
            }
            R.id.txt_set -> {
                val dialog = DialogWithTip(this)
                dialog.show()
                dialog.setMessage(getResString(R.string.o_tip_under_development))
                dialog.setTypeOne(getResString(R.string.o_oh_i_see))
            }
        }
    }

    /**
     * Offline takes priority over alarm: when isOnline is false, isAlarm is ignored. For example,
     * (false, true) shows the off icon and grey text, while (true, true) shows the on icon and
     * green text.
     */
    override fun onState(isOnline: Boolean, isAlarm: Boolean) {
        if (!isOnline) {
            findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safecenter_defence_off)
            findViewById<TextView>(R.id.txt_state).setText(getResString(R.string.o_safe_have_not_started))
            findViewById<TextView>(R.id.txt_state).setTextColor(ContextCompat.getColor(this, R.color.text_default_8))

            return
        }
        if (isAlarm) {
            findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safecenter_defence_on)
            findViewById<TextView>(R.id.txt_state).setText(getResString(R.string.o_safe_defenseing))
            findViewById<TextView>(R.id.txt_state).setTextColor(ContextCompat.getColor(this, R.color.green))
        } else {
            findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safecenter_defence_off)
            findViewById<TextView>(R.id.txt_state).setText(getResString(R.string.o_safe_have_not_started))
            findViewById<TextView>(R.id.txt_state).setTextColor(ContextCompat.getColor(this, R.color.text_default_8))
        }
    }
}
