/*
 * Shows a help page in a WebView, chosen by the integer "type" intent extra. The type sets the
 * title, and for types 1 and 2 it also sets a page path under ConfigPlatfrom.webRoot. A missing
 * extra leaves type at -1, which closes the screen and skips loading.
 */
package com.prirolia.ui.activity.set.help

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.ConfigPlatfrom
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseActivity() {
    // A value of -1 marks a missing extra and stops both initView and loadURL.
    private var type = -1//1:常见问题

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        // Must be read before initView and loadURL, since both branch on it.
        type = intent.getIntExtra("type", -1)
        initView()
        loadURL()
    }

    private fun initView() {
        if (type == -1) {
            // With no type, the screen closes instead of showing an empty page; loadURL still runs
            // but returns early on the same check.
            onBackPressed()
            return
        }
        when (type) {
            1 -> initTitle(resources.getString(R.string.o_commonc_problem)) //常见问题
            2 -> initTitle(resources.getString(R.string.o_config_help)) //配置说明
            // Types 2 and 3 share the configuration help title.
            3 -> initTitle(resources.getString(R.string.o_config_help))
            4 -> initTitle(resources.getString(R.string.o_operation_description)) //操作说明
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadURL() {
        if (type == -1) {
            return
        }
        // Types 3 and 4 keep this default address, because the when below sets a path only for 1
        // and 2. For example, type 1 with webRoot R loads R followed by
        // /rsq/HelpDocument/zh/app_help.html.
        var path = "http://www.company.example/"
        when (type) {
            1 -> path = if (Tool_Utlis.getCurrentLanguage()==("zh")) ConfigPlatfrom.webRoot + "/rsq/HelpDocument/zh/app_help.html" else ConfigPlatfrom.webRoot + "/rsq/HelpDocument/zh/app_help.html"
            2 -> path = if (Tool_Utlis.getCurrentLanguage()==("zh")) ConfigPlatfrom.webRoot + "/rsq/HelpDocument/zh/app_help_hotspot_gateway.html" else ConfigPlatfrom.webRoot + "/rsq/HelpDocument/zh/app_help_hotspot_gateway.html"
        }
        webView.isVerticalScrollBarEnabled = false
        webView.requestFocus()
        webView.settings.apply {
            loadWithOverviewMode = true
            displayZoomControls = false
            // JavaScript is enabled for the help pages, and the SetJavaScriptEnabled lint warning
            // is suppressed on this method for that reason.
            javaScriptEnabled = true
        }
        webView.loadUrl(path)
    }

    override fun onClick(view: View, viewId: Int) {

    }
}
