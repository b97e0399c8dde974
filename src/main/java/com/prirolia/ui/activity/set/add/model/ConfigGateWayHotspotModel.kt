/*
 * Adds a gateway through its own hotspot. It finds the gateway's access point and joins it, sends
 * it the home Wi‑Fi and server details, rejoins the original network and waits for the gateway to
 * report in, then reconnects to the server and registers the device. GateWayHotsportConfig
 * performs each step and reports back through onEvent, which picks the next step, while SDK
 * results arrive through initListener. setConfigGateWayHotspotListener, setGoalWifiInfo,
 * setOriginalWifiInfo and setRoomInfo fill the fields that searchNearbyWifi and the later steps
 * read. The mac field, set from the found access point, links the stages: gateway reports are
 * matched against it, and it is used for naming and binding.
 */
package com.prirolia.ui.activity.set.add.model

import android.content.Context
import android.net.wifi.ScanResult
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.prirolia.BaseDeviceModel
import com.prirolia.ConfigPlatfrom
import com.prirolia.config.GateWayHotsportConfig
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.GateWayBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import kotlin.text.Regex

class ConfigGateWayHotspotModel : BaseDeviceModel(), GateWayHotsportConfig.HotSpotNotiyfCallBackListener {

    /**
     * Receives every progress callback; all calls use ?., so without a listener progress is simply
     * not reported.
     */
    private var configGateWayHotspotListener: ConfigGateWayHotspotListener? = null

    /**
     * Also stores the context used for string resources and passed to each hotspot step; without
     * it those steps fall back to Tool_Utlis.context.
     */
    fun setConfigGateWayHotspotListener(context: Context, configGateWayHotspotListener: ConfigGateWayHotspotListener) {
        this.context = context
        this.configGateWayHotspotListener = configGateWayHotspotListener
    }

    /**
     * Hotspot, router, send data and bind stages each get doing, success and fail callbacks; the
     * result callbacks report how the flow ended.
     */
    interface ConfigGateWayHotspotListener {
        fun connectHotSportrDoing()

        fun connectHotSportSuccess()

        fun connectHotSportFail()

        fun connectRouterDoing()

        fun connectRouterSuccess()

        fun connectRouterFail()

        fun sendDataSuccess()

        fun sendDataFail()

        fun sendDataDoing()

        fun bindDeviceDoing()

        fun bindDeviceSuccess()

        fun bindDeviceFail()

        fun resultAdd()

        fun resultAdded()

        fun resultNoRecord()
    }

    private var context: Context? = null
    private var configType = ""
    private var goal_ssid = ""
    /**
     * Password used by connectAp to join the gateway's own access point.
     */
    private var goal_password = "12345678"
    private var goal_mac = ""
    /**
     * Address the Wi‑Fi and server packet is sent to, with center_send_port, once joined to the
     * hotspot.
     */
    private var goal_ip = ConfigPlatfrom.hotspotGateway
    private var center_send_port = 50000
    private var center_listener_port = 50003
    /**
     * The original network's details are packed into the packet for the gateway and used again to
     * rejoin that network afterwards.
     */
    private var original_ssid = ""
    private var original_password = ""
    private var original_cipherType: Int = 0
    private var original_networkId: Int = 0
    private var roomId: String? = null
    private var roomName: String? = null
    /**
     * server_host is reloaded from preferences in searchNearbyWifi; server_port goes into the
     * packet's last two bytes.
     */
    private var server_host = ""
    private var server_port = 221
    /**
     * Step timeouts in milliseconds, 30 seconds each.
     */
    private val searchApTimeout = 30000
    private val connectApTimeout = 30000
    private val connectNormalTimeout = 30000
    private val sendDataTimeout = 30000
    private val linstenerCenterStateTimeout = 30000
    private var handler: Handler? = null
    /**
     * True only while waiting for the gateway's report after PROT_ALREADY_USER; event 257 is
     * ignored otherwise.
     */
    private var isListener = false
    /**
     * Set just before reconnecting to the server, so that only the next event 3 starts binding;
     * then cleared.
     */
    private var isAddDevice = false

    private var gateWayHotsportConfig: GateWayHotsportConfig? = null

    /**
     * Lazily creates one main‑looper Handler; clear() and a matching gateway report both remove
     * everything posted on it, including the router timeout.
     */
    private val routerHandler: Handler?
        get() {
            if (handler == null)
                handler = Handler(Looper.getMainLooper())
            return handler
        }


    fun setRoomInfo(roomId: String, roomName: String) {
        this.roomId = roomId
        this.roomName = roomName
    }

    fun setGoalWifiInfo(configType: String, ssid: String, mac: String) {
        this.configType = configType
        this.goal_ssid = ssid
        this.goal_mac = mac
    }

    fun setOriginalWifiInfo(ssid: String, passwrod: String, cipherType: Int, networkId: Int) {
        this.original_ssid = ssid
        this.original_password = passwrod
        this.original_cipherType = cipherType
        this.original_networkId = networkId
    }

    /**
     * Dispatches SDK results by numeric type, and the type decides how obj is cast. Event 3
     * continues only while isAddDevice is set. Event 257 counts only while isListener is set and
     * its mac equals the stored mac; it then cancels the pending timeout and goes on as
     * CONNECT_ROUTER_SUCCESS. A report with another mac is only logged, and the timeout keeps
     * running.
     */
    override fun initListener(resultEvent: ResultEvent) {
        super.initListener(resultEvent)
        // Result event type codes delivered by the SDK
        when (resultEvent.type) {
            3 -> if (isAddDevice) {
                onEvent(CONNECT_SERVER_SUCCESS, null)
                isAddDevice = false
            }
            13 -> addWIFIResult(resultEvent.obj as BaseBean)
            19 -> resultEditName(resultEvent.obj as BaseBean)
            255 -> errerResult(resultEvent.obj as Int)
            257 -> if (isListener) {
                val gateWayBean = resultEvent.obj as GateWayBean

                if (mac == gateWayBean.mac) {

                    Tool_Log4Trace.showInformation("正确：    a：" + mac + "     b:\$ gateWayBean.mac")
                    onEvent(CONNECT_ROUTER_SUCCESS, null)
                    isListener = false
                    routerHandler!!.removeCallbacksAndMessages(null)

                } else {
                    Tool_Log4Trace.showInformation("错误：    a：" + mac + "     b:\$ gateWayBean.mac")
                }


            }
        }
    }

    /**
     * Starts the flow: reloads the host, creates and clears a new config object, and searches for
     * goal_ssid; the result comes back to onEvent as SEARCH_HAVE_AP or SEARCH_NOT_HAVE_AP.
     */
    fun searchNearbyWifi() {
        server_host = Tool_SharePreference.getHost()
        gateWayHotsportConfig = GateWayHotsportConfig()
        gateWayHotsportConfig?.clear()
        gateWayHotsportConfig?.startSearchApAbsolutely(context ?: Tool_Utlis.context!!, goal_ssid,
                searchApTimeout, this)
        configGateWayHotspotListener?.connectHotSportrDoing()
    }

    /*
     * 配置完网关进行设备绑定
     */
    fun addWIFIDevice() {
        try {
            // mac is filled only in onEvent, from the found access point or from goal_mac; while
            // it is empty, binding is reported as failed.
            if (TextUtils.isEmpty(mac)) {
                configGateWayHotspotListener?.sendDataFail()
                return
            }
            configGateWayHotspotListener?.sendDataSuccess()
            configGateWayHotspotListener?.bindDeviceDoing()

            // The name is the type label, a dash, and the last three characters of the uppercased
            // mac, so a mac ending in 9ABC gives the suffix ABC; any other configType keeps the
            // default name.
            var name = "网关"
            when (configType) {
                "GateWay" -> name = "${context?.resources?.getString(R.string.o_type_09)}-${mac.toUpperCase().substring(mac.length - 3)}"
                "SafeGateWay" -> name = "${context?.resources?.getString(R.string.o_type_1D)}-${mac.toUpperCase().substring(mac.length - 3)}"
            }
            // The outcome comes back through initListener as event 13.
            PublicCmd.getInstance().receiveDeviceAddCenter(mac, name, roomName, roomId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /*
     * 修改名字结果
     */
    private fun resultEditName(baseBean: BaseBean) {
        clear()
        Tool_Utlis.isAgainConnect = false
        configGateWayHotspotListener?.sendDataSuccess()
        configGateWayHotspotListener?.bindDeviceSuccess()
        configGateWayHotspotListener?.resultAdd()
    }

    /*
     * wifi添加结果
     */
    private fun addWIFIResult(baseBean: BaseBean) {
        if (baseBean.type == 0x01) {
            baseBean.name = "${context?.resources?.getString(R.string.o_type_01_1)}-${baseBean.sn.toUpperCase().substring(baseBean.sn.length - 3)}"
            PublicCmd.getInstance().receiveDeviceModify(baseBean)
        }else if (baseBean.type == 0x20) {
            baseBean.name = "${context?.resources?.getString(R.string.o_type_20)}-${baseBean.sn.toUpperCase().substring(baseBean.sn.length - 3)}"
            PublicCmd.getInstance().receiveDeviceModify(baseBean)
        } else {
            clear()
            Tool_Utlis.isAgainConnect = false
            configGateWayHotspotListener?.sendDataSuccess()
            configGateWayHotspotListener?.bindDeviceSuccess()
            configGateWayHotspotListener?.resultAdd()
        }
    }

    private var ip = ""
    private var mac = ""
    /**
     * Each success starts the next step: access point found, joined, packet sent, original network
     * rejoined, gateway listened for, router reached, server connected, device bound. Failures and
     * timeouts report the failed stage and clear the config. The config object is created if
     * missing, so events can arrive before searchNearbyWifi.
     */
    override fun onEvent(type: Int, obj: Any?) {
        if (gateWayHotsportConfig == null) {
            gateWayHotsportConfig = GateWayHotsportConfig()
        }
        if (type == SEARCH_HAVE_AP) {
            val scanResult = obj as ScanResult
            // ip takes the SSID; mac takes the BSSID uppercased with colons removed, so a
            // 17‑character BSSID becomes 12 characters.
            ip = scanResult.SSID
            mac = scanResult.BSSID.toUpperCase().replace(Regex(":"), "")

            Tool_Log4Trace.showError("ip:" + ip)
            Tool_Log4Trace.showError("mac:" + mac)
            Tool_Utlis.isAgainConnect = false
            // The server connection is closed before leaving the network; CONNECT_ROUTER_SUCCESS
            // reconnects it.
            PublicServer.getInstance().closeConnect()
            gateWayHotsportConfig?.connectAp(context ?: Tool_Utlis.context!!, scanResult, goal_password, connectApTimeout, this)

        } else if (type == CONNECT_AP_SUCCESS) {
            configGateWayHotspotListener?.connectHotSportSuccess()
            configGateWayHotspotListener?.connectRouterDoing()
            gateWayHotsportConfig?.sendWifiInfoToCenter(context ?: Tool_Utlis.context!!, goal_ip,
                    center_send_port, dataWifiandServer(original_ssid, original_password, server_host, server_port),
                    sendDataTimeout, this)
        } else if (type == SEND_WIFI_INFO_SUCCESS) {
            gateWayHotsportConfig?.connectNormalWifi(context
                    ?: Tool_Utlis.context!!, goal_ssid, original_ssid, original_networkId, connectNormalTimeout, this)
        } else if (type == CONNECT_NORMAL_ASSIGN_WIFI_SUCCESS) {
            // Listens on center_listener_port for the gateway carrying this mac.
            gateWayHotsportConfig?.listenerCenterState(context ?: Tool_Utlis.context!!,
                    mac, center_listener_port, linstenerCenterStateTimeout, this)
        } else if (type == CONNECT_NORMAL_OTHER_WIFI_SUCCESS) {
            // The phone joined some other network. mac falls back to goal_mac, so a later
            // addWIFIDevice still has a value, and the router stage is reported as failed.
            mac = goal_mac.toUpperCase().replace(Regex(":"), "")
            configGateWayHotspotListener?.connectRouterFail()
        } else if (type == CONNECT_ROUTER_SUCCESS) {
            isListener = false
            Tool_Log4Trace.showError("mac:" + mac)
            configGateWayHotspotListener?.connectRouterSuccess()
            configGateWayHotspotListener?.sendDataDoing()
            // clear() here cancels the pending router timeout before reconnecting.
            clear()
            isAddDevice = true
            PublicServer.getInstance().connect(Tool_SharePreference.getHost(),
                    Integer.parseInt(Tool_SharePreference.getPort()), "")
        } else if (type == CONNECT_SERVER_SUCCESS) {
            addWIFIDevice()
        } else if (type == SEARCH_NOT_HAVE_AP) {
            configGateWayHotspotListener?.connectHotSportFail()
            gateWayHotsportConfig?.clear()
        } else if (type == CONNECT_AP_TIMEOUT) {
            configGateWayHotspotListener?.connectHotSportFail()
            gateWayHotsportConfig?.clear()
        } else if (type == SEND_WIFI_INFO_TIMEOUT) {
            configGateWayHotspotListener?.connectRouterFail()
            gateWayHotsportConfig?.clear()
        } else if (type == PROT_ALREADY_USER) {
            // Opens a 30‑second window for a matching event 257; if none arrives,
            // CONNECT_ROUTER_TIMEOUT fires and reports failure.
            isListener = true
            routerHandler!!.postDelayed({ onEvent(CONNECT_ROUTER_TIMEOUT, null) }, 30000)
        } else if (type == CONNECT_ROUTER_TIMEOUT) {
            isListener = false
            configGateWayHotspotListener?.connectRouterFail()
            gateWayHotsportConfig?.clear()
        } else if (type == CONNECT_NORMAL_WIFI_FAIL) {
            configGateWayHotspotListener?.connectHotSportFail()
            gateWayHotsportConfig?.clear()
        }
    }

    /*
     * 组包：12字节头 + SSID + 密码长度 + 密码 + 服务器地址长度 + 服务器地址 + 2字节端口
     */
    private fun dataWifiandServer(ssid: String, password: String, serverIp: String, serverPort: Int): ByteArray {
        val data = ByteArray(2)
        data[0] = 0xee.toByte()
        data[1] = 0xee.toByte()
        val type = byteArrayOf(0x00, 0x01)
        val lengh = byteArrayOf(0x00, 0x00, 0x00, 0x00)
        val valueWifi = ssid.toByteArray()
        val lenghWifiValue = valueWifi.size
        val valuePassword = password.toByteArray()
        val lenghPasswordValue = valuePassword.size
        val valueIp = serverIp.toByteArray()

        val lenghServerIpValue = valueIp.size
        // Two bytes are reserved for the port in the total length.
        val valuePortServer = Tool_Utlis.int2byte(serverPort.toShort())
        val allLenghValue = 12 + valueWifi.size + 1 + valuePassword.size + 1 + valueIp.size + 2
        val dataWifiServer = ByteArray(allLenghValue)
        dataWifiServer[0] = data[0]
        dataWifiServer[1] = data[1]
        dataWifiServer[2] = 0x00
        // Only the low byte of the total length is written; byte 2 stays zero.
        dataWifiServer[3] = (allLenghValue and 0xff).toByte()
        dataWifiServer[4] = type[0]
        dataWifiServer[5] = type[1]
        dataWifiServer[6] = lengh[0]
        dataWifiServer[7] = lengh[1]
        dataWifiServer[8] = lengh[2]
        dataWifiServer[9] = lengh[3]
        dataWifiServer[10] = 0x00
        dataWifiServer[11] = (lenghWifiValue and 0xff).toByte()
        for (m in 0 until lenghWifiValue) {
            dataWifiServer[12 + m] = valueWifi[m]

        }
        // The password and host lengths are written the same way, as single bytes before their
        // data.
        dataWifiServer[12 + lenghWifiValue] = (lenghPasswordValue and 0xff).toByte()
        for (n in 0 until lenghPasswordValue) {
            dataWifiServer[13 + lenghWifiValue + n] = valuePassword[n]
        }
        dataWifiServer[13 + lenghWifiValue + lenghPasswordValue] = (lenghServerIpValue and 0xff).toByte()
        for (n in 0 until lenghServerIpValue) {
            dataWifiServer[14 + lenghWifiValue + lenghPasswordValue + n] = valueIp[n]
        }
        for (i in valuePortServer.indices) {
            dataWifiServer[14 + lenghWifiValue + lenghPasswordValue + lenghServerIpValue + i] = valuePortServer[i]
        }
        return dataWifiServer
    }

    /**
     * 继续配置：重新连接服务器
     */
    fun continueConfig() {
        configGateWayHotspotListener?.connectRouterSuccess()
        configGateWayHotspotListener?.sendDataDoing()
        clear()
        isAddDevice = true
        PublicServer.getInstance().connect(Tool_SharePreference.getHost(),
                Integer.parseInt(Tool_SharePreference.getPort()), "")
    }

    /**
     * Cancels every callback posted on the handler, then clears the config object, creating it
     * first if needed.
     */
    fun clear() {
        routerHandler!!.removeCallbacksAndMessages(null)
        if (gateWayHotsportConfig == null)
            gateWayHotsportConfig = GateWayHotsportConfig()
        gateWayHotsportConfig?.clear()
    }

    /**
     * Only these four codes end the flow as a bind failure; any other code is ignored here.
     */
    private fun errerResult(errorCode: Int) {
        when (errorCode) {
            108,
            110,
            806,
            808 -> {
                clear()
                configGateWayHotspotListener?.bindDeviceFail()
                configGateWayHotspotListener?.resultAdded()
            }
        }
    }
}
