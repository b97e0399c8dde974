/*
 * Converts between SafeDevice and SafeInfraredBean in both directions. getBean decodes the
 * 16-character devdata into child type, version, instruction code and a state, and recognises six
 * suffixes. getDevice encodes the same six states back. Alarm lists go through PublicUtil in both
 * directions.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeInfraredBean;
import com.prirolia.sdk.means.PublicUtil;

public class SafeInfraredConvert {

	/**
	 * Expects a SafeDevice, or the cast throws ClassCastException. Null input returns null.
	 */
	public BaseBean getBean(Device device) {

		if (device == null) {
			return null;
		}

		SafeDevice dev = (SafeDevice) device;

		SafeInfraredBean bean = new SafeInfraredBean();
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

		// Missing or wrong-length data is swapped for a default, so the substrings below stay in
		// range. The default decodes to state 2.
		if (TextUtils.isEmpty(devdate) || devdate.length() != 16) {
			devdate = "0001000100008000";
		}

		bean.setChildType(devdate.substring(0, 4));
		bean.setVersion(devdate.substring(4, 8));
		bean.setInstructionCode(devdate.substring(8, 12));

		// Besides states 1 to 4, suffix 4040 gives state 9 and 4000 gives state 10. An unlisted
		// suffix leaves the bean's state as the bean initialises it.
		if (devdate.substring(12, 16).equals("8080")) {
			bean.setState(1);
		} else if (devdate.substring(12, 16).equals("4040")) {
			bean.setState(9);
		} else if (devdate.substring(12, 16).equals("4000")) {
			bean.setState(10);
		} else if (devdate.substring(12, 16).equals("2020")) {
			bean.setState(3);
		} else if (devdate.substring(12, 16).equals("2000")) {
			bean.setState(4);
		} else if (devdate.substring(12, 16).equals("8000")) {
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

		SafeInfraredBean infraredBean = (SafeInfraredBean) bean;
		device.setId(infraredBean.getSn());
		device.setPid(infraredBean.getPid());
		device.setType(infraredBean.getType());
		device.setIscenter(infraredBean.isIscenter());
		device.setOnline(infraredBean.isOnline());
		device.setName(infraredBean.getName());
		device.setGroupid(infraredBean.getGroupid());
		device.setPlace(infraredBean.getPlace());
		device.setSubtype(infraredBean.getSubtype());

		device.setIscenter(infraredBean.isIscenter());

		StringBuilder sb = new StringBuilder("");

		// The serial must have at least six characters, or substring throws. For this prefix,
		// devdata is eight zeros with no state suffix, and getBean falls back to its default on
		// that value.
		if (infraredBean.getSn().substring(0, 6).equals("1A5258")) {
			sb.append("00000000");
		} else {
			sb.append(infraredBean.getChildType());
			sb.append(infraredBean.getVersion());
			sb.append(infraredBean.getInstructionCode());

			int state = infraredBean.getState();

			// States 9 and 10 map back to 4040 and 4000, which matches getBean. Any other unlisted
			// state is written as 8000, which reads back as state 2.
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
			case 9:
				sb.append("4040");
				break;
			case 10:
				sb.append("4000");
				break;
			default:
				sb.append("8000");
				break;
			}
		}

		device.setDevdata(sb.toString());
		device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(
				infraredBean.getAlarmConfigList()));
		return device;
	}

}
