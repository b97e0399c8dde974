/*
 * Describes a smoke detector as BaseBean plus a child type, version, instruction code, integer
 * state and a list of alarm configurations. Each getter and setter reads or replaces its field
 * directly, with no validation. toString mixes these fields in among the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 烟感设备
 */

public class SafeSmokeBean extends BaseBean {
    private String childType;
    private String version;
    private String instructionCode;
    /**
     * Defaults to 0 before any setState call; setState accepts any int, including values outside
     * the two listed codes.
     */
    private int state; // 0 未触发 1  触发
    /**
     * Starts as an empty ArrayList so the getter returns a non-null list, unless
     * setAlarmConfigList is later given null.
     */
    private List<AlarmConfigBean> alarmConfigList = new ArrayList<>();

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInstructionCode() {
        return instructionCode;
    }

    public void setInstructionCode(String instructionCode) {
        this.instructionCode = instructionCode;
    }

    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    /**
     * Keeps the caller's reference instead of copying the list, so later outside changes appear
     * here.
     */
    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * Prints type, sn and pid first and places state and alarmConfigList between inherited fields.
     * A null list prints as null and an empty one as [].
     */
    @Override
    public String toString() {
        return "SafeSmokeBean{" +
                "type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", childType='" + childType + '\'' +
                ", place='" + place + '\'' +
                ", version='" + version + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", instructionCode='" + instructionCode + '\'' +
                ", subtype=" + subtype +
                ", state=" + state +
                ", iscenter=" + iscenter +
                ", alarmConfigList=" + alarmConfigList +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
