/*
 * Steps through the remote-control codes of a chosen air-conditioner brand so the user can find
 * the one that works, sending each code as a test command through AirPairModel. A brand is picked
 * in AirSelectBrandActivity (request code 1), and onActivityResult stores its code array in
 * brandMathCode and size. Codes are then tried one by one, either by hand with the up and down
 * buttons or by an automatic scan that advances every 1500 ms. currentProgress marks the code
 * under test, with -1 meaning none yet. Every delayed send and scan step shares one Handler, so
 * removeHandlerRun cancels all pending work at once.
 */
package com.prirolia.ui.activity.device.air

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.CodeBean
import com.prirolia.ui.activity.device.air.model.AirPairModel
import com.prirolia.utils.Tool_Utlis

/**
 * @explain 匹配遥控码
 * 匹配遥控码代码 从小到大 ==> next 从大到小==pre
 * 底部按钮 点击时成功打开该码 如果是打开 状态 则当前匹配遥控码打开
 */
class AirPairActivity : BaseActivity(), AirPairModel.OnCurrentPairListener {

    /**
     * Created lazily by getHandler. Auto-scan steps and delayed test sends are both posted here,
     * so clearing it stops both.
     */
    private var handler: Handler? = null

    private var airPairModel: AirPairModel? = null

    private lateinit var baseBean: BaseBean

    /**
     * Codes of the selected brand; null until a brand is returned, and checkDataIsNull blocks
     * every test button while it is null.
     */
    private var brandMathCode: IntArray? = null

    /**
     * Always set together with brandMathCode, so it equals that array's length.
     */
    private var size: Int = 0

    /**
     * Zero-based index into brandMathCode; -1 means no code has been tried, and the test buttons
     * return early on -1 so get(-1) is never reached.
     */
    private var currentProgress = -1

    /**
     * True while the automatic scan is running; it also decides the start/stop button's label
     * through setSwitch.
     */
    private var isStart = false


    private fun getAirPairModel(): AirPairModel? {
        if (airPairModel == null)
            airPairModel = AirPairModel()
        return airPairModel
    }

    private fun getHandler(): Handler? {
        if (handler == null)
            handler = Handler()
        return handler
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_pair)
        // The launching Intent must carry a BaseBean under "BaseBean"; the non-null cast throws if
        // it is missing.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()

    }

    private fun initData() {
        getAirPairModel()?.setCurrentStateListener(baseBean, this)
    }

    private fun initView() {
        initTitle(getResString(R.string.o_air_math_title))
    }

    override fun onDestroy() {
        // Pending runnables are cleared first so no scan step or delayed send runs after the
        // screen is gone.
        removeHandlerRun()
        getAirPairModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.layout_brand -> {
                startActivityForResult(Intent(this, AirSelectBrandActivity::class.java).putExtra("codeList", getAirPairModel()?.codeList), 1)
            }
            // Any manual step stops a running scan and resets the button, so the two modes never
            // move currentProgress at once.
            R.id.btn_pair_up -> {
                if (checkDataIsNull()) return
                if (isStart) {
                    isStart = false
                    setSwitch(isStart)
                }
                removeHandlerRun()
                mathPre()
            }
            R.id.btn_pair_down -> {
                if (checkDataIsNull()) return
                if (isStart) {
                    isStart = false
                    setSwitch(isStart)
                }
                removeHandlerRun()
                mathPost()
            }
            R.id.btn_start_stop -> {
                if (checkDataIsNull()) return
                removeHandlerRun()
                if (isStart) {
                    isStart = false
                } else {
                    isStart = true
                    // The scan restarts from the first code. Example with size 3: the ticks move
                    // the index -1→0→1→2 and send each code, and the fourth tick sees 2 < 2 is
                    // false, so it stops and resets the button.
                    currentProgress = -1
                    getHandler()?.postDelayed(object : Runnable {
                        override fun run() {
                            if (currentProgress < size - 1) {
                                currentProgress++
                                math(false)
                                getHandler()?.postDelayed(this, 1500)
                            } else {
                                removeHandlerRun()
                                isStart = false
                                setSwitch(isStart)
                            }
                        }
                    }, 1500)
                }
                setSwitch(isStart)
            }
            R.id.btn_switch -> {
                if (checkDataIsNull()) return
                if (currentProgress == -1) return
                getAirPairModel()?.testMathSwitch(false, brandMathCode?.get(currentProgress) ?: 0)
            }
            R.id.btn_temp_plus -> {
                if (checkDataIsNull()) return
                if (currentProgress == -1) return
                getAirPairModel()?.testMathTempPlus(brandMathCode?.get(currentProgress) ?: 0)
            }
            R.id.btn_temp_reduce -> {
                if (checkDataIsNull()) return
                if (currentProgress == -1) return
                getAirPairModel()?.testMathTempReduce(brandMathCode?.get(currentProgress) ?: 0)
            }
        }
    }

    /**
     * From -1 the first press selects index 0. At the last index nothing happens.
     */
    private fun mathPost() {
        if (currentProgress < size - 1) {
            currentProgress++
            math(true)
        }
    }

    /**
     * It never goes below 0, so it cannot start from -1. The first code must be reached with
     * mathPost or the scan.
     */
    private fun mathPre() {
        if (currentProgress > 0) {
            currentProgress--
            math(true)
        }
    }

    /**
     * For a button press (isClick true), the send is delayed 500 ms and earlier pending sends are
     * cancelled first. Rapid taps then send only the code reached last, because the runnable reads
     * currentProgress when it runs. The scan passes false and sends at once, since it already
     * spaces its steps.
     */
    private fun math(isClick: Boolean) {
        showMathProgress()
        //是不是快速点选的
        if (isClick) {
            removeHandlerRun()
            getHandler()?.postDelayed(object : Runnable {
                override fun run() {
                    getAirPairModel()?.testMathSwitch(true, brandMathCode?.get(currentProgress) ?: 0)
                }
            }, 500)
        } else {
            getAirPairModel()?.testMathSwitch(true, brandMathCode?.get(currentProgress) ?: 0)
        }
    }

    private fun checkDataIsNull(): Boolean {
        if (brandMathCode == null) {
            Tool_Utlis.showToast(getResString(R.string.o_tip_selector_air_brand))
            return true
        }
        return false
    }


    private fun removeHandlerRun() {
        getHandler()?.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                // The picker returns the chosen CodeBean under "code". Only RESULT_OK reaches this
                // point.
                val codeBean = data?.getSerializableExtra("code") as CodeBean
                size = codeBean.codes.size
                brandMathCode = codeBean.codes
                initTitle(getResString(R.string.o_air_math_title))
                val txt_brand_name = findViewById<TextView>(R.id.txt_brand_name)
                txt_brand_name.text = codeBean.name
            }
        }
    }


    private fun setSwitch(isOn: Boolean) {
        if (isOn) {
            findViewById<Button>(R.id.btn_start_stop).text = getResString(R.string.o_stops)
            findViewById<Button>(R.id.btn_start_stop).isSelected = true
        } else {
            findViewById<Button>(R.id.btn_start_stop).text = getResString(R.string.o_start)
            findViewById<Button>(R.id.btn_start_stop).isSelected = false
        }
    }

    private fun showMathProgress() {
        if (brandMathCode != null)
            // Shows a one-based position. With currentProgress 4 and size 20 the title reads the
            // schedule label, then ":5/20", then the code label and the code at index 4.
            initTitle(getResString(R.string.o_schedule_string) + ":" + (currentProgress + 1) + "/" + size + "  " + getResString(R.string.o_math_code_string) + ":" + brandMathCode?.get(currentProgress))
    }

    override fun onShowLoading() {
        // Loading callbacks from AirPairModel go through Tool_Utlis.runOnUIThread before the
        // dialog is touched.
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                Tool_Utlis.showLoading(this@AirPairActivity, getResString(R.string.o_loading))
            }
        })
    }

    override fun onHideLoading() {
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                Tool_Utlis.hideLoading(this@AirPairActivity)
            }
        })
    }

    override fun onCodeIsNull() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_selector_air_brand))
    }


}
