/*
 * Converts an AirCentralCorondeBean to and from the generic Device record. getBean copies the
 * shared identity fields and decodes the 18-character hex devdata from TranDevice into typed
 * fields. getDevice copies the identity fields back and re-encodes the bean in the same field
 * order. No state is kept between calls.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirCentralCorondeBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class AirCentralCorondeConvert {

	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		// Throws ClassCastException for any Device that is not a TranDevice.
		TranDevice dev = (TranDevice) device;
		
		AirCentralCorondeBean bean = new AirCentralCorondeBean();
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
		bean.setMaxTemp(35);
		bean.setMinTemp(5);
		String devdata = dev.getDevdata();
		// Empty input, eight zeros, or any length other than 18 take fixed defaults, which keeps
		// the substrings below in range. Non-hex text of the right length still makes parseInt
		// throw NumberFormatException.
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata) || devdata.length() != 18) {
			bean.setChildType("0002");// 子类型
			bean.setVersions("0001");// 固件版本
			bean.setRoomTemp(0);// 室内温度
			bean.setOn(false);// 开关
			bean.setMode(1);
			bean.setSpeed(2);
			bean.setTemp(26);// 设置温度
			return bean;
		}
		// Offsets: 0-4 child type, 4-8 version, 8-10 room temp, 10-12 power, 12-14 mode, 14-16
		// speed, 16-18 set temp. "0002000119A1B2A21A" yields room 25, on, mode 1, speed 2, temp
		// 26.
		bean.setChildType(devdata.substring(0, 4));
		bean.setVersions(devdata.substring(4, 8));
		// A room-temperature byte of 127 (0x7F) is stored as 0.
		bean.setRoomTemp(Integer.parseInt(devdata.substring(8, 10), 16) == 127 ? 0 : Integer.parseInt(devdata.substring(8, 10), 16));
		bean.setOn(devdata.substring(10, 12).equals("A1"));
		switch (Integer.parseInt(devdata.substring(12, 14), 16)) {
		case 0xB1:
			bean.setMode(4);
			break;
		case 0xB2:
			bean.setMode(1);
			break;
		case 0xB4:
			bean.setMode(3);
			break;
		// Unknown mode bytes read as 3, so re-encoding writes B4 rather than the original byte.
		default:
			bean.setMode(3);
			break;
		}
		// Speed codes run in reverse: A1 gives 3 and A3 gives 1, while A0 and unknown bytes give
		// 0.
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
		AirCentralCorondeBean b = (AirCentralCorondeBean) bean;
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
		device.setIscenter(bean.isIscenter());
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
			s.append("B2");
			break;
		case 4:
			s.append("B1");
			break;
		case 3:
			s.append("B4");
			break;
		// Modes other than 1, 3 and 4 encode as "00", which getBean reads back as 3.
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
