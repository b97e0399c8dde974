/*
 * Describes an arming-related device as BaseBean plus a child type, version, instruction code,
 * integer state and a list of alarm configurations. Each getter and setter reads or replaces its
 * field directly, with no validation. toString prints these fields ahead of the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeDeploymentDefenceBean extends BaseBean {
    private String childType;
    private String version;
    private String instructionCode;
    private int state; // 1 布防，0 撤防
    /**
     * Starts as an empty ArrayList, so getAlarmConfigList returns a non-null list until
     * setAlarmConfigList replaces it, and that setter will also store null.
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

    /**
     * Returns the field itself rather than a copy, so a caller that adds or removes entries
     * changes this bean's list.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * Appends the list through its own toString, which brackets each AlarmConfigBean's toString,
     * as in [a, b]; an empty list prints [] and a list set to null prints null.
     */
    @Override
    public String toString() {
        return "SafeDeploymentDefenceBean{" +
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
