/*
 * Holds two on/off flags for a TV-related device on top of BaseBean, with direct accessors and a
 * toString that prints both flags before the inherited fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class TVLockBean  extends BaseBean{

    /**
     * Both flags start false. Their accessors drop the is prefix, so property names derived from
     * the accessors are on and lock, while the fields are named isOn and isLock.
     */
    private boolean isOn;
    private boolean isLock;

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    @Override
    public String toString() {
        return "TVLockBean{" +
                "isOn=" + isOn +
                ", isLock=" + isLock +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", place='" + place + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
