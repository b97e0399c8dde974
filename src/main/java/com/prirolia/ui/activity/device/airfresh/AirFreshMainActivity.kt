/*
 * Shows and controls one air-fresh device. The bean from the launching intent is handed to an
 * AirFreshModel, which reports the device's power, lock, mode and speed back through
 * onCurrentState, where they become text labels. Taps on the open, close, mode, speed and lock
 * controls go to onClick, which either calls a model setter directly or first offers the choices
 * in a DialogWithSmartController. The model is registered in onCreate and unregistered in
 * onDestroy, and the device-info and timer taps start other screens with the current bean.
 */
package com.prirolia.ui.activity.device.airfresh

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.airfresh.model.AirFreshModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithSmartController
import kotlinx.android.synthetic.main.activity_airfresh_main.*
import java.io.Serializable

class AirFreshMainActivity : BaseActivity(), AirFreshModel.OnPageStateListener {

    private lateinit var baseBean: BaseBean

    /**
     * Created on first read, so every model?. call in this class reaches an instance; assigning
     * null only makes the next read build a new model that has not been registered.
     */
    var model: AirFreshModel? = null
        get() {
            if (null == field) {
                field = AirFreshModel()
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airfresh_main)
        // The launching intent must carry a BaseBean under the key "BaseBean"; if it is absent,
        // the cast to the non-null type throws and the screen never starts.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
    }

    private fun initData() {
        // setPageStateListener stores the bean and at once pushes its cached state to
        // onCurrentState, so the labels are filled before readData asks the device for fresh
        // values; results handled before the listener is set would not reach this screen.
        model?.register()
        model?.setPageStateListener(baseBean, this)
        model?.readData()
    }

    private fun initListener() {
        tv_open.setOnClickListener(this)
        tv_close.setOnClickListener(this)
        iv_mode.setOnClickListener(this)
        iv_speed.setOnClickListener(this)
        iv_lock.setOnClickListener(this)
        iv_timer.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.isShow = false
        model?.unregister()
    }

    /**
     * Codes outside the handled cases (a mode other than 0 or 1, a speed other than 1 to 3) leave
     * that label as it was. These codes must stay in step with the values onClick passes to
     * setMode and setSpeed.
     */
    override fun onCurrentState(temp: Int, isOn: Boolean, mode: Int, speed: Int, isLock: Boolean) {
        tv_ison.text = getResString(if (isOn) R.string.o_start_open else R.string.o_shut_down)
        tv_lock.text = getResString(if (isLock) R.string.o_airfresh_locked1 else R.string.o_airfresh_unlock1)
        when (mode) {
            0 -> tv_mode.text = getResString(R.string.o_airsupply)
            1 -> tv_mode.text = getResString(R.string.o_airfresh_side_ventilation)
        }
        when (speed) {
            1 -> tv_speed.text = getResString(R.string.o_high)
            2 -> tv_speed.text = getResString(R.string.o_middle)
            3 -> tv_speed.text = getResString(R.string.o_low)
        }
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                val intent = Intent(this@AirFreshMainActivity, DeviceInfoActivity::class.java)
                // getBaseData is preferred so the next screen gets the model's latest bean; the
                // intent's baseBean is used only when it returns null.
                intent.putExtra("BaseBean", (model?.getBaseData() ?: baseBean) as Serializable)
                startActivity(intent)
            }
            R.id.tv_open -> model?.setSwitch(true)
            R.id.tv_close -> model?.setSwitch(false)
            R.id.iv_mode -> {
                val modeDialog = DialogWithSmartController(this)
                // The dialog is shown before its title and rows are added; each row returned by
                // setView is nullable, and a null row simply gets no click handler.
                modeDialog.show()
                modeDialog.setTitle(getResString(R.string.o_model))
                val supply = modeDialog.setView(getResString(R.string.o_airsupply))
                val side = modeDialog.setView(getResString(R.string.o_airfresh_side_ventilation))
                supply?.setOnClickListener {
                    // 0 is air supply and 1 is side ventilation, the same mapping onCurrentState
                    // uses for its label.
                    model?.setMode(0)
                    modeDialog.dismiss()
                }
                side?.setOnClickListener {
                    model?.setMode(1)
                    modeDialog.dismiss()
                }
            }
            R.id.iv_speed -> {
                val speedDialog = DialogWithSmartController(this)
                speedDialog.show()
                speedDialog.setTitle(getResString(R.string.o_fanspeed))
                val high = speedDialog.setView(getResString(R.string.o_high))
                val medium = speedDialog.setView(getResString(R.string.o_middle))
                val low = speedDialog.setView(getResString(R.string.o_low))
                high?.setOnClickListener {
                    // Speed codes run inverse to strength: 1 is high, 2 middle and 3 low, matching
                    // the labels in onCurrentState.
                    model?.setSpeed(1)
                    speedDialog.dismiss()
                }
                medium?.setOnClickListener {
                    model?.setSpeed(2)
                    speedDialog.dismiss()
                }
                low?.setOnClickListener {
                    model?.setSpeed(3)
                    speedDialog.dismiss()
                }
            }
            R.id.iv_lock -> {
                val lockDialog = DialogWithSmartController(this)
                lockDialog.show()
                lockDialog.setTitle(getResString(R.string.o_airfresh_locking))
                val locked = lockDialog.setView(getResString(R.string.o_airfresh_locked))
                val unlocked = lockDialog.setView(getResString(R.string.o_airfresh_unlock))
                locked?.setOnClickListener {
                    // Changes go only through the model; the lock label updates when the model
                    // next calls onCurrentState.
                    model?.setLock(true)
                    lockDialog.dismiss()
                }
                unlocked?.setOnClickListener {
                    model?.setLock(false)
                    lockDialog.dismiss()
                }
            }
            R.id.iv_timer -> {
                val intent = Intent(this, TimerActivity::class.java)
                // Same extra key and fallback as the device-info branch.
                startActivity(intent.putExtra("BaseBean", (model?.getBaseData() ?: baseBean) as Serializable))
            }
        }
    }

}
