/*
 * Runs the apartment lock's main screen, which has a keypad panel and an alert panel plus entries
 * for sharing, settings and dynamic passwords. onCreate wires the three entries to this fragment,
 * and onClick dispatches on the clicked view id. onAlert swaps the keypad for the alert panel on
 * the listed states, and the relieve button swaps it back. Both settings screens get the model's
 * baseData as "BaseBean". The dynamic password screen also gets the model's lockSN.
 */
package com.prirolia.ui.activity.device.lock.fragment

import android.content.Intent
import android.view.View
import com.prirolia.other.R
import com.prirolia.ui.activity.device.lock.LockDoorApartmentDynamicSetActivity
import com.prirolia.ui.activity.device.lock.LockDoorOrdinarySetActivity
import java.io.Serializable

/**
 * 描述：公寓锁主界面Fragment: as the face lock, plus the dynamic password settings, which need the
 * lock's own SN (read by the model from the device's additional info).
 */
class LockDoorApartmentMainFragment : BaseLockDoorFragment() {
    override fun getLayouId(): Int {
        return R.layout.fragment_lockdoor_apartment_main
    }

    override fun onCreate() {
        // view!! throws if this runs before the layout from getLayouId is inflated.
        view!!.findViewById<View>(R.id.layout_authorization).setOnClickListener(this)
        view!!.findViewById<View>(R.id.layout_set).setOnClickListener(this)
        view!!.findViewById<View>(R.id.layout_dynamic_password).setOnClickListener(this)
    }

    override fun onClick(id: Int?) {
        when (id) {
            R.id.txt_give_an_alarm -> alarm()
            R.id.txt_relieve -> switchStateView(false)
            // With no model the extra is null. The cast to Serializable? makes putExtra take the
            // Serializable overload.
            R.id.layout_set -> startActivity(Intent(activity, LockDoorOrdinarySetActivity::class.java).putExtra("BaseBean", getLockDoorModel()?.baseData as Serializable?))
            R.id.layout_authorization -> share()
            // Both extras come from the same model. When getLockDoorModel() returns null,
            // "BaseBean" and "lockSN" are both null.
            R.id.layout_dynamic_password -> startActivity(Intent(activity, LockDoorApartmentDynamicSetActivity::class.java)
                    .putExtra("BaseBean", getLockDoorModel()?.baseData as Serializable?)
                    .putExtra("lockSN", getLockDoorModel()?.lockSN))
        }
    }

    override fun onAlert(state: Int) {
        when (state) {
            // Other states leave the panels unchanged. Only the relieve button in onClick brings
            // the keypad back.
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
