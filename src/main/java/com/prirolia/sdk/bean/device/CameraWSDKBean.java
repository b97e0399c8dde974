/*
 * Carries a camera's identity, Wi-Fi and static network settings plus stream frame rate and
 * quality, on top of the common BaseBean device fields. Apart from toString, every method is a
 * plain getter or setter with no checks, so null strings and zero numbers pass through unchanged.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class CameraWSDKBean extends BaseBean {
    /**
     * An identity string; like every String field here, it stays null until its setter runs.
     */
    private String uid;
    private String pwd;
    /**
     * The network name and two separate credential strings, wifi_psk and wifi_pwd, are each stored
     * independently; setting one leaves the others untouched.
     */
    private String wifi_ssid;
    private String wifi_psk;
    private String wifi_pwd;
    /**
     * The static network settings are held as text, so no address format is checked here.
     */
    private String net_ip;
    private String net_mask;
    private String net_getway;
    private String net_dns;
    /**
     * Stored as plain ints; 0 is the value before a setter runs, and no range is checked.
     */
    private int fps;
    private int quality;

    public CameraWSDKBean(){

    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
     * The field order alternates between this class's fields and the inherited ones, so the output
     * does not follow declaration order.
     */
    @Override
    public String toString() {
        return "CameraWSDKBean{" +
                "uid='" + uid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", wifi_ssid='" + wifi_ssid + '\'' +
                ", type=" + type +
                ", wifi_psk='" + wifi_psk + '\'' +
                ", sn='" + sn + '\'' +
                ", wifi_pwd='" + wifi_pwd + '\'' +
                ", pid='" + pid + '\'' +
                ", net_ip='" + net_ip + '\'' +
                ", place='" + place + '\'' +
                ", net_mask='" + net_mask + '\'' +
                ", name='" + name + '\'' +
                ", net_getway='" + net_getway + '\'' +
                ", groupid='" + groupid + '\'' +
                ", net_dns='" + net_dns + '\'' +
                ", subtype=" + subtype +
                ", fps=" + fps +
                ", iscenter=" + iscenter +
                ", quality=" + quality +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
