/*
 * Holds one face-recognition door lock as a mutable record on top of the shared BaseBean device
 * fields. It adds the lock's virtual and real identifiers, and enable/state integer pairs for
 * remote unlock, registration and logout. It also holds an alert state, a function-enable value
 * and a list of alarm settings. Every accessor reads or writes its own field directly, so fields
 * never affect one another, and a bean can be filled in any order. The class mirrors
 * LockDoorOrdinaryBean field for field.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.List;

public class LockDoorFaceBean extends BaseBean {

    private String childType; // 虚拟的一个类型

    private String lockSN; // 虚拟的设备号

    private String lockID; // 锁的设备ID

    /**
     * Capability and state values are plain ints rather than booleans, so any number a caller
     * stores is kept. This class gives no meaning to particular values and never checks a state
     * against its enable flag.
     */
    private int unlockEnable; // 是否支持远程开锁

    private int unlockState; // 开锁状态

    private int registeredEnable; // 是否支持注册

    private int registeredState; // 注册状态

    private int logoutEnable; // 是否支持注销

    private int logoutState; // 注销状态

    private int alertState; // 告警状态

    private int functionEnable; // 功能使能

    /**
     * Left uninitialised, so getAlarmConfigList returns null until setAlarmConfigList is called.
     */
    private List<AlarmConfigBean> alarmConfigList; // 告警设置项目

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getLockSN() {
        return lockSN;
    }

    public void setLockSN(String lockSN) {
        this.lockSN = lockSN;
    }

    public String getLockID() {
        return lockID;
    }

    public void setLockID(String lockID) {
        this.lockID = lockID;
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

    public int getFunctionEnable() {
        return functionEnable;
    }

    public void setFunctionEnable(int functionEnable) {
        this.functionEnable = functionEnable;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this bean's alarm settings.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears it.
     */
    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    @Override
    public String toString() {
        // Inherited BaseBean fields such as type, sn and pid are interleaved with this class's own
        // fields. Quoted strings print null as 'null', and alarmConfigList prints through the
        // list's own toString.
        return "LockDoorFaceBean{" +
                "childType='" + childType + '\'' +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", lockSN='" + lockSN + '\'' +
                ", pid='" + pid + '\'' +
                ", lockID='" + lockID + '\'' +
                ", place='" + place + '\'' +
                ", unlockEnable=" + unlockEnable +
                ", name='" + name + '\'' +
                ", unlockState=" + unlockState +
                ", groupid='" + groupid + '\'' +
                ", subtype=" + subtype +
                ", registeredEnable=" + registeredEnable +
                ", iscenter=" + iscenter +
                ", registeredState=" + registeredState +
                ", online=" + online +
                ", logoutEnable=" + logoutEnable +
                ", power=" + power +
                ", logoutState=" + logoutState +
                ", netinfo=" + netinfo +
                ", alertState=" + alertState +
                ", functionEnable=" + functionEnable +
                ", alarmConfigList=" + alarmConfigList +
                '}';
    }
}
