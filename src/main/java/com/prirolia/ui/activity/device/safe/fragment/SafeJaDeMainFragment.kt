/*
 * Shows the live state of one security sensor, such as a door magnet, smoke, infrared, flood, gas,
 * SOS, arming or doorbell device, as a status text, status icon and battery icon. onViewCreated
 * reads the device bean from the arguments, registers a lazily created SafeModel and gives it the
 * bean with this fragment as its listener. The model then calls onDefaultState or one of the
 * per-type state callbacks with an integer code, and each callback maps the code to setState plus
 * one of the battery icon helpers. onDestroyView cancels pending delayed work and then unregisters
 * the model.
 */
package com.prirolia.ui.activity.device.safe.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean
import com.prirolia.sdk.bean.device.SafeDoorBellBean
import com.prirolia.sdk.bean.device.SafeFloodBean
import com.prirolia.sdk.bean.device.SafeGasBean
import com.prirolia.sdk.bean.device.SafeInfraredBean
import com.prirolia.sdk.bean.device.SafeMagnetometerBean
import com.prirolia.sdk.bean.device.SafeSOSBean
import com.prirolia.sdk.bean.device.SafeSmokeBean
import com.prirolia.sdk.bean.device.UnknownBean
import com.prirolia.ui.activity.device.safe.SafeAlertSetActivity
import com.prirolia.ui.activity.device.safe.model.SafeModel
import com.prirolia.utils.Tool_Utlis

import java.io.Serializable

/**
 * Besides acting as the model's state listener, the fragment owns the model and a Handler, both
 * created on first use and cleared or unregistered when the view is destroyed.
 */
class SafeJaDeMainFragment : Fragment(), View.OnClickListener, SafeModel.OnCurrentSafeStateListener {
    /**
     * The device bean from the fragment arguments; its runtime subtype decides which default
     * display onDefaultState picks.
     */
    private var baseBean: BaseBean? = null

    private var model: SafeModel? = null

    /**
     * Creates the model on first access and returns the same instance afterwards, so every caller
     * in this fragment talks to one model.
     */
    private val getModel: SafeModel?
        get() {
            model = model ?: SafeModel()
            return model
        }

    private var handler: Handler? = null

    /**
     * Created lazily on first access, so the Handler is bound to the Looper of whichever thread
     * first calls this getter.
     */
    private val getHandler: Handler?
        get() {
            handler = handler ?: Handler()
            return handler
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the layout is not attached to container here and its root
        // layout params are not resolved against it.
        return inflater.inflate(R.layout.fragment_safe_main, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast means the arguments must hold a BaseBean under the key "BaseBean"; a
        // missing entry makes the cast throw.
        baseBean = arguments?.getSerializable("BaseBean") as BaseBean

        // initData runs before initView, so the model is registered and has the bean before the
        // alarm settings row becomes clickable.
        initData()
        initView()
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.layout_alarm_set).setOnClickListener {
            // Passes the model's baseData, not this fragment's baseBean, to the settings screen
            // under the same "BaseBean" key.
            startActivity(Intent(activity, SafeAlertSetActivity::class.java).putExtra("BaseBean", getModel?.baseData as Serializable?))
        }
    }

    private fun initData() {
        // register() and unregister() in onDestroyView go through the same lazily created model, so
        // they always pair on one instance.
        getModel?.register()

        // Inside run, this is the bean and this@SafeJaDeMainFragment is the listener; with a null
        // bean the model gets no page listener.
        baseBean?.run { getModel?.setCurrentPageListener(this, this@SafeJaDeMainFragment) }
    }

    override fun onDestroyView() {
        // Cancels a pending infrared reset; otherwise it could run after the view is gone, where
        // setState's view!! would throw.
        getHandler?.removeCallbacksAndMessages(null)

        // Unregistering before super.onDestroyView stops further model callbacks, all of which
        // reach the view through view!!.
        getModel?.unregister()

        super.onDestroyView()
    }

    /**
     * Chooses the initial display by the bean's runtime type; a subtype not listed in the when
     * leaves the screen unchanged. Smoke sets no battery icon, and gas shows the DC icon rather
     * than a battery level.
     */
    override fun onDefaultState() {
        baseBean?.run {
            when (this) {
                is SafeMagnetometerBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_shut_down), R.drawable.ic_safe_state_magnetic_close)

                    setElectricityAdequate()
                }

                is SafeSmokeBean -> setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_gas_normal)

                is SafeInfraredBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_redinfra_normal)

                    setElectricityAdequate()
                }

                is SafeFloodBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_water_normal)

                    setElectricityAdequate()
                }

                is SafeGasBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_safe_normal_gas_environment), R.drawable.ic_safe_state_gas_normal)

                    setElectricityDC()
                }

                is SafeSOSBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)

                    setElectricityAdequate()
                }

                is SafeDeploymentDefenceBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)

                    setElectricityAdequate()
                }

                is SafeDoorBellBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)

                    setElectricityAdequate()
                }

                is UnknownBean -> {
                    setState(R.color.text_default_1, resources.getString(R.string.o_unknown), R.drawable.ic_safe_state_offine)

                    setElectricityAdequate()
                }
            }
        }
    }

    /**
     * Codes 1 and 2 show the open and closed states, 3 and 4 show low and restored battery and
     * also swap the battery icon, and 9 and 10 show the tamper alert and its release. Any other
     * code is ignored.
     */
    override fun onSafeMagnetometerState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_start_open), R.drawable.ic_safe_state_magnetic_open)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_shut_down), R.drawable.ic_safe_state_magnetic_close)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }

            9 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_violent_disassembly), R.drawable.ic_safe_state_violent_disassembly)
            }

            10 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_violent_disassembly_release), R.drawable.ic_safe_state_violent_disassembly_release)
            }
        }
    }

    /**
     * Smoke handles only codes 1 to 4; a 9 or 10 tamper code, which magnetometer and infrared
     * accept, is ignored here.
     */
    override fun onSafeSmokeState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_harmful_gas_excess), R.drawable.ic_safe_state_gas_abnormal)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_gas_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }
        }
    }

    override fun onSafeInfraredState(safeState: Int) {
        when (safeState) {
            // Code 1 shows the detection state and arms a timer back to normal; the code 2 branch
            // below does not cancel that timer, which later reapplies the same normal state.
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_has_detection_people), R.drawable.ic_safe_state_redinfra_trigger)

                // Return to the normal display 10 seconds after the last detection
                getHandler?.removeCallbacksAndMessages(null)
                // Every new detection cancels and reposts the reset, so detections at 0 s and 6 s
                // return the screen to normal at 16 s.
                getHandler?.postDelayed({
                    setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_redinfra_normal)
                }, 10000)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_redinfra_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }

            9 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_violent_disassembly), R.drawable.ic_safe_state_violent_disassembly)
            }

            10 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_violent_disassembly_release), R.drawable.ic_safe_state_violent_disassembly_release)
            }
        }
    }

    override fun onSafeFloodState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_water_excess), R.drawable.ic_safe_state_water_excess)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_water_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }
        }
    }

    /**
     * Codes 3 and 4 show neither low nor restored battery: both show the normal text and the DC
     * icon, matching the gas case in onDefaultState.
     */
    override fun onSafeGasState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_harmful_gas_excess), R.drawable.ic_safe_state_gas_abnormal)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_gas_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_gas_normal)

                setElectricityDC()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_gas_normal)

                setElectricityDC()
            }
        }
    }

    /**
     * Same code table as the other sensors for 1 to 4, using the alarm text and SOS icons.
     */
    override fun onSafeSOSState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_give_an_alarm), R.drawable.ic_safe_state_sos_trigger)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }
        }
    }

    /**
     * On top of codes 1 to 4, codes 6, 7 and 8 show the disarmed, away-armed and home-armed states
     * with their own icons.
     */
    override fun onSafeDeploymentDefenceState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_give_an_alarm), R.drawable.ic_safe_state_sos_trigger)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }

            6 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_disarm), R.drawable.ic_safe_state_disarm)
            }

            7 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_deployment_out), R.drawable.ic_safe_state_deployment_out)
            }

            8 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_deployment_in), R.drawable.ic_safe_state_deployment_in)
            }
        }
    }

    /**
     * Code 1 shows the ringing state; codes 3 and 4 update the battery icon as for the other
     * battery-powered sensors.
     */
    override fun onSafeDoorBellState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_doorbell_ring), R.drawable.ic_safe_state_doorbell_trigger)
            }

            2 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_doorbell_normal)
            }

            3 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_no_electricity), R.drawable.ic_safe_state_electricity_deficiency)

                setElectricityDeficiency()
            }

            4 -> {
                setState(R.color.text_default_1, resources.getString(R.string.o_safe_yes_electricity), R.drawable.ic_safe_state_electricity_adequate)

                setElectricityAdequate()
            }
        }
    }

    /**
     * Ignores the code and only shows a fixed toast; the status text and icons stay as they were.
     */
    override fun onSafeUnknownState(safeState: Int) {
        Tool_Utlis.showToast("未知设备")
    }

    /**
     * Must only run while the view exists, since view!! throws after onDestroyView; the safe calls
     * only skip a missing child view.
     */
    fun setState(colorResId: Int, state_txt: String, img_res: Int) {
        view!!.findViewById<TextView>(R.id.txt_state)?.text = state_txt

        view!!.findViewById<ImageView>(R.id.img_safeStatus)?.setImageResource(img_res)
    }

    override fun onClick(v: View?) {}

    /**
     * The three battery helpers below share one ImageView and differ only in the drawable: 6 for
     * low battery, 7 for adequate battery and 5 for a DC-powered device.
     */
    private fun setElectricityDeficiency() {
        view!!.findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_6)
    }

    private fun setElectricityAdequate() {
        view!!.findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_7)
    }

    private fun setElectricityDC() {
        view!!.findViewById<ImageView>(R.id.img_electricity).setImageResource(R.drawable.ic_electricity_5)
    }
}
