/*
 * Open ConfigInfoListener with empty bodies for all six methods, so a subclass can handle only,
 * say, gateWayInfo and ignore the missing-gateway, Wi-Fi and room signals.
 */
package com.prirolia.interfaces

import android.net.wifi.WifiInfo

open class SimpleOnConfigInfoListener : ConfigInfoListener {
    override fun resultNoGateWay() {}

    override fun resultNoWifi() {}

    override fun resultNoRoom() {}

    override fun gateWayInfo(sn: String, name: String) {}

    override fun wifiInfo(wifiInfo: WifiInfo, ssid: String, pwd: String, bssid: String, ip: String, cipherType: Int, networkId: Int) {}

    override fun roomInfo(roomId: String, roomName: String) {}
}
