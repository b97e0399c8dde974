/*
 * Copies the common device fields between a Device and a RobotXiaoZhiBean in both directions; no
 * devdata is read or written, so no device-specific state passes through this converter.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.RobotXiaoZhiBean;

public class RobotXiaoZhiConvert {
    /**
     * Works on any Device without a cast, unlike the converters here that require a TranDevice or
     * SafeDevice.
     */
    public BaseBean getBean(Device device) {
        if (device == null) return null;
        RobotXiaoZhiBean robotXiaoZhiBean = new RobotXiaoZhiBean();
        robotXiaoZhiBean.setSn(device.getId());//设备ID
        robotXiaoZhiBean.setPid(device.getPid());
        robotXiaoZhiBean.setType(device.getType());//设备类型
        robotXiaoZhiBean.setIscenter(device.isIscenter());//是否是中央系统
        robotXiaoZhiBean.setOnline(device.isOnline());//是否在线
        robotXiaoZhiBean.setName(device.getName());//名字
        robotXiaoZhiBean.setGroupid(device.getGroupid());//属于的组
        robotXiaoZhiBean.setPlace(device.getPlace());//属于的区域
        robotXiaoZhiBean.setNetinfo(device.getNetinfo());
        robotXiaoZhiBean.setSubtype(device.getSubtype());//子类型
        return robotXiaoZhiBean;
    }

    /**
     * Builds a plain Device rather than a TranDevice and sets no devdata on it.
     */
    public Device getDevice(BaseBean bean) {
        if (bean == null) return null;
        Device device = new Device();
        device.setId(bean.getSn());//设备ID
        device.setPid(bean.getPid());
        device.setType(bean.getType());//设备类型
        device.setIscenter(bean.isIscenter());//是否是中央系统
        device.setOnline(bean.isOnline());//是否在线
        device.setName(bean.getName());//名字
        device.setGroupid(bean.getGroupid());//属于的组
        device.setPlace(bean.getPlace());//属于的区域
        device.setNetinfo(bean.getNetinfo());
        device.setSubtype(bean.getSubtype());//子类型
        return device;
    }
}
