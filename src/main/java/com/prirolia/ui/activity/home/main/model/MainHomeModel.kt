/*
 * Keeps the home screen's rooms and devices in step with the local database and with server
 * replies, and passes them to one listener. Server replies arrive in initListener by event type,
 * and each handler writes the reply to the database on a pooled thread. It then reruns init, which
 * picks a bitmap for each room, or dataProcess, which groups devices under rooms and reports them.
 * setHomeListener must run first, because init and dataProcess read the context, image folder,
 * default image and listener it stores. btmList is shared: init fills it and dataProcess hands it
 * on.
 */
package com.prirolia.ui.activity.home.main.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils
import java.io.File

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceStateManage
import com.prirolia.utils.Tool_File
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class MainHomeModel : BaseDeviceModel() {
    /**
     * Bitmaps in sorted room order from the last init; stays empty when isNeedPic is false.
     */
    private var btmList: List<Bitmap> = ArrayList()
    private var context: Context? = null
    private var listener: OnHomeListener? = null
    private var defaultRoomResId = -1
    private var packName = ""
    private var isNeedPic = true
    /**
     * Limits the fallback server room request to once per model instance; nothing here resets it.
     */
    private var isRoomAsked = false

    fun setHomeListener(default_resId: Int, isNeedPic: Boolean, context: Context, packName: String, ls: OnHomeListener) {
        this.listener = ls
        this.context = context
        this.packName = packName
        this.isNeedPic = isNeedPic
        defaultRoomResId = default_resId
    }

    /**
     * Maps event type codes to handlers and casts obj to the type each code carries, so a
     * mismatched payload throws ClassCastException. Codes 13 and 15 share addDeviceResult, 9 and
     * 252 share the state refresh, and unknown codes are ignored.
     */
    override fun initListener(event: ResultEvent) {
        when (event.type) {
            5 -> {
                queryDeviceResult(event.obj as MutableList<BaseBean>)
            }
            105 -> {
                queryRoomResult(event.obj as MutableList<RoomBean>)
            }
            106 -> {
                addRoomResult(event.obj as RoomBean)
            }
            107 -> {
                modifyRoomResult(event.obj as RoomBean)
            }
            108 -> {
                deleteRoomResult(event.obj as RoomBean)
            }
            //普通添加
            39 -> {
                addCommonResult()
            }
            19 -> {
                resultEditName(event.obj as BaseBean)
            }
            //单个设备删除
            17 -> {
                deleteDeviceResult(event.obj as BaseBean)
            }
            //获取到单个设备
            13 -> {
                addDeviceResult(event.obj as BaseBean)
            }
            //单个设备查询
            15 -> {
                addDeviceResult(event.obj as BaseBean)
            }
            //设备状态上报
            9 -> {
                DeviceStateManage.deviceStateRefresh(event.obj as BaseBean)
            }
            //设备状态上报
            252 -> {
                DeviceStateManage.deviceStateRefresh(event.obj as BaseBean)
            }
            //错误码
            255 -> {
                // The error code is read from obj as an Int and dropped when no listener is set.
                if (null != listener) {
                    listener!!.onError(event.obj as Int)
                }
            }
            else -> {
            }
        }
    }


    //数据成功获取后,优先读取本地图
    //本地图是否存在,不存在则添加默认图
    @Synchronized
    fun init() {
        // @Synchronized locks only the hand-off to the pool; the body runs later on a pool thread,
        // so two calls can overlap.
        Tool_ThreadPool.getCachedThreadPool().execute {
            val username = Tool_SharePreference.getUserName()
            val list = PriroliaDBOperation.getInstance().queryRoomList(username)
            // With no rooms cached for this user, the chain runs from the server instead: the room
            // reply (105) stores rooms and asks for devices, and the device reply (5) stores
            // devices and calls init again. The server is asked once, so an account without rooms
            // then shows the add entry alone.
            if (list.size == 0 && !isRoomAsked) {
                isRoomAsked = true
                getRoomList()
                return@execute
            }
            // Sorted by sortidx ascending, the same order dataProcess uses, so bitmap i matches
            // room i.
            if (list.size > 1) {
                list.sortBy { it.sortidx }
            }
            val btms: MutableList<Bitmap> = mutableListOf()
            //获取本地存的图片
            if (isNeedPic) {
                //相对路径
                val packNames = Tool_File.getImagePathFromSD("/" + packName)
                for (room in list) {
                    // Tracks whether this room got a bitmap. The loop does not stop on a match, so
                    // a later matching file that fails to load clears it again.
                    var isBreak = false
                    for (path in packNames) {
                        // The room's image is the file named after the room id.
                        if (File(path).nameWithoutExtension == room.id) {
                            //获取完本地图片逻辑,先判断是不是空,空则重新生成
                            //不为空则添加bitmap到集合,同时更换map里的bitmap
                            var btm = Tool_Utlis.picMap[room.id]
                            if (null == btm) {
                                btm = Tool_File.getLoacalBitmap(path)
                            }
                            if (null != btm) {
                                Tool_Utlis.picMap[room.id] = btm
                                btms.add(btm)
                                isBreak = true
                            } else {
                                isBreak = false
                            }
                        }
                    }
                    //设置图片默认
                    if (!isBreak) {
                        val resource = context?.resources
                        val btm = BitmapFactory.decodeResource(resource, defaultRoomResId)
                        btms.add(btm)
                        Tool_Utlis.picMap[room.id] = btm
                    }
                }
            }
            // The list is swapped whole before dataProcess reads it.
            btmList = btms
            dataProcess()
        }
    }


    //获取完本地图片
    @Synchronized
    fun dataProcess() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val username = Tool_SharePreference.getUserName()
            // Rereads the database rather than taking init's list, so device changes can be shown
            // without reloading images.
            val roomlist = PriroliaDBOperation.getInstance().queryRoomList(username)
            val baselist = PriroliaDBOperation.getInstance().queryBaseList(username)
            if (roomlist.size > 1) {
                roomlist.sortBy { it.sortidx }
            }
            for (room in roomlist) {
                //图片路径
                if (isNeedPic)
                    // Set whether or not the file exists; deleteRoomResult builds the same path.
                    room.roomBitmapPath =
                            Environment.getExternalStorageDirectory().absolutePath + "/" + packName + "/${room.id}.jpeg"
                // Refills each room with the devices whose groupid equals its id. With devices in
                // groups "2", "2" and "5" and rooms 2 and 3, room 2 gets two, room 3 none, and the
                // "5" device appears nowhere.
                room.deviceList.clear()
                try {
                    var list = mutableListOf<BaseBean>()
                    for (base in baselist) {
                        if (base.groupid == room.id) {
                            list.add(base)
                        }
                    }
                    for (it in list) {
                        room.deviceList.add(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val newList = mutableListOf<RoomBean>()
            newList.addAll(roomlist)
            // The "add" entry is last, so the list holds rooms + 1 items and btmList has no bitmap
            // for it.
            newList.add(RoomBean("add"))
            listener?.onDatas(newList, btmList)
        }
    }


    //获取房间列表后的回调,随后获得设备列表-------------------------房间相关
    private fun queryRoomResult(li: List<RoomBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            // The cast throws if the reply list is not an ArrayList.
            PriroliaDBOperation.getInstance().insertAllRoom(li as ArrayList<RoomBean>,
                    Tool_SharePreference.getUserName())
            // Only requests devices; their reply arrives as event 5.
            getDeviceList()
        }
    }

    //获取设备后的回调-------------------------设备相关
    private fun queryDeviceResult(li: List<BaseBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val username = Tool_SharePreference.getUserName()
            PriroliaDBOperation.getInstance().insertAllBase(li as ArrayList<BaseBean>, username)
            // Rooms are now stored, or isRoomAsked is set, so init builds the list instead of
            // asking again.
            init()
        }
    }


    //添加房间后的回调
    private fun addRoomResult(room: RoomBean) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertRoom(room, Tool_SharePreference.getUserName())
            // The full init reload finds or defaults the new room's image.
            init()
        }
    }

    //修改房间后的回调
    private fun modifyRoomResult(room: RoomBean) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertOrupdateRoom(room, Tool_SharePreference.getUserName())
            init()
        }
    }

    //删除房间后的回调
    private fun deleteRoomResult(room: RoomBean) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            //删除本地房间
            PriroliaDBOperation.getInstance().delRoom(room.id)
            //删除本地图片
            val path = Environment.getExternalStorageDirectory().absolutePath + "/" + packName + "/" + room.id + ".jpeg"
            // Uses the same folder and id-based name as roomBitmapPath in dataProcess.
            Tool_File.deleteFile(path)
            if (listener != null) {
                // Fires before the reload that init schedules has run.
                listener!!.onRoomDeleteResult()
            }
            init()
        }
    }

    //普通添加回调
    private fun addCommonResult() {
        // Only notifies; nothing is stored here.
        if (listener != null) {
            listener!!.onCommonAddResult()
        }
    }



    //修改设备名回调
    private fun resultEditName(baseBean: BaseBean) {
        //修改名字成功
        DeviceStateManage.deviceStateRefresh(baseBean)
        // The new name goes to DeviceStateManage only; this method does not write it to the
        // database.
        listener?.onDeviceModifyResult()
    }

    //删除设备
    private fun deleteDeviceResult(base: BaseBean) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().delBase(base.sn)
            // Skips image loading. onDeviceDeleteResult fires right after dataProcess schedules
            // its task, so it can arrive before onDatas.
            dataProcess()
            listener?.onDeviceDeleteResult()
        }
    }


    //获取单个设备回调
    private fun addDeviceResult(baseBean: BaseBean) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            try {
                PriroliaDBOperation.getInstance().insertBase(baseBean, Tool_SharePreference.getUserName())
            } catch (e: Exception) {
                // A failed insert is only printed, and the list is still rebuilt.
                e.printStackTrace()
            }
            dataProcess()
        }
    }


    //主动获取设备列表
    fun getDeviceList() {
        PublicCmd.getInstance().receiveDeviceList()
    }


    //主动获取房间列表
    fun getRoomList() {
        // The reply arrives as event 105 and leads on to the device request.
        PublicCmd.getInstance().receiveRoomGet()
    }


    //普通设备添加
    fun addCommon(sn: String) {
        // The reply arrives as event 39.
        PublicCmd.getInstance().receiveNormalAdd(sn)
    }

    //修改设备名字
    fun modityDeviceName(base: BaseBean, name: String) {
        // An empty name is ignored with no callback.
        if (TextUtils.isEmpty(name)) {
            return
        }
        Tool_ThreadPool.getCachedThreadPool().execute {
            // If any device of this user already has the name, even this one, no request is sent
            // and no callback follows.
            val list = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
            val lis = mutableListOf<BaseBean>()
            for (it in list) {
                if (it.name == name) {
                    lis.add(it)
                }
            }
            if (lis.isEmpty()) {
                // Changed on the passed object before the server answers; the reply arrives as
                // event 19.
                base.name = name
                PublicCmd.getInstance().receiveDeviceModify(base)
            }
        }
    }


    //删除设备
    fun deleteDevice(sn: String) {
        // The reply arrives as event 17.
        PublicCmd.getInstance().receiveDeviceDelete(sn)
    }


    /**
     * onDatas, onRoomDeleteResult and onDeviceDeleteResult are called from pool threads. Nothing
     * in this class calls onDeviceAddResult or onRoomAddResult.
     */
    interface OnHomeListener {
        fun onDatas(datas: List<RoomBean>, btmList: List<Bitmap>)
        fun onError(code: Int)
        fun onDeviceAddResult()
        fun onRoomAddResult()
        fun onRoomDeleteResult()
        fun onCommonAddResult()
        fun onDeviceDeleteResult()
        fun onDeviceModifyResult()
    }
}
