/*
 * Runs a pairing screen for one child device: the user picks a brand, steps through that brand's
 * test code list by hand or automatically, and then saves the chosen code. OmnipotentPairModel
 * does the fetching, sending and saving. It reports back through the onCurrentPairListener methods
 * this activity implements. currentTestProgress is the shared index into the model's test code
 * list, read by the step buttons, the auto-run and every test button. A single Handler carries the
 * auto-run ticks, the delayed manual sends and the 5-second upload timeout. removeHandlerRun
 * clears all three at once, so starting any of them cancels whatever else was pending.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.config.ykan.Brand
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentPairModel
import com.prirolia.ui.dialog.DialogWithProgressLoading
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

import java.io.Serializable

/**
 * Acts as both the screen and the model's listener, so every model callback lands in the overrides
 * further down.
 */
class OmnipotentPairActivity : BaseActivity(), OmnipotentPairModel.onCurrentPairListener {

    /**
     * Handler() with no arguments binds to the looper of the thread that creates it, so the first
     * read of handler decides where all posted runnables run.
     */
    private var _handler: Handler? = null
    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean
    private lateinit var baseBean: BaseBean
    /**
     * True while the auto-run is active. It drives the start/stop button through setSwitch and
     * lets onResume restart the run.
     */
    private var isStart: Boolean = false
    /**
     * Index of the code being tested. -1 means no code has been tried yet, so the first step or
     * tick moves it to 0.
     */
    private var currentTestProgress: Int = -1
    /**
     * Created on the first download-success or progress callback, then reused and only dismissed,
     * never cleared.
     */
    private var dialogWithProgressLoading: DialogWithProgressLoading? = null

    private var _omnipotentPairModel: OmnipotentPairModel? = null
    /**
     * Creates the model on first read, so every later ?. call reaches the same instance.
     */
    private val omnipotentPairModel: OmnipotentPairModel?
        get() {
            if (_omnipotentPairModel == null) {
                _omnipotentPairModel = OmnipotentPairModel()
            }
            return _omnipotentPairModel
        }

    val handler: Handler?
        get() {
            if (_handler == null) {
                _handler = Handler()
            }
            return _handler
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_pair)
        // Both casts throw if the extra is absent or of another type, so the starting intent must
        // carry both beans.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean
        // initView needs the lateinit beans read above, and initData hands the same beans to the
        // model.
        initView()
        initData()
    }

    private fun initView() {
        // The device type picks one of six panels and texts. Any other type leaves the title and
        // texts unset, and setTestSwitch is not called at all.
        when (omnipotentChildDeviceBean.type) {
            1 -> {
                setTestSwitch(1)
                title(1)
                (findViewById<View>(R.id.txt_brand_name) as TextView).hint = getResString(R.string.o_tip_selector_box_brand)
                (findViewById<View>(R.id.txt_tip_1) as TextView).text = getResString(R.string.o_omnipotent_selector_box_brand_and_start_pair)
                (findViewById<View>(R.id.txt_tip_2) as TextView).text = getResString(R.string.o_omnipotent_selector_box_test_or_else_pair)
            }
            2 -> {
                setTestSwitch(2)
                title(2)
                (findViewById<View>(R.id.txt_brand_name) as TextView).hint = getResString(R.string.o_tip_selector_tv_brand)
                (findViewById<View>(R.id.txt_tip_1) as TextView).text = getResString(R.string.o_omnipotent_selector_tv_brand_and_start_pair)
                (findViewById<View>(R.id.txt_tip_2) as TextView).text = getResString(R.string.o_omnipotent_selector_tv_test_or_else_pair)
            }
            5 -> {
                setTestSwitch(5)
                title(5)
                (findViewById<View>(R.id.txt_brand_name) as TextView).hint = getResString(R.string.o_tip_selector_projector_brand)
                (findViewById<View>(R.id.txt_tip_1) as TextView).text = getResString(R.string.o_omnipotent_selector_projector_brand_and_start_pair)
                (findViewById<View>(R.id.txt_tip_2) as TextView).text = getResString(R.string.o_omnipotent_selector_projector_test_or_else_pair)
            }
            6 -> {
                setTestSwitch(6)
                title(6)
                (findViewById<View>(R.id.txt_brand_name) as TextView).hint = getResString(R.string.o_tip_selector_fan_brand)
                (findViewById<View>(R.id.txt_tip_1) as TextView).text = getResString(R.string.o_omnipotent_selector_fan_brand_and_start_pair)
                (findViewById<View>(R.id.txt_tip_2) as TextView).text = getResString(R.string.o_omnipotent_selector_fan_test_or_else_pair)
            }
            7 -> {
                setTestSwitch(7)
                title(7)
                (findViewById<View>(R.id.txt_brand_name) as TextView).hint = getResString(R.string.o_tip_selector_air_brand)
                (findViewById<View>(R.id.txt_tip_1) as TextView).text = getResString(R.string.o_omnipotent_selector_air_brand_and_start_pair)
                (findViewById<View>(R.id.txt_tip_2) as TextView).text = getResString(R.string.o_omnipotent_selector_air_test_or_else_pair)
            }
            10 -> {
                setTestSwitch(10)
                title(10)
                (findViewById<View>(R.id.txt_brand_name) as TextView).hint = getResString(R.string.o_tip_selector_network_brand)
                (findViewById<View>(R.id.txt_tip_1) as TextView).text = getResString(R.string.o_omnipotent_selector_network_brand_and_start_pair)
                (findViewById<View>(R.id.txt_tip_2) as TextView).text = getResString(R.string.o_omnipotent_selector_network_test_or_else_pair)
            }
        }
    }

    private fun initData() {
        // register here is paired with unregister in onDestroy.
        omnipotentPairModel?.register()
        omnipotentPairModel?.setOnCurrentPairListener(this@OmnipotentPairActivity, baseBean, omnipotentChildDeviceBean, this@OmnipotentPairActivity)
    }

    /**
     * i is compared against view ids, so it carries the id of the clicked view.
     */
    override fun onClick(view: View, i: Int) {
        if (R.id.layout_brand == i) {
            val intent = Intent(this@OmnipotentPairActivity, OmnipotentBrandActivity::class.java)
            // Hands the model's current brand list to the brand screen. The reply comes back under
            // request code 1 in onActivityResult.
            intent.putExtra("BrandResult", omnipotentPairModel?.brandArrayList as Serializable?)
            startActivityForResult(intent, 1)
        } else if (R.id.btn_pair_up == i) {
            // An empty code list ends the click here with a toast, so none of the step logic runs.
            if (checkDataIsNull()) return
            // A manual step stops the auto-run first, so the next tick does not move the index
            // under the user.
            if (isStart) {
                isStart = false
                setSwitch(isStart)
            }
            removeHandlerRun()
            mathPre()
        } else if (R.id.btn_pair_down == i) {
            if (checkDataIsNull()) return
            if (isStart) {
                isStart = false
                setSwitch(isStart)
            }
            removeHandlerRun()
            mathPost()
        } else if (R.id.btn_start_stop == i) {
            // Starting resets the index to -1, and the first tick after 1500 ms moves it to 0.
            // Stopping only clears the handler and leaves the index where it was.
            if (checkDataIsNull()) return
            removeHandlerRun()
            if (isStart) {
                isStart = false
            } else {
                isStart = true
                currentTestProgress = -1
                handler?.postDelayed(autoTestRun, 1500)
            }
            setSwitch(isStart)
        } else if (R.id.btn_box_ch == i) {
            // Test buttons resend at the current index without moving it. Before any step this
            // passes -1 to the model.
            omnipotentPairModel?.testMathLeft(currentTestProgress)
        } else if (R.id.btn_box_on == i) {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)
        } else if (R.id.btn_box_vol == i) {
            omnipotentPairModel?.testMathRight(currentTestProgress)
        } else if (R.id.btn_tv_ch == i) {
            omnipotentPairModel?.testMathLeft(currentTestProgress)
        } else if (R.id.btn_tv_on == i) {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)
        } else if (R.id.btn_tv_vol == i) {
            omnipotentPairModel?.testMathRight(currentTestProgress)
        } else if (R.id.btn_projector_on == i) {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)
        } else if (R.id.btn_fan_on == i) {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)
        } else if (R.id.btn_air_on == i) {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)

        } else if (R.id.btn_network_back == i) {
            omnipotentPairModel?.testMathLeft(currentTestProgress)
        } else if (R.id.btn_network_power == i) {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)
        } else if (R.id.btn_network_vol == i) {
            omnipotentPairModel?.testMathRight(currentTestProgress)

        } else if (R.id.txt_save == i) {
            // The dialog is shown before its message and buttons are set. Only a callback result
            // of 1 asks the model for the remote details.
            val builder = DialogWithTip(this@OmnipotentPairActivity)
            builder.show()
            builder.setMessage(getResString(R.string.o_tip_device_is_has_responding))
            builder.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                override fun callBack(result: Int) {
                    if (result == 1) {
                        omnipotentPairModel?.getRemoteDetails()
                    }
                }
            })
        }
    }

    /**
     * Each tick advances the index, sends, and reposts itself every 1500 ms until the last index.
     * With 3 codes, ticks move -1→0, 0→1, 1→2; a fourth tick finds 2 is not below 2 and switches
     * off. With no model the bound is 0.
     */
    private val autoTestRun: Runnable = object : Runnable {
        override fun run() {
            if (currentTestProgress < (omnipotentPairModel?.let { it.getTestMathCodeListSize() - 1 }
                            ?: 0)) {
                currentTestProgress++
                math(false)
                handler?.postDelayed(this, 1500)
            } else {
                removeHandlerRun()
                isStart = false
                setSwitch(isStart)
            }
        }
    }

    /**
     * Steps forward with the same bound as the auto-run, so at the last index a tap does nothing.
     */
    private fun mathPost() {
        if (currentTestProgress < (omnipotentPairModel?.let { it.getTestMathCodeListSize() - 1 } ?: 0)) {
            currentTestProgress++
            math(true)
        }
    }

    /**
     * Steps back only from 1 or above, so at 0 or -1 a tap does nothing and the index never drops
     * below 0.
     */
    private fun mathPre() {
        if (currentTestProgress > 0) {
            currentTestProgress--
            math(true)
        }
    }

    /**
     * Manual steps clear the handler and delay the send by 500 ms, so rapid taps send only the
     * index they settle on. The auto-run sends at once because it schedules its own next tick.
     */
    private fun math(isClick: Boolean) {
        omnipotentPairModel?.getCurrentInfo(currentTestProgress)
        if (isClick) {
            removeHandlerRun()
            handler?.postDelayed({ omnipotentPairModel?.testMathSwitch(currentTestProgress) }, 500)
        } else {
            omnipotentPairModel?.testMathSwitch(currentTestProgress)
        }
    }

    /**
     * Returns true only when the model exists and its code list is empty, and reports that through
     * onBrandListIsNull.
     */
    private fun checkDataIsNull(): Boolean {
        if (omnipotentPairModel != null) {
            if (omnipotentPairModel?.getTestMathCodeListSize() == 0) {
                onBrandListIsNull()
                return true
            }
        }
        return false
    }

    private fun removeHandlerRun() {
        // The null token removes every pending callback and message, whether it is an auto-run
        // tick, a delayed send or the upload timeout.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * The selected state and the label change together, so the button always reflects isStart.
     */
    private fun setSwitch(isOn: Boolean) {
        if (isOn) {
            (findViewById<Button>(R.id.btn_start_stop)).text = getResString(R.string.o_stops)
            (findViewById<Button>(R.id.btn_start_stop)).isSelected = true
        } else {
            (findViewById<Button>(R.id.btn_start_stop)).text = getResString(R.string.o_start)
            (findViewById<Button>(R.id.btn_start_stop)).isSelected = false
        }
    }

    /**
     * Also called after a brand is chosen, replacing the "n/total" title that
     * onCurrentTestProgress writes.
     */
    private fun title(type: Int) {
        when (type) {
            1 -> initTitle(getResString(R.string.o_omnipotent_type_telecontroller_pair_box))
            2 -> initTitle(getResString(R.string.o_omnipotent_type_telecontroller_pair_tv))
            5 -> initTitle(getResString(R.string.o_omnipotent_type_telecontroller_pair_projector))
            6 -> initTitle(getResString(R.string.o_omnipotent_type_telecontroller_pair_fan))
            7 -> initTitle(getResString(R.string.o_omnipotent_type_telecontroller_pair_air))
            10 -> initTitle(getResString(R.string.o_omnipotent_type_telecontroller_pair_networkbox))

        }
    }

    /**
     * Shows exactly one test panel for types 1, 2, 5, 6, 7 and 10, and hides all six for any other
     * value.
     */
    private fun setTestSwitch(type: Int) {
        (findViewById<View>(R.id.layout_test_box) as LinearLayout).visibility = if (type == 1) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.layout_test_tv) as LinearLayout).visibility = if (type == 2) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.layout_test_projector) as LinearLayout).visibility = if (type == 5) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.layout_test_fan) as LinearLayout).visibility = if (type == 6) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.layout_test_air) as LinearLayout).visibility = if (type == 7) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.layout_test_network) as LinearLayout).visibility = if (type == 10) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // isStart is kept, so onResume can restart the auto-run. A pending upload timeout cleared
        // here is not rescheduled on resume.
        removeHandlerRun()
    }

    override fun onResume() {
        super.onResume()
        // A running auto-test goes on from where the pause stopped it.
        if (isStart) handler?.postDelayed(autoTestRun, 1500)
    }

    override fun onDestroy() {
        // The progress dialog is dismissed before the model stops uploading and is unregistered.
        dismissLoading()
        omnipotentPairModel?.stopUpLoad()
        omnipotentPairModel?.unregister()
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the brand screen. A null result, as on back, changes nothing.
        if (requestCode == 1) {
            if (data == null) return
            try {
                // A failed cast is caught and only logged, leaving the previous brand in place.
                val brand = data.getSerializableExtra("Brand") as Brand
                (findViewById<View>(R.id.txt_brand_name) as TextView).text = brand.name
                // Resets the index so the next step or auto-run starts from the new brand's first
                // code.
                currentTestProgress = -1
                title(omnipotentChildDeviceBean.type)
                omnipotentPairModel?.getRemoteMatched(brand)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onShowLoading() {
        Tool_Utlis.showLoading(this@OmnipotentPairActivity, getResString(R.string.o_loading))
    }

    override fun onHideLoading() {
        Tool_Utlis.hideLoading(this@OmnipotentPairActivity)
    }

    override fun onBrandListIsNull() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_obtain_code_lib_fail_please_selector_agin))
    }

    override fun onCurrentTestProgress(poisiton: Int, tatol: Int, code: String) {
        // Shows a 1-based position: position 0 of 12 becomes "1/12 - " followed by the code.
        initTitle("${(poisiton + 1)}/$tatol - $code")
    }

    override fun onCurrentUpLoadProgress(poisiton: Int, tatol: Int, code: String) {
        Tool_Log4Trace.showInformation("當前進度:$poisiton       $tatol")
        // Each progress report restarts the 5-second timeout, so the upload only fails after 5 s
        // with no report.
        timeoutDetection()
        // The first report creates and shows the dialog with "p/t" and returns. Later reports
        // re-show it if hidden and update its text.
        if (dialogWithProgressLoading == null) {
            dialogWithProgressLoading = DialogWithProgressLoading(this@OmnipotentPairActivity, poisiton.toString() + "/" + tatol)
            dialogWithProgressLoading?.show()
            return
        }
        if (dialogWithProgressLoading != null && !dialogWithProgressLoading!!.isShowing) {
            dialogWithProgressLoading?.show()
        }
        dialogWithProgressLoading?.setMsg(poisiton.toString() + "/" + tatol)
    }

    override fun onUpLoadSuccess() {
        // Clears the pending timeout. The dialog closes and the toast appears 1000 ms later
        // through Tool_Utlis.runOnUIThread.
        removeHandlerRun()
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                dismissLoading()
                Tool_Utlis.showToast(getResString(R.string.o_tip_save_success))
            }
        }, 1000)
        Tool_Log4Trace.showInformation("上傳完成")
    }

    override fun onUpLoadFail() {
        // Also reached from the timeout runnable, and it clears the handler either way.
        removeHandlerRun()
        dismissLoading()
        Tool_Log4Trace.showInformation("上傳失败")
        Tool_Utlis.showToast(getResString(R.string.o_tip_save_fail))
    }

    override fun onDownLoadLibFail() {
        // Reported from the model's pool thread: the handler lives on the UI thread.
        Tool_Utlis.runOnUIThread {
            removeHandlerRun()
            Tool_Utlis.showToast(getResString(R.string.o_tip_obtain_code_lib_fail_please_selector_agin))
        }
    }

    override fun onDownLoadLibSuccess(tatol: Int) {
        // Arms the 5-second timeout even before any progress arrives, with the dialog showing
        // "0/total" until the first report.
        timeoutDetection()
        Tool_Log4Trace.showInformation("下载码库完成")
        if (dialogWithProgressLoading == null) {
            dialogWithProgressLoading = DialogWithProgressLoading(this@OmnipotentPairActivity, "0/" + tatol)
        }
        dialogWithProgressLoading?.show()
    }

    override fun onDownLoadUpperLimit() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_download_code_lib_frequency_upper_limit))
    }

    // Treats the upload as failed if no progress arrives within 5 seconds
    private fun timeoutDetection() {
        // Clearing first keeps at most one timeout pending, but it also cancels any auto-run tick
        // or delayed test send.
        removeHandlerRun()
        handler?.postDelayed(object : Runnable {
            override fun run() {
                onUpLoadFail()
            }
        }, 5000)
    }

    private fun dismissLoading() {
        // Only a showing dialog is dismissed. The instance is kept, so a later progress report
        // shows it again.
        if (dialogWithProgressLoading != null) {
            if (dialogWithProgressLoading!!.isShowing) {
                dialogWithProgressLoading?.dismiss()
            }
        }
    }
}
