/*
 * Copies the shared identity fields plus netinfo between a plain Device and a CenterControlBean,
 * with no parsing or encoding and no use of devdata.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CenterControlBean;

public class CenterControlConvert {
	
	/**
	 * Returns null for a null device; any Device subclass is accepted because no cast is made.
	 */
	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		CenterControlBean bean = new CenterControlBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setNetinfo(device.getNetinfo());
		bean.setSubtype(device.getSubtype());
		bean.setIscenter(device.isIscenter());
		return bean;
	}
	
	/**
	 * Returns null for a null bean; only BaseBean getters are used, so any bean type works, and
	 * the result is a plain Device.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		Device device = new Device();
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
		device.setIscenter(bean.isIscenter());
		
		return device;
	}
	
}
