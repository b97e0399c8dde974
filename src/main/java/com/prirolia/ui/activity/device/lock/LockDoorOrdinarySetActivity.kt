/*
 * Settings menu for an ordinary door lock, whose three rows open the alert, user and linkage
 * screens, each passed the current bean. While alive, it listens on EventBus for type 19 results
 * carrying a LockDoorOrdinaryBean. It swaps in that bean when its sn matches, so screens opened
 * later receive the newer data. Registration in onCreate is paired with unregister in onDestroy.
 */
package com.prirolia.ui.activity.device.lock

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean
import com.prirolia.sdk.event.ResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LockDoorOrdinarySetActivity : BaseActivity() {
    private lateinit var baseBean: BaseBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_ordinary_set)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // baseBean is assigned first because the event handler compares against baseBean.sn.
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_set))
    }
    /**
     * MAIN thread mode makes the bean swap happen on the UI thread, the same thread onClick reads
     * baseBean on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        if (event.type == 19) {
            if (event.obj is LockDoorOrdinaryBean) {
                val lockDoorOrdinaryBean=event.obj as LockDoorOrdinaryBean
                // Results for locks with a different sn are ignored.
                if(baseBean.sn==lockDoorOrdinaryBean.sn)
                    baseBean=lockDoorOrdinaryBean
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onClick(view: View, id: Int) {
        when (id){
            R.id.layout_alert_phus -> startActivity(Intent(this,LockDoorAlertSetActivity::class.java).apply { putExtra("BaseBean",baseBean) })
            R.id.layout_user_maneger -> startActivity(Intent(this,LockDoorUserActivity::class.java).apply{ putExtra("BaseBean",baseBean)})
            R.id.layout_linkage -> startActivity(Intent(this,LockDoorLinkageSystemActivity::class.java).apply { putExtra("BaseBean",baseBean) })
        }
    }
}
