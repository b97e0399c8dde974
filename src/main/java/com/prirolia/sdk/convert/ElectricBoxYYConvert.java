/*
 * Translates between a device record whose payload is a hex string (devdata) and an
 * ElectricBoxYYBean, in both directions. getBean copies the shared identity fields, then picks a
 * parser by the payload's prefix ("0001", "A0", "A1", "A4", "A5", "A6", "A7") and, within a
 * prefix, by the string's length, recording which message it saw as a numeric code type. getDevice
 * runs the other way: it switches on that code type and writes the matching prefix and fixed-width
 * hex fields, so the code types set in getBean and the cases in getDevice must stay in step.
 * Neither method keeps state between calls.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYEelectricBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

import java.util.ArrayList;

public class ElectricBoxYYConvert {
    /**
     * Convert to BaseBean
     */
    public BaseBean getBean(Device data) {
        if (data == null)
            return null;

        // The cast requires a TranDevice, the type that supplies getDevdata below; any other
        // Device subtype throws ClassCastException here.
        TranDevice device = (TranDevice) data;
        ElectricBoxYYBean bean = new ElectricBoxYYBean();
        bean.setSn(device.getId());
        bean.setPid(device.getPid());
        bean.setType(device.getType());
        bean.setIscenter(device.isIscenter());
        bean.setOnline(device.isOnline());
        bean.setName(device.getName());
        bean.setGroupid(device.getGroupid());
        bean.setPlace(device.getPlace());
        bean.setSubtype(device.getSubtype());

        /**
         * process device data code is as follows
         */
        String devdata = device.getDevdata();

        // Null, empty and the all-zero payload are all replaced with "000100", a query-all reply
        // with a child count of zero, so the prefix checks below never see null and such a device
        // parses to an empty child list.
        if ("00000000".equals(devdata) || TextUtils.isEmpty(devdata)) {
            devdata = "000100";
        }

        if (devdata.startsWith("0001")) { // Query all
            bean.setChildType(devdata.substring(0, 4));
            // The two hex digits after the prefix give the number of ten-character child records;
            // "0001" + "03" expects 30 more characters, and a shorter string makes substring throw
            // StringIndexOutOfBoundsException.
            int childCount = Integer.parseInt(devdata.substring(4, 6), 16); // Number of way
            bean.setCodeType(51);

            ArrayList<ElectricBoxYYChildBean> childs = new ArrayList<ElectricBoxYYChildBean>();
            for (int i = 0; i < childCount; i++) {
                // Child i occupies characters 6+10i to 16+10i: a status byte, then kw and
                // electricity as four hex digits each; for the record "C0000A0064" kw is 0x000A =
                // 10 and electricity 0x0064 = 100.
                String childStr = devdata.substring(6 + (i * 10), 6 + ((i + 1) * 10));
                // The lines below read bit positions 0 to 7 of this string, so the helper must
                // return eight binary digits for the byte.
                String childBinary = Tool_TypeTranslated.hexString2binaryString(childStr.substring(0, 2));
                int kw = Integer.parseInt(childStr.substring(2, 6), 16);
                int electricity = Integer.parseInt(childStr.substring(6, 10), 16);

                int type = 0;
                // Any character other than "0" at bit 0 gives type 1, otherwise 0; getDevice
                // writes bit 0 back as 1 only for type 1.
                if (!childBinary.substring(0, 1).equals("0"))
                    type = 1;

                int switchState = 0;
                // Bit 1 clear maps to switch state 2 and set maps to 3; getDevice treats every
                // state other than 2 as a set bit.
                if (childBinary.substring(1, 2).equals("0"))
                    switchState = 2;
                else
                    switchState = 3;

                // Bits 4 to 7 form the fault code: 0000 to 1000 map to 4 to 12 in order, and any
                // other pattern (1001 to 1111) also leaves 4, the same as no fault. Bits 2 and 3
                // are not read.
                int malfunctionState = 4;
                String malfunctionStateStr = childBinary.substring(4, 8);
                if (malfunctionStateStr.equals("0000"))
                    malfunctionState = 4;
                else if (malfunctionStateStr.equals("0001"))
                    malfunctionState = 5; // line
                else if (malfunctionStateStr.equals("0010"))
                    malfunctionState = 6; // phase line reverse
                else if (malfunctionStateStr.equals("0011"))
                    malfunctionState = 7; // Leakage
                else if (malfunctionStateStr.equals("0100"))
                    malfunctionState = 8; // Overheating
                else if (malfunctionStateStr.equals("0101"))
                    malfunctionState = 9; // Voltage protection
                else if (malfunctionStateStr.equals("0110"))
                    malfunctionState = 10; // Voltage break
                else if (malfunctionStateStr.equals("0111"))
                    malfunctionState = 11; // Capacity limited
                else if (malfunctionStateStr.equals("1000"))
                    malfunctionState = 12; // overcurrent

                // Child numbers start at 1, while gate ids start at 0; the constructor takes
                // electricity before kw, the reverse of their order in the payload.
                ElectricBoxYYChildBean childBean = new ElectricBoxYYChildBean(i + 1, type, switchState, malfunctionState, electricity, kw);
                childs.add(childBean);
            }
            bean.setChildDatas(childs);
        } else if (devdata.startsWith("A0")) { // Query details
            // Characters 2 to 4 give the child number in hex, so "A003..." selects child 3; it is
            // set before the length check, so it is kept even when neither length below matches.
            bean.setCurrentChild(Integer.parseInt(devdata.substring(2, 4), 16));
            // A bare four-character "A0xx" is the self-test reply; code 52 is encoded back as
            // exactly these four characters.
            if (devdata.length() == 4) { // Leakage self test

                bean.setCodeType(52);
            } else if (devdata.length() == 46) { // black box output details

                // 46 characters = 2 prefix + 2 child number + ten four-digit fields + 2 lock
                // digits.
                bean.setCodeType(53);

                // Fields are read in fixed four-character steps from offset 4; the first five go
                // into the electric bean and the next five into the alert bean, in the same order
                // getDevice writes them.
                int validValueMa = Integer.parseInt(devdata.substring(4, 8), 16); // valid current
                int validValueVoltage = Integer.parseInt(devdata.substring(8, 12), 16); // Voltage
                int leakageMa = Integer.parseInt(devdata.substring(12, 16), 16); // Leakage current
                int electricity = Integer.parseInt(devdata.substring(16, 20), 16); // Capacity
                int temp = Integer.parseInt(devdata.substring(20, 24), 16); // temperature

                int limitedCoeff = Integer.parseInt(devdata.substring(24, 28), 16); // Capacity limit (kwh)
                int remainingBattery = Integer.parseInt(devdata.substring(28, 32), 16); // Residual capacity (kwh)
                int overheatProtectionValue = Integer.parseInt(devdata.substring(32, 36), 16); // Overheat protection (degrees Celsius)
                int limitedPowerWarningValue = Integer.parseInt(devdata.substring(36, 40), 16); // Capacity limited warning value (kwh)
                int residualOperateCurrent = Integer.parseInt(devdata.substring(40, 44), 16); // Residual operation current (mA)
                // Lock byte "00", "01", "02" maps to 13, 14, 15; any other value also ends as 13.
                int lockControl = 13;
                String suoCtlStatus = devdata.substring(44, 46);
                if (suoCtlStatus.equals("00"))
                    lockControl = 13; // general operation
                else if (suoCtlStatus.equals("01"))
                    lockControl = 14; // locked
                else if (suoCtlStatus.equals("02"))
                    lockControl = 15; // unlock

                ElectricBoxYYEelectricBean electricBean = new ElectricBoxYYEelectricBean();
                electricBean.setValidValueMa(validValueMa);
                electricBean.setValidValueVoltage(validValueVoltage);
                electricBean.setLeakageMa(leakageMa);
                electricBean.setElectricity(electricity);
                electricBean.setTemp(temp);

                ElectricBoxYYAlertBean alertBean = new ElectricBoxYYAlertBean();
                alertBean.setLimitedCoeff(limitedCoeff);
                alertBean.setRemainingBattery(remainingBattery);
                alertBean.setOverheatProtectionValue(overheatProtectionValue);
                alertBean.setLimitedPowerWarningValue(limitedPowerWarningValue);
                alertBean.setResidualOperateCurrent(residualOperateCurrent);
                alertBean.setLockControl(lockControl);

                // Both beans are attached only in the 46-character case; the self-test reply
                // leaves them unset by this method.
                bean.setElectricData(electricBean);
                bean.setAlertData(alertBean);
            }

        } else if (devdata.startsWith("A1")) { // set
            // As with A0, the child number is taken from characters 2 to 4 before the length is
            // checked.
            bean.setCurrentChild(Integer.parseInt(devdata.substring(2, 4), 16));
            // A six-character reply is the outcome of a set request: "01" in the last byte means
            // success, and every other value, such as "00" or "FF", means failure.
            if (devdata.length() == 6) {
                bean.setCodeType(55);
                String ret = devdata.substring(4, 6);
                if (ret.equals("01")) { // Set the result
                    bean.setAlerlResult(true);
                } else {
                    bean.setAlerlResult(false);
                }
            } else if (devdata.length() == 26) {
                // 26 characters = 2 prefix + 2 flag byte + five four-digit fields + 2 lock digits.
                bean.setCodeType(54);
                ElectricBoxYYAlertBean alertBean = new ElectricBoxYYAlertBean();

                // The enable flags come from the byte at characters 2 to 4, one flag per bit
                // position 0 to 5; bits 6 and 7 are not read.
                StringBuilder binaryStr = new StringBuilder(Tool_TypeTranslated.hexString2binaryString(devdata.substring(2, 4)));



                if (binaryStr.substring(0, 1).equals("1")) // Capacity limited
                    alertBean.setEnableLimitedCoeff(true);
                else
                    alertBean.setEnableLimitedCoeff(false);

                if (binaryStr.substring(1, 2).equals("1")) // Remaining capacity
                    alertBean.setEnableRemainingBattery(true);
                else
                    alertBean.setEnableRemainingBattery(false);

                if (binaryStr.substring(2, 3).equals("1")) // Overheat protection
                    alertBean.setEnableOverheatProtectionValue(true);
                else
                    alertBean.setEnableOverheatProtectionValue(false);

                if (binaryStr.substring(3, 4).equals("1")) // Capacity alert
                    alertBean.setEnableLimitedPowerWarningValue(true);
                else
                    alertBean.setEnableLimitedPowerWarningValue(false);

                if (binaryStr.substring(4, 5).equals("1")) // Residual operation current
                    alertBean.setEnableResidualOperateCurrent(true);
                else
                    alertBean.setEnableResidualOperateCurrent(false);

                if (binaryStr.substring(5, 6).equals("1")) // lock control
                    alertBean.setEnableLockControl(true);
                else
                    alertBean.setEnableLockControl(false);


                // The five values follow at offsets 4 to 24, four hex digits each, so "0064" gives
                // 100; unlike the A0 layout there are no electric readings before them.
                int limitedCoeff = Integer.parseInt(devdata.substring(4, 8), 16); // Capacity limit (kwh)
                int remainingBattery = Integer.parseInt(devdata.substring(8, 12), 16); // Residual capacity (kwh)
                int overheatProtectionValue = Integer.parseInt(devdata.substring(12, 16), 16); // Overheat protection (degrees Celsius)
                int limitedPowerWarningValue = Integer.parseInt(devdata.substring(16, 20), 16); // Capacity limited warning value (kwh)
                int residualOperateCurrent = Integer.parseInt(devdata.substring(20, 24), 16); // Residual operation current (mA)
                int lockControl = 13;
                // Same lock mapping as the A0 branch: "00", "01", "02" become 13, 14, 15, and
                // anything else 13.
                String suoCtlStatus = devdata.substring(24, 26);

                if (suoCtlStatus.equals("00"))
                    lockControl = 13; // general operation

                else if (suoCtlStatus.equals("01"))
                    lockControl = 14; // locked

                else if (suoCtlStatus.equals("02"))
                    lockControl = 15; // unlock


                alertBean.setLimitedCoeff(limitedCoeff);
                alertBean.setRemainingBattery(remainingBattery);
                alertBean.setOverheatProtectionValue(overheatProtectionValue);
                alertBean.setLimitedPowerWarningValue(limitedPowerWarningValue);
                alertBean.setResidualOperateCurrent(residualOperateCurrent);
                alertBean.setLockControl(lockControl);

                bean.setAlertData(alertBean);

            }
        } else if (devdata.startsWith("A4")) { // Spray gate
            // A bare "A4" yields no gate list; otherwise every two hex characters after the prefix
            // describe one gate, and a trailing odd character is dropped by the integer division,
            // so "A4810F" gives two gates.
            if (devdata.length() > 2) {
                ArrayList<ElectricBoxYYGateBean> gateBeans = new ArrayList<>();
                String str = devdata.substring(2);
                int count = str.length() / 2;
                for (int i = 0; i < count; i++) {
                    ElectricBoxYYGateBean gateBean = new ElectricBoxYYGateBean();
                    String binaryStr = Tool_TypeTranslated.hexString2binaryString(str.substring(i * 2, (i + 1) * 2));
                    // Gate ids are the zero-based position of the byte in the string, not a value
                    // carried in the payload.
                    gateBean.setId(i);
                    // Only bit positions 0, 5, 6 and 7 are read: for 10000101 the gate is enabled,
                    // leak test on, malfunction-open off and malfunction-close on. Bits 1 to 4 are
                    // ignored, and the encoder never sets them.
                    gateBean.setEnable(binaryStr.substring(0, 1).equals("1"));
                    gateBean.setLeakTest(binaryStr.substring(5, 6).equals("1"));
                    gateBean.setMalfunctionOpen(binaryStr.substring(6, 7).equals("1"));
                    gateBean.setMalfunctionClose(binaryStr.substring(7, 8).equals("1"));
                    gateBeans.add(gateBean);
                }
                bean.setGateDatas(gateBeans);
            }
        } else if (devdata.startsWith("A5")) { // Logon
            // A four-character "A5xx" is a login reply; only "01" counts as success.
            if (devdata.length() == 4) { // Login result

                bean.setCodeType(59);
                String ret = devdata.substring(2, 4);
                if (ret.equals("01")) { // Landing success

                    bean.setPwdResult(true);
                } else { // fail

                    bean.setPwdResult(false);
                }
            } else if (devdata.length() == 10) { // Change password

                bean.setCodeType(58);
                bean.setCodeType(61);

                // All-F digits mean no password and give an empty string; otherwise each of the
                // four bytes becomes its decimal value and the four are joined, so "A501020304"
                // gives "1234". A byte above 9, such as 0x0C, adds two digits, and getDevice
                // re-encodes only passwords of exactly four characters, writing FFFFFFFF for any
                // other.
                if (!devdata.substring(2).equals("FFFFFFFF")) {

                    String pwd = Integer.parseInt(devdata.substring(2, 4), 16) + "" + Integer.parseInt(devdata.substring(4, 6), 16) + "" + Integer.parseInt(devdata.substring(6, 8), 16) + "" + Integer.parseInt(devdata.substring(8, 10), 16);
                    bean.setPassword(pwd);
                } else {

                    bean.setPassword("");
                }

            }
        } else if (devdata.startsWith("A6")) { // Set time
            // Two characters means the prefix alone with no payload; code 60 is encoded back as
            // just "A6".
            if (devdata.length() == 2) { // 设置结果

                bean.setCodeType(60);
            } else if (devdata.length() == 10) { // Password

                bean.setCodeType(61);

                // Same decoding as the A5 password: "A6FFFFFFFF" gives "", and "A609000100" gives
                // "9010".
                if (!devdata.substring(2).equals("FFFFFFFF")) {

                    String pwd = Integer.parseInt(devdata.substring(2, 4), 16) + "" + Integer.parseInt(devdata.substring(4, 6), 16) + "" + Integer.parseInt(devdata.substring(6, 8), 16) + "" + Integer.parseInt(devdata.substring(8, 10), 16);
                    bean.setPassword(pwd);
                } else {

                    bean.setPassword("");
                }
            }
        } else if (devdata.startsWith("A7")) { // Others
        }

        // Payloads that match no prefix, or the A7 prefix, reach here with only the shared
        // identity fields filled in.
        return bean;
    }

    /**
     * Converted to Device
     */
    public Device getDevice(BaseBean data) {
        if (data == null)
            return null;

        TranDevice device = new TranDevice();
        // The bean must be an ElectricBoxYYBean, else ClassCastException; a TranDevice is built so
        // the payload can be stored with setDevdata.
        ElectricBoxYYBean bean = (ElectricBoxYYBean) data;
        device.setId(bean.getSn());
        device.setPid(bean.getPid());
        device.setType(bean.getType());
        device.setIscenter(bean.isIscenter());
        device.setOnline(bean.isOnline());
        device.setName(bean.getName());
        device.setGroupid(bean.getGroupid());
        device.setPlace(bean.getPlace());
        device.setSubtype(bean.getSubtype());

        /**
         * process device data code is as follows
         */
        StringBuilder developData = new StringBuilder();
        // The code type picks the layout; a value with no case, such as 57, leaves the payload
        // empty, which getBean reads back as "000100".
        switch (bean.getCodeType()) {
            // Code 0 falls through to 51, so a bean with code type 0 encodes as a query-all
            // message.
            case 0:
            case 51: //Query all
                developData.append("0001");
                // With no children the count "00" is written, giving "000100", the same string
                // getBean substitutes for empty data.
                if (bean.getChildDatas() != null && bean.getChildDatas().size() > 0) {
                    int count = bean.getChildDatas().size();
                    // The count is written with width 2, matching the two-digit field getBean
                    // reads at characters 4 to 6.
                    developData.append(Tool_TypeTranslated.decimal2hex(count, 2));
                    for (int i = 0; i < count; i++) {
                        ElectricBoxYYChildBean child = bean.getChildDatas().get(i);
                        // The status byte starts as all zeros and each property sets its own
                        // positions: 0 for type, 1 for switch, 4 to 7 for the fault code; 2 and 3
                        // stay zero.
                        StringBuilder str = new StringBuilder("00000000");

                        if (child.getType() == 1) {

                            str.replace(0, 1, "1");
                        } else {

                            str.replace(0, 1, "0");
                        }

                        if (child.getSwitchState() == 2) {

                            str.replace(1, 2, "0");
                        } else {

                            str.replace(1, 2, "1");
                        }

                        // Case 4 and any unknown fault code keep bits 4 to 7 at 0000; the other
                        // patterns mirror the parser's table, so type 1, switch 3 and fault 7 give
                        // 11000011.
                        switch (child.getMalfunctionState()) {
                            case 4:

                                break;
                            case 5: // line

                                str.replace(4, 8, "0001");
                                break;
                            case 6: // phase line reverse

                                str.replace(4, 8, "0010");
                                break;
                            case 7: // Leakage

                                str.replace(4, 8, "0011");
                                break;
                            case 8: // Overheating

                                str.replace(4, 8, "0100");
                                break;
                            case 9: // Voltage protection

                                str.replace(4, 8, "0101");
                                break;
                            case 10: // Voltage break

                                str.replace(4, 8, "0110");
                                break;
                            case 11: // Capacity limiting

                                str.replace(4, 8, "0111");
                                break;
                            case 12: // overcurrent

                                str.replace(4, 8, "1000");
                                break;
                        }

                        // The byte is followed by kw, then electricity, each with width 4, the
                        // order getBean reads them in; kw 10 and electricity 100 give "000A0064"
                        // when padded to four digits.
                        developData.append(Tool_TypeTranslated.binaryString2hexString(str.toString()));
                        developData.append(Tool_TypeTranslated.decimal2hex(child.getKw(), 4));
                        developData.append(Tool_TypeTranslated.decimal2hex(child.getElectricity(), 4));
                    }
                } else {

                    developData.append("00");
                }

                break;
            case 50: // Others
                developData.append("A7");
                break;
            case 53: //Query details
                // Writes the 46-character detail layout getBean parses: prefix, child number, five
                // electric fields, five alert fields, lock byte. getElectricData and getAlertData
                // must both be non-null, or the getter calls below throw NullPointerException.
                developData.append("A0");
                developData.append(Tool_TypeTranslated.decimal2hex(bean.getCurrentChild(), 2));
                ElectricBoxYYEelectricBean electricBean = bean.getElectricData();
                developData.append(Tool_TypeTranslated.decimal2hex(electricBean.getValidValueMa(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(electricBean.getValidValueVoltage(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(electricBean.getLeakageMa(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(electricBean.getElectricity(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(electricBean.getTemp(), 4));

                ElectricBoxYYAlertBean alertBean = bean.getAlertData();
                developData.append(Tool_TypeTranslated.decimal2hex(alertBean.getLimitedCoeff(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(alertBean.getRemainingBattery(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(alertBean.getOverheatProtectionValue(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(alertBean.getLimitedPowerWarningValue(), 4));
                developData.append(Tool_TypeTranslated.decimal2hex(alertBean.getResidualOperateCurrent(), 4));

                // The lock byte as the parser reads it: 14 (locked) is "01", 15 (unlock) "02", else "00".
                developData.append(alertBean.getLockControl() == 14 ? "01" : alertBean.getLockControl() == 15 ? "02" : "00");

                break;
            case 52: //Result of self test
                // Prefix plus child number only, the four-character self-test form.
                developData.append("A0");
                developData.append(Tool_TypeTranslated.decimal2hex(bean.getCurrentChild(), 2));
                break;
            case 55: //Setting result
                developData.append("A1");
                developData.append(Tool_TypeTranslated.decimal2hex(bean.getCurrentChild(), 2));
                // A true result writes "01", the only value getBean reads back as true.
                if (bean.isAlerlResult()) {

                    developData.append("01");
                } else {

                    developData.append("00");
                }
                break;
            case 54: //Get alarm
                developData.append("A1");
                developData.append(Tool_TypeTranslated.decimal2hex(bean.getCurrentChild(), 2));
                // Without alert data only prefix and child number are written; getBean then
                // matches neither the 6- nor the 26-character form and restores just the child
                // number.
                if (bean.getAlertData() != null) {

                    // Flags occupy bits 0 to 5 in the order getBean reads them, and bits 6 and 7
                    // stay 0; with only the capacity limit and lock control enabled the byte is
                    // 10000100.
                    StringBuilder str = new StringBuilder("00000000");

                    ElectricBoxYYAlertBean bean1 = bean.getAlertData();
                    if (bean1.isEnableLimitedCoeff()) { // Capacity limited

                        str.replace(0, 1, "1");
                    }

                    if (bean1.isEnableRemainingBattery()) { // Residual capacity

                        str.replace(1, 2, "1");
                    }

                    if (bean1.isEnableOverheatProtectionValue()) { // Overheat protection

                        str.replace(2, 3, "1");
                    }

                    if (bean1.isEnableLimitedPowerWarningValue()) { // Capacity limit

                        str.replace(3, 4, "1");
                    }

                    if (bean1.isEnableResidualOperateCurrent()) { // Residual operation current

                        str.replace(4, 5, "1");
                    }

                    if (bean1.isEnableLockControl()) { // lock control

                        str.replace(5, 6, "1");
                    }

                    // Flag byte, then the five values with width 4 each, then the lock byte,
                    // making the 26-character layout.
                    developData.append(Tool_TypeTranslated.binaryString2hexString(str.toString()));
                    developData.append(Tool_TypeTranslated.decimal2hex(bean1.getLimitedCoeff(), 4));
                    developData.append(Tool_TypeTranslated.decimal2hex(bean1.getRemainingBattery(), 4));
                    developData.append(Tool_TypeTranslated.decimal2hex(bean1.getOverheatProtectionValue(), 4));
                    developData.append(Tool_TypeTranslated.decimal2hex(bean1.getLimitedPowerWarningValue(), 4));
                    developData.append(Tool_TypeTranslated.decimal2hex(bean1.getResidualOperateCurrent(), 4));

                    // Same mapping as the detail case: 14 writes "01", 15 writes "02", and every
                    // other value "00".
                    switch (bean1.getLockControl()) {
                        case 14: // locked

                            developData.append("01");
                            break;
                        case 15: // unlock

                            developData.append("02");
                            break;
                        default: //general operation

                            developData.append("00");
                            break;
                    }
                }
                break;
            case 56: // Set up the Gate
                developData.append("A4");
                // Each gate becomes one byte, in list order, with no child number; getBean numbers
                // gates from 0 by this order, so a gate's id is not written.
                if (bean.getGateDatas() != null && bean.getGateDatas().size() > 0) {
                    for (ElectricBoxYYGateBean bean1 : bean.getGateDatas()) {
                        // Bits 0, 5, 6 and 7 mirror the positions getBean reads; bits 1 to 4 stay
                        // 0.
                        StringBuilder str = new StringBuilder("00000000");
                        if (bean1.isEnable()) {

                            str.replace(0, 1, "1");
                        }
                        if (bean1.isLeakTest()) {

                            str.replace(5, 6, "1");
                        }
                        if (bean1.isMalfunctionOpen()) {

                            str.replace(6, 7, "1");
                        }
                        if (bean1.isMalfunctionClose()) {

                            str.replace(7, 8, "1");
                        }
                        developData.append(Tool_TypeTranslated.binaryString2hexString(str.toString()));
                    }
                }
                break;
            case 59: //Login result
                developData.append("A5");
                developData.append(Tool_TypeTranslated.decimal2hex(bean.getCurrentChild(), 2));
                // Only a true result writes "01"; false writes "00".
                if (bean.isPwdResult()) {

                    developData.append("01");
                } else {

                    developData.append("00");
                }

                break;
            case 58: // Landing
                developData.append("A5");
                // A password of exactly four characters is written as four bytes, one decimal
                // digit each, so "1234" becomes "01020304"; any other length writes "FFFFFFFF",
                // which getBean turns back into an empty password. A non-digit character makes
                // Integer.parseInt throw NumberFormatException, and a null password throws
                // NullPointerException at length().
                if (4 == bean.getPassword().length()) {
                    int ge = Integer.parseInt(bean.getPassword().substring(0, 1));
                    int shi = Integer.parseInt(bean.getPassword().substring(1, 2));
                    int bai = Integer.parseInt(bean.getPassword().substring(2, 3));
                    int qian = Integer.parseInt(bean.getPassword().substring(3, 4));

                    developData.append(Tool_TypeTranslated.decimal2hex(ge, 2));
                    developData.append(Tool_TypeTranslated.decimal2hex(shi, 2));
                    developData.append(Tool_TypeTranslated.decimal2hex(bai, 2));
                    developData.append(Tool_TypeTranslated.decimal2hex(qian, 2));
                } else {

                    developData.append("FFFFFFFF");
                }
                break;
            case 60: // Set up results
                developData.append("A6");
                break;
            case 61: // Set up a password
                developData.append("A6");
                // Same digit-per-byte encoding as case 58 after the A6 prefix, so "9010" becomes
                // "09000100".
                if (4 == bean.getPassword().length()) {
                    int ge = Integer.parseInt(bean.getPassword().substring(0, 1));
                    int shi = Integer.parseInt(bean.getPassword().substring(1, 2));
                    int bai = Integer.parseInt(bean.getPassword().substring(2, 3));
                    int qian = Integer.parseInt(bean.getPassword().substring(3, 4));

                    developData.append(Tool_TypeTranslated.decimal2hex(ge, 2));
                    developData.append(Tool_TypeTranslated.decimal2hex(shi, 2));
                    developData.append(Tool_TypeTranslated.decimal2hex(bai, 2));
                    developData.append(Tool_TypeTranslated.decimal2hex(qian, 2));
                } else {

                    developData.append("FFFFFFFF");
                }
                break;
        }
        // The payload is set even when empty, as it is for an unmatched code type.
        device.setDevdata(developData.toString());

        return device;
    }
}
