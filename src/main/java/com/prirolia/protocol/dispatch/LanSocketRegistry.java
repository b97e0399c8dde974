/*
 * Holds one process-wide map from device id to LAN socket. getSockets returns the live map, which
 * callers read and modify directly.
 */
package com.prirolia.protocol.dispatch;

import com.prirolia.protocol.lan.LanSocket;

import java.util.HashMap;
import java.util.Map;

public class LanSocketRegistry {
    /** LAN sockets keyed by device id. */
    private static Map<String, LanSocket> sockets = new HashMap<>();

    public static Map<String, LanSocket> getSockets() {
        return sockets;
    }
}
