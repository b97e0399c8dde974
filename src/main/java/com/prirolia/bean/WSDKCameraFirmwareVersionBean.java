/*
 * Groups the version strings reported for one camera, keyed by its uid; each field is a separate
 * string set by its own setter, and nothing here parses or compares them.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraFirmwareVersionBean
 * @Description: 摄像头固件版本 (ParamCameraType.cameraTypeFirmwareVersion).
 */
public class WSDKCameraFirmwareVersionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All four strings start null, so a reader should expect null for any field the sender never
     * set.
     */
    private String did; // 摄像头uid
    private String sysver; // 系统版本
    private String appver; // 应用版本
    private String oemid; // 厂商

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getSysver() {
        return sysver;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getOemid() {
        return oemid;
    }

    public void setOemid(String oemid) {
        this.oemid = oemid;
    }

    @Override
    public String toString() {
        // Every field is quoted, so an empty string shows as '' and a null as 'null'.
        return "WSDKCameraFirmwareVersionBean{" + "did='" + did + '\''
                + ", sysver='" + sysver + '\''
                + ", appver='" + appver + '\''
                + ", oemid='" + oemid + '\'' + '}';
    }
}
