/*
 * Drives an air-conditioner child device through OmnipotentTypeAirModel and mirrors its reported
 * state on screen. onCreate reads the BaseBean and OmnipotentChildDeviceBean extras and sets the
 * title and a bold numeric font. It then registers the model and attaches this screen as its state
 * listener. Button taps become model commands, and the model reports back through onTempAndMode,
 * onSpeed, onLetfOrRight and onUpOrDown, each mapping an integer code to icon visibility or
 * temperature text. The local isOpen flag links both directions: the power button flips it, state
 * reports set it, and the other controls are blocked with a toast while it is false.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeAirModel
import com.prirolia.utils.Tool_Utlis

class OmnipotentAirActivity : BaseActivity(), OmnipotentTypeAirModel.OnCurrentStateListener {

    private var omnipotentTypeAirModel: OmnipotentTypeAirModel? = null
    /**
     * Lazily creates the model once; every later call, including the one in onDestroy, returns
     * that instance.
     */
    private fun getOmnipotentTypeAirModel(): OmnipotentTypeAirModel? {
        omnipotentTypeAirModel = omnipotentTypeAirModel ?: OmnipotentTypeAirModel()
        return omnipotentTypeAirModel
    }

    /**
     * Local view of the power state. The power button sets it at once without waiting for the
     * device, and onTempAndMode reports overwrite it.
     */
    private var isOpen = false;

    private lateinit var baseBean: BaseBean;
    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_air)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean

        initView()

        initData()
    }

    private fun initView() {
        val type = resources.getString(R.string.o_omnipotent_type_air)
        initTitle(type)

        // Loads the numeric font from the app assets and uses its bold style for the temperature
        // readout.
        val numberType = Typeface.createFromAsset(assets, "number_type.ttf")
        val typeface = Typeface.create(numberType, Typeface.BOLD)
        findViewById<TextView>(R.id.txt_temp).typeface =typeface
    }

    private fun initData() {
        // Register comes before attaching the listener; onDestroy unregisters the same instance.
        getOmnipotentTypeAirModel()?.register()
        getOmnipotentTypeAirModel()?.setCurrentStateListener(baseBean, omnipotentChildDeviceBean, this)
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.btn_on -> {
                // The power button decides on isOpen alone: if it is true it sends off, otherwise
                // on, and it flips the flag right away.
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.off()
                    isOpen = false
                } else {
                    getOmnipotentTypeAirModel()?.on()
                    isOpen = true
                }
            }
            // Mode, temperature, speed and both swing buttons send their command only while isOpen
            // is true; otherwise they show the air-is-closed toast.
            R.id.btn_mode -> {
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.mode()
                } else {
                    tipAirIsClose()
                }
            }
            R.id.btn_temp_plus -> {
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.tempPlus()
                } else {
                    tipAirIsClose()
                }
            }
            R.id.btn_temp_reduce -> {
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.tempReduce()
                } else {
                    tipAirIsClose()
                }
            }
            R.id.btn_speed -> {
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.speed()
                } else {
                    tipAirIsClose()
                }
            }
            R.id.btn_speed_sweep -> {
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.letfOrRight()
                } else {
                    tipAirIsClose()
                }
            }
            R.id.btn_speed_pendulum -> {
                if (isOpen) {
                    getOmnipotentTypeAirModel()?.upOrDown()
                } else {
                    tipAirIsClose()
                }
            }
            // Opens the pairing screen with the same BaseBean and with the child bean returned by
            // the model, not the one read from the intent.
            R.id.btn_pair -> {
                startActivity(Intent(this,OmnipotentPairActivity::class.java)
                        .putExtra("BaseBean",baseBean)
                        .putExtra("OmnipotentChildDeviceBean",getOmnipotentTypeAirModel()?.getChildDeviceBean()))
            }
        }
    }

    override fun onDestroy() {
        getOmnipotentTypeAirModel()?.unregister()
        super.onDestroy()
    }

    /**
     * Toast for any control other than power and pairing tapped while isOpen is false.
     */
    private fun tipAirIsClose() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_air_is_close_plaese_open))
    }

    override fun tipAirIsAutoModeDontSelectorTemp() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_air_is_auto_mode_no_adjust_temp))
    }

    override fun tipAirIsRemoveWetModeDontSelectorTemp() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_air_is_remove_wet_mode_no_adjust_temp))
    }

    override fun onNotOnline() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
    }

    /**
     * Every report first sets isOpen to true, and only code 7 sets it back to false. Codes 1 to 5
     * pick the mode icon, and codes 1 and 3 show "--" instead of the temperature. So
     * onTempAndMode(26, 2) shows the cold icon and "26", while onTempAndMode(26, 1) shows the auto
     * icon and "--". Codes outside 1 to 7 change nothing on screen but still leave isOpen true.
     */
    override fun onTempAndMode(temp: Int, type: Int) {
        isOpen = true
        when (type) {
            1 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_mode).setImageResource(R.drawable.ic_omnipotent_air_mode_auto)
                findViewById<TextView>(R.id.txt_temp).text = "--"
            }
            2 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_mode).setImageResource(R.drawable.ic_omnipotent_air_mode_cold)
                findViewById<TextView>(R.id.txt_temp).text = "$temp"
            }

            3 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_mode).setImageResource(R.drawable.ic_omnipotent_air_mode_remove_wet)
                findViewById<TextView>(R.id.txt_temp).text = "--"
            }

            4 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_mode).setImageResource(R.drawable.ic_omnipotent_air_mode_wind)
                findViewById<TextView>(R.id.txt_temp).text = "$temp"
            }

            5 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_mode).setImageResource(R.drawable.ic_omnipotent_air_mode_hot)
                findViewById<TextView>(R.id.txt_temp).text = "$temp"
            }

            // Switched on: keep the current mode icon
            6 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_temp).text = "--"
            }

            // Switched off
            7 -> {
                findViewById<ImageView>(R.id.img_mode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.txt_temp).text = "--"
                isOpen = false
            }
        }

    }

    /**
     * Codes 8, 10 and 11 show the auto, medium and low speed icons and 0 hides it; any other code
     * leaves the icon as it was.
     */
    override fun onSpeed(type: Int) {
        when (type) {
            8 -> {
                findViewById<ImageView>(R.id.img_speed).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_speed).setImageResource(R.drawable.ic_omnipotent_air_speed_auto)
            }
            10 -> {
                findViewById<ImageView>(R.id.img_speed).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_speed).setImageResource(R.drawable.ic_omnipotent_air_speed_medium)
            }
            11 -> {
                findViewById<ImageView>(R.id.img_speed).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_speed).setImageResource(R.drawable.ic_omnipotent_air_speed_low)
            }
            // No speed reported: hide the icon
            0 -> {
                findViewById<ImageView>(R.id.img_speed).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Code 14 shows the left-right swing icon and 15 hides it; other codes leave it unchanged.
     */
    override fun onLetfOrRight(type: Int) {
        when (type) {
            14 -> {
                findViewById<ImageView>(R.id.img_left_or_right).visibility = View.VISIBLE
            }
            15 -> {
                findViewById<ImageView>(R.id.img_left_or_right).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Code 12 shows the up-down swing icon and 13 hides it; other codes leave it unchanged.
     */
    override fun onUpOrDown(type: Int) {
        when (type) {
            12 -> {
                findViewById<ImageView>(R.id.img_up_or_down).visibility = View.VISIBLE
            }
            13 -> {
                findViewById<ImageView>(R.id.img_up_or_down).visibility = View.INVISIBLE
            }
        }
    }

}
