/*
 * Holds the common state of a central air conditioner: identity, version, measured and set
 * temperatures, power, mode, speed and the allowed temperature range. Because the fields are
 * protected, a subclass that reads or writes them directly bypasses the accessors, so logic added
 * to a setter would not cover those paths.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: BaseAirCentralBean
 * @Description: 中央空调基础数据, shared by the AirCentralZH/Hotel/Coronde/Panasonic beans, which read
 * these fields directly.
 */
public class BaseAirCentralBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    protected String childType; // 子类型
    protected String versions; // 版本
    /**
     * roomTemp and temp are separate fields; neither is derived from the other.
     */
    protected int roomTemp; // 室内温度
    protected boolean isOn; // 开关
    protected int mode; // 模式
    protected int speed; // 风速
    protected int temp; // 设定温度
    /**
     * minTemp and maxTemp are stored alone; nothing here keeps temp within them or keeps minTemp
     * at or below maxTemp.
     */
    protected int minTemp; // 最低温度
    protected int maxTemp; // 最高温度

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public int getRoomTemp() {
        return roomTemp;
    }

    public void setRoomTemp(int roomTemp) {
        this.roomTemp = roomTemp;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    /**
     * Same as isOn(); lets Kotlin callers use the property name {@code on}.
     */
    public boolean getOn() {
        return isOn;
    }

    @Override
    public String toString() {
        // The label is the literal BaseAirCentralBean, so a subclass that does not override
        // toString prints under this name; versions and childType are quoted.
        return "BaseAirCentralBean{" + "childType='" + childType + '\''
                + ", versions='" + versions + '\''
                + ", roomTemp=" + roomTemp
                + ", isOn=" + isOn
                + ", mode=" + mode
                + ", speed=" + speed
                + ", temp=" + temp
                + ", minTemp=" + minTemp
                + ", maxTemp=" + maxTemp + '}';
    }
}
