/*
 * Groups the alarm settings of the YY electric box: six enable flags, each paired with the value
 * it governs. It is Serializable and does not extend BaseBean; ElectricBoxYYBean holds one in
 * alertData. Values can be set all at once through the twelve-argument constructor or one by one
 * through setters. None of them checks the ranges in the class doc, and the read-only marks there
 * are not enforced here.
 */
package com.prirolia.sdk.bean.device;

import java.io.Serializable;

/**
 * 补充:
 *      enable:是否启用该报警(默认都为"启用")
 *      limitedCoeff:受限系数(只读)
 *      remainingBattery:剩余电量(掉电后, 后备电池电量百分比, 每次客户端重新连接或打开页面在权限范围及时显示)(只读)
 *      overheatProtectionValue:过热保护值(范围在30~80°C, 步进为1, 默认为80°C)
 *      limitedPowerWarningValue:受限功率告警值(范围在200~2000W, 步进为10W, 默认为2000W)
 *      residualOperateCurrent:剩余动作电流(动作电流-输入电流IO)(只读)
 *      lockControl:锁定控制  0: -- (index: 0, 默认)  1: 启用  2: 禁用
 */

public class ElectricBoxYYAlertBean implements Serializable {
    /**
     * Each enable flag switches its alarm on or off independently of the matching value field, so
     * a disabled alarm can still carry a value.
     */
    private boolean enableLimitedCoeff;
    private boolean enableRemainingBattery;
    private boolean enableOverheatProtectionValue;
    private boolean enableLimitedPowerWarningValue;
    private boolean enableResidualOperateCurrent;
    private boolean enableLockControl;
    /**
     * Documented as read-only, like remainingBattery and residualOperateCurrent.
     */
    private int limitedCoeff;
    /**
     * The backup battery level as a percentage after power loss, per the class doc.
     */
    private int remainingBattery;
    /**
     * Degrees Celsius, with a documented range of 30 to 80 in steps of 1 and 80 as the default.
     */
    private int overheatProtectionValue;
    /**
     * Watts, with a documented range of 200 to 2000 in steps of 10. A value such as 1995 is
     * off-step, yet it is stored without rounding.
     */
    private int limitedPowerWarningValue;
    /**
     * The operating current minus the input current, per the class doc; read-only.
     */
    private int residualOperateCurrent;
    /**
     * A three-way code: 0 for unset (the default), 1 for enabled and 2 for disabled.
     */
    private int lockControl;

    /**
     * The arguments follow the field order: the six enable flags first, then the six values in the
     * same sequence. Swapping two ints compiles but stores the wrong setting. For example, passing
     * 80 and 2000 in the ninth and tenth places sets the documented default overheat limit and
     * power warning.
     */
    public ElectricBoxYYAlertBean(boolean enableLimitedCoeff,
                                  boolean enableRemainingBattery,
                                  boolean enableOverheatProtectionValue,
                                  boolean enableLimitedPowerWarningValue,
                                  boolean enableResidualOperateCurrent,
                                  boolean enableLockControl,
                                  int limitedCoeff,
                                  int remainingBattery,
                                  int overheatProtectionValue,
                                  int limitedPowerWarningValue,
                                  int residualOperateCurrent,
                                  int lockControl) {
        this.enableLimitedCoeff = enableLimitedCoeff;
        this.enableRemainingBattery = enableRemainingBattery;
        this.enableOverheatProtectionValue = enableOverheatProtectionValue;
        this.enableLimitedPowerWarningValue = enableLimitedPowerWarningValue;
        this.enableResidualOperateCurrent = enableResidualOperateCurrent;
        this.enableLockControl = enableLockControl;
        this.limitedCoeff = limitedCoeff;
        this.remainingBattery = remainingBattery;
        this.overheatProtectionValue = overheatProtectionValue;
        this.limitedPowerWarningValue = limitedPowerWarningValue;
        this.residualOperateCurrent = residualOperateCurrent;
        this.lockControl = lockControl;
    }

    /**
     * Leaves every flag false and every value 0, so an instance built here has all alarms disabled
     * until setters run.
     */
    public ElectricBoxYYAlertBean() {
    }

    public void setEnableLimitedCoeff(boolean enableLimitedCoeff) {
        this.enableLimitedCoeff = enableLimitedCoeff;
    }

    public void setEnableRemainingBattery(boolean enableRemainingBattery) {
        this.enableRemainingBattery = enableRemainingBattery;
    }

    public void setEnableOverheatProtectionValue(boolean enableOverheatProtectionValue) {
        this.enableOverheatProtectionValue = enableOverheatProtectionValue;
    }

    public void setEnableLimitedPowerWarningValue(boolean enableLimitedPowerWarningValue) {
        this.enableLimitedPowerWarningValue = enableLimitedPowerWarningValue;
    }

    public void setEnableResidualOperateCurrent(boolean enableResidualOperateCurrent) {
        this.enableResidualOperateCurrent = enableResidualOperateCurrent;
    }

    public void setEnableLockControl(boolean enableLockControl) {
        this.enableLockControl = enableLockControl;
    }

    public boolean isEnableLimitedCoeff() {
        return enableLimitedCoeff;
    }

    public boolean isEnableRemainingBattery() {
        return enableRemainingBattery;
    }

    public boolean isEnableOverheatProtectionValue() {
        return enableOverheatProtectionValue;
    }

    public boolean isEnableLimitedPowerWarningValue() {
        return enableLimitedPowerWarningValue;
    }

    public boolean isEnableResidualOperateCurrent() {
        return enableResidualOperateCurrent;
    }

    public boolean isEnableLockControl() {
        return enableLockControl;
    }

    public int getLimitedCoeff() {
        return limitedCoeff;
    }

    public void setLimitedCoeff(int limitedCoeff) {
        this.limitedCoeff = limitedCoeff;
    }

    public int getRemainingBattery() {
        return remainingBattery;
    }

    public void setRemainingBattery(int remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

    public int getOverheatProtectionValue() {
        return overheatProtectionValue;
    }

    public void setOverheatProtectionValue(int overheatProtectionValue) {
        this.overheatProtectionValue = overheatProtectionValue;
    }

    public int getLimitedPowerWarningValue() {
        return limitedPowerWarningValue;
    }

    public void setLimitedPowerWarningValue(int limitedPowerWarningValue) {
        this.limitedPowerWarningValue = limitedPowerWarningValue;
    }

    public int getResidualOperateCurrent() {
        return residualOperateCurrent;
    }

    public void setResidualOperateCurrent(int residualOperateCurrent) {
        this.residualOperateCurrent = residualOperateCurrent;
    }

    public int getLockControl() {
        return lockControl;
    }

    public void setLockControl(int lockControl) {
        this.lockControl = lockControl;
    }

    /**
     * Prints all twelve fields in declaration order; there are no inherited fields to add, because
     * the class does not extend BaseBean.
     */
    @Override
    public String toString() {
        return "ElectricBoxYYAlertBean{" +
                "enableLimitedCoeff=" + enableLimitedCoeff +
                ", enableRemainingBattery=" + enableRemainingBattery +
                ", enableOverheatProtectionValue=" + enableOverheatProtectionValue +
                ", enableLimitedPowerWarningValue=" + enableLimitedPowerWarningValue +
                ", enableResidualOperateCurrent=" + enableResidualOperateCurrent +
                ", enableLockControl=" + enableLockControl +
                ", limitedCoeff=" + limitedCoeff +
                ", remainingBattery=" + remainingBattery +
                ", overheatProtectionValue=" + overheatProtectionValue +
                ", limitedPowerWarningValue=" + limitedPowerWarningValue +
                ", residualOperateCurrent=" + residualOperateCurrent +
                ", lockControl=" + lockControl +
                '}';
    }
}
