/*
 * Shows a home screen with a ViewPager of rooms above a RecyclerView that lists the devices of the
 * selected room. In onActivityCreated, MainHomeModel is registered, given this fragment as its
 * listener and initialised; it reports back through the OnHomeListener callbacks, where onDatas
 * copies the rooms into roomList and rebinds the pager. When the pager settles, seletecRoom shows
 * the device list of the room at curentIndex. Taps, the long-press menu and the room buttons start
 * activities or model calls, and onActivityResult handles their results by request code 0, 1 or
 * 105. Device state changes go through a Handler into model.dataProcess, and the model is
 * unregistered in onDestroy.
 */
package com.prirolia.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lyzn.smart.R
import com.prirolia.activities.room.RoomAddActivity
import com.prirolia.activities.room.RoomListActivity
import com.prirolia.adapter.HomeAdapter
import com.prirolia.adapter.HomeDeviceAdapter
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.screen.AutoFragment
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.activity.home.main.model.MainHomeModel
import com.prirolia.ui.activity.home.move.DeviceMoveToRoomActivity
import com.prirolia.ui.activity.home.room.RoomEditActivity
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.activity.set.add.ScanCodeActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.DeviceIntentUtil
import com.prirolia.utils.DeviceStateManage
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : AutoFragment(), MainHomeModel.OnHomeListener {
    // The getter creates MainHomeModel on first read, so every model?. call in this class reaches
    // the same instance and never finds null.
    private var model: MainHomeModel? = null
        get() {
            if (field == null) {
                field = MainHomeModel()
            }
            return field
        }
    private var homeAdapter: HomeAdapter? = null
    private var homeDeviceAdapter: HomeDeviceAdapter? = null
    // Rooms from the last onDatas, indexed by pager position; seletecRoom reads each room's
    // deviceList from here.
    private var roomList = ArrayList<RoomBean>()
    // Pager position of the selected room: set by onPageSelected and seletecRoom, lowered by
    // onRoomDeleteResult, and reused by onDatas to restore the selection after a rebind.
    private var curentIndex: Int = 0
    internal var dialog: DialogWithSelectOperation? = null
    // The device last tapped or long-pressed. Being lateinit, it must be assigned by one of those
    // callbacks before onActivityResult reads it for request 105, or the read throws.
    lateinit var baseBean: BaseBean
    internal var curentDeviceIndex = 0
    // Bound to the Looper of the thread that constructs the fragment; initRefresh posts refreshes
    // through it.
    internal val hander = Handler()
    // Labels for the long-press menu; their order must match the index cases 0 to 3 in the dialog
    // callback, or a choice runs the wrong action.
    val arrays = mutableListOf<String>(
            Tool_Utlis.getResString(R.string.o_add_common_list),
            Tool_Utlis.getResString(R.string.o_move),
            Tool_Utlis.getResString(R.string.o_modify_name),
            Tool_Utlis.getResString(R.string.o_delete)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initRefresh()
        model?.register()
        // Falls back to Tool_Utlis.context when the fragment has no activity.
        model?.setHomeListener(R.drawable.ic_default_room_living, true, activity?: Tool_Utlis.context, Tool_SharePreference.getCataLogName(),this)
        model?.init()
    }

    override fun onDestroy() {
        model?.unregister()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled room list or editor changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 0) {
            // Request 0 comes from RoomListActivity; a missing extra or null data both select room
            // 0.
            val curentRoomIndex = data?.getIntExtra("position", 0)
            viewpager?.currentItem = curentRoomIndex ?: 0
        }
        // Request 1 comes from RoomEditActivity; the whole home data is reloaded through
        // model.init.
        if (requestCode == 1) model?.init()
        if (requestCode == 105) {
            // Request 105 comes from the rename editor; a missing name becomes "" and is still
            // sent for the device the long press chose.
            val deviceName = data?.getStringExtra("deviceName") ?: ""
            model?.modityDeviceName(baseBean, deviceName)
            Tool_Utlis.showLoading(activity, activity?.resources?.getString(R.string.o_modifying))
        }
    }

    private fun initView() {
        homeDeviceAdapter = HomeDeviceAdapter()
        homeAdapter = HomeAdapter(activity ?: Tool_Utlis.context)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = homeDeviceAdapter
        viewpager.adapter = homeAdapter
        // Keeps three pages on each side of the current one alive.
        viewpager.offscreenPageLimit = 3
        viewpager.pageMargin = 15
        // onPageSelected only records the position, and the device list loads once scrolling goes
        // idle (state 0). A fling across several rooms therefore loads only the room it ends on.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == 0) seletecRoom(curentIndex)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                curentIndex = position
            }
        })
        homeAdapter?.setOnAddRoomListener(object : CallBackListener_roombean_position {
            override fun callBack(view: View, roomBean: RoomBean, position: Int) {
                startActivity(Intent(activity, RoomAddActivity::class.java))
                activity?.overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_original)
            }
        })
        homeAdapter?.setOnEditListener(object : CallBackListener_roombean_position {
            override fun callBack(view: View, roomBean: RoomBean, position: Int) {
                startActivityForResult(Intent(activity, RoomEditActivity::class.java).putExtra("Roombean", roomBean), 1)
                activity?.overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_original)
            }
        })
        homeAdapter?.setOnAddListener(object : CallBackListener_roombean_position {
            override fun callBack(view: View, roomBean: RoomBean, position: Int) {
                startActivity(Intent(activity, ScanCodeActivity::class.java).putExtra("OPType", "none").putExtra("Roombean", roomBean))
                activity?.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_original)
            }
        })
        homeDeviceAdapter?.setOnItemListener(object : CallBackListener_basebean_position {
            override fun callBack(view: View, bean: BaseBean, position: Int) {
                baseBean = bean
                // Type 254 devices can only be controlled while online
                if (baseBean.type == 254 && !baseBean.isOnline) {
                    Tool_Utlis.showToast(Tool_Utlis.context.resources.getString(R.string.o_tip_device_identical_wifi_can_be_controlled))
                    return
                }
                DeviceIntentUtil.jump(activity ?: Tool_Utlis.context as Activity, baseBean)
            }
        })
        homeDeviceAdapter?.setOnItemLongListener(object : CallBackListener_basebean_position {
            override fun callBack(view: View, bean: BaseBean, position: Int) {
                baseBean = bean
                curentDeviceIndex = position
                // The menu indexes follow arrays: 0 adds the device to the common list, 1 opens
                // the move screen, 2 opens the rename editor with request 105, and 3 asks before
                // deleting.
                dialog = DialogWithSelectOperation(activity as Context, getResources().getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
                    override fun callBack(item: String, index: Int) {
                        when (index) {
                            0 -> model?.addCommon(baseBean.sn)
                            1 -> startActivity(Intent(context, DeviceMoveToRoomActivity::class.java).putExtra("BaseBean", baseBean))
                            2 -> startActivityForResult(Intent(context, EditActivity::class.java).putExtra("type", 105).putExtra("deviceName",baseBean?.name), 105)
                            3 -> {
                                // Deletion waits for confirmation: only which == 1 calls
                                // deleteDevice and shows loading, and the result arrives in
                                // onDeviceDeleteResult or onError.
                                val tip = DialogWithTip(activity!!)
                                tip.show()
                                tip.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_device))
                                tip.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel),
                                        Tool_Utlis.context.resources.getString(R.string.o_confirm),
                                        object : SimpleOnCallBackListener() {
                                            override fun callBack(which: Int) {
                                                if (which == 1) {
                                                    model?.deleteDevice(baseBean.sn)
                                                    Tool_Utlis.showLoading(activity, activity?.resources?.getString(R.string.o_deleteing))
                                                }
                                            }
                                        })
                            }
                        }
                    }
                })
                dialog?.show()
                dialog?.setCancelable(true)
            }
        })
        txt_refresh.setOnClickListener {
            // The loading indicator shown here is hidden by onDatas or by onError.
            Tool_Utlis.showLoading(activity, activity?.resources?.getString(R.string.o_loading))
            model?.getRoomList()
        }
        img_room_list.setOnClickListener {
            // Request 0: the room picked in RoomListActivity comes back to onActivityResult, which
            // moves the pager to it.
            startActivityForResult(Intent(activity, RoomListActivity::class.java), 0)
            activity?.overridePendingTransition(R.anim.anim_in_from_left, R.anim.anim_original)
        }
    }

    private fun initRefresh() {
        DeviceStateManage.setDeviceStateListener(object : DeviceStateManage.StateRefreshListener {
            override fun CallBack(baseBean: BaseBean) {
                // Clearing pending work before each post merges a burst of state callbacks into
                // one dataProcess call. For example, three callbacks that arrive before the
                // Handler runs leave only the last post queued.
                hander.removeCallbacksAndMessages(null)
                hander.post(object : Runnable {
                    override fun run() {
                        model?.dataProcess()
                    }
                })
            }
        })
    }

    private fun seletecRoom(position: Int) {
        // Runs on the UI thread because it touches views and is reached from both the page
        // listener and onDatas.
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                curentIndex = position
                viewpager?.currentItem = position
                // Guards against a stale index. For example, curentIndex 3 after the list shrank
                // to two rooms skips the update, and a null deviceList returns early, so the
                // device list keeps its old contents in both cases.
                if (roomList.size > position) {
                    val deviceList = roomList[position].deviceList ?: return
                    homeDeviceAdapter?.setDatas(deviceList)
                }
            }
        })
    }

    override fun onDatas(datas: List<RoomBean>, btmList: List<Bitmap>) {
        // roomList is replaced at once on the calling thread, while the pager adapter is updated
        // later in the UI runnable.
        roomList.clear()
        roomList.addAll(datas)
        Tool_Utlis.hideLoading(activity)
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {
                // The synthetic viewpager is null once the fragment's view is gone, and returning
                // here avoids touching a destroyed layout.
                if (viewpager == null) return
                homeAdapter?.setDatas(datas, btmList, R.drawable.ic_default_room_living)
                // Setting the adapter again makes the pager rebuild its pages from the new data.
                // seletecRoom then moves back to curentIndex and loads that room's devices.
                viewpager.adapter = homeAdapter
                seletecRoom(curentIndex)
            }
        })
    }

    override fun onRoomDeleteResult() {
        // Hides the loading indicator shown for the room deletion before adjusting the index.
        Tool_Utlis.hideLoading(activity)
        // Moved back by one, not below the first room, so the next onDatas selects the room
        // before the one just deleted.
        if (curentIndex > 0) curentIndex--
    }

    override fun onRoomAddResult() {
        // Only hides the loading indicator; any new room is expected to arrive through onDatas.
        Tool_Utlis.hideLoading(activity)
    }

    override fun onCommonAddResult() {
        Tool_Utlis.hideLoading(activity)
        // activity!! throws if the result arrives after the fragment detached.
        Tool_Utlis.showToast(activity!!.resources.getString(R.string.o_tip_add_success))
    }

    override fun onDeviceDeleteResult() {
        Tool_Utlis.hideLoading(activity)
        // Unlike the other success toasts, this one uses safe calls, so a detached fragment passes
        // null text instead of throwing.
        Tool_Utlis.showToast(activity?.resources?.getString(R.string.o_tip_delete_success))
    }

    override fun onDeviceAddResult() {
        // Only hides the loading indicator; the device list refreshes through onDatas.
        Tool_Utlis.hideLoading(activity)
    }

    override fun onDeviceModifyResult() {
        Tool_Utlis.hideLoading(activity)
        // Confirms the rename requested through request 105; activity!! throws if the fragment is
        // detached.
        Tool_Utlis.showToast(activity!!.resources.getString(R.string.o_tip_modify_success))
    }

    override fun onError(code: Int) {
        // Loading is hidden for every code; only 107, 606 and 620 also show a toast, and any other
        // code is silent.
        Tool_Utlis.hideLoading(activity)
        when (code) {
            107 -> Tool_Utlis.showToast(getResources().getString(R.string.o_tip_device_no_existence))
            606 -> Tool_Utlis.showToast(getResources().getString(R.string.o_tip_delete_fail))
            620 -> Tool_Utlis.showToast(getResources().getString(R.string.o_tip_device_added_common))
        }
    }
}
