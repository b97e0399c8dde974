/*
 * Extends the inherited BaseBean fields with brightness, colour temperature, a mode number and an
 * on/off flag; each setter stores its argument unchanged and toString lists the four own fields
 * before the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * File descripition:灯CW业务数据bean类
 */


public class LightCWBean extends BaseBean {
    //亮度
    private int brightness;
    //色温
    private int colortemp;

    //模式
    private int mode;


    //开关
    private boolean isOn;

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getColortemp() {
        return colortemp;
    }

    public void setColortemp(int colortemp) {
        this.colortemp = colortemp;
    }

    public int getMode() {
        return mode;
    }

    /**
     * mode is an unconstrained int; the bean defines no named modes, so its meaning is fixed by
     * whoever fills it.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isOn() {
        return isOn;
    }

    /**
     * isOn and setOn form a JavaBeans property named on, not isOn; it starts false on a new
     * instance.
     */
    public void setOn(boolean on) {
        isOn = on;
    }

    @Override
    public String toString() {
        return "LightCWBean{" +
                "brightness=" + brightness +
                ", colortemp=" + colortemp +
                ", mode=" + mode +
                ", isOn=" + isOn +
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
