/*
 * Lets the user pick a room to move one device into. The device comes in as a serialized
 * "BaseBean" extra. MoveModel is registered in onCreate, unregistered in onDestroy and given the
 * device in initData. Tapping a room row asks the model to refresh with that room and position.
 * The model answers through the MoveListener callbacks, which update the adapter on the UI thread.
 * Confirm shows a loading dialog and calls save; on success the screen shows a toast, then hides
 * the dialog and closes.
 */
package com.prirolia.ui.activity.home.move

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.activity.home.move.adapter.DeviceMoveAdapter
import com.prirolia.ui.activity.home.move.model.MoveModel
import com.prirolia.utils.Tool_Utlis

/**
 * 功  能:设备移动到其它房间
 */
class DeviceMoveToRoomActivity : BaseActivity(), MoveModel.MoveListener {

    private var moveModel: MoveModel? = null
    private var baseBean: BaseBean? = null
    private var adapter: DeviceMoveAdapter? = null

    /**
     * Creates the model on first use, so onCreate, the row clicks, save and onDestroy all share
     * one instance.
     */
    private fun getMoveModel(): MoveModel? {
        if (moveModel == null)
            moveModel = MoveModel()

        return moveModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_move_to_room)

        // The launching intent must carry a BaseBean under "BaseBean"; otherwise this cast throws.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        // initView runs first so the adapter exists before initData hands this activity to the
        // model as its listener.
        initView()
        initData()

        getMoveModel()?.register()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_move_device))

        val txt: TextView = findViewById(R.id.txt_device_name) as TextView
        txt.text = baseBean?.name

        adapter = DeviceMoveAdapter()
        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@DeviceMoveToRoomActivity)
        recyclerView.adapter = adapter
        adapter?.setOnItemListener(object : CallBackListener_roombean_position {
            override fun callBack(view: View, room: RoomBean, position: Int) {
                getMoveModel()?.refresh(room, position)
            }
        })
    }

    private fun initData() {
        // Non-null here because onCreate assigned baseBean just before.
        getMoveModel()?.setMoveListener(this, baseBean!!)
    }

    override fun onDestroy() {
        getMoveModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt_confirm -> {
                save()
            }
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()

        finish()
        // Replaces the default exit animation with a fade-out.
        overridePendingTransition(0, R.anim.anim_alpha_out)
    }

    private fun save() {
        Tool_Utlis.showLoading(this@DeviceMoveToRoomActivity, getResString(R.string.o_modifying))

        getMoveModel()?.save()
    }

    override fun setIndex(index: Int) {
        // Adapter fields are only changed on the UI thread.
        Tool_Utlis.runOnUIThread(Runnable {
            // Changing the index does not redraw rows; refreshAdapter does that.
            adapter?.currenIndex = index
        })
    }

    override fun roomInfo(mutableList: MutableList<RoomBean>) {
        Tool_Utlis.runOnUIThread(Runnable {
            adapter?.setDatas(mutableList)
        })
    }

    override fun resultMoveSuccess() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
        // The dialog is hidden and the screen closed 500 ms after the toast is shown.
        Tool_Utlis.runOnUIThread(Runnable {
            Tool_Utlis.hideLoading(this)
            onBackPressed()
        }, 500L)
    }

    override fun refreshAdapter() {
        Tool_Utlis.runOnUIThread(Runnable { adapter?.notifyDataSetChanged() })
    }
}
