/*
 * Shows the devices passed in the Devicelist extra and lets the user pick one as a linkage trigger
 * condition. Tapping an item chooses a dialog variant from the serial prefix. The condition type
 * chosen in that dialog goes back to the caller as a RESULT_OK intent carrying the device's type,
 * sn, name and subtype plus tType, and then the screen closes. An empty list shows the no-record
 * layout instead of the recycler view.
 */
package com.prirolia.ui.activity.device.safecenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.home.move.adapter.LinkageConditionAdapter
import com.prirolia.ui.dialog.DialogWithLinkageCondition
import kotlinx.android.synthetic.main.activity_safecenter_linkage_condition.*

class LinkageConditionActiviy : BaseActivity() {

    private var linkageConditionAdapter: LinkageConditionAdapter? = null
    // Replaced in onCreate by the list from the intent; the empty default only exists until then.
    private var devicelist = ArrayList<BaseBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safecenter_linkage_condition)
        devicelist = intent.getSerializableExtra("Devicelist") as java.util.ArrayList<BaseBean>

        initView()
    }

    private fun initView() {
        val title =  resources.getString(R.string.o_linkage_trigger_condition)
        initTitle(title)

        linkageConditionAdapter = LinkageConditionAdapter()

        linkageConditionAdapter?.setOnItemListener(object : CallBackListener_basebean_position {
            // The prefixes map, in order, to dialog types 2, 1, 1, 0 and 2, all with default
            // condition type 1. A serial that matches none of them opens no dialog, so the tap
            // does nothing.
            override fun callBack(view: View, baseBean: BaseBean, position: Int) {
                // The first six characters of the serial number identify the device kind
                when (baseBean.sn.substring(0, 6)) {
                    "1A5254" -> showDialog(baseBean.sn, baseBean.name, baseBean.type, baseBean.subtype, 2, 1)
                    "1A5255" -> showDialog(baseBean.sn, baseBean.name, baseBean.type, baseBean.subtype, 1, 1)
                    "1A5256" -> showDialog(baseBean.sn, baseBean.name, baseBean.type, baseBean.subtype, 1, 1)
                    "1A5257" -> showDialog(baseBean.sn, baseBean.name, baseBean.type, baseBean.subtype, 0, 1)
                    "1A5258" -> showDialog(baseBean.sn, baseBean.name, baseBean.type, baseBean.subtype, 2, 1)
                }
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = linkageConditionAdapter

        // Adapter data is only set when there is at least one device. With zero devices the
        // adapter stays empty and only the no-record layout is visible.
        if (devicelist.size > 0) {
            linkageConditionAdapter?.datas = devicelist
            layout_no_record.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            layout_no_record.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }

    }

    override fun onClick(view: View, id: Int) {
    }

    /**
     * 联动弹窗
     */
    private fun showDialog(sn: String, title: String, deviceType: Int, subtype: Int, type: Int, defaultConditionType: Int) {
        DialogWithLinkageCondition(this, title, type, defaultConditionType, object : DialogWithLinkageCondition.CallBackListener {
            // tType is the value the dialog reports. It is returned unchanged, together with the
            // tapped device's fields captured by this closure.
            override fun CallBack(tType: Int) {
                val intent = Intent()
                intent.putExtra("type", deviceType)
                intent.putExtra("id", sn)
                intent.putExtra("name", title)
                intent.putExtra("subtype", subtype)
                intent.putExtra("tType", tType)
                setResult(Activity.RESULT_OK, intent)
                // setResult must run before onBackPressed finishes the activity, or the caller
                // would receive no data.
                onBackPressed()
            }
        }).show()
    }
}
