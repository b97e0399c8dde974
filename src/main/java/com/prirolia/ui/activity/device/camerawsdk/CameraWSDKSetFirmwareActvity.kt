/*
 * Shows a camera's current firmware version, asks a firmware server for a newer one, and lets the
 * user start an upgrade. onCreate reads the uid, then registers the CameraSetModel and subscribes
 * to firmware reports for that uid. When onLocalVersion reports this camera's version, it displays
 * it and starts a thread running getFirmwareData, which queries the server through
 * sendHttpFirmwareMessge. A complete answer fills serverVer, download_server and filePath_sys and
 * reveals the update row. onClick then needs those fields and a differing version before it
 * confirms and calls upgradeFirmware; onDestroy clears and unregisters the model.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.ConfigPlatfrom
import com.prirolia.bean.WSDKCameraFirmwareVersionBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.device.camerawsdk.model.CameraSetModel
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import java.net.URI
import java.net.URL
import java.util.Locale
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Describe: CameraWSDK SetFirmware
 */
class CameraWSDKSetFirmwareActvity : BaseActivity(), CameraSetModel.OnCurrentFirmwareListener {
    /**
     * Created lazily by getCameraSetModel, so every use goes through that method rather than this
     * field.
     */
    private var cameraSetModel: CameraSetModel? = null
    private lateinit var uid: String
    /**
     * The camera's reported version, "noinfo" until onLocalVersion runs; it is sent as a path
     * segment in the server query and compared with serverVer before upgrading.
     */
    private var localSysver = "noinfo"
    /**
     * Newest version name from the server; it stays empty until getFirmwareData receives a
     * response with all three fields non-blank.
     */
    var serverVer = ""
    /**
     * Set together with filePath_sys by getFirmwareData; onClick refuses to upgrade while either
     * is empty.
     */
    private var download_server: String = ""
    private var filePath_sys: String = ""

    /**
     * After the first call this returns the same instance, so register, listener setup, clear and
     * unregister all act on one model.
     */
    private fun getCameraSetModel(): CameraSetModel? {
        cameraSetModel = cameraSetModel ?: CameraSetModel()
        return cameraSetModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_set_firmware)
        // Must be set before initData, because the listener is registered with this uid.
        uid = intent.getStringExtra("uid")
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_camera_firmware_upgrade))
    }


    private fun initData() {
        getCameraSetModel()?.register()
        getCameraSetModel()?.setCurrentFirmwareListener(uid, this@CameraWSDKSetFirmwareActvity)
    }

    override fun onDestroy() {
        super.onDestroy()
        getCameraSetModel()?.clear()
        getCameraSetModel()?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_update -> {
                // Checks run in order: missing server data, then an identical version, and only
                // then the confirmation dialog.
                if (download_server.isEmpty() || filePath_sys.isEmpty()) {
                    Tool_Utlis.showToast(getResString(R.string.o_camera_incomplete_information))
                } else if (localSysver == serverVer) {
                    Tool_Utlis.showToast(getResString(R.string.o_camera_the_same_version_of_informatio))
                } else {
                    val tip = DialogWithTip(this@CameraWSDKSetFirmwareActvity)
                    tip.show()
                    tip.setMessage(getResString(R.string.o_camera_detection_of_new_system_firmware))
                    tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_update), object : SimpleOnCallBackListener() {
                        override fun callBack(type: Int) {
                            when (type) {
                                // Only callback type 1 starts the upgrade; any other type just
                                // lets the dialog close.
                                1 -> {
                                    //升级
                                    getCameraSetModel()?.upgradeFirmware(serverVer, filePath_sys)
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_update_firmware_and_restart_later))
                                    // The activity closes right after requesting the upgrade,
                                    // without waiting for any result.
                                    onBackPressed()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onLocalVersion(versionBean: WSDKCameraFirmwareVersionBean) {
        val mUid = versionBean.did
        val sysver = versionBean.sysver
        localSysver = sysver
        // Only reports whose did matches this uid, ignoring case, update the label and trigger the
        // server query; each matching report starts a new thread.
        if (mUid.equals(uid, ignoreCase = true)) {
            Tool_Utlis.runOnUIThread(Runnable {
                val txt_current = this@CameraWSDKSetFirmwareActvity.findViewById<View>(R.id.txt_current) as TextView
                txt_current.text = localSysver
            })
            Thread(getFirmwareData()).start()
        }
    }

    /**
     * Runs on a worker thread, so every view change inside it is posted through runOnUIThread.
     */
    inner class getFirmwareData : Runnable {
        override fun run() {
            // Builds the path /firmware/firmware/<localSysver>/<country>; for example, version
            // "1.2" and country "US" give firmwareRoot + "/firmware/firmware/1.2/US".
            val response = sendHttpFirmwareMessge("firmware", "firmware", localSysver, Locale.getDefault().country)
            // On a null or empty response the update row stays hidden and the loading indicator is
            // not hidden here.
            if (response == null || response == "") {
                return
            }
            try {
                val json = JSONObject(response)
                var name: String? = ""
                var download_file: String? = ""
                var download_server: String? = ""
                name = json.optString("name") ?: ""
                download_file = json.optString("download_file") ?: ""
                download_server = json.optString("download_server") ?: ""
                // All three values must be non-blank after trimming characters up to space;
                // otherwise no field changes and the update row stays hidden.
                if (name.trim { it <= ' ' } != "" && download_file.trim { it <= ' ' } != "" && download_server.trim { it <= ' ' } != "") {
                    serverVer = name
                    // Qualified so the activity field is assigned, not the local variable of the
                    // same name.
                    this@CameraWSDKSetFirmwareActvity.download_server = download_server
                    filePath_sys = download_file
                    Tool_Utlis.runOnUIThread(Runnable {
                        val txt_new = this@CameraWSDKSetFirmwareActvity.findViewById<View>(R.id.txt_new) as TextView
                        txt_new.text = serverVer
                        val layout_update = this@CameraWSDKSetFirmwareActvity.findViewById<View>(R.id.layout_update) as RelativeLayout
                        layout_update.visibility = View.VISIBLE
                        Tool_Utlis.hideLoading(this@CameraWSDKSetFirmwareActvity)
                    })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the raw body for status 200 unless its JSON has errcode 333; it returns null for no
     * parameters, an empty MethodName, any other status, or any exception.
     */
    fun sendHttpFirmwareMessge(MethodName: String, vararg Parameters: String): String? {
        if (Parameters.size == 0) {
            return null
        }
        if (MethodName.isEmpty()) {
            return null
        }
        val url: String
        val sb = StringBuffer()
        var i = 0
        val len = Parameters.size
        while (i < len) {
            // Each parameter is appended after a "/" as given, with no encoding at this step.
            sb.append("/" + Parameters[i])
            i++
        }
        url = ConfigPlatfrom.firmwareRoot + sb.toString()
        Log.e("url", url)
        println("URL:" + url)
        try {
            val getUrl = URL(url)
            // The multi-argument URI constructor quotes characters that are illegal in path or
            // query, so a space becomes %20 instead of failing to parse; any fragment is dropped.
            val uri = URI(getUrl.protocol, getUrl.authority, getUrl.path, getUrl.query, null)
            val request = HttpGet(uri)
            val client = DefaultHttpClient()
            try {
                val httpResponse = client.execute(request)
                val statusLine = httpResponse.statusLine
                if (statusLine.statusCode == 200) {
                    val result = EntityUtils.toString(httpResponse.entity) ?: return null
                    // A body that is not JSON throws here; the outer catch logs it and the method
                    // returns null.
                    val json = JSONObject(result)
                    return if (json.optInt("errcode") == 333) {
                        null
                    } else result
                }
            } finally {
                // Runs whether execute succeeds or throws, releasing the client's connections each
                // call.
                client.connectionManager.shutdown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
