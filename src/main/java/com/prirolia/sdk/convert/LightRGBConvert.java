/*
 * Maps an RGB light between its SDK bean and its protocol device in both directions. Shared
 * identity fields are copied first, then power, colour channels, mode, frequency and brightness.
 * The two methods mirror each other, except that the bean's brightness travels in the device's
 * brightness2 field and power falls back to false when the device carries no power value.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightRGBBean;

public class LightRGBConvert {
	/**
	 * 转换设备类
	 * @param bean
	 * @return
	 */
	public Device getDevice(BaseBean bean){
		if (bean==null)
			return null;
		// The cast throws ClassCastException when any other bean subtype is passed, so only
		// RGB-light beans may be routed here.
		LightRGBBean lightRGBBean=(LightRGBBean) bean;
		LightRGBDevice device=new LightRGBDevice();
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setNetinfo(bean.getNetinfo());
		device.setSubtype(bean.getSubtype());
		
		device.setPower(lightRGBBean.isOn());
		device.setR(lightRGBBean.getR());
		device.setG(lightRGBBean.getG());
		device.setB(lightRGBBean.getB());
		device.setMode(lightRGBBean.getMode());
		device.setFreq(lightRGBBean.getFreq());
		device.setBrightness2(lightRGBBean.getBrightness());
		return device;
	}
	/**
	 * 设置转换bean
	 * @param device
	 * @return
	 */
	public BaseBean getBean(Device device){
		if (device==null)
			return null;
		LightRGBDevice lightRGBDevice=(LightRGBDevice)device;
		LightRGBBean bean=new LightRGBBean();
		
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
        bean.setSubtype(device.getSubtype());
        
        bean.setMode(lightRGBDevice.getMode());
        bean.setBrightness(lightRGBDevice.getBrightness2());
        bean.setFreq(lightRGBDevice.getFreq());
        bean.setR(lightRGBDevice.getR());
        bean.setG(lightRGBDevice.getG());
        bean.setB(lightRGBDevice.getB());
        
		// A missing or empty power collection is treated as off, so isPower is consulted only when
		// there is a value to read.
		if (device.getPower()==null||"".equals(device.getPower())||device.getPower().size()==0) {
			bean.setOn(false);
		}else{
			bean.setOn(device.isPower());
		}
    	return bean;
	}
}
