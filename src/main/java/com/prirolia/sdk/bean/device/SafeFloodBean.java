/*
 * Describes a flood sensor as BaseBean plus a child type, version, instruction code, integer state
 * and a list of alarm configurations. Each getter and setter reads or replaces its field directly,
 * with no checks. toString interleaves these fields with the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeFloodBean extends BaseBean {
    private String childType;
    private String version;
    private String instructionCode;
    private int state; // 0 未浸水 1  浸水
    /**
     * Begins as an empty ArrayList, so the getter never returns null unless setAlarmConfigList has
     * stored null.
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
     * Hands out the live list, not a copy; mutating it mutates this bean.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * Starts with type, sn and pid, then mixes this class's fields among the BaseBean ones rather
     * than after them, so the printed order differs from the declaration order.
     */
    @Override
    public String toString() {
        return "SafeFloodBean{" +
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
