/*
 * Runs a curtain control screen: open, pause and close buttons forward to a lazily created
 * CurtainModel, and the model reports back through onCurrentCurtainState, which selects one of the
 * three buttons. onCreate reads the BaseBean extra, sets the title, then registers the model and
 * passes it the bean and this activity as listener. onDestroy unregisters it. The device-info and
 * timer screens get the model's baseData, or the launch bean when that is null.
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
import com.prirolia.ui.activity.device.curtain.model.CurtainModel
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.utils.Tool_Utlis

class CurtainMainActivity : BaseActivity(), CurtainModel.OnCurtainStateListener {

    private lateinit var baseBean: BaseBean

    /**
     * The getter builds the model on first read and returns it, so each curtainModel?. call here
     * reaches a model. Assigning null only makes the next read build a fresh one.
     */
    var curtainModel: CurtainModel? = null
        get() {
            if (field == null) {
                field = CurtainModel()
            }
            return field
        }

    override fun onClick(view: View, id: Int) {
        when (id) {
            //窗帘打开
            R.id.curtain_open -> curtainModel?.open_handler()
            //窗帘暂停
            R.id.curtain_pause -> curtainModel?.pause_handler()
            //窗帘关闭
            R.id.curtain_close -> curtainModel?.close_handler()
            //设备信息
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", curtainModel?.baseData ?: baseBean))
            //定时
            R.id.txt_timer -> startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", curtainModel?.baseData ?: baseBean))
            //匹配
            R.id.txt_matching -> curtainModel?.math()
        }
    }

    override fun onSaveData(data: String?, flag: Int) {

    }

    /**
     * A state equal to none of the model's mode constants leaves all three buttons unchanged. A
     * match selects exactly one button and clears the other two.
     */
    override fun onCurrentCurtainState(state: Int) {
        when (state) {
            curtainModel?.OPERATION_MODE_OPEN -> setState(true, false, false)
            curtainModel?.OPERATION_MODE_PAUSE -> setState(false, true, false)
            curtainModel?.OPERATION_MODE_COLSE -> setState(false, false, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curtain_main)
        // The launching intent must carry a serializable BaseBean under "BaseBean"; without it
        // this cast throws and the screen does not open.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
    }

    private fun initData() {
        // register runs before setPageStateListener hands over the bean and this activity as
        // callback target; onDestroy calls unregister to undo it.
        curtainModel?.register()
        curtainModel?.setPageStateListener(baseBean, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        curtainModel?.unregister()
    }

    fun setState(isOpen: Boolean = false, isPause: Boolean = false, isClose: Boolean = false) {
        findViewById<Button>(R.id.curtain_open).isSelected = isOpen
        findViewById<Button>(R.id.curtain_pause).isSelected = isPause
        findViewById<Button>(R.id.curtain_close).isSelected = isClose
    }

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }
}
