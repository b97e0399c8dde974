/*
 * Shows one door lock with two tabs: a current-status panel picked by the bean's concrete type,
 * and a history panel. The left and right buttons switch between them. onCreate reads the
 * serialized BaseBean from the intent, and initView builds a two-slot fragment array with status
 * at 0 and history at 1, gives each fragment the same bean, then selects tab 0. select hides the
 * visible fragment and either shows or adds the chosen one, so each fragment is added to the
 * container once and afterwards only toggled.
 */
package com.prirolia.ui.activity.device.lock

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LockDoorApartmentBean
import com.prirolia.sdk.bean.device.LockDoorFaceBean
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.lock.fragment.LockDoorApartmentMainFragment
import com.prirolia.ui.activity.device.lock.fragment.LockDoorFaceMainFragment
import com.prirolia.ui.activity.device.lock.fragment.LockDoorHistoryFragment
import com.prirolia.ui.activity.device.lock.fragment.LockDoorMDeputyMainFragment
import com.prirolia.ui.activity.device.lock.fragment.LockDoorOrdinaryMainFragment
import kotlinx.android.synthetic.main.activity_lockdoor_main.*

class LockDoorMainActivity : BaseActivity() {
    // Assigned in onCreate before initView reads it; the same bean goes to both fragments and to
    // DeviceInfoActivity under the key "BaseBean".
    private lateinit var baseBean: BaseBean
    // Slot 0 holds the type-specific status fragment and slot 1 the history fragment; the array is
    // filled only when the when below matches.
    private var fragmentArray: Array<Fragment?>? = null
    private val historyFragment by lazy { LockDoorHistoryFragment() }
    // Lazy, so only the status fragment matching the bean's type is ever constructed.
    private val lckDoorFaceMainFragment by lazy { LockDoorFaceMainFragment() }
    private val lockDoorApartmentMainFragment by lazy { LockDoorApartmentMainFragment() }
    private val lockDoorMDeputyMainFragment by lazy { LockDoorMDeputyMainFragment() }
    private val lockDoorOrdinaryMainFragment by lazy { LockDoorOrdinaryMainFragment() }

    // selectIndex is the requested tab; currentIndex is the tab on screen, with -1 meaning nothing
    // has been shown yet.
    private var selectIndex = 0
    private var currentIndex = -1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_main)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
    }

    @SuppressLint("MissingPermission")
    private fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))

        btn_left.text = getResString(R.string.o_current_status)
        btn_right.text = getResString(R.string.o_historical_records)

        // The history fragment gets the bean whatever the lock type.
        historyFragment.arguments = Bundle().apply { putSerializable("BaseBean", baseBean) }

        // Smart-casts on the runtime subtype of the bean to pick which status fragment fills slot
        // 0.
        when (baseBean) {
            is LockDoorOrdinaryBean -> {
                lockDoorOrdinaryMainFragment.arguments = Bundle().apply { putSerializable("BaseBean", baseBean) }
                fragmentArray = arrayOf(lockDoorOrdinaryMainFragment, historyFragment)
            }
            is LockDoorMDeputyBean -> {
                lockDoorMDeputyMainFragment.arguments = Bundle().apply { putSerializable("BaseBean", baseBean) }
                fragmentArray = arrayOf(lockDoorMDeputyMainFragment, historyFragment)
            }
            is LockDoorFaceBean -> {
                lckDoorFaceMainFragment.arguments = Bundle().apply { putSerializable("BaseBean", baseBean) }
                fragmentArray = arrayOf(lckDoorFaceMainFragment, historyFragment)
            }
            is LockDoorApartmentBean -> {
                lockDoorApartmentMainFragment.arguments = Bundle().apply { putSerializable("BaseBean", baseBean) }
                fragmentArray = arrayOf(lockDoorApartmentMainFragment, historyFragment)
            }
        }

        select(true)
    }

    // select(true) requests tab 0 and select(false, true) requests tab 1; with both flags false,
    // selectIndex keeps its old value and both buttons are deselected.
    private fun select(isLeft:Boolean = false ,isRight:Boolean = false){
        btn_left.isSelected = isLeft
        btn_right.isSelected = isRight

        if (isLeft) {
            selectIndex = 0
        } else if (isRight) {
            selectIndex = 1
        }

        // Tapping the tab already on screen only updates button state and starts no transaction.
        if (currentIndex != selectIndex) {
            supportFragmentManager?.beginTransaction()?.apply {
                // On the first call currentIndex is -1, so there is nothing to hide.
                if (currentIndex != -1)
                    hide(fragmentArray!![currentIndex]!!)
                var fragment = fragmentArray!![selectIndex]!!
                // For example, the first left tap adds the status fragment and sets currentIndex
                // to 0. A right tap hides it and adds history, setting 1. A later left tap hides
                // history and shows the already-added status fragment.
                if (fragment.isAdded)
                    show(fragment)?.commit()
                else
                    add(R.id.container, fragment)?.commit()
            }
            currentIndex = selectIndex
        }
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            // The header text opens the device info screen for the same bean.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).apply {
                putExtra("BaseBean", baseBean)
            })
            R.id.btn_left -> select(true)
            R.id.btn_right -> select(false,true)
        }
    }
}
