/*
 * Holds an RGB light's state: power, brightness, one colour as separate red, green and blue ints,
 * and an effect mode with its frequency. Every value is stored as given through its accessor pair.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: LightRGBBean
 * @Description: RGB灯 (type 15).
 */
public class LightRGBBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private boolean isOn; // 开关
    private int brightness; // 亮度
    /**
     * The channels are plain ints, so nothing limits them to 0..255 or packs them into one colour
     * value; a caller that needs a single colour combines r, g and b itself.
     */
    private int r; // 红
    private int g; // 绿
    private int b; // 蓝
    private int mode; // 模式
    private int freq; // 频率

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    /**
     * Same as isOn(); lets Kotlin callers use the property name {@code on}.
     */
    public boolean getOn() {
        return isOn;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with no quotes, since none is a string, e.g.
        // LightRGBBean{isOn=false, brightness=0, ...} for a new bean.
        return "LightRGBBean{" + "isOn=" + isOn
                + ", brightness=" + brightness
                + ", r=" + r
                + ", g=" + g
                + ", b=" + b
                + ", mode=" + mode
                + ", freq=" + freq + '}';
    }
}
