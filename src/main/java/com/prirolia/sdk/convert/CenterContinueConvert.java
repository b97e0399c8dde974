/*
 * Copies the shared identity fields plus netinfo between a plain Device and a CenterContinueBean;
 * nothing is parsed or encoded, and devdata is neither read nor written.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CenterContinueBean;

public class CenterContinueConvert {
	
	
	/**
	 * Accepts any Device subclass because no cast is made; a null device gives null.
	 */
	public BaseBean getBean(Device device) {
		if (device == null ) {
			return null;
		}
		CenterContinueBean bean = new CenterContinueBean();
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
		return bean;
	}
	
	/**
	 * Returns null for a null bean; only BaseBean getters are used, so no cast is needed, and the
	 * result is a plain Device rather than a subclass.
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
		return device;
	}
	
}
