/*
 * Holds a camera's settings as plain mutable fields: serial and password, Wi-Fi credentials,
 * static network addressing, frame rate and quality. Each getter and setter stores or returns its
 * value unchanged, with no validation, so callers must keep any range rules themselves. The
 * constructor fixes the inherited type code to 255, and toString joins these fields with the
 * inherited Device fields into one line.
 */
package com.prirolia.protocol.object.device;

/**
 * 摄像头设备
 */
public class CameraDevice extends Device {
    /**
     * Each string stays null until it is set, and toString then prints it as the text null inside
     * quotes, e.g. sn='null'.
     */
    private String sn;
    private String pwd;
    private String wifi_ssid;
    private String wifi_psk;
    private String wifi_pwd;
    private String net_ip;
    private String net_mask;
    private String net_getway;
    private String net_dns;
    /**
     * fps and quality are 0 until set, and neither setter checks the sign or an upper bound, so
     * setFps(-5) keeps -5.
     */
    private int fps;
    private int quality;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public String getWifi_psk() {
        return wifi_psk;
    }

    public void setWifi_psk(String wifi_psk) {
        this.wifi_psk = wifi_psk;
    }

    public String getWifi_pwd() {
        return wifi_pwd;
    }

    public void setWifi_pwd(String wifi_pwd) {
        this.wifi_pwd = wifi_pwd;
    }

    public String getNet_ip() {
        return net_ip;
    }

    public void setNet_ip(String net_ip) {
        this.net_ip = net_ip;
    }

    public String getNet_mask() {
        return net_mask;
    }

    public void setNet_mask(String net_mask) {
        this.net_mask = net_mask;
    }

    public String getNet_getway() {
        return net_getway;
    }

    public void setNet_getway(String net_getway) {
        this.net_getway = net_getway;
    }

    public String getNet_dns() {
        return net_dns;
    }

    public void setNet_dns(String net_dns) {
        this.net_dns = net_dns;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * This is the class's only constructor, and it sets no camera field, so a caller must fill
     * every one through the setters after creating the object.
     */
    public CameraDevice() {
        setType(255);
    }

    @Override
    public String toString() {
        // Reads the inherited fields from type through netinfo directly rather than through
        // getters, so it relies on Device keeping them visible to subclasses. The pwd, wifi_psk
        // and wifi_pwd values appear in the output exactly as stored.
        return "CameraDevice{" +
                "sn='" + sn + '\'' +
                ", pwd='" + pwd + '\'' +
                ", wifi_ssid='" + wifi_ssid + '\'' +
                ", wifi_psk='" + wifi_psk + '\'' +
                ", wifi_pwd='" + wifi_pwd + '\'' +
                ", net_ip='" + net_ip + '\'' +
                ", net_mask='" + net_mask + '\'' +
                ", net_getway='" + net_getway + '\'' +
                ", net_dns='" + net_dns + '\'' +
                ", fps=" + fps +
                ", quality=" + quality +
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
