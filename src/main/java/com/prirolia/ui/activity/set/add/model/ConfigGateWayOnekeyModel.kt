/*
 * Provisions a gateway onto Wi-Fi in one step and then registers it as a device in a room.
 * startConfig caches the credentials on a background thread and starts GateWayOneKeyConfig. When
 * that succeeds, createTCP opens a LAN socket to the reported IP. Device command byte 1 triggers
 * sending the host and port, and byte -2 closes the socket and submits the device to PublicCmd.
 * The add and modify results come back through initListener, which renames some device types
 * before reporting to the listener. The context is set only by setConfigGateWayOnekeyListener, so
 * that call should come before startConfig.
 */
package com.prirolia.ui.activity.set.add.model

import android.content.Context
import android.text.TextUtils
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.WifiBean
import com.prirolia.config.GateWayOneKeyConfig
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.protocol.cmd.ServerCommand
import com.prirolia.protocol.cmd.client.CMDConfig
import com.prirolia.protocol.lan.LanSocket
import com.prirolia.protocol.listener.LANCommandListener
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class ConfigGateWayOnekeyModel : BaseDeviceModel() {

    private val port_connect = 220 //设备端口
    private val port_send = 221

    private var lanSocket: LanSocket? = null //TCP连接
    private var cMDConfig: CMDConfig? = null  //底层发送命令类
    private var oneKeyConfig: GateWayOneKeyConfig? = null
    private var configGateWayOnekeyListener: ConfigGateWayOnekeyListener? = null //回调接口类

    private var context: Context? = null


    fun setConfigGateWayOnekeyListener(context: Context,listener: ConfigGateWayOnekeyListener) {
        this.context=context
        this.configGateWayOnekeyListener = listener
    }

    /**
     * Each event payload is cast to the type its code expects, so a mismatched payload throws
     * ClassCastException.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            255 -> {//错误码
                errerResult(event.obj as Int)
            }
            13 -> {//WIFI设备加入结果
                addWIFIResult(event.obj as BaseBean)
            }
            19 -> {//WIFI修改结果
                resultEditName(event.obj as BaseBean)
            }
        }
    }

    /**
     * 开始配置
     */
    fun startConfig(ssid: String, pwd: String, networkId: Int,roomId:String,roomName:String) {
        // Both guards return silently, so the caller gets no callback when Wi-Fi is off or the
        // room is missing.
        if (!Tool_Utlis.isWifi(context)) return
        if (TextUtils.isEmpty(roomId)||TextUtils.isEmpty(roomName)) return
        //缓存WIFI密码
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertOrupdateWifi(WifiBean(ssid,pwd,networkId))
        }

        if (oneKeyConfig == null) {
            oneKeyConfig = GateWayOneKeyConfig()
        }

        // Falls back to Tool_Utlis.context when no context was set. The config object is reused,
        // but its listener is replaced on each call, so callbacks use the latest room values.
        oneKeyConfig!!.setContent(context?:Tool_Utlis.context)
        oneKeyConfig!!.setOnConfigListener(object : GateWayOneKeyConfig.ConfigListener {
            override fun configSuccess(ip: String, device_mac: String, router_mac: String) {
                Tool_Log4Trace.showInformation("获取MAC成功")
                createTCP(ip,device_mac,roomId,roomName)
            }

            override fun configFail() {
                Tool_Log4Trace.showInformation("获取MAC失败")
            }

            override fun configTimeOut() {
                Tool_Log4Trace.showInformation("配置超时")
                configGateWayOnekeyListener?.configTimeOut()
            }
        })
        // Only the password is passed here; the SSID and network id are used only for the cached
        // WifiBean.
        oneKeyConfig!!.startConfig(pwd)
    }

    fun stopConfig() {
        oneKeyConfig?.stopConfig()
    }

    private fun createTCP(ip:String,mac: String,roomId: String,roomName: String) {//建立TCP连接
        // Closes any earlier socket so a repeated success callback leaves only one live
        // connection.
        if (lanSocket != null) {
            lanSocket!!.close()
        }
        lanSocket = LanSocket(ip, port_connect)


        lanSocket!!.setCommandListener(object : LANCommandListener {
            override fun onLANSocketConnected() {
                Tool_Log4Trace.showInformation("onLANSocketConnected")
            }

            override fun onLANReceiveCommand(cmd: ServerCommand?) {
                when (cmd?.CMDByte) {
                    // The device sends byte 1 once TCP is up; only then is the host and port sent.
                    1.toByte() -> {//TCP建立成功
                        Tool_Log4Trace.showInformation("TCP建立成功")
                        sendHostAndIp()
                    }
                    (-2).toByte() -> {//数据接收成功
                        Tool_Log4Trace.showInformation("数据接收成功")
                        // The socket is closed before registration, so nothing more is read from
                        // the device after the acknowledgement.
                        lanSocket?.close()
                        addWIFIDevice(mac,roomId,roomName)
                    }
                }
            }

            override fun onLANSocketClosed() {
                Tool_Log4Trace.showInformation("onLANSocketClosed")
            }
        })

        Tool_ThreadPool.getCachedThreadPool().execute {
            try {
                // Connects after a 1.5 s delay. If that attempt throws, it retries once after
                // another 3 s and then gives up with only a log entry.
                Thread.sleep(1500)

                Tool_Log4Trace.showInformation("开始TCP连接")
                lanSocket?.connect()

            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    Thread.sleep(3000)
                    lanSocket?.connect()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    Tool_Log4Trace.showInformation("TCP连接失败")
                }
            }
        }
    }


    private fun sendHostAndIp() {//发送主机地址和端口
        // Built once and reused, so the host is read from preferences only on the first send;
        // later changes are not picked up.
        if (cMDConfig == null) cMDConfig = CMDConfig(Tool_SharePreference.getHost(), port_send)
        lanSocket?.send(cMDConfig!!)
    }

    /**
     * 添加一个WIFI设备
     */
    private fun addWIFIDevice(device_mac:String,roomId: String,roomName: String) {
        // The name is a type prefix plus the last three characters of the upper-cased MAC. For
        // example, "a1b2c3" gives prefix + "-2C3". The MAC needs at least three characters. With a
        // null context, the prefix becomes the text "null".
        val name = context?.resources?.getString(R.string.o_type_09) + "-" + device_mac.toUpperCase().substring(device_mac.length - 3)
        PublicCmd.getInstance().receiveDeviceAddCenter(device_mac,name,roomName,roomId)
    }

    /**
     * The modified bean is not inspected; any modify result simply completes the add flow.
     */
    private fun resultEditName(baseBean: BaseBean) {
        configGateWayOnekeyListener?.resultAdd()
    }


    /**
     * Types 1 and 32 are renamed with the same last-three-characters rule and sent back as a
     * modify, so resultAdd for them comes later through resultEditName. All other types report
     * resultAdd at once.
     */
    private fun addWIFIResult(baseBean: BaseBean) {
        when (baseBean.type) {
            1 -> {
                baseBean.name = context?.resources?.getString(R.string.o_type_01_1) + "-" + baseBean.sn.toUpperCase().substring(baseBean.sn.length - 3)
                PublicCmd.getInstance().receiveDeviceModify(baseBean)
            }
            32 -> {
                baseBean.name = context?.resources?.getString(R.string.o_type_20) + "-" + baseBean.sn.toUpperCase().substring(baseBean.sn.length - 3)
                PublicCmd.getInstance().receiveDeviceModify(baseBean)
            }
            else -> {
                configGateWayOnekeyListener?.resultAdd()
            }
        }
    }

    /**
     * Releases both the socket and the one-key config; safe to call when either was never created.
     */
    fun clear(){
        lanSocket?.close()
        oneKeyConfig?.stopConfig()
    }


    interface ConfigGateWayOnekeyListener {
        fun resultAdd()
        fun resultAdded()
        fun resultNoRecord()
        fun configTimeOut()
    }




    /**
     * 错误码处理
     */
    private fun errerResult(errerCode: Int) {
        // Error codes other than 108 and 110 are ignored without any callback.
        when (errerCode) {
            108 -> {//无记录
                configGateWayOnekeyListener?.resultNoRecord()
            }
            110 -> {//设备已加入
                configGateWayOnekeyListener ?: return
                configGateWayOnekeyListener?.resultAdded()
            }
        }
    }


}
