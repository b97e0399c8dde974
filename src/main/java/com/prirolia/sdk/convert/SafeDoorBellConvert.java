/*
 * Converts between the protocol-level SafeDevice and the SDK's SafeDoorBellBean in both
 * directions. getBean copies the shared identity fields, splits the 16-character devdata into four
 * 4-character parts with the last one mapped to a numeric state, and turns each alarm window's
 * "H:M" strings into hour and minute numbers. getDevice reverses this: it joins the three text
 * parts with the suffix for the state and turns the hours and minutes back into "H:M" strings. The
 * class holds no fields, so calls do not affect each other.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.AlarmConfig;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeDoorBellBean;
import com.prirolia.sdk.tool.Tool_TimeZone;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SafeDoorBellConvert {

	/**
	 * Expects a SafeDevice, because any other Device subtype fails the cast with a
	 * ClassCastException. Null input returns null.
	 */
	public BaseBean getBean(Device device) {

		if (device == null) {
			return null;
		}

		SafeDevice dev = (SafeDevice) device;

		SafeDoorBellBean bean = new SafeDoorBellBean();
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

		String devdate = dev.getDevdata();

		// Null, empty or wrong-length data is replaced by a default, so the substring calls cannot
		// go out of range. The default decodes to child type 0001, version 0001, instruction code
		// 0000 and state 2.
		if (TextUtils.isEmpty(devdate) || devdate.length() != 16) {
			devdate = "0001000100008000";
		}

		bean.setChildType(devdate.substring(0, 4));
		bean.setVersion(devdate.substring(4, 8));
		bean.setInstructionCode(devdate.substring(8, 12));

		// Only these four suffixes set a state; any other suffix leaves the bean's state as the
		// bean initialises it.
		if (devdate.substring(12, 16).equals("8080")) {
			bean.setState(1);
		} else if (devdate.substring(12, 16).equals("8000")) {
			bean.setState(2);
		} else if (devdate.substring(12, 16).equals("2020")) {
			bean.setState(3);
		} else if (devdate.substring(12, 16).equals("2000")) {
			bean.setState(4);
		}

		// A null or empty alarm list becomes an empty list, so the bean's list is never null.
		if (dev.getAlarmconfig() != null && dev.getAlarmconfig().size() > 0) {
			List<AlarmConfigBean> list = new ArrayList<AlarmConfigBean>();
			for (AlarmConfig a : dev.getAlarmconfig()) {
				AlarmConfigBean acb = new AlarmConfigBean();
				acb.setType(a.getType());
				acb.setEnabled(a.isEnabled());
				// Start and end must have the form "H:M" with integer parts. A missing colon
				// throws ArrayIndexOutOfBoundsException, and a non-number throws
				// NumberFormatException. The values pass through Tool_TimeZone with flag true and
				// are read back with Date.getHours and getMinutes.
				String[] start = a.getStart().split(":");
				Date start_date = Tool_TimeZone.getTimeZone(Integer.parseInt(start[0]),
						Integer.parseInt(start[1]), true);
				String[] end = a.getEnd().split(":");
				Date end_date = Tool_TimeZone.getTimeZone(Integer.parseInt(end[0]),
						Integer.parseInt(end[1]), true);
				acb.setStart_hour(start_date.getHours());
				acb.setStart_minute(start_date.getMinutes());
				acb.setEnd_hour(end_date.getHours());
				acb.setEnd_minute(end_date.getMinutes());
				acb.setThreshold((int) a.getThreshold());
				list.add(acb);
			}
			bean.setAlarmConfigList(list);
		} else {
			bean.setAlarmConfigList(new ArrayList<AlarmConfigBean>());
		}
		return bean;
	}

	public Device getDevice(BaseBean bean) {

		if (bean == null) {
			return null;
		}

		SafeDoorBellBean doorBellBean = (SafeDoorBellBean) bean;
		SafeDevice device = new SafeDevice();
		device.setId(doorBellBean.getSn());
		device.setPid(doorBellBean.getPid());
		device.setType(doorBellBean.getType());
		device.setIscenter(doorBellBean.isIscenter());
		device.setOnline(doorBellBean.isOnline());
		device.setName(doorBellBean.getName());
		device.setGroupid(doorBellBean.getGroupid());
		device.setPlace(doorBellBean.getPlace());
		device.setSubtype(doorBellBean.getSubtype());
		device.setNetinfo(doorBellBean.getNetinfo());
		device.setIscenter(doorBellBean.isIscenter());

		// The three parts are appended unchanged, so devdata has 16 characters only when each part
		// has 4.
		StringBuilder sb = new StringBuilder("");
		sb.append(doorBellBean.getChildType());
		sb.append(doorBellBean.getVersion());
		sb.append(doorBellBean.getInstructionCode());
		int state = doorBellBean.getState();

		// Any state other than 1 to 4 is written as 8000, which getBean reads back as state 2.
		switch (state) {
		case 1:
			sb.append("8080");
			break;
		case 2:
			sb.append("8000");
			break;
		case 3:
			sb.append("2020");
			break;
		case 4:
			sb.append("2000");
			break;
		default:
			sb.append("8000");
			break;
		}

		device.setDevdata(sb.toString());

		// With a null or empty list, the device's alarm configuration is left unset.
		if (doorBellBean.getAlarmConfigList() != null
				&& doorBellBean.getAlarmConfigList().size() > 0) {
			List<AlarmConfig> list = new ArrayList<AlarmConfig>();
			for (AlarmConfigBean a : doorBellBean.getAlarmConfigList()) {
				// The reverse path passes flag false. Parts are joined without padding, so 8 and 5
				// become "8:5", which getBean's split still parses.
				Date start_date = Tool_TimeZone.getTimeZone(a.getStart_hour(),
						a.getStart_minute(), false);
				String start_str = start_date.getHours() + ":"
						+ start_date.getMinutes();
				Date end_date = Tool_TimeZone.getTimeZone(a.getEnd_hour(), a.getEnd_minute(),
						false);
				String end_str = end_date.getHours() + ":"
						+ end_date.getMinutes();
				// Every entry is created with type "all", and the bean's own type is not carried
				// over.
				AlarmConfig aaa = new AlarmConfig("all", start_str, end_str,
						a.getThreshold(), a.isEnabled());
				list.add(aaa);
			}
			device.setAlarmconfig(list);
		}
		return device;
	}

}
