/*
 * Runs the steps of hotspot network setup, each on its own background thread: polling scans for a
 * hotspot SSID, joining it and waiting until the phone reports that SSID, sending a caller-built
 * payload over UDP, listening on a UDP port for a reply whose MAC ends like an expected one, and
 * removing the hotspot to rejoin the earlier network. Every loop except the send runs while a
 * private Boolean flag stays true, and clear() drops those flags. Results come back as numeric
 * codes through HotSpotNotiyfCallBackListener.onEvent, called on the worker thread. The methods do
 * not chain themselves; the caller starts each step after the previous code arrives.
 */
package com.prirolia.config

import android.content.Context
import android.net.wifi.ScanResult
import android.text.TextUtils
import com.prirolia.bean.WifiBean
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.utils.Tool_WIFIManager
import io.netty.util.ReferenceCountUtil
import java.net.BindException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.experimental.and

/**
 * 网关热点配网功能
 */
class GateWayHotsportConfig {

    /**
     * Created lazily by the first start method that needs it and then shared by all later calls;
     * listenerCenterState does not use it.
     */
    private var tool_WIFIManager: Tool_WIFIManager? = null

    //搜索热点相关
    private var isSearchAp = false

    //连接热点相关
    private var isConnectAp = false

    //接收中控数据相关
    private var isReceiveData = false

    //监听中控状态相关
    private var isCenterState = false

    //恢复之前网络
    private var isRecoveryWifi = false

//=============================热点配网（配置WiFi）==================================================
    /**
     * 开始寻找热点（模糊查询）
     *
     * @param context
     * @param ssid
     * @param searchApTimeout
     * @param hotSpotNotiyfCallBackListener
     */
    fun startSearchApVague(context: Context, ssid:String, searchApTimeout:Int,
                           hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {
        // Passes isAbsolutely=false to getAppointWifi; the matching rule itself lives in
        // Tool_WIFIManager.
        startSearchAp(context, ssid, searchApTimeout, false, hotSpotNotiyfCallBackListener)
    }

    /**
     * 开始寻找热点（精确查询）
     * @param context
     * @param ssid
     * @param searchApTimeout
     * @param hotSpotNotiyfCallBackListener
     */
    fun startSearchApAbsolutely(context: Context, ssid:String, searchApTimeout:Int,
                                hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {
        startSearchAp(context, ssid, searchApTimeout, true, hotSpotNotiyfCallBackListener)
    }

    //开始寻找热点
    private fun startSearchAp(context: Context, ssid:String, searchApTimeout:Int,
                              isAbsolutely:Boolean, hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {

        if (tool_WIFIManager == null) {
            tool_WIFIManager = Tool_WIFIManager()
        }
        // Set before the thread starts so the loop's first while check passes. A second call while
        // a search runs starts another thread on this same flag, and whichever thread finishes
        // first also stops the other at its next check.
        isSearchAp = true
        var mThread = Thread(Runnable {
            var currentTime: Long = 0
            var currentTimeDispatch: Long = 0
            //上次输出提示的时间
            var lastTipTime: Long = 0
            currentTime = System.currentTimeMillis()

            // Each pass scans, waits 1.5 s, looks up the SSID, checks the timeout, then waits 0.8
            // s, so a pass takes at least 2.3 s.
            while (isSearchAp) {
                //开始扫描热点
                tool_WIFIManager?.startSearchWifi(context)

                try {
                    // Gives the scan started above time to produce results before getAppointWifi
                    // reads them.
                    Thread.sleep(1500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                //判断目标热点是否存在
                val wifi = tool_WIFIManager?.getAppointWifi(context, ssid, isAbsolutely)
                if (wifi != null) {
                    // The flag is cleared before the callback so no further pass runs; the found
                    // entry goes to the listener as param.
                    isSearchAp = false
                    hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.SEARCH_HAVE_AP, wifi)
                    Tool_Log4Trace.showInformation("发现目标AP：" + wifi!!.SSID + "    mac:" + wifi!!.BSSID)
                    break
                }

                // searchApTimeout is in milliseconds. currentTimeDispatch is 0 on the first pass,
                // so the difference is negative and the first pass never times out; later it holds
                // the stamp taken at the end of the previous pass. Example: with 10000 and 2.3 s
                // passes, the stamps read 2.3, 4.6, 6.9, 9.2 and 11.5 s, so SEARCH_NOT_HAVE_AP
                // fires on the sixth pass.
                if (currentTimeDispatch - currentTime >= searchApTimeout) {
                    isSearchAp = false
                    hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.SEARCH_NOT_HAVE_AP, null)
                    Tool_Log4Trace.showInformation("未发现目标到AP")
                    break
                }

                try {
                    Thread.sleep(800)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                currentTimeDispatch = System.currentTimeMillis()
                // lastTipTime starts at 0, so the first pass always logs; after that the progress
                // line appears at most once per 3 s.
                if (currentTimeDispatch - lastTipTime >= 3000) {
                    Tool_Log4Trace.showInformation("继续搜索")
                    lastTipTime = currentTimeDispatch
                }
            }
        })
        mThread.start()
    }

    /**
     * 连接指定热点
     *
     * @param context
     * @param scanResult
     * @param password
     * @param timeout
     * @param hotSpotNotiyfCallBackListener
     */
    fun connectAp(context: Context, scanResult: ScanResult, password:String, timeout:Int,
                  hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {
        if (tool_WIFIManager == null) {
            tool_WIFIManager = Tool_WIFIManager()
        }
        // Same flag pattern as the search: a match or the timeout clears it, and so does clear().
        isConnectAp = true
        var mThread = Thread(Runnable {
            var currentTime: Long = 0
            var currentTimeDispatch: Long = 0
            //上次输出提示的时间
            var lastTipTime: Long = 0
            var wifiInfo: WifiBean? = null
            currentTime = System.currentTimeMillis()
            // 1 is used when no cipher type is obtained; connectWifi is asked only once, before
            // polling starts.
            val type = tool_WIFIManager?.getCipherTypeFromScanResult(scanResult) ?: 1
            tool_WIFIManager?.connectWifi(context, scanResult.SSID.replace("\"", ""), password, type)

            // Polls about every 3.8 s (3 s wait, check, 0.8 s wait) until the current network's
            // SSID equals the target.
            while (isConnectAp) {
                try {
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                wifiInfo = tool_WIFIManager?.getWifiInfo(context)
                // Both SSIDs are compared with double quotes removed, so "Gate" and Gate count as
                // equal; an empty SSID on either side never matches.
                if (wifiInfo != null
                        && !TextUtils.isEmpty(wifiInfo!!.ssid)
                        && !TextUtils.isEmpty(scanResult.SSID)
                        && wifiInfo!!.ssid.replace("\"", "") == scanResult.SSID.replace("\"", "")) {
                    isConnectAp = false
                    hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_AP_SUCCESS, null)
                    Tool_Log4Trace.showInformation("连接成功：" + wifiInfo!!.ssid)
                    break
                }

                // As in the search, the first pass cannot time out. With timeout 15000 the
                // end-of-pass stamps are 3.8, 7.6, 11.4 and 15.2 s, so CONNECT_AP_TIMEOUT fires on
                // the fifth pass.
                if (currentTimeDispatch - currentTime >= timeout) {
                    isConnectAp = false
                    hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_AP_TIMEOUT, null)
                    Tool_Log4Trace.showInformation("连接失败")
                    break
                }

                try {
                    Thread.sleep(800)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                currentTimeDispatch = System.currentTimeMillis()
                if (currentTimeDispatch - lastTipTime >= 3000) {
                    Tool_Log4Trace.showInformation("继续连接")
                    lastTipTime = currentTimeDispatch
                }
            }
        })
        mThread.start()
    }

    /**
     * 发送WiFi信息给中控服务器
     *
     * @param context
     * @param ip
     * @param port
     * @param data
     * @param timeout
     * @param hotSpotNotiyfCallBackListener
     */
    fun sendWifiInfoToCenter(context: Context, ip:String, port:Int,
                             data:ByteArray, timeout:Int,
                             hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {
        if (tool_WIFIManager == null) {
            tool_WIFIManager = Tool_WIFIManager()
        }
        // A local flag captured by the thread, so clear() cannot stop this loop; only success, the
        // timeout or an exception ends it.
        var isOk = true
        var mThread = Thread(Runnable {
            val udpSocket = DatagramSocket()
            var datagramPacket: DatagramPacket? = null
            val localData = data
            try {
                var currentTime: Long = 0
                var currentTimeDispatch: Long = 0
                var inetSocketAddress: InetSocketAddress? = null
                currentTime = System.currentTimeMillis()
                inetSocketAddress = InetSocketAddress(ip, port)
                // One packet is built up front and resent unchanged; InetSocketAddress resolves ip
                // here, inside the try.
                datagramPacket = DatagramPacket(localData, localData.size, inetSocketAddress)

                while (isOk) {
                    // Waits until isWifi reports Wi-Fi, then sends the same datagram twice, 1 s
                    // apart. UDP gives no delivery confirmation, so SEND_WIFI_INFO_SUCCESS means
                    // only that both sends returned.
                    if (tool_WIFIManager?.isWifi(context) == true) {
                        Thread.sleep(1000)
                        udpSocket.send(datagramPacket)
                        Tool_Log4Trace.showInformation("第一次发送信息")
                        Thread.sleep(1000)
                        udpSocket.send(datagramPacket)
                        Tool_Log4Trace.showInformation("第二次发送信息")
                        hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.SEND_WIFI_INFO_SUCCESS, null)

                        isOk = false
                        ReferenceCountUtil.release(localData)
                        udpSocket.close()
                        udpSocket.disconnect()
                        break
                    } else {
                        Thread.sleep(1000)
                        Tool_Log4Trace.showInformation("发送信息等待中")
                    }

                    // Reached only on passes where Wi-Fi was not yet up, because the success
                    // branch breaks. Each such pass takes about 1 s, and the first cannot time out
                    // because currentTimeDispatch starts at 0.
                    if (currentTimeDispatch - currentTime >= timeout) {
                        isOk = false
                        hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.SEND_WIFI_INFO_TIMEOUT, null)
                        Tool_Log4Trace.showInformation("发送信息超时")

                        ReferenceCountUtil.release(localData)
                        udpSocket.close()
                        udpSocket.disconnect()
                        break
                    }
                    currentTimeDispatch = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                // Send failures and interrupted sleeps land here. The socket is closed, but the
                // listener gets no event, so the caller sees neither success nor timeout.
                e.printStackTrace()
                isOk = false

                ReferenceCountUtil.release(localData)
                udpSocket.close()
                udpSocket.disconnect()
            }
        })
        mThread.start()
    }

    /**
     * 监听中控信息
     *
     * @param context
     * @param mac
     * @param port
     * @param timeout
     * @param hotSpotNotiyfCallBackListener
     */
    fun listenerCenterState(context: Context, mac:String, port:Int, timeout:Int,
                            hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {

        // Set before the thread starts. A match, the timeout, a closed socket, a socket error or
        // clear() ends the loop.
        isCenterState = true
        var mThread = Thread(Runnable {
            var serverSocket: DatagramSocket? = null
            // A fixed 1024-byte buffer is reused for every datagram. dp.data returns this same
            // array, so the length test below sees 1024, not the received length. A packet's bytes
            // stay in it until the next receive overwrites them or a timeout zeroes them.
            val buff = ByteArray(1024)
            try {
                // Binding fails with BindException if the port is taken, and that is reported as
                // PROT_ALREADY_USER.
                serverSocket = DatagramSocket(port)
                serverSocket.reuseAddress = true
                val dp = DatagramPacket(buff, buff.size)
                serverSocket.soTimeout = 1000

                var currentTime: Long = 0
                var currentTimeDispatch: Long = 0

                currentTime = System.currentTimeMillis()

                while (isCenterState) {
                    if (serverSocket.isClosed) {
                        isCenterState = false
                        serverSocket.close()
                        serverSocket.disconnect()
                        break
                    }
                    // receive() waits at most 1 s for a datagram, so the timeout check and the
                    // isCenterState flag are reached even without a packet, and clear() takes effect
                    // within a second.
                    try {
                        serverSocket?.receive(dp)
                    } catch (e: SocketTimeoutException) {
                        // Zeroing stops an old packet from being parsed again. Stamping the time
                        // here lets the timeout trip even when nothing arrives.
                        buff.fill(0)
                        currentTimeDispatch = System.currentTimeMillis()
                    }

                    if (dp.data.size >= 25) {
                        // Only datagrams starting with the bytes EE EE 00 21 are parsed; the MAC
                        // is read from offsets 11–16 and the IPv4 address from 18–21.
                        if (dp.data[0].toInt().and(0xFF) == 0xEE.toByte().toInt().and(0xFF)
                                && dp.data[1].toInt().and(0xFF) == 0xEE.toByte().toInt().and(0xFF)
                                && dp.data[2].toInt().and(0xFF) == 0x00.toByte().toInt().and(0xFF)
                                && dp.data[3].toInt().and(0xFF) == 0x21.toByte().toInt().and(0xFF)) {
                            var centerMac = ""
                            // Six bytes become twelve hex digits with no separators. For example,
                            // 0A 1B 2C 3D 4E 5F gives "0a1b2c3d4e5f", which is then uppercased to
                            // "0A1B2C3D4E5F".
                            for (i in 11 .. 16) {
                               centerMac += String.format("%02x", dp.data[i])
                            }
                            centerMac = centerMac.toUpperCase()
                            val ipFlag = String.format("%02x", dp.data[17])
                            //解析IP
                            val ip = Integer.parseInt(String.format("%02x", dp.data[18].toInt().and(0xFF)), 16)!!.toString() + "." +
                                    Integer.parseInt(String.format("%02x", dp.data[19].toInt().and(0xFF)), 16)!!.toString() + "." +
                                    Integer.parseInt(String.format("%02x", dp.data[20].toInt().and(0xFF)), 16)!!.toString() + "." +
                                    Integer.parseInt(String.format("%02x", dp.data[21].toInt().and(0xFF)), 16)!!.toString()
                            val routIP = String.format("%02x", dp.data[22].and(0xFF.toByte())) + "." +
                                    String.format("%02x", dp.data[23].and(0xFF.toByte())) + "." +
                                    String.format("%02x", dp.data[24].and(0xFF.toByte())) + "." +
                                    String.format("%02x", dp.data[25].and(0xFF.toByte())) + "." +
                                    String.format("%02x", dp.data[26].and(0xFF.toByte())) + "." +
                                    String.format("%02x", dp.data[27].and(0xFF.toByte()))

                            // ip holds bytes 18–21 as dotted decimal: each byte is masked to
                            // 0–255, written as hex and parsed back, so C0 A8 01 64 gives
                            // 192.168.1.100.
                            val wifiBean = WifiBean()
                            wifiBean.setIp(ip)
                            wifiBean.setMacAddress(centerMac)
                            Tool_Log4Trace.showInformation("中控信息:IP" + ip + " -- MAC:" + centerMac)

                            //比较MAC地址后四位
                            val a = mac.toUpperCase()
                            val b = centerMac.toUpperCase()
                            // Only the last four characters are compared, both uppercased, so mac
                            // "a1b2c3d4e5f6" accepts any packet MAC ending in E5F6. Separators in
                            // mac count as characters, and a mac shorter than four characters
                            // makes substring throw.
                            if (a.substring(a.length - 4) == b.substring(b.length - 4)) {
                                Tool_Log4Trace.showInformation("正确：" + "    a：" + a + "     b:" + b)
                                // On a match, the listener receives the WifiBean carrying ip and
                                // MAC, and the loop ends with the socket closed.
                                hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_ROUTER_SUCCESS, wifiBean)
                                isCenterState = false
                                serverSocket.close()
                                serverSocket.disconnect()
                                break
                            } else {
                                // A mismatch only logs; listening goes on until a match or the
                                // timeout.
                                Tool_Log4Trace.showInformation("错误：" + "    a：" + a + "     b:" + b)

                            }
                        } else {
                            ReferenceCountUtil.release(dp.data)
                        }
                    }

                    // currentTimeDispatch is also refreshed on every receive timeout, so with no
                    // traffic this trips within about a second after timeout ms have passed.
                    if (currentTimeDispatch - currentTime >= timeout) {
                        Tool_Log4Trace.showInformation("中控信息监听超时")
                        hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_ROUTER_TIMEOUT, null)
                        isCenterState = false
                        serverSocket.close()
                        serverSocket.disconnect()
                        break
                    }
                    currentTimeDispatch = System.currentTimeMillis()
                }
                serverSocket.close()
            } catch (e: BindException) {
                Tool_Log4Trace.showInformation("接收端口被重复使用")
                hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.PROT_ALREADY_USER, null)
                e.printStackTrace()
            } catch (e: SocketException) {
                // Other socket errors close the socket and end the loop without any listener
                // event.
                e.printStackTrace()
                isCenterState = false
                if (serverSocket != null) {
                    serverSocket.close()
                }
                if (serverSocket != null) {
                    serverSocket.disconnect()
                }
            }
        })
        mThread.start()

        Tool_Log4Trace.showInformation("开始监听中控状态")
    }

    /**
     * 移除热点并恢复之前的网络
     *
     * @param context
     * @param goal_ssid
     * @param original_ssid
     * @param netWorkId
     * @param timeout
     * @param hotSpotNotiyfCallBackListener
     */
    fun connectNormalWifi(context: Context,
                          goal_ssid:String, original_ssid:String, netWorkId:Int, timeout:Int,
                          hotSpotNotiyfCallBackListener: HotSpotNotiyfCallBackListener) {
        // Same flag pattern as the other loops: a result, the timeout or clear() ends the loop.
        isRecoveryWifi = true
        if (tool_WIFIManager == null) {
            tool_WIFIManager = Tool_WIFIManager()
        }
        var mThread = Thread(Runnable {
            var currentTime: Long = 0
            var currentTimeDispatch: Long = 0
            //上次输出提示的时间
            var lastTipTime: Long = 0
            var wifiInfo: WifiBean? = null
            currentTime = System.currentTimeMillis()
            // The hotspot's saved configuration is removed first. After a 1 s pause, the earlier
            // network is rejoined by original_ssid and netWorkId.
            tool_WIFIManager?.removeWifiConfiguration(context, goal_ssid)
            Tool_Log4Trace.showInformation("移除热点：" + goal_ssid)

            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            tool_WIFIManager?.connectToConfigredWifi(context, original_ssid, netWorkId)
            Tool_Log4Trace.showInformation("恢复热点：" + original_ssid)

            // Polls about every 3.8 s and ends on one of three outcomes: the original SSID
            // returns, another Wi-Fi network is up, or the timeout passes.
            while (isRecoveryWifi) {
                try {
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                wifiInfo = tool_WIFIManager?.getWifiInfo(context)
                if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo!!.ssid)) {
                    // Quotes are stripped on both sides, as in connectAp.
                    if (wifiInfo!!.ssid.replace("\"", "") == original_ssid.replace("\"", "")) {
                        this@GateWayHotsportConfig.isRecoveryWifi = false
                        hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_NORMAL_ASSIGN_WIFI_SUCCESS, null)
                        Tool_Log4Trace.showInformation("恢复指定热点成功：" + wifiInfo!!.ssid)
                        break
                    } else {
                        // A different SSID counts as a recovery only if isWifi also reports Wi-Fi;
                        // otherwise polling continues.
                        if (tool_WIFIManager?.isWifi(context) == true) {
                            hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_NORMAL_OTHER_WIFI_SUCCESS, null)
                            Tool_Log4Trace.showInformation("恢复其他热点成功：" + wifiInfo!!.ssid)
                            break
                        }
                    }
                }

                    // This check runs on every pass. timeout is in
                    // milliseconds, as in the other loops.
                    if (currentTimeDispatch - currentTime >= timeout) {
                        isRecoveryWifi = false
                        hotSpotNotiyfCallBackListener.onEvent(hotSpotNotiyfCallBackListener.CONNECT_NORMAL_WIFI_FAIL, null)
                        Tool_Log4Trace.showInformation("恢复网络超时")
                        break
                    }
                    try {
                        Thread.sleep(800)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    currentTimeDispatch = System.currentTimeMillis()
                    if (currentTimeDispatch - lastTipTime >= 3000) {
                        Tool_Log4Trace.showInformation("继续恢复")
                        lastTipTime = currentTimeDispatch
                    }
            }
        })
        mThread.start()
    }

    /**
     * Drops every loop flag. Each running loop notices at its next while check, after its current
     * sleeps, so it can take a few seconds. That pass may still report success or a timeout if it
     * reaches those branches first. The listener loop stops within about a second.
     * sendWifiInfoToCenter is not affected.
     */
    fun clear() {
        this@GateWayHotsportConfig.isSearchAp = false
        this@GateWayHotsportConfig.isConnectAp = false
        this@GateWayHotsportConfig.isReceiveData = false
        this@GateWayHotsportConfig.isRecoveryWifi = false
        this@GateWayHotsportConfig.isCenterState = false
    }

    /**
     * The event codes are default getters, so every implementer shares the same numbers unless it
     * overrides them. onEvent runs on the worker thread, so an implementer must move any Android
     * UI work to the main thread.
     */
    interface HotSpotNotiyfCallBackListener {

        //搜索热点相关
        val SEARCH_HAVE_AP: Int get() = 1                  //发现目标AP
        val SEARCH_NOT_HAVE_AP: Int get() = 2              //未发现目标热点

        //连接热点相关
        val CONNECT_AP_SUCCESS: Int get() = 3              //连接热点成功
        val CONNECT_AP_TIMEOUT: Int get() = 4              //连接热点超时

        //恢复之前网络
        val CONNECT_NORMAL_ASSIGN_WIFI_SUCCESS: Int get() = 5  //连接到原有网络成功
        val CONNECT_NORMAL_OTHER_WIFI_SUCCESS: Int get() = 6   //连接到其他网络成功
        val CONNECT_NORMAL_WIFI_FAIL: Int get() = 7            //连接失败

        //接收中控数据相关
        val CONNECT_ROUTER_SUCCESS: Int get() = 8          //连接路由器成功（收到数据）
        val CONNECT_ROUTER_TIMEOUT: Int get() = 9          //连接路由器超时（无数据）

        //发送WiFi信息相关
        val SEND_WIFI_INFO_SUCCESS: Int get() = 10         //发送信息成功
        val SEND_WIFI_INFO_TIMEOUT: Int get() = 11         //发送信息超时

        val CONNECT_SERVER_SUCCESS: Int get() = 12         //连接服务器成功
        val PROT_ALREADY_USER: Int get() = 13              //端口被重复使用

        /**
         * param is the getAppointWifi result for SEARCH_HAVE_AP, the WifiBean for
         * CONNECT_ROUTER_SUCCESS, and null for the other codes sent by this class.
         */
        fun onEvent(type: Int, param: Any?)
    }
}
