/*
 * Shows and drives one airer device. It reads a BaseBean from the intent, lazily creates an
 * AirerLBModel, registers it, and sets this activity as its listener. Button taps and the
 * disinfection switch become model commands. The model reports back through onCurrentChildType,
 * which sets which features exist and hides views, and through onState, which mirrors modes, times
 * and light into fields and views. The shared isTiming flag, set during a 15-second TimeCount,
 * blocks most commands.
 */
package com.prirolia.ui.activity.device.airer

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.airer.model.AirerLBModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_airer_lb_main.*

class AirerLBMainActivity : BaseActivity(), AirerLBModel.OnCurrentAirerStateListener, View.OnClickListener {

    private var model: AirerLBModel? = null

    // Creates the model on first use and stores it in the field, so every later call here reaches
    // the same AirerLBModel instance.
    private fun getModel(): AirerLBModel? {
        model = if (model == null) AirerLBModel() else model
        return model
    }

    // Read from the "BaseBean" extra in onCreate. It gives the title and the model listener
    // registration, and is the fallback passed to the device info screen.
    private lateinit var baseBean: BaseBean

    private var timecount: TimeCount? = null

    // Mode flags copied from the latest onState call. They decide whether the dry-time and
    // disinfection-time dialogs open and whether lowering is allowed.
    private var isBakedry = false
    private var isWinddry = false
    private var isDisinfection = false
    // Feature flags set by onCurrentChildType. They start true, so the full feature set applies
    // until a child type is reported.
    private var isHasWinddry = true
    private var isHasBakedry = true
    private var isHasDisinfection = true

    private var isBakedryOpen = false
    // Minutes as last reported by onState. The time dialogs divide them by 5 to preselect a row.
    private var bakedryTime = 0
    private var winddryTime = 0
    private var disinfectionTime = 0

    // While true, the up, pause, down, mode and time commands and the disinfection switch are
    // refused with a toast. The device info and lighting controls are not gated.
    private var isTiming = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airer_lb_main)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Runs for 15 seconds and ticks once per second.
        timecount = TimeCount(15 * 1000L, 1000L)

        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))

        // Returning true consumes every touch, so the switch never toggles itself. It is flipped
        // by hand only when the finger is released inside its bounds.
        sb_disinfection.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && !isOutterUp(event, v)) {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                } else {
                    // Disinfection changes only when the model reports the airer at the top and
                    // this variant supports disinfection. Otherwise a toast asks the user to raise
                    // it first.
                    if (getModel()?.positionIsTop() == true && isHasDisinfection) {
                        getModel()?.disinfectionSwitch(!sb_disinfection.isChecked)
                        sb_disinfection.setCheckedNoEvent(!sb_disinfection.isChecked)
                    } else {
                        Tool_Utlis.showToast(getResString(R.string.o_airer_rise_to_the_top_click_again))
                    }
                }
            }
            true
        }

        // Every checked change is forwarded straight to the model, with no isTiming check.
        sb_lighting.setOnCheckedChangeListener { _, c ->
            getModel()?.lightSwitch(c)

        }
    }

    private fun initData() {
        getModel()?.register()
        getModel()?.setCurrentPageListener(baseBean, this)
    }

    // Event coordinates are relative to the view, so 0..width and 0..height counts as inside. For
    // example, with a width of 100, a release at x = 120 returns true and no toggle happens.
    private fun isOutterUp(event: MotionEvent, v: View): Boolean {
        val x: Float = event.x
        val y: Float = event.y
        val w = v.width.toFloat()
        val h = v.height.toFloat()
        return x < 0 || x > w || y < 0 || y > h
    }

    override fun onDestroy() {
        // The model is unregistered and the countdown cancelled before the activity is torn down.
        timecount?.cancel()
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            // Sends the model's baseData when it is non-null, otherwise the bean this activity was
            // started with.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean))

            R.id.txt_up -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                getModel()?.up()
            }
            R.id.txt_pause -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                getModel()?.stop()
            }
            R.id.txt_down -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                // Lowering is refused while disinfection is on.
                if (isDisinfection) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_close_disinfection))
                    return
                }
                getModel()?.down()
            }
            R.id.txt_winddry -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                // Requests the opposite of the button's current selection. The selection itself
                // only changes later, when onState calls setModelState.
                getModel()?.winddryMode(!txt_winddry.isSelected)

            }
            R.id.txt_bakedry -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                getModel()?.bakedryMode(!txt_bakedry.isSelected)

                // Switching off bake-dry starts a wind-dry countdown
                if (txt_bakedry.isSelected) {
                    isTiming = true
                    timecount?.cancel()
                    timecount?.start()
                }
            }
            R.id.layout_dry_time -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                if (!isBakedry && !isWinddry) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_select_model))
                    return
                }
                // Bake-dry takes priority when both modes are on. For example, a bakedryTime of 45
                // preselects row 9, which shows "45". Negative results are clamped to row 0.
                var position = when {
                    isBakedry -> bakedryTime / 5
                    isWinddry -> winddryTime / 5
                    else -> 0
                }
                if (position < 0) {
                    position = 0
                }
                // Offers 37 rows from 0 to 180 minutes in 5-minute steps. The picked index times 5
                // is sent with both mode flags, so row 12 sends 60 minutes.
                val dialog = DialogWithSelectNumber(this, getResString(R.string.o_airer_set_time), Array(37) { (it * 5).toString() }, 0, 36, position, getResString(R.string.o_minute), object : SimpleOnCallBackListener() {
                    override fun callBack(position: Int) {
                        getModel()?.setBOrWModelTime(isWinddry, isBakedry, position * 5)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.layout_disinfection_time -> {
                if (isTiming) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_countdown_and_try_again))
                    return
                }
                if (!isDisinfection) {
                    Tool_Utlis.showToast(getResString(R.string.o_airer_open_disinfection))
                    return
                }
                // Offers 7 rows from 0 to 30 minutes. For example, a disinfectionTime of 20
                // preselects row 4.
                var position = if (disinfectionTime > 0) disinfectionTime / 5 else 0
                if (position < 0) {
                    position = 0
                }
                val dialog = DialogWithSelectNumber(this, getResString(R.string.o_airer_set_time), Array(7) { (it * 5).toString() }, 0, 6, position, getResString(R.string.o_minute), object : SimpleOnCallBackListener() {
                    override fun callBack(position: Int) {
                        getModel()?.setDisinfectionTime(position * 5)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
        }
    }

    // Default arguments leave the other buttons unselected, so at most one of up, pause and down
    // is highlighted.
    private fun setState(isUp: Boolean = false, isPause: Boolean = false, isDwon: Boolean = false) {
        txt_up.isSelected = isUp
        txt_pause.isSelected = isPause
        txt_down.isSelected = isDwon
    }

    // 0 and 1 keep every feature. 2 removes all of them and hides both layouts. 3 keeps only
    // wind-dry. 4 keeps wind-dry and disinfection. Other values change nothing, and views hidden
    // here are never shown again.
    override fun onCurrentChildType(childType: Int) {
        when (childType) {
            0, 1 -> {
                isHasWinddry = true
                isHasBakedry = true
                isHasDisinfection = true
            }
            2 -> {
                isHasWinddry = false
                isHasBakedry = false
                isHasDisinfection = false
                layout_operation_model.visibility = View.GONE
                layout_disinfection.visibility = View.GONE
            }
            3 -> {
                isHasWinddry = true
                isHasBakedry = false
                isHasDisinfection = false
                layout_disinfection.visibility = View.GONE
                txt_bakedry.visibility = View.GONE
            }
            4 -> {
                isHasWinddry = true
                isHasBakedry = false
                isHasDisinfection = true
                txt_bakedry.visibility = View.GONE
            }
        }
    }

    // The movement buttons change only for types 3 to 5. For any other value they keep their
    // previous highlight.
    override fun onState(airerType: Int, isWinddry: Boolean, isBakedry: Boolean, winddryTime: Int, bakedryTime: Int, isDisinfection: Boolean, disinfectionTime: Int, isLight: Boolean) {
        // 3: up, 4: down, 5: paused
        when (airerType) {
            3 -> setState(true)
            4 -> setState(isDwon = true)
            5 -> setState(isPause = true)
        }
        this.winddryTime = winddryTime
        this.bakedryTime = bakedryTime
        this.disinfectionTime = disinfectionTime
        this.isBakedry = isBakedry
        this.isWinddry = isWinddry
        this.isDisinfection = isDisinfection

        // The dry-time label shows the active mode's minutes, with bake-dry winning when both are
        // on. If neither mode is on, it is cleared.
        if (isHasWinddry || isHasBakedry) {
            if (isHasWinddry && !isHasBakedry) {
                setModelState(isWinddry = isWinddry)
                if (isWinddry) {
                    txt_dry_time.text = winddryTime.toString() + getResString(R.string.o_minutes)
                } else {
                    txt_dry_time.text = ""
                }
            } else if (isHasWinddry && isHasBakedry) {
                setModelState(isBakedry, isWinddry)
                if (isBakedry) {
                    txt_dry_time.text = bakedryTime.toString() + getResString(R.string.o_minutes)
                    isBakedryOpen = true
                } else {
                    if (isWinddry) {
                        txt_dry_time.text = winddryTime.toString() + getResString(R.string.o_minutes)
                    } else {
                        txt_dry_time.text = ""
                    }
                }
            }
        }

        // Variants without disinfection keep whatever the switch and label already show.
        if (isHasDisinfection) {
            sb_disinfection.setCheckedNoEvent(isDisinfection)
            if (isDisinfection) {
                txt_disinfection_time.text = disinfectionTime.toString() + getResString(R.string.o_minutes)
            } else {
                txt_disinfection_time.text = ""
            }
        }
        // The light switch is updated on every state report, whatever the variant.
        sb_lighting.setCheckedNoEvent(isLight)
    }

    // While the countdown runs, this ignores the reported modes. It keeps wind-dry selected and
    // both buttons disabled, matching onTick, so a state report cannot unlock them early.
    private fun setModelState(isBakedry: Boolean = false, isWinddry: Boolean = false) {
        if (isHasWinddry && isHasBakedry) {
            if (isTiming) {
                txt_bakedry.isSelected = false
                txt_winddry.isSelected = true
                txt_winddry.isClickable = false
                txt_bakedry.isClickable = false
            } else {
                // Whenever bake-dry is on, wind-dry cannot be clicked. The hint is visible
                // whenever at least one mode is on.
                if (isBakedry && isWinddry) {
                    txt_winddry.isClickable = false
                    txt_bakedry.isClickable = true
                    txt_bakedry.isSelected = true
                    txt_winddry.isSelected = false
                    txt_hint.visibility = View.VISIBLE
                } else if (isBakedry && !isWinddry) {
                    txt_winddry.isClickable = false
                    txt_bakedry.isClickable = true
                    txt_bakedry.isSelected = true
                    txt_winddry.isSelected = false
                    txt_hint.visibility = View.VISIBLE
                } else if (!isBakedry && isWinddry) {
                    txt_winddry.isClickable = true
                    txt_bakedry.isClickable = true
                    txt_bakedry.isSelected = false
                    txt_winddry.isSelected = true
                    txt_hint.visibility = View.VISIBLE
                } else {
                    txt_winddry.isClickable = true
                    txt_bakedry.isClickable = true
                    txt_bakedry.isSelected = false
                    txt_winddry.isSelected = false
                    txt_hint.visibility = View.GONE
                }
            }
        } else if (isHasWinddry) {
            txt_winddry.isSelected = isWinddry
        }
    }

    // Declared inner so its callbacks can change this activity's views and isTiming.
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the unlocked, unselected state and clears isTiming, which re-enables the gated
         * commands.
         */
        override fun onFinish() {
            txt_winddry.text = getResString(R.string.o_winddry)
            txt_winddry.isClickable = true
            txt_bakedry.isClickable = true
            txt_bakedry.isSelected = false
            txt_winddry.isSelected = false
            txt_hint.visibility = View.GONE
            isTiming = false
            isBakedryOpen = false
        }

        /**
         * Uses integer division of the remaining time. For example, 9400 ms shows "(9s)". The
         * locked state is reapplied on every tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            txt_winddry.text = getResString(R.string.o_winddry) + "(" + millisUntilFinished / 1000 + "s)"
            txt_winddry.isClickable = false
            txt_bakedry.isClickable = false
            txt_bakedry.isSelected = false
            txt_winddry.isSelected = true
            txt_hint.visibility = View.VISIBLE
            isTiming = true
        }
    }
}
