package com.prirolia.activities

import android.content.Intent

import com.lyzn.smart.R
import com.prirolia.ConfigPlatfrom
import com.prirolia.activities.login.LoginActivity
import com.prirolia.ui.activity.home.BaseWelcomeActivity

/**
 * The launcher: the base runs the forced-update gate and the auto-login, then calls one of the
 * jumps (and finishes this screen).
 */
class WelcomeActivity : BaseWelcomeActivity() {

    override fun onJumpLogin() {
        startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
    }

    override fun onJumpMain() {
        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
    }

    override fun getSuffix(): String {
        return ConfigPlatfrom.suffix
    }

    override fun getHost(): String {
        return ConfigPlatfrom.host
    }

    override fun getPort(): Int {
        return ConfigPlatfrom.port
    }

    override fun onBarState() {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_welcome
    }
}
