/*
 * Shows a timer plug's details from the BaseBean passed under the "BaseBean" extra: icon, name,
 * SN, room and, when one is found, its gateway. onCreate reads the bean, then initView fills the
 * views. initView also starts a pooled background task that loads the current user's device list
 * and keeps every device whose sn equals this bean's pid. It then posts back to the UI thread to
 * show the first match. onClick either opens the room-move screen with the same bean, or sends a
 * factory restore through a lazily created control, shows a toast and leaves.
 */
package com.prirolia.ui.activity.device.timerplug

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.control.TimerPlugOrdinaryControl
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.home.move.DeviceMoveToRoomActivity
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class TimerPlugInfoActivity: BaseActivity() {
    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws because it is
     * lateinit.
     */
    lateinit var baseBean: BaseBean
    private var timerPlugControl: TimerPlugOrdinaryControl? = null
    private val getTimerPlugControl: TimerPlugOrdinaryControl?
        get() {
            // Creates the control on the first read and returns the same instance afterwards, so
            // the safe call in onClick always gets an object.
            timerPlugControl = if (timerPlugControl == null) TimerPlugOrdinaryControl() else timerPlugControl
            return timerPlugControl
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timerplug_info)
        // The cast fails if the extra is absent or is not a BaseBean, so every caller must put the
        // bean under this key.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
    }

    private fun initView() {
        val title = resources.getString(R.string.o_device_info)
        initTitle(title)

        // Sets isOnline on the bean held by this screen, which is the same object later handed to
        // DeviceMoveToRoomActivity and restoreFactory.
        baseBean.isOnline = true
        val imgIcon = findViewById<ImageView>(R.id.img_icon) as ImageView
        imgIcon.setImageResource(DeviceIconUtil.icon(baseBean.sn, baseBean.type, baseBean.subtype))

        val txtName = findViewById<TextView>(R.id.txt_name) as TextView
        txtName.text = baseBean.name
        val txtSn = findViewById<TextView>(R.id.txt_sn) as TextView
        txtSn.text = "SN:" + baseBean.sn
        val txtRoomName = findViewById<TextView>(R.id.txt_room_name) as TextView
        txtRoomName.text = baseBean.place

        // Look up the gateway (the device whose SN equals this device's pid) off the UI thread
        Tool_ThreadPool.getCachedThreadPool().execute(object :Runnable {
            override fun run() {
                val queryList = ArrayList<BaseBean>()
                val baseBeen = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
                queryList.addAll(baseBeen)
                val tempList = ArrayList<BaseBean>()
                for (baseBean in queryList) {
                    // The loop variable shadows the field, so the qualified reference is needed to
                    // compare against this screen's device pid rather than the row's own.
                    if (baseBean.sn == this@TimerPlugInfoActivity.baseBean.pid) {
                        tempList.add(baseBean)
                    }
                }
                Tool_Utlis.runOnUIThread(object : Runnable {
                    override fun run() {
                        // With no match, the gateway section is left as it is; with several
                        // matches, only the first is shown.
                        if (tempList.isEmpty()) return
                        (findViewById<TextView>(R.id.txt_center_name)).text = tempList[0].name
                        (findViewById<TextView>(R.id.txt_center_sn)).text = tempList[0].sn
                        findViewById<View>(R.id.layout_gateway_info).visibility = View.VISIBLE
                    }
                })
            }
        })
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_room -> {
                val intent = Intent(this, DeviceMoveToRoomActivity::class.java)
                intent.putExtra("BaseBean", baseBean)
                startActivity(intent)
            }
            R.id.txt_restore -> {
                // The toast and onBackPressed run as soon as this call returns, without waiting
                // for any reply from the device.
                getTimerPlugControl?.restoreFactory(baseBean)
                Tool_Utlis.showToast(resources.getString(R.string.o_tip_instructions_have_been_sent))
                onBackPressed()
            }
        }
    }
}
