/*
 * Has the same shape as the RGBC holder with a colour temperature added: one channel is
 * brightnessCW with colortemp and isCWON, the other brightnessRGB with r, g, b and isRGBON, plus
 * frequency and mode, all on top of BaseBean. Nothing here derives or validates values; each
 * setter stores its argument and each getter returns it.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * File descripition:灯RGBCW业务数据bean类
 */


public class LightRGBCWBean extends BaseBean {
    //白光亮度
    private int brightnessCW;
    //色温
    private int colortemp;
    //RGB亮度
    private int brightnessRGB;
    //频率
    private int freq;
    //模式
    private int mode;
    /**
     * r, g and b are kept as separate unchecked ints rather than one packed value, so a caller
     * sets all three to change them together.
     */
    private int r;
    private int g;
    private int b;


    //RGB开关
    private boolean isRGBON;
    //CW开关
    private boolean isCWON;

    public int getBrightnessCW() {
        return brightnessCW;
    }

    public void setBrightnessCW(int brightnessCW) {
        this.brightnessCW = brightnessCW;
    }

    public int getColortemp() {
        return colortemp;
    }

    /**
     * colortemp belongs with the CW channel but is stored independently of brightnessCW and
     * isCWON; changing it does not switch that channel on.
     */
    public void setColortemp(int colortemp) {
        this.colortemp = colortemp;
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

    public boolean isCWON() {
        return isCWON;
    }

    /**
     * With its all-caps name, JavaBeans naming keeps this property as CWON, and likewise RGBON for
     * the other switch.
     */
    public void setCWON(boolean CWON) {
        isCWON = CWON;
    }

    @Override
    public String toString() {
        // Own and inherited fields are interleaved in the output rather than listed in declaration
        // order.
        return "LightRGBCWBean{" +
                "brightnessCW=" + brightnessCW +
                ", colortemp=" + colortemp +
                ", brightnessRGB=" + brightnessRGB +
                ", type=" + type +
                ", freq=" + freq +
                ", sn='" + sn + '\'' +
                ", mode=" + mode +
                ", pid='" + pid + '\'' +
                ", r=" + r +
                ", g=" + g +
                ", place='" + place + '\'' +
                ", b=" + b +
                ", name='" + name + '\'' +
                ", isRGBON=" + isRGBON +
                ", groupid='" + groupid + '\'' +
                ", isCWON=" + isCWON +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
