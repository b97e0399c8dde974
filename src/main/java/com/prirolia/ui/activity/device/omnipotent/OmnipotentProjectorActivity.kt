/*
 * Shows a projector remote-control screen for a child device passed in through the launching
 * Intent, and sends most button taps to a lazily created OmnipotentTypeProjectorModel. onCreate
 * reads both serializable extras, sets the title, then registers the model and hands it both
 * beans; onDestroy unregisters it. The "more" button opens a reused popup whose numeric callback
 * goes to the model, and the button's selected state follows whether that popup is showing.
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
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeProjectorModel
import com.prirolia.ui.popwindow.PopWindowWithOmnipotentMoreProjector

class OmnipotentProjectorActivity : BaseActivity() {

    /**
     * The getter builds the model on first read and stores it, so reads never return null and
     * every safe call below runs.
     */
    private var omnipotentTypeProjectorModel: OmnipotentTypeProjectorModel? = null
        get() {
            if (field == null) {
                field = OmnipotentTypeProjectorModel()
            }
            return field
        }

    private var popWindowWithOmnipotentMoreProjector: PopWindowWithOmnipotentMoreProjector? = null

    private lateinit var baseBean: BaseBean

    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_projector)

        // The cast throws if the extra is absent or of another type. Both beans must be assigned
        // before initData, which passes them to the model.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean

        initView()

        initData()
    }

    private fun initView() {

        val title = resources.getString(R.string.o_omnipotent_type_projector)

        initTitle(title)


    }

    private fun initData() {

        // Registration comes before the listener is set, and onDestroy undoes it with unregister.
        omnipotentTypeProjectorModel?.register()

        omnipotentTypeProjectorModel?.setCurrentPageListener(baseBean, omnipotentChildDeviceBean)

    }

    override fun onDestroy() {

        omnipotentTypeProjectorModel?.unregister()

        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.btn_on -> omnipotentTypeProjectorModel?.on()

            R.id.btn_off -> omnipotentTypeProjectorModel?.off()

            R.id.btn_switch -> omnipotentTypeProjectorModel?.ok()

            R.id.img_up -> omnipotentTypeProjectorModel?.up()

            R.id.img_down -> omnipotentTypeProjectorModel?.down()

            R.id.img_left -> omnipotentTypeProjectorModel?.left()

            R.id.img_right -> omnipotentTypeProjectorModel?.right()

            R.id.btn_zoom_plus -> omnipotentTypeProjectorModel?.zoomPlus()

            R.id.btn_zoom_reduce -> omnipotentTypeProjectorModel?.zoomReduce()

            R.id.btn_frame_plus -> omnipotentTypeProjectorModel?.framePlus()

            R.id.btn_frame_reduce -> omnipotentTypeProjectorModel?.frameReduce()

            R.id.btn_volime_plus -> omnipotentTypeProjectorModel?.volimePlus()

            R.id.btn_volime_reduce -> omnipotentTypeProjectorModel?.volimeReduce()

            R.id.btn_mute -> omnipotentTypeProjectorModel?.mute()

            R.id.btn_menu -> omnipotentTypeProjectorModel?.menu()

            R.id.btn_signal_source -> omnipotentTypeProjectorModel?.signal()

            R.id.btn_auto -> omnipotentTypeProjectorModel?.auto()

            R.id.btn_puse -> omnipotentTypeProjectorModel?.pause()

            R.id.btn_exit -> omnipotentTypeProjectorModel?.exit()

            R.id.btn_more -> {

                // The popup and its callback are created on the first tap only and reused after
                // that.
                if (popWindowWithOmnipotentMoreProjector == null) {

                    popWindowWithOmnipotentMoreProjector = PopWindowWithOmnipotentMoreProjector(this, object : SimpleOnCallBackListener() {
                        override fun callBack(number: Int) {
                            omnipotentTypeProjectorModel?.moreNumber(number)
                        }
                    })
                }

                // The y offset is the negative of the bottom layout's current height, so a 120 px
                // layout gives -120.
                popWindowWithOmnipotentMoreProjector?.showAtLocation(findViewById<LinearLayout>(R.id.layout_buttom), -1, 0, -findViewById<LinearLayout>(R.id.layout_buttom).height)

                // A new dismiss listener is attached on each tap and replaces the earlier one.
                popWindowWithOmnipotentMoreProjector?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {

                        // The selection is cleared only when the popup is gone or no longer
                        // showing.
                        if (popWindowWithOmnipotentMoreProjector == null || !popWindowWithOmnipotentMoreProjector!!.isShowing) {

                            setLineDown(0)
                        }
                    }

                })

                // This runs after showAtLocation, so the button reads as selected while the popup
                // is open.
                setLineDown(1)
            }

            R.id.btn_pair -> {
                // The child bean comes from the model, not from the field read in onCreate.
                startActivity(Intent(this@OmnipotentProjectorActivity, OmnipotentPairActivity::class.java)
                                  .putExtra("BaseBean", baseBean)
                                  .putExtra("OmnipotentChildDeviceBean", omnipotentTypeProjectorModel?.getChildDeviceBean()))
            }
        }
    }

    private fun setLineDown(i: Int) {
        // An argument of 1 selects the button; any other value deselects it.
        findViewById<Button>(R.id.btn_more).isSelected = (i == 1)
    }
}
