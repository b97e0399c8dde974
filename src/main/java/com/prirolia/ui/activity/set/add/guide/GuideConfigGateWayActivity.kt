package com.prirolia.ui.activity.set.add.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.ui.activity.set.add.ConfigGateWayOnekeyActivity
import com.prirolia.ui.activity.set.add.ConfigInfoActivity
import com.prirolia.ui.activity.set.add.ConfigSafeGateWayOnekeyActivity

/**
 * 网关配网引导: tells the user how to put the gateway into the mode the chosen configuration needs,
 * then goes on to it. "ConfigMode" 1 is one-key (ConfigGateWayOnekeyActivity or, for
 * "SafeGateWay", ConfigSafeGateWayOnekeyActivity), 0 the gateway's hotspot (ConfigInfoActivity
 * with the "configType").
 */
class GuideConfigGateWayActivity : BaseActivity() {
    private var configMode = 1
    private var configType = "GateWay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_config_gateway)
        configMode = intent.getIntExtra("ConfigMode", 1)
        configType = intent.getStringExtra("configType") ?: "GateWay"
        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_add_wifi_device))
        findViewById<ImageView>(R.id.img_guide).setImageResource(
                if ("SafeGateWay" == configType) R.drawable.ic_dt_safecenter_wifi_icon else R.drawable.ic_dt_wan_gateway_icon)
        findViewById<TextView>(R.id.txt_guide).text = getResString(
                if (configMode == 1) R.string.o_guide_config_onekey else R.string.o_guide_config_hotspot)
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt_next -> {
                val intent = if (configMode == 1) {
                    if ("SafeGateWay" == configType) Intent(this, ConfigSafeGateWayOnekeyActivity::class.java)
                    else Intent(this, ConfigGateWayOnekeyActivity::class.java)
                } else {
                    Intent(this, ConfigInfoActivity::class.java).putExtra("configType", configType)
                }
                startActivity(intent)
                // The guide is done once the configuration screen opens.
                finish()
            }
        }
    }
}
