/*
 * Shows the history image menu for one camera, identified by the uid from the launching intent.
 * Its two entries open the SD card image screen and the phone local image screen.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R

class CameraWSDKHistoryImageActvity : BaseActivity() {

    private lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_history_image)
        // Read once here and passed unchanged to both child screens.
        uid = intent.getStringExtra("uid")
        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_camera_history_image))
    }

    /**
     * Each child screen receives the same uid under the "uid" key.
     */
    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_sd -> {
                startActivity(Intent(this, CameraWSDKRemoteSDActvity::class.java).putExtra("uid", uid))
            }
            R.id.layout_local -> {
                startActivity(Intent(this, CameraWSDKPhoneLocalActvity::class.java).putExtra("uid", uid))
            }
        }
    }
}
