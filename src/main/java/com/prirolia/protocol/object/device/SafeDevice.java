/*
 * Adds a list of AlarmConfig entries to a pass-through device that carries devdata, and both
 * constructors set type code 26. GateLockDevice builds on this class and replaces that code.
 */
package com.prirolia.protocol.object.device;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感设备
 */
public class SafeDevice extends TranDevice {
    /**
     * Starts as an empty list, so getAlarmconfig returns a live list that callers can add to.
     * setAlarmconfig keeps the given reference, and passing null makes the getter return null.
     */
    protected List<AlarmConfig> alarmconfig = new ArrayList<>();

    public SafeDevice() {
        setType(26);
    }

    /**
     * TranDevice() runs implicitly first and sets 254, and setType(26) then overwrites it.
     */
    public SafeDevice(String id, String pid, String name, String place, boolean online, String devdata) {
        setType(26);
        setId(id);
        setPid(pid);
        setName(name);
        setPlace(place);
        setOnline(online);
        setDevdata(devdata);
    }

    public List<AlarmConfig> getAlarmconfig() {
        return alarmconfig;
    }

    public void setAlarmconfig(List<AlarmConfig> alarmconfig) {
        this.alarmconfig = alarmconfig;
    }

    @Override
    public String toString() {
        return "SafeDevice{" +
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
