/*
 * Routes each control on this screen to a matching call on one shared OmnipotentTypeBoxModel.
 * onCreate reads a BaseBean and an OmnipotentChildDeviceBean from the intent, and initData hands
 * both to the model before any click arrives. Most buttons map straight to one model method. The
 * number and more buttons open reusable popups above the bottom layout, and those popups send the
 * chosen number back to the model. setLineDown keeps the button of the open popup highlighted
 * until that popup closes.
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
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeBoxModel
import com.prirolia.ui.popwindow.PopWindowWithOmnipotentMoreBox
import com.prirolia.ui.popwindow.PopWindowWithOmnipotentNumber
import java.io.Serializable

class OmnipotentBoxActivity : BaseActivity() {
    private lateinit var baseBean: BaseBean
    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean
    /**
     * Starts as null and is only filled by getOmnipotentTypeBoxModel, so read it through that
     * getter and not directly.
     */
    private var omnipotentTypeBoxModel: OmnipotentTypeBoxModel? = null
    private var popWindowWithOmnipotentNumber: PopWindowWithOmnipotentNumber? = null
    private var popWindowWithOmnipotentMoreBox: PopWindowWithOmnipotentMoreBox? = null

    /**
     * Creates the model on the first call and returns the same instance after that. Clicks, popup
     * callbacks and initData therefore all work on the one model that initData configured, and the
     * safe calls that follow always run.
     */
    private fun getOmnipotentTypeBoxModel() : OmnipotentTypeBoxModel? {
        if (omnipotentTypeBoxModel == null) {
            omnipotentTypeBoxModel = OmnipotentTypeBoxModel()
        }

        return omnipotentTypeBoxModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_box)
        // Both casts are to non-null types, so a missing extra under either key makes the cast
        // throw. Callers must start this activity with both "BaseBean" and
        // "OmnipotentChildDeviceBean" extras.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean
        initView()
        // Must run after both beans are read above, because initData passes them to the model.
        initData()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.btn_on -> {
                getOmnipotentTypeBoxModel()?.on()
            }

            R.id.btn_mute -> {
                getOmnipotentTypeBoxModel()?.mute()
            }

            R.id.btn_switch -> {
                getOmnipotentTypeBoxModel()?.switch_()
            }

            R.id.img_up -> {
                getOmnipotentTypeBoxModel()?.up()
            }

            R.id.img_down -> {
                getOmnipotentTypeBoxModel()?.down()
            }

            R.id.img_left -> {
                getOmnipotentTypeBoxModel()?.left()
            }

            R.id.img_right -> {
                getOmnipotentTypeBoxModel()?.right()
            }

            R.id.btn_channel_plus -> {
                getOmnipotentTypeBoxModel()?.channelPlus()
            }

            R.id.btn_channel_reduce -> {
                getOmnipotentTypeBoxModel()?.channelReduce()
            }

            R.id.btn_volime_plus -> {
                getOmnipotentTypeBoxModel()?.volimePlus()
            }

            R.id.btn_volime_reduce -> {
                getOmnipotentTypeBoxModel()?.volimeReduce()
            }

            R.id.btn_menu -> {
                getOmnipotentTypeBoxModel()?.menu()
            }

            R.id.btn_back -> {
                getOmnipotentTypeBoxModel()?.back()
            }

            R.id.btn_playbill -> {
                getOmnipotentTypeBoxModel()?.playbill()
            }

            R.id.btn_exit -> {
                getOmnipotentTypeBoxModel()?.exit()
            }

            R.id.btn_number -> {
                // The popup is built only once and reused on later clicks, so its callback keeps
                // the first listener object.
                if (popWindowWithOmnipotentNumber == null) {
                    popWindowWithOmnipotentNumber = PopWindowWithOmnipotentNumber(this, object : SimpleOnCallBackListener() {
                        override fun callBack(number: Int) {
                            getOmnipotentTypeBoxModel()?.number(number)
                        }
                    })
                }

                // The y offset is the negative of layout_buttom's current height, so a 120 px
                // layout gives y = -120.
                popWindowWithOmnipotentNumber?.showAtLocation(findViewById<LinearLayout>(R.id.layout_buttom), -1, 0, -findViewById<LinearLayout>(R.id.layout_buttom).height)
                // The listener is set again on every open. It clears the highlight only when the
                // popup is really not showing.
                popWindowWithOmnipotentNumber?.setOnDismissListener(PopupWindow.OnDismissListener {
                    if (popWindowWithOmnipotentNumber == null || !popWindowWithOmnipotentNumber!!.isShowing) {
                        setLineDown(0)
                    }
                })
                // Highlights the number button while its popup is open. The dismiss listener above
                // later resets this with 0.
                setLineDown(1)
            }

            R.id.btn_more -> {
                if (popWindowWithOmnipotentMoreBox == null) {
                    popWindowWithOmnipotentMoreBox = PopWindowWithOmnipotentMoreBox(this, object : SimpleOnCallBackListener() {
                        // This popup's keys go to moreNumber(), as on the TV, projector and fan.
                        override fun callBack(number: Int) {
                            getOmnipotentTypeBoxModel()?.moreNumber(number)
                        }
                    })
                }

                popWindowWithOmnipotentMoreBox?.showAtLocation(findViewById<LinearLayout>(R.id.layout_buttom), -1, 0, -findViewById<LinearLayout>(R.id.layout_buttom).height)
                // Same dismiss rule as the number popup: the highlight is cleared only when this
                // popup is no longer showing.
                popWindowWithOmnipotentMoreBox?.setOnDismissListener(PopupWindow.OnDismissListener {
                    if (popWindowWithOmnipotentMoreBox == null || !popWindowWithOmnipotentMoreBox!!.isShowing) {
                        setLineDown(0)
                    }
                })
                // Value 2 highlights the more button and clears the number button.
                setLineDown(2)
            }

            R.id.btn_pair -> {
                // Sends the model's current child device bean rather than the one read from the
                // intent. The nullable cast lets a null bean through without throwing.
                startActivity(Intent(this, OmnipotentPairActivity::class.java)
                        .putExtra("BaseBean", baseBean as Serializable)
                        .putExtra("OmnipotentChildDeviceBean", getOmnipotentTypeBoxModel()?.getChildDeviceBean() as Serializable?))
            }
        }
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_omnipotent_type_box))
    }

    private fun initData() {
        getOmnipotentTypeBoxModel()?.setCurrentPageListener(baseBean, omnipotentChildDeviceBean)
    }

    /**
     * 1 selects only btn_number, 2 selects only btn_more, and 0 or any other value clears both. At
     * most one button is highlighted at a time.
     */
    private fun setLineDown(line: Int) {
        findViewById<Button>(R.id.btn_number).isSelected = line == 1
        findViewById<Button>(R.id.btn_more).isSelected = line == 2
    }
}
