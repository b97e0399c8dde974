/*
 * Stand-in for the smart-connection Wi-Fi sender (com.mediatek.demo.smartconnection.JniLoader), which
 * no registry serves. No native library and nothing sent: the calls succeed and do nothing, and
 * stopping reports 0 (stopped), so that the caller goes on to stop its sound sender.
 */
package com.mediatek.demo.smartconnection;

public class JniLoader {

    private static final int OK = 0;

    /** Would load the native library: there is none to load. */
    public static boolean LoadLib() {
        return true;
    }

    public int InitSmartConnection(String key, String target, int sendV1, int sendV4, int sendV5) {
        return OK;
    }

    public int SetSendInterval(float oldInterval, float newInterval) {
        return OK;
    }

    public int StopSmartConnection() {
        return OK;
    }
}
