package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: DeviceTypeBean
 * @Description: 设备类型: what a scanned code names (PublicDeviceAddDistinguish: type 0 unknown,
 * 1 ordinary 2.4G device, 2 center/gateway, 3 camera uid, 4 security device, 5 lock) and the
 * reply of the device-type query (event 128), which fills sn, type and the server's bsubtype.
 */
public class DeviceTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type; // 类型
    private String sn; // 序列号
    private String pwd; // 密码
    private String subtype; // 子类型 as written in the code (security devices)
    private int bsubtype; // 子类型 as reported by the server (event 128)
    private String uid; // 摄像头uid

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public int getBsubtype() {
        return bsubtype;
    }

    public void setBsubtype(int bsubtype) {
        this.bsubtype = bsubtype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "DeviceTypeBean{" + "type=" + type
                + ", sn='" + sn + '\''
                + ", pwd='" + pwd + '\''
                + ", subtype='" + subtype + '\''
                + ", bsubtype=" + bsubtype
                + ", uid='" + uid + '\'' + '}';
    }
}
