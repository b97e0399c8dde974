/*
 * Air-conditioner model adding sixteen int fields to the common device fields: roomtemp, group,
 * mode, temp, speed, direct, adirect, mdirect, ckhour, ckminute, timeon, timeoff, keyval, sysflag,
 * tmstate7 and tmstate3. The constructor fixes type at 5 through the inherited setter. A subclass
 * constructor runs after this one, so its own setType call replaces the 5, as AirTypeADevice does
 * with 10. Every field is a plain int with paired accessors and no range checks. toString prints
 * these fields, then the inherited protected ones, read directly.
 */
package com.prirolia.protocol.object.device;

/**
 * Air conditioner, type 5. The LAN payload is 0x11 bytes (see DeviceStatusConverter); on/off
 * travels in the inherited power list. Temperature is stored as an offset from 16.
 */
public class AirType5Device extends Device {

    private int roomtemp;
    /**
     * This int group is separate from the inherited String groupid; both appear in toString.
     */
    private int group;
    private int mode;
    /**
     * With the offset from 16, a stored 8 stands for 24 and a stored 0 for 16.
     */
    private int temp;
    private int speed;
    private int direct;
    private int adirect;
    private int mdirect;
    private int ckhour;
    private int ckminute;
    private int timeon;
    private int timeoff;
    private int keyval;
    private int sysflag;
    private int tmstate7;
    private int tmstate3;

    /**
     * A subclass constructor runs this first, so type reads 5 until the subclass's own setType
     * runs.
     */
    public AirType5Device() {
        setType(5);
    }

    public int getRoomtemp() {
        return roomtemp;
    }

    public void setRoomtemp(int roomtemp) {
        this.roomtemp = roomtemp;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTemp() {
        return temp;
    }

    /**
     * No range or offset check is made: the caller passes the offset value, so 26 degrees is
     * passed as 10.
     */
    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getAdirect() {
        return adirect;
    }

    public void setAdirect(int adirect) {
        this.adirect = adirect;
    }

    public int getMdirect() {
        return mdirect;
    }

    public void setMdirect(int mdirect) {
        this.mdirect = mdirect;
    }

    public int getCkhour() {
        return ckhour;
    }

    public void setCkhour(int ckhour) {
        this.ckhour = ckhour;
    }

    public int getCkminute() {
        return ckminute;
    }

    public void setCkminute(int ckminute) {
        this.ckminute = ckminute;
    }

    public int getTimeon() {
        return timeon;
    }

    public void setTimeon(int timeon) {
        this.timeon = timeon;
    }

    public int getTimeoff() {
        return timeoff;
    }

    public void setTimeoff(int timeoff) {
        this.timeoff = timeoff;
    }

    public int getKeyval() {
        return keyval;
    }

    public void setKeyval(int keyval) {
        this.keyval = keyval;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public int getTmstate7() {
        return tmstate7;
    }

    public void setTmstate7(int tmstate7) {
        this.tmstate7 = tmstate7;
    }

    public int getTmstate3() {
        return tmstate3;
    }

    public void setTmstate3(int tmstate3) {
        this.tmstate3 = tmstate3;
    }

    @Override
    public String toString() {
        // Inherited fields are read directly because Device declares them protected. Unlike
        // Device.toString, strings print unquoted here, and power prints through the List's own
        // toString.
        return "AirType5Device{" +
                "roomtemp=" + roomtemp +
                ", group=" + group +
                ", mode=" + mode +
                ", temp=" + temp +
                ", speed=" + speed +
                ", direct=" + direct +
                ", adirect=" + adirect +
                ", mdirect=" + mdirect +
                ", ckhour=" + ckhour +
                ", ckminute=" + ckminute +
                ", timeon=" + timeon +
                ", timeoff=" + timeoff +
                ", keyval=" + keyval +
                ", sysflag=" + sysflag +
                ", tmstate7=" + tmstate7 +
                ", tmstate3=" + tmstate3 +
                ", type=" + type +
                ", id=" + id +
                ", pid=" + pid +
                ", name=" + name +
                ", place=" + place +
                ", subtype=" + subtype +
                ", firmver=" + firmver +
                ", online=" + online +
                ", groupid=" + groupid +
                ", catid=" + catid +
                ", iscenter=" + iscenter +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
