/*
 * Converts between the generic device record and a CurtainPercentBingShenBean through two hex
 * frame layouts in devdata. The short layout (12 or 14 characters) holds child type, version, a
 * state code and, for state "0101", a proportion. The long layout adds a control-feedback code and
 * a flag byte after the proportion. getBean picks the layout by frame length and marks short
 * frames with codeType 0x50. getDevice picks the layout by codeType alone, writing the long layout
 * only when codeType is 0.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class CurtainPercentBingShenConvert {

    public BaseBean getBean(Device baseBean) {
        if (baseBean == null)
            return null;
        String devdata = ((TranDevice) baseBean).getDevdata();
        CurtainPercentBingShenBean bean = new CurtainPercentBingShenBean();
        bean.setSn(baseBean.getId());
        bean.setPid(baseBean.getPid());
        bean.setType(baseBean.getType());
        bean.setIscenter(baseBean.isIscenter());
        bean.setOnline(baseBean.isOnline());
        bean.setName(baseBean.getName());
        bean.setGroupid(baseBean.getGroupid());
        bean.setPlace(baseBean.getPlace());
        bean.setSubtype(baseBean.getSubtype());
        bean.setIscenter(baseBean.isIscenter());
        // An empty or all-zero frame yields defaults with codeType 2, so getDevice would re-encode
        // this bean in the short layout. The state is not set on this path.
        if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata)) {
            bean.setChildType("0002");
            bean.setVersion("0001");
            bean.setCodeType(2);
            bean.setControlFB(0);
            bean.setProportion(0);
            bean.setMotorTurn(false);
            bean.setMotorFactoryResult(false);
            return bean;
        }
        String directionBit;
        // Short frames carry only the state and, for "0101", the proportion
        if (devdata.length() == 12 || devdata.length() == 14) {
            bean.setChildType(devdata.substring(0, 4));
            bean.setVersion(devdata.substring(4, 8));
            String state = devdata.substring(8, 12);
            // The nonzero 0x50 makes getDevice rebuild this bean in the same short layout it came
            // from.
            bean.setCodeType(0x50);
            // Both the "E"-prefixed and plain codes map to states 0–3, and "A101"/"A201" map to 4
            // and 5. An unknown code leaves the state untouched.
            switch (state) {
                case "E080":
                case "8080":
                    bean.setState(0);
                    break;
                case "E040":
                case "4040":
                    bean.setState(1);
                    break;
                case "E020":
                case "2020":
                    bean.setState(2);
                    break;
                case "E001":
                case "0101":
                    bean.setState(3);
                    break;
                case "A101":
                    bean.setState(4);
                    break;
                case "A201":
                    bean.setState(5);
                    break;
            }
            // Only the plain "0101" code carries a proportion. "E001" also means state 3 but reads
            // none.
            if (state.equals("0101")) {
                int proportion = Integer.parseInt(devdata.substring(12, 14), 16);
                bean.setProportion(proportion);
            }
        } else {
            // Long layout: chars 0–4 child type, 4–8 version, 8–12 state, 12–14 proportion, 14–18
            // control feedback, 18–20 flag byte, 20 characters in all.
            bean.setChildType(devdata.substring(0, 4));
            bean.setVersion(devdata.substring(4, 8));
            String state = devdata.substring(8, 12);
            String controlFB = devdata.substring(14, 18);
            // Unlike the short layout, this table has no code for state 4, and "A102" rather than
            // "A201" means state 5.
            switch (state) {
                case "E080":
                    bean.setState(0);
                    break;
                case "E040":
                    bean.setState(1);
                    break;
                case "E020":
                    bean.setState(2);
                    break;
                case "E001":
                    bean.setState(3);
                    break;
                case "8080":
                    bean.setState(0);
                    break;
                case "4040":
                    bean.setState(1);
                    break;
                case "2020":
                    bean.setState(2);
                    break;
                case "0101":
                    bean.setState(3);
                    break;
                case "A102":
                    bean.setState(5);
                    break;
            }
            // The two proportion digits are hex, so "32" becomes 50.
            int proportion = Integer.parseInt(String.valueOf(devdata.substring(12, 14)), 16);
            bean.setProportion(proportion);
            // Control feedback uses the state code table, and here both "A101" (4) and "A102" (5)
            // are recognised. An unknown code leaves controlFB unchanged.
            switch (controlFB) {
                case "E080":
                    bean.setControlFB(0);
                    break;
                case "E040":
                    bean.setControlFB(1);
                    break;
                case "E020":
                    bean.setControlFB(2);
                    break;
                case "E001":
                    bean.setControlFB(3);
                    break;
                case "8080":
                    bean.setControlFB(0);
                    break;
                case "4040":
                    bean.setControlFB(1);
                    break;
                case "2020":
                    bean.setControlFB(2);
                    break;
                case "0101":
                    bean.setControlFB(3);
                    break;
                case "A101":
                    bean.setControlFB(4);
                    break;
                case "A102":
                    bean.setControlFB(5);
                    break;
            }
            // First bit: motor direction, second bit: factory result
            directionBit = Tool_TypeTranslated.hexString2binaryString(devdata.substring(18, 20));
            // Only the first two characters of the converted string are read; the rest of the flag
            // byte is ignored.
            if (directionBit.substring(0, 1).equals("1")) {
                bean.setMotorTurn(true);
            } else {
                bean.setMotorTurn(false);
            }
            if (directionBit.substring(1, 2).equals("1")) {
                bean.setMotorFactoryResult(true);
            } else {
                bean.setMotorFactoryResult(false);
            }
        }
        return bean;
    }

    public Device getDevice(BaseBean baseBean) {
        if (baseBean == null)
            return null;
        TranDevice device = new TranDevice();
        StringBuffer sb = new StringBuffer("");
        CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) baseBean;
        device.setId(curtainPercentBean.getSn());
        device.setPid(curtainPercentBean.getPid());
        device.setType(curtainPercentBean.getType());
        device.setIscenter(curtainPercentBean.isIscenter());
        device.setOnline(curtainPercentBean.isOnline());
        device.setName(curtainPercentBean.getName());
        device.setGroupid(curtainPercentBean.getGroupid());
        device.setPlace(curtainPercentBean.getPlace());
        device.setSubtype(curtainPercentBean.getSubtype());
        device.setIscenter(curtainPercentBean.isIscenter());
        // codeType 0 selects the 20-character long layout with "E"-prefixed state codes. Every
        // other value, including the 2 and 0x50 that getBean sets, selects the short layout.
        if (curtainPercentBean.getCodeType() == 0) {
            sb.append(curtainPercentBean.getChildType());
            sb.append(curtainPercentBean.getVersion());
            // States other than 0–3 and 5 append no state field, so the fields after it move four
            // characters left.
            switch (curtainPercentBean.getState()) {
                case 0:
                    sb.append("E080");
                    break;
                case 1:
                    sb.append("E040");
                    break;
                case 2:
                    sb.append("E020");
                    break;
                case 3:
                    sb.append("E001");
                    break;
                case 5:
                    sb.append("A102");
                    break;
            }
            // The proportion is padded to two hex digits, so 10 becomes "0a". getBean parses with
            // radix 16, so the lowercase digits read back correctly. Only values 0–255 fit the
            // two-character field.
            int d = curtainPercentBean.getProportion();
            if (d < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(d));
            switch (curtainPercentBean.getControlFB()) {
                case 0:
                    sb.append("E080");
                    break;
                case 1:
                    sb.append("E040");
                    break;
                case 2:
                    sb.append("E020");
                    break;
                case 3:
                    sb.append("E001");
                    break;
                case 4:
                    sb.append("A101");
                    break;
                case 5:
                    sb.append("A102");
                    break;
                // An unknown control feedback is written as "0000". getBean's table does not match
                // that code, so it leaves controlFB unchanged when decoding.
                default:
                    sb.append("0000");
                    break;
            }
            // The flag byte starts as eight zero bits. Position 0 holds motor direction and
            // position 1 holds factory result, the same two positions getBean reads.
            StringBuffer fla = new StringBuffer("00000000");
            fla.replace(0, 1, curtainPercentBean.isMotorTurn() ? "1" : "0");
            fla.replace(1, 2, curtainPercentBean.isMotorFactoryResult() ? "1" : "0");
            sb.append(Tool_TypeTranslated.binaryString2hexString(fla.toString()));
        } else {
            sb.append(curtainPercentBean.getChildType());
            sb.append(curtainPercentBean.getVersion());
            switch (curtainPercentBean.getState()) {
                case 0:
                    sb.append("8080");
                    break;
                case 1:
                    sb.append("4040");
                    break;
                case 2:
                    sb.append("2020");
                    break;
                // The default label sits before cases 4 and 5, but Java still matches those labels
                // first. State 3 and any unlisted state write "0101" plus the proportion; for
                // example, state 3 with proportion 50 gives "010132".
                default:
                    sb.append("0101");
                    String st = Integer.toHexString(curtainPercentBean.getProportion());
                    if (st.length() == 1) {
                        sb.append("0");
                    }
                    sb.append(st);
                    break;
                case 4:
                    sb.append("A101");
                    break;
                case 5:
                    sb.append("A201");
                    break;
            }
        }
        device.setDevdata(sb.toString());
        return device;
    }
}
