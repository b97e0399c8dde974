/*
 * Holds a lock that may have a secondary (vice) lock, as a mutable record on top of the shared
 * BaseBean device fields. It carries the same main-lock fields as LockDoorOrdinaryBean:
 * identifiers, enable/state int pairs, alert state, function enable and an alarm list. Four
 * vice-lock fields are added on top. Each accessor touches only its own field, so the vice fields
 * are stored independently of isHasViceLock. Clearing that flag does not reset viceLockSN,
 * viceEnable or viceState, and callers reading them must check the flag themselves.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;

import java.util.List;

/**
 * 主副智能锁设备
 */
public class LockDoorMDeputyBean extends BaseBean {

    private String childType; // 虚拟的一个类型

    private String lockSN; // 虚拟的设备号

    private String lockID; // 锁的设备ID

    /**
     * Enable and state values are plain ints held exactly as set. This class never compares a
     * state with its matching enable flag.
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
     * Stored independently of the vice fields below; nothing here clears or checks them when it is
     * false.
     */
    private boolean isHasViceLock; // 是否有副锁

    private String viceLockSN; // 虚拟的副锁设备号

    /**
     * Like the main-lock flags, the vice enable and state values are raw ints with no meaning
     * assigned in this class.
     */
    private int viceEnable; // 副锁功能使能

    private int viceState; // 副锁状态

    /**
     * Not initialised, so the getter returns null until a list is set.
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
     * The getter is isHasViceLock and the setter is setHasViceLock, so JavaBeans introspection
     * names the property hasViceLock while the field keeps the is prefix.
     */
    public boolean isHasViceLock() {
        return isHasViceLock;
    }

    public void setHasViceLock(boolean isHasViceLock) {
        this.isHasViceLock = isHasViceLock;
    }

    public String getViceLockSN() {
        return viceLockSN;
    }

    public void setViceLockSN(String viceLockSN) {
        this.viceLockSN = viceLockSN;
    }

    public int getViceEnable() {
        return viceEnable;
    }

    public void setViceEnable(int viceEnable) {
        this.viceEnable = viceEnable;
    }

    public int getViceState() {
        return viceState;
    }

    public void setViceState(int viceState) {
        this.viceState = viceState;
    }

    /**
     * Returns the stored list itself, so edits made through the returned reference change this
     * bean.
     */
    public List<AlarmConfigBean> getAlarmConfigList() {
        return alarmConfigList;
    }

    public void setAlarmConfigList(List<AlarmConfigBean> alarmConfigList) {
        this.alarmConfigList = alarmConfigList;
    }

    @Override
    public String toString() {
        // Own and inherited fields are interleaved, with the vice fields appended after
        // functionEnable. Null strings print as 'null' inside their quotes.
        return "LockDoorMDeputyBean{" +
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
                ", isHasViceLock=" + isHasViceLock +
                ", viceLockSN='" + viceLockSN + '\'' +
                ", viceEnable=" + viceEnable +
                ", viceState=" + viceState +
                ", alarmConfigList=" + alarmConfigList +
                '}';
    }
}
