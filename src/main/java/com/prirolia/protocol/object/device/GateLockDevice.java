/*
 * Represents a door lock as a SafeDevice with type code 25, inheriting its alarm config list and
 * devdata string; both constructors set the code, and toString prints the inherited fields.
 */
package com.prirolia.protocol.object.device;

/**
 * 门锁
 */
public class GateLockDevice extends SafeDevice {

    /**
     * The implicit SafeDevice() call runs first and sets type 26, after TranDevice() has set 254,
     * so setType(25) here must come after them to leave 25.
     */
    public GateLockDevice(String id, String pid, String name, String place, boolean online, String devdata) {
        setType(25);
        setId(id);
        setPid(pid);
        setName(name);
        setPlace(place);
        setOnline(online);
        setDevdata(devdata);
    }

    public GateLockDevice() {
        setType(25);
    }

    @Override
    public String toString() {
        return "GateLockDevice{" +
                "alarmconfig=" + alarmconfig +
                ", devdata='" + devdata + '\'' +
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
