/*
 * Pairs a device id with an int order and an optional full Device object, as a JSONObject subclass
 * with plain getters and setters.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

public class NormalDevice extends JSONObject {
    private String devid;
    private int order;
    /**
     * Null unless it comes through the three-argument constructor or setDevinfo. toString then
     * prints devinfo=null, and otherwise nests the Device's own toString output.
     */
    private Device devinfo;

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Device getDevinfo() {
        return devinfo;
    }

    public void setDevinfo(Device devinfo) {
        this.devinfo = devinfo;
    }

    public NormalDevice() {
    }

    public NormalDevice(String devid, int order) {
        this.devid = devid;
        this.order = order;
    }

    public NormalDevice(String devid, int order, Device devinfo) {
        this.devid = devid;
        this.order = order;
        this.devinfo = devinfo;
    }

    @Override
    public String toString() {
        return "NormalDevice{" +
                "devid='" + devid + '\'' +
                ", order=" + order +
                ", devinfo=" + devinfo +
                '}';
    }
}
