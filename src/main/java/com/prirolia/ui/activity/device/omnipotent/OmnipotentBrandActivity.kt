/*
 * Lists the brands held in a BrandResult passed in the intent. Tapping a brand returns it to the
 * caller under the "Brand" extra with result code 1 and closes the screen.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.config.ykan.Brand
import com.prirolia.config.ykan.BrandResult
import com.prirolia.other.R
import com.prirolia.ui.activity.device.omnipotent.adapter.OmnipotentBrandListAdapter
import java.io.Serializable

class OmnipotentBrandActivity : BaseActivity() {
    private var brandResult: BrandResult? = null
    private var omnipotentBrandListAdapter: OmnipotentBrandListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_brand)
        // The non-null cast throws if the "BrandResult" extra is missing, so callers must always
        // supply it.
        brandResult = intent.getSerializableExtra("BrandResult") as BrandResult
        initView()
        initData()
    }

    /**
     * The list handles its own taps through the adapter listener, so this screen has no click
     * handling of its own.
     */
    override fun onClick(view: View, id: Int) {
    }

    private fun initView() {
        initTitle(getResString(R.string.o_omnipotent_device_brand_list))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        omnipotentBrandListAdapter = OmnipotentBrandListAdapter()
        omnipotentBrandListAdapter?.setOnItemLisenter(object : OmnipotentBrandListAdapter.OnItemListener {
            override fun CallBack(brand: Brand, position: Int) {
                val intent = Intent()
                intent.putExtra("Brand", brand as Serializable)
                // Result code 1 is not RESULT_OK, which is -1, so the caller must check for 1 to
                // read the "Brand" extra.
                setResult(1, intent)
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = omnipotentBrandListAdapter
    }

    private fun initData() {
        // A null result or a null rs list shows an empty list instead of failing.
        omnipotentBrandListAdapter?.datas = brandResult?.rs ?: ArrayList()
    }
}
