/*
 * Shows a camera SD card's total and free space and its state, and lets the user format the card.
 * onCreate registers the CameraSetModel and subscribes as the SD-card listener for the uid;
 * onTotal, onRemain and onState write the reported values into text views. Confirming a format
 * resets formatFailed, calls format, shows a loading dialog and posts a delayed check through
 * runOnUIThread. onFormatFail sets formatFailed; if it is still false when the check runs, the
 * activity reports success and closes.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.os.Bundle
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.device.camerawsdk.model.CameraSetModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import android.view.View

/**
 * Describe: CameraWSDK SetSD
 */
class CameraWSDKSetSDActvity : BaseActivity(), CameraSetModel.OnCurrentSDCardListener {
    private var cameraSetModel: CameraSetModel? = null
    private lateinit var uid: String
    @Volatile
    private var formatFailed = false

    /**
     * Returns the same model on each call after the first, so setup and teardown act on one
     * instance.
     */
    fun getCameraSetModel(): CameraSetModel? {
        cameraSetModel = cameraSetModel ?: CameraSetModel()
        return cameraSetModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_set_sd)
        uid = intent.getStringExtra("uid")
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_camera_sd_set))

    }

    private fun initData() {
        getCameraSetModel()?.register()
        getCameraSetModel()?.setCurrentSDCardListener(uid, this@CameraWSDKSetSDActvity)
    }

    override fun onDestroy() {
        super.onDestroy()
        getCameraSetModel()?.clear()
        getCameraSetModel()?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_format -> {
                val tip = DialogWithTip(this@CameraWSDKSetSDActvity)
                tip.show()
                tip.setMessage(getResString(R.string.o_tip_is_format_this_sdcard))
                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        when (type) {
                            1 -> {
                                // Reset before each format so an earlier failure cannot suppress
                                // this attempt's success message.
                                formatFailed = false
                                getCameraSetModel()?.format()
                                // Posted with 5000L; it hides the loading dialog, and only when no
                                // failure has been recorded by then does it show success and
                                // close, so a failure reported later leaves the activity open.
                                Tool_Utlis.runOnUIThread(Runnable {
                                    Tool_Utlis.hideLoading(this@CameraWSDKSetSDActvity)
                                    if (!formatFailed) {
                                        Tool_Utlis.showToast(resources.getString(R.string.o_tip_format_success))
                                        onBackPressed()
                                    }
                                }, 5000L)
                                // The loading dialog appears after the hide is posted, and the
                                // posted block is what hides it.
                                Tool_Utlis.showLoading(this@CameraWSDKSetSDActvity, getResString(R.string.o_formatting))
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onTotal(sdtotal: Int) {
        val txt_total = findViewById<View>(R.id.txt_total) as TextView
        // Shows the raw integer from the model, with no unit conversion.
        txt_total.text = Integer.toString(sdtotal)
    }

    override fun onRemain(sdfree: Int) {
        val txt_residue = findViewById<View>(R.id.txt_residue) as TextView
        txt_residue.text = Integer.toString(sdfree)
    }

    override fun onState(state: Int) {
        // Codes 0 to 5 each map to one label; any other code leaves the previous text unchanged.
        when (state) {
            0 -> {
                //SD卡未安装(未插卡)
                val txt_state = findViewById<View>(R.id.txt_state) as TextView
                txt_state.text = getResString(R.string.o_camera_sd_card_no_inserted)
            }
            1 -> {
                //SD卡已插卡
                val txt_state1 = findViewById<View>(R.id.txt_state) as TextView
                txt_state1.text = getResString(R.string.o_camera_sd_card_inserted)
            }
            2 -> {
                //SD卡录像中
                val txt_state2 = findViewById<View>(R.id.txt_state) as TextView
                txt_state2.text = getResString(R.string.o_camera_sd_card_video)
            }
            3 -> {
                //SD卡文件系统错误
                val txt_state3 = findViewById<View>(R.id.txt_state) as TextView
                txt_state3.text = getResString(R.string.o_camera_sd_card_file_error)
            }
            4 -> {
                //SD卡格式化中
                val txt_state4 = findViewById<View>(R.id.txt_state) as TextView
                txt_state4.text = getResString(R.string.o_camera_sd_card_isformatting)
            }
            5 -> {
                //NO_CARD
                val txt_state5 = findViewById<View>(R.id.txt_state) as TextView
                txt_state5.text = getResString(R.string.o_camera_no_card)
            }
        }
    }

    override fun onFormatSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_format_success))
    }

    override fun onFormatFail() {
        // Set before the toast so a pending check sees the failure and skips the success path.
        formatFailed = true
        Tool_Utlis.showToast(getResString(R.string.o_tip_format_fail))
    }
}
