/*
 * Runs the face lock's main screen. onCreate wires the sharing and settings entries, and onClick
 * dispatches on the view id. onAlert hides the keypad and shows the alert panel for the listed
 * states, and the relieve button reverses that.
 */
package com.prirolia.ui.activity.device.lock.fragment

import android.content.Intent
import android.view.View
import com.prirolia.other.R
import com.prirolia.ui.activity.device.lock.LockDoorOrdinarySetActivity
import java.io.Serializable

/**
 * 描述：人脸锁主界面Fragment: the keypad and alarm of the base, the share code and the settings.
 */
class LockDoorFaceMainFragment : BaseLockDoorFragment() {
    override fun getLayouId(): Int {
        return R.layout.fragment_lockdoor_face_main
    }

    override fun onCreate() {
        // view!! requires the layout from getLayouId to be inflated already.
        view!!.findViewById<View>(R.id.layout_authorization).setOnClickListener(this)
        view!!.findViewById<View>(R.id.layout_set).setOnClickListener(this)
    }

    override fun onClick(id: Int?) {
        when (id) {
            R.id.txt_give_an_alarm -> alarm()
            R.id.txt_relieve -> switchStateView(false)
            // The settings screen gets the model's baseData, or a null extra when there is no
            // model.
            R.id.layout_set -> startActivity(Intent(activity, LockDoorOrdinarySetActivity::class.java).putExtra("BaseBean", getLockDoorModel()?.baseData as Serializable?))
            R.id.layout_authorization -> share()
        }
    }

    override fun onAlert(state: Int) {
        when (state) {
            // Any other state leaves the keypad and alert panels as they are.
            17, 19, 20, 21, 22 -> switchStateView(true)
        }
    }

    /**
     * Keeps the keyboard and alert panels exclusive, so exactly one is visible.
     */
    private fun switchStateView(isAlarm: Boolean) {
        view!!.findViewById<View>(R.id.layout_keyboard).visibility = if (isAlarm) View.GONE else View.VISIBLE
        view!!.findViewById<View>(R.id.layout_alert).visibility = if (isAlarm) View.VISIBLE else View.GONE
    }
}
