/*
 * Shows and drives a percentage curtain: the device's BaseBean arrives as an intent extra, the
 * open, pause and close buttons and the ScaleView slider send commands through
 * CurtainPercentModel, and the model reports state and position back through onCurtainState. The
 * model is registered in initData, and that call needs the layout and baseBean set first. It is
 * unregistered in onDestroy. The last reported state is kept in currentState so that touching the
 * slider pauses the curtain only when it is not already paused.
 */
package com.prirolia.ui.activity.device.curtain

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.curtain.model.CurtainPercentModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.ScaleView

/**
 * Describe:百分比窗帘
 */
class CurtainPercentMainActivity : BaseActivity(), CurtainPercentModel.OnCurrentCurtainStateListener {


    // 基目标
    private lateinit var baseBean: BaseBean

    /**
     * The getter creates the model on first read and stores it, so it never returns null and every
     * ?. call on it runs.
     */
    var percentCurtainModel: CurtainPercentModel? = null
        get() {
            field = field ?: CurtainPercentModel()
            return field
        }

    // 0 开, 1 关, 2 暂停
    var currentState: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curtain_percent_main)
        // This must run before initView, which reads the lateinit baseBean. A missing or wrongly
        // typed extra makes the cast throw.
        baseBean = (intent.getSerializableExtra("BaseBean") as BaseBean)
        initView()
        initData()
    }

    private fun initData() {
        percentCurtainModel?.register()
        percentCurtainModel?.setCurrentPageListener(baseBean, this)
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
        val scaleView = findViewById<ScaleView>(R.id.scaleView)
        scaleView.setCallBackListener(object : ScaleView.CallBackListener {
            override fun currentViewTouch() {
                // The curtain pauses when the user grabs the slider, unless the last report was
                // already pause (2). No report yet (null) also pauses.
                if (currentState == null || currentState != 2)
                    percentCurtainModel?.pause()
            }

            override fun CallBack(progress: Int) {
                // Integer division drops the remainder: a progress of 57 sends 5, and 9 sends 0.
                val proportion = progress / 10
                percentCurtainModel?.propotion(proportion)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        percentCurtainModel?.unregister()

    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.curtain_open -> {
                percentCurtainModel?.open()
            }
            R.id.curtain_pause -> {
                percentCurtainModel?.pause()
            }
            R.id.curtain_close -> {
                percentCurtainModel?.close()
            }
            R.id.txt -> {
                // The model's baseData is preferred when it is set; the intent's bean is the
                // fallback.
                val intent = Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", percentCurtainModel?.baseData
                        ?: baseBean)
                startActivity(intent)
            }
            R.id.txt_matching -> {
                percentCurtainModel?.math()
            }
            R.id.txt_timer -> {
                val intent = Intent(this, TimerActivity::class.java).putExtra("BaseBean", percentCurtainModel?.baseData
                        ?: baseBean)
                startActivity(intent)
            }
        }
    }

    override fun onCurtainState(state: Int?, proportion: Int?) {
        // Any other state, null included, leaves the button selection as it was, but currentState
        // below is still overwritten.
        when (state) {
            0 -> setState(isOpen = true, isPause = false, isClose = false)
            2 -> setState(isOpen = false, isPause = true, isClose = false)
            1 -> setState(isOpen = false, isPause = false, isClose = true)
        }
        currentState = state
        // 是否在触摸
        if (!findViewById<ScaleView>(R.id.scaleView).isTouch) {
            findViewById<ScaleView>(R.id.scaleView).update(proportion ?: 0)
        }
    }

    /**
     * Callers pass exactly one true flag, so at most one button shows as selected.
     */
    fun setState(isOpen: Boolean = false, isPause: Boolean = false, isClose: Boolean = false) {
        findViewById<Button>(R.id.curtain_open).isSelected = isOpen
        findViewById<Button>(R.id.curtain_pause).isSelected = isPause
        findViewById<Button>(R.id.curtain_close).isSelected = isClose
    }

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }
}
