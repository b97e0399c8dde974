/*
 * Converts between a TranDevice carrying a robot vacuum's hex-text devdata and a
 * RobotIcvacuumBean, in both directions. getBean copies the common device fields and then parses
 * devdata by its length. Exactly 16 characters is read as a status frame: child type, code,
 * result, work state, error flags, setting flags and electricity. Any other non-empty length is
 * read as a command frame whose first two characters pick a code type and optional arguments.
 * getDevice copies the fields back and rebuilds devdata, using the status layout when the bean's
 * code type is 0 and the command layout otherwise, so offsets and bit positions on both sides must
 * stay in step for a round trip to reproduce the same text.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.RobotIcvacuumBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class RobotIcvacuumConvert {

    /**
     * Expects a TranDevice; any other Device subclass fails the cast with ClassCastException. Null
     * or empty devdata leaves only the common fields set on the bean.
     */
    public BaseBean getBean(Device device) {
        if (device == null) return null;
        TranDevice tranDevice = (TranDevice) device;
        String devData = tranDevice.getDevdata();
        RobotIcvacuumBean mRobotIcvacuumBean = new RobotIcvacuumBean();
        mRobotIcvacuumBean.setSn(tranDevice.getId());
        mRobotIcvacuumBean.setPid(tranDevice.getPid());
        mRobotIcvacuumBean.setType(tranDevice.getType());
        mRobotIcvacuumBean.setIscenter(tranDevice.isIscenter());
        mRobotIcvacuumBean.setOnline(tranDevice.isOnline());
        mRobotIcvacuumBean.setName(tranDevice.getName());
        mRobotIcvacuumBean.setGroupid(tranDevice.getGroupid());
        mRobotIcvacuumBean.setPlace(tranDevice.getPlace());
        mRobotIcvacuumBean.setSubtype(tranDevice.getSubtype());
        mRobotIcvacuumBean.setIscenter(tranDevice.isIscenter());
        if (!TextUtils.isEmpty(devData)) {
            // Status frame, sliced by character offsets with each byte as two hex digits: 0-4
            // child type, 4-6 code, 6-8 execution result, 8-10 work state, 10-12 error flags,
            // 12-14 setting flags, 14-16 electricity.
            if (devData.length() == 16) {
                mRobotIcvacuumBean.setChildType(devData.substring(0, 4));
                mRobotIcvacuumBean.setCode(devData.substring(4, 6));
                mRobotIcvacuumBean.setImplementResult(devData.substring(6, 8));
                // The work-state byte is parsed as hex, so "03" gives state 3 while "0A" gives 10,
                // which falls to the default and becomes 0; only 1 through 9 are kept as they are.
                // A non-hex pair throws NumberFormatException.
                switch (Integer.parseInt(devData.substring(8, 10), 16)) {
                    case 1:
                        mRobotIcvacuumBean.setState(1);
                        break;
                    case 2:
                        mRobotIcvacuumBean.setState(2);
                        break;
                    case 3:
                        mRobotIcvacuumBean.setState(3);
                        break;
                    case 4:
                        mRobotIcvacuumBean.setState(4);
                        break;
                    case 5:
                        mRobotIcvacuumBean.setState(5);
                        break;
                    case 6:
                        mRobotIcvacuumBean.setState(6);
                        break;
                    case 7:
                        mRobotIcvacuumBean.setState(7);
                        break;
                    case 8:
                        mRobotIcvacuumBean.setState(8);
                        break;
                    case 9:
                        mRobotIcvacuumBean.setState(9);
                        break;
                    default:
                        mRobotIcvacuumBean.setState(0);
                        break;
                }
                // The error byte becomes a binary string whose leftmost five characters are read
                // as flags in the order ground, sweeper, electric amount, wheel, box; the string
                // must have at least five characters, and getDevice writes the same positions.
                String error = Tool_TypeTranslated.hexString2binaryString(devData.substring(10, 12));
                mRobotIcvacuumBean.setGroundError(error.substring(0, 1).equals("1"));
                mRobotIcvacuumBean.setSweeperError(error.substring(1, 2).equals("1"));
                mRobotIcvacuumBean.setElectricamountError(error.substring(2, 3).equals("1"));
                mRobotIcvacuumBean.setWheelError(error.substring(3, 4).equals("1"));
                mRobotIcvacuumBean.setBoxError(error.substring(4, 5).equals("1"));
                // Only the first two bits of the setting byte are used: voice, then fan.
                String state = Tool_TypeTranslated.hexString2binaryString(devData.substring(12, 14));
                mRobotIcvacuumBean.setVoice(state.substring(0, 1).equals("1"));
                mRobotIcvacuumBean.setFan(state.substring(1, 2).equals("1"));
                // Electricity is the last byte read as hex, for example "64" gives 100.
                mRobotIcvacuumBean.setElectricity(Integer.parseInt(devData.substring(14, 16), 16));
            } else {
                // Command frame: the two leading characters name the command. "80" to "89" become
                // the decimal code types 80 to 89, while "8A" to "8D" continue at 90 to 93; an
                // unrecognised prefix leaves the code type untouched.
                String type = devData.substring(0, 2);
                if (type.equals("80")) {
                    mRobotIcvacuumBean.setCodeType(80);
                } else if (type.equals("81")) {
                    mRobotIcvacuumBean.setCodeType(81);
                } else if (type.equals("82")) {
                    mRobotIcvacuumBean.setCodeType(82);
                } else if (type.equals("83")) {
                    mRobotIcvacuumBean.setCodeType(83);
                } else if (type.equals("84")) {
                    mRobotIcvacuumBean.setCodeType(84);
                } else if (type.equals("85")) {
                    mRobotIcvacuumBean.setCodeType(85);
                } else if (type.equals("86")) {
                    mRobotIcvacuumBean.setCodeType(86);
                } else if (type.equals("87")) {
                    mRobotIcvacuumBean.setCodeType(87);
                } else if (type.equals("88")) {
                    mRobotIcvacuumBean.setCodeType(88);
                } else if (type.equals("89")) {
                    mRobotIcvacuumBean.setCodeType(89);
                } else if (type.equals("8A")) {
                    mRobotIcvacuumBean.setCodeType(90);
                    // Only the exact argument "01" turns voice on; anything else reads as off.
                    mRobotIcvacuumBean.setVoice(devData.substring(2, 4).equals("01"));
                } else if (type.equals("8B")) {
                    mRobotIcvacuumBean.setCodeType(91);
                    mRobotIcvacuumBean.setFan(devData.substring(2, 4).equals("01"));
                } else if (type.equals("8C")) {
                    mRobotIcvacuumBean.setCodeType(92);
                    // Schedule commands carry three hex bytes after the prefix: week, hour,
                    // minute. For example "8C010E1E" yields code type 92, week 1, hour 14, minute
                    // 30.
                    mRobotIcvacuumBean.setWeek(Integer.parseInt(devData.substring(2, 4), 16));
                    mRobotIcvacuumBean.setHour(Integer.parseInt(devData.substring(4, 6), 16));
                    mRobotIcvacuumBean.setMinute(Integer.parseInt(devData.substring(6, 8), 16));
                } else if (type.equals("8D")) {
                    mRobotIcvacuumBean.setCodeType(93);
                    mRobotIcvacuumBean.setWeek(Integer.parseInt(devData.substring(2, 4), 16));
                    mRobotIcvacuumBean.setHour(Integer.parseInt(devData.substring(4, 6), 16));
                    mRobotIcvacuumBean.setMinute(Integer.parseInt(devData.substring(6, 8), 16));
                }
            }
        }
        return mRobotIcvacuumBean;
    }

    /**
     * Expects a RobotIcvacuumBean and always returns a TranDevice. The bean's code type decides
     * the devdata layout: 0 builds the status frame, and any other value builds a command frame.
     */
    public Device getDevice(BaseBean bean) {
        if (bean == null) return null;
        TranDevice tranDevice = new TranDevice();
        StringBuffer stringBuffer = new StringBuffer("");
        RobotIcvacuumBean mRobotIcvacuumBean = (RobotIcvacuumBean) bean;
        tranDevice.setId(bean.getSn());
        tranDevice.setPid(bean.getPid());
        tranDevice.setType(bean.getType());
        tranDevice.setIscenter(bean.isIscenter());
        tranDevice.setOnline(bean.isOnline());
        tranDevice.setName(bean.getName());
        tranDevice.setGroupid(bean.getGroupid());
        tranDevice.setPlace(bean.getPlace());
        tranDevice.setNetinfo(bean.getNetinfo());
        tranDevice.setSubtype(bean.getSubtype());
        tranDevice.setIscenter(bean.isIscenter());
        if (mRobotIcvacuumBean.getCodeType() == 0) {
            // Child type, code and result are appended as stored, so they must already be 4, 2 and
            // 2 characters long for the frame to line up with the offsets getBean reads.
            stringBuffer.append(mRobotIcvacuumBean.getChildType());
            stringBuffer.append(mRobotIcvacuumBean.getCode());
            stringBuffer.append(mRobotIcvacuumBean.getImplementResult());
            // Mirrors the parse in getBean: states 1 to 9 become "01" to "09", and every other
            // value is written as "00".
            switch (mRobotIcvacuumBean.getState()) {
                case 1:
                    stringBuffer.append("01");
                    break;
                case 2:
                    stringBuffer.append("02");
                    break;
                case 3:
                    stringBuffer.append("03");
                    break;
                case 4:
                    stringBuffer.append("04");
                    break;
                case 5:
                    stringBuffer.append("05");
                    break;
                case 6:
                    stringBuffer.append("06");
                    break;
                case 7:
                    stringBuffer.append("07");
                    break;
                case 8:
                    stringBuffer.append("08");
                    break;
                case 9:
                    stringBuffer.append("09");
                    break;
                default:
                    stringBuffer.append("00");
                    break;
            }
            // An eight-character bit string that starts as all zeros; positions 0-4 carry the
            // error flags in the order getBean reads them, and bits 5-7 stay zero before the
            // string is converted to hex.
            StringBuilder stringBuilder1 = new StringBuilder("00000000");
            stringBuilder1.replace(0, 1, mRobotIcvacuumBean.isGroundError() ? "1" : "0");
            stringBuilder1.replace(1, 2, mRobotIcvacuumBean.isSweeperError() ? "1" : "0");
            stringBuilder1.replace(2, 3, mRobotIcvacuumBean.isElectricamountError() ? "1" : "0");
            stringBuilder1.replace(3, 4, mRobotIcvacuumBean.isWheelError() ? "1" : "0");
            stringBuilder1.replace(4, 5, mRobotIcvacuumBean.isBoxError() ? "1" : "0");
            stringBuffer.append(Tool_TypeTranslated.binaryString2hexString(stringBuilder1.toString()));
            // Only positions 0 and 1 are set here, voice then fan, matching the order getBean
            // reads.
            StringBuilder stringBuilder2 = new StringBuilder("00000000");
            stringBuilder2.replace(0, 1, mRobotIcvacuumBean.isVoice() ? "1" : "0");
            stringBuilder2.replace(1, 2, mRobotIcvacuumBean.isFan() ? "1" : "0");
            stringBuffer.append(Tool_TypeTranslated.binaryString2hexString(stringBuilder2.toString()));
            // Integer.toHexString adds no padding, so a single digit gets a leading "0":
            // electricity 7 becomes "07" and 100 becomes "64". Values of 256 or more give three
            // digits, so the 16-character layout holds only for 0 to 255.
            String hexString = Integer.toHexString(mRobotIcvacuumBean.getElectricity());
            if (hexString.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hexString);
        } else {
            // Inverse of the command parse: code types 80 to 89 are written as the same digits,
            // and 90 to 93 as "8A" to "8D". A code type not listed appends nothing, which leaves
            // devdata as an empty string.
            switch (mRobotIcvacuumBean.getCodeType()) {
                case 80:
                    stringBuffer.append("80");
                    break;
                case 81:
                    stringBuffer.append("81");
                    break;
                case 82:
                    stringBuffer.append("82");
                    break;
                case 83:
                    stringBuffer.append("83");
                    break;
                case 84:
                    stringBuffer.append("84");
                    break;
                case 85:
                    stringBuffer.append("85");
                    break;
                case 86:
                    stringBuffer.append("86");
                    break;
                case 87:
                    stringBuffer.append("87");
                    break;
                case 88:
                    stringBuffer.append("88");
                    break;
                case 89:
                    stringBuffer.append("89");
                    break;
                case 90://设置声音
                    stringBuffer.append("8A");
                    if (mRobotIcvacuumBean.isVoice()) {
                        stringBuffer.append("01");
                    } else {
                        stringBuffer.append("00");
                    }
                    break;
                case 91://设置风力
                    stringBuffer.append("8B");
                    if (mRobotIcvacuumBean.isFan()) {
                        stringBuffer.append("01");
                    } else {
                        stringBuffer.append("00");
                    }
                    break;
                case 92:
                case 93:
                    if (mRobotIcvacuumBean.getCodeType() == 92) {
                        stringBuffer.append("8C");
                    } else {
                        stringBuffer.append("8D");
                    }
                    // Week, hour and minute are each written as hex with width 2, the form getBean
                    // parses back at offsets 2, 4 and 6.
                    stringBuffer.append(Tool_TypeTranslated.decimal2hex(mRobotIcvacuumBean.getWeek(), 2));
                    stringBuffer.append(Tool_TypeTranslated.decimal2hex(mRobotIcvacuumBean.getHour(), 2));
                    stringBuffer.append(Tool_TypeTranslated.decimal2hex(mRobotIcvacuumBean.getMinute(), 2));
                    break;
            }
        }
        tranDevice.setDevdata(stringBuffer.toString());
        return tranDevice;
    }
}
