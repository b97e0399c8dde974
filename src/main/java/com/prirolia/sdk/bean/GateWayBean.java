package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: GateWayBean
 * @Description: 网关: a gateway found on the home network (event 257).
 */
public class GateWayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mac; // 网关mac (its sn)
    private String ip; // 网关ip

    public GateWayBean() {
    }

    public GateWayBean(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "GateWayBean{" + "mac='" + mac + '\''
                + ", ip='" + ip + '\'' + '}';
    }
}
