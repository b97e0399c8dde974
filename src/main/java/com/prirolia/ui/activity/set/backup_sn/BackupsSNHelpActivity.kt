/*
 * Shows a static help screen titled 帮助 using layout activity_backups_sn_help, and its onClick
 * ignores every click.
 */
package com.prirolia.ui.activity.set.backup_sn

import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R

class BackupsSNHelpActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backups_sn_help)
        initView()

    }

    private fun initView() {
        initTitle("帮助")
    }

    override fun onClick(v: View, id: Int) {
    }
}
