/*
 * Screen for an ordinary door lock that shows either a keyboard layout or an alert layout, and
 * routes taps to alarm, settings and sharing. onCreate wires the authorization and settings rows
 * to onClick, which dispatches by view id. onAlert switches to the alert layout for certain state
 * codes, and a tap on the relieve view brings the keyboard back. The settings screen receives the
 * lock model's base data as a Serializable extra.
 */
package com.prirolia.ui.activity.device.lock.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.prirolia.other.R
import com.prirolia.ui.activity.device.lock.LockDoorOrdinarySetActivity
import java.io.Serializable

/**
 * 描述：普通锁主界面Fragment
 */
class LockDoorOrdinaryMainFragment : BaseLockDoorFragment() {
    override fun getLayouId(): Int {
        return R.layout.fragment_lockdoor_ordinary_main
    }

    override fun onCreate() {
        initView()
    }

    override fun onClick(integer: Int?) {
        when (integer) {
            R.id.txt_give_an_alarm -> alarm()
            R.id.txt_relieve -> switchStateView(false)
            // The base data travels under the key "BaseBean"; if getLockDoorModel() returns null,
            // the extra is null.
            R.id.layout_set -> startActivity(Intent(activity, LockDoorOrdinarySetActivity::class.java).putExtra("BaseBean", getLockDoorModel()?.baseData as Serializable?))
            R.id.layout_authorization -> share()
        }
    }

    override fun onAlert(state: Int) {
        when (state) {
            // Only these state codes switch to the alert layout; any other state leaves the
            // current layout as it is.
            17, 19, 20, 21, 22 -> switchStateView(true)
        }
    }

    private fun initView() {
        // Both lookups use view!!, so this must run after the fragment's view exists or it throws.
        view!!.findViewById<LinearLayout>(R.id.layout_authorization).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.layout_set).setOnClickListener(this)
    }

    /**
     * randomPas defaults to null, and the authorization tap calls this without an argument, so the
     * shared text extra is null there.
     */
    private fun share(randomPas: String? = null) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        intent.putExtra(Intent.EXTRA_TEXT, randomPas)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The chooser wraps the send intent, so the user picks a target app each time.
        startActivity(Intent.createChooser(intent, "Share"))
    }

    private fun switchStateView(isAlarm: Boolean) {
        // The two layouts are kept mutually exclusive: exactly one is VISIBLE and the other GONE.
        if (isAlarm) {
            view!!.findViewById<View>(R.id.layout_keyboard).visibility = View.GONE
            view!!.findViewById<View>(R.id.layout_alert).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.layout_keyboard).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.layout_alert).visibility = View.GONE
        }
    }
}
