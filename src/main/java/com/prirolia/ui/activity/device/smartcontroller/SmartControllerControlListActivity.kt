/*
 * Shows each control with its sub-controls in a list and lets the user rename them. The list
 * arrives as JSON in the intent; when it is absent, a default of 16 controls with 4 unnamed
 * sub-controls each is built. Tapping a sub-control opens SmartControllerNameModifyActivity with
 * the whole list, and its result replaces both the stored list and the adapter's data.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirolia.BaseActivity
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.bean.SmartControllerSubControlBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.smartcontroller.adapter.SmartControllerControlListAdapter
import java.util.ArrayList

class SmartControllerControlListActivity : BaseActivity() {

    private lateinit var baseBean: BaseBean

    var list: List<SmartControllerControlBean>? = null

    val adapter = SmartControllerControlListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller_control_list)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Gson returns null for a missing extra, which sends initData down the default branch.
        list = Gson().fromJson(intent.getStringExtra("list"), object : TypeToken<ArrayList<SmartControllerControlBean>>() {}.type)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_smartcontroller_control_list))

        (findViewById<RecyclerView>(R.id.rv_control)).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv_control)).adapter = adapter

    }

    private fun initData() {
        // Default controls are numbered 0 to 15 and their sub-controls 1 to 4, all with empty
        // names.
        list ?: kotlin.run {
            val channel = 16
            val lightNumber = 4
            val defaultData = ArrayList<SmartControllerControlBean>()
            for (i in 0..channel - 1) {
                val defaultlight = ArrayList<SmartControllerSubControlBean>()
                for (j in 1..lightNumber) {
                    defaultlight.add(SmartControllerSubControlBean("", j))
                }
                defaultData.add(SmartControllerControlBean("", i, defaultlight))  //增加一个控制
            }

            list = defaultData
        }

        adapter.data = list
    }

    private fun initListener() {
        adapter.listener = object : SmartControllerControlListAdapter.OnClickListener {
            // A subPosition of -1 is ignored, so only sub-control taps open the editor.
            override fun onclick(data: SmartControllerControlBean?, subPosition: Int) {
                data?.let { dataBean ->
                    if (subPosition != -1) {
                        val subLight = dataBean.subs
                        // Request code 100 is matched in onActivityResult. The editor gets the
                        // full list as JSON plus the tapped index.
                        startActivityForResult(Intent(this@SmartControllerControlListActivity, SmartControllerNameModifyActivity::class.java).putExtra("index", subPosition).putExtra("list", Gson().toJson(list)).putExtra("BaseBean", baseBean), 100)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result code 200 is applied. A missing data extra parses to null and leaves the
        // current list unchanged.
        if (requestCode == 100 && resultCode == 200) {
            var resultLight: List<SmartControllerControlBean>? = Gson().fromJson(data?.getStringExtra("data"), object : TypeToken<ArrayList<SmartControllerControlBean>>() {}.type)
            resultLight?.let {
                this.list = it
                adapter.data = it
            }
        }
    }

    override fun onClick(v: View, id: Int) {}
}
