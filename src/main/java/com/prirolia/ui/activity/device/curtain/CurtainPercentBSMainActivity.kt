/*
 * Runs a percentage curtain screen: buttons and a seek bar send open, close, pause, motor, match
 * and factory commands through a lazily created CurtainPercentBSModel. The model answers through
 * onCurtainState, onMotorState, onRestoreSuccess and mathSendSuccess. onCreate reads the BaseBean
 * extra and wires the title and seek bar, then registers the model with this activity as listener.
 * onDestroy unregisters it before calling super. A factory reset shows a loading indicator that
 * stays until onRestoreSuccess hides it.
 */
package com.prirolia.ui.activity.device.curtain

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.curtain.model.CurtainPercentBSModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.CustomSeekBar

class CurtainPercentBSMainActivity : BaseActivity(), CurtainPercentBSModel.OnCurrentStateListener {

    private lateinit var baseBean: BaseBean

    /**
     * This getter is built on first read and never returns null, so each model?. call in this
     * class reaches a model.
     */
    private var model: CurtainPercentBSModel? = null
        get() {
            if (field == null) {
                field = CurtainPercentBSModel()
            }
            return field
        }
    /**
     * Holds only the first reported proportion; the percent label is refreshed from each
     * callback's own argument instead.
     */
    private var proportion = 0
    /**
     * The first onCurtainState clears this flag, so the seek bar takes the device value only once
     * and later reports never move the slider.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curtain_percent_bs_main)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
        // Each seek-bar change sends only its progress to model.propotion; value and bar are
        // ignored.
        findViewById<CustomSeekBar>(R.id.csb_percent).setOnCustomSeekBarChangeListener { value, progress, bar -> model?.propotion(progress) }
    }

    private fun initData() {
        model?.register()
        model?.setCurrentPageListener(baseBean, this)
    }

    override fun onDestroy() {
        model?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt_open -> model?.open()
            R.id.txt_close -> model?.close()
            R.id.txt_pause -> model?.pause()
            R.id.txt_turn -> model?.motor()
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
            R.id.txt_timer -> startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", model?.baseData ?: baseBean))
            R.id.txt_match -> model?.match()
            R.id.txt_restore -> {
                DialogWithTip(this).apply {
                    show()
                    setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_restore_factory_set))
                    setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                        override fun callBack(type: Int) {
                            // Only callback type 1 calls factory() and shows the loading
                            // indicator; any other type does nothing.
                            if (type == 1) {
                                model?.factory()
                                Tool_Utlis.showLoading(this@CurtainPercentBSMainActivity, getResString(R.string.o_restoreing))
                            }
                        }

                    })
                }
            }
        }

    }

    /**
     * Example: a first call (true, 2, 40) sets the slider to 40, shows the pause text and label
     * 40. A later call (true, 3, 55) shows the open text and label 55, but the slider stays at 40.
     */
    override fun onCurtainState(isOnline: Boolean, state: Int, proportion: Int) {
        if (isFirst) {
            isFirst = false
            this.proportion = proportion
            findViewById<CustomSeekBar>(R.id.csb_percent).setProgressValue(proportion)
        }
        // Offline replaces the state text whatever the state is. Online, states 0 and 3 both show
        // the open text, and a state outside 0..3 keeps the previous text.
        if (isOnline) {
            when (state) {
                0 -> {
                    findViewById<TextView>(R.id.txt_state).text = getResString(R.string.o_curtains_bs_open)
                }
                1 -> {
                    findViewById<TextView>(R.id.txt_state).text = getResString(R.string.o_curtains_bs_close)
                }
                2 -> {
                    findViewById<TextView>(R.id.txt_state).text = getResString(R.string.o_curtains_bs_pause)
                }
                3 -> {
                    findViewById<TextView>(R.id.txt_state).text = getResString(R.string.o_curtains_bs_open)
                }
            }
        } else {
            findViewById<TextView>(R.id.txt_state).text = getResString(R.string.o_offine)
        }
        // This label is rewritten on every call, online or offline.
        findViewById<TextView>(R.id.txt_percent).text = proportion.toString()
    }

    override fun onMotorState(motor: Boolean) {
        if (motor) {
            findViewById<TextView>(R.id.txt_motor).text = getResString(R.string.o_curtains_bs_corotation)
        } else {
            findViewById<TextView>(R.id.txt_motor).text = getResString(R.string.o_curtains_bs_reversal)
        }
    }

    /**
     * This closes the loading indicator opened in the restore dialog callback, then confirms with
     * a toast.
     */
    override fun onRestoreSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_recovery_factory_success))
    }

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }
}
