/*
 * Holds an ordinary smart door lock as a mutable record on top of the shared BaseBean device
 * fields. It adds virtual and real lock identifiers, and int enable/state pairs for remote unlock,
 * registration and logout. It also holds an alert state, a function-enable value and a list of
 * alarm settings. Each accessor simply reads or writes one field, so there is no required call
 * order and no cross-field rule; the data shape matches LockDoorFaceBean.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.List;

/**
 * 普通设备类型
 */
public class LockDoorOrdinaryBean extends BaseBean {

    private String childType; // 虚拟的一个类型

    private String lockSN; // 虚拟的设备号

    private String lockID; // 锁的设备ID

    /**
     * Capability flags and states are raw ints kept as set. No value is interpreted or
     * range-checked here, and a state is never validated against its enable flag.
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
     * Starts as null, so callers must handle a null list until setAlarmConfigList has been called.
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
     * Hands out the internal list reference rather than a copy, so callers can change the stored
     * alarm settings through it.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    @Override
    public String toString() {
        // Interleaves this class's fields with inherited ones; here groupid is printed before
        // unlockState. A null string shows as 'null' in quotes.
        return "LockDoorOrdinaryBean{" +
                "childType='" + childType + '\'' +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", lockSN='" + lockSN + '\'' +
                ", pid='" + pid + '\'' +
                ", lockID='" + lockID + '\'' +
                ", place='" + place + '\'' +
                ", unlockEnable=" + unlockEnable +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", unlockState=" + unlockState +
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
