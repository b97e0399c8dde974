/*
 * Maps a scene panel between the generic Device and ScenePanelBean by copying only the shared
 * identity, status and placement fields; no device-specific payload is read or written. No Device
 * subclass is cast here, so getBean accepts any Device, and getDevice always returns a plain
 * Device.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.ScenePanelBean;

/**
 * 情景面板转换
 * 
 */
public class ScenePanelConvert {
	
	/**
	 * 从设备中获取信息
	 * 
	 * @param device 设备信息
	 * @return 转换后的bean
	 */
	public BaseBean getBean(Device device){
		if(device==null) return null;
		
		ScenePanelBean bean=new ScenePanelBean();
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
		return bean;
	}
	
	/**
	 * 设置设备
	 * 
	 * @param bean 要转换的bean
	 * @return 转换后的设备
	 */
	public Device getDevice(BaseBean bean) {
		if(bean == null) return null;
		Device device = new Device();
		
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		// Network info is carried only in this direction; getBean does not read it back from the
		// device.
		device.setNetinfo(bean.getNetinfo());
		
		device.setSubtype(bean.getSubtype());
		device.setIscenter(bean.isIscenter());
		return device;
	}
	
	
}
