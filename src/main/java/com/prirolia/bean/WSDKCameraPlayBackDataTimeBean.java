/*
 * Holds a camera's clock settings keyed by its uid: current time, time-zone text, an NTP enable
 * value and the NTP server name, all stored as given.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraPlayBackDataTimeBean
 * @Description: 摄像头时间设置 (ParamCameraType.cameraTypePlayBackDataTime); tz as "GMT+08:00".
 */
public class WSDKCameraPlayBackDataTimeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String did; // 摄像头uid
    /**
     * now is a signed int of seconds, so it holds at most 2,147,483,647 seconds.
     */
    private int now; // 当前时间 (s)
    /**
     * tz is kept as text in the form named in the class comment and is not parsed or checked here.
     */
    private String tz; // 时区
    private int ntp_enable; // NTP校时
    private String ntp_svr; // NTP服务器

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public int getNtp_enable() {
        return ntp_enable;
    }

    public void setNtp_enable(int ntp_enable) {
        this.ntp_enable = ntp_enable;
    }

    public String getNtp_svr() {
        return ntp_svr;
    }

    public void setNtp_svr(String ntp_svr) {
        this.ntp_svr = ntp_svr;
    }

    @Override
    public String toString() {
        // Quotes the text settings did, tz and ntp_svr, and prints now and ntp_enable as bare
        // numbers.
        return "WSDKCameraPlayBackDataTimeBean{" + "did='" + did + '\''
                + ", now=" + now
                + ", tz='" + tz + '\''
                + ", ntp_enable=" + ntp_enable
                + ", ntp_svr='" + ntp_svr + '\'' + '}';
    }
}
