/*
 * Converts between the generic device record and a CurtainPercentBean through a 14-character hex
 * devdata frame: child type, version, a state code and a two-digit proportion. On the wire the
 * proportion is stored inverted. getBean therefore subtracts the capped wire value from 10, and
 * getDevice writes 10 minus the bean value, with 10 encoded as "B".
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CurtainPercentBean;

public class CurtainPercentConvert {
    public BaseBean getBean(Device device) {
        if (device == null)
            return null;
        TranDevice tranDevice = (TranDevice) device;
        CurtainPercentBean curtianPercentBean = new CurtainPercentBean();
        curtianPercentBean.setSn(device.getId());
        curtianPercentBean.setPid(device.getPid());
        curtianPercentBean.setType(device.getType());
        curtianPercentBean.setIscenter(device.isIscenter());
        curtianPercentBean.setOnline(device.isOnline());
        curtianPercentBean.setName(device.getName());
        curtianPercentBean.setGroupid(device.getGroupid());
        curtianPercentBean.setPlace(device.getPlace());
        curtianPercentBean.setSubtype(device.getSubtype());
        curtianPercentBean.setIscenter(device.isIscenter());
        String devdata = tranDevice.getDevdata();
        // A frame of any other length is not parsed at all. The bean gets the defaults below, and
        // the device's devdata is left as it was.
        if (TextUtils.isEmpty(devdata) || devdata.length() != 14) {
            curtianPercentBean.setChildType("0001");
            curtianPercentBean.setVersion("0001");
            curtianPercentBean.setState(2);
            curtianPercentBean.setProportion(0);
            return curtianPercentBean;
        }
        curtianPercentBean.setChildType(devdata.substring(0, 4));
        curtianPercentBean.setVersion(devdata.substring(4, 8));
        String state = devdata.substring(8, 12);
        // Both the "E"-prefixed and plain state codes decode to 0–3. Any other code leaves the
        // state unset.
        switch (state) {
            case "E080":
                curtianPercentBean.setState(0);
                break;
            case "E040":
                curtianPercentBean.setState(1);
                break;
            case "E020":
                curtianPercentBean.setState(2);
                break;
            case "E001":
                curtianPercentBean.setState(3);
                break;
            case "8080":
                curtianPercentBean.setState(0);
                break;
            case "4040":
                curtianPercentBean.setState(1);
                break;
            case "2020":
                curtianPercentBean.setState(2);
                break;
            case "0101":
                curtianPercentBean.setState(3);
                break;
        }
        // Device reports the inverse proportion, capped at 10
        int proportion = Integer.parseInt(String.valueOf(devdata.substring(12, 14)), 16);
        if (proportion > 10) {
            proportion = 10;
        }
        proportion = 10 - proportion;
        curtianPercentBean.setProportion(proportion);
        return curtianPercentBean;
    }

    public Device getDevice(BaseBean baseBean) {
        if (baseBean == null)
            return null;
        CurtainPercentBean curtainPercentBean = (CurtainPercentBean) baseBean;
        TranDevice device = new TranDevice();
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
        StringBuilder sb = new StringBuilder("");
        sb.append(curtainPercentBean.getChildType());
        sb.append(curtainPercentBean.getVersion());
        // Only plain codes are written. A state outside 0–3 appends nothing, which leaves the
        // frame at 10 characters, a length getBean replaces with defaults.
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
            case 3:
                sb.append("0101");
                break;
        }
        // A bean proportion of 0 gives wire value 10, written "0B", which getBean caps back to 10
        // and returns as 0. A proportion of 7 gives "03". Only bean values 0–10 produce a single
        // digit after the leading "0".
        int proportion = 10 - curtainPercentBean.getProportion();
        sb.append("0");
        if (proportion == 10) {
            sb.append("B");
        } else {
            sb.append(Integer.toHexString(proportion));
        }
        device.setDevdata(sb.toString());
        return device;
    }
}
