/*
 * Models a light with a single int level on top of the shared Device fields, and both constructors
 * fix the type code to 4.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.Power;

import java.util.List;

/**
 * 冷光灯
 */
public class LightCDevice extends Device {

    /**
     * Stored and returned unchanged, with no range enforced; it reads 0 until set.
     */
    private int light;

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public LightCDevice() {
        setType(4);
    }

    /**
     * Fills the inherited fields through their setters and then sets the level. The power list
     * goes to setPower as given, and subtype, firmver, groupid and the other inherited fields are
     * not set here.
     */
    public LightCDevice(String id, String pid, String name, String place, boolean online, List<Power> power, int light) {
        setType(4);
        setId(id);
        setPid(pid);
        setName(name);
        setPlace(place);
        setOnline(online);
        setPower(power);
        this.light = light;
    }

    @Override
    public String toString() {
        return "LightCDevice{" +
                "light=" + light +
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
