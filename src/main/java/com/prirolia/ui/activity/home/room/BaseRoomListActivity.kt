/*
 * Base screen that shows the room grid. onCreate sets the subclass layout and builds the adapter.
 * It then registers this activity as the RoomModel list listener and requests the room list for
 * the current catalog name, and finally calls the subclass onCreate hook. Subclasses hand their
 * RecyclerView to initView, and RoomModel delivers rows through refresh.
 */
package com.prirolia.ui.activity.home.room

import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.model.RoomModel
import com.prirolia.other.R
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.ui.activity.home.room.adapter.RoomListAdapter
import com.prirolia.utils.Tool_SharePreference

abstract class BaseRoomListActivity : BaseActivity(), RoomModel.RoomListListener {
    private var adapter: RoomListAdapter? = null
    /**
     * Created on first read, so the ?. calls in initBaseData always reach a model.
     */
    var roomModel: RoomModel? = null
        get() {
            if (field == null) {
                field = RoomModel()
            }
            return field
        }

    /**
     * The return button closes the screen, and every id, that one included, is still passed on to
     * the subclass onClick.
     */
    override fun onClick(view: View, i: Int) {
        if (i == R.id.btn) {
            onBackPressed()
        }
        onClick(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutID())
        // The adapter is built before the list request, so an early refresh has an adapter to
        // fill. It is also built before the subclass hook calls initView.
        initBaseView()
        initBaseData()
        onCreate()
    }


    private fun initBaseData() {
        roomModel?.roomListListener = this
        roomModel?.getRoomList(Tool_SharePreference.getCataLogName())
    }

    override fun refresh(list: List<RoomBean>) {
        adapter?.setDatas(list)
    }

    private fun initBaseView() {
        initTitle(getResString(R.string.o_room_list))
        initImg(R.drawable.selector_ic_room_list2)
        initReturn(false)
        if (adapter == null) adapter = RoomListAdapter(getDefalutPic())
    }

    abstract fun getDefalutPic(): Int

    abstract fun getLayoutID(): Int

    abstract fun onClick(id: Int)

    abstract fun onCreate()

    abstract fun onJumpSelect(position: Int)


    abstract fun onJumpAdd()


    protected fun initView(recyclerView: RecyclerView) {
        // Position 0 is the "add room" entry; room items follow it
        adapter?.setOnItemListener { v, roomBean, position ->
            if (position == 0)
                onJumpAdd()
            else onJumpSelect(position - 1)
        }

        // Two columns in portrait and four otherwise.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.layoutManager = GridLayoutManager(this, 2)
        } else {
            recyclerView.layoutManager = GridLayoutManager(this, 4)
        }
        recyclerView.adapter = adapter
    }


    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.anim_out_to_left)
    }


}
