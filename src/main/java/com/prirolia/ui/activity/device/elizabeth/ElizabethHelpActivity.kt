/*
 * Shows operation instructions for the device bean passed in the intent. The list adapter is
 * chosen by the first eight characters of the serial number and by the subtype. Tapping the title
 * text opens DeviceInfoActivity for the same bean.
 */
package com.prirolia.ui.activity.device.elizabeth

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.elizabeth.adapter.ElizabethOneAdapter
import com.prirolia.ui.activity.device.elizabeth.adapter.ElizabethThreeAdapter
import com.prirolia.ui.activity.device.elizabeth.adapter.ElizabethTwoAdapter

import kotlinx.android.synthetic.main.activity_elizabeth.*

class ElizabethHelpActivity : BaseActivity() {

    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elizabeth)
        // The intent must carry a BaseBean under the key "BaseBean", or the cast throws.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()

    }

    private fun initView() {
        initTitle(getResString(R.string.o_operation_description)!!)
        initTxt(getResString(R.string.o_device_info)!!)

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The sn must be non-null and at least eight characters long. If it matches neither
        // prefix, no adapter is set and the list stays empty.
        if(baseBean.sn!!.substring(0, 8) == "085553F0"){
            recyclerView.adapter = ElizabethOneAdapter(this)
        } else if (baseBean.sn!!.substring(0, 8) == "085553F1"){
            // Subtype 3 gets the three adapter; any other subtype gets the two adapter.
            if(baseBean.subtype == 3){
                recyclerView.adapter = ElizabethThreeAdapter(this)
            } else {
                recyclerView.adapter = ElizabethTwoAdapter(this)
            }
        }
    }

    override fun onClick(view: View, viewId: Int) {
        when(viewId){
            // Passes the same bean on under the same extra key.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", baseBean))
        }
    }
}
