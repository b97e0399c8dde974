/*
 * Describes a gas sensor as BaseBean plus a child type, version, instruction code, integer state
 * and a list of alarm configurations. Each accessor reads or overwrites its field directly, with
 * no validation. toString mixes these fields in among the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeGasBean extends BaseBean {
    private String childType;
    private String version;
    private String instructionCode;
    /**
     * Starts at 0 before setState runs, and setState accepts any int, including values outside the
     * two listed codes.
     */
    private int state; // 0 无气体泄漏 1  泄漏
    /**
     * Initialized to an empty ArrayList, so the getter returns a usable list until a setter call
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
     * Keeps the given reference rather than copying it, so the caller and this bean share one
     * list.
     */
    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * Puts state right after place and before name, which is not the order used by the other
     * sensor beans. The alarm list prints through List.toString, or as null if none is set.
     */
    @Override
    public String toString() {
        return "SafeGasBean{" +
                "type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", childType='" + childType + '\'' +
                ", place='" + place + '\'' +
                ", state=" + state +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", groupid='" + groupid + '\'' +
                ", instructionCode='" + instructionCode + '\'' +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", alarmConfigList=" + alarmConfigList +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
