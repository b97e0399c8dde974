/*
 * Holds a robot vacuum's state as a mutable record on top of the shared BaseBean fields. It adds a
 * code type, child type, code string, execution result and state int, and five separate error
 * flags. It also holds fan and voice flags, an electricity value, and a week/hour/minute triple.
 * Every accessor reads or writes one field with no validation, so error flags are independent of
 * each other and of state. Callers must combine them themselves.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class RobotIcvacuumBean extends BaseBean {

    private int codeType; // 数据码类型

    private String childType; // 设备类型

    private String code;

    /**
     * Free-form string kept as set; this class does not parse it or relate it to state.
     */
    private String implementResult; // 实施结果

    private int state; // 状态

    /**
     * Each error flag is set separately, so several can be true at once and none of them changes
     * state.
     */
    private boolean isGroundError;

    private boolean isSweeperError;

    private boolean isElectricamountError;

    private boolean isWheelError;

    private boolean isBoxError;

    private boolean isFan;

    private boolean isVoice;

    /**
     * Plain int with no bounds, so a value above 100 or below 0 is kept as given.
     */
    private int electricity;

    /**
     * week, hour and minute are stored separately with no range checks. For example, hour 25 or
     * minute 70 is accepted unchanged.
     */
    private int week;

    private int hour;

    private int minute;

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImplementResult() {
        return implementResult;
    }

    public void setImplementResult(String implementResult) {
        this.implementResult = implementResult;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Boolean fields use the is prefix while their setters drop it. So
     * isGroundError/setGroundError, for example, appear to JavaBeans introspection as the property
     * groundError.
     */
    public boolean isGroundError() {
        return isGroundError;
    }

    public void setGroundError(boolean groundError) {
        isGroundError = groundError;
    }

    public boolean isSweeperError() {
        return isSweeperError;
    }

    public void setSweeperError(boolean sweeperError) {
        isSweeperError = sweeperError;
    }

    public boolean isElectricamountError() {
        return isElectricamountError;
    }

    public void setElectricamountError(boolean electricamountError) {
        isElectricamountError = electricamountError;
    }

    public boolean isWheelError() {
        return isWheelError;
    }

    public void setWheelError(boolean wheelError) {
        isWheelError = wheelError;
    }

    public boolean isBoxError() {
        return isBoxError;
    }

    public void setBoxError(boolean boxError) {
        isBoxError = boxError;
    }

    public boolean isFan() {
        return isFan;
    }

    public void setFan(boolean fan) {
        isFan = fan;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        // Prints this class's fields first, then the inherited BaseBean ones. Quoted strings show
        // null as 'null'.
        return "RobotIcvacuumBean{" +
                "codeType=" + codeType +
                ", childType='" + childType + '\'' +
                ", code='" + code + '\'' +
                ", implementResult='" + implementResult + '\'' +
                ", state=" + state +
                ", isGroundError=" + isGroundError +
                ", isSweeperError=" + isSweeperError +
                ", isElectricamountError=" + isElectricamountError +
                ", isWheelError=" + isWheelError +
                ", isBoxError=" + isBoxError +
                ", isFan=" + isFan +
                ", isVoice=" + isVoice +
                ", electricity=" + electricity +
                ", week=" + week +
                ", hour=" + hour +
                ", minute=" + minute +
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
