/*
 * Scans a code with a camera view and sends the decoded text to a device-adding or pairing screen
 * chosen by the "OPType" extra. onCreate reads the extras each mode needs and then asks for camera
 * permission. The capture manager is only built once the camera starts, either from the permission
 * helper's callback or from onRequestPermissionsResult, so until then it stays null and every
 * lifecycle forward is skipped. Scan results are parsed in onActivityResult, which vibrates and
 * hands the text to one handler per mode. Each handler either starts the next screen and closes
 * this one, or shows a retry toast and resumes decoding.
 */
package com.prirolia.ui.activity.set.add

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View

import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.DeviceTypeBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.means.PublicDeviceAddDistinguish
import com.prirolia.ui.activity.device.lock.LockDoorMDeputyAddViceActivity
import com.prirolia.ui.activity.device.smartcontroller.SmartControllerPairMethodActivity
import com.prirolia.ui.activity.device.timerplug.TimerPlugPairActivity
import com.prirolia.utils.TelecontrollerPairUtil
import com.prirolia.utils.Tool_Permission
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.scaner.MyCaptureManager

class ScanCodeActivity : BaseActivity(), MyCaptureManager.ScanCodeListener {

    private var capture: MyCaptureManager? = null
    private var deviceType: DeviceTypeBean? = null
    private var roomBean: RoomBean? = null
    private var baseBean: BaseBean? = null
    private var isBluetooth = false
    /**
     * Selects which extras are read in onCreate and which handler gets a scan. For a value other
     * than the four handled ones, both beans stay null and a scan result is ignored, with decoding
     * not resumed.
     */
    private var OPType = "none"
    /**
     * Keeps savedInstanceState so that initCamera, which may run later after permission is
     * granted, can still pass it to the capture manager.
     */
    private var bundle: Bundle? = null

    internal var tool_permission: Tool_Permission? = null
    internal val list = arrayOf(Manifest.permission.CAMERA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scancode)
        OPType = intent.getStringExtra("OPType")
        // Only one of roomBean and baseBean is filled. The other stays null but is still put into
        // the manual-input intent.
        when (OPType) {
            "none" -> roomBean = intent.getSerializableExtra("Roombean") as RoomBean
            "lockDoorMDeputy" -> baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
            "SmartController" -> baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
            "TimerPlug" -> baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        }
        // Read for every mode but only forwarded by the TimerPlug and SmartController handlers.
        isBluetooth = intent.getBooleanExtra("isBluetooth", false)
        bundle = savedInstanceState
        initView()
        initPermssion()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_qr_code_scan))
        initTxt(resources.getString(R.string.o_manual_inputs))
    }

    private fun initPermssion() {
        // The permission helper is created and run on the UI thread. Its callback starts the
        // camera when the check passes.
        Tool_Utlis.runOnUIThread {
            tool_permission = Tool_Permission()
            tool_permission?.checkPermission(this@ScanCodeActivity, list, Tool_Permission.CallBackListener { initCamera() })
        }
    }

    internal fun initCamera() {
        capture = MyCaptureManager(this, findViewById<DecoratedBarcodeView>(R.id.scanner))
        // The manager is configured from the launching intent and the saved state before decoding
        // starts.
        capture?.initializeFromIntent(intent, bundle)
        capture?.setScanCodeListener(this)
        capture?.decode()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the capture manager's state into the same bundle that onCreate later hands back
        // through initCamera.
        capture?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val scanner = findViewById<DecoratedBarcodeView>(R.id.scanner)
        // The scanner view gets the key event first. If it does not consume it, or the view is
        // missing, default handling runs.
        return scanner?.onKeyDown(keyCode, event) ?: false || super.onKeyDown(keyCode, event)
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                val intent = Intent(this, ManualInputActivity::class.java)
                intent.putExtra("OPType", OPType)
                intent.putExtra("Roombean", roomBean)
                intent.putExtra("BaseBean", baseBean)
                startActivity(intent)
                // Finishing here means that going back from manual input does not return to the
                // scanner.
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        // The capture manager is released before the activity's own teardown.
        capture?.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Closes with a fade-out animation. Scan handlers call this method too, so they also leave
        // with the fade.
        overridePendingTransition(0, R.anim.anim_alpha_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // Any non-OK result is dropped even if it was parsed.
        if (resultCode != Activity.RESULT_OK) return
        if (result != null) {
            // An OK result with no contents means nothing was read, so the preview and decoding
            // restart.
            if (result.contents == null) {
                val scanner = findViewById<DecoratedBarcodeView>(R.id.scanner);
                scanner?.resume()
                capture?.decode()
            } else {
                val scanResult = result.contents
                val v = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
                // Gives a 200 ms vibration as feedback before dispatching on OPType.
                v.vibrate(200)
                when (OPType) {
                    "none" -> scanResult(scanResult)
                    "lockDoorMDeputy" -> scanResultLockDoorMDeputy(scanResult)
                    "SmartController" -> scanResultSmartController(scanResult)
                    "TimerPlug" -> scanResultTimerPlug(scanResult)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Request code 0 is treated as the camera permission answer. A denial only shows a
            // toast, so the camera never starts on this screen.
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    initCamera()
                else
                    Tool_Utlis.showToast(resources.getString(R.string.o_tip_camera_perssion_is_refuse))
            }
            else -> capture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun scanResult(sacn: String) {
        // The scanned text is parsed into a DeviceTypeBean whose numeric type picks the target
        // screen. A null bean or an unknown type goes to error.
        deviceType = PublicDeviceAddDistinguish().getDeviceDistinguish(sacn)
        when (deviceType?.type) {
            // Types 5 and 1 share AddDeviceActivity. Note that each branch assigns the activity's
            // own intent property, replacing the intent it was started with.
            5, 1 -> {
                intent = Intent(this, AddDeviceActivity::class.java)
                intent.putExtra("sn", deviceType?.sn)
                intent.putExtra("pwd", deviceType?.pwd)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
                // The next screen is started first, then this one closes through onBackPressed.
                onBackPressed()
            }
            2 -> {
                intent = Intent(this, AddSingleDeviceActivity::class.java)
                intent.putExtra("sn", deviceType?.sn)
                intent.putExtra("pwd", deviceType?.pwd)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
                onBackPressed()
            }
            3 -> {
                intent = Intent(this, ConfigCameraActivity::class.java)
                // The camera branch passes only the uid, with no room or password.
                intent.putExtra("uid", deviceType?.uid)
                startActivity(intent)
                onBackPressed()
            }
            4 -> {
                intent = Intent(this, AddSafeDeviceActivity::class.java)
                intent.putExtra("sn", deviceType?.sn)
                intent.putExtra("pwd", deviceType?.pwd)
                // The safety-device branch also forwards the subtype.
                intent.putExtra("subtype", deviceType?.subtype)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
                onBackPressed()
            }
            else -> error()
        }
    }

    private fun scanResultLockDoorMDeputy(sacn: String) {
        var strBuf = StringBuffer(sacn)
        // A scan is accepted only at exactly 14 characters starting with "C15255". For example,
        // "C15255" followed by 8 more characters passes, while the same prefix with 7 more (13
        // total) fails. The whole string becomes the "sn" extra.
        if (strBuf.length == 14 && strBuf.substring(0, 6) == "C15255") {
            startActivity(Intent(this, LockDoorMDeputyAddViceActivity::class.java)
                    .putExtra("BaseBean", baseBean)
                    .putExtra("sn", strBuf.toString())
            )
            onBackPressed()
        } else {
            error()
        }
    }

    private fun scanResultTimerPlug(sacn: String) {
        val telecontrollerPairUtil = TelecontrollerPairUtil()
        // Validity is decided by TelecontrollerPairUtil.distinguish. The raw scanned text, not a
        // parsed part, is sent as "sn".
        val isValid = telecontrollerPairUtil.distinguish(sacn)
        if (isValid) {
            startActivity(Intent(this, TimerPlugPairActivity::class.java)
                    .putExtra("BaseBean", baseBean)
                    .putExtra("sn", sacn)
                    .putExtra("isBluetooth", isBluetooth)
            )
            onBackPressed()
        } else {
            error()
        }
    }

    private fun scanResultSmartController(sacn: String) {
        val telecontrollerPairUtil = TelecontrollerPairUtil()
        // Uses the same check as the TimerPlug path, but a valid code opens the smart controller
        // pairing-method screen instead.
        val isValid = telecontrollerPairUtil.distinguish(sacn)
        if (isValid) {
            startActivity(Intent(this, SmartControllerPairMethodActivity::class.java)
                    .putExtra("BaseBean", baseBean)
                    .putExtra("sn", sacn)
                    .putExtra("isBluetooth", isBluetooth)
            )
            onBackPressed()
        } else {
            error()
        }
    }

    /**
     * Keeps the user on this screen: it shows a rescan toast, resumes the preview and starts
     * decoding again so another code can be tried.
     */
    private fun error() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_again_scan))
        val scanner = findViewById<DecoratedBarcodeView>(R.id.scanner);
        scanner?.resume()
        capture?.decode()
    }
}
