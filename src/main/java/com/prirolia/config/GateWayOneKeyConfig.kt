/*
 * Runs a one-key network configuration on two threads. startConfig starts UDPReqThread, which
 * calls smartConfig.startConfig(pwd) every 500 ms while isStart holds. It also starts
 * ReceiveThread, which listens on UDP port 50001 for a reply whose first four bytes match a fixed
 * header, parses addresses from it and reports configSuccess. stopConfig closes the socket, clears
 * both loop flags and stops smartConfig, which ends both threads. setContent must come before
 * startConfig, since the sender dereferences wifiManager and smartConfig with !!. Results go to
 * ConfigListener: success, fail (no Wi-Fi or a socket setup error) or timeout.
 */
package com.prirolia.config

import android.content.Context
import android.net.wifi.WifiManager

import com.prirolia.config.winnermicro.ConfigType
import com.prirolia.config.winnermicro.ISmartConfig
import com.prirolia.config.winnermicro.OneShotException
import com.prirolia.config.winnermicro.SmartConfigFactory

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException

import kotlin.experimental.and

class GateWayOneKeyConfig {
    private var configListener: ConfigListener? = null
    private var wifiManager: WifiManager? = null
    private var datagramSocket: DatagramSocket? = null
    private var pwd: String? = null
    /**
     * Keeps the sender loop running; it is cleared by stopConfig.
     */
    private var isStart: Boolean = false
    private var smartConfig: ISmartConfig? = null
    private var errorId: Int = 0
    private var tReceived: ReceiveThread? = null
    /**
     * Keeps the receive loop running; stopConfig sets it so the loop ends after the current
     * packet.
     */
    private var isThreadDisable: Boolean = false
    private var tSend: Thread? = null

    fun setContent(context: Context) {
        wifiManager = (context.getSystemService("wifi")) as WifiManager
        smartConfig = SmartConfigFactory().createSmartConfig(ConfigType.UDP, context)
    }

    fun startConfig(pwd: String) {
        this.pwd = pwd
        // A previous run is stopped, and its threads are joined, before new ones start. This way
        // the old receiver has closed port 50001 before the new one binds. A join is skipped when
        // the caller is that thread itself, for example when startConfig is called from a listener
        // callback on the receive thread, because a thread cannot wait for itself.
        if (tReceived != null) {
            isThreadDisable = true
            stopConfig()
            tReceived!!.interrupt()
            if (tReceived !== Thread.currentThread()) tReceived!!.join()
            if (tSend != null && tSend !== Thread.currentThread()) tSend!!.join()
        }
        isStart = true
        // Reset only after the joins, since the old threads must see it as true in order to exit.
        isThreadDisable = false
        tReceived = ReceiveThread()
        tReceived!!.start()
        tSend = Thread(UDPReqThread())
        tSend!!.start()
    }

    /**
     * Closing the socket makes a blocked receive() throw a SocketException, which is how the
     * receive thread is woken and ends.
     */
    fun stopConfig() {
        if (datagramSocket != null) {
            datagramSocket!!.close()
        }
        isThreadDisable = true
        isStart = false
        if (smartConfig != null) {
            smartConfig!!.stopConfig()
        }
    }

    fun setOnConfigListener(li: ConfigListener) {
        this.configListener = li
    }

    interface ConfigListener {
        fun configFail()

        fun configSuccess(ip: String, mac: String, router_mac: String)

        fun configTimeOut()
    }

    inner class UDPReqThread : Runnable {

        override fun run() {
            errorId = 0
            try {
                // If Wi-Fi is disabled, the thread ends without sending anything and without any
                // callback.
                if (wifiManager!!.isWifiEnabled()) {
                    while (isStart) {
                        // The loop ends when isStart is cleared or when smartConfig reports false.
                        if (!smartConfig!!.startConfig(pwd)) break
                        Thread.sleep(500)
                    }
                }
            } catch (e: OneShotException) {
                e.printStackTrace()
                errorId = e.getErrorID()
                // Only NO_WIFI stops config and reports configFail. Other OneShotExceptions just
                // end the send loop.
                if (errorId == OneShotException.NO_WIFI) {
                    stopConfig()
                    if (null != configListener) {
                        configListener!!.configFail()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    inner class ReceiveThread : Thread() {
        override fun run() {
            super.run()
            StartListen()
        }

        /**
         * Success, timeout and socket errors all pass through the finally block, which stops
         * config and closes the socket.
         */
        private fun StartListen() {
            // UDP服务器监听的端口
            val port = 50001
            // 接收的字节大小，客户端发送的数据不能超过这个大小
            val message = ByteArray(100)
            // 建立Socket连接
            try {
                datagramSocket = DatagramSocket(null)
                datagramSocket!!.bind(InetSocketAddress(port))
                datagramSocket!!.broadcast = true
                // Each receive() call may wait 60 s. Any packet, even one that does not match,
                // starts a new wait.
                datagramSocket!!.soTimeout = 60 * 1000
                val datagramPacket = DatagramPacket(message, message.size)
                try {
                    while (!isThreadDisable) {
                        datagramSocket!!.receive(datagramPacket)
                        if (datagramPacket.data.size >= 25) {
                            val b = datagramPacket.data
                            val a = -0x12
                            // Packets whose first four bytes differ from the fixed header are
                            // ignored, and listening continues.
                            if (b[0] and 0xff.toByte() == a.toByte() && b[1] and 0xff.toByte() == a.toByte() && b[2] and 0xff.toByte() == 0.toByte() && b[3] and 0xff.toByte() == 0x21.toByte()) {
                                var mac = ""
                                // Bytes 11 to 16 become twelve hex digits, uppercased afterwards;
                                // for example 01 02 0a 0b 0c 0d gives "01020A0B0C0D".
                                for (i in 11..17 - 1) {
                                    val sstr = String.format("%02x", b[i])
                                    mac = mac + sstr
                                }
                                val gatway_id = mac.toUpperCase()
                                val ibind = String.format("%02x", b[17])
                                val str1 = String.format("%02x", b[18].toInt() and 0xff)
                                val num1 = Integer.parseInt(str1, 16)
                                val str2 = String.format("%02x", b[19].toInt() and 0xff)
                                val num2 = Integer.parseInt(str2, 16)
                                val str3 = String.format("%02x", b[20].toInt() and 0xff)
                                val num3 = Integer.parseInt(str3, 16)
                                val str4 = String.format("%02x", b[21].toInt() and 0xff)
                                val num4 = Integer.parseInt(str4, 16)
                                val ip = num1.toString() + "." + num2.toString() + "." + num3.toString() + "." + num4.toString()

                                // Bytes 22 to 27 become two-digit lowercase hex joined with dots,
                                // for example "a0.b1.c2.d3.e4.f5".
                                val backAddr = ((String.format("%02x", b[22] and 0xff.toByte())) + "."
                                        + (String.format("%02x", b[23] and 0xff.toByte()))
                                        + "." + (String.format("%02x", b[24] and 0xff.toByte())) + "."
                                        + (String.format("%02x", b[25] and 0xff.toByte())) + "."
                                        + (String.format("%02x", b[26] and 0xff.toByte())) + "."
                                        + (String.format("%02x", b[27] and 0xff.toByte())))

                                // Sets isThreadDisable, so success is reported once and the loop
                                // then exits; the sender loop stops as well.
                                stopConfig()
                                if (configListener != null) {
                                    configListener!!.configSuccess(ip, gatway_id, backAddr)
                                }
                            }
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                    if (configListener != null) {
                        configListener!!.configTimeOut()
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                } finally {
                    stopConfig()
                    if (datagramSocket != null) {
                        datagramSocket!!.close()
                    }
                }

            } catch (e: SocketException) {
                e.printStackTrace()
                stopConfig()
                if (configListener != null) {
                    configListener!!.configFail()
                }
            }

        }
    }

}
