/*
 * Shows one linkage for editing: its trigger condition, its name in the title, and the list of
 * action devices. From here the user can rename it, delete it, change its condition, add devices,
 * or remove a single action device. onCreate reads three serializable extras, and initView draws
 * the screen from them. initData then registers the lazily built LinkageModel, which onDestroy
 * unregisters. The model reports results through the OnLinkageEditListener callbacks, which toast
 * and hide the loading indicator. onData swaps in the fresh copy of this linkage, matched by
 * keycode, and setState redraws everything from linkageTriggerBean.
 */
package com.prirolia.ui.activity.device.safecenter

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.LinkageTriggerActionBean
import com.prirolia.sdk.bean.LinkageTriggerBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.safecenter.model.LinkageModel
import com.prirolia.ui.activity.home.move.adapter.LinkageDeviceAdapter
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.popwindow.PopWindowWithLinkageEdit
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_safecenter_linkage_edit.*

@Suppress("DEPRECATION")
class LinkageEditActiviy : BaseActivity(), LinkageModel.OnLinkageEditListener {
    private var linkageModel: LinkageModel? = null
    // Creates the model on first use and keeps it, so every later call in this class reaches the
    // same registered instance.
    fun getLinkageModel(): LinkageModel? {
        if (linkageModel == null) linkageModel = LinkageModel()
        return linkageModel
    }

    // Comes from the intent and is handed to setLinkageEditListener together with this activity.
    private lateinit var baseBean:BaseBean

    // Must be assigned in onCreate before initView runs, because setState reads it there. onData
    // may replace it later.
    lateinit var linkageTriggerBean: LinkageTriggerBean
    private var linkageDeviceAdapter: LinkageDeviceAdapter? = null
    // Holds the action the user last picked for removal. Its baseBean.sn identifies the device to
    // delete.
    var linkageTriggerActionBean: LinkageTriggerActionBean? = null
    private var popWindowWithLinkageEdit: PopWindowWithLinkageEdit? = null

    private var devicelist = arrayListOf<BaseBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safecenter_linkage_edit)
        // Each cast throws if its extra is missing or has another type, so callers must supply all
        // three extras.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        linkageTriggerBean = intent.getSerializableExtra("LinkageTriggerBean") as LinkageTriggerBean
        devicelist = intent.getSerializableExtra("Devicelist") as ArrayList<BaseBean>
        initView()
        initData()
    }

    private fun initView() {
        initImg(R.drawable.selector_ic_more)
        linkageDeviceAdapter = LinkageDeviceAdapter(this)
        linkageDeviceAdapter?.setOnItemListener(object : LinkageDeviceAdapter.CallBackListener_LinkageTriggerAction_position {
            // Asks for confirmation first. which == 1 is the second button, confirm. The device is
            // then deleted by the linkage keycode and the action device's sn, which falls back to
            // an empty string.
            override fun callBack(linkage: LinkageTriggerActionBean, pos: Int) {
                linkageTriggerActionBean = linkage
                val dialogWithTip = DialogWithTip(this@LinkageEditActiviy)
                dialogWithTip.show()
                dialogWithTip.setMessage(getResString(R.string.o_tip_is_delete_this_device))
                dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(which: Int) {
                        if (which == 1) {
                            getLinkageModel()?.deleteLinkageDevice(linkageTriggerBean.keycode, linkageTriggerActionBean?.baseBean?.sn ?: "")
                        }
                    }
                })
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = linkageDeviceAdapter
        // Draws the screen from the intent's copy of the linkage before the model is registered.
        setState()
    }

    private fun initData() {

        getLinkageModel()?.register()
        getLinkageModel()?.setLinkageEditListener(baseBean, this)
    }

    override fun onDestroy() {
        getLinkageModel()?.unregister()
        super.onDestroy()
    }

    // Hides the soft keyboard before handling any click.
    override fun onClick(view: View, id: Int) {
        Tool_Utlis.hideInputWindow(this)
        if (id == R.id.btn) {
            // Builds the popup once and reuses it. Its callback index 0 renames the linkage and
            // index 1 deletes it.
            if (popWindowWithLinkageEdit == null)
                popWindowWithLinkageEdit = PopWindowWithLinkageEdit(this, object : SimpleOnCallBackListener() {
                    override fun callBack(which: Int) {
                        when (which) {
                            // Request code 104 routes the edited name back to the matching branch
                            // in onActivityResult. The current name is passed in as the starting
                            // text.
                            0 -> startActivityForResult(Intent(this@LinkageEditActiviy, EditActivity::class.java).putExtra("type", 104).putExtra("linkageName", linkageTriggerBean.name), 104)
                            1 -> {
                                val dialogWithTip = DialogWithTip(this@LinkageEditActiviy)
                                dialogWithTip.show()
                                dialogWithTip.setMessage(getResString(R.string.o_tip_is_delete_this_linkage))
                                dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                                    override fun callBack(which: Int) {
                                        if (which == 1) {
                                            val keycode = linkageTriggerBean.keycode
                                            val baseBean = linkageTriggerBean.condition?.baseBean
                                            // A missing name or condition sn becomes an empty
                                            // string before the delete request is sent.
                                            getLinkageModel()?.deleteLinkage(1, keycode, linkageTriggerBean.name ?: "", baseBean?.sn ?: "")
                                            // This loading indicator is cleared by onDeleteSuccess
                                            // or onDeleteFail.
                                            Tool_Utlis.showLoading(this@LinkageEditActiviy, getResString(R.string.o_deleteing))
                                        }
                                    }
                                })
                            }
                        }
                    }

                })

            popWindowWithLinkageEdit?.showAsDropDown(btn, 0, 0)
        } else if (id == R.id.layout_condition) {
            // Request code 1 returns the new condition to the first branch of onActivityResult.
            startActivityForResult(Intent(this, LinkageConditionActiviy::class.java).putExtra("Devicelist", devicelist), 1)
        } else if (id == R.id.img_add) {
            // Started without a result, so devices added there only show up here through onData.
            startActivity(Intent(this, LinkageAddDeviceActivity::class.java).putExtra("BaseBean", getLinkageModel()?.baseData).putExtra("LinkageTriggerBean", linkageTriggerBean))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other non-OK results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    // tType becomes -1 if the extra is absent. The id string is passed to
                    // editLinkage as it is.
                    val tType = data.getIntExtra("tType", -1)
                    val deviceSN = data.getStringExtra("id")
                    getLinkageModel()?.editLinkage(1, linkageTriggerBean.keycode, linkageTriggerBean.name, deviceSN, tType)
                    Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                }
            } else if (requestCode == 104) {
                if (data != null) {
                    val linkageName = data.getStringExtra("linkageName")
                    val keycode = linkageTriggerBean.keycode
                    val condition = linkageTriggerBean.condition
                    val baseBean = condition?.baseBean
                    // Only the name changes. The current condition's sn and trigger type are sent
                    // again, defaulting to "" and 0 if the condition is null.
                    getLinkageModel()?.editLinkage(1, keycode, linkageName ?: "", baseBean?.sn ?: "", condition?.triggerType
                            ?: 0)
                    Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                }
            }
        }
    }

    override fun onEditSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_modify_success))
        Tool_Utlis.hideLoading(this)
    }

    override fun onEditFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_modify_fail))
        Tool_Utlis.hideLoading(this)
    }

    override fun onDeleteSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_success))
        Tool_Utlis.hideLoading(this)
        // After a successful delete the linkage is gone, so the screen closes.
        onBackPressed()

    }

    override fun onDeleteFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_fail))
        Tool_Utlis.hideLoading(this)
    }

    // The screen stays open. The shortened action list arrives through onData.
    override fun onDeleteDeviceSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_success))
        Tool_Utlis.hideLoading(this)
    }

    override fun onData(datas: ArrayList<LinkageTriggerBean>) {
        // Pick up the updated copy of this linkage and refresh the screen on the UI thread
        Tool_ThreadPool.getCachedThreadPool().execute {
            // Runs on a pool thread, and every entry whose keycode matches posts its own setState.
            // If datas has two entries with the same keycode, the last one stays in
            // linkageTriggerBean.
            for (linkageTriggerBean in datas) {
                if (linkageTriggerBean.keycode == this@LinkageEditActiviy.linkageTriggerBean.keycode) {
                    this@LinkageEditActiviy.linkageTriggerBean = linkageTriggerBean
                    Tool_Utlis.runOnUIThread { setState() }
                }
            }
        }
    }

    // Rebuilds the title, icon, condition text, action list and empty-state view from the current
    // linkageTriggerBean.
    fun setState() {
        val mCondition = linkageTriggerBean.condition
        val mBaseBean = mCondition.baseBean
        val name = linkageTriggerBean.name

        initTitle(name)
        val resId = DeviceIconUtil.icon(mBaseBean.sn, mBaseBean.type, mBaseBean.subtype)
        img_icon.setImageResource(resId)
        // For example, a condition device named "Door" with triggerType 1 gives "Door" + three
        // spaces + the o_trigger string. Any type other than 0, 1 or 2 leaves just the name and
        // the spaces.
        val stringBuffer = StringBuffer(mBaseBean.name)
        stringBuffer.append("   ")
        when (mCondition.triggerType) {
            0 -> stringBuffer.append(getResString(R.string.o_power_low))
            1 -> stringBuffer.append(getResString(R.string.o_trigger))
            2 -> stringBuffer.append(getResString(R.string.o_burstn))
        }
        txt_condition.text = stringBuffer.toString()

        // Replaces the adapter's list with the linkage's action list.
        linkageDeviceAdapter?.datas = linkageTriggerBean.actionlist

        // Shows the no-record layout only when the action list is empty. Visibility is changed
        // only from GONE or VISIBLE, so an INVISIBLE layout is left as it is.
        if (linkageTriggerBean.actionlist.size > 0) {
            if (layout_no_record.visibility == View.VISIBLE) {
                layout_no_record.visibility = View.GONE
            }
        } else {
            if (layout_no_record.visibility == View.GONE) {
                layout_no_record.visibility = View.VISIBLE
            }
        }
    }

}
