/*
 * Shows a TV remote screen for an omnipotent child device. It reads two serialized beans from the
 * launching intent and passes them to a lazily created OmnipotentTypeTVModel. onClick then maps
 * each tapped view id to one model command. The number and "more" buttons open reusable popups
 * whose callbacks forward the picked value to the model, and setLineDown marks which of those two
 * buttons is selected while its popup is open. The pair button starts OmnipotentPairActivity with
 * the base bean and the model's child device bean.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeTVModel
import com.prirolia.ui.popwindow.PopWindowWithOmnipotentMoreTV
import com.prirolia.ui.popwindow.PopWindowWithOmnipotentNumber

/**
 * TV
 */
class OmnipotentTVActivity : BaseActivity() {

    private var omnipotentTypeTVModel: OmnipotentTypeTVModel? = null
    /**
     * Creates the model on first read and stores it in the backing field, so every later read
     * returns that same instance; the nullable type is why the callers use ?. calls.
     */
    private val omnipotentTypeTVModelInstance get(): OmnipotentTypeTVModel? {
        if (omnipotentTypeTVModel == null) {
            omnipotentTypeTVModel = OmnipotentTypeTVModel()
        }
        return omnipotentTypeTVModel
    }
    private lateinit var baseBean: BaseBean
    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean
    private var popWindowWithOmnipotentNumber: PopWindowWithOmnipotentNumber? = null
    private var popWindowWithOmnipotentMoreTV: PopWindowWithOmnipotentMoreTV? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_tv)
        // Both extras must be present, because casting a missing (null) extra to a non-null type
        // throws and onCreate fails before initView runs.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean

        // initData must run after both lateinit beans are assigned above, or reading them would
        // throw.
        initView()
        initData()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_omnipotent_type_tv))
    }

    private fun initData() {
        // Hands the model both beans so the button commands below work on this device.
        omnipotentTypeTVModelInstance?.setCurrentPageListener(baseBean, omnipotentChildDeviceBean)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.btn_on -> {
                omnipotentTypeTVModelInstance?.on()
            }
            R.id.btn_mute -> {
                omnipotentTypeTVModelInstance?.mute()
            }
            R.id.btn_switch -> {
                omnipotentTypeTVModelInstance?.switch_()
            }
            R.id.img_up -> {// 上
                omnipotentTypeTVModelInstance?.up()
            }
            R.id.img_down -> {// 下
                omnipotentTypeTVModelInstance?.down()
            }
            R.id.img_left -> {// 左
                omnipotentTypeTVModelInstance?.left()
            }
            R.id.img_right -> {// 右
                omnipotentTypeTVModelInstance?.right()
            }
            R.id.btn_channel_plus -> {// 频道+
                omnipotentTypeTVModelInstance?.channelPlus()
            }
            R.id.btn_channel_reduce -> {// 频道-
                omnipotentTypeTVModelInstance?.channelReduce()
            }
            R.id.btn_volime_plus -> {// 音量+
                omnipotentTypeTVModelInstance?.volimePlus()
            }
            R.id.btn_volime_reduce -> {// 音量-
                omnipotentTypeTVModelInstance?.volimeReduce()
            }
            R.id.btn_menu -> {
                omnipotentTypeTVModelInstance?.menu()
            }
            R.id.btn_previous_step -> {
                omnipotentTypeTVModelInstance?.previousStep()
            }
            R.id.btn_number -> { // 数字
                // The popup is built once and kept, so later taps reuse it, and its callback sends
                // the chosen digit value to the model's number method.
                if (popWindowWithOmnipotentNumber== null) {
                    popWindowWithOmnipotentNumber = PopWindowWithOmnipotentNumber(this, object : SimpleOnCallBackListener() {
                        override fun callBack(value: Int) {
                            omnipotentTypeTVModelInstance?.number(value)
                        }
                    })
                }
                // The popup is anchored to the bottom layout, and the y offset is that layout's
                // negated height.
                popWindowWithOmnipotentNumber?.showAtLocation(findViewById<LinearLayout>(R.id.layout_buttom), -1, 0, -findViewById<LinearLayout>(R.id.layout_buttom).height)
                // The dismiss listener is set again on every tap. It clears both button selections
                // only when the popup is really no longer showing.
                popWindowWithOmnipotentNumber?.setOnDismissListener(PopupWindow.OnDismissListener {
                    if (popWindowWithOmnipotentNumber?.isShowing != true) {
                        setLineDown(0)
                    }
                })
                // Marks the number button as selected and the more button as not selected while
                // this popup is open.
                setLineDown(1)
            }
            R.id.btn_more -> { // 更多
                // Built once and reused like the number popup, but its callback sends the value to
                // moreNumber.
                if (popWindowWithOmnipotentMoreTV == null) {
                    popWindowWithOmnipotentMoreTV = PopWindowWithOmnipotentMoreTV(this, object : SimpleOnCallBackListener() {
                        override fun callBack(value: Int) {
                            omnipotentTypeTVModelInstance?.moreNumber(value)
                        }
                    })
                }
                popWindowWithOmnipotentMoreTV?.showAtLocation(findViewById<LinearLayout>(R.id.layout_buttom), -1, 0, -findViewById<LinearLayout>(R.id.layout_buttom).height)
                popWindowWithOmnipotentMoreTV?.setOnDismissListener(PopupWindow.OnDismissListener {
                    if (popWindowWithOmnipotentMoreTV?.isShowing != true) {
                        setLineDown(0)
                    }
                })
                // A value of 2 selects the more button and deselects the number button.
                setLineDown(2)
            }
            R.id.btn_pair -> {
                // The child device bean comes from the model rather than the field read in
                // onCreate.
                startActivity(Intent(this, OmnipotentPairActivity::class.java)
                        .putExtra("BaseBean", baseBean)
                        .putExtra("OmnipotentChildDeviceBean", omnipotentTypeTVModelInstance?.getChildDeviceBean()))
            }
        }
    }

    /**
     * A type of 1 selects only btn_number, and 2 selects only btn_more. Any other value, such as
     * the 0 from the dismiss listeners, clears both. For example, setLineDown(2) leaves btn_number
     * unselected and btn_more selected.
     */
    private fun setLineDown(type: Int) {
        findViewById<Button>(R.id.btn_number).isSelected = type == 1
        findViewById<Button>(R.id.btn_more).isSelected = type == 2
    }
}
