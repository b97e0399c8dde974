/*
 * Holds the state of an apartment door lock as plain fields with accessor pairs. It covers which
 * lock this is, a general function enable value, three enable/state pairs for reports, the alarm
 * state, the permission password with its flags, a validity window split into minute-level parts,
 * and a list of alarm time slots. Nothing here derives one field from another or checks a value;
 * each setter stores what it is given. toString lists every field, including the list through its
 * own toString.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;
import java.util.List;

/**
 * @ClassName: LockDoorApartmentBean
 * @Description: 公寓门锁 (type 25 subtype 4): lock identity, the enable/state pairs of unlocking,
 * registration, cancellation and alarm reports, the permission password and its validity window.
 */
public class LockDoorApartmentBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * lockID and lockSN are two separate strings, and this class does not require either one to be
     * set.
     */
    private String childType; // 子类型
    private String lockID; // 锁id
    private String lockSN; // 锁序列号
    /**
     * The enable and state values are ints, not booleans, so they can carry more than on or off;
     * their codes are not defined here.
     */
    private int functionEnable; // 功能使能
    /**
     * Each kind of report has its own enable and state field, set independently, so turning
     * unlockEnable off does not clear unlockState.
     */
    private int unlockEnable; // 开锁上报使能
    private int unlockState; // 开锁状态
    private int registeredEnable; // 注册上报使能
    private int registeredState; // 注册状态
    private int logoutEnable; // 注销上报使能
    private int logoutState; // 注销状态
    /**
     * alertState has no matching enable field here; the alarm time slots live in alarmConfigList.
     */
    private int alertState; // 报警状态
    /**
     * permissionEnable, hasPermissionPWD, permissionPWDLength and permissionPWD are four
     * independent fields. Setting the password does not set the flag or the length, so a caller
     * that changes one must keep the others consistent itself.
     */
    private boolean permissionEnable; // 权限密码使能
    private boolean hasPermissionPWD; // 是否有权限密码
    /**
     * The length is stored, not computed, so it can differ from permissionPWD.length() unless both
     * are set together.
     */
    private int permissionPWDLength; // 权限密码长度
    private String permissionPWD; // 权限密码
    /**
     * The window has year, month, day, hour and minute but no seconds, and the start and end parts
     * are separate ints. No check keeps the end after the start or keeps the parts within calendar
     * ranges.
     */
    private int startYear; // 有效期开始
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    /**
     * The end fields mirror the start fields one for one, so code that reads or writes the window
     * has to handle all ten ints.
     */
    private int endYear; // 有效期结束
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;
    /**
     * Null until set. The getter returns this same list object, not a copy, so changes made
     * through it show in the bean.
     */
    private List<AlarmConfigBean> alarmConfigList; // 报警时段

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getLockID() {
        return lockID;
    }

    public void setLockID(String lockID) {
        this.lockID = lockID;
    }

    public String getLockSN() {
        return lockSN;
    }

    public void setLockSN(String lockSN) {
        this.lockSN = lockSN;
    }

    public int getFunctionEnable() {
        return functionEnable;
    }

    public void setFunctionEnable(int functionEnable) {
        this.functionEnable = functionEnable;
    }

    public int getUnlockEnable() {
        return unlockEnable;
    }

    public void setUnlockEnable(int unlockEnable) {
        this.unlockEnable = unlockEnable;
    }

    public int getUnlockState() {
        return unlockState;
    }

    public void setUnlockState(int unlockState) {
        this.unlockState = unlockState;
    }

    public int getRegisteredEnable() {
        return registeredEnable;
    }

    public void setRegisteredEnable(int registeredEnable) {
        this.registeredEnable = registeredEnable;
    }

    public int getRegisteredState() {
        return registeredState;
    }

    public void setRegisteredState(int registeredState) {
        this.registeredState = registeredState;
    }

    public int getLogoutEnable() {
        return logoutEnable;
    }

    public void setLogoutEnable(int logoutEnable) {
        this.logoutEnable = logoutEnable;
    }

    public int getLogoutState() {
        return logoutState;
    }

    public void setLogoutState(int logoutState) {
        this.logoutState = logoutState;
    }

    public int getAlertState() {
        return alertState;
    }

    public void setAlertState(int alertState) {
        this.alertState = alertState;
    }

    public boolean isPermissionEnable() {
        return permissionEnable;
    }

    public void setPermissionEnable(boolean permissionEnable) {
        this.permissionEnable = permissionEnable;
    }

    public boolean isHasPermissionPWD() {
        return hasPermissionPWD;
    }

    public void setHasPermissionPWD(boolean hasPermissionPWD) {
        this.hasPermissionPWD = hasPermissionPWD;
    }

    public int getPermissionPWDLength() {
        return permissionPWDLength;
    }

    public void setPermissionPWDLength(int permissionPWDLength) {
        this.permissionPWDLength = permissionPWDLength;
    }

    public String getPermissionPWD() {
        return permissionPWD;
    }

    public void setPermissionPWD(String permissionPWD) {
        this.permissionPWD = permissionPWD;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    @Override
    public String toString() {
        // Builds the text in declaration order. The four string fields are quoted and print 'null'
        // when unset. alarmConfigList prints through List.toString, which calls each
        // AlarmConfigBean's toString, or prints as null if it was never set.
        return "LockDoorApartmentBean{" + "childType='" + childType + '\''
                + ", lockID='" + lockID + '\''
                + ", lockSN='" + lockSN + '\''
                + ", functionEnable=" + functionEnable
                + ", unlockEnable=" + unlockEnable
                + ", unlockState=" + unlockState
                + ", registeredEnable=" + registeredEnable
                + ", registeredState=" + registeredState
                + ", logoutEnable=" + logoutEnable
                + ", logoutState=" + logoutState
                + ", alertState=" + alertState
                + ", permissionEnable=" + permissionEnable
                + ", hasPermissionPWD=" + hasPermissionPWD
                + ", permissionPWDLength=" + permissionPWDLength
                + ", permissionPWD='" + permissionPWD + '\''
                + ", startYear=" + startYear
                + ", startMonth=" + startMonth
                + ", startDay=" + startDay
                + ", startHour=" + startHour
                + ", startMinute=" + startMinute
                + ", endYear=" + endYear
                + ", endMonth=" + endMonth
                + ", endDay=" + endDay
                + ", endHour=" + endHour
                + ", endMinute=" + endMinute
                + ", alarmConfigList=" + alarmConfigList + '}';
    }
}
