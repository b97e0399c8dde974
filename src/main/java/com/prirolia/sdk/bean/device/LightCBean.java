/*
 * Adds a brightness value and an on/off flag to the inherited BaseBean fields, stored without
 * range checks, with toString printing both before the inherited fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * File descripition:灯C业务数据bean类
 */


public class LightCBean extends BaseBean {
    //亮度
    private int brightness;
    //开关
    private boolean isON;

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public boolean isON() {
        return isON;
    }

    /**
     * With the all-caps suffix, JavaBeans naming keeps the property name as ON rather than
     * lowercasing it, which matters to any tool that maps values by accessor names.
     */
    public void setON(boolean ON) {
        isON = ON;
    }

    @Override
    public String toString() {
        return "LightCBean{" +
                "brightness=" + brightness +
                ", isON=" + isON +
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
