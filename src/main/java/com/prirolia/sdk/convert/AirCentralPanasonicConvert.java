/*
 * Converts an AirCentralPanasonicBean to and from the generic Device record through an
 * 18-character hex devdata string. getBean copies the identity fields and decodes the string.
 * getDevice copies them back and rebuilds the string in the same order. This variant has five mode
 * codes and a temperature range of 16 to 30.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirCentralPanasonicBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class AirCentralPanasonicConvert {

	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		// Throws ClassCastException unless the Device is a TranDevice.
		TranDevice dev = (TranDevice) device;

		AirCentralPanasonicBean bean = new AirCentralPanasonicBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());
		bean.setMaxTemp(30);
		bean.setMinTemp(16);
		String devdata = dev.getDevdata();
		// Empty input, eight zeros, or a length other than 18 give defaults with child type 0001,
		// so the fixed substrings below never overrun.
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata) || devdata.length() != 18) {
			bean.setChildType("0001");// 子类型
			bean.setVersions("0001");// 固件版本
			bean.setRoomTemp(0);// 室内温度
			bean.setOn(false);// 开关
			bean.setMode(1);
			bean.setSpeed(2);
			bean.setTemp(26);// 设置温度
			return bean;
		}
		// Offsets match the Coronde layout: 0-4 child type, 4-8 version, 8-10 room temp, 10-12
		// power, 12-14 mode, 14-16 speed, 16-18 set temp.
		bean.setChildType(devdata.substring(0, 4));
		bean.setVersions(devdata.substring(4, 8));
		// A room-temperature byte of 127 is stored as 0. Any other byte is taken as unsigned, 0 to
		// 255.
		bean.setRoomTemp(Integer.parseInt(devdata.substring(8, 10), 16) == 127  ? 0 : Integer.parseInt(devdata.substring(8, 10), 16));
		bean.setOn(devdata.substring(10, 12).equals("A1"));

		// Codes B0 to B4 map to 0, 1, 2, 4, 3, so B3 and B4 swap order. Unknown bytes give 0, the
		// same as B0.
		switch (Integer.parseInt(devdata.substring(12, 14), 16)) {
		case 0xb0:
			bean.setMode(0);
			break;
		case 0xb1:
			bean.setMode(1);
			break;
		case 0xb2:
			bean.setMode(2);
			break;
		case 0xb3:
			bean.setMode(4);
			break;
		case 0xb4:
			bean.setMode(3);
			break;
		default:
			bean.setMode(0);
			break;
		}
		// Reversed scale: A1 gives 3 and A3 gives 1, while A0 and unknown bytes give 0.
		switch (Integer.parseInt(devdata.substring(14, 16), 16)) {
		case 0xa0:
			bean.setSpeed(0);
			break;
		case 0xa1:
			bean.setSpeed(3);
			break;
		case 0xa2:
			bean.setSpeed(2);
			break;
		case 0xa3:
			bean.setSpeed(1);
			break;
		default:
			bean.setSpeed(0);
			break;
		}
		bean.setTemp(Integer.parseInt(devdata.substring(16, 18), 16));
		return bean;
	}

	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirCentralPanasonicBean b = (AirCentralPanasonicBean) bean;
		TranDevice device = new TranDevice();
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setSubtype(bean.getSubtype());
		StringBuilder s = new StringBuilder();
		s.append(b.getChildType());
		s.append(b.getVersions());
		s.append(Tool_TypeTranslated.decimal2hex(b.getRoomTemp(), 2));
		if (b.isOn()) {
			s.append("A1");
		} else {
			s.append("A0");
		}
		// This is the inverse of the decode table, so modes 0 to 4 survive a round trip. Other
		// values write "00", which decodes as 0.
		switch (b.getMode()) {
		case 0:
			s.append("B0");
			break;
		case 1:
			s.append("B1");
			break;
		case 2:
			s.append("B2");
			break;
		case 3:
			s.append("B4");
			break;
		case 4:
			s.append("B3");
			break;
		default:
			s.append("00");
			break;
		}
		switch (b.getSpeed()) {
		case 0:
			s.append("A0");
			break;
		case 3:
			s.append("A1");
			break;
		case 2:
			s.append("A2");
			break;
		case 1:
			s.append("A3");
			break;
		default:
			s.append("00");
			break;
		}
		s.append(Tool_TypeTranslated.decimal2hex(b.getTemp(), 2));
		device.setDevdata(s.toString());
		return device;
	}
}
