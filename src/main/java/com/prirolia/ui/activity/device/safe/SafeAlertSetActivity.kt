/*
 * Alarm settings screen for the device passed in the "BaseBean" intent extra, with a master switch
 * and a list of time parts. A lazily made SafeAlertModel is registered in initData and
 * unregistered in onDestroy. The model reports back through OnCurrentTypeAlertListener, which sets
 * the switch, shows or hides the add button and the list, and fills the adapter. Tapping a list
 * item or the add button opens SafeAlertTimePartAddorEditActivity with the model's baseData, an
 * isNew flag and a position. For devices of type 44, switching on or adding needs a confirm dialog
 * first.
 */
package com.prirolia.ui.activity.device.safe

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.AlarmConfigBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.safe.adapter.SafeAlertTimePartAdapter
import com.prirolia.ui.activity.device.safe.model.SafeAlertModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

class SafeAlertSetActivity : BaseActivity(), SafeAlertModel.OnCurrentTypeAlertListener {

    private var safeAlertModel: SafeAlertModel? = null
    private var safeAlertTimePartAdapter: SafeAlertTimePartAdapter? = null
    private lateinit var baseBean: BaseBean

    /**
     * Every use goes through this getter, so the first caller creates the model and later callers
     * share it.
     */
    fun getSafeAlertModel(): SafeAlertModel? {
        if (safeAlertModel == null) {
            safeAlertModel = SafeAlertModel()
        }
        return safeAlertModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_alert_set)
        // The cast throws if the extra is missing or of another type. It is set before initView
        // because the switch listener reads baseBean.type.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResources().getString(R.string.o_alarm_set))
        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        safeAlertTimePartAdapter = SafeAlertTimePartAdapter(this)
        safeAlertTimePartAdapter?.listener = object : SafeAlertTimePartAdapter.OnItemListener {
            override fun onSwitch(view: View, alarmConfigBean: AlarmConfigBean, position: Int, isChecked: Boolean) {
                // Forwards the adapter row position and the new state to the model.
                getSafeAlertModel()?.setAlertTimePartSwitch(position, isChecked)
            }

            override fun CallBack(v: View, alarmConfigBean: AlarmConfigBean, position: Int) {
                // Editing an existing entry: isNew is false, and position is the tapped row.
                startActivity(Intent(this@SafeAlertSetActivity, SafeAlertTimePartAddorEditActivity::class.java)
                        .putExtra("BaseBean", getSafeAlertModel()?.baseData)
                        .putExtra("isNew", false)
                        .putExtra("position", position))
            }
        }
        // This is the same RecyclerView found above, looked up again to attach the adapter.
        val rv = findViewById(R.id.recyclerView) as RecyclerView
        rv.adapter = safeAlertTimePartAdapter
        val switchButton = findViewById(R.id.switchButton) as (SwitchButton)
        switchButton.setOnCheckedChangeListener { button, isChecked ->
            // Type 44 asks for confirmation before switching on
            if (baseBean.type == 44) {
                if (isChecked) {
                    // The dialog result decides the outcome: 1 (confirm) sends the switch state,
                    // and any other result reverts the switch.
                    var dialogWithTip = DialogWithTip(this)
                    dialogWithTip.show()
                    dialogWithTip.setMessage(getResString(R.string.o_tip_is_arming_state))
                    dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm),object:SimpleOnCallBackListener(){
                        override fun callBack(result: Int) {
                            when(result){
                                1->getSafeAlertModel()?.setWeChatAlertSwitch(isChecked)
                                else->{
                                    // setCheckedNoEvent flips the switch back without firing this
                                    // listener again, so no command is sent for the revert.
                                    val switchButton = findViewById(R.id.switchButton) as SwitchButton?
                                    switchButton?.setCheckedNoEvent(false)
                                }
                            }
                        }
                    })
                }else{
                    // Turning the switch off never asks for confirmation.
                    getSafeAlertModel()?.setWeChatAlertSwitch(isChecked)
                }
            } else {
                getSafeAlertModel()?.setWeChatAlertSwitch(isChecked)
            }
        }
    }

    private fun initData() {
        getSafeAlertModel()?.register()
        getSafeAlertModel()?.setOnCurrentTypeAlertListener(baseBean, this)
    }


    override fun onDestroy() {
        super.onDestroy()
        getSafeAlertModel()?.unregister()
    }

    /**
     * Click dispatch from BaseActivity, keyed by view id.
     */
    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.txt_add -> {
                if (baseBean.type == 44) {
                    var dialogWithTip = DialogWithTip(this)
                    dialogWithTip.show()
                    dialogWithTip.setMessage(getResString(R.string.o_tip_is_arming_state))
                    dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm),object:SimpleOnCallBackListener(){
                        override fun callBack(result: Int) {
                            when(result){
                                // Only a result of 1 opens the editor, and cancel does nothing. A
                                // new entry is sent with isNew true and position 0.
                                1->startActivity(Intent(this@SafeAlertSetActivity, SafeAlertTimePartAddorEditActivity::class.java)
                                        .putExtra("BaseBean", getSafeAlertModel()?.baseData)
                                        .putExtra("isNew", true)
                                        .putExtra("position", 0))
                            }
                        }
                    })
                }else{
                    startActivity(Intent(this@SafeAlertSetActivity, SafeAlertTimePartAddorEditActivity::class.java)
                            .putExtra("BaseBean", getSafeAlertModel()?.baseData)
                            .putExtra("isNew", true)
                            .putExtra("position", 0))
                }
            }

        }
    }


    /**
     * Posted through runOnUIThread so the view can be touched safely. setCheckedNoEvent keeps the
     * model's own report from being sent back as a new command.
     */
    override fun weChatAlertSwitchState(isOpen: Boolean) {
        Tool_Utlis.runOnUIThread({
            val switchButton = findViewById(R.id.switchButton) as (SwitchButton)
            switchButton.setCheckedNoEvent(isOpen)
        })
    }

    /**
     * The add button and the list are shown or hidden together.
     */
    override fun isHasAlertTimePart(isHas: Boolean) {
        if (isHas) {
            findViewById<View>(R.id.txt_add).visibility = View.VISIBLE
            findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.txt_add).visibility = View.GONE
            findViewById<View>(R.id.recyclerView).visibility = View.GONE
        }
    }

    override fun timePartList(list: List<AlarmConfigBean>) {
        // The add button hides only when the list has exactly 6 entries, so 5 shows it and 6 hides
        // it.
        if (list.size == 6) {
            findViewById<View>(R.id.txt_add).visibility = View.GONE
        } else {
            findViewById<View>(R.id.txt_add).visibility = View.VISIBLE
        }
        // Hands the list to the adapter for display.
        safeAlertTimePartAdapter?.datas = list
    }

}
