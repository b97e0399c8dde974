/*
 * Holds the state of a light: two brightness values, colour temperature, a frequency, a mode,
 * separate r, g and b ints and a reserve int, all plain fields stored and returned unchanged. The
 * no-arg constructor sets type code 6, but the five-argument constructor takes the code from its
 * caller, so one class can carry several type codes. toString lists every field, then the
 * inherited Device fields.
 */
package com.prirolia.protocol.object.device;

/**
 * 灯
 */
public class LightRGBDevice extends Device {
    private int brightness1;
    private int colortemp;
    private int brightness2;
    private int freq;
    private int mode;
    /**
     * The colour parts are separate ints with no clamping, and nothing here limits them to a byte
     * range, so setR(300) keeps 300.
     */
    private int r;
    private int g;
    private int b;
    private int reserve;

    public int getBrightness1() {
        return brightness1;
    }

    public void setBrightness1(int brightness1) {
        this.brightness1 = brightness1;
    }

    public int getColortemp() {
        return colortemp;
    }

    public void setColortemp(int colortemp) {
        this.colortemp = colortemp;
    }

    public int getBrightness2() {
        return brightness2;
    }

    public void setBrightness2(int brightness2) {
        this.brightness2 = brightness2;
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

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public LightRGBDevice() {
        setType(6);
    }

    /**
     * Does not apply 6 and stores the passed type as given, so new LightRGBDevice(id, pid, name,
     * place, 7) yields type 7. The light values stay 0 until their setters run.
     */
    public LightRGBDevice(String id, String pid, String name, String place, int type) {
        setType(type);
        setId(id);
        setPid(pid);
        setName(name);
        setPlace(place);
    }

    @Override
    public String toString() {
        return "LightRGBDevice{" +
                "brightness1=" + brightness1 +
                ", colortemp=" + colortemp +
                ", brightness2=" + brightness2 +
                ", freq=" + freq +
                ", mode=" + mode +
                ", r=" + r +
                ", g=" + g +
                ", b=" + b +
                ", reserve=" + reserve +
                ", type=" + type +
                ", id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", place='" + place + '\'' +
                ", subtype=" + subtype +
                ", firmver=" + firmver +
                ", online=" + online +
                ", groupid='" + groupid + '\'' +
                ", catid='" + catid + '\'' +
                ", iscenter=" + iscenter +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
