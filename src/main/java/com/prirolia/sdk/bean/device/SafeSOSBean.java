/*
 * Describes an SOS call device as BaseBean plus a child type, version, instruction code, integer
 * state and a list of alarm configurations. Each accessor reads or overwrites its field directly,
 * with no checks. toString mixes these fields in among the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeSOSBean extends BaseBean {
    private String childType;
    private String version;
    private String instructionCode;
    /**
     * Starts at 0 until setState runs; the setter stores any int, not only the two listed codes.
     */
    private int state; // 0 未呼叫 1 呼叫报警中
    /**
     * Begins as an empty ArrayList, so the getter returns a list rather than null until the setter
     * stores null.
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
     * Returns the live list rather than a copy, so edits through it change this bean.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * The closing quote for instructionCode sits on its own line, but the output is still
     * instructionCode='...', the same as for the other quoted fields.
     */
    @Override
    public String toString() {
        return "SafeSOSBean{" +
                "type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", childType='" + childType + '\'' +
                ", place='" + place + '\'' +
                ", version='" + version + '\'' +
                ", name='" + name + '\'' +
                ", instructionCode='" + instructionCode +
                '\'' +
                ", groupid='" + groupid + '\'' +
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
