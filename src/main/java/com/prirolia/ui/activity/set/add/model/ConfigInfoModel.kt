/*
 * Gathers the Wi-Fi, room and gateway choices that a configuration screen needs, and reports them
 * through one SimpleOnConfigInfoListener. setConfigInfoListener should run first: until then,
 * lookups use Tool_Utlis.context and results go nowhere. searchRoom and searchGateWay query the
 * database on a cached pool thread, fill roomList and centerList, and report the first entry as
 * the default. selectRoom and selectGateWay show dialogs over those same lists, so they offer
 * choices only after the matching search has stored results.
 */
package com.prirolia.ui.activity.set.add.model

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiInfo
import android.text.TextUtils
import android.view.View

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WifiBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.interfaces.SimpleOnConfigInfoListener
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.dialog.DialogWithSelectCenter
import com.prirolia.ui.dialog.DialogWithSelectRoom
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import com.prirolia.utils.Tool_WIFIManager

class ConfigInfoModel : BaseDeviceModel() {
    private var listener: SimpleOnConfigInfoListener? = null
    private var context: Context? = null
    /**
     * Holds the gateways that matched the serial number last passed to searchGateWay; it is empty
     * until that search finds a match.
     */
    private var centerList: MutableList<BaseBean> = mutableListOf()
    /**
     * Holds the current user's rooms as loaded by searchRoom; each search clears it first.
     */
    private var roomList: MutableList<RoomBean> = mutableListOf()

    fun setConfigInfoListener(context: Context, li: SimpleOnConfigInfoListener) {
        this.context = context
        this.listener = li
    }

    /**
     * Reports resultNoWifi when the device is not on Wi-Fi, and returns without any callback if
     * either SSID reading is empty.
     */
    fun searchWIFI() {
        val manager = Tool_WIFIManager()
        if (!manager.isWifi(context?:Tool_Utlis.context)) {
            listener?.resultNoWifi()
            return
        }
        val wifiInfo: WifiInfo = manager.getWifiInfoO(context?:Tool_Utlis.context)
        val wifiBean: WifiBean = manager.getWifiInfo(context?:Tool_Utlis.context)
        if (TextUtils.isEmpty(wifiInfo.ssid) || TextUtils.isEmpty(wifiBean.ssid)) return
        // The password starts blank, so a stored one is used only when the database holds a
        // nonempty entry for this SSID.
        wifiBean.pwd = ""
        Tool_ThreadPool.getCachedThreadPool().execute {
            val bean = PriroliaDBOperation.getInstance().queryWifi(wifiBean.ssid)
            if (bean == null || TextUtils.isEmpty(bean.pwd))
                wifiBean.pwd = ""
            else
                wifiBean.pwd = bean.pwd
            // This runs on the pool thread, so the listener receives wifiInfo off the calling
            // thread.
            listener?.wifiInfo(wifiInfo, wifiBean.ssid, wifiBean.pwd, wifiBean.bssid, wifiBean.ip, wifiBean.cipherType, wifiBean.networkId)
        }
    }

    /**
     * With isDefaultRoom set to false, the rooms are loaded but none is reported, which leaves the
     * choice to selectRoom.
     */
    fun searchRoom(isDefaultRoom: Boolean = true) {
        roomList.clear()
        Tool_ThreadPool.getCachedThreadPool().execute {
            var roomList = PriroliaDBOperation.getInstance().queryRoomList(Tool_SharePreference.getUserName())
            // An empty result reports resultNoRoom and leaves roomList as cleared above.
            if (roomList == null || roomList.size == 0) {
                listener?.resultNoRoom()
                return@execute
            }
            this.roomList = roomList
            if (isDefaultRoom && this.roomList.size > 0)
                listener?.roomInfo(this.roomList.get(0).id, this.roomList.get(0).roomName)
        }
    }

    fun searchGateWay(sn: String) {
        centerList.clear()
        Tool_ThreadPool.getCachedThreadPool().execute {
            val basebeans = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
            // resultNoGateWay is reported both when the user has no gateways and when none pass
            // the type filter below.
            if (basebeans.size == 0) {
                listener?.resultNoGateWay()
                return@execute
            }
            // The first byte of the serial number (hex) gives the device type
            val beans: List<BaseBean> =
                    when (sn.substring(0, 2).toInt(16)) {
                        44 -> basebeans.filter { it != null && it.isOnline && it.type == 45 }
                        29 -> basebeans.filter { it != null && it.isOnline && it.isIscenter && it.type != 45 }
                        26 -> {
                            // Among serials starting with "1A", only this six-character prefix
                            // accepts any online center; the others need type 29.
                            if (sn.substring(0, 6) == "1A5253")
                                basebeans.filter { it != null && it.isOnline && it.isIscenter }
                            else
                                basebeans.filter { it != null && it.isOnline && it.type == 29 }
                        }
                        else -> basebeans.filter { it != null && it.isOnline && it.isIscenter }
                    }
            if (beans.isEmpty()) {
                listener?.resultNoGateWay()
                return@execute
            }
            centerList = beans as MutableList<BaseBean>
            if (centerList.size > 0)
                // The first match becomes the default gateway.
                listener?.gateWayInfo(centerList[0].sn, centerList[0].name)
        }
    }

    /**
     * parent is not used; the dialog belongs to activity.
     */
    fun selectRoom(parent: View, activity: Activity) {
        if (roomList.size == 0) {
            listener?.resultNoRoom()
            return
        }
        DialogWithSelectRoom(activity, roomList, object : CallBackListener_roombean_position {
            override fun callBack(view: View, roomBean: RoomBean, position: Int) {
                // A picked room goes through the same roomInfo callback that searchRoom uses for
                // the default.
                if (listener != null) listener!!.roomInfo(roomBean.id, roomBean.roomName)
            }

        }).run {
            show()
            setCancelable(true)
        }
    }

    fun selectGateWay(parent: View, activity: Activity) {
        if (centerList.size == 0) {
            listener?.resultNoGateWay()
            return
        }
        DialogWithSelectCenter(activity, centerList, object : CallBackListener_basebean_position {
            override fun callBack(view: View, baseBean: BaseBean, position: Int) {
                // A picked gateway goes through the same gateWayInfo callback that searchGateWay
                // uses for the default.
                if (listener != null) listener!!.gateWayInfo(baseBean.sn, baseBean.name)
            }

        }).run {
            show()
            setCancelable(true)
        }
    }
}
