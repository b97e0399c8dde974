/*
 * Converts a fresh-air device between a TranDevice with a 14-character devdata string and an
 * AirFreshBean holding child type, temperature, power, mode, speed and lock. getBean decodes the
 * string into the bean, and getDevice re-encodes the fields in the same order together with the
 * shared identity fields.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirFreshBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 
 * 类: AirFreshConvert </br>
 * 描述: 新风 </br>
 */

public class AirFreshConvert {

	public BaseBean getBean(com.prirolia.protocol.object.device.Device device) {
		if(device == null) return null;
		TranDevice tranDevice = (TranDevice) device;
		String devdata = tranDevice.getDevdata();
		
		AirFreshBean bean = new AirFreshBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());
		
		// Only a string of exactly 14 characters is decoded: child type 4, hex temperature 2, on
		// flag 2, mode 2, speed 2, lock 2. Each flag is true only for the exact text "01".
		if(devdata != null && devdata.length() == 14) {
			bean.setChildType(devdata.substring(0, 4));
			bean.setTemp(Integer.parseInt(devdata.substring(4, 6), 16));
			bean.setOn("01".equals(devdata.substring(6, 8)));
			// Mode and speed are parsed with the default radix 10, while temperature uses radix
			// 16.
			bean.setMode(Integer.parseInt(devdata.substring(8, 10)));
			bean.setSpeed(Integer.parseInt(devdata.substring(10, 12)));
			bean.setLock("01".equals(devdata.substring(12, 14)));
		} else {
			// Any other devdata, including null, gives child type "0005", everything off and speed
			// 3.
			bean.setChildType("0005");
			bean.setTemp(0);
			bean.setOn(false);
			bean.setMode(0);
			bean.setSpeed(3);
			bean.setLock(false);
		}
		
		return bean;
	}

	public com.prirolia.protocol.object.device.Device getDevice(BaseBean bean) {
		if(bean == null) return null;
		TranDevice device = new TranDevice();
		AirFreshBean fresh = (AirFreshBean) bean;
		StringBuffer sb = new StringBuffer();
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		// Unlike getBean, this also copies netinfo onto the device.
		device.setNetinfo(bean.getNetinfo());
		device.setSubtype(bean.getSubtype());
		// Fields are appended in the order getBean reads them, and each boolean becomes "01" or
		// "00".
		device.setDevdata(sb.
				append(fresh.getChildType()).
				append(Tool_TypeTranslated.decimal2hex(fresh.getTemp(), 2)).
				// 当前开关状态 00 = 关闭 01 = 开启
				append(fresh.isOn() ? "01" : "00").
				append(Tool_TypeTranslated.decimal2hex(fresh.getMode(), 2)).
				append(Tool_TypeTranslated.decimal2hex(fresh.getSpeed(), 2)).
				append(fresh.isLock() ? "01" : "00").toString());
		return device;
	}

}
