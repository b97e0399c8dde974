/*
 * Serves as the settings hub for a main lock with a deputy lock. It registers a LockDoorMainModel
 * and listens for its pairing callbacks. Only isHasVice is acted on here: it labels the vice row
 * as already added, or clears the label. The three rows open the QR scanner (tagged with OPType
 * "lockDoorMDeputy"), the alert settings screen and the user list, and each one passes along the
 * BaseBean.
 */
package com.prirolia.ui.activity.device.lock

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorMainModel
import com.prirolia.ui.activity.set.add.ScanCodeActivity

class LockDoorMDeputySetActivity : BaseActivity(), LockDoorMainModel.onPairViceLockListener {

    private var lockDoorMainModel: LockDoorMainModel? = null
    private lateinit var baseBean: BaseBean

    /**
     * Creates the model lazily and reuses it, so onDestroy unregisters the same instance that
     * initData registered.
     */
    private fun getLockDoorMainModel(): LockDoorMainModel? {
        lockDoorMainModel = if (lockDoorMainModel == null) LockDoorMainModel() else lockDoorMainModel
        return lockDoorMainModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_mdeputy_set)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_set))
    }

    private fun initData() {
        getLockDoorMainModel()?.register()
        getLockDoorMainModel()?.setPairViceLockListener(baseBean, this)
    }

    /**
     * Unregisters the model before calling the superclass teardown.
     */
    override fun onDestroy() {
        getLockDoorMainModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.layout_add_vice -> {
                // The OPType extra is passed with BaseBean, so the scan screen receives both
                // values.
                val intent = Intent(this, ScanCodeActivity::class.java).putExtra("OPType", "lockDoorMDeputy")
                startActivity(intent.putExtra("BaseBean", baseBean))
            }
            R.id.layout_alert_phus -> {
                val intent = Intent(this, LockDoorAlertSetActivity::class.java)
                startActivity(intent.putExtra("BaseBean", baseBean))
            }
            R.id.layout_user_maneger -> {
                val intent = Intent(this, LockDoorUserActivity::class.java)
                startActivity(intent.putExtra("BaseBean", baseBean))
            }
        }
    }

    /**
     * The model calls this with the current vice state. The safe calls mean that a layout without
     * txt_vice is simply skipped.
     */
    override fun isHasVice(isHas: Boolean) {
        if (isHas) {
            findViewById<TextView>(R.id.txt_vice)?.text = getResString(R.string.o_already_add)
        } else {
            findViewById<TextView>(R.id.txt_vice)?.text = ""
        }
    }

    /**
     * The pairing outcome is not handled on this screen.
     */
    override fun onPairSuccess() {

    }

    override fun onPairFail() {

    }
}
