/*
 * Stand-in for the EspTouch library's IEsptouchResult (com.espressif.iot.esptouch): what one Wi-Fi
 * configuration run found.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    /** Whether a device answered. */
    boolean isSuc();

    /** The device's mac, 12 hex digits; null if none answered. */
    String getBssid();

    /** Whether the run was interrupted before it ended. */
    boolean isCancelled();

    /** The device's address on the Wi-Fi; null if none answered. */
    InetAddress getInetAddress();
}
