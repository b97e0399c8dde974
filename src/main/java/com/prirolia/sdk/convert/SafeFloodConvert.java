/*
 * Converts between SafeDevice and SafeFloodBean in both directions. getBean splits the
 * 16-character devdata into child type, version, instruction code and a numeric state, and
 * getDevice joins them back. Alarm lists go through PublicUtil in both directions, with
 * getAlarmInfoBean for reading and getAlarmInfo for writing.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeFloodBean;
import com.prirolia.sdk.means.PublicUtil;

public class SafeFloodConvert {

	/**
	 * Expects a SafeDevice, or the cast throws ClassCastException. Null input returns null.
	 */
	public BaseBean getBean(Device device) {

		if (device == null) {
			return null;
		}

		SafeDevice dev = (SafeDevice) device;

		SafeFloodBean bean = new SafeFloodBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());

		String devdate = dev.getDevdata();

		// Missing or wrong-length data falls back to a default whose suffix decodes to state 2.
		if (TextUtils.isEmpty(devdate) || devdate.length() != 16) {
			devdate = "0001000100008000";
		}

		bean.setChildType(devdate.substring(0, 4));
		bean.setVersion(devdate.substring(4, 8));
		bean.setInstructionCode(devdate.substring(8, 12));

		// Any suffix other than 8080, 2020 or 2000, including 8000, gives state 2, so this always
		// sets a state.
		if (devdate.substring(12, 16).equals("8080")) {
			bean.setState(1);
		} else if (devdate.substring(12, 16).equals("2020")) {
			bean.setState(3);
		} else if (devdate.substring(12, 16).equals("2000")) {
			bean.setState(4);
		} else {
			bean.setState(2);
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

		SafeFloodBean floodBean = (SafeFloodBean) bean;
		device.setId(floodBean.getSn());
		device.setPid(floodBean.getPid());
		device.setType(floodBean.getType());
		device.setIscenter(floodBean.isIscenter());
		device.setOnline(floodBean.isOnline());
		device.setName(floodBean.getName());
		device.setGroupid(floodBean.getGroupid());
		device.setPlace(floodBean.getPlace());
		device.setSubtype(floodBean.getSubtype());

		StringBuilder sb = new StringBuilder("");

		// The serial must have at least six characters, or substring throws. For serials with this
		// prefix, devdata is only eight zeros. getBean replaces that value with its default
		// because the length is not 16.
		if (floodBean.getSn().substring(0, 6).equals("1A5256")) {
			sb.append("00000000");
		} else {
			sb.append(floodBean.getChildType());
			sb.append(floodBean.getVersion());
			sb.append(floodBean.getInstructionCode());

			int state = floodBean.getState();

			// Unlisted states are written as 8000, which getBean maps back to state 2.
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
				floodBean.getAlarmConfigList()));
		return device;
	}

}
