/*
 * Keeps the room choice for moving one device. setMoveListener stores the listener and the device
 * bean, then loads the user's rooms through PriroliaDBOperation on a pooled thread and reports the
 * device's current room position. The screen changes the choice through refresh. save writes the
 * chosen room's id and name into the device bean and passes it to PublicCmd.receiveDeviceModify,
 * and a result event of type 19 is forwarded as resultMoveSuccess.
 */
package com.prirolia.ui.activity.home.move.model

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_SharePreference

class MoveModel : BaseDeviceModel() {
    /**
     * Position and bean of the selected room. When no room matches the device's groupid, both keep
     * their current values, which start as 0 and null.
     */
    private var index: Int = 0
    private var roomBean: RoomBean? = null
    private var moveListener: MoveListener? = null

    fun setMoveListener(listener: MoveListener, base: BaseBean) {
        moveListener = listener
        this.baseBean = base
        searchRoom()
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            19 -> moveListener?.resultMoveSuccess()
        }
    }


    interface MoveListener {
        fun resultMoveSuccess()
        fun setIndex(index: Int)
        fun refreshAdapter()
        fun roomInfo(mutableList: MutableList<RoomBean>)
    }


    /**
     * The listener callbacks here run on the pool thread, not the main thread. When the query
     * returns null, nothing is reported.
     */
    private fun searchRoom() {
        Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable {
            override fun run() {
                val roomList = PriroliaDBOperation.getInstance().queryRoomList(Tool_SharePreference.getUserName())
                if (roomList != null) {
                    // Select the room the device currently belongs to
                    roomList.forEachIndexed { i, mRoomBean ->
                        if (mRoomBean.id == baseBean?.groupid) {
                            index = i
                            roomBean = mRoomBean
                        }
                    }
                    moveListener?.setIndex(index)
                    moveListener?.roomInfo(roomList)
                }
            }
        })
    }

    fun refresh(room: RoomBean, position: Int) {
        this.index = position
        this.roomBean = room

        moveListener?.setIndex(index)
        moveListener?.refreshAdapter()
    }

    /**
     * With no room selected, groupid and place are both set to null before the bean is sent.
     */
    fun save() {
        baseBean?.groupid = roomBean?.id
        baseBean?.place = roomBean?.roomName
        PublicCmd.getInstance().receiveDeviceModify(baseBean)
    }
}
