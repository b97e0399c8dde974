package com.prirolia.config.winnermicro

import android.content.Context
import android.net.wifi.WifiManager
import com.prirolia.ConfigPlatfrom

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Sends the Wi-Fi name of the phone's current network and the password in one UDP packet to the
 * gateway's configuration port 50000 at ConfigPlatfrom.lanBroadcast (the LAN's broadcast address;
 * loopback where the gateway stand-in listens):
 * EE EE, the total length (2 bytes), type 00 02, five zero bytes, the SSID's length and the SSID,
 * the password's length and the password (UTF-8). The gateway answers on UDP 50001.
 */
internal class UdpSmartConfig(context: Context) : ISmartConfig {

    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private var socket: DatagramSocket? = null

    @Synchronized
    override fun startConfig(pwd: String?): Boolean {
        val ssid = currentSsid() ?: throw OneShotException(OneShotException.NO_WIFI, "not on a Wi-Fi network")
        val data = packet(ssid.toByteArray(), (pwd ?: "").toByteArray())
        try {
            if (socket == null) {
                socket = DatagramSocket()
                socket!!.broadcast = true
            }
            socket!!.send(DatagramPacket(data, data.size, InetAddress.getByName(ConfigPlatfrom.lanBroadcast), PORT))
        } catch (e: IOException) {
            throw OneShotException(OneShotException.SEND_FAILED, "one-key packet not sent", e)
        }
        return true
    }

    @Synchronized
    override fun stopConfig() {
        socket?.close()
        socket = null
    }

    /**
     * The SSID without the quotes WifiInfo puts around a UTF-8 name, or null off Wi-Fi.
     */
    private fun currentSsid(): String? {
        val ssid = wifiManager.connectionInfo?.ssid
        if (ssid == null || ssid.isEmpty() || ssid == "<unknown ssid>") return null
        return if (ssid.length > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid
    }

    private fun packet(ssid: ByteArray, pwd: ByteArray): ByteArray {
        val length = 13 + ssid.size + pwd.size
        val data = ByteArray(length)
        data[0] = 0xee.toByte()
        data[1] = 0xee.toByte()
        data[2] = (length shr 8).toByte()
        data[3] = length.toByte()
        data[4] = 0x00
        data[5] = 0x02
        // bytes 6..10 stay zero
        data[11] = ssid.size.toByte()
        System.arraycopy(ssid, 0, data, 12, ssid.size)
        data[12 + ssid.size] = pwd.size.toByte()
        System.arraycopy(pwd, 0, data, 13 + ssid.size, pwd.size)
        return data
    }

    companion object {
        private const val PORT = 50000
    }
}
