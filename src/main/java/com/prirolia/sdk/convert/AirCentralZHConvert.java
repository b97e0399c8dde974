/*
 * Converts an AirCentralZHBean to and from the generic Device record through a devdata hex string
 * of at least 42 characters. getBean decodes addresses, power, mode, speed, a signed room
 * temperature and a 64-bit air-code mask, and keeps the raw mask text in the aircodes field.
 * getDevice rebuilds the string from the bean but appends that stored mask rather than the bean's
 * code list. It therefore depends on an earlier getBean call on the same instance.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirCentralZHBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

import java.util.ArrayList;
import java.util.List;

public class AirCentralZHConvert {

	/**
	 * Holds the raw 16-character mask from the last full record decoded by this instance. It is
	 * null until then, and the default path in getBean leaves it unchanged.
	 */
	private String aircodes;

	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		TranDevice dev = (TranDevice) device;

		AirCentralZHBean bean = new AirCentralZHBean();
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
		bean.setMaxTemp(30);
		bean.setMinTemp(16);
		String devdata = dev.getDevdata();
		// Shorter input falls back to defaults. Longer input is accepted, and characters past
		// offset 42 are ignored.
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata) || devdata.length() < 42) {
			bean.setChildType("0004");// Subtype
			bean.setCmd("80");// Command byte
			bean.setFlag("00");// Flag
			bean.setRoomTemp(0);// Indoor temperature
			bean.setOut_address(0);
			bean.setIn_address(0);
			bean.setWan_address(1);
			bean.setOn(false);// Switch
			bean.setMode(1);
			bean.setSpeed(3);
			bean.setTemp(16);// Set temperature
			return bean;
		}
		// Offsets: 0-4 child type, 4-6 cmd, 6-8 flag, 8-10 out address, 10-12 in address, 12-14
		// power, 14-16 set temp, 16-18 mode, 18-20 speed, 20-22 room temp, 22-24 wan, 24-26 air
		// flag, 26-42 code mask.
		bean.setChildType(devdata.substring(0, 4));
		bean.setCmd(devdata.substring(4, 6));
		bean.setFlag(devdata.substring(6, 8));
		bean.setOut_address(Integer.parseInt(devdata.substring(8, 10), 16));
		bean.setIn_address(Integer.parseInt(devdata.substring(10, 12), 16));
		// Only "01" is on; getDevice writes "02" for off.
		bean.setOn(devdata.substring(12, 14).equals("01"));
		bean.setTemp(Integer.parseInt(devdata.substring(14, 16), 16));

		// Mode is a one-bit code: 1, 2, 4 and 8 map to modes 1 to 4. Anything else, including
		// combined bits, gives 1.
		switch (Integer.parseInt(devdata.substring(16, 18), 16)) {
		case 1:
			bean.setMode(1);
			break;
		case 2:
			bean.setMode(2);
			break;
		case 4:
			bean.setMode(3);
			break;
		case 8:
			bean.setMode(4);
			break;
		default:
			bean.setMode(1);
			break;
		}
		switch (Integer.parseInt(devdata.substring(18, 20), 16)) {
		case 1:
			bean.setSpeed(3);
			break;
		case 2:
			bean.setSpeed(2);
			break;
		case 4:
			bean.setSpeed(1);
			break;
		default:
			bean.setSpeed(3);
			break;
		}

		// room temperature is a signed byte
		int temper = Integer.parseInt(devdata.substring(20, 22), 16);
		if (temper > 127) {
			// Two's complement: 0xFB is 251, and subtracting 256 gives -5. 0x7F still becomes 0 on
			// the next line.
			temper -= 256;
		}
		bean.setRoomTemp(temper == 127 ? 0 : temper);
		int wan = Integer.parseInt(devdata.substring(22, 24), 16);
		// A wan byte of 0 is stored as 1.
		bean.setWan_address(wan==0?1:wan);
		bean.setAirFlag(Integer.parseInt(devdata.substring(24, 26), 16));

		// each set bit (counted from the lowest) marks an air conditioner code
		List<String> addresslist = new ArrayList<String>();
		String s = devdata.substring(26, 42);
		String hexString2binaryString = Tool_TypeTranslated.hexString2binaryString(s);
		StringBuffer sb = new StringBuffer(hexString2binaryString);
		// Reversing puts the last binary digit at index 0, so a binary string ending in "0101"
		// adds codes "0" and "2".
		String reverseStr = sb.reverse().toString();

		for (int i = 0; i < reverseStr.length(); i++) {
			char charAt = reverseStr.charAt(i);
			if (charAt == '1') {
				addresslist.add(String.valueOf(i));
			}
		}

		bean.setAirCodes(addresslist);
		aircodes = s;
		return bean;
	}

	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirCentralZHBean b = (AirCentralZHBean) bean;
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
		s.append(b.getCmd());
		s.append(b.getFlag());
		s.append(Tool_TypeTranslated.decimal2hex(b.getOut_address(), 2));
		s.append(Tool_TypeTranslated.decimal2hex(b.getIn_address(), 2));
		if (b.isOn()) {
			s.append("01");
		} else {
			s.append("02");
		}
		s.append(Tool_TypeTranslated.decimal2hex(b.getTemp(), 2));
		switch (b.getMode()) {
		case 1:
			s.append("01");
			break;
		case 2:
			s.append("02");
			break;

		case 4:
			s.append("08");
			break;
		case 3:
			s.append("04");
			break;
		default:
			s.append("01");
			break;
		}
		switch (b.getSpeed()) {
		case 3:
			s.append("01");
			break;
		case 2:
			s.append("02");
			break;
		case 1:
			s.append("04");
			break;
		// Speeds other than 1 to 3 encode as "04", which decodes as speed 1.
		default:
			s.append("04");
			break;
		}
		s.append(Tool_TypeTranslated.decimal2hex(b.getRoomTemp(), 2));
		s.append(Tool_TypeTranslated.decimal2hex(b.getWan_address(), 2));

		s.append(Tool_TypeTranslated.decimal2hex(b.getAirFlag(), 2));

		// The bean's airCodes list is not read here. The mask comes from the last full getBean
		// decode on this instance, or is all zeros if there has been none.
		if (aircodes != null) {
			s.append(aircodes);
		} else {
			s.append("0000000000000000");
		}
		device.setDevdata(s.toString());
		return device;
	}
}
