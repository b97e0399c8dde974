/*
 * Edits one timer of a device, either as a point in time (spot fragment) or as a period with a
 * duration (part fragment), switched by two tab buttons. onCreate reads the device and timer
 * extras, initView decides between new and existing timer and gives each fragment its arguments
 * and "isModify" flag, then shows a tab, and initData registers the model. Save reads hour, minute
 * and mode from the fragment of the selected tab and calls saveTimer. Delete calls delTimer. The
 * model's success callbacks hide the loading dialog and close the screen.
 */
package com.prirolia.ui.activity.device.timerplug

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.TimerPlugTimeBean
import com.prirolia.ui.activity.device.timerplug.fragment.TimerPlugTimerPartFragment
import com.prirolia.ui.activity.device.timerplug.fragment.TimerPlugTimerSpotFragment
import com.prirolia.ui.activity.device.timerplug.model.TimerPlugTimerModel
import com.prirolia.utils.Tool_Utlis

/**
 * 定时设置
 *
 */
class TimerPlugTimerSetActivity : BaseActivity(), TimerPlugTimerModel.OnTimerPlugTimerSetListener {

    /**
     * Created on first read and reused, so register, listener, save, delete and unregister share
     * one model.
     */
    private var timerModel: TimerPlugTimerModel? = null
        get() {
            field = if (null == field) TimerPlugTimerModel() else field
            return field
        }
    private lateinit var baseBean: BaseBean
    private lateinit var timerPlugTimeBean: TimerPlugTimeBean

    /**
     * Created lazily; initView replaces them with restored instances when the fragment manager
     * already holds some.
     */
    private var timerPlugTimerSpotFragment: TimerPlugTimerSpotFragment? = null
        get() {
            field = if (null == field) TimerPlugTimerSpotFragment() else field
            return field
        }
    private var timerPlugTimerPartFragment: TimerPlugTimerPartFragment? = null
        get() {
            field = if (null == field) TimerPlugTimerPartFragment() else field
            return field
        }

    /**
     * Index 0 is the spot fragment and 1 the part fragment, matching selectIndex.
     */
    private var fragmentArray: Array<Fragment?>? = null
    /**
     * -1 means no fragment has been shown yet, so the first select only hides a restored fragment.
     */
    private var currentIndex = -1
    /**
     * The save branch uses this to pick the fragment to read from.
     */
    private var selectIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timerplug_time_set)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        timerPlugTimeBean = intent.getSerializableExtra("TimerPlugTimeBean") as TimerPlugTimeBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_timer))

        val btn_left = findViewById<Button>(R.id.btn_left) as Button
        btn_left.text = getResString(R.string.o_timerplug_time_spot)

        val btn_right = findViewById<Button>(R.id.btn_right) as Button
        btn_right.text = getResString(R.string.o_timerplug_time_paragraph)

        // These defaults stand for a new timer, and for an existing one whose mode is not 3 to 6:
        // the spot tab opens.
        var isLeft = true
        var isRight = false

        val args_timerplug_spot = Bundle()
        val args_timerplug_part = Bundle()

        args_timerplug_spot.putSerializable("TimerPlugTimeBean", timerPlugTimeBean)
        args_timerplug_part.putSerializable("TimerPlugTimeBean", timerPlugTimeBean)

        // For an existing timer, its mode chooses the tab. Only that tab's fragment gets
        // "isModify" true.
        if (timerPlugTimeBean.isTimer) {
            isNew(false)
            when (timerPlugTimeBean.mode) {
                3, 4 -> {
                    isLeft = true
                    isRight = false
                    args_timerplug_spot.putBoolean("isModify", true)
                    args_timerplug_part.putBoolean("isModify", false)
                }
                5, 6 -> {
                    isLeft = false
                    isRight = true
                    args_timerplug_spot.putBoolean("isModify", false)
                    args_timerplug_part.putBoolean("isModify", true)
                }
            }

            // An existing timer shows delete and hides cancel; a new one does the reverse below.
            var txt_delete = findViewById<TextView>(R.id.txt_delete) as TextView
            txt_delete.visibility = View.VISIBLE

            var txt_cancel = findViewById<TextView>(R.id.txt_cancel) as TextView
            txt_cancel.visibility = View.GONE
        } else {
            isNew(true)
            args_timerplug_spot.putBoolean("isModify", false)
            args_timerplug_part.putBoolean("isModify", false)

            var txt_cancel = findViewById<TextView>(R.id.txt_cancel) as TextView
            txt_cancel.visibility = View.VISIBLE

            var txt_delete = findViewById<TextView>(R.id.txt_delete) as TextView
            txt_delete.visibility = View.GONE
        }

        // The tags are the class names used in select's add, so after recreation the same
        // fragments are found instead of a second copy being added to the container.
        val restoredSpot = supportFragmentManager.findFragmentByTag(TimerPlugTimerSpotFragment::class.java.name) as? TimerPlugTimerSpotFragment
        val restoredPart = supportFragmentManager.findFragmentByTag(TimerPlugTimerPartFragment::class.java.name) as? TimerPlugTimerPartFragment
        // Arguments must be set before select adds the fragment. Restored fragments keep their own.
        if (restoredSpot != null) timerPlugTimerSpotFragment = restoredSpot
        else timerPlugTimerSpotFragment?.arguments = args_timerplug_spot
        if (restoredPart != null) timerPlugTimerPartFragment = restoredPart
        else timerPlugTimerPartFragment?.arguments = args_timerplug_part
        // Built after the restored-or-new choice, so select works on the instances the manager
        // actually holds.
        fragmentArray = arrayOf<Fragment?>(timerPlugTimerSpotFragment, timerPlugTimerPartFragment)
        select(isLeft, isRight)
    }

    private fun initData() {
        timerModel?.register()
        timerModel?.setTimerPlugTimerSetListener(baseBean, timerPlugTimeBean, this)
    }

    /**
     * With both flags false, selectIndex keeps its last value and no transaction runs.
     */
    private fun select(left: Boolean = false, right: Boolean = false) {
        val btn_left = findViewById<Button>(R.id.btn_left) as Button
        btn_left.isSelected = left

        val btn_right = findViewById<Button>(R.id.btn_right) as Button
        btn_right.isSelected = right

        if (left) {
            selectIndex = 0
        } else if (right) {
            selectIndex = 1
        }

        // Example: the first call with right = true has currentIndex -1 and selectIndex 1. It
        // hides fragment 0 if it was restored, then adds or shows fragment 1, and currentIndex
        // becomes 1. Tapping right again does nothing.
        if (currentIndex != selectIndex) {
            val mFragmentManager = this.supportFragmentManager
            val fragmentTransaction = mFragmentManager?.beginTransaction()

            if (currentIndex != -1)
                fragmentTransaction?.hide(fragmentArray!![currentIndex]!!)
            else if (fragmentArray!![1 - selectIndex]!!.isAdded)
                fragmentTransaction?.hide(fragmentArray!![1 - selectIndex]!!)

            if (!fragmentArray!![selectIndex]!!.isAdded) {
                fragmentTransaction?.add(R.id.container, fragmentArray!![selectIndex]!!, fragmentArray!![selectIndex]!!.javaClass.name)?.commit()
            } else
                fragmentTransaction?.show(fragmentArray!![selectIndex]!!)?.commit()

            currentIndex = selectIndex
        }
    }

    override fun onClick(view: View, i: Int) {
        when (i) {
            R.id.btn_left ->
                select(left = true)

            R.id.btn_right ->
                select(right = true)

            // The loading dialog stays up until onDelSuccess hides it.
            R.id.txt_delete -> {
                timerModel?.delTimer()
                Tool_Utlis.showLoading(this, getResString(R.string.o_deleteing))
            }

            R.id.txt_cancel ->
                onBackPressed()

            R.id.txt_save ->
                when (selectIndex) {
                    // If the spot fragment is null, this saves hour 0, minute 0, mode 4 and
                    // duration 0.
                    0 -> {
                        Tool_Utlis.showLoading(this, getResString(R.string.o_saveing))
                        timerModel?.saveTimer(
                                timerPlugTimerSpotFragment?.h ?: 0,
                                timerPlugTimerSpotFragment?.m ?: 0,
                                timerPlugTimerSpotFragment?.timerMode ?: 4, 0)
                    }
                    1 -> {
                        // A continueTime of -1 means no duration was set. The user gets a toast,
                        // and nothing loads or saves.
                        val s = timerPlugTimerPartFragment?.continueTime

                        /**
                         * 如果是未设置持续时长
                         */
                        if (s == -1) {
                            Tool_Utlis.showToast(resources.getString(R.string.o_tip_set_duration_time))
                            return
                        }

                        Tool_Utlis.showLoading(this, getResString(R.string.o_saveing))
                        // The defaults for the period case are mode 6 and duration 1.
                        timerModel?.saveTimer(
                                timerPlugTimerPartFragment?.h ?: 0,
                                timerPlugTimerPartFragment?.m ?: 0,
                                timerPlugTimerPartFragment?.timerMode ?: 6,
                                timerPlugTimerPartFragment?.continueTime ?: 1)
                    }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerModel?.unregister()
    }

    /**
     * Closes the screen once the model reports the save.
     */
    override fun onSaveSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_save_success))
        onBackPressed()
    }

    override fun onDelSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_success))
        onBackPressed()
    }

    /**
     * Toggles the delete button and its divider line. The null checks let this run even if the
     * layout has no such views.
     */
    private fun isNew(isNew: Boolean) {
        if (isNew) {
            val txt_delete = findViewById<TextView>(R.id.txt_delete)
            if (txt_delete != null)
                txt_delete.visibility = View.GONE

            val view_line = findViewById<View>(R.id.view_line)
            if (view_line != null)
                view_line.visibility = View.GONE
        } else {
            val txt_delete = findViewById<TextView>(R.id.txt_delete)
            if (txt_delete != null)
                txt_delete.visibility = View.VISIBLE

            val view_line = findViewById<View>(R.id.view_line)
            if (view_line != null)
                view_line.visibility = View.VISIBLE
        }
    }

}
