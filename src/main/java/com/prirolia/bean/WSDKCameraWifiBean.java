/*
 * Describes one network a camera found in a scan: camera uid, network name and MAC address,
 * security, two signal values, mode, channel and the bEnd marker. The bean stores every value as
 * given and does not group entries, so collecting a whole scan means keeping entries per did until
 * one arrives with bEnd set.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraWifiBean
 * @Description: 摄像头搜索到的WIFI (ParamCameraType.cameraTypeWifiScanResult); bEnd 1 marks the last.
 */
public class WSDKCameraWifiBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String did; // 摄像头uid
    private String ssid; // 名称
    private String mac; // mac
    /**
     * security, mode and channel are raw codes with no mapping in this class.
     */
    private int security; // 加密方式
    /**
     * dbm0 and dbm1 are two separate ints; the bean does not combine them into one reading.
     */
    private int dbm0; // 信号强度
    private int dbm1;
    private int mode; // 模式
    private int channel; // 信道
    private int bEnd; // 是否最后一条

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public int getDbm0() {
        return dbm0;
    }

    public void setDbm0(int dbm0) {
        this.dbm0 = dbm0;
    }

    public int getDbm1() {
        return dbm1;
    }

    public void setDbm1(int dbm1) {
        this.dbm1 = dbm1;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getbEnd() {
        return bEnd;
    }

    public void setbEnd(int bEnd) {
        this.bEnd = bEnd;
    }

    /**
     * Same as getbEnd(); lets Kotlin callers use the property name {@code bEnd}.
     */
    public int getBEnd() {
        return bEnd;
    }

    /**
     * Writes the same field as setbEnd; whichever setter runs last decides the value.
     */
    public void setBEnd(int bEnd) {
        this.bEnd = bEnd;
    }

    @Override
    public String toString() {
        // ssid and mac are quoted, so an empty network name shows as ssid=''.
        return "WSDKCameraWifiBean{" + "did='" + did + '\''
                + ", ssid='" + ssid + '\''
                + ", mac='" + mac + '\''
                + ", security=" + security
                + ", dbm0=" + dbm0
                + ", dbm1=" + dbm1
                + ", mode=" + mode
                + ", channel=" + channel
                + ", bEnd=" + bEnd + '}';
    }
}
