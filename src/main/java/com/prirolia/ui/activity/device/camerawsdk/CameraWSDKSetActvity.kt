/*
 * Shows the camera settings menu for the uid passed in the intent and routes taps by view id. The
 * memory card, Wi-Fi and firmware rows open their own settings screens with the uid. The alarm,
 * detection and video-cassette rows only show an under-development toast. Any other id does
 * nothing.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis

class CameraWSDKSetActvity : BaseActivity() {

    private lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_set)

        // Kept only to forward to the sub-screens opened from onClick.
        uid = intent.getStringExtra("uid")

        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_set))
    }

    override fun onClick(view: View, id: Int) {
        if (id == R.id.layout_alarm) {
            Tool_Utlis.showToast(getResString(R.string.o_tip_under_development))

        } else if (id == R.id.layout_detection) {
            Tool_Utlis.showToast(getResString(R.string.o_tip_under_development))

        } else if (id == R.id.layout_sd) {
            startActivity(Intent(this, CameraWSDKSetSDActvity::class.java).putExtra("uid", uid))

        } else if (id == R.id.layout_wifi) {
            startActivity(Intent(this, CameraWSDKSetWifiActvity::class.java).putExtra("uid", uid))

        } else if (id == R.id.layout_video_cassette) {
            Tool_Utlis.showToast(getResString(R.string.o_tip_under_development))

        } else if (id == R.id.layout_firmware) {
            startActivity(Intent(this, CameraWSDKSetFirmwareActvity::class.java).putExtra("uid", uid))
        }
    }
}
