/*
 * Lets the user pick a device to add as a linkage target for one trigger, then pairs it. onCreate
 * reads the owning BaseBean and the LinkageTriggerBean from the intent, registers a lazily created
 * LinkageDevicePairModel and gives it this activity as its OnPairListener. The model then fills
 * the inherited room list and title through onRefresh and onTitle. When onCallBackListener reports
 * a chosen device, a settings dialog opens. Its chosen type is sent with the trigger keycode and
 * the device sn, and a loading spinner shows until onPairSuccess or onPairFail hides it.
 */
package com.prirolia.ui.activity.device.safecenter

import android.os.Bundle
import android.view.View
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.LinkageTriggerBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.activity.device.safecenter.model.LinkageDevicePairModel
import com.prirolia.ui.activity.publics.DeviceOperationSetActivity
import com.prirolia.utils.DeviceLinkageSetUtil
import com.prirolia.utils.Tool_Utlis

class LinkageAddDeviceActivity : DeviceOperationSetActivity(), LinkageDevicePairModel.OnPairListener {
    private lateinit var baseBean: BaseBean
    private lateinit var linkageTriggerBean: LinkageTriggerBean
    private var deviceLinkageSetUtil: DeviceLinkageSetUtil? = null
    private var linkageDevicePairModel: LinkageDevicePairModel? = null
    /**
     * Creates the model on the first call and returns that same instance afterwards, so register,
     * setAddDeviceListener and unregister all act on one object.
     */
    private fun getLinkageDevicePairModel(): LinkageDevicePairModel? {
        linkageDevicePairModel = if (linkageDevicePairModel == null) {
            LinkageDevicePairModel()
        } else {
            linkageDevicePairModel
        }
        return linkageDevicePairModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null casts throw if an extra is missing or of another type, so the lateinit
        // fields are always set before initData reads them.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        linkageTriggerBean = intent.getSerializableExtra("LinkageTriggerBean") as LinkageTriggerBean
        initView()
        initData()
    }

    private fun initData() {
        // Registration here is undone in onDestroy, which ties the model's registration to this
        // activity's lifetime.
        getLinkageDevicePairModel()?.register()
        getLinkageDevicePairModel()?.setAddDeviceListener(baseBean, linkageTriggerBean, this)
    }

    override fun onDestroy() {
        getLinkageDevicePairModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
    }

    override fun onCallBackListener(base: BaseBean, position: Int) {
        if (deviceLinkageSetUtil == null) {
            deviceLinkageSetUtil = DeviceLinkageSetUtil()
        }
        // The flag passed as true and the device's own type decide which settings the dialog
        // offers. Pairing only starts once the dialog calls back with a type.
        deviceLinkageSetUtil?.showDialog(this, base.type, base, true, object : SimpleOnCallBackListener() {
            override fun callBack(type: Int) {
                getLinkageDevicePairModel()?.addLinkageDevice(linkageTriggerBean.keycode, base.sn, type)
                Tool_Utlis.showLoading(this@LinkageAddDeviceActivity, "匹配中")
            }
        })
    }

    override fun onRefresh(list: List<RoomBean>) {
        setData(list)
    }

    override fun onTitle(name: String) {
        setTitle(name)
    }

    override fun onPairSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_math_success))
        Tool_Utlis.hideLoading(this)
        onBackPressed()

    }

    /**
     * Failure hides the spinner but leaves the screen open, unlike onPairSuccess, which closes it.
     */
    override fun onPairFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_math_fail))
        Tool_Utlis.hideLoading(this)
    }
}
