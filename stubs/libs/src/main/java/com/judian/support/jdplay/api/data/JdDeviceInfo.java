/*
 * Stand-in for the music SDK's JdDeviceInfo (com.judian.support.jdplay.api.data): a music device and
 * whether it is online.
 */
package com.judian.support.jdplay.api.data;

public class JdDeviceInfo {

    private final String uuid;
    private final int onlineStatus;

    public JdDeviceInfo(String uuid, int onlineStatus) {
        this.uuid = uuid;
        this.onlineStatus = onlineStatus;
    }

    public String getUuid() {
        return uuid;
    }

    /** 1 online, 0 offline. */
    public int getOnlineStatus() {
        return onlineStatus;
    }
}
