/*
 * Three methods signal a missing gateway, Wi-Fi or room, and three deliver the found gateway,
 * Wi-Fi or room details.
 */
package com.prirolia.interfaces

import android.net.wifi.WifiInfo

interface ConfigInfoListener {
    fun resultNoGateWay();
    fun resultNoWifi();
    fun resultNoRoom();
    fun gateWayInfo(sn: String, name: String);
    fun wifiInfo(wifiInfo: WifiInfo, ssid: String, pwd: String, bssid: String, ip: String, cipherType: Int, networkId: Int);
    fun roomInfo(roomId: String, roomName: String);
}
