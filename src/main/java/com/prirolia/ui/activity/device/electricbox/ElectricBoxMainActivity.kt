/*
 * Shows an electric box's child circuits in a list and turns taps on them into renames, switch
 * commands, leakage tests or navigation. onCreate reads the BaseBean extra, attaches the adapter,
 * registers the model and asks it for names and the password, and the model answers through the
 * OnPageStateListener callbacks, which fill the adapter. The circuit being renamed is held in
 * currentModifyChildId until EditActivity returns. onDestroy unregisters the model again.
 */
package com.prirolia.ui.activity.device.electricbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.bean.RoadNameBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.sdk.bean.device.ElectricBoxYYEelectricBean
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.electricbox.adapter.ElectricBoxAdapter
import com.prirolia.ui.activity.device.electricbox.model.ElectricBoxModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.activity.timer.TimerActivity
import kotlinx.android.synthetic.main.activity_electric_box_main.*

class ElectricBoxMainActivity : BaseActivity(), ElectricBoxModel.OnPageStateListener {
    private lateinit var baseBean: BaseBean
    val adapter = ElectricBoxAdapter()
    val model = ElectricBoxModel()
    // -1 means no rename is pending; onModifyName sets it and onActivityResult reads it.
    var currentModifyChildId = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val value = data?.getStringExtra("electricName")
        when (requestCode) {
            111 -> {
                // Drops the result when no circuit was chosen, so a stray code-111 result cannot
                // rename anything.
                if (currentModifyChildId == -1) return
                if (value != null) {
                    model.changeName(currentModifyChildId, value)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electric_box_main)
        // The cast throws if the extra is absent or of another type, so callers must pass a
        // BaseBean.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // The adapter is attached before initData starts the model, so data callbacks always find
        // the list ready.
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        adapter.listener = object : ElectricBoxAdapter.OnItemClickListener {
            override fun onModifyName(view: View, childId: Int, name: String) {
                currentModifyChildId = childId
                // Opens EditActivity with the current name under "electricName", and the edited
                // name comes back in onActivityResult with request code 111.
                jump(
                    114,
                    "electricName",
                    name,
                    111
                )
            }

            override fun onSwitch(view: View, childId: Int, b: Boolean, total: Int?) {
                if (total == null) return
                // Builds one default gate bean per circuit for positions 1..total, and only the
                // entry at childId is enabled. Example: total 3, childId 2, b true gives [default,
                // enabled and open, default].
                val data = mutableListOf<ElectricBoxYYGateBean>()
                (1..total).forEach {
                    val bean = ElectricBoxYYGateBean()
                    if (childId == it) {
                        bean.isEnable = true
                        bean.isMalfunctionOpen = b
                        bean.isMalfunctionClose = !b
                    }
                    data.add(bean)
                }
                model.setSwitch(data)

            }

            override fun setChildArgs(view: View, childId: Int, name: String) {
                startActivity(
                    Intent(
                        this@ElectricBoxMainActivity,
                        ElectricBoxInformationActivity::class.java
                    )
                        .putExtra("BaseBean", model.baseData ?: baseBean)
                        .putExtra("childId", childId)
                        .putExtra("titleName", name)
                )
            }

            override fun onLeakageProtectionTest(view: View, childId: Int, total: Int?) {
                if (total == null) return
                // Same list as onSwitch, but the enabled entry carries isLeakTest instead of open
                // and close flags.
                val data = mutableListOf<ElectricBoxYYGateBean>()
                (1..total).forEach {
                    val bean = ElectricBoxYYGateBean()
                    if (childId == it) {
                        bean.isEnable = true
                        bean.isLeakTest = true
                    }
                    data.add(bean)
                }
                model.setSwitch(data)

            }

        }
        // The click goes to this activity's onClick(view, id), which handles R.id.layout_timer.
        layout_timer.setOnClickListener(this)
    }

    private fun jump(type: Int, name: String, value: String, requestCode: Int) {
        startActivityForResult(
            Intent(this, EditActivity::class.java)
                .putExtra("type", type)
                .putExtra(name, value), requestCode
        )
        overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_original)
    }

    private fun initData() {
        // The listener is set before the reads, so their replies reach onNameData and onPwd.
        model.register()
        model.setPageStateListener(baseBean, this)
        model.readName()
        model.readPassword()
    }

    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances model.register() in initData.
        model.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                startActivity(
                    Intent(this, DeviceInfoActivity::class.java).putExtra(
                        "BaseBean",
                        model.baseData ?: baseBean
                    )
                )
            }
            R.id.layout_timer -> {
                startActivity(
                    Intent(this, TimerActivity::class.java).putExtra(
                        "BaseBean",
                        model.baseData ?: baseBean
                    )
                )
            }
        }
    }

    override fun onHomeData(list: List<ElectricBoxYYChildBean>) {
        // Fills the adapter's data with the circuits, while onNameData fills its list with the
        // names.
        adapter.data = list
    }

    override fun onChildData(electricData: ElectricBoxYYEelectricBean, alertData: ElectricBoxYYAlertBean) {

    }

    override fun onNameData(list: List<RoadNameBean>) {
        adapter.list = list
    }

    override fun onAlerlResult(isAlerlResult: Boolean) {

    }

    override fun onPwd(pwd: String) {
        // An empty password removes the password layout, and any other value is kept in
        // currentPsw.
        if (TextUtils.isEmpty(pwd)) reMovePswLayout() else currentPsw = pwd
        // Arguments are read only after the password reply, so that read always follows
        // readPassword.
        model.readArgs()
    }

    override fun onPwdResult(isPwdResult: Boolean) {

    }
}
