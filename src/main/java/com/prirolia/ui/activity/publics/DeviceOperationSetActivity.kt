/*
 * Builds a screen that pairs a horizontal room strip with a ViewPager holding one device page per
 * room, and keeps the two showing the same room. Tapping a room turns the pager to that page.
 * Swiping to a page marks that room and scrolls the strip to it. onCreate only sets the layout, so
 * a subclass must call initView before setData fills both adapters with copies of one room list.
 * Taps on device items are handed on to the subclass through onCallBackListener.
 */
package com.prirolia.ui.activity.publics

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.activity.home.move.adapter.DeviceOperationSetAdapter
import com.prirolia.ui.activity.home.move.adapter.SceneRoomAdapter
import com.prirolia.utils.Tool_Utlis

import kotlinx.android.synthetic.main.activity_device_operation_set.*

abstract class DeviceOperationSetActivity : BaseActivity() {
    // The adapter's index field marks the highlighted room and is updated from the pager's page
    // changes.
    private var roomAdapter: SceneRoomAdapter? = null
    private var deviceOperationSetAdapter: DeviceOperationSetAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_operation_set)
    }

    override fun onClick(v: View, i: Int) {}

    // The adapters are created here, so setData called before this finds them null and its
    // assignments are skipped by the safe calls.
    protected fun initView() {
        val context = this@DeviceOperationSetActivity
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        roomAdapter = SceneRoomAdapter(context)
        roomAdapter?.setOnItemListener(object : CallBackListener_roombean_position {
            override fun callBack(view: View, roomBean: RoomBean, position: Int) {
                // A room's position is used as the page index because setData gives both adapters
                // the same list in the same order.
                viewPager.currentItem = position
            }
        })
        recyclerView.adapter = roomAdapter

        deviceOperationSetAdapter = DeviceOperationSetAdapter(context)
        deviceOperationSetAdapter?.setOnItemListener(object : CallBackListener_basebean_position {
            override fun callBack(view: View, baseBean: BaseBean, position: Int) {
                this@DeviceOperationSetActivity.onCallBackListener(
                    baseBean,
                    position
                )
            }
        })

        if (viewPager != null) {
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Keeps the strip in step with swipes: the room at the new page index is
                // highlighted and brought into view.
                override fun onPageSelected(position: Int) {
                    roomAdapter?.index = position
                    viewPager.currentItem = position
                    recyclerView.scrollToPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        viewPager.adapter = deviceOperationSetAdapter
    }

    abstract fun onCallBackListener(baseBean: BaseBean, position: Int)

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0, R.anim.anim_out_to_right)

    }

    // Goes through the UI thread so subclasses can call it from background work.
    protected fun setTitle(name: String) {
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                initTitle(name)
            }
        })
    }

    // Each adapter gets its own mutable copy of the list, so a list of 3 rooms gives 3 strip items
    // and 3 pages at matching positions.
    protected fun setData(list: List<RoomBean>) {
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                roomAdapter?.datas = list.toMutableList()
                deviceOperationSetAdapter?.datas = list.toMutableList()

            }
        })
    }

}
