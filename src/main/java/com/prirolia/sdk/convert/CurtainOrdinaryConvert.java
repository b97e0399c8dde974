/*
 * Converts between the generic device record and a CurtainOrdinaryBean whose state is a list of
 * power ways numbered 0 to 2. For subtype 2 the state comes from a single devdata code that picks
 * which way is on. For other subtypes the device's own power list is copied. getBean decodes and
 * getCurtainDevice encodes, so a subtype-2 curtain round-trips through one of "8080", "4040" or
 * "2020".
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.PowerBean;
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean;

import java.util.ArrayList;
import java.util.List;

public class CurtainOrdinaryConvert {
    public BaseBean getBean(Device device) {
        if (device == null)
            return null;
        CurtainOrdinaryBean curtianOrdinaryBean = new CurtainOrdinaryBean();
        TranDevice tranDevice = (TranDevice) device;
        curtianOrdinaryBean.setSn(device.getId());
        curtianOrdinaryBean.setPid(device.getPid());
        curtianOrdinaryBean.setType(device.getType());
        curtianOrdinaryBean.setIscenter(device.isIscenter());
        curtianOrdinaryBean.setOnline(device.isOnline());
        curtianOrdinaryBean.setName(device.getName());
        curtianOrdinaryBean.setGroupid(device.getGroupid());
        curtianOrdinaryBean.setPlace(device.getPlace());
        curtianOrdinaryBean.setSubtype(device.getSubtype());
        List<PowerBean> curtainPower = new ArrayList<PowerBean>();
        // flagSubtype picks the decoding path. A non-2 subtype with empty devdata becomes 0 and is
        // decoded from the power list. The bean's stored subtype is only changed when devdata is
        // present.
        int flagSubtype = device.getSubtype();
        // Any device data marks the curtain as subtype 2
        if (device.getSubtype() != 2) {
            if (TextUtils.isEmpty(tranDevice.getDevdata())) {
                flagSubtype = 0;
            } else {
                flagSubtype = 2;
                curtianOrdinaryBean.setSubtype(2);
            }
        }
        // Null and "00000000" devdata fall through to the power-list branch even when flagSubtype
        // is 2. For example, a non-2 device holding "00000000" is marked subtype 2 yet decoded
        // from its power list.
        if (flagSubtype == 2 && tranDevice.getDevdata() != null && !"00000000".equals(tranDevice.getDevdata())) {
            // The whole devdata string is matched, not a slice. "E080"/"8080" turns way 0 on,
            // "E040"/"4040" turns way 1 on, and any other value turns way 2 on. Way names are left
            // empty.
            switch (tranDevice.getDevdata()) {
                case "E080":
                case "8080":
                    curtainPower.add(new PowerBean("", 0, true));
                    curtainPower.add(new PowerBean("", 1, false));
                    curtainPower.add(new PowerBean("", 2, false));
                    break;
                case "E040":
                case "4040":
                    curtainPower.add(new PowerBean("", 0, false));
                    curtainPower.add(new PowerBean("", 1, true));
                    curtainPower.add(new PowerBean("", 2, false));
                    break;
                default:
                    curtainPower.add(new PowerBean("", 0, false));
                    curtainPower.add(new PowerBean("", 1, false));
                    curtainPower.add(new PowerBean("", 2, true));
            }
            curtianOrdinaryBean.setPower(curtainPower);
            return curtianOrdinaryBean;
        } else {
            if (device.getPower() != null && !"".equals(device.getPower()) && device.getPower().size() != 0) {
                for (Power power : device.getPower()) {
                    curtainPower.add(new PowerBean("", power.getWay(), power.isOn()));
                }
            } else {
                // With no power list to copy, the default matches the switch's fallback, with only
                // way 2 on.
                curtainPower.add(new PowerBean("", 0, false));
                curtainPower.add(new PowerBean("", 1, false));
                curtainPower.add(new PowerBean("", 2, true));
            }
            curtianOrdinaryBean.setPower(curtainPower);
        }
        return curtianOrdinaryBean;
    }

    /**
     * Builds a TranDevice from the bean. For subtype 2 it also derives devdata from the power
     * states. For other subtypes it copies the power list and leaves devdata unset.
     */
    public Device getCurtainDevice(BaseBean baseBean) {
        if (baseBean == null)
            return null;
        TranDevice device = new TranDevice();
        device.setId(baseBean.getSn());
        device.setPid(baseBean.getPid());
        device.setType(baseBean.getType());
        device.setIscenter(baseBean.isIscenter());
        device.setOnline(baseBean.isOnline());
        device.setName(baseBean.getName());
        device.setGroupid(baseBean.getGroupid());
        device.setPlace(baseBean.getPlace());
        device.setNetinfo(baseBean.getNetinfo());
        device.setSubtype(baseBean.getSubtype());
        device.setIscenter(baseBean.isIscenter());
        if (baseBean.getSubtype() == 2) {
            List<Power> power = new ArrayList<Power>();
            power.add(new Power(0, false));
            power.add(new Power(1, false));
            power.add(new Power(2, false));
            // Ways 3 and above are skipped so they never index past the three fixed entries. When
            // a way appears twice, the last entry wins.
            for (PowerBean powerBean : baseBean.getPower()) {
                if (powerBean.getWay() < 3) {
                    power.get(powerBean.getWay()).setOn(powerBean.isOn());
                }
            }
            // The lowest-numbered way that is on wins: with ways 1 and 2 both on, the result is
            // "4040". Way 2 alone on and no way on both give "2020".
            if (power.get(0).isOn()) {
                device.setDevdata("8080");
            } else if (power.get(1).isOn()) {
                device.setDevdata("4040");
            } else if (power.get(2).isOn()) {
                device.setDevdata("2020");
            } else {
                device.setDevdata("2020");
            }
            device.setPower(power);
        } else {
            List<Power> power = new ArrayList<Power>();
            for (PowerBean powerBean : baseBean.getPower()) {
                power.add(new Power(powerBean.getWay(), powerBean.isOn()));
            }
            device.setPower(power);
        }
        return device;
    }
}
