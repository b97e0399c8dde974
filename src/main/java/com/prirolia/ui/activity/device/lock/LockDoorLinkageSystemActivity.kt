/*
 * Shows the lock's linkage settings and lets the user open each linked item. onCreate reads the
 * BaseBean extra, registers a LockDoorLinkageModel, attaches this activity as its state and
 * open-door listener, and then calls readArgs. The model reports back through hijack, lockpick,
 * badkey and dooropen, which fill the four alert labels with scene names, and through onData,
 * which caches the lock data. Each alert row opens LockDoorSceneSelectActivity with the matching
 * scene key bean from the model. The unlock row does nothing until onData has run, and onDestroy
 * unregisters the model.
 */
package com.prirolia.ui.activity.device.lock

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.bean.LockDoorBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorLinkageModel
import com.prirolia.utils.Tool_Utlis

//联动系统-联动设置
class LockDoorLinkageSystemActivity : BaseActivity(), LockDoorLinkageModel.OnCurrentStateListener, LockDoorLinkageModel.OnOpenDoorDataListener {

    /**
     * Set in onCreate from the "BaseBean" extra. The non-null cast throws if the extra is missing,
     * so this screen must always be started with it.
     */
    private lateinit var baseBean: BaseBean
    private val model = LockDoorLinkageModel()
    /**
     * Stays null until the model calls onData, and the unlock row checks it before navigating.
     */
    private var lockDoorBean: LockDoorBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_linkage_system)
        // Must come before initData, because both listener registrations pass baseBean to the
        // model.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    private fun initView() {
    }

    /**
     * Registers first and attaches both listeners before readArgs, so any reply that readArgs
     * triggers has a receiver. The matching unregister is in onDestroy.
     */
    private fun initData() {
        model.register()
        model.setCurrentStateListener(baseBean, this)
        model.setOpenDoorDataListener(baseBean, this)
        model.readArgs()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.layout_open).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_alert_hijack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_alert_lock).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_alert_illegal_key).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_alert_not_closed).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.unregister()
    }

    /**
     * Dispatches on the id argument. The clicks come from the five rows wired in initListener.
     */
    override fun onClick(view: View, id: Int) {
        when (id) {
        //开锁
            R.id.layout_open -> {
                // A click before data arrives is ignored silently, with no message shown.
                if (lockDoorBean != null) {
                    startActivity(Intent(this, LockDoorOpenDoorIdActivity::class.java)
                            .putExtra("lockDoorBean", lockDoorBean)
                            .putExtra("BaseBean", baseBean)
                    )
                }
            }

        //劫持
            R.id.layout_alert_hijack -> {
                // The four alert rows work the same way and differ only in which model getter
                // supplies the SceneKeyBean.
                val sceneKeyBean = model.getHijackSceneKeyBean()
                val intent = Intent(this, LockDoorSceneSelectActivity::class.java)
                        .putExtra("SceneKeyBean", sceneKeyBean)
                startActivity(intent)
            }
        //撬锁
            R.id.layout_alert_lock -> {
                val sceneKeyBean = model.getLockpickSceneKeyBean()
                val intent = Intent(this, LockDoorSceneSelectActivity::class.java)
                        .putExtra("SceneKeyBean", sceneKeyBean)
                startActivity(intent)
            }
        //非法钥匙
            R.id.layout_alert_illegal_key -> {
                val sceneKeyBean = model.getBadkeySceneKeyBean()
                val intent = Intent(this, LockDoorSceneSelectActivity::class.java)
                        .putExtra("SceneKeyBean", sceneKeyBean)
                startActivity(intent)
            }
        //门未关
            R.id.layout_alert_not_closed -> {
                val sceneKeyBean = model.getDooropenSceneKeyBean()
                val intent = Intent(this, LockDoorSceneSelectActivity::class.java)
                        .putExtra("SceneKeyBean", sceneKeyBean)
                startActivity(intent)
            }
        }

    }

    /**
     * Called by the model to show a loading dialog while it is waiting.
     */
    override fun showLoading() {
        Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
    }

    override fun hideLoading() {
        Tool_Utlis.hideLoading(this)
    }

    /**
     * Each of these four callbacks writes the scene name into its own row's label. They all use
     * the local name tvHijack, but each looks up a different view.
     */
    override fun hijack(sceneName: String) {
        val tvHijack = findViewById<TextView>(R.id.tv_alert_hijack)
        tvHijack.text = sceneName
    }

    override fun lockpick(sceneName: String) {
        val tvHijack = findViewById<TextView>(R.id.tv_alert_lock)
        tvHijack.text = sceneName
    }

    override fun badkey(sceneName: String) {
        val tvHijack = findViewById<TextView>(R.id.tv_alert_illegal_key)
        tvHijack.text = sceneName
    }

    override fun dooropen(sceneName: String) {
        val tvHijack = findViewById<TextView>(R.id.tv_alert_not_closed)
        tvHijack.text = sceneName
    }

    /**
     * Cached so that a later click on the unlock row can forward it together with baseBean.
     */
    override fun onData(lockDoorBean: LockDoorBean) {
        this.lockDoorBean = lockDoorBean
    }
}
