/*
 * Shows the live status of one safety sensor device. It reads a BaseBean from the fragment
 * arguments, registers a SafeModel, and subscribes itself as the model's listener for that bean.
 * Each callback carries a numeric state code, which is turned into a status text colour, a status
 * text, a status icon and a battery icon. The first status shown is chosen by the bean's runtime
 * type. A Handler runs the delayed infrared reset, and onDestroyView clears it and unregisters the
 * model.
 */
package com.prirolia.ui.activity.device.safe.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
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

import kotlin.TypeCastException

class SafeMainFragment : Fragment(), View.OnClickListener, SafeModel.OnCurrentSafeStateListener {

    /**
     * The getter creates the model on first read and stores it, so every `model?.` call runs on
     * the same instance from register through unregister.
     */
    private var model: SafeModel? = null
        get() {
            field = field ?: SafeModel()
            return field
        }

    private var baseBean: BaseBean? = null

    /**
     * The getter creates the Handler lazily and keeps it. The no-argument Handler binds to the
     * looper of whichever thread first reads this property.
     */
    private var handler: Handler? = null
        get() {
            field = field ?: Handler()
            return field
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_safe_main, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bean must be read before initData, which hands it to the model. A missing argument
        // throws TypeCastException, and a value that is not a BaseBean throws ClassCastException.
        baseBean = (arguments?.getSerializable("BaseBean") ?: throw TypeCastException("null cannot be cast to non-null type com.prirolia.sdk.bean.BaseBean")) as BaseBean
        // The model is registered and subscribed first, then the click listener is attached. Both
        // run here because initView dereferences view with !!, which is only set from this point
        // on.
        initData()
        initView()
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.layout_alarm_set).let {

            it.setOnClickListener {
                // This passes the model's baseData, not the fragment argument, under the same
                // "BaseBean" key. The cast fails with ClassCastException if that object is not
                // Serializable.
                startActivity(Intent(activity, SafeAlertSetActivity::class.java).putExtra("BaseBean", model?.baseData as Serializable?))
            }
        }
    }

    private fun initData() {
        // register comes before the listener is set. onDestroyView undoes it with unregister.
        model?.register()
        baseBean?.let {
            model?.setCurrentPageListener(it, this)
        }
    }

    override fun onDestroyView() {
        // This drops the pending infrared reset. That runnable calls setState, whose view!! would
        // throw once the view is gone.
        handler?.removeCallbacksAndMessages(null)
        model?.unregister()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {

    }

    override fun onDefaultState() {
        // The initial display is picked by the bean's concrete class, and the branches do not all
        // touch the battery icon. Smoke leaves it as laid out, gas shows the DC icon, and the
        // others show the full icon. A bean of any other class changes nothing.
        when (baseBean) {
            is SafeMagnetometerBean -> {
                setState(R.color.blue, resources.getString(R.string.o_shut_down), R.drawable.ic_safe_state_magnetic_close)
                setElectricityAdequate()
            }
            is SafeSmokeBean -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_normal_gas_environment), R.drawable.ic_safe_state_gas_normal)
            }
            is SafeInfraredBean -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_not_detection_people), R.drawable.ic_safe_state_redinfra_normal)
                setElectricityAdequate()
            }
            is SafeFloodBean -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_water_normal), R.drawable.ic_safe_state_water_normal)
                setElectricityAdequate()
            }
            is SafeGasBean -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_normal_gas_environment), R.drawable.ic_safe_state_gas_normal)
                setElectricityDC()
            }
            is SafeSOSBean -> {
                setState(R.color.blue, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
                setElectricityAdequate()
            }
            is SafeDeploymentDefenceBean -> {
                setState(R.color.blue, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
                setElectricityAdequate()
            }
            is SafeDoorBellBean -> {
                setState(R.color.blue, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
                setElectricityAdequate()
            }
            is UnknownBean -> {
                setState(R.color.red, resources.getString(R.string.o_unknown), R.drawable.ic_safe_state_offine)
                setElectricityAdequate()
            }
        }
    }

    /**
     * Codes 1, 2, 9 and 10 change only the status, while 3 and 4 change only the battery icon. For
     * example, code 3 empties the battery icon but keeps whatever text was shown before. Codes 2
     * and 10 give the same closed display, and any other code is ignored.
     */
    override fun onSafeMagnetometerState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_start_open), R.drawable.ic_safe_state_magnetic_open)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_shut_down), R.drawable.ic_safe_state_magnetic_close)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
            9 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_violent_disassembly), R.drawable.ic_safe_state_violent_disassembly)
            }
            10 -> {
                setState(R.color.blue, resources.getString(R.string.o_shut_down), R.drawable.ic_safe_state_magnetic_close)
            }
        }
    }

    /**
     * Same scheme as the magnetometer, without codes 9 and 10. Smoke shares the gas texts and
     * icons.
     */
    override fun onSafeSmokeState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_harmful_gas_excess), R.drawable.ic_safe_state_gas_abnormal)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_normal_gas_environment), R.drawable.ic_safe_state_gas_normal)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
        }
    }

    override fun onSafeInfraredState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_has_detection_people), R.drawable.ic_safe_state_redinfra_trigger)

                // Fall back to the idle state 10 seconds after the last detection
                handler?.removeCallbacksAndMessages(null)
                // Clearing first restarts the timer. With detections at 0 s and 6 s, the first
                // runnable is removed and the display reverts at 16 s.
                handler?.postDelayed({
                    setState(R.color.blue, resources.getString(R.string.o_safe_not_detection_people), R.drawable.ic_safe_state_redinfra_normal)
                }, 10000)
            }
            // This sets idle at once. A reset still pending from code 1 is not removed, so it
            // later reapplies the same idle state.
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_not_detection_people), R.drawable.ic_safe_state_redinfra_normal)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
            9 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_violent_disassembly), R.drawable.ic_safe_state_violent_disassembly)
            }
            10 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_not_detection_people), R.drawable.ic_safe_state_redinfra_normal)
            }
        }
    }

    override fun onSafeFloodState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_water_excess), R.drawable.ic_safe_state_water_excess)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_water_normal), R.drawable.ic_safe_state_water_normal)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
        }
    }

    /**
     * Only codes 1 and 2 are handled, so battery codes are ignored. This matches the DC icon set
     * in onDefaultState.
     */
    override fun onSafeGasState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_harmful_gas_excess), R.drawable.ic_safe_state_gas_abnormal)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_normal_gas_environment), R.drawable.ic_safe_state_gas_normal)
            }
        }
    }

    override fun onSafeSOSState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_give_an_alarm), R.drawable.ic_safe_state_sos_trigger)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
        }
    }

    /**
     * Besides the shared alarm and battery codes, codes 8 and 7 show blue deployment states and
     * code 6 shows the red disarm state. The branch order does not matter because every constant
     * is distinct.
     */
    override fun onSafeDeploymentDefenceState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.red, resources.getString(R.string.o_give_an_alarm), R.drawable.ic_safe_state_sos_trigger)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_sos_normal)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
            8 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_deployment_in), R.drawable.ic_safe_state_deployment_in)
            }
            7 -> {
                setState(R.color.blue, resources.getString(R.string.o_safe_deployment_out), R.drawable.ic_safe_state_deployment_out)
            }
            6 -> {
                setState(R.color.red, resources.getString(R.string.o_safe_disarm), R.drawable.ic_safe_state_disarm)
            }
        }
    }

    /**
     * A ring is shown in green rather than the red used by the other alarm states.
     */
    override fun onSafeDoorBellState(safeState: Int) {
        when (safeState) {
            1 -> {
                setState(R.color.green, resources.getString(R.string.o_safe_doorbell_ring), R.drawable.ic_safe_state_doorbell_trigger)
            }
            2 -> {
                setState(R.color.blue, resources.getString(R.string.o_normal), R.drawable.ic_safe_state_doorbell_normal)
            }
            3 -> {
                setElectricityDeficiency()
            }
            4 -> {
                setElectricityAdequate()
            }
        }
    }

    /**
     * The code is ignored. Any state for an unknown device just shows a fixed toast.
     */
    override fun onSafeUnknownState(safeState: Int) {
        Tool_Utlis.showToast("未知设备")
    }


    /**
     * Sets the colour and text of txt_state and the image of img_safeStatus. It throws through
     * view!! if called while the fragment has no view. When the fragment is detached, the colour
     * falls back to Tool_Utlis.context.
     */
    fun setState(colorResId: Int, state_txt: String, img_res: Int) {
        view!!.findViewById<TextView>(R.id.txt_state)?.let {
            it.setTextColor(ContextCompat.getColor(activity ?: Tool_Utlis.context, colorResId))
        }
        view!!.findViewById<TextView>(R.id.txt_state)?.let {
            it.text = state_txt
        }

        view!!.findViewById<ImageView>(R.id.img_safeStatus)?.let {
            it.setImageResource(img_res)
        }
    }

    /**
     * Battery-low display, used for state code 3.
     */
    private fun setElectricityDeficiency() {
        view!!.findViewById<ImageView>(R.id.img_electricity).let {
            it.setImageResource(R.drawable.ic_electricity_0)
        }
    }

    /**
     * Full-battery display, used for state code 4 and most default states.
     */
    private fun setElectricityAdequate() {
        view!!.findViewById<ImageView>(R.id.img_electricity).let {
            it.setImageResource(R.drawable.ic_electricity_4)
        }
    }

    /**
     * Used only for the gas detector's default state, in place of a battery level.
     */
    private fun setElectricityDC() {
        view!!.findViewById<ImageView>(R.id.img_electricity).let {
            it.setImageResource(R.drawable.ic_electricity_5)
        }
    }
}
