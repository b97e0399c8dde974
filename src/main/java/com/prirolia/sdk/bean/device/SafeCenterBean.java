/*
 * Holds a security-center device's settings as plain fields on top of the shared BaseBean
 * properties: a child type string, nine on/off flags, a trigger serial string and an integer
 * trigger type. Each field has one getter and one setter that read or overwrite it directly with
 * no checks, so any string, including null, and any int is accepted. toString is the only method
 * that combines the fields, printing this class's fields first and then the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class SafeCenterBean extends BaseBean {
    /**
     * Null until setChildType is called; toString then prints childType='null'.
     */
    private String childType;
    /**
     * Every boolean field starts false. Their accessors drop the is prefix, so a tool that maps by
     * JavaBeans accessor names sees properties such as calibrationSign and arming, while one that
     * reads fields directly sees isCalibrationSign and isArming.
     */
    private boolean isCalibrationSign;
    private boolean isArming;
    private boolean isArmingMode;
    private boolean isWeChatPush;
    private boolean isSMSPush;
    private boolean isAlertTest;
    private boolean isLinkage;
    private boolean isTrigger;
    /**
     * Null until set, and stored exactly as given with no format check.
     */
    private String triggerSN;
    /**
     * Defaults to 0 until setTriggerType is called; the setter enforces no range.
     */
    private int triggerType;

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public boolean isCalibrationSign() {
        return isCalibrationSign;
    }

    public void setCalibrationSign(boolean calibrationSign) {
        isCalibrationSign = calibrationSign;
    }

    public boolean isArming() {
        return isArming;
    }

    public void setArming(boolean arming) {
        isArming = arming;
    }

    public boolean isArmingMode() {
        return isArmingMode;
    }

    public void setArmingMode(boolean armingMode) {
        isArmingMode = armingMode;
    }

    public boolean isWeChatPush() {
        return isWeChatPush;
    }

    public void setWeChatPush(boolean weChatPush) {
        isWeChatPush = weChatPush;
    }

    public boolean isSMSPush() {
        return isSMSPush;
    }

    public void setSMSPush(boolean SMSPush) {
        isSMSPush = SMSPush;
    }

    public boolean isAlertTest() {
        return isAlertTest;
    }

    public void setAlertTest(boolean alertTest) {
        isAlertTest = alertTest;
    }

    public boolean isLinkage() {
        return isLinkage;
    }

    public void setLinkage(boolean linkage) {
        isLinkage = linkage;
    }

    public boolean isTrigger() {
        return isTrigger;
    }

    public void setTrigger(boolean trigger) {
        isTrigger = trigger;
    }

    public String getTriggerSN() {
        return triggerSN;
    }

    public void setTriggerSN(String triggerSN) {
        this.triggerSN = triggerSN;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * Builds a one-line dump by string concatenation. String fields are wrapped in single quotes,
     * and booleans and ints print bare. The BaseBean fields follow in a fixed order from type
     * through netinfo.
     */
    @Override
    public String toString() {
        return "SafeCenterBean{" +
                "childType='" + childType + '\'' +
                ", isCalibrationSign=" + isCalibrationSign +
                ", isArming=" + isArming +
                ", isArmingMode=" + isArmingMode +
                ", isWeChatPush=" + isWeChatPush +
                ", isSMSPush=" + isSMSPush +
                ", isAlertTest=" + isAlertTest +
                ", isLinkage=" + isLinkage +
                ", isTrigger=" + isTrigger +
                ", triggerSN='" + triggerSN + '\'' +
                ", triggerType=" + triggerType +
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
