/*
 * Opens on a door lock, taking both a BaseBean and a LockDoorBean from the intent. It subscribes a
 * LockDoorLinkageModel open-door data listener for that lock for as long as the activity lives.
 * initData registers in onCreate and onDestroy unregisters.
 */
package com.prirolia.ui.activity.device.lock

import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.bean.LockDoorBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorLinkageModel

class LockDoorOpenDoorIdActivity : BaseActivity(),LockDoorLinkageModel.OnOpenDoorDataListener {

    private lateinit var baseBean:BaseBean
    private lateinit var lockDoorBean: LockDoorBean
    private val model = LockDoorLinkageModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_open_door_id)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        lockDoorBean = intent.getSerializableExtra("lockDoorBean") as LockDoorBean

        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // The listener and bean are set before register so the model knows which lock to report on
        // and where to deliver data.
        model.setOpenDoorDataListener(baseBean, this)
        model.register()
    }
    override fun onDestroy() {
        super.onDestroy()
        model.unregister()
    }

    /**
     * Called by the model with a LockDoorBean for the lock given in initData.
     */
    override fun onData(lockDoorBean: LockDoorBean) {

    }

    private fun initListener() {
    }

    private fun initView() {
    }

    override fun onClick(view: View, id: Int) {
        when (id) {

            else -> {
                // No click id is matched; every click falls through to this branch.
                return
            }
        }
    }
}
