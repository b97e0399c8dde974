package com.prirolia.activities

import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.TextView

import com.lyzn.smart.R
import com.prirolia.fragment.CommonFragment
import com.prirolia.fragment.HomeFragment
import com.prirolia.fragment.SceneFragment
import com.prirolia.fragment.SettingsFragment
import com.prirolia.ui.activity.home.BaseMainActivity
import com.prirolia.ui.activity.voice.VoiceMainActivity

/**
 * The main screen: hosts the home, scene, common and settings tabs. Each fragment is added once
 * and then only shown or hidden, so it keeps its model registered and its views.
 */
class MainActivity : BaseMainActivity() {
    private val fragmentArray: Array<Fragment> = arrayOf(HomeFragment(), SceneFragment(), CommonFragment(), SettingsFragment())
    private val tabIds = intArrayOf(R.id.txt_tab_home, R.id.txt_tab_scene, R.id.txt_tab_common, R.id.txt_tab_setting)
    // -1 means no tab has been shown yet, so the first select has nothing to hide.
    private var currentIndex = -1

    override fun getLayoutID(): Int {
        return R.layout.activity_main
    }

    override fun onCreate() {
        select(0)
    }

    override fun onClick(id: Int) {
        val index = tabIds.indexOf(id)
        if (index != -1) select(index)
        if (id == R.id.txt_voice) startActivity(Intent(this, VoiceMainActivity::class.java))
    }

    /**
     * A device was added (events 13/15): the home model already stores and shows it, so the home
     * tab is brought to the front.
     */
    override fun onAddDeviceSuccess() {
        select(0)
    }

    private fun select(index: Int) {
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(getResColor(if (i == index) R.color.blue else R.color.text_default_8))
        }
        if (currentIndex == index) return
        val transaction = supportFragmentManager.beginTransaction()
        if (currentIndex != -1) transaction.hide(fragmentArray[currentIndex])
        val fragment = fragmentArray[index]
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.container, fragment)
        // Events 13/15 can arrive while this screen is stopped; no state is saved here
        // (BaseMainActivity.onSaveInstanceState), so there is nothing to lose.
        transaction.commitAllowingStateLoss()
        currentIndex = index
    }

    /**
     * super hands each result to the fragment that asked for it (HomeFragment 0/1/105,
     * CommonFragment 105, SettingsFragment's Bluetooth request).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super hands the result to the fragment that asked (SettingsFragment's location permission).
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
