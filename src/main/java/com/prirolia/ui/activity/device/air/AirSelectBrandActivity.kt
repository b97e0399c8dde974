/*
 * Lists the CodeBean entries passed in the "codeList" extra in a RecyclerView through
 * BrandAdapter. Tapping a row returns that CodeBean under "code" with RESULT_OK and closes the
 * screen, which is how AirPairActivity receives a brand for request code 1.
 */
package com.prirolia.ui.activity.device.air

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.activities.air.adapter.BrandAdapter
import com.prirolia.other.R
import com.prirolia.sdk.bean.CodeBean

class AirSelectBrandActivity : BaseActivity() {

    private var codeList = ArrayList<CodeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_select_brand)
        // The cast is unchecked, so the caller must put an ArrayList of CodeBean under "codeList".
        codeList = intent.getSerializableExtra("codeList") as ArrayList<CodeBean>
        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_omnipotent_device_brand_list))
        val brandAdapter = BrandAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = brandAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        brandAdapter.setOnItemlistener(object : BrandAdapter.OnItemListener {
            override fun onClikItem(v: View?, position: Int, codeBean: CodeBean) {
                val intent = Intent()
                intent.putExtra("code", codeBean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        // The listener is attached before the data is handed to the adapter.
        brandAdapter.datas = codeList
    }

    /**
     * Row taps are handled by the adapter listener, so no view click is handled here.
     */
    override fun onClick(v: View, id: Int) {

    }
}
