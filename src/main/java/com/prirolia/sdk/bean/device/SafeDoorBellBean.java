/*
 * Describes a doorbell-type device as BaseBean plus a child type, version, instruction code,
 * integer state and a list of alarm configurations. Each getter and setter reads or replaces its
 * field directly, with no validation. toString prints these fields ahead of the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeDoorBellBean extends BaseBean {

    private String childType;
    private String version;
    private String instructionCode;
    /**
     * No codes are listed for this state. It defaults to 0, and setState stores any int.
     */
    private int state;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until the setter
     * replaces it, possibly with null.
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
     * Stores the caller's list reference itself, so later edits the caller makes to that list show
     * up in this bean.
     */
    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    @Override
    public String toString() {
        return "SafeDoorBellBean{" +
                "childType='" + childType + '\'' +
                ", version='" + version + '\'' +
                ", instructionCode='" + instructionCode + '\'' +
                ", state=" + state +
                ", alarmConfigList=" + alarmConfigList +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", place='" + place + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
