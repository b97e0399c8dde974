/*
 * Converts between SafeDevice and SafeMagnetometerBean in both directions. getBean decodes the
 * 16-character devdata into child type, version, instruction code and one of six states. getDevice
 * always rebuilds devdata from those fields and does not check the serial. Alarm lists go through
 * PublicUtil in both directions.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeMagnetometerBean;
import com.prirolia.sdk.means.PublicUtil;

public class SafeMagnetometerConvert {

	/**
	 * Expects a SafeDevice, or the cast throws ClassCastException. Null input returns null.
	 */
	public BaseBean getBean(Device device) {

		if (device == null) {
			return null;
		}

		SafeDevice dev = (SafeDevice) device;

		SafeMagnetometerBean bean = new SafeMagnetometerBean();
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

		// Null, empty or wrong-length data becomes a default that decodes to state 2, which keeps
		// the substring indices valid.
		if (TextUtils.isEmpty(devdate) || devdate.length() != 16) {
			devdate = "0001000100008000";
		}

		bean.setChildType(devdate.substring(0, 4));
		bean.setVersion(devdate.substring(4, 8));
		bean.setInstructionCode(devdate.substring(8, 12));

		// After the fallback above, devdata always has 16 characters, so this block always runs
		// and sets child type and version again with the same values.
		if (devdate.length() == 16) {
			bean.setChildType(devdate.substring(0, 4));
			bean.setVersion(devdate.substring(4, 8));

			// Suffix 4040 gives state 9 and 4000 gives state 10, next to states 1 to 4. An
			// unlisted suffix leaves the state as the bean initialises it.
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

		SafeMagnetometerBean magnetometerBean = (SafeMagnetometerBean) bean;
		device.setId(magnetometerBean.getSn());
		device.setPid(magnetometerBean.getPid());
		device.setType(magnetometerBean.getType());
		device.setIscenter(magnetometerBean.isIscenter());
		device.setOnline(magnetometerBean.isOnline());
		device.setName(magnetometerBean.getName());
		device.setGroupid(magnetometerBean.getGroupid());
		device.setPlace(magnetometerBean.getPlace());
		device.setSubtype(magnetometerBean.getSubtype());

		device.setIscenter(magnetometerBean.isIscenter());

		StringBuilder sb = new StringBuilder("");

		// The three parts are appended unchanged, so the result has 16 characters only when each
		// part has 4.
		sb.append(magnetometerBean.getChildType());
		sb.append(magnetometerBean.getVersion());
		sb.append(magnetometerBean.getInstructionCode());

		int state = magnetometerBean.getState();

		// The suffixes here mirror the decoding in getBean. An unlisted state is written as 8000,
		// which reads back as state 2.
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

		device.setDevdata(sb.toString());
		device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(
				magnetometerBean.getAlarmConfigList()));
		return device;
	}

}
