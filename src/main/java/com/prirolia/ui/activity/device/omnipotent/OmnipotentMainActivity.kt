/*
 * Lists the child devices that belong to one parent device and lets the user open, add or delete
 * them. The parent BaseBean comes from the launching Intent. A lazily built OmnipotentMianModel is
 * registered in initData and unregistered in onDestroy, and it reports back through
 * OnCurrentChildTypeListener with the child list, the last position, offline state and delete
 * progress. A delete starts in the adapter's operation callback, which stores the item's id and
 * type. It then passes through a selection dialog and a confirmation dialog and ends in
 * delChildDevice, after which one of the delete outcome callbacks hides the loading indicator and
 * shows a toast.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.omnipotent.adapter.OmnipotentListAdapter
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentMianModel
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_omnipotent_main.*

class OmnipotentMainActivity : BaseActivity(), OmnipotentMianModel.OnCurrentChildTypeListener {
    private lateinit var baseBean: BaseBean
    // The getter creates the model on first read and keeps it, so every ?. call below reaches one
    // instance and never sees null.
    private var omnipotentMianModel: OmnipotentMianModel? = null
        get() {
            field = field ?: OmnipotentMianModel()
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_main)
        // The extra is cast with as, so a launch without a BaseBean extra throws here; it must be
        // set before initView, which reads its name for the title.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // initView runs before initData so the adapter already exists by the time the model can
        // deliver a list through onResult.
        initView()
        initData()
    }

    private fun initView() {
        initTitle(baseBean.getName())
        initTxt(resources.getString(R.string.o_device_info))
        recyclerView.layoutManager = LinearLayoutManager(this)
        omnipotentListAdapter = OmnipotentListAdapter(this)
        omnipotentListAdapter?.setOnItemLisenter(object : OmnipotentListAdapter.OnItemListener {
            override fun callBackOperation(v: View, id: Int, type: Int, position: Int) {
                // The id and type are kept in fields because the confirmation callback runs later,
                // after this method has returned; a second operation tap before confirming
                // overwrites them.
                this@OmnipotentMainActivity.type = type
                this@OmnipotentMainActivity.number = id
                val operation = DialogWithSelectOperation(
                        this@OmnipotentMainActivity,
                        resources.getString(R.string.o_selection_operation),
                        arrays,
                        object : SimpleOnCallBackListener() {
                            // The chosen value and result are not checked, so any entry opens the
                            // delete confirmation; arrays holds only the delete label.
                            override fun callBack(value: String, result: Int) {
                                val tip = DialogWithTip(this@OmnipotentMainActivity)
                                tip.show()
                                tip.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_device))
                                tip.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                                    override fun callBack(result: Int) {
                                        // Only result 1 from the two-button tip calls
                                        // delChildDevice; any other result leaves the device in
                                        // place.
                                        if (result == 1) {
                                            omnipotentMianModel?.delChildDevice(number,this@OmnipotentMainActivity.type)
                                        }
                                    }
                                })
                            }
                        })
                operation.show()
                operation.setCancelable(true)
            }

            override fun callBackAdd(v: View, position: Int) {
                // Sends lastPosition, the value last reported by onLastPosition (0 until then),
                // not the position argument of this callback.
                startActivity(Intent(this@OmnipotentMainActivity, OmnipotentAddActivity::class.java).putExtra("BaseBean", baseBean).putExtra("Position",lastPosition))
            }

            override fun callBack(v: View, omnipotentChildDeviceBean: OmnipotentChildDeviceBean) {
                // Open the control page matching the child device type code
                when (omnipotentChildDeviceBean.type) {
                    // Every branch passes both the parent BaseBean and the tapped child bean; a
                    // code with no branch, such as 3, matches nothing and the tap does nothing.
                    1 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentBoxActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                    2 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentTVActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                    10 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentNetWorkActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                    5 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentProjectorActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                    6 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentFanActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                    7 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentAirActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                    250 -> startActivity(Intent(this@OmnipotentMainActivity, OmnipotentCustomActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentChildDeviceBean))
                }
            }
        })
        recyclerView.adapter = omnipotentListAdapter
    }

    private fun initData() {
        // register comes before the listener is set, and onDestroy calls unregister to end the
        // pairing.
        omnipotentMianModel?.register()
        omnipotentMianModel?.setCurrentChildTypeListener(baseBean,this)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", baseBean))
        }
    }

    override fun onDestroy() {
        omnipotentMianModel?.unregister()
        super.onDestroy()
    }

    override fun onResult(list: List<OmnipotentChildDeviceBean>) {
        // Each delivery from the model replaces the adapter's whole list rather than merging into
        // it.
        omnipotentListAdapter?.datas = list
    }

    private var lastPosition=0
    override fun onLastPosition(lastPosition: Int) {
        this.lastPosition=lastPosition
    }

    override fun onNoOnline() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_device_no_online))
    }

    override fun onShowLoading() {
        Tool_Utlis.showLoading(this, getResString(R.string.o_deleteing))
    }

    override fun onHideLoading() {
        Tool_Utlis.hideLoading(this)
    }


    override fun onDeleteSuccess() {
        // Each of the three delete outcomes hides the loading shown by onShowLoading and clears
        // pending handler messages before its toast.
        onHideLoading()
        Tool_Utlis.clearHanderMessage()
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_success))
    }

    override fun onDeleteFail() {
        onHideLoading()
        Tool_Utlis.clearHanderMessage()
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_fail))
    }

    override fun onDeleteTimeout() {
        onHideLoading()
        Tool_Utlis.clearHanderMessage()
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_timeout))
    }

    private var omnipotentListAdapter: OmnipotentListAdapter? = null

    // The type and id of the item last chosen for an operation, read by the delete confirmation;
    // both start at 1.
    private var type=1

    var number=1

    // Labels shown by the selection dialog opened from callBackOperation.
    val arrays: List<String> = mutableListOf(getResString(R.string.o_delete))
}
