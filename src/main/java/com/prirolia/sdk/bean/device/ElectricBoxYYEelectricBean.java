/*
 * Carries five integer readings as a serializable value object with paired getters and setters and
 * a toString for logging; nothing is computed or checked, so each setter stores its argument as
 * given and each getter returns it unchanged.
 */
package com.prirolia.sdk.bean.device;

import java.io.Serializable;

/**
 * 功能：电量属性
 */

public class ElectricBoxYYEelectricBean implements Serializable {
    /**
     * Every reading is a primitive int, so a fresh instance reports 0 for all five until set, and
     * a real zero reading cannot be told apart from one never filled in.
     */
    private int validValueMa;
    private int validValueVoltage;
    private int leakageMa;
    private int electricity;
    private int temp;


    public int getValidValueMa() {
        return validValueMa;
    }

    public void setValidValueMa(int validValueMa) {
        this.validValueMa = validValueMa;
    }

    public int getValidValueVoltage() {
        return validValueVoltage;
    }

    public void setValidValueVoltage(int validValueVoltage) {
        this.validValueVoltage = validValueVoltage;
    }

    public int getLeakageMa() {
        return leakageMa;
    }

    public void setLeakageMa(int leakageMa) {
        this.leakageMa = leakageMa;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    @Override
    public String toString() {
        return "ElectricBoxYYEelectricBean{" +
                "validValueMa=" + validValueMa +
                ", validValueVoltage=" + validValueVoltage +
                ", leakageMa=" + leakageMa +
                ", electricity=" + electricity +
                ", temp=" + temp +
                '}';
    }
}
