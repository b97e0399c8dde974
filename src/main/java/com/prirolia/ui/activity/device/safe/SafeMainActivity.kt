/*
 * Shows a device's screen with two tabs, a current status fragment and a history fragment,
 * switched by the left and right buttons. onCreate reads the device bean, then initView sets the
 * title to the device name, chooses the status fragment by device type, and gives both fragments
 * the bean in their arguments. select then keeps one fragment visible in the container by hiding
 * the old one and adding or showing the new one, so each fragment keeps its state between
 * switches. The title bar's text button opens the device info screen with the same bean.
 */
package com.prirolia.ui.activity.device.safe

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.safe.fragment.SafeHistoryFragment
import com.prirolia.ui.activity.device.safe.fragment.SafeJaDeMainFragment
import com.prirolia.ui.activity.device.safe.fragment.SafeMainFragment

class SafeMainActivity: BaseActivity()
{

    private lateinit var baseBean: BaseBean

    /**
     * Index 0 is the status fragment and index 1 is the history fragment; select indexes into this
     * array, so it must be set before select runs.
     */
    private lateinit var fragmentArray: Array<Fragment>
    private var selectIndex: Int = 0
    /**
     * -1 means no fragment is shown yet, so the first select has nothing to hide.
     */
    private var currentIndex = -1

    private var safe_fragment: SafeMainFragment? = null
    private var safeJaDe_Fragment: SafeJaDeMainFragment? = null
    private var historyFragment: SafeHistoryFragment? = null

    /**
     * Created on first access; each later access returns the same fragment, so the arguments set
     * in initView stay with the instance that is added.
     */
    private val mSafe_fragment: SafeMainFragment
        get() {
            if (safe_fragment == null) {
                safe_fragment = SafeMainFragment()
            }
            return safe_fragment!!
        }

    private val mSafeJaDe_Fragment: SafeJaDeMainFragment
        get() {
            if (safeJaDe_Fragment == null) {
                safeJaDe_Fragment = SafeJaDeMainFragment()
            }
            return safeJaDe_Fragment!!
        }

    private val mHistoryFragment: SafeHistoryFragment
        get() {
            if (historyFragment == null) {
                historyFragment = SafeHistoryFragment()
            }
            return historyFragment!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_main)
        baseBean = getIntent().getSerializableExtra("BaseBean") as BaseBean
        initView()
    }

    private fun initView() {
        val name = baseBean.name
        initTitle(name)

        val txt = resources.getString(R.string.o_device_info)
        initTxt(txt)

        (findViewById(R.id.btn_left) as Button).setText(getResString(R.string.o_current_status))
        (findViewById(R.id.btn_right) as Button).setText(getResString(R.string.o_historical_records))

        // device type 44 uses its own status fragment
        if (baseBean.type == 44) {
            // Arguments are set here, before select adds the fragment, because a fragment's
            // arguments cannot be replaced once it is added.
            mSafeJaDe_Fragment.arguments = Bundle()
            mSafeJaDe_Fragment.arguments?.putSerializable("BaseBean", baseBean)

            mHistoryFragment.arguments = Bundle()
            mHistoryFragment.arguments?.putSerializable("BaseBean", baseBean)

            fragmentArray = arrayOf(mSafeJaDe_Fragment, mHistoryFragment)
        } else {
            mSafe_fragment.arguments = Bundle()
            mSafe_fragment.arguments?.putSerializable("BaseBean", baseBean)

            mHistoryFragment.arguments = Bundle()
            mHistoryFragment.arguments?.putSerializable("BaseBean", baseBean)

            fragmentArray = arrayOf(mSafe_fragment, mHistoryFragment)
        }

        // Shows the status tab first: the left button is marked selected and fragment 0 is added.
        select(true)
    }

    /**
     * Both button states follow the flags, but selectIndex changes only when one flag is true, so
     * a call with neither flag clears both highlights and keeps the current fragment.
     */
    private fun select(isLeft: Boolean = false, isRight: Boolean = false) {
        (findViewById(R.id.btn_left) as Button).isSelected = isLeft
        (findViewById(R.id.btn_right) as Button).isSelected = isRight

        if (isLeft) {
            selectIndex = 0
        } else if (isRight) {
            selectIndex = 1
        }

        // Reselecting the visible tab does nothing. For example, going from 0 to 1 hides 0 and
        // adds 1 the first time; going back to 0 hides 1 and shows 0 without recreating it.
        if (currentIndex != selectIndex) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            if (currentIndex != -1) {
                fragmentTransaction.hide(fragmentArray[currentIndex])
            }

            if (!fragmentArray[selectIndex].isAdded) {
                fragmentTransaction.add(R.id.container, fragmentArray[selectIndex]).commit()
            } else {
                fragmentTransaction.show(fragmentArray[selectIndex]).commit()
            }

            currentIndex = selectIndex
        }
    }

    override fun onClick(view: View, id: Int) {
        if(id == R.id.txt){
            val intent = Intent(this, DeviceInfoActivity::class.java)
            intent.putExtra("BaseBean", baseBean)
            startActivity(intent)
        }
        else if(id == R.id.btn_left){
            select(isLeft = true)
        }
        else if(id == R.id.btn_right){
            select(isRight = true)
        }
    }

}
