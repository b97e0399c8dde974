/*
 * Takes a device code typed by hand and opens the screen that handles it. OPType picks the check:
 * "none" identifies a new device through deviceIntent, and the other values each need their own
 * code format. An unknown OPType or a rejected code shows an error toast. Otherwise the screen
 * starts the chosen activity and closes itself.
 */
package com.prirolia.ui.activity.set.add

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.means.PublicDeviceAddDistinguish
import com.prirolia.ui.activity.device.lock.LockDoorMDeputyAddViceActivity
import com.prirolia.ui.activity.device.smartcontroller.SmartControllerPairMethodActivity
import com.prirolia.ui.activity.device.timerplug.TimerPlugPairActivity
import com.prirolia.utils.TelecontrollerPairUtil
import com.prirolia.utils.Tool_Utlis

/**
 * 手动输入: the code of the device's label typed instead of scanned. It takes the extras of
 * ScanCodeActivity (OPType, Roombean, BaseBean) and opens the same screens for the same codes.
 */
class ManualInputActivity : BaseActivity() {

    private var roomBean: RoomBean? = null
    private var baseBean: BaseBean? = null
    private var OPType = "none"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_input)
        // A missing "OPType" means "none", the plain device-add path.
        OPType = intent.getStringExtra("OPType") ?: "none"
        roomBean = intent.getSerializableExtra("Roombean") as RoomBean?
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean?
        initTitle(getResString(R.string.o_manual_inputs))
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt_confirm -> {
                val code = findViewById<EditText>(R.id.edit_code).text.toString().trim()
                // The code is trimmed first, so only spaces counts as empty.
                if (TextUtils.isEmpty(code)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input))
                    return
                }
                val intent = when (OPType) {
                    "none" -> deviceIntent(code)
                    "lockDoorMDeputy" -> if (code.length == 14 && code.substring(0, 6) == "C15255")
                        Intent(this, LockDoorMDeputyAddViceActivity::class.java).putExtra("sn", code) else null
                    "SmartController" -> if (TelecontrollerPairUtil().distinguish(code))
                        Intent(this, SmartControllerPairMethodActivity::class.java).putExtra("sn", code) else null
                    "TimerPlug" -> if (TelecontrollerPairUtil().distinguish(code))
                        Intent(this, TimerPlugPairActivity::class.java).putExtra("sn", code) else null
                    else -> null
                }
                if (intent == null) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_code_error))
                    return
                }
                // Only the typed-code flows for an existing device get its bean. The "none" path
                // carries the room through deviceIntent instead.
                if (OPType != "none") intent.putExtra("BaseBean", baseBean)
                startActivity(intent)
                // Closes this screen so going back from the opened screen skips the manual input.
                onBackPressed()
            }
        }
    }

    /**
     * The add screen of a device code, as ScanCodeActivity picks it; null for a code it doesn't
     * know.
     */
    private fun deviceIntent(code: String): Intent? {
        // A code the distinguisher can't identify gives null, and the caller shows the error
        // toast.
        val deviceType = PublicDeviceAddDistinguish().getDeviceDistinguish(code) ?: return null
        val intent = when (deviceType.type) {
            // Types 5 and 1 share the same add screen.
            5, 1 -> Intent(this, AddDeviceActivity::class.java)
            2 -> Intent(this, AddSingleDeviceActivity::class.java)
            // The camera flow gets only the uid.
            3 -> return Intent(this, ConfigCameraActivity::class.java).putExtra("uid", deviceType.uid)
            // The safe-device screen also needs the subtype from the code.
            4 -> Intent(this, AddSafeDeviceActivity::class.java).putExtra("subtype", deviceType.subtype)
            else -> return null
        }
        // Types 1, 2, 4 and 5 end here with the code's sn and pwd and the chosen room, which may
        // be null.
        return intent.putExtra("sn", deviceType.sn)
                .putExtra("pwd", deviceType.pwd)
                .putExtra("Roombean", roomBean)
    }
}
