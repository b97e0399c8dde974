/*
 * Holds an integer id plus four on/off flags as a serializable value object; setters store values
 * unchanged and toString lists all five fields for logging.
 */
package com.prirolia.sdk.bean.device;

import java.io.Serializable;

/**
 * 功能：门限制属性
 */

public class ElectricBoxYYGateBean implements Serializable {
    private int id;
    /**
     * Field names start with is while the accessors drop it, so under JavaBeans naming the
     * properties are enable, leakTest, malfunctionOpen and malfunctionClose; all four flags start
     * false on a new instance.
     */
    private boolean isEnable;
    private boolean isLeakTest;
    private boolean isMalfunctionOpen;
    private boolean isMalfunctionClose;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isLeakTest() {
        return isLeakTest;
    }

    public void setLeakTest(boolean leakTest) {
        isLeakTest = leakTest;
    }

    public boolean isMalfunctionOpen() {
        return isMalfunctionOpen;
    }

    public void setMalfunctionOpen(boolean malfunctionOpen) {
        isMalfunctionOpen = malfunctionOpen;
    }

    public boolean isMalfunctionClose() {
        return isMalfunctionClose;
    }

    public void setMalfunctionClose(boolean malfunctionClose) {
        isMalfunctionClose = malfunctionClose;
    }

    @Override
    public String toString() {
        return "ElectricBoxYYGateBean{" +
                "id=" + id +
                ", isEnable=" + isEnable +
                ", isLeakTest=" + isLeakTest +
                ", isMalfunctionOpen=" + isMalfunctionOpen +
                ", isMalfunctionClose=" + isMalfunctionClose +
                '}';
    }
}
