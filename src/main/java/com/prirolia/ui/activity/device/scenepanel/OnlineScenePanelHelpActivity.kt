/*
 * Shows a static help screen for the scene panel: it sets the layout, then titles the page from a
 * string resource. Clicks do nothing.
 */
package com.prirolia.ui.activity.device.scenepanel

import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R

class OnlineScenePanelHelpActivity : BaseActivity() {

    /**
     * 作用:生命周期方法,一个activity的开始.
     * <br></br>
     * 参数说明:@param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView so that the title views exist.
        setContentView(R.layout.activity_online_scene_panel_help)

        initView()
    }

    /**
     * 作用:初始化控件
     *
     * <br></br>
     * 参数说明:
     */
    private fun initView() {
        initTitle(getResString(R.string.o_scene_panel_btn_description))

    }

    override fun onClick(view: View, id: Int) {

    }


}
