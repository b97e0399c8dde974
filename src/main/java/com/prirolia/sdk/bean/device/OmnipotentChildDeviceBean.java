/*
 * Holds the settings of one child device as a serializable mutable record; OmnipotentBean keeps
 * instances of it in a list. It does not extend BaseBean and declares its own id and type. It
 * stores a group and group version, air-conditioning style values (mode, speed, two wind
 * directions and temperature), and a per-button array of learned flags. All values are kept as
 * set, with no range checks.
 */
package com.prirolia.sdk.bean.device;

import java.io.Serializable;
import java.util.Arrays;

public class OmnipotentChildDeviceBean implements Serializable {

    private int id; // 设备ID

    /**
     * This class's own int type, separate from the type field in BaseBean, which this class does
     * not extend.
     */
    private int type; // 设备类型

    private String group; // 遥控器的分组

    private String groupVersion; // 分组的版本

    private int mode; // 模式

    private int speed; // 风速

    private int directionTD; // 风向（上下）

    private int directionLR; // 风向（左右）

    /**
     * Stored as a plain int with no unit conversion or bounds, so any number is accepted.
     */
    private int temp; // 温度

    /**
     * One flag per button; the array length is whatever the caller supplies, and it may be null.
     */
    private boolean[] btnStudyState; // 按键是否已经学习过

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroupVersion() {
        return groupVersion;
    }

    public void setGroupVersion(String groupVersion) {
        this.groupVersion = groupVersion;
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

    public int getDirectionTD() {
        return directionTD;
    }

    public void setDirectionTD(int directionTD) {
        this.directionTD = directionTD;
    }

    public int getDirectionLR() {
        return directionLR;
    }

    public void setDirectionLR(int directionLR) {
        this.directionLR = directionLR;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    /**
     * Returns the stored array itself, so writing an element through the result changes this
     * bean's learned state.
     */
    public boolean[] getBtnStudyState() {
        return btnStudyState;
    }

    /**
     * Keeps the caller's array reference rather than copying it, so later edits to that array are
     * visible here.
     */
    public void setBtnStudyState(boolean[] btnStudyState) {
        this.btnStudyState = btnStudyState;
    }

    @Override
    public String toString() {
        // group and groupVersion print without quotes, and Arrays.toString prints a null
        // btnStudyState as null.
        return "OmnipotentChildDeviceBean{" +
                "id=" + id +
                ", type=" + type +
                ", group=" + group +
                ", groupVersion=" + groupVersion +
                ", mode=" + mode +
                ", speed=" + speed +
                ", directionTD=" + directionTD +
                ", directionLR=" + directionLR +
                ", temp=" + temp +
                ", btnStudyState=" + Arrays.toString(btnStudyState) +
                '}';
    }
}
