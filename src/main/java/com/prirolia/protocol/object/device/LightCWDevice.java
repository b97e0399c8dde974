/*
 * Models a light with brightness, colour temperature and mode ints on top of the shared Device
 * fields. All three are stored unchanged and read 0 until set, and both constructors fix the type
 * code to 13.
 */
package com.prirolia.protocol.object.device;

/**
 * 冷暖灯
 */
public class LightCWDevice extends Device {
    /**
     * There are no range checks on brightness, colortemp or mode, so callers must keep any limits
     * themselves.
     */
    private int brightness;
    private int colortemp;
    private int mode;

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

    public void setMode(int mode) {
        this.mode = mode;
    }

    public LightCWDevice() {
        setType(13);
    }

    /**
     * Sets only the identity fields: online and power are left as Device leaves them, and the
     * three light values stay 0 until their setters run.
     */
    public LightCWDevice(String id, String pid, String name, String place) {
        setType(13);
        setId(id);
        setPid(pid);
        setName(name);
        setPlace(place);
    }

    @Override
    public String toString() {
        return "LightCWDevice{" +
                "brightness=" + brightness +
                ", colortemp=" + colortemp +
                ", mode=" + mode +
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
