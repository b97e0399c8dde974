/*
 * Lists some of the current user's stored devices and opens ManagementSetActivity for the one
 * tapped. initData queries the database by the stored user name, keeps matching entries and gives
 * them to the adapter. The adapter reports taps to the listener set in initListener, which passes
 * the tapped BaseBean on as a Serializable extra.
 */
package com.prirolia.ui.activity.set.management

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.set.management.adapter.ManagementListAdapter
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_management_list.*

class ManagementListActivity : BaseActivity() {

    // Created with the activity; initView attaches it to rv_list and initData fills its list.
    var adapter = ManagementListAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_management_list)
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        adapter.listener = object :ManagementListAdapter.OnClickListener {
            override fun onClick(v: View, baseBean: BaseBean) {
                when (baseBean.type) {
                    16 -> {
                        // ManagementSetActivity receives the bean under the key "baseBean".
                        startActivity(Intent(this@ManagementListActivity, ManagementSetActivity::class.java).putExtra("baseBean", baseBean as Serializable))
                    }
                    // Type 46 opens only when isOnline is true and shows a toast otherwise; type
                    // 16 opens regardless.
                    46 -> {
                        if(baseBean.isOnline){
                            startActivity(Intent(this@ManagementListActivity, ManagementSetActivity::class.java).putExtra("baseBean", baseBean as Serializable))
                        }else{
                            Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        val device = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
        val management = ArrayList<BaseBean>()
        device.forEach {
            // Example: type 16 with subtype 1 is dropped, type 16 with subtype 2 is kept, and type
            // 46 is kept with any subtype.
            if((it.type == 16 && it.subtype == 2) || it.type == 46){
                management.add(it)
            }
        }
        // Replaces the adapter's list; it is empty when no stored device matches.
        adapter.list = management
    }


    private fun initView() {
        initTitle(getResString(R.string.o_management_set_password))
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
    }

    // Left empty because taps on list rows go through the adapter listener.
    override fun onClick(view: View, id: Int) {

    }

}
