/*
 * Holds an infrared air conditioner's state on top of the shared BaseBean fields. That state is
 * the code set and library type that drive it, the mode, set temperature, fan and swing settings,
 * the room temperature, and power. The fields are protected so a subclass can read them without
 * getters. Every setter stores its value with no checks.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: Air5Bean
 * @Description: 红外空调 (type 5); AirABean extends it and reads these fields directly.
 */
public class Air5Bean extends BaseBean {
    private static final long serialVersionUID = 1L;

    protected int group; // 码组
    protected int mode; // 模式
    /**
     * The setter does not clamp, so a value such as 15 or 33 is stored as given; the caller must
     * keep it within 16-32.
     */
    protected int temp; // 设定温度 (16-32)
    protected int speed; // 风速
    protected int adirect; // 自动风向
    protected int mdirect; // 手动风向
    protected int roomTemp; // 室内温度
    /**
     * Defaults to false, so a new bean reads as off until setOn(true).
     */
    protected boolean isOn; // 开关
    protected int codeType; // 码库类型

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

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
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

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    /**
     * Same as isOn(); lets Kotlin callers use the property name {@code on}.
     */
    public boolean getOn() {
        return isOn;
    }

    @Override
    public String toString() {
        // Builds the text from this class's fields only and does not add the superclass toString.
        return "Air5Bean{" + "group=" + group
                + ", mode=" + mode
                + ", temp=" + temp
                + ", speed=" + speed
                + ", adirect=" + adirect
                + ", mdirect=" + mdirect
                + ", roomTemp=" + roomTemp
                + ", isOn=" + isOn
                + ", codeType=" + codeType + '}';
    }
}
