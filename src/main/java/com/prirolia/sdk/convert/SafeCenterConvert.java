/*
 * Converts between a TranDevice that reports a security hub's state in hex-text devdata and a
 * SafeCenterBean. getBean copies the common fields and decodes a status byte into seven flags.
 * When a trigger record is appended, it also reads the serial and kind of the device that
 * triggered. getDevice copies the common fields back but writes a fixed devdata, so the bean's
 * flags are not carried into the result.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeCenterBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class SafeCenterConvert {
    public BaseBean getBean(Device device) {
        if (device == null) return null;
        SafeCenterBean bean = new SafeCenterBean();
        TranDevice tranDevice = (TranDevice) device;
        bean.setSn(tranDevice.getId());
        bean.setPid(tranDevice.getPid());
        bean.setType(tranDevice.getType());
        bean.setOnline(tranDevice.isOnline());
        bean.setName(tranDevice.getName());
        bean.setGroupid(tranDevice.getGroupid());
        bean.setPlace(tranDevice.getPlace());
        bean.setNetinfo(tranDevice.getNetinfo());
        bean.setSubtype(tranDevice.getSubtype());
        bean.setIscenter(tranDevice.isIscenter());//是否是中央系统
        String data = tranDevice.getDevdata();
        // Data shorter than six characters cannot hold the status byte at offsets 4-6, so every
        // flag is cleared and the child type defaults to "0001"; the child type is set only on
        // this path.
        if (TextUtils.isEmpty(data) || data.length() < 6) {
            bean.setChildType("0001");
            bean.setCalibrationSign(false);
            bean.setArming(false);
            bean.setArmingMode(false);
            bean.setWeChatPush(false);
            bean.setSMSPush(false);
            bean.setAlertTest(false);
            bean.setLinkage(false);
            bean.setTrigger(false);
        } else {
            // The status byte at offsets 4-6 is read bit by bit from the left: calibration,
            // arming, arming mode, WeChat push, SMS push, alert test, linkage; the eighth bit is
            // ignored.
            String status = Tool_TypeTranslated.hexString2binaryString(data.substring(4, 6));
            bean.setCalibrationSign(status.substring(0, 1).equals("1"));
            bean.setArming(status.substring(1, 2).equals("1"));
            bean.setArmingMode(status.substring(2, 3).equals("1"));
            bean.setWeChatPush(status.substring(3, 4).equals("1"));
            bean.setSMSPush(status.substring(4, 5).equals("1"));
            bean.setAlertTest(status.substring(5, 6).equals("1"));
            bean.setLinkage(status.substring(6, 7).equals("1"));

            // Trigger defaults to false and becomes true only when a complete trigger record
            // follows.
            bean.setTrigger(false);
            if (data.length() >= 8) {
                String type = data.substring(6, 8);
                // A trigger record needs the marker "B6" at offsets 6-8 and at least 26 characters
                // in all: offsets 8-22 hold a 14-character serial, 22-24 are skipped, and 24-26
                // give the trigger kind.
                if ("B6".equals(type) && data.length() >= 26) {
                    bean.setTrigger(true);
                    String sn = data.substring(8, 22);
                    bean.setTriggerSN(sn);
                    type = data.substring(24, 26);
                    // Kind codes map as A8 to 2, C8 to 1, 98 to 0, and anything else to 3.
                    if (type.equals("A8")) {
                        bean.setTriggerType(2);
                    } else if (type.equals("C8")) {
                        bean.setTriggerType(1);
                    } else if (type.equals("98")) {
                        bean.setTriggerType(0);
                    } else {
                        bean.setTriggerType(3);
                    }
                }
            }

        }
        return bean;
    }

    public Device getDevice(BaseBean bean) {
        if (bean == null) return null;
        SafeCenterBean safeCenterBean = (SafeCenterBean) bean;
        TranDevice device = new TranDevice();
        device.setId(safeCenterBean.getSn());//设备ID
        device.setPid(safeCenterBean.getPid());
        device.setType(safeCenterBean.getType());//设备类型
        device.setOnline(safeCenterBean.isOnline());//是否在线
        device.setName(safeCenterBean.getName());//名字
        device.setGroupid(safeCenterBean.getGroupid());//属于的组
        device.setPlace(safeCenterBean.getPlace());//属于的区域
        device.setNetinfo(safeCenterBean.getNetinfo());
        device.setSubtype(safeCenterBean.getSubtype());//子类型
        device.setIscenter(safeCenterBean.isIscenter());
        // devdata is always the constant "0001FD", whatever the bean holds.
        device.setDevdata("0001FD");
        return device;
    }
}
