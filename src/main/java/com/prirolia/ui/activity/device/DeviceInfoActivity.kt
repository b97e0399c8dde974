package com.prirolia.ui.activity.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.home.move.DeviceMoveToRoomActivity
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 设备信息: icon, name, SN and room of the device passed in the "BaseBean" extra, and its gateway
 * once one is found in the local database. The name can be changed (EditActivity, type 105) and
 * the device moved to another room (DeviceMoveToRoomActivity); both come back as event 19.
 */
class DeviceInfoActivity : BaseActivity() {
    private lateinit var baseBean: BaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_info)
        // The "BaseBean" extra is required: if it is absent, the cast throws and the screen never
        // opens.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initGateway()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_device_info))
        findViewById<ImageView>(R.id.img_icon).setImageResource(DeviceIconUtil.icon(baseBean.sn, baseBean.type, baseBean.subtype))
        findViewById<TextView>(R.id.txt_sn).text = "SN:" + baseBean.sn
        setState()
    }

    private fun setState() {
        findViewById<TextView>(R.id.txt_name).text = baseBean.name
        findViewById<TextView>(R.id.txt_room_name).text = baseBean.place
    }

    /**
     * Looks up the gateway (the device whose SN equals this device's pid) off the UI thread.
     */
    private fun initGateway() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val baseBeen = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
            val gateway = baseBeen?.firstOrNull { it.sn == baseBean.pid }
            // With no matching gateway the gateway section stays hidden.
            if (gateway != null) {
                Tool_Utlis.runOnUIThread {
                    findViewById<TextView>(R.id.txt_center_name).text = gateway.name
                    findViewById<TextView>(R.id.txt_center_sn).text = gateway.sn
                    findViewById<View>(R.id.layout_gateway_info).visibility = View.VISIBLE
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            // 修改设备: a rename from here or a move from DeviceMoveToRoomActivity.
            19 -> {
                val bean = event.obj as? BaseBean ?: return
                if (bean.sn != baseBean.sn) return
                baseBean.name = bean.name
                baseBean.place = bean.place
                baseBean.groupid = bean.groupid
                setState()
                Tool_Utlis.hideLoading(this)
            }
            255 -> Tool_Utlis.hideLoading(this)
        }
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_name -> startActivityForResult(Intent(this, EditActivity::class.java).putExtra("type", 105).putExtra("deviceName", baseBean.name), 105)
            R.id.layout_room -> startActivity(Intent(this, DeviceMoveToRoomActivity::class.java).putExtra("BaseBean", baseBean))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 105) {
            val deviceName = data?.getStringExtra("deviceName") ?: return
            // The new name is shown once the server's modify reply (event 19) arrives.
            val bean = copyOf(baseBean)
            bean.name = deviceName
            PublicCmd.getInstance().receiveDeviceModify(bean)
            Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
        }
    }

    private fun copyOf(bean: BaseBean): BaseBean {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(bean) } }.toByteArray()
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as BaseBean }
    }
}
