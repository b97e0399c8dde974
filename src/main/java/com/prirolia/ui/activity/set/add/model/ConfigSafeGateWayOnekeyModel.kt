/*
 * Drives one-key setup of a safety gateway onto the phone's current Wi-Fi network and then
 * registers it as a device. startConfig saves the Wi-Fi credentials and starts the one-key
 * broadcast. On success it records the MAC and passes this model as the callback to
 * GateWayHotsportConfig, whose router-connected event reaches onEvent with the device IP.
 * createTCP then connects to the device, sends the host settings when the device replies with
 * command byte 1, and asks PublicCmd to add the device when the reply byte is -2. Result events 13
 * and 255 are then mapped onto ConfigListener callbacks.
 */
package com.prirolia.ui.activity.set.add.model

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiInfo
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WifiBean
import com.prirolia.config.GateWayHotsportConfig
import com.prirolia.config.jade.JadeSafeGateWayOneKeyConfig
import com.prirolia.other.R
import com.prirolia.protocol.cmd.ClientCommand
import com.prirolia.protocol.cmd.ServerCommand
import com.prirolia.protocol.cmd.client.CMDConfig
import com.prirolia.protocol.lan.LanSocket
import com.prirolia.protocol.listener.LANCommandListener
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import com.prirolia.database.PriroliaDBOperation
import java.net.ConnectException
import java.net.InetAddress
import java.net.NoRouteToHostException

/**
 * 安防网关一键配置
 */
class ConfigSafeGateWayOnekeyModel : BaseDeviceModel(), GateWayHotsportConfig.HotSpotNotiyfCallBackListener {

    private var context: Context? = null
    private var listener: ConfigListener? = null
    private var oneKeyConfig: JadeSafeGateWayOneKeyConfig? = null
    private var roomId = ""
    private var roomName = ""
    /**
     * Placeholder MAC; configSuccess replaces it with the upper-cased reported MAC before the TCP
     * stage reads it.
     */
    private var device_mac = "000000000000"
    private val port_connect = 220
    private val port_send = 221
    private var lanSocket: LanSocket? = null
    private val center_listener_port = 50003
    private val linstenerCenterStateTimeout = 30000
    private var gateWayHotsportConfig: GateWayHotsportConfig? = null
    private var cmdConfig: CMDConfig? = null

    // 设置配置监听
    fun setConfigGateWayOnekeyListener(context: Context, ls: ConfigListener) {
        // startConfig's Wi-Fi check and addWIFIDevice's name lookup read this stored context, so
        // this setter must run before startConfig.
        this.context = context
        listener = ls
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            // Type 255 carries an Int error code, decoded by errerResult; type 13 means the add
            // request succeeded.
            255 -> errerResult(event.obj as Int)
            13 -> addWIFIResult()
        }
    }

    // 配置开始，调用配置类
    fun startConfig(activity: Activity, wifi: WifiInfo?, ssid: String, bssid: String, pwd: String, networkId: Int, roomId: String, roomName: String) {
        // Invalid input returns silently with no listener callback, so the caller gets no signal
        // that nothing started.
        if (wifi == null || !Tool_Utlis.isWifi(context) || ssid.isNullOrEmpty() || pwd.isNullOrEmpty()) return
        if (roomId.isNullOrEmpty() || roomName.isNullOrEmpty()) return
        this.roomId = roomId
        this.roomName = roomName
        // The credentials are saved on a pool thread, so the save is not guaranteed to finish
        // before configuration starts.
        Tool_ThreadPool.getCachedThreadPool().execute { PriroliaDBOperation.getInstance().insertOrupdateWifi(WifiBean(ssid, pwd, networkId)) }
        if (oneKeyConfig == null) oneKeyConfig = JadeSafeGateWayOneKeyConfig()
        // A new listener is set on every call, so a reused oneKeyConfig reports only to the latest
        // call's callbacks.
        oneKeyConfig?.setConfigListener(object : JadeSafeGateWayOneKeyConfig.ConfigStateListener {
            override fun configSuccess(mac: String, address: InetAddress) {
                device_mac = mac.toUpperCase()
                // 配置成功，监听主机状态
                if (gateWayHotsportConfig == null) gateWayHotsportConfig = GateWayHotsportConfig()
                gateWayHotsportConfig?.listenerCenterState(this@ConfigSafeGateWayOnekeyModel.context ?: Tool_Utlis.context, device_mac, center_listener_port, linstenerCenterStateTimeout, this@ConfigSafeGateWayOnekeyModel)
            }

            override fun configTimeOut() {
                // 超时
                Tool_Log4Trace.showInformation("配置超时")
                listener?.configTimeOut()
            }

        })
        // The ssid is not passed here; it is used only in the saved WifiBean.
        oneKeyConfig?.start(activity, wifi, bssid, pwd, 10)
    }

    fun stopConfig() {
        oneKeyConfig?.stop()
    }

    // 创建并连接tcp
    private fun createTCP(ip: String, mac: String) {
        // Any socket left from an earlier attempt is closed first, so only one connection to the
        // device is open at a time.
        lanSocket?.close()
        // Captured by the retry runnable, which increments it on each refused connection.
        var repet = 0
        lanSocket = LanSocket(ip, port_connect)
        lanSocket?.setCommandListener(object : LANCommandListener {
            override fun onLANSocketConnected() {
                Tool_Log4Trace.showInformation("onLANSocketConnected")
            }

            override fun onLANSocketClosed() {
                Tool_Log4Trace.showInformation("onLANSocketClosed")
            }

            override fun onLANReceiveCommand(p0: ServerCommand?) {
                when (p0?.CMDByte) {
                    1.toByte() -> {
                        Tool_Log4Trace.showInformation("TCP建立成功")
                        sendHostAndIp()
                    }
                    (-2).toByte() -> {
                        Tool_Log4Trace.showInformation("数据接收成功")
                        // The socket is closed before the add request because the device has
                        // confirmed it received the host data.
                        lanSocket?.close()
                        addWIFIDevice(mac)
                    }
                }
            }
        })
        Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable {
            override fun run() {
                try {
                    // Each attempt waits 3000 ms before connecting. A refused connection recurses
                    // with repet at 0, 1 and 2, giving four attempts in all, about 12 s of
                    // waiting, before the socket is closed.
                    Thread.sleep(3000)
                    // 开始连接TCP
                    Tool_Log4Trace.showInformation("开始TCP连接")
                    lanSocket?.connect()
                } catch (e: ConnectException) {
                    e.printStackTrace()
                    Tool_Log4Trace.showInformation("被拒绝连接")
                    if (repet < 3) {
                        Tool_Log4Trace.showInformation("第" + repet + "次重连")
                        repet++
                        run()
                    } else {
                        lanSocket?.close()
                        Tool_Log4Trace.showInformation("重连失败，退出")
                    }
                } catch (e: NoRouteToHostException) {
                    e.printStackTrace()
                    lanSocket?.close()
                    Tool_Log4Trace.showInformation("IP地址不存在")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun sendHostAndIp() {
        // The command is built once and reused, so the host is read from preferences only on the
        // first send.
        if (cmdConfig == null) cmdConfig = CMDConfig(Tool_SharePreference.getHost(), port_send)
        lanSocket?.send(cmdConfig as ClientCommand)
    }

    // 添加wifi设备
    private fun addWIFIDevice(mac: String) {
        // The name is a string resource plus the last three characters of the upper-cased MAC. For
        // example, "a1b2c3d4e5f6" yields "<type name>-EF6".
        val name = StringBuilder().append(context?.resources?.getString(R.string.o_type_1D)).append("-").append(mac.toUpperCase().substring(mac.length - 3)).toString()
        PublicCmd.getInstance().receiveDeviceAddCenter(mac, name, roomName, roomId)
    }

    private fun addWIFIResult() {
        listener?.resultAdd()
    }

    fun clear() {
        // Stops whichever stage is running: the center-state listening, the TCP link and the
        // one-key broadcast.
        gateWayHotsportConfig?.clear()
        lanSocket?.close()
        oneKeyConfig?.stop()
    }

    override fun onEvent(type: Int, param: Any?) {
        when (type) {
            CONNECT_ROUTER_SUCCESS -> {
                val bean = param as WifiBean
                val ip = bean.getIp()
                // The TCP stage uses the MAC captured in configSuccess, so it depends on that
                // callback running first.
                createTCP(ip, device_mac)
            }
            CONNECT_ROUTER_TIMEOUT -> {
                // On a router timeout only the hotspot helper is cleared, and no ConfigListener
                // callback fires.
                gateWayHotsportConfig?.clear()
            }
            PROT_ALREADY_USER -> {

            }
        }
    }

    private fun errerResult(code: Int) {
        when (code) {
            // Code 108 is reported as resultNoRecord and code 110 as resultAdded. Any other code
            // is ignored.
            108 -> {
                listener?.resultNoRecord()
            }
            110 -> {
                listener?.resultAdded()
            }
        }
    }

    interface ConfigListener {
        fun resultAdd()

        fun resultAdded()// 设备已经添加

        fun resultNoRecord()

        fun configTimeOut()// 超时
    }

}
