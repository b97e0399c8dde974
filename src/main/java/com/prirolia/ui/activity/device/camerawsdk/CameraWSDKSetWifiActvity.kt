/*
 * Lets the user move the camera named by the "uid" extra onto another Wi-Fi network. On create it
 * registers the model and subscribes to its callbacks for that uid. onSsid shows the current
 * network and keeps its params, and onWifiScan buffers scan results until an end marker arrives,
 * then shows them. Tapping a network opens EditActivity for a password, and the returned password
 * goes to setWifi with the stored params and the chosen network. On destroy the model is cleared
 * and then unregistered.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.bean.WSDKCameraWifiBean
import com.prirolia.bean.WSDKCameraWifiParamsBean
import com.prirolia.other.R
import com.prirolia.ui.activity.device.camerawsdk.adapter.CameraWifiAdapter
import com.prirolia.ui.activity.device.camerawsdk.model.CameraSetModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.utils.Tool_Utlis

class CameraWSDKSetWifiActvity : BaseActivity(), CameraSetModel.OnCurrentWifiListener {

    /**
     * Camera id read from the launching intent and passed to the model, so the callbacks refer to
     * this camera.
     */
    private lateinit var uid: String
    /**
     * Buffer that onWifiScan fills. The same list instance is handed to the adapter once the scan
     * ends.
     */
    private var datas = mutableListOf<WSDKCameraWifiBean>()
    /**
     * Network tapped in the list, read back in onActivityResult when the password returns.
     */
    private lateinit var wifiBean: WSDKCameraWifiBean
    /**
     * Current connection params set by onSsid and passed to setWifi together with the chosen
     * network.
     */
    private lateinit var wifiParamsBean: WSDKCameraWifiParamsBean
    private var adapter: CameraWifiAdapter? = null
    private var cameraSetModel: CameraSetModel? = null
    /**
     * Creates the model on first access and reuses it afterwards, so register, the listener setup,
     * setWifi and the cleanup in onDestroy all act on one instance.
     */
    private val mCameraSetModel: CameraSetModel
        get() {
            if (cameraSetModel == null) {
                cameraSetModel = CameraSetModel()
            }
            return cameraSetModel!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_set_wifi)
        uid = intent.getStringExtra("uid")
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_camera_wifi_set))
        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CameraWifiAdapter()
        adapter?.setOnItemListener(object : CameraWifiAdapter.OnItemListener {
            override fun onClikItem(view: View?, position: Int, value: WSDKCameraWifiBean) {
                wifiBean = value
                // Request code 108 is also sent as "type", and onActivityResult matches on 108.
                // The password field opens empty.
                startActivityForResult(Intent(this@CameraWSDKSetWifiActvity, EditActivity::class.java).putExtra("type", 108).putExtra("wifiPassWord", ""), 108)
            }
        })
        recyclerView.adapter = adapter
    }

    private fun initData() {
        // Register first, then set the listener. The loading indicator stays up until the
        // end-of-scan item arrives.
        mCameraSetModel.register()
        mCameraSetModel.setCurrentWifiListener(uid, this@CameraWSDKSetWifiActvity)
        Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear before unregistering, so both calls reach the model while it is still registered.
        mCameraSetModel.clear()
        mCameraSetModel.unregister()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit changes nothing on the camera.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            108 -> {
                val wifiPassWord = data?.getStringExtra("wifiPassWord")
                // If data is null or has no password extra, nothing is sent.
                if (wifiPassWord != null) {
                    Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                    mCameraSetModel.setWifi(wifiParamsBean, wifiBean, wifiPassWord)
                    // Report success after a fixed delay; the camera gives no confirmation here
                    Tool_Utlis.runOnUIThread(Runnable {
                        Tool_Utlis.hideLoading(this)
                        Tool_Utlis.showToast(getResString(R.string.o_tip_modify_success))
                        onBackPressed()
                    }, 5000)
                }
            }
        }
    }

    override fun onSsid(wifiBean: WSDKCameraWifiParamsBean) {
        // Kept for a later setWifi call while the current SSID is shown at the top.
        wifiParamsBean = wifiBean
        (findViewById(R.id.txt_current) as TextView).text = wifiParamsBean.ssid
    }

    override fun onWifiScan(wifi: WSDKCameraWifiBean) {
        // Scan results arrive one by one; bEnd == 1 marks the end of the list
        if (wifi.bEnd == 1){
            // The end-marker item is not added to the list. Hiding the loader and swapping the
            // adapter's list are posted to the UI thread.
            Tool_Utlis.runOnUIThread(Runnable {
                Tool_Utlis.hideLoading(this)
                adapter?.datas = datas
            })
        }else{
            datas.add(wifi)
        }
    }

    override fun onClick(view: View, i: Int) {

    }
}
