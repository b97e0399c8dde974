/*
 * Shows and drives an open/pause/close curtain through CurtainModel, with the device's BaseBean
 * taken from the intent extra. The timer row is hidden. initData registers the model, hands it
 * this activity as listener and asks for saved data. State reports then arrive in
 * onCurrentCurtainState, and saved data arrives in onSaveData. The model is unregistered in
 * onDestroy.
 */
package com.prirolia.ui.activity.device.curtain

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.curtain.model.CurtainModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.utils.Tool_Utlis

/**
 * Describe:窗源
 */
class CurtainVolumeGateMainActivity : BaseActivity(), CurtainModel.OnCurtainStateListener {


    // 基目标
    private lateinit var baseBean: BaseBean

    /**
     * The getter creates the model on first read and keeps it, so it never yields null and the ?.
     * calls below always run.
     */
    var curtainModel: CurtainModel? = null
        get() {
            field = field ?: CurtainModel()
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curtain_main)
        // The cast throws if the extra is missing; it must precede initView, which reads
        // baseBean.name.
        baseBean = (intent.getSerializableExtra("BaseBean") as BaseBean)
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
        findViewById<LinearLayout>(R.id.layout_timer).visibility = View.GONE // 定时器隐藏
    }

    private fun initData() {
        curtainModel?.register()
        curtainModel?.setPageStateListener(baseBean, this)
        // The saved-data read is issued only after this activity has been given to the model as
        // its listener.
        curtainModel?.readSaveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        curtainModel?.unregister()

    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.curtain_open -> {
                curtainModel?.open_handler()
            }
            R.id.curtain_pause -> {
                curtainModel?.pause_handler()
            }
            R.id.curtain_close -> {
                curtainModel?.close_handler()
            }
            R.id.txt -> {
                // The model's baseData is used when present, otherwise the intent's bean.
                val intent = Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", curtainModel?.baseData
                        ?: baseBean)
                startActivity(intent)
            }
            R.id.txt_timer -> {
                val intent = Intent(this, TimerActivity::class.java).putExtra("BaseBean", curtainModel?.baseData
                        ?: baseBean)
                startActivity(intent)
            }
            R.id.txt_matching -> {
                curtainModel?.math()
            }
        }
    }

    /**
     * Because the getter never returns null, each branch reduces to comparing state with the
     * model's mode constants. A value matching none leaves the buttons unchanged.
     */
    override fun onCurrentCurtainState(state: Int) {
        when {
            curtainModel != null && state == curtainModel?.OPERATION_MODE_OPEN -> setState(isOpen = true, isPause = false, isClose = false)
            curtainModel != null && state == curtainModel?.OPERATION_MODE_PAUSE -> setState(isOpen = false, isPause = true, isClose = false)
            curtainModel != null && state == curtainModel?.OPERATION_MODE_COLSE -> setState(isOpen = false, isPause = false, isClose = true)
        }
    }

    fun setState(isOpen: Boolean = false, isPause: Boolean = false, isClose: Boolean = false) {
        findViewById<Button>(R.id.curtain_open).isSelected = isOpen
        findViewById<Button>(R.id.curtain_pause).isSelected = isPause
        findViewById<Button>(R.id.curtain_close).isSelected = isClose
    }

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }


    // 保存密码返回
    override fun onSaveData(data: String?, flag: Int) {
        // The data is stored as is, even when it is null. If it is null or not exactly four
        // characters long, the password layout is removed: "123" removes it, "1234" keeps it.
        currentPsw = data
        if (data == null || data.length != 4){
            reMovePswLayout()
        }
    }
}
