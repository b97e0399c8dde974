/*
 * Lets the user pick a child-device type from a list and asks the model to add a child device to
 * the parent passed in the intent. onCreate reads the BaseBean and Position extras and builds the
 * list. It then registers the model and attaches this screen as its listener. The model answers
 * through the OnCurrentAddListener callbacks: first with the list of entries, later with loading,
 * success, failure or timeout. The confirm button sends the intent's position and the last tapped
 * type.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.omnipotent.adapter.OmnipotentAddAdapter
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentAddModel
import com.prirolia.utils.Tool_Utlis

class OmnipotentAddActivity: BaseActivity() , OmnipotentAddModel.OnCurrentAddListener {

    private var omnipotentAddModel: OmnipotentAddModel? = null
    /**
     * Creates the model on first use and returns the same instance afterwards, so register, add
     * and unregister all reach one object.
     */
    private fun getOmnipotentAddModel(): OmnipotentAddModel? {
        omnipotentAddModel = omnipotentAddModel ?: OmnipotentAddModel()
        return omnipotentAddModel
    }

    private var omnipotentAddAdapter:OmnipotentAddAdapter?=null
    /**
     * Type sent if confirm is tapped before any row; each row tap replaces it.
     */
    private var type = 2
    private lateinit var  baseBean: BaseBean
    /**
     * Taken from the "Position" extra, or 0 if absent. The row-tap callback's own position
     * parameter shadows this field, so taps never change it.
     */
    private var position = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_add)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        position = intent.getIntExtra("Position",0)

        initView()

        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_omnipotent_type))
        initTxt(getResString(R.string.o_confirm))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        omnipotentAddAdapter = OmnipotentAddAdapter(this)
        // A tap stores the row's type value and moves the adapter's highlight to the tapped row.
        omnipotentAddAdapter?.setOnItemLisenter(object : OmnipotentAddAdapter.OnItemListener {
            override fun CallBack(view: View, t: Int, position: Int) {
                type = t;
                omnipotentAddAdapter?.setCurrenyPosition(position)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = omnipotentAddAdapter
    }

    private fun initData() {
        // The model is registered before the listener is set, and onDestroy unregisters it.
        getOmnipotentAddModel()?.register()
        getOmnipotentAddModel()?.setCurrentAddListener(baseBean,this)
    }

    override fun onClick(view: View, id: Int) {
        when(id){
            R.id.txt ->{
                getOmnipotentAddModel()?.addChildDevice(position,type)
            }
        }
    }

    override fun onDestroy() {
        getOmnipotentAddModel()?.unregister()
        super.onDestroy()
    }

    /**
     * A new list moves the highlight back to row 0 but leaves type at whatever was last chosen.
     */
    override fun onResult(list: List<OmnipotentChildDeviceBean>) {
        omnipotentAddAdapter?.currentPosition = 0
        omnipotentAddAdapter?.datas = list
    }

    override fun onNoOnline() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
    }

    override fun onShowLoading() {
        Tool_Utlis.showLoading(this, getResString(R.string.o_adding))
    }

    override fun onHideLoading() {
        Tool_Utlis.hideLoading(this)
    }

    /**
     * Success dismisses the loading dialog, shows a toast and closes the screen through
     * onBackPressed; failure and timeout below keep the screen open.
     */
    override fun onAddSuccess() {
        onHideLoading()
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        onBackPressed()
    }

    override fun onAddFail() {
        onHideLoading()
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_fail))
    }

    override fun onAddTimeout() {
        onHideLoading()
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_timeout))
    }

}
