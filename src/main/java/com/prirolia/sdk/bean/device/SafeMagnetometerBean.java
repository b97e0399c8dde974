/*
 * Describes a magnetometer device as BaseBean plus a child type, version, instruction code,
 * integer state and a list of alarm configurations. Each getter and setter reads or replaces its
 * field directly, with no validation. toString mixes these fields in among the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 磁力计
 */
public class SafeMagnetometerBean extends BaseBean {

    private String childType;
    private String version;
    private String instructionCode;
    /**
     * No codes are listed for this state. It defaults to 0, and setState accepts any int.
     */
    private int state;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until a caller stores
     * null through the setter.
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
     * Stores the reference as given, so the caller and this bean then share the same list object.
     */
    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    /**
     * Prints alarmConfigList between online and power, and its elements appear through each
     * AlarmConfigBean's own toString inside brackets.
     */
    @Override
    public String toString() {
        return "SafeMagnetometerBean{" +
                "type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", childType='" + childType + '\'' +
                ", place='" + place + '\'' +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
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
