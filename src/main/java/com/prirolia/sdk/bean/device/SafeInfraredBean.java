/*
 * Describes an infrared presence sensor as BaseBean plus a child type, version, instruction code,
 * integer state and a list of alarm configurations. Each accessor reads or overwrites its field
 * directly, with no checks. toString mixes these fields in among the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeInfraredBean extends BaseBean {
    private String childType;
    private String version;
    private String instructionCode;
    /**
     * Defaults to 0 before setState is called; setState stores any int without checking it against
     * the two listed codes.
     */
    private int state; // 0 无人 1  有人
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until setAlarmConfigList
     * is given null.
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
     * Returns the field itself, so any change the caller makes to the list changes this bean.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * Prints alarmConfigList after online and before power, mixing this class's fields into the
     * BaseBean ones; a null string field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "SafeInfraredBean{" +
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
                ", online=" + online +
                ", alarmConfigList=" + alarmConfigList +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
