/*
 * Remote-control screen for a network-box child device: each button tap is forwarded to a lazily
 * built OmnipotentTypeNetWorkModel as one command call. Both the parent BaseBean and the child
 * OmnipotentChildDeviceBean come from the launching Intent. They are handed to the model in
 * initData, so onCreate must read them before initData runs. The pair button instead opens
 * OmnipotentPairActivity with the child bean held by the model.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeNetWorkModel

class OmnipotentNetWorkActivity : BaseActivity() {
    private lateinit var baseBean: BaseBean
    private lateinit var omnipotentChildDeviceBean: OmnipotentChildDeviceBean
    /**
     * The model is created on first read and then reused, so every ?. call in onClick reaches the
     * same instance.
     */
    private var omnipotentTypeNetWorkModel: OmnipotentTypeNetWorkModel? = null
        get() {
            field = field ?: OmnipotentTypeNetWorkModel()
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_network)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // Both extras are cast with as, so a launch missing either one throws here before the
        // screen is built.
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean
        initView()
        initData()
    }

    private fun initView() {
        // The title is a fixed string resource, not the device's name as on the list screen.
        initTitle(getResString(R.string.o_omnipotent_type_networkbox))
    }

    private fun initData() {
        omnipotentTypeNetWorkModel?.setCurrentPageListener(baseBean,omnipotentChildDeviceBean)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.btn_on -> omnipotentTypeNetWorkModel?.on()
            R.id.btn_switch -> omnipotentTypeNetWorkModel?.switch()
            R.id.img_up -> omnipotentTypeNetWorkModel?.up()
            R.id.img_down -> omnipotentTypeNetWorkModel?.down()
            R.id.img_left -> omnipotentTypeNetWorkModel?.left()
            R.id.img_right -> omnipotentTypeNetWorkModel?.right()
            R.id.btn_volime_plus -> omnipotentTypeNetWorkModel?.volimePlus()
            R.id.btn_volime_reduce -> omnipotentTypeNetWorkModel?.volimeReduce()
            R.id.btn_menu -> omnipotentTypeNetWorkModel?.menu()
            R.id.btn_back -> omnipotentTypeNetWorkModel?.back()
            R.id.btn_boot -> omnipotentTypeNetWorkModel?.boot()
            // Sends the child bean returned by getChildDeviceBean, not the field read from the
            // Intent, together with the parent BaseBean.
            R.id.btn_pair -> startActivity(Intent(this, OmnipotentPairActivity::class.java).putExtra("BaseBean", baseBean).putExtra("OmnipotentChildDeviceBean", omnipotentTypeNetWorkModel?.getChildDeviceBean()))
        }
    }
}
