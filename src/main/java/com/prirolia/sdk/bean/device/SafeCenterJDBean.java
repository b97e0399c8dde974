/*
 * Carries one integer state for a security-center device on top of the BaseBean properties, with a
 * plain getter and setter and a toString that prints the state before the inherited fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class SafeCenterJDBean extends BaseBean {
    /**
     * Defaults to 0 before any setState call, and setState stores any int without checking it
     * against the listed codes.
     */
    private int state;  // 0 未撤防 1 已撤防\在家\留守 2 已布防\离家 3 已就寝 4 已呼叫

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "SafeCenterJDBean{" +
                "state=" + state +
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
