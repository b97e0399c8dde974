/*
 * Manages the user's rooms for the screens that list, add, edit and delete them. Listing and the
 * delete check read the local database for the current user. Add, rename and delete go out as
 * PublicCmd commands, and their outcomes come back later as ResultEvents through initListener,
 * which passes them to whichever listener is set. An edit screen must call setRoomEditLisetener
 * first, because renaming and deleting act on the roomBean it stores.
 */
package com.prirolia.model

import android.text.TextUtils
import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.protocol.`object`.GroupInfo
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_File
import com.prirolia.utils.Tool_SharePreference
import java.io.File

class RoomModel : BaseDeviceModel() {
    /**
     * Callbacks for the edit screen; they are set only through setRoomEditLisetener, which also
     * fills in the name and picture right away.
     */
    interface RoomInfoListener {
        fun setRoomName(name:String)
        fun setRoomPicPath(resId:String)
        fun resultEdit()
        fun resultDetele()
        fun dontDeteleToast()
        fun nameIsNull()
        fun nameRepetition()
    }

    interface RoomAddListener {
        fun resultAdd(room:RoomBean)
        fun nameIsRepeat()
        fun nameIsEmpty()
    }

    interface RoomListListener {
        fun refresh(list:List<RoomBean>)
    }

    var roomAddListener: RoomAddListener? = null
    var roomListListener: RoomListListener? = null
    private var roomInfoListener: RoomInfoListener? = null
    var roomBean:RoomBean? = null

    fun setRoomEditLisetener(listener: RoomInfoListener,room:RoomBean) {
        this.roomInfoListener = listener
        this.roomBean = room
        getRoomInfo()
    }

    /**
     * Called for each incoming result; event.obj must be a RoomBean for type 106 and an Int for
     * type 255, or the cast throws. Other types get only the base handling.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            106 -> resultAdd(event.obj as RoomBean)
            107 -> resultEditName()
            108 -> resultDetele()
            255 -> errerResult(event.obj as Int)
        }
    }

    /**
     * An empty database result is replaced by a new list. A RoomBean with id "add" goes in at
     * index 0 before sorting by sortidx, so where it ends up depends on its default sortidx. Each
     * room then takes the image under path whose file name without extension equals its id, e.g.
     * "12.png" for id "12"; if several match, the last one wins.
     */
    fun getRoomList(path: String) {
        val baseList = PriroliaDBOperation.getInstance().queryRoomList(Tool_SharePreference.getUserName())
        val list= ArrayList<RoomBean>()
        var roomBeans=baseList
        if (baseList.size==0){
            roomBeans= arrayListOf()
        }
        val groupInfo=RoomBean()
        groupInfo.id="add"
        roomBeans.add(0,groupInfo)
        val imgList = Tool_File.getImagePathFromSD("/" + path)
        if(roomBeans.size>1) {
            roomBeans.sortBy { it.sortidx }
        }
        for (roomBean in roomBeans){
            for(imgpath in imgList){
                // The picture is the file named after the room id.
                if (File(imgpath).nameWithoutExtension == roomBean.id){
                    roomBean.roomBitmapPath=imgpath

                }
            }
            list.add(roomBean)
        }
        roomListListener?.refresh(list)
    }

    /**
     * A room with no name sends an empty string, and a room with no picture path sends "0".
     */
    private fun getRoomInfo() {
        roomInfoListener?.setRoomName(roomBean?.roomName ?: "")
        roomInfoListener?.setRoomPicPath(roomBean?.roomBitmapPath ?: "0")
    }

    fun addRoom(name: String) {
        if (TextUtils.isEmpty(name)) {
            roomAddListener?.nameIsEmpty()
            return
        }
        val groupInfo = GroupInfo(null, name, 0)
        PublicCmd.getInstance().receiveRoomAdd(groupInfo)
    }

    /**
     * Unlike addRoom, an empty name is dropped with no callback. roomBean must already be set, or
     * the !! throws; the room keeps its sortidx.
     */
    fun modityName(name: String) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        val groupInfo = GroupInfo(roomBean?.id, name, roomBean!!.sortidx)
        PublicCmd.getInstance().receiveRoomModify(groupInfo)
    }

    /**
     * Runs on a pooled thread, so both lists are read fresh from the database and dontDeteleToast
     * is called from that worker thread, not from the caller's thread.
     */
    fun deleteRoom() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val userName = Tool_SharePreference.getUserName()
            val centerList = PriroliaDBOperation.getInstance().queryBaseList(userName)
            val queryRoomList = PriroliaDBOperation.getInstance().queryRoomList(userName)
            val first=centerList.filter { it.groupid==roomBean?.id }
            // 房间内有设备或仅剩一个房间时不可删除
            if ((first.isNotEmpty()|| queryRoomList.size==1)) {
                roomInfoListener?.dontDeteleToast()
            } else {
                val groupInfo = GroupInfo(roomBean?.id, roomBean?.roomName, 0)
                PublicCmd.getInstance().receiveRoomDelete(groupInfo)
            }
        }

    }

    // 返回结果
    private fun resultAdd(room: RoomBean) {
        roomAddListener?.resultAdd(room)
    }

    private fun resultDetele() {
        roomInfoListener?.resultDetele()
    }

    private fun resultEditName() {
        roomInfoListener?.resultEdit()
    }

    /**
     * Only code 805 is handled, and it goes to both listeners, so whichever screen is set hears
     * it; other codes are ignored.
     */
    private fun errerResult(errercode: Int) {
        if (errercode == 805) {
            roomAddListener?.nameIsRepeat()
            roomInfoListener?.nameRepetition()
        }
    }

}
