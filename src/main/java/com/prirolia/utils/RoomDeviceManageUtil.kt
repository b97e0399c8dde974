/*
 * Builds the room list with its devices. classify refreshes music device status from the database,
 * sorts the rooms, gives each room a picture path and refills each room's device list by matching
 * device group id to room id. saveBitmap supplies a path for rooms with no stored picture and
 * writes the default drawable there on a background thread.
 */
package com.prirolia.utils

import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.bean.device.MusicJDBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import java.io.File

class RoomDeviceManageUtil {
    /***
     * 根据房间排序时间由小到大排列房间列表
     */
    fun classify(roomList_temporary: MutableList<RoomBean>, baseList_temporary: List<BaseBean>, default_resId: Int, packName: String, isNeedPic: Boolean): MutableList<RoomBean>? {
        var temproom_list: MutableList<RoomBean> = ArrayList()
        val temprom_base_list: List<BaseBean> = baseList_temporary.filterNotNull()
        // 设置JDM的在线离线状态
        temprom_base_list.forEach {
            if (it is MusicJDBean) {
                // Copies uUid and online state from the stored record matched by sn; with no
                // record, the bean keeps its own values.
                val queryJDMusic = PriroliaDBOperation.getInstance().queryJDMusic(it.sn)
                if (queryJDMusic != null) {
                    it.uUid = queryJDMusic.uUid
                    it.isOnline = queryJDMusic.isOnline
                }
            }
        }
        // 没有房间时返回null
        if (roomList_temporary.none()) return null
        // 判断是否有房间图片
        var isHasPic: List<String> = arrayListOf()
        if (isNeedPic) {
            isHasPic = Tool_File.getImagePathFromSD("/" + packName)!!
        }
        // 排序房间
        if (roomList_temporary.size > 1) {
            // Sorts in place, so the caller's list order changes too.
            roomList_temporary.sortWith(ClassifySortByComparator())
        }
        // 遍历房间
        roomList_temporary.forEach {
            val iterator: MutableList<BaseBean> = it.deviceList
            // Clearing first makes each call rebuild the device list rather than append to earlier
            // results.
            iterator.clear()
            if (isNeedPic) {
                var isHasPa = false
                // Matches any file whose name without extension equals the room id. If several
                // files match, the last one wins; for example, room id 12 matches 12.jpeg.
                isHasPic.forEach { path ->
                    if (File(path).nameWithoutExtension == it.id) {
                        it.roomBitmapPath = path
                        isHasPa = true
                    }
                }
                if (!isHasPa) {
                    it.roomBitmapPath = saveBitmap(packName, it.id, default_resId)
                }
            }
            // If filling fails, that room is left out of the returned list.
            try {
                temprom_base_list.filter { switch_bean ->
                    switch_bean.groupid == it.id
                }.forEach { switch_bean ->
                    iterator.add(switch_bean)
                }
                temproom_list.add(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return temproom_list
    }

    /***
     * 在后台把默认房间图片保存到外部存储的 path/pic_name.jpeg,并返回该文件路径
     */
    fun saveBitmap(path: String, pic_name: String, default_resId: Int): String? {
        val sdcard = Environment.getExternalStorageDirectory()
        val filepath = sdcard.absolutePath + "/${path}/" + "${pic_name}" + ".jpeg"
        try {
            val bitmap = Tool_Utlis.context.resources.getDrawable(default_resId) as BitmapDrawable
            Tool_ThreadPool.getCachedThreadPool().execute {
                Tool_Utlis.saveBitmap(bitmap.bitmap, path, pic_name, "jpeg")
            }
        } catch (e: Exception) {

        }
        // The path is returned even if the drawable cast throws, since the exception is swallowed,
        // and the write runs later on the pool, so the file may not exist yet.
        return filepath
    }
}
