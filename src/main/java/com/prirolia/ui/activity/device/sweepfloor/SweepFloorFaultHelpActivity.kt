/*
 * Shows a titled screen listing the sweeper's fault help entries: onCreate sets the layout, then
 * initView sets the title and initData attaches a vertical list whose rows come from
 * SweepFloorFaultHelpAdapter.
 */
package com.prirolia.ui.activity.device.sweepfloor

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.ui.activity.device.sweepfloor.adapter.SweepFloorFaultHelpAdapter

class SweepFloorFaultHelpActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweepfloor_fault_help)
        // Both init methods look up views, so they must run after setContentView has inflated the
        // layout.
        initView()
        initData()
    }

    override fun onClick(v: View, id: Int) {

    }

    private fun initView() {
        initTitle(getResString(R.string.o_sf_fault_help))
    }

    private fun initData() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        val adapter = SweepFloorFaultHelpAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }
}
