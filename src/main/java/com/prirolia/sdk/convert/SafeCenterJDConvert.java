/*
 * Maps a security hub's four-character devdata code to and from a numeric state on
 * SafeCenterJDBean, and carries the common device fields across as well. The two methods are
 * inverses for codes "0001" to "0004" and states 6, 7, 8 and 17. Anything else collapses to state
 * 7 and code "0002".
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeCenterJDBean;

public class SafeCenterJDConvert {

    public BaseBean getBean(Device device) {
        if (device == null) return null;
        SafeCenterJDBean bean = new SafeCenterJDBean();
        TranDevice tranDevice = (TranDevice) device;
        bean.setSn(tranDevice.getId());
        bean.setPid(tranDevice.getPid());
        bean.setType(tranDevice.getType());
        bean.setIscenter(tranDevice.isIscenter());//是否是中央系统
        bean.setOnline(tranDevice.isOnline());
        bean.setName(tranDevice.getName());
        bean.setGroupid(tranDevice.getGroupid());
        bean.setPlace(tranDevice.getPlace());
        bean.setNetinfo(tranDevice.getNetinfo());
        bean.setSubtype(tranDevice.getSubtype());
        bean.setIscenter(tranDevice.isIscenter());//是否是中央系统
        // getDevdata is dereferenced without a null check, so the TranDevice must carry non-null
        // devdata here.
        String data = tranDevice.getDevdata();
        // "0001" gives 6, "0002" gives 7, "0003" gives 8 and "0004" gives 17; any other
        // four-character code, or a code of any other length, gives 7.
        if (data.length() == 4) {
            if (data.equals("0001")) {
                bean.setState(6);
            } else if (data.equals("0002")) {
                bean.setState(7);
            } else if (data.equals("0003")) {
                bean.setState(8);
            } else if (data.equals("0004")) {
                bean.setState(17);
            } else {
                bean.setState(7);
            }
        } else {
            bean.setState(7);
        }
        return bean;
    }

    public Device getDevice(BaseBean bean) {
        if (bean == null) return null;
        SafeCenterJDBean JDBean = (SafeCenterJDBean) bean;
        TranDevice device = new TranDevice();
        device.setId(JDBean.getSn());//设备ID
        device.setPid(JDBean.getPid());
        device.setType(JDBean.getType());//设备类型
        device.setIscenter(JDBean.isIscenter());
        device.setOnline(JDBean.isOnline());//是否在线
        device.setName(JDBean.getName());//名字
        device.setGroupid(JDBean.getGroupid());//属于的组
        device.setPlace(JDBean.getPlace());//属于的区域
        device.setSubtype(JDBean.getSubtype());//子类型
        device.setNetinfo(JDBean.getNetinfo());
        device.setIscenter(JDBean.isIscenter());//是否是中央系统
        // Inverse of getBean; any state outside 6, 7, 8 and 17 is written as "0002", which reads
        // back as 7.
        switch (JDBean.getState()) {
            case 6:
                device.setDevdata("0001");
                break;
            case 7:
                device.setDevdata("0002");
                break;
            case 8:
                device.setDevdata("0003");
                break;
            case 17:
                device.setDevdata("0004");
                break;
            default:
                device.setDevdata("0002");
                break;
        }
        return device;
    }
}
