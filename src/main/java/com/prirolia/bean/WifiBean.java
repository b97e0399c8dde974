/*
 * Holds one Wi-Fi network's details as plain fields. The three-argument constructor fills only
 * ssid, pwd and networkId, leaving bssid, ip, macAddress and cipherType for the setters; the empty
 * constructor leaves every field unset.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WifiBean
 * @Description: WIFI: a remembered network (WifiTable_v: ssid, pwd, netWorkId) and what the phone's
 * Wi-Fi manager reports of the current one.
 */
public class WifiBean implements Serializable {
    /**
     * Pinned so serialized copies stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String ssid; // 名称
    private String pwd; // 密码
    private String bssid; // 路由器mac
    private String ip; // ip
    private String macAddress; // 手机mac
    /**
     * No value marks it as unset, so a bean from the empty constructor reports 0.
     */
    private int networkId; // 系统网络id
    private int cipherType; // 加密方式

    public WifiBean() {
    }

    /**
     * Fields it does not take keep their Java defaults: null for the Strings, 0 for cipherType.
     */
    public WifiBean(String ssid, String pwd, int networkId) {
        this.ssid = ssid;
        this.pwd = pwd;
        this.networkId = networkId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getCipherType() {
        return cipherType;
    }

    public void setCipherType(int cipherType) {
        this.cipherType = cipherType;
    }

    @Override
    public String toString() {
        // Shows all seven fields on one line; a null String appears as 'null' between its quotes.
        return "WifiBean{" + "ssid='" + ssid + '\''
                + ", pwd='" + pwd + '\''
                + ", bssid='" + bssid + '\''
                + ", ip='" + ip + '\''
                + ", macAddress='" + macAddress + '\''
                + ", networkId=" + networkId
                + ", cipherType=" + cipherType + '}';
    }
}
