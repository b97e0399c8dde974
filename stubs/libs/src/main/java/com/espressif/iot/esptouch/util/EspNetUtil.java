/*
 * Stand-in for the EspTouch library's EspNetUtil (com.espressif.iot.esptouch.util).
 */
package com.espressif.iot.esptouch.util;

public final class EspNetUtil {

    private EspNetUtil() {
    }

    /**
     * The 6 bytes of a mac written as "aa:bb:cc:dd:ee:ff" (or with '-', or as 12 hex digits).
     *
     * @throws IllegalArgumentException if it is not one
     */
    public static byte[] parseBssid2bytes(String bssid) {
        String hex = bssid.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            throw new IllegalArgumentException("not a mac: " + bssid);
        }
        byte[] bytes = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a mac: " + bssid, e);
        }
        return bytes;
    }
}
