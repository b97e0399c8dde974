package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.NetInfo;
import com.prirolia.protocol.object.Power;

import java.util.ArrayList;
import java.util.List;

/**
 * Wire model of a device. DeviceAdapter picks the subclass from "type". The fields are protected
 * because the subclasses print them directly in toString.
 */
public class Device extends JSONObject {

    protected int type;
    protected String id;
    protected String pid;
    protected String name;
    protected String place;
    protected int subtype;
    protected int firmver;
    protected boolean online;
    protected String groupid;
    protected String catid;
    protected boolean iscenter;
    protected List<Power> power;
    protected NetInfo netinfo;

    public Device() {
        super();
    }

    public Device(String id, String pid, String name, String place, boolean online, List<Power> power) {
        super();
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.place = place;
        this.online = online;
        this.power = power;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getFirmver() {
        return firmver;
    }

    public void setFirmver(int firmver) {
        this.firmver = firmver;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public boolean isIscenter() {
        return iscenter;
    }

    /**
     * Takes a Boolean so that a bean's nullable flag can be passed as is; null counts as false.
     */
    public void setIscenter(Boolean iscenter) {
        this.iscenter = iscenter != null && iscenter;
    }

    public List<Power> getPower() {
        return power;
    }

    public void setPower(List<Power> power) {
        this.power = power;
    }

    /**
     * Single-switch form: replaces the list with one way (way 0). The parameter is primitive on
     * purpose, so that setPower(null) resolves to the List overload.
     */
    public void setPower(boolean on) {
        List<Power> list = new ArrayList<Power>();
        list.add(new Power(0, on));
        this.power = list;
    }

    /**
     * True when the first way is on; false when there is no way.
     */
    public boolean isPower() {
        return power != null && !power.isEmpty() && power.get(0) != null && power.get(0).isOn();
    }

    public NetInfo getNetinfo() {
        return netinfo;
    }

    public void setNetinfo(NetInfo netinfo) {
        this.netinfo = netinfo;
    }

    @Override
    public String toString() {
        return "Device{" +
                "type=" + type +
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
