/*
 * Holds the state of one fresh-air unit (power, child lock, mode, speed and temperature) as plain
 * fields with accessor pairs and no checks.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: AirFreshBean
 * @Description: 新风 (type 18 subtype 5).
 */
public class AirFreshBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String childType; // 子类型
    /**
     * With a field named isOn, the pair isOn()/setOn() makes the bean property "on"; getOn() below
     * returns the same field.
     */
    private boolean isOn; // 开关
    private boolean isLock; // 童锁
    /**
     * mode and speed are stored as raw ints; their meanings are not defined in this class.
     */
    private int mode; // 模式
    private int speed; // 风速
    private int temp; // 温度

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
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

    /**
     * Same as isOn(); lets Kotlin callers use the property name {@code on}.
     */
    public boolean getOn() {
        return isOn;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order; childType is quoted, and the booleans print
        // as true or false.
        return "AirFreshBean{" + "childType='" + childType + '\''
                + ", isOn=" + isOn
                + ", isLock=" + isLock
                + ", mode=" + mode
                + ", speed=" + speed
                + ", temp=" + temp + '}';
    }
}
