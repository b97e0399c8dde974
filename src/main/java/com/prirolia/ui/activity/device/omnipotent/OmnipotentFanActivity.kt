/*
 * Presents fan remote controls for one universal child device and sends each button press to a
 * lazily created fan model as a single command. The "more" button opens a reusable popup whose
 * number picks go to `moreNumber`, and `btn_more` stays selected while that popup is open. The
 * pair button opens the pairing screen with the base bean and the model's child bean. The model
 * reports offline state and a switch mode, which swaps between a single switch image and a
 * multi-button layout.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeFanModel
import com.prirolia.ui.popwindow.PopWindowWithOmnipotentMoreFan
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_omnipotent_fan.*

/**
 * 万能设备 - 风扇
 */
class OmnipotentFanActivity : BaseActivity(), OmnipotentTypeFanModel.OnCurrentStateListener {

    // Built on first use by `getOmnipotentTypeFanModel`.
    private var omnipotentTypeFanModel: OmnipotentTypeFanModel? = null
    private var popWindowWithOmnipotentMoreFan: PopWindowWithOmnipotentMoreFan? = null
    private lateinit var baseBean: BaseBean
    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean


    // Returns the cached model, or creates it and stores it in the field so that later calls reuse
    // it.
    private fun getOmnipotentTypeFanModel(): OmnipotentTypeFanModel? = if (omnipotentTypeFanModel != null) omnipotentTypeFanModel else OmnipotentTypeFanModel().apply { omnipotentTypeFanModel = this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_fan)

        // The extras are cast without null checks, so both must be present under these keys.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean


        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_omnipotent_type_fan))
    }

    private fun initData() {
        // Registers the model, then binds the beans and this activity as its state listener.
        getOmnipotentTypeFanModel()?.register()
        getOmnipotentTypeFanModel()?.setCurrentStateListener(baseBean, omnipotentChildDeviceBean,this)
    }

    override fun onDestroy() {
        // Reads the field directly instead of calling the getter, so destruction never creates a
        // model, and it only unregisters.
        omnipotentTypeFanModel?.unregister()
        super.onDestroy()
    }

    // Each known id triggers exactly one model command, and any other id does nothing.
    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.img_switch -> {
                getOmnipotentTypeFanModel()?.power()
            }

            R.id.layout_no -> {
                getOmnipotentTypeFanModel()?.on()
            }

            R.id.layout_off -> {
                getOmnipotentTypeFanModel()?.off()
            }

            R.id.btn_speed -> {
                getOmnipotentTypeFanModel()?.speed()
            }

            R.id.btn_speed_plus -> {
                getOmnipotentTypeFanModel()?.speedPlus()
            }

            R.id.btn_speed_reduce -> {
                getOmnipotentTypeFanModel()?.speedReduce()
            }

            R.id.btn_speed_type -> {
                getOmnipotentTypeFanModel()?.windType()
            }

            R.id.btn_timer -> {
                getOmnipotentTypeFanModel()?.timer()
            }

            R.id.btn_timer_plus -> {
                getOmnipotentTypeFanModel()?.timerPlus()
            }

            R.id.btn_timer_reduce -> {
                getOmnipotentTypeFanModel()?.timerReduce()
            }

            R.id.btn_shake_head -> {
                getOmnipotentTypeFanModel()?.oscillation()
            }

            R.id.btn_more -> {
                // The popup is built once and reused on later taps, and its callback forwards the
                // chosen number to the model.
                if (popWindowWithOmnipotentMoreFan == null) {
                    popWindowWithOmnipotentMoreFan = PopWindowWithOmnipotentMoreFan(this, object : SimpleOnCallBackListener() {
                        override fun callBack(number: Int) {
                            getOmnipotentTypeFanModel()?.moreNumber(number)
                        }
                    })
                }

                popWindowWithOmnipotentMoreFan?.apply {
                    // Shows the popup anchored to `layout_buttom`, with a y offset of minus that
                    // bar's height.
                    showAtLocation(layout_buttom, -1, 0, -layout_buttom.height)
                }

                // Set again on every open, this clears the `btn_more` selection on dismiss unless
                // the popup is still showing.
                popWindowWithOmnipotentMoreFan?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        if (popWindowWithOmnipotentMoreFan == null || !popWindowWithOmnipotentMoreFan!!.isShowing) {
                            setLineDown(0)
                        }
                    }
                })

                // Marks `btn_more` as selected while the popup is open.
                setLineDown(1)
            }

            R.id.btn_pair -> {
                // Sends the child bean held by the model rather than the one read from the intent.
                startActivity(Intent(this, OmnipotentPairActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", getOmnipotentTypeFanModel()?.getChildDeviceBean()))
            }

        }
    }

    private fun setLineDown(mode: Int) {
        // Mode 1 selects the button, and any other value clears the selection.
        btn_more.isSelected = mode == 1
    }

    override fun onNotOnline() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
    }

    override fun onSwitchMode(type: String) {
        // Only `"02"` shows `layout_many` and hides `img_switch`, while any other value, such as
        // `"01"`, shows the single switch.
        if (type != "02") {
            layout_many.visibility = View.GONE
            img_switch.visibility = View.VISIBLE
        } else {
            layout_many.visibility = View.VISIBLE
            img_switch.visibility = View.GONE
        }
    }
}
