/*
 * Converts between SafeDevice and SafeGasBean in both directions. getBean splits the 16-character
 * devdata into child type, version, instruction code and a status suffix mapped to a number, and
 * getDevice rebuilds the string from those fields. Alarm lists are converted through PublicUtil in
 * both directions.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeGasBean;
import com.prirolia.sdk.means.PublicUtil;

public class SafeGasConvert {

	/**
	 * Expects a SafeDevice, or the cast throws ClassCastException. Null input returns null.
	 */
	public BaseBean getBean(Device device) {

		if (device == null) {
			return null;
		}

		SafeDevice dev = (SafeDevice) device;

		SafeGasBean bean = new SafeGasBean();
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

		String devdate = dev.getDevdata();

		// Null, empty or wrong-length data is replaced by a default, which keeps the substring
		// indices below in range.
		if (TextUtils.isEmpty(devdate) || devdate.length() != 16) {
			devdate = "0001000100008000";
		}

		bean.setChildType(devdate.substring(0, 4));
		bean.setVersion(devdate.substring(4, 8));
		bean.setInstructionCode(devdate.substring(8, 12));

		// Only 8080, 8000, 2020 and 2000 set a state; any other suffix leaves the bean's state as
		// the bean initialises it.
		if (devdate.substring(12, 16).equals("8080")) {
			bean.setState(1);
		} else if (devdate.substring(12, 16).equals("8000")) {
			bean.setState(2);
		} else if (devdate.substring(12, 16).equals("2020")) {
			bean.setState(3);
		} else if (devdate.substring(12, 16).equals("2000")) {
			bean.setState(4);
		}

		bean.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(
				dev.getAlarmconfig()));
		return bean;
	}

	public Device getDevice(BaseBean bean) {

		if (bean == null) {
			return null;
		}

		SafeDevice device = new SafeDevice();

		SafeGasBean gasBean = (SafeGasBean) bean;
		device.setId(gasBean.getSn());
		device.setPid(gasBean.getPid());
		device.setType(gasBean.getType());
		device.setIscenter(gasBean.isIscenter());
		device.setOnline(gasBean.isOnline());
		device.setName(gasBean.getName());
		device.setGroupid(gasBean.getGroupid());
		device.setPlace(gasBean.getPlace());
		device.setSubtype(gasBean.getSubtype());

		device.setIscenter(gasBean.isIscenter());

		StringBuilder sb = new StringBuilder("");

		// The serial must have at least six characters, or substring throws. With this prefix,
		// devdata is written as eight zeros only. getBean replaces that value with its default
		// because the length is not 16.
		if (gasBean.getSn().substring(0, 6).equals("1A5257")) {
			sb.append("00000000");
		} else {
			// Devdata reaches 16 characters only if each of these three parts has 4.
			sb.append(gasBean.getChildType());
			sb.append(gasBean.getVersion());
			sb.append(gasBean.getInstructionCode());

			int state = gasBean.getState();

			// States other than 1, 2, 3 and 4 are written as 8000.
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
		}

		device.setDevdata(sb.toString());
		device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(
				gasBean.getAlarmConfigList()));
		return device;
	}

}
