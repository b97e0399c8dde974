/*
 * Control screen for one security-center device, which arrives as a serialized BaseBean. onCreate
 * sets the title from the device name, then registers a SafeCenterJDModel with this activity as
 * its listener; onDestroy unregisters it. Clicks on the arm-away, arm-home, disarm and add-siren
 * views go straight to the model as commands. The screen changes only when the model calls
 * onState, which sets the online text, the state icon and the mode text.
 */
package com.prirolia.ui.activity.device.safecenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.safecenter.model.SafeCenterJDModel
import com.prirolia.ui.dialog.DialogWithTip

class SafeCenterJDMainActivity : BaseActivity(), SafeCenterJDModel.OnCurrentStateListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safecenter_jd_main);
        // If the extra is missing, the non-null cast throws. initView then reads its name for the
        // title.
        this.baseBean = intent.getSerializableExtra("BaseBean") as BaseBean;

        initView();
        initData();
    }

    private lateinit var baseBean: BaseBean;

    private var model: SafeCenterJDModel? = null;

    /**
     * Creates the model on first use and reuses it, so register, the commands and unregister all
     * reach one instance.
     */
    private fun getModel(): SafeCenterJDModel? {
        if (model == null) {
            model = SafeCenterJDModel();
        }
        return model;
    }


    private fun initView() {
        initTitle(baseBean.name);
        initTxt(getResString(R.string.o_device_info));
    }


    private fun initData() {
        // The model is registered before the listener is set, the same order the linkage list
        // screen uses.
        getModel()?.register();
        getModel()?.setCurrentStateListener(baseBean, this);
    }


    override fun onDestroy() {
        getModel()?.unregister();
        super.onDestroy()
    }


    /**
     * Dispatches on the id of the clicked view. Ids with no branch are ignored.
     */
    override fun onClick(view: View, type: Int) {
        when (type) {
            R.id.txt -> {
                // Prefers the model's baseData over the bean from the intent.
                startActivity(Intent(this,DeviceInfoActivity::class.java)
                        .putExtra("BaseBean", getModel()?.baseData ?: baseBean)
                );
            }
            R.id.txt_deployment_out -> {
                // Only sends the command. The icon and mode text change once onState reports the
                // new state.
                getModel()?.setDeploymentOut();
            }
            R.id.txt_deployment_in -> {
                getModel()?.setDeploymentIn();
            }
            R.id.txt_disarm -> {
                getModel()?.setDisarm();
            }
            R.id.txt_add_siren ->{
                getModel()?.setAddSiren();
            }
            R.id.txt_calibration -> {
                // Shows a notice with one button and sends no command.
                val dialog = DialogWithTip(this@SafeCenterJDMainActivity);
                dialog.show();
                dialog.setMessage(getResString(R.string.o_tip_under_development));
                dialog.setTypeOne(getResString(R.string.o_oh_i_see))
            }
        }
    }

    override fun onState(state: Int, isOnline: Boolean) {
        // When the device is offline, the state value is ignored and the icon, status text and
        // mode dashes are set from the offline branch.
        if (isOnline) {
            findViewById<TextView>(R.id.txt_device_state).text = getResString(R.string.o_online);

            // An online state other than 6, 7 or 8 only updates the online text, so the icon and
            // mode text keep their previous values. For example, state 7 while online shows the
            // away icon.
            when (state) {
                // disarmed
                6 -> {
                    findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safe_state_disarm)
                    findViewById<TextView>(R.id.txt_curreny_mode).text = getResString(R.string.o_safe_disarm);
                }
                // armed, away
                7 -> {
                    findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safe_state_deployment_out)
                    findViewById<TextView>(R.id.txt_curreny_mode).text = getResString(R.string.o_safe_deployment_out);
                }
                // armed, at home
                8 -> {
                    findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safe_state_deployment_in)
                    findViewById<TextView>(R.id.txt_curreny_mode).text = getResString(R.string.o_safe_deployment_in);
                }
            }

        } else {
            findViewById<ImageView>(R.id.img_state).setImageResource(R.drawable.ic_safe_state_offine)
            findViewById<TextView>(R.id.txt_device_state).text = getResString(R.string.o_offine);
            findViewById<TextView>(R.id.txt_curreny_mode).text = "--";
        }
    }


}
