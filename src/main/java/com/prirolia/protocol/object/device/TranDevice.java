/*
 * Extends Device with one devdata string that is carried as given, and both constructors fix the
 * type code to 254. SafeDevice and GateLockDevice build on this class and replace the code after
 * this constructor runs.
 */
package com.prirolia.protocol.object.device;

/**
 * 透传设备
 */
public class TranDevice extends Device {
    /**
     * Protected, so subclasses read it directly in toString. Nothing here parses or checks its
     * format, and it stays null until set.
     */
    protected String devdata;

    public TranDevice() {
        setType(254);
    }

    public String getDevdata() {
        return devdata;
    }

    public void setDevdata(String devdata) {
        this.devdata = devdata;
    }

    public TranDevice(String id, String pid, String name, String place, boolean online, String devdata) {
        setType(254);
        setId(id);
        setPid(pid);
        setName(name);
        setPlace(place);
        setOnline(online);
        this.devdata = devdata;
    }

    @Override
    public String toString() {
        return "TranDevice{" +
                "devdata='" + devdata + '\'' +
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
