/*
 * Converts between a device record and a bean, with a fixed 44-character hex string (devdata)
 * holding the device-specific fields. getBean copies the shared identity fields, then slices
 * devdata at fixed offsets into a marker byte, flags, three six-key bit groups and scaled readings
 * stored low byte first. getDevice reverses this and picks the frame layout from the bean's
 * control type. The private decode helper reorders bytes in both directions, so the offsets and
 * scale factors in the two methods must stay in step. No state is kept between calls.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class WaterHeaterEnhanceConvert {

    public BaseBean getBean(Device device) {
        if (device == null) {
            return null;
        }
        WaterHeaterEnhanceBean bean = new WaterHeaterEnhanceBean();
        // The device must be a TranDevice, or this cast throws ClassCastException. From here on
        // devdata is read strictly by character offsets.
        TranDevice tranDevice = (TranDevice) device;
        bean.setSn(device.getId());
        bean.setPid(device.getPid());
        bean.setType(device.getType());
        bean.setIscenter(device.isIscenter());
        bean.setOnline(device.isOnline());
        bean.setName(device.getName());
        bean.setGroupid(device.getGroupid());
        bean.setPlace(device.getPlace());
        bean.setSubtype(device.getSubtype());
        bean.setIscenter(device.isIscenter());
        String devdata = tranDevice.getDevdata();
        // Devdata that is missing or not exactly 44 characters is replaced by a default frame, so
        // the fixed substrings below never run past the end. That default gives child type 0002,
        // version 0001 and ambient value 0, and so control type 0, every flag false and every
        // reading zero.
        if (TextUtils.isEmpty(devdata) || devdata.length() != 44) {
            devdata = "00020001000000000000000000000000000000000000";
        }
        bean.setChildType(devdata.substring(0, 4));
        bean.setVersion(devdata.substring(4, 8));
        // Characters 8 to 10 are one hex byte. Besides being stored as the ambient reading, this
        // byte also marks the frame type. For example, "68" parses to 104, which is 0x68, and
        // gives control type 3.
        int ambientTemp = Integer.parseInt(devdata.substring(8, 10), 16);
        bean.setAmbientTemp(ambientTemp);
        // 0x64 maps to control type 8 and 0x66 to 0x6C map to 1 to 7, the same markers getDevice
        // writes. 0x65 and every other value fall to 0, the full-status layout.
        switch (ambientTemp) {
            case 0x64:
                bean.setControlType(8);
                break;
            case 0x66:
                bean.setControlType(1);
                break;
            case 0x67:
                bean.setControlType(2);
                break;
            case 0x68:
                bean.setControlType(3);
                break;
            case 0x69:
                bean.setControlType(4);
                break;
            case 0x6A:
                bean.setControlType(5);
                break;
            case 0x6B:
                bean.setControlType(6);
                break;
            case 0x6C:
                bean.setControlType(7);
                break;
            default:
                bean.setControlType(0);
                break;
        }
        // Only the exact text "80" counts as true. "00", "81" or any other byte reads as false.
        bean.setOnEnable(devdata.substring(10, 12).equals("80"));
        bean.setOnState(devdata.substring(12, 14).equals("80"));
        // Characters 0 to 5 of the expanded byte are keys one to six, the same positions getDevice
        // sets. The last two are ignored. The substring calls need the helper to return at least
        // six characters.
        String controlBits = Tool_TypeTranslated.hexString2binaryString(devdata.substring(14, 16));
        if (controlBits.substring(0, 1).equals("1")) {
            bean.setKeyOneControlEnable(true);
        } else {
            bean.setKeyOneControlEnable(false);
        }
        if (controlBits.substring(1, 2).equals("1")) {
            bean.setKeyTwoControlEnable(true);
        } else {
            bean.setKeyTwoControlEnable(false);
        }
        if (controlBits.substring(2, 3).equals("1")) {
            bean.setKeyThreeControlEnable(true);
        } else {
            bean.setKeyThreeControlEnable(false);
        }
        if (controlBits.substring(3, 4).equals("1")) {
            bean.setKeyFourControlEnable(true);
        } else {
            bean.setKeyFourControlEnable(false);
        }
        if (controlBits.substring(4, 5).equals("1")) {
            bean.setKeyFiveControlEnable(true);
        } else {
            bean.setKeyFiveControlEnable(false);
        }
        if (controlBits.substring(5, 6).equals("1")) {
            bean.setKeySixControlEnable(true);
        } else {
            bean.setKeySixControlEnable(false);
        }

        // Study flags come from characters 16 to 18 and use the same six-position layout as the
        // control byte.
        String studyBits = Tool_TypeTranslated.hexString2binaryString(devdata.substring(16, 18));
        if (studyBits.substring(0, 1).equals("1")) {
            bean.setKeyOneStudyEnable(true);
        } else {
            bean.setKeyOneStudyEnable(false);
        }
        if (studyBits.substring(1, 2).equals("1")) {
            bean.setKeyTwoStudyEnable(true);
        } else {
            bean.setKeyTwoStudyEnable(false);
        }
        if (studyBits.substring(2, 3).equals("1")) {
            bean.setKeyThreeStudyEnable(true);
        } else {
            bean.setKeyThreeStudyEnable(false);
        }
        if (studyBits.substring(3, 4).equals("1")) {
            bean.setKeyFourStudyEnable(true);
        } else {
            bean.setKeyFourStudyEnable(false);
        }
        if (studyBits.substring(4, 5).equals("1")) {
            bean.setKeyFiveStudyEnable(true);
        } else {
            bean.setKeyFiveStudyEnable(false);
        }
        if (studyBits.substring(5, 6).equals("1")) {
            bean.setKeySixStudyEnable(true);
        } else {
            bean.setKeySixStudyEnable(false);
        }

        // Key states come from characters 18 to 20 and use the same six-position layout.
        String stateBits = Tool_TypeTranslated.hexString2binaryString(devdata.substring(18, 20));
        if (stateBits.substring(0, 1).equals("1")) {
            bean.setKeyOneState(true);
        } else {
            bean.setKeyOneState(false);
        }
        if (stateBits.substring(1, 2).equals("1")) {
            bean.setKeyTwoState(true);
        } else {
            bean.setKeyTwoState(false);
        }
        if (stateBits.substring(2, 3).equals("1")) {
            bean.setKeyThreeState(true);
        } else {
            bean.setKeyThreeState(false);
        }
        if (stateBits.substring(3, 4).equals("1")) {
            bean.setKeyFourState(true);
        } else {
            bean.setKeyFourState(false);
        }
        if (stateBits.substring(4, 5).equals("1")) {
            bean.setKeyFiveState(true);
        } else {
            bean.setKeyFiveState(false);
        }
        if (stateBits.substring(5, 6).equals("1")) {
            bean.setKeySixState(true);
        } else {
            bean.setKeySixState(false);
        }

        // Each reading is stored low byte first, so decode restores normal order before parsing,
        // then a fixed factor scales it. For example, the kw field "E803" becomes "03E8", which is
        // 1000, and times 0.0001 gives 0.1. A non-hex character makes parseInt throw
        // NumberFormatException, and so does an electricity value above 7FFFFFFF after reordering.
        bean.setElectricity((Integer.parseInt(decode(devdata.substring(20, 28)), 16) * 0.01));
        bean.setKw((Integer.parseInt(decode(devdata.substring(28, 32)), 16) * 0.0001));
        bean.setVoltage((Integer.parseInt(decode(devdata.substring(32, 36)), 16) * 0.1));
        bean.setMa((Integer.parseInt(decode(devdata.substring(36, 40)), 16) * 0.001));
        // The last two bytes are single-byte values with no reordering or scaling, so each ranges
        // from 0 to 255.
        bean.setTemp(Integer.parseInt(devdata.substring(40, 42), 16));
        bean.setTemperatureMax(Integer.parseInt(devdata.substring(42, 44), 16));
        return bean;
    }

    public Device getDevice(BaseBean baseBean) {
        if (baseBean == null) {
            return null;
        }
        // A bean that is not a WaterHeaterEnhanceBean makes this cast throw ClassCastException.
        WaterHeaterEnhanceBean bean = (WaterHeaterEnhanceBean) baseBean;
        TranDevice device = new TranDevice();
        // Identity fields are copied straight across, mirroring getBean.
        device.setId(bean.getSn());
        device.setPid(bean.getPid());
        device.setType(bean.getType());
        device.setIscenter(bean.isIscenter());
        device.setOnline(bean.isOnline());
        device.setName(bean.getName());
        device.setGroupid(bean.getGroupid());
        device.setPlace(bean.getPlace());
        device.setSubtype(bean.getSubtype());
        device.setIscenter(bean.isIscenter());
        // The frame starts with child type and version. getBean reads these as four characters
        // each, so they must stay that wide for every later offset to line up.
        StringBuilder sb = new StringBuilder("");
        sb.append(bean.getChildType());
        sb.append(bean.getVersion());
        // Control types 1 to 8 produce short command frames: a marker byte at offset 8 plus zero
        // padding, with any payload placed where getBean would read it. Each branch adds up to 44
        // characters; for example, case 1 is 8 + 2 + 34.
        switch (bean.getControlType()) {
            case 1:
                sb.append("66");
                sb.append("0000000000000000000000000000000000");
                break;
            // The enable slot at 10 to 12 is written as "80" whatever the bean's onEnable says,
            // and the on state goes into 12 to 14. That gives 8 + 2 + 2 + 2 + 30 = 44.
            case 2:
                sb.append("67");
                sb.append("80");
                if (bean.isOnState()) {
                    sb.append("80");
                } else {
                    sb.append("00");
                }
                sb.append("000000000000000000000000000000");
                break;
            // The four zeros skip the two on bytes, which puts the control byte at 14 to 16 where
            // getBean reads it. That gives 8 + 2 + 4 + 2 + 28 = 44.
            case 3:
                sb.append("68");
                sb.append("0000");

                // Positions 0 to 5 are keys one to six and the last two stay 0. For example,
                // enabling only keys one and three gives "10100000".
                StringBuilder controlBits = new StringBuilder();
                controlBits.append("00000000");
                if (bean.isKeyOneControlEnable()) {
                    controlBits.replace(0, 1, "1");
                } else {
                    controlBits.replace(0, 1, "0");
                }
                if (bean.isKeyTwoControlEnable()) {
                    controlBits.replace(1, 2, "1");
                } else {
                    controlBits.replace(1, 2, "0");
                }
                if (bean.isKeyThreeControlEnable()) {
                    controlBits.replace(2, 3, "1");
                } else {
                    controlBits.replace(2, 3, "0");
                }
                if (bean.isKeyFourControlEnable()) {
                    controlBits.replace(3, 4, "1");
                } else {
                    controlBits.replace(3, 4, "0");
                }
                if (bean.isKeyFiveControlEnable()) {
                    controlBits.replace(4, 5, "1");
                } else {
                    controlBits.replace(4, 5, "0");
                }
                if (bean.isKeySixControlEnable()) {
                    controlBits.replace(5, 6, "1");
                } else {
                    controlBits.replace(5, 6, "0");
                }
                String controlResult = Tool_TypeTranslated.binaryString2hexString(controlBits.toString());
                // When the helper returns a single digit, the leading 0 keeps this byte two
                // characters wide, so the frame stays 44 long.
                if (controlResult.length() == 1) {
                    sb.append("0");
                }
                sb.append(controlResult);
                sb.append("0000000000000000000000000000");
                break;
            // Six zeros skip the two on bytes and the control byte, which places the study byte at
            // 16 to 18. That gives 8 + 2 + 6 + 2 + 26 = 44.
            case 4:
                sb.append("69");
                sb.append("000000");
                StringBuilder studyBits = new StringBuilder();
                studyBits.append("00000000");
                if (bean.isKeyOneStudyEnable()) {
                    studyBits.replace(0, 1, "1");
                } else {
                    studyBits.replace(0, 1, "0");
                }
                if (bean.isKeyTwoStudyEnable()) {
                    studyBits.replace(1, 2, "1");
                } else {
                    studyBits.replace(1, 2, "0");
                }
                if (bean.isKeyThreeStudyEnable()) {
                    studyBits.replace(2, 3, "1");
                } else {
                    studyBits.replace(2, 3, "0");
                }
                if (bean.isKeyFourStudyEnable()) {
                    studyBits.replace(3, 4, "1");
                } else {
                    studyBits.replace(3, 4, "0");
                }
                if (bean.isKeyFiveStudyEnable()) {
                    studyBits.replace(4, 5, "1");
                } else {
                    studyBits.replace(4, 5, "0");
                }
                if (bean.isKeySixStudyEnable()) {
                    studyBits.replace(5, 6, "1");
                } else {
                    studyBits.replace(5, 6, "0");
                }
                String studyResult = Tool_TypeTranslated.binaryString2hexString(studyBits.toString());
                if (studyResult.length() == 1) {
                    sb.append("0");
                }
                sb.append(studyResult);
                sb.append("00000000000000000000000000");
                break;
            case 5:
                sb.append("6A");
                sb.append("0000000000000000000000000000000000");
                break;
            case 6:
                // Only the maximum temperature is sent, in the last byte at 42 to 44 as getBean
                // reads it. That gives 8 + 2 + 32 + 2 = 44 when decimal2hex returns two
                // characters.
                sb.append("6B");
                sb.append("00000000000000000000000000000000");
                sb.append(Tool_TypeTranslated.decimal2hex((bean.getTemperatureMax()), 2));
                break;
            case 7:
                sb.append("6C");
                sb.append("0000000000000000000000000000000000");
                break;
            case 8:
                sb.append("64");
                sb.append("0000000000000000000000000000000000");
                break;
            // This full-status frame covers control type 0 and any value outside 1 to 8, with
            // every field written at the offset getBean reads it from.
            default:
                // The ambient value goes back into the marker slot. If it equals a marker value
                // such as 0x68, getBean will read this frame as that command type.
                sb.append(Tool_TypeTranslated.decimal2hex(bean.getAmbientTemp(), 2));
                if (bean.isOnEnable()) {
                    sb.append("80");
                } else {
                    sb.append("00");
                }
                if (bean.isOnState()) {
                    sb.append("80");
                } else {
                    sb.append("00");
                }
                // This is the same six-position layout as the control byte in case 3. It is
                // repeated below for the study and state bytes.
                StringBuilder controlBits1 = new StringBuilder();
                controlBits1.append("00000000");
                if (bean.isKeyOneControlEnable()) {
                    controlBits1.replace(0, 1, "1");
                } else {
                    controlBits1.replace(0, 1, "0");
                }
                if (bean.isKeyTwoControlEnable()) {
                    controlBits1.replace(1, 2, "1");
                } else {
                    controlBits1.replace(1, 2, "0");
                }
                if (bean.isKeyThreeControlEnable()) {
                    controlBits1.replace(2, 3, "1");
                } else {
                    controlBits1.replace(2, 3, "0");
                }
                if (bean.isKeyFourControlEnable()) {
                    controlBits1.replace(3, 4, "1");
                } else {
                    controlBits1.replace(3, 4, "0");
                }
                if (bean.isKeyFiveControlEnable()) {
                    controlBits1.replace(4, 5, "1");
                } else {
                    controlBits1.replace(4, 5, "0");
                }
                if (bean.isKeySixControlEnable()) {
                    controlBits1.replace(5, 6, "1");
                } else {
                    controlBits1.replace(5, 6, "0");
                }
                String controlResult1 = Tool_TypeTranslated.binaryString2hexString(controlBits1.toString());
                if (controlResult1.length() == 1) {
                    sb.append("0");
                }
                sb.append(controlResult1);

                StringBuilder studyBits1 = new StringBuilder();
                studyBits1.append("00000000");
                if (bean.isKeyOneStudyEnable()) {
                    studyBits1.replace(0, 1, "1");
                } else {
                    studyBits1.replace(0, 1, "0");
                }
                if (bean.isKeyTwoStudyEnable()) {
                    studyBits1.replace(1, 2, "1");
                } else {
                    studyBits1.replace(1, 2, "0");
                }
                if (bean.isKeyThreeStudyEnable()) {
                    studyBits1.replace(2, 3, "1");
                } else {
                    studyBits1.replace(2, 3, "0");
                }
                if (bean.isKeyFourStudyEnable()) {
                    studyBits1.replace(3, 4, "1");
                } else {
                    studyBits1.replace(3, 4, "0");
                }
                if (bean.isKeyFiveStudyEnable()) {
                    studyBits1.replace(4, 5, "1");
                } else {
                    studyBits1.replace(4, 5, "0");
                }
                if (bean.isKeySixStudyEnable()) {
                    studyBits1.replace(5, 6, "1");
                } else {
                    studyBits1.replace(5, 6, "0");
                }
                String studyResult1 = Tool_TypeTranslated.binaryString2hexString(studyBits1.toString());
                if (studyResult1.length() == 1) {
                    sb.append("0");
                }
                sb.append(studyResult1);

                StringBuilder stateBits1 = new StringBuilder();
                stateBits1.append("00000000");
                if (bean.isKeyOneState()) {
                    stateBits1.replace(0, 1, "1");
                } else {
                    stateBits1.replace(0, 1, "0");
                }
                if (bean.isKeyTwoState()) {
                    stateBits1.replace(1, 2, "1");
                } else {
                    stateBits1.replace(1, 2, "0");
                }
                if (bean.isKeyThreeState()) {
                    stateBits1.replace(2, 3, "1");
                } else {
                    stateBits1.replace(2, 3, "0");
                }
                if (bean.isKeyFourState()) {
                    stateBits1.replace(3, 4, "1");
                } else {
                    stateBits1.replace(3, 4, "0");
                }
                if (bean.isKeyFiveState()) {
                    stateBits1.replace(4, 5, "1");
                } else {
                    stateBits1.replace(4, 5, "0");
                }
                if (bean.isKeySixState()) {
                    stateBits1.replace(5, 6, "1");
                } else {
                    stateBits1.replace(5, 6, "0");
                }

                String stateResult1 = Tool_TypeTranslated.binaryString2hexString(stateBits1.toString());
                if (stateResult1.length() == 1) {
                    sb.append("0");
                }
                sb.append(stateResult1);

                // Written low byte first, scaled to match getBean. For example, 100.0 becomes
                // 10000, formatted as "00002710", then reversed to "10270000". The padding only
                // handles lengths 0 to 7.
                String electricity = decode(String.format("%08X", (int) Math.round(bean.getElectricity() * 100)));
                sb.append(electricity);
                if (electricity.length() == 0) {
                    sb.append("00000000");
                } else if (electricity.length() == 1) {
                    sb.append("0000000");
                } else if (electricity.length() == 2) {
                    sb.append("000000");
                } else if (electricity.length() == 3) {
                    sb.append("00000");
                } else if (electricity.length() == 4) {
                    sb.append("0000");
                } else if (electricity.length() == 5) {
                    sb.append("000");
                } else if (electricity.length() == 6) {
                    sb.append("00");
                } else if (electricity.length() == 7) {
                    sb.append("0");
                }

                // %04X gives at least four digits, so the padding branches only matter for shorter
                // strings. For example, 0.1 kW rounds to 1000, formats as "03E8" and is written as
                // "E803".
                String kw = decode(String.format("%04X", (int) Math.round(bean.getKw() * 10000)));
                sb.append(kw);
                if (kw.length() == 0) {
                    sb.append("0000");
                } else if (kw.length() == 1) {
                    sb.append("000");
                } else if (kw.length() == 2) {
                    sb.append("00");
                } else if (kw.length() == 3) {
                    sb.append("0");
                }

                // For example, 220.0 V becomes 2200, formats as "0898" and is written as "9808".
                String voltage = decode(String.format("%04X", (int) Math.round(bean.getVoltage() * 10)));
                sb.append(voltage);
                if (voltage.length() == 0) {
                    sb.append("0000");
                } else if (voltage.length() == 1) {
                    sb.append("000");
                } else if (voltage.length() == 2) {
                    sb.append("00");
                } else if (voltage.length() == 3) {
                    sb.append("0");
                }

                // Milliamps get no padding step and rely on %04X for at least four digits.
                sb.append(decode(String.format("%04X", (int) Math.round(bean.getMa() * 1000))));
                // Temperature and maximum temperature close the frame as single bytes at 40 to 44.
                sb.append(Tool_TypeTranslated.decimal2hex(bean.getTemp(), 2));
                sb.append(Tool_TypeTranslated.decimal2hex(bean.getTemperatureMax(), 2));
                break;
        }

        // The frame is stored as built, with no length check here. getBean replaces any frame that
        // is not 44 characters with its default.
        device.setDevdata(sb.toString());
        return device;
    }

    /**
     * Reverses the order of two-character pairs, turning a low-byte-first hex field into normal
     * order and back. For even lengths it undoes itself; for example, "0898" becomes "9808". An
     * odd-length input loses its first character, an empty one returns empty, and null throws
     * NullPointerException.
     */
    private String decode(String s) {
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer1 = new StringBuffer(s);
        // Iteration i copies the pair ending i*2 characters from the end, so pairs come out last
        // to first.
        for (int i = 0; i < s.length() / 2; i++) {
            buffer.append(buffer1
                    .substring(s.length() - ((i + 1) * 2), s.length() - i * 2));
        }
        return buffer.toString();
    }

}
