/*
 * Builds and sends hex commands for an electric box: reading its settings, setting per-circuit
 * alert limits, switch flags and a four-digit password, and reading that password. It does not
 * extend BaseControl. Each method turns the bean into a TranDevice through PublicDeviceConvert and
 * returns quietly if that gives null. It then sets a payload that starts with a one-byte command
 * code and passes it to a PublicDeviceControl created in the constructor. No bean type check is
 * made here.
 */
package com.prirolia.sdk.control;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

import java.util.List;

/**
 * 电箱
 */
public class ElectricBoxYYControl {

    /**
     * Created once per instance in the constructor and used by send for every command.
     */
    private PublicDeviceControl publicDeviceControl;

    public ElectricBoxYYControl() {
        publicDeviceControl = new PublicDeviceControl();
    }

    /**
     * 读取设置参数
     */
    public void readArgs(BaseBean bean) {
        TranDevice tran = convert(bean);
        if (tran == null) return;

        // Reading all settings sends only the code A7.
        tran.setDevdata("A7");
        send(tran);
    }

    /**
     * 读取某一路的设置参数
     */
    public void readChildArgs(BaseBean bean, int index) {
        TranDevice tran = convert(bean);
        if (tran == null) return;

        // Tool_TypeTranslated.decimal2hex writes the circuit index as a two-character hex field
        // after A0.
        String indexStr = Tool_TypeTranslated.decimal2hex(index, 2);
        tran.setDevdata("A0" + indexStr);
        send(tran);
    }

    /**
     * 设置报警限值
     */
    public void setAlert(BaseBean bean, int index, ElectricBoxYYAlertBean alert) {
        TranDevice tran = convert(bean);
        if (tran == null) return;
        // The converted device is checked before the alert, and in both cases the method returns
        // without sending.
        if (alert == null) return;

        StringBuffer stringBuffer = new StringBuffer();
        // The six enable flags, in this fixed order, become one bit each, and 00 pads them to
        // eight characters so they form one byte after binaryString2hexString; for example, with
        // only the first flag and the lock flag enabled the string is 10000100.
        stringBuffer.append(alert.isEnableLimitedCoeff() ? "1" : "0");
        stringBuffer.append(alert.isEnableRemainingBattery() ? "1" : "0");
        stringBuffer.append(alert.isEnableOverheatProtectionValue() ? "1" : "0");
        stringBuffer.append(alert.isEnableLimitedPowerWarningValue() ? "1" : "0");
        stringBuffer.append(alert.isEnableResidualOperateCurrent() ? "1" : "0");
        stringBuffer.append(alert.isEnableLockControl() ? "1" : "0");
        stringBuffer.append("00");  // 补足8位

        String indexStr = Tool_TypeTranslated.decimal2hex(index, 2);
        String boolStr = Tool_TypeTranslated.binaryString2hexString(stringBuffer.toString());
        // Each of the five limits is written as a four-character hex field by decimal2hex.
        String limitedCoeff = Tool_TypeTranslated.decimal2hex(alert.getLimitedCoeff(), 4);
        String remainingBattery = Tool_TypeTranslated.decimal2hex(alert.getRemainingBattery(), 4);
        String overheatProtectionValue = Tool_TypeTranslated.decimal2hex(alert.getOverheatProtectionValue(), 4);
        String limitedPowerWarningValue = Tool_TypeTranslated.decimal2hex(alert.getLimitedPowerWarningValue(), 4);
        String residualOperateCurrent = Tool_TypeTranslated.decimal2hex(alert.getResidualOperateCurrent(), 4);
        // The lock field is 02 only when getLockControl returns 15; 13 and every other value give
        // 00.
        String lockControl = "00";
        if (alert.getLockControl() == 15) {
            lockControl = "02";
        } else if (alert.getLockControl() == 13) {
            lockControl = "00";
        }


        StringBuffer buffer = new StringBuffer();
        // The field order is A1, the index, the flag byte, the five limits in the same order as
        // their flags, and then the lock field.
        buffer.append("A1");
        buffer.append(indexStr);
        buffer.append(boolStr);

        buffer.append(limitedCoeff);
        buffer.append(remainingBattery);
        buffer.append(overheatProtectionValue);
        buffer.append(limitedPowerWarningValue);
        buffer.append(residualOperateCurrent);
        buffer.append(lockControl);

        tran.setDevdata(buffer.toString());
        send(tran);
    }

    /**
     * 设置开关
     */
    public void setSwitch(BaseBean bean, List<ElectricBoxYYGateBean> gateBeans) {
        TranDevice tran = convert(bean);
        if (tran == null) return;
        // A null list sends nothing, while an empty list sends just A4.
        if (gateBeans == null) return;

        StringBuffer buffer = new StringBuffer();
        buffer.append("A4");
        // Each gate, in list order, adds one byte: the enable bit, four zero bits, then leak test,
        // malfunction-open and malfunction-close; for example an enabled gate with only leak test
        // set gives 10000100. A null element throws a NullPointerException on its first getter.
        for (ElectricBoxYYGateBean gateBean : gateBeans) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(gateBean.isEnable() ? "1" : "0");
            stringBuffer.append("0000");
            stringBuffer.append(gateBean.isLeakTest() ? "1" : "0");
            stringBuffer.append(gateBean.isMalfunctionOpen() ? "1" : "0");
            stringBuffer.append(gateBean.isMalfunctionClose() ? "1" : "0");

            buffer.append(Tool_TypeTranslated.binaryString2hexString(stringBuffer.toString()));
        }

        tran.setDevdata(buffer.toString());
        send(tran);
    }

    /**
     * 设置密码
     */
    public void setPassword(BaseBean bean, String password) {
        TranDevice tran = convert(bean);
        if (tran == null) return;

        int args1 = 0, args2 = 0, args3 = 0, args4 = 0;

        StringBuffer buffer = new StringBuffer();
        buffer.append("A5");
        // TextUtils.isEmpty is true for both null and the empty string, and either one sends
        // A5FFFFFFFF.
        if (TextUtils.isEmpty(password)) {
            buffer.append("FFFFFFFF");
        } else if (password.length() == 4) {
            try {
                args1 = Integer.parseInt(password.substring(0, 1));
                args2 = Integer.parseInt(password.substring(1, 2));
                args3 = Integer.parseInt(password.substring(2, 3));
                args4 = Integer.parseInt(password.substring(3, 4));
            } catch (NumberFormatException e) {
                return;
            }

            // Each digit becomes its own two-character hex field, so 1234 yields four fields for
            // 1, 2, 3 and 4 after A5.
            buffer.append(Tool_TypeTranslated.decimal2hex(args1, 2));
            buffer.append(Tool_TypeTranslated.decimal2hex(args2, 2));
            buffer.append(Tool_TypeTranslated.decimal2hex(args3, 2));
            buffer.append(Tool_TypeTranslated.decimal2hex(args4, 2));
        } else {
            return;
        }

        tran.setDevdata(buffer.toString());
        send(tran);
    }

    /**
     * 读取密码
     */
    public void readPassword(BaseBean bean) {
        TranDevice tran = convert(bean);
        if (tran == null) return;

        tran.setDevdata("A6");
        send(tran);
    }

    /*************************私有方法*************************/
    // 发送数据
    private void send(TranDevice device) {
        // Hands the device to PublicDeviceControl.controlDevice, and no result is checked.
        publicDeviceControl.controlDevice(device);
    }

    // 解析bean
    private TranDevice convert(BaseBean bean) {
        // The converter's result is cast to TranDevice, so a non-null result of another type
        // throws ClassCastException, while a null result passes through and makes the callers
        // return.
        return (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
    }
}
