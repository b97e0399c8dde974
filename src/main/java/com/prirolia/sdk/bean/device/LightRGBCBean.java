/*
 * Holds a light's state as two separately switched channels, one described by brightnessC and
 * isCON and the other by brightnessRGB with its r, g and b values, plus shared frequency and mode
 * numbers, on top of BaseBean. Every setter stores its argument as given, every getter returns it,
 * and toString prints all fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * File descripition:灯RGBC业务数据bean类
 */


public class LightRGBCBean extends BaseBean {
    //白光亮度
    private int brightnessC;
    //RGB亮度
    private int brightnessRGB;
    //频率
    private int freq;
    //模式
    private int mode;
    /**
     * r, g and b are plain ints with no range check, so out-of-range values are kept and printed
     * exactly as given.
     */
    private int r;
    private int g;
    private int b;


    //RGB开关
    private boolean isRGBON;
    //C开关
    private boolean isCON;

    public int getBrightnessC() {
        return brightnessC;
    }

    /**
     * brightnessC and brightnessRGB are independent fields; setting one never changes the other or
     * either on/off flag.
     */
    public void setBrightnessC(int brightnessC) {
        this.brightnessC = brightnessC;
    }

    public int getBrightnessRGB() {
        return brightnessRGB;
    }

    public void setBrightnessRGB(int brightnessRGB) {
        this.brightnessRGB = brightnessRGB;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public boolean isRGBON() {
        return isRGBON;
    }

    public void setRGBON(boolean RGBON) {
        isRGBON = RGBON;
    }

    public boolean isCON() {
        return isCON;
    }

    public void setCON(boolean CON) {
        isCON = CON;
    }

    @Override
    public String toString() {
        // The string interleaves own and inherited fields rather than following declaration order,
        // so anything matching this output must go by names, not positions.
        return "LightRGBCBean{" +
                "brightnessC=" + brightnessC +
                ", brightnessRGB=" + brightnessRGB +
                ", freq=" + freq +
                ", type=" + type +
                ", mode=" + mode +
                ", r=" + r +
                ", sn='" + sn + '\'' +
                ", g=" + g +
                ", pid='" + pid + '\'' +
                ", b=" + b +
                ", place='" + place + '\'' +
                ", isRGBON=" + isRGBON +
                ", name='" + name + '\'' +
                ", isCON=" + isCON +
                ", groupid='" + groupid + '\'' +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
