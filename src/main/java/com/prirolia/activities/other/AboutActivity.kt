/*
 * Shows the About page. After the layout is set, initView fills in the title, the app name and a
 * version line made of a resource label, a space and Tool_Utlis.getVersionName().
 */
package com.prirolia.activities.other

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.lyzn.smart.R
import com.prirolia.BaseActivity
import com.prirolia.utils.Tool_Utlis

/**
 * 关于: the app's name and version.
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Must come after setContentView: before the layout is set, findViewById finds nothing and
        // the text assignments would throw.
        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_about_us))
        findViewById<TextView>(R.id.txt_app_name).text = getResString(R.string.app_name)
        findViewById<TextView>(R.id.txt_version).text = "${getResString(R.string.o_version)} ${Tool_Utlis.getVersionName()}"
    }

    /**
     * No click on this screen does anything.
     */
    override fun onClick(view: View, id: Int) {
    }
}
