/*
 * Lets the user pick a nearby Wi-Fi access point when setting up a gateway or security gateway.
 * onCreate reads the room values and the values of the network in use before selection, initView
 * builds the list and its confirm dialog, and initData loads scan results and switches between the
 * list and the empty layout. Confirming an item calls jump, which hands the chosen SSID and BSSID
 * plus all passed-through values to ConfigGateWayHotspotActivity and closes this screen. The
 * refresh button spins an icon and re-runs initData after 800 ms.
 */
package com.prirolia.ui.activity.publics

import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.publics.adapter.SelectWifiAdapter
import com.prirolia.ui.activity.set.add.ConfigGateWayHotspotActivity
import com.prirolia.ui.activity.set.add.ConfigInfoActivity
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import com.prirolia.utils.Tool_WIFIManager
import kotlinx.android.synthetic.main.activity_select_wifi.*

/**
 * @Description 选择wifi
 */
class WifiSelectActivity : com.prirolia.BaseActivity() {

    // 配置类型   GateWay: 网关设备   SafeGateWay: 安防网关
    private var configType = ""

    // 区域ID
    private var roomId = ""
    // 区域名称
    private var roomName = ""

    // Created on the main looper the first time it is read, so the delayed refresh always runs on
    // the UI thread.
    private var handler: Handler? = null
        get() {
            field = field ?: Handler(Looper.getMainLooper())
            return field
        }

    // Built once on the first refresh tap and reused by later taps.
    private var rotateAnimation: RotateAnimation? = null

    // Values of the network in use before selection; they are read from the launching intent and
    // forwarded unchanged by jump.
    private var original_ssid:String=""
    private var original_password:String=""
    private var original_cipherType=0
    private var original_networkId=0

    private var adapter: SelectWifiAdapter?= null


    // Created on first read and reused by every later scan.
    private var wifiManager: Tool_WIFIManager? = null
        get() {
            field = field ?: Tool_WIFIManager()
            return field
        }

    // 被选中的wifi
    private var wifiInfo: ScanResult?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_wifi)

        // These extra keys match the ones jump forwards, so both screens must keep them in sync.
        configType = intent.getStringExtra("configType")
        roomId = intent.getStringExtra("roomId")
        roomName = intent.getStringExtra("roomName")
        original_ssid = intent.getStringExtra("original_ssid")
        original_password = intent.getStringExtra("original_password")
        original_cipherType = intent.getIntExtra("original_cipherType",0)
        original_networkId = intent.getIntExtra("original_networkId",0)

        initView()
        initData()
    }

    private fun initView() {

        initTitle(getResString(R.string.o_tip_selector_wifi))

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SelectWifiAdapter()
        // The clicked result is stored in wifiInfo because the dialog callback runs later and
        // reads it from there.
        adapter?.setOnItemListener(object :SelectWifiAdapter.OnItemListener{
            override fun onClikItem(view: View?, position: Int, value: ScanResult) {
                // 弹窗确认
                // 是否连接此热点
                wifiInfo = value
                val dialog = DialogWithTip(this@WifiSelectActivity)
                dialog.show()
                dialog.setMessage(getResString(R.string.o_tip_is_connect_this_hotspot))
                dialog.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener(){
                    override fun callBack(index: Int) {
                        // Only index 1 acts, taken as the confirm choice; any other index closes
                        // without doing anything.
                        if (index == 1) {
                            val ssid = wifiInfo?.SSID
                            val mac = wifiInfo?.BSSID
                            // jump runs only when both SSID and BSSID are non-null and non-empty;
                            // for example, a result with an empty SSID is ignored and the screen
                            // stays open.
                            if (mac != null && ssid != null && !TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(
                                mac
                            )) {
                                jump(ssid, mac)
                            }
                        }
                    }

                })
            }
        })
        recyclerView.adapter = adapter
    }

    private fun initData() {
        // The scan is started and the list is read right away, so the list holds whatever results
        // the helper has at that moment.
        wifiManager?.startSearchWifi(this@WifiSelectActivity)
        // 验证wifi，查找wifi
        var wifiList =
            wifiManager?.getNearbyVagueWifi(this@WifiSelectActivity, "Gateway_AP")
        // A null result is treated as an empty list, so the empty layout is shown instead of
        // failing.
        if (wifiList == null) {
            wifiList = ArrayList()
        }
        // 若获取不到wifi列表提示获取失败
        if (wifiList.isEmpty()) {
            recyclerView.visibility = View.GONE
            layout_no_record.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            layout_no_record.visibility = View.GONE
        }
        // For any other configType the visibility still switches, but the adapter keeps its old
        // data.
        when (configType) {
            "GateWay", "SafeGateWay" -> {
                setData(wifiList)
            }
        }
    }

    override fun onClick(view: View, id: Int) {
        when (view.id) {
            // Going back opens ConfigInfoActivity with only configType and then closes this
            // screen.
            R.id.img_return_1->{
                //跳转到配网
                val intent = Intent(this@WifiSelectActivity, ConfigInfoActivity::class.java)
                intent.putExtra("configType", configType)
                startActivity(intent)
                onBackPressed()
            }
            R.id.layout_refresh -> {
                if (rotateAnimation == null) {
                    // Pivot 0.5 on both axes, relative to the view itself, spins the icon around
                    // its own center.
                    rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                }
                rotateAnimation?.duration = 1000
                rotateAnimation?.interpolator = LinearInterpolator()
                // A repeatCount of 1 plays the turn twice, 2000 ms in all, but the clear at 800 ms
                // normally stops it partway through the first turn.
                rotateAnimation?.repeatCount = 1
                img_refresh?.startAnimation(rotateAnimation)

                // Each tap posts its own reload, so quick repeated taps run initData once per tap.
                handler?.postDelayed({
                    initData()

                    img_refresh?.clearAnimation()
                }, 800)
            }
        }
    }

    // 跳转到输入网关参数参数配置界面
    fun jump(goal_ssid: String, goal_mac: String) {
        // Both branches differ only in the configType they send; for any other type nothing
        // happens and the screen stays.
        when (configType) {
            "GateWay" -> {
                val intent =
                    Intent(this@WifiSelectActivity, ConfigGateWayHotspotActivity::class.java)
                intent.putExtra("configType", "GateWay")
                intent.putExtra("roomId", roomId)
                intent.putExtra("roomName", roomName)
                intent.putExtra("goal_ssid", goal_ssid)
                intent.putExtra("goal_mac", goal_mac)

                intent.putExtra("original_ssid", original_ssid)
                intent.putExtra("original_password", original_password)
                intent.putExtra("original_cipherType", original_cipherType)
                intent.putExtra("original_networkId", original_networkId)

                startActivity(intent)

                // Closing right after starting the next screen means pressing back there does not
                // return here.
                onBackPressed()
            }
            "SafeGateWay" -> {
                val intent =
                    Intent(this@WifiSelectActivity, ConfigGateWayHotspotActivity::class.java)
                intent.putExtra(
                    "configType",
                    "SafeGateWay"
                )
                intent.putExtra("roomId", roomId)
                intent.putExtra("roomName", roomName)
                intent.putExtra("goal_ssid", goal_ssid)
                intent.putExtra("goal_mac", goal_mac)

                intent.putExtra("original_ssid", original_ssid)
                intent.putExtra("original_password", original_password)
                intent.putExtra("original_cipherType", original_cipherType)
                intent.putExtra("original_networkId", original_networkId)

                startActivity(intent)
                onBackPressed()
            }
        }
    }

    private fun setData(datas: List<ScanResult>) {
        // The list is assigned on the UI thread so the adapter is updated from the thread that
        // owns the views.
        Tool_Utlis.runOnUIThread {
            adapter?.datas = datas as MutableList<ScanResult>
        }
    }
}
