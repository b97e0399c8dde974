/*
 * Shows and edits a lock's door alarm settings: a WeChat alert switch and a list of alarm time
 * periods. The screen forwards switch changes to a lazily created LockDoorAlertModel. It receives
 * state back through OnCurrentTypeAlertListener callbacks that show, hide and fill the views. Add
 * and item taps open LockDoorAlertTimePartAddorEditActivity with the model's latest bean, a
 * new-or-edit flag and a position.
 */
package com.prirolia.ui.activity.device.lock

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.AlarmConfigBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorAlertModel
import com.prirolia.ui.activity.device.safe.adapter.SafeAlertTimePartAdapter
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_lockdoor_alert_set.*

class LockDoorAlertSetActivity : BaseActivity(), LockDoorAlertModel.OnCurrentTypeAlertListener {

    private var lockDoorAlertModel: LockDoorAlertModel? = null

    // Creates the model on first use and returns that same instance afterwards, so registration,
    // the listener and both toggles all act on one model.
    private fun getLockDoorAlertModel(): LockDoorAlertModel? {
        lockDoorAlertModel = if (lockDoorAlertModel == null) LockDoorAlertModel() else lockDoorAlertModel
        return lockDoorAlertModel

    }

    // Filled from the BaseBean extra in onCreate, and a missing extra makes the cast fail. It is
    // later replaced by the model's baseData before the edit screen opens.
    private lateinit var baseBean: BaseBean

    private var safeAlertTimePartAdapter: SafeAlertTimePartAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_alert_set)
        baseBean = (intent.getSerializableExtra("BaseBean")) as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        val title = resources.getString(R.string.o_alarm_set)
        initTitle(title)

        recyclerView.layoutManager = LinearLayoutManager(this)
        safeAlertTimePartAdapter = SafeAlertTimePartAdapter(this)
        safeAlertTimePartAdapter?.listener = object : SafeAlertTimePartAdapter.OnItemListener {
            override fun onSwitch(view: View, alarmConfigBean: AlarmConfigBean, position: Int, isChecked: Boolean) {
                // Only the position and the new state are passed on; the adapter's bean argument
                // is not used.
                getLockDoorAlertModel()?.setAlertTimePartSwitch(position, isChecked)
            }

            override fun CallBack(view: View, alarmConfigBean: AlarmConfigBean, position: Int) {
                (getLockDoorAlertModel()?.baseData)?.let {
                    baseBean = it
                }
                this@LockDoorAlertSetActivity.startActivity(Intent(this@LockDoorAlertSetActivity, LockDoorAlertTimePartAddorEditActivity::class.java).putExtra("BaseBean", getLockDoorAlertModel()?.baseData).putExtra("isNew", false).putExtra("position", position))

            }
        }
        recyclerView.adapter = safeAlertTimePartAdapter

        switchButton.setOnCheckedChangeListener { _, isChecked -> getLockDoorAlertModel()?.setWeChatAlertSwitch(isChecked) }
    }

    private fun initData() {
        // Registration comes before the listener is set and is paired with unregister in
        // onDestroy.
        getLockDoorAlertModel()?.register()
        getLockDoorAlertModel()?.setOnCurrentTypeAlertListener(baseBean, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        getLockDoorAlertModel()?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt_add -> {
                (getLockDoorAlertModel()?.baseData)?.let {
                    baseBean = it
                }
                // New periods open with isNew true and position 0; edits pass isNew false and the
                // tapped row.
                this.startActivity(Intent(this, LockDoorAlertTimePartAddorEditActivity::class.java).putExtra("BaseBean", getLockDoorAlertModel()?.baseData).putExtra("isNew", true).putExtra("position", 0))

            }
        }
    }


    override fun weChatAlertSwitchState(isOpen: Boolean) {
        // Unlike the other callbacks, this one posts its view change through
        // Tool_Utlis.runOnUIThread.
        Tool_Utlis.runOnUIThread { switchButton.setCheckedNoEvent(isOpen) }

    }

    override fun isHasAlertTimePart(isHas: Boolean) {
        // Sets the add button and the list together. timePartList also sets the add button, so
        // whichever callback runs last decides its visibility.
        if (isHas) {
            txt_add.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        } else {
            txt_add.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    override fun timePartList(datas: List<AlarmConfigBean>) {
        // Exactly six periods hide the add button. For example, 6 hides it, while 5 or any other
        // count shows it.
        if (datas.size == 6) {
            txt_add.visibility = View.GONE
        } else {
            txt_add.visibility = View.VISIBLE
        }
        safeAlertTimePartAdapter?.datas = datas
    }
}
