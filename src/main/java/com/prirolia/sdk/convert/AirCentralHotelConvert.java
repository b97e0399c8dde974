/*
 * Converts an AirCentralHotelBean to and from the generic Device record, using a 20-character hex
 * devdata that adds a valve field before the set temperature. getBean copies the identity fields
 * and decodes the string. getDevice writes the fields back in the same order. Nothing is shared
 * between calls.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirCentralHotelBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class AirCentralHotelConvert {

	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		// Any Device other than a TranDevice makes this cast throw ClassCastException.
		TranDevice dev = (TranDevice) device;
		
		AirCentralHotelBean bean = new AirCentralHotelBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());
		bean.setMaxTemp(35);
		bean.setMinTemp(5);
		String devdata = dev.getDevdata();
		// Empty input, eight zeros, or anything but exactly 20 characters yields defaults with
		// child type 0003 and the valve false, so the later substrings stay in range.
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata) || devdata.length() != 20) {
			bean.setChildType("0003");// 子类型
			bean.setVersions("0001");// 固件版本
			bean.setRoomTemp(0);// 室内温度
			bean.setOn(false);// 开关
			bean.setMode(1);
			bean.setSpeed(2);
			bean.setTemp(26);// 设置温度
			bean.setValve(false);
			return bean;
		}
		// Offsets: 0-4 child type, 4-8 version, 8-10 room temp, 10-12 power, 12-14 mode, 14-16
		// speed, 16-18 valve, 18-20 set temp. "0003000118A1B1A2B11A" gives room 24, on, mode 1,
		// speed 2, valve true, temp 26.
		bean.setChildType(devdata.substring(0, 4));
		bean.setVersions(devdata.substring(4, 8));
		bean.setRoomTemp(Integer.parseInt(devdata.substring(8, 10), 16) == 127 ? 0 : Integer.parseInt(devdata.substring(8, 10), 16));
		bean.setOn(devdata.substring(10, 12).equals("A1"));
		// This table differs from the Coronde converter: B0 gives 4, B1 gives 1, B2 gives 3, and
		// unknown bytes give 1.
		switch (Integer.parseInt(devdata.substring(12, 14), 16)) {
		case 0xB0:
			bean.setMode(4);
			break;
		case 0xB1:
			bean.setMode(1);
			break;
		case 0xB2:
			bean.setMode(3);
			break;
		default:
			bean.setMode(1);
			break;
		}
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
		// Only "B0" gives false; any other pair, not only "B1", gives true.
		if (devdata.substring(16, 18).equals("B0")) {
			bean.setValve(false);
		} else {
			bean.setValve(true);
		}
		bean.setTemp(Integer.parseInt(devdata.substring(18, 20), 16));
		return bean;
	}

	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirCentralHotelBean b = (AirCentralHotelBean) bean;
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
		switch (b.getMode()) {
		case 1:
			s.append("B1");
			break;
		case 4:
			s.append("B0");
			break;
		case 3:
			s.append("B2");
			break;
		// Mode values outside 1, 3 and 4 encode as "00", which getBean decodes as mode 1.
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
		// Unknown speeds write "00", which decodes back as speed 0.
		default:
			s.append("00");
			break;
		}
		if (b.isValve()) {
			s.append("B1");
		} else {
			s.append("B0");
		}
		s.append(Tool_TypeTranslated.decimal2hex(b.getTemp(), 2));
		device.setDevdata(s.toString());
		return device;
	}
}
