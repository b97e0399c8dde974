/*
 * Shows one device's details from the BaseBean passed in the launching intent, then fills in its
 * gateway section from a background thread. onCreate must store baseBean before initView runs,
 * because both initView and onClick read it. The background task loads every stored BaseBean for
 * the current user, keeps those whose sn equals the device's pid, and posts the result to the UI
 * thread. That step either fills and shows the gateway name and SN or hides the section. Tapping
 * the room row opens DeviceMoveToRoomActivity with the same bean.
 */
package com.prirolia.ui.activity.device.scenepanel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.home.move.DeviceMoveToRoomActivity
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

/**
 * 场景面板主界面
 */

class ScenePanelMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_panel)
        // The cast throws if the extra is missing or is not a BaseBean, so the launching screen
        // must always put it under the key "BaseBean".
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
    }

    /**
     * Set in onCreate before any other use; reading it earlier throws an uninitialized property
     * exception.
     */
    private lateinit var baseBean : BaseBean

    private fun initView(){
        initTitle(resources.getString(R.string.o_device_info))
        var img_icon = findViewById<ImageView>(R.id.img_icon)
        img_icon.setImageResource(DeviceIconUtil.icon(baseBean.sn, baseBean.type, baseBean.subtype, true))
        var txt_name = findViewById<TextView>(R.id.txt_name)
        txt_name!!.text = baseBean.name
        var txt_sn = findViewById<TextView>(R.id.txt_sn)
        txt_sn!!.text = "SN:" + baseBean.sn
        var txt_room_name = findViewById<TextView>(R.id.txt_room_name)
        txt_room_name!!.text = baseBean.place

        // Look up the gateway this device belongs to (its pid) in the local database
        Tool_ThreadPool.getCachedThreadPool().execute {

            val list = ArrayList<BaseBean>()
            val list1 = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
            list.addAll(list1)
            val list2 = list.filter {
                it.sn == baseBean.pid
            }
            // Only a single match counts: zero matches, or two records sharing the pid as sn, both
            // fall to the else branch and hide the section.
            if (list2.size == 1) {
                Tool_Utlis.runOnUIThread {
                    // Even with a parent found, center devices and types 9, 23, 254 and 255 keep
                    // the gateway section hidden.
                    if (baseBean.isIscenter || baseBean.type == 9 || baseBean.type == 23 || baseBean.type == 254 || baseBean.type == 255) {
                        findViewById<View>(R.id.layout_gateway_info).visibility = View.GONE
                    } else {
                        var txt_center_name = findViewById<TextView>(R.id.txt_center_name)
                        txt_center_name.text = list2[0].name
                        var txt_center_sn = findViewById<TextView>(R.id.txt_center_sn)
                        txt_center_sn.text = list2[0].sn
                        findViewById<View>(R.id.layout_gateway_info).visibility = View.VISIBLE
                    }
                }
            } else {
                Tool_Utlis.runOnUIThread {
                    findViewById<View>(R.id.layout_gateway_info).visibility = View.GONE
                }
            }

        }
    }

    /**
     * Only the room row reacts; every other id does nothing.
     */
    override fun onClick(v: View, id: Int) {
        when(id){
            R.id.layout_room ->{
                val intent = Intent(this, DeviceMoveToRoomActivity::class.java)
                intent.putExtra("BaseBean", baseBean)
                startActivity(intent)
            }
            else ->{

            }
        }
    }
}
