/*
 * Parses the key/value map that a device sends as additional info into typed results for several
 * device kinds: door locks, multi-way switches, water heaters, cameras, floor heating, scene
 * panels, central air conditioners, smart controllers and a management password. Each method walks
 * every map entry and picks entries by key prefix or exact key. Most methods also hand the parsed
 * result to PriroliaDBOperation as a task on the cached thread pool and return at once, so the
 * returned value can be ahead of what is stored. The methods share no fields, so they can be
 * called in any order.
 */
package com.prirolia.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirolia.bean.AirCentralZHAddressBean
import com.prirolia.bean.HeaterAdditionalInfoBean
import com.prirolia.bean.LockDoorBean
import com.prirolia.bean.LockDoorLinkageBean
import com.prirolia.bean.LockDoorSNBean
import com.prirolia.bean.LockDoorUserBean
import com.prirolia.bean.RoadNameBean
import com.prirolia.bean.SceneKeyBean
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.tool.Tool_ThreadPool

class DeviceAdditionalUtil {
    /**
     * 解析设备返回的附加数据，包括用户，联动
     *
     * @param additionalInfoBean AdditionalInfoBean
     */
    @Synchronized
    fun analysisLock(device_sn: String, additionalInfoBean: AdditionalInfoBean): LockDoorBean {
        // Builds one LockDoorBean from the whole map. Keys are matched in a fixed order: SN, ID
        // and TRIGGER ignore case, while WeChatAlarmEnable is case-sensitive. Keys that match none
        // of these are skipped.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        val bean = LockDoorBean()
        var userList: ArrayList<LockDoorUserBean> = ArrayList()
        var linkageList: ArrayList<LockDoorLinkageBean> = ArrayList()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            Log.e("zl",key+"-"+entry.value)
            if (key.startsWith("SN", true)) {
                // Trailing empty parts are dropped, and the lock serial is the second part, so
                // "SN_ABC" gives "ABC". The key needs at least one underscore followed by text.
                val split = key.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                bean.sn = split[1]
                // 添加到数据库
                val sn = LockDoorSNBean()
                sn.id = device_sn
                sn.sn = split[1]
                // The serial is written on a pool thread while parsing continues. The write is not
                // awaited, so the database may not have it yet when the bean is returned.
                Tool_ThreadPool.getCachedThreadPool().execute {
                    PriroliaDBOperation.getInstance()
                        .insertOrupdateLockDoorSN(
                            sn
                        )
                }
            } else if (key.startsWith("ID", true)) {
                val user = LockDoorUserBean()
                // A user key needs four underscore-separated parts. For example, "ID_12_2_5" gives
                // sn "12", type "2" and number "5". The full key is kept as idKey and the entry
                // value becomes the user name.
                val split = key.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                user.sn = split[1]
                user.type = split[2]
                user.number = split[3]
                user.idKey = key
                user.name = entry.value
                userList.add(user)
            } else if (key.startsWith("WeChatAlarmEnable")) {
                // Only the exact value "true" turns alarms on. "1" or "TRUE" leave the flag false.
                bean.weChatAlarmEnable = entry.value == "true"
            } else if (key.startsWith("TRIGGER", true)) {
                val lock = LockDoorLinkageBean()
                lock.key = key
                lock.sceneId = entry.value
                // This split keeps empty parts, so the part count depends on every underscore in
                // the key.
                val doorTrigger = key.split("_")
                // A two-part key such as "TRIGGER_3" sets only type "3". A six-part key takes type
                // and number from its fifth and sixth parts. Any other count leaves both unset,
                // but the linkage is still added with its key and scene id.
                when (doorTrigger.size) {
                    2 -> lock.type = doorTrigger[1]
                    6 -> {
                        lock.type = doorTrigger[4]
                        lock.number = doorTrigger[5]
                    }
                }
                linkageList.add(lock)
            }
        }
        // Both lists are always set, and they are empty rather than null when no user or trigger
        // keys were present.
        bean.userList = userList
        bean.linkageList = linkageList
        return bean
    }

    /**
     * 解析多路设备返回的多路名称
     *
     * @param additionalInfoBean AdditionalInfoBean
     * @param device_sn          设备sn
     * @return 多路的名称
     */
    @Synchronized
    fun analysisManyRoad(
        device_sn: String,
        additionalInfoBean: AdditionalInfoBean
    ): List<RoadNameBean> {
        // A new RoadNameBean is made for each entry but is added only when the key names a way
        // from 0 to 10. The entry value becomes the way name.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        val list: ArrayList<RoadNameBean> = ArrayList()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            val road = RoadNameBean()
            road.sn = device_sn
            if (key.startsWith("Way0")) {
                road.way = "0"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way1") && !key.startsWith("Way10")) {
                road.way = "1"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way2")) {
                road.way = "2"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way3")) {
                road.way = "3"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way4")) {
                road.way = "4"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way5")) {
                road.way = "5"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way6")) {
                road.way = "6"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way7")) {
                road.way = "7"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way8")) {
                road.way = "8"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way9")) {
                road.way = "9"
                road.name = entry.value
                list.add(road)
            } else if (key.startsWith("Way10")) {
                road.way = "10"
                road.name = entry.value
                list.add(road)
            }
        }
        // The database is written only when at least one way name was found, so an empty payload
        // leaves stored names untouched.
        if (list.size > 0) {
            Tool_ThreadPool.getCachedThreadPool().execute {
                PriroliaDBOperation.getInstance()
                    .insertOrupdateRoadName(
                        device_sn,
                        list
                    )
            }
        }
        return list
    }

    /**
     * 解析热水器返回的附加数据
     *
     * @param additionalInfoBean AdditionalInfoBean
     */
    @Synchronized
    fun analysisHeater(device_sn: String, additionalInfoBean: AdditionalInfoBean): HeaterAdditionalInfoBean {
        // Icons and names 0 to 5 are copied as raw strings, and fields with no matching key keep
        // their defaults from HeaterAdditionalInfoBean.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        val bean = HeaterAdditionalInfoBean()
        bean.sn = device_sn
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            if (key.startsWith("icon0")) {
                bean.icon0 = entry.value
            } else if (key.startsWith("icon1")) {
                bean.icon1 = entry.value
            } else if (key.startsWith("icon2")) {
                bean.icon2 = entry.value
            } else if (key.startsWith("icon3")) {
                bean.icon3 = entry.value
            } else if (key.startsWith("icon4")) {
                bean.icon4 = entry.value
            } else if (key.startsWith("icon5")) {
                bean.icon5 = entry.value
            } else if (key.startsWith("name0")) {
                bean.name0 = entry.value
            } else if (key.startsWith("name1")) {
                bean.name1 = entry.value
            } else if (key.startsWith("name2")) {
                bean.name2 = entry.value
            } else if (key.startsWith("name3")) {
                bean.name3 = entry.value
            } else if (key.startsWith("name4")) {
                bean.name4 = entry.value
            } else if (key.startsWith("name5")) {
                bean.name5 = entry.value
            } else if (key.startsWith("ir")) {
                // "true" and "1" give true. "false", "0" and any other value give false, so an
                // unrecognised value never enables ir.
                if (entry.value == "true") {
                    bean.ir = true
                } else if (entry.value == "false") {
                    bean.ir = false
                } else if (entry.value == "1") {
                    bean.ir = true
                } else if (entry.value == "0") {
                    bean.ir = false
                } else {
                    bean.ir = false
                }
            }
        }
        // Unlike the other methods, the heater bean is written even when no key matched, so a
        // payload without heater keys still stores a bean that holds only its sn.
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance()
                .insertOrupdateHeater(
                    bean
                )
        }
        return bean
    }

    /**
     * 解析摄像头返回的附加数据
     *
     * @param additionalInfoBean AdditionalInfoBean
     */
    @Synchronized
    fun analysisCamera(device_sn: String, additionalInfoBean: AdditionalInfoBean): String {
        // If several keys start with "CameraSn", the last one iterated wins, because the loop does
        // not stop at the first match.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        var uid = ""
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            if (key.startsWith("CameraSn")) {
                uid = entry.value
            }
        }
        // With no CameraSn key, nothing is stored and an empty string is returned.
        if (!TextUtils.isEmpty(uid)) {
            Tool_ThreadPool.getCachedThreadPool().execute {
                PriroliaDBOperation.getInstance()
                    .insertOrupdateWSDKCamera(
                        device_sn,
                        uid
                    )
            }
        }
        return uid
    }

    /**
     * 解析地热返回的附加数据
     *
     * @param additionalInfoBean AdditionalInfoBean
     */
    @Synchronized
    fun analysisFloorHeat(additionalInfoBean: AdditionalInfoBean): Boolean {
        // Needs an exact key match. Any value other than "false", including an empty one, gives
        // true, and a missing key gives false.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        var chio = false
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            if (key == "WeChatAlarmEnable") {
                chio = entry.value != "false"
            }
        }
        return chio
    }

    /**
     * 解析在线智能面板场景按键
     *
     * @param additionalInfoBean AdditionalInfoBean
     */
    @Synchronized
    fun analysisOnlineScenePanel(device_sn: String, additionalInfoBean: AdditionalInfoBean): List<SceneKeyBean> {
        // Only keys with the case-sensitive prefix "SCN_" become scene keys. The full key is
        // stored with the entry value as the scene id.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        val list: ArrayList<SceneKeyBean> = ArrayList()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            val bean = SceneKeyBean()
            bean.sn = device_sn
            if (key.startsWith("SCN_")) {
                bean.key = key
                bean.sceneID = entry.value
                list.add(bean)
            }
        }
        // As with way names, the database is written only for a non-empty list.
        if (list.size > 0) {
            Tool_ThreadPool.getCachedThreadPool().execute {
                PriroliaDBOperation.getInstance()
                    .insertOrupdateSceneKey(
                        device_sn,
                        list
                    )
            }
        }
        return list
    }

    /**
     * 解析中央空调Z/ZH
     *
     * @param additionalInfoBean AdditionalInfoBean
     */
    fun analyAirCentralZH(additionalInfoBean: AdditionalInfoBean): List<AirCentralZHAddressBean>? {
        // Returns the first "ZHSubDevList" entry parsed by Gson as a JSON array of address beans,
        // or null when the key is absent. Malformed JSON makes Gson throw, and the exception is
        // not caught here.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            if (key == "ZHSubDevList") {
                Log.e("zl","............"+entry.value)
                return Gson().fromJson(
                    entry.value,
                    object : TypeToken<List<AirCentralZHAddressBean>>() {}.type
                )
            }
        }
        return null
    }

    /**
     * 解析智能控制器的网关组信息
     */
    @Synchronized
    fun analysisSmartController(device_sn: String, additionalInfoBean: AdditionalInfoBean): List<SmartControllerControlBean>? {
        // Parses the first "CB_NameList" value as a JSON list with Gson. It returns null when no
        // such key exists and stores nothing in the database.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            if (key == "CB_NameList") {
                Log.e("zl",entry.value)
                return Gson().fromJson(
                    entry.value,
                    object : TypeToken<List<SmartControllerControlBean>>() {}.type
                )
            }
        }
        return null
    }

    /**
     * 解析管理员密码
     */
    @Synchronized
    fun analysisManagementPsw(device_sn: String, additionalInfoBean: AdditionalInfoBean): String? {
        // Stops at the first "DevicePass" entry and returns its value, or null if there is none.
        val entrySet = additionalInfoBean.map.entries
        val iter = entrySet.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            if (key == "DevicePass") {
                val value = entry.value
                // The value is copied into a local so the pool task stores the same string that is
                // returned.
                Tool_ThreadPool.getCachedThreadPool().execute {
                    PriroliaDBOperation.getInstance()
                        .insertManagementPassword(
                            device_sn,
                            value
                        )
                }
                return value
            }
        }
        return null
    }
}
