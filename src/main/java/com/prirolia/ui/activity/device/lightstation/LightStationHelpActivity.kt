/*
 * Shows a static help screen for the light station. It inflates the help layout, sets the title
 * and ignores all clicks.
 */
package com.prirolia.ui.activity.device.lightstation

import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R

class LightStationHelpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_station_help)
        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_use_help))
    }

    override fun onClick(view: View, id: Int) {
    }
}
