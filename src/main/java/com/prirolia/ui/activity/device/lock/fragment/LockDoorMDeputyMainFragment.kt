/*
 * Main lock screen that switches between a keypad layout and an alarm layout. BaseLockDoorFragment
 * passes clicks to onClick as view ids and alerts to onAlert as integer states. Six listed states
 * show the alarm view, and the relieve button brings back the keypad. The settings row opens
 * LockDoorMDeputySetActivity with the model's baseData, and the authorization row opens a
 * plain-text share chooser.
 */
package com.prirolia.ui.activity.device.lock.fragment

import android.content.Intent
import android.view.View

import com.prirolia.other.R
import com.prirolia.ui.activity.device.lock.LockDoorMDeputySetActivity

import kotlinx.android.synthetic.main.fragment_lockdoor_mdeputy_main.*

import java.io.Serializable

class LockDoorMDeputyMainFragment : BaseLockDoorFragment() {

    override fun getLayouId(): Int {
        return R.layout.fragment_lockdoor_mdeputy_main
    }

    override fun onCreate() {
        initView()
    }

    override fun onClick(integer: Int?) {
        if (integer == R.id.txt_give_an_alarm) {
            alarm()
        } else if (integer == R.id.txt_relieve) {
            switchStateView(false)
        } else if (integer == R.id.layout_set) {//子锁
            // The extra key matches the one LockDoorHistoryFragment reads, and a null baseData is
            // passed as null.
            startActivity(Intent(activity, LockDoorMDeputySetActivity::class.java).putExtra("BaseBean", getLockDoorModel()?.baseData as Serializable?))
        } else if (integer == R.id.layout_authorization) {
            share()
        }
    }

    /**
     * Any state not listed leaves the current layout as it is; no state switches back to the
     * keypad.
     */
    override fun onAlert(state: Int) {
        when (state) {
            17 -> switchStateView(true)
            19 -> switchStateView(true)
            20 -> switchStateView(true)
            21 -> switchStateView(true)
            22 -> switchStateView(true)
            32 -> switchStateView(true)
        }
    }

    private fun initView() {
        layout_authorization.setOnClickListener(this)
        layout_set.setOnClickListener(this)
    }

    /**
     * Sends randomPas as the text of an ACTION_SEND chooser; when called with no argument, the
     * text extra is null.
     */
    private fun share(randomPas: String? = null) {
        val intent = Intent(Intent.ACTION_SEND);
        intent.type = "text/plain";
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        intent.putExtra(Intent.EXTRA_TEXT, randomPas)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * 切换显示键盘和报警布局
     */
    private fun switchStateView(isAlarm: Boolean) {
        // After each call exactly one of the keypad and alert layouts is visible.
        when (isAlarm) {
            true -> {
                layout_keyboard.visibility = View.GONE
                layout_alert.visibility = View.VISIBLE
            }
            false -> {
                layout_keyboard.visibility = View.VISIBLE
                layout_alert.visibility = View.GONE
            }
        }
    }
}
