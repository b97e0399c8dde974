/*
 * An activity whose click handler is empty, so clicks do nothing.
 */
package com.prirolia.ui.activity.device.safecenter

import android.view.View
import com.prirolia.BaseActivity

class SafeCenterJDSetActivity : BaseActivity() {

    override fun onClick(view: View, id: Int) {

    }
}
