/*
 * Converts a door-lock device between the protocol-level Device and the SDK LockDoorApartmentBean,
 * in both directions. getBean copies the common fields and then slices a 68-character hex devdata
 * string into fixed fields. Each flag byte becomes an SDK code. Dates are read as hex bytes, and
 * the six-digit password as ASCII hex pairs. getDevice rebuilds that string in the same field
 * order, so the byte offsets in the two methods must stay in step. Both also convert the alarm
 * configuration through PublicUtil.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LockDoorApartmentBean;
import com.prirolia.sdk.means.PublicUtil;

public class LockDoorApartmentConvert {

	/**
	 * Returns null for a null input; otherwise builds a new bean from the device's fields and its
	 * devdata.
	 */
	public BaseBean getBean(Device bean) {
		if (bean == null) {
			return null;
		}
		LockDoorApartmentBean device = new LockDoorApartmentBean();
		// Callers must pass a GateLockDevice; any other Device subtype fails here with
		// ClassCastException.
		GateLockDevice gateLockDevice = (GateLockDevice) bean;
		device.setSn(bean.getId());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setSubtype(bean.getSubtype());
		String devdata = gateLockDevice.getDevdata();
		// Only a string of exactly 68 characters (34 bytes) is parsed, so every substring below is
		// in range. An empty, shorter or longer string takes the default branch.
		if (!TextUtils.isEmpty(devdata) && !"00000000".equals(devdata) && devdata.length() == 68) {
			// Layout in characters: 0-4 child type, 4-12 lock serial, 12-16 lock id, then one byte
			// each for the flags from 16 to 32.
			device.setChildType(devdata.substring(0, 4));// 子类型
			device.setLockSN(devdata.substring(4, 12));// 锁序列号 4Byte
			device.setLockID(devdata.substring(12, 16));// 锁ID

			String unlock = devdata.substring(16, 18);// 无线开门功能使能
			// A single-bit byte picks a code: 40 to 01 map to 8 through 14. Any other value,
			// including 00 or several bits at once, gives 28.
			if (unlock.equals("40")) {
				device.setUnlockEnable(8);// 使能标志
			} else if (unlock.equals("20")) {
				device.setUnlockEnable(9);// 使能标志
			} else if (unlock.equals("10")) {
				device.setUnlockEnable(10);// 使能标志
			} else if (unlock.equals("08")) {
				device.setUnlockEnable(11);// 使能标志
			} else if (unlock.equals("04")) {
				device.setUnlockEnable(12);// 使能标志
			} else if (unlock.equals("02")) {
				device.setUnlockEnable(13);// 使能标志
			} else if (unlock.equals("01")) {
				device.setUnlockEnable(14);// 使能标志
			} else {
				device.setUnlockEnable(28);
			}
			String unlockState = devdata.substring(18, 20);// 无线开门状态标识
			// A state byte of 00 gives 6 and any other value gives 5; getDevice writes 00 back for
			// 6.
			device.setUnlockState((unlockState.equals("00") ? 6 : 5));

			String registered = devdata.substring(20, 22);// 注册功能使能
			// Same bit-to-code idea as the unlock byte, but only 40, 20, 10 and 08 are known here,
			// mapping to 8, 9, 12 and 15.
			if (registered.equals("40")) {
				device.setRegisteredEnable(8);// 使能标志
			} else if (registered.equals("20")) {
				device.setRegisteredEnable(9);// 使能标志
			} else if (registered.equals("10")) {
				device.setRegisteredEnable(12);// 使能标志
			} else if (registered.equals("08")) {
				device.setRegisteredEnable(15);// 使能标志
			} else {
				device.setRegisteredEnable(28);// 使能标志
			}
			String registeredState = devdata.substring(22, 24);// 注册状态标识
			device.setRegisteredState((registeredState.equals("00") ? 6 : 5));

			String logout = devdata.substring(24, 26);// 注销功能使能
			// Logout adds 04 to 16 on top of the registration codes.
			if (logout.equals("40")) {
				device.setLogoutEnable(8);// 使能标志
			} else if (logout.equals("20")) {
				device.setLogoutEnable(9);// 使能标志
			} else if (logout.equals("10")) {
				device.setLogoutEnable(12);// 使能标志
			} else if (logout.equals("08")) {
				device.setLogoutEnable(15);// 使能标志
			} else if (logout.equals("04")) {
				device.setLogoutEnable(16);// 使能标志
			} else {
				device.setLogoutEnable(28);// 使能标志
			}
			String logoutState = devdata.substring(26, 28);// 注销状态标识
			device.setLogoutState((logoutState.equals("00") ? 6 : 5));

			String alert = devdata.substring(28, 30);// 报警状态
			// Bits 80 to 02 map to 17 through 23, and bit 01 maps to 33.
			if (alert.equals("80")) {
				device.setAlertState(17);
			} else if (alert.equals("40")) {
				device.setAlertState(18);
			} else if (alert.equals("20")) {
				device.setAlertState(19);
			} else if (alert.equals("10")) {
				device.setAlertState(20);
			} else if (alert.equals("08")) {
				device.setAlertState(21);
			} else if (alert.equals("04")) {
				device.setAlertState(22);
			} else if (alert.equals("02")) {
				device.setAlertState(23);
			} else if (alert.equals("01")) {
				device.setAlertState(33);
			} else {
				device.setAlertState(28);
			}
			String function = devdata.substring(30, 32);
			// Only B7, B5, B4 and B3 are matched here. B2, which getDevice writes for code 30,
			// reads back as 28.
			if (function.equals("B7")) {
				device.setFunctionEnable(8);// 使能标志
			} else if (function.equals("B5")) {
				device.setFunctionEnable(9);// 使能标志
			} else if (function.equals("B4")) {
				device.setFunctionEnable(12);// 使能标志
			} else if (function.equals("B3")) {
				device.setFunctionEnable(11);// 使能标志
			} else {
				device.setFunctionEnable(28);
			}

			// Each date part is one hex byte, and the year is stored as an offset from 2000. For
			// example, month "0C" parses to 12.
			device.setStartYear(Integer.parseInt(devdata.substring(32, 34), 16) + 2000);
			device.setStartMonth(Integer.parseInt(devdata.substring(34, 36), 16));
			device.setStartDay(Integer.parseInt(devdata.substring(36, 38), 16));
			device.setStartHour(Integer.parseInt(devdata.substring(38, 40), 16));
			device.setStartMinute(Integer.parseInt(devdata.substring(40, 42), 16));
			device.setEndYear(Integer.parseInt(devdata.substring(42, 44), 16) + 2000);
			device.setEndMonth(Integer.parseInt(devdata.substring(44, 46), 16));
			device.setEndDay(Integer.parseInt(devdata.substring(46, 48), 16));
			device.setEndHour(Integer.parseInt(devdata.substring(48, 50), 16));
			device.setEndMinute(Integer.parseInt(devdata.substring(50, 52), 16));

			// The stored length byte is read, but getDevice always writes 06 for it.
			device.setPermissionPWDLength(Integer.parseInt(devdata.substring(52, 54), 16));

			// Six password bytes that are all 00 or all FF mean no password is set, and the bean
			// gets "000000".
			if (devdata.substring(54, 66).equals("000000000000") || devdata.substring(54, 66).equals("FFFFFFFFFFFF")) {
				device.setHasPermissionPWD(false);
				device.setPermissionPWD("000000");
			} else {
				device.setHasPermissionPWD(true);
				StringBuilder builder = new StringBuilder("000000");
				// 每位密码以 ASCII 十六进制 (30~39) 编码
				builder.replace(0, 1, String.valueOf(Integer.parseInt(devdata.substring(54, 56)) - 30));
				builder.replace(1, 2, String.valueOf(Integer.parseInt(devdata.substring(56, 58)) - 30));
				builder.replace(2, 3, String.valueOf(Integer.parseInt(devdata.substring(58, 60)) - 30));
				builder.replace(3, 4, String.valueOf(Integer.parseInt(devdata.substring(60, 62)) - 30));
				builder.replace(4, 5, String.valueOf(Integer.parseInt(devdata.substring(62, 64)) - 30));
				builder.replace(5, 6, String.valueOf(Integer.parseInt(devdata.substring(64, 66)) - 30));
				device.setPermissionPWD(builder.toString());
			}
			// Only the exact byte 01 enables permission.
			device.setPermissionEnable(devdata.substring(66, 68).equals("01"));
		} else {
			// The fallback fills just the identity fields. Every flag, date and password field
			// keeps whatever the new bean starts with.
			device.setChildType("0004");// 子类型
			device.setLockSN("00000000");// 锁序列号 4Byte
			device.setLockID("0000");// 锁ID
			device.setPermissionEnable(false);
		}
		// Alarm configuration is converted in both branches, whether or not devdata was usable.
		device.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(gateLockDevice.getAlarmconfig()));
		return device;
	}

	/**
	 * Returns null for a null input; otherwise builds a GateLockDevice, including netinfo, which
	 * getBean does not copy back.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		// The bean must be a LockDoorApartmentBean or this cast throws.
		LockDoorApartmentBean devices = (LockDoorApartmentBean) bean;
		GateLockDevice subDevice = new GateLockDevice();
		subDevice.setId(bean.getSn());
		subDevice.setPid(bean.getPid());
		subDevice.setType(bean.getType());
		subDevice.setIscenter(bean.isIscenter());
		subDevice.setOnline(bean.isOnline());
		subDevice.setName(bean.getName());
		subDevice.setGroupid(bean.getGroupid());
		subDevice.setPlace(bean.getPlace());
		subDevice.setNetinfo(bean.getNetinfo());
		subDevice.setSubtype(bean.getSubtype());
		// Fields are appended in getBean's order. Child type, serial and id are copied unchecked,
		// so they must already be 4, 8 and 4 characters for the offsets to line up.
		StringBuilder builder = new StringBuilder();
		builder.append(devices.getChildType());
		builder.append(devices.getLockSN());
		builder.append(devices.getLockID());

		// The enable code picks the bit byte. The state byte repeats that bit unless the state is
		// 6, which writes 00. For example, code 9 with state 5 writes "2020". Code 28 and unknown
		// codes write "0000".
		switch (devices.getUnlockEnable()) {
		case 8:
			builder.append("40");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("40");
			break;
		case 9:
			builder.append("20");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("20");
			break;
		case 10:
			builder.append("10");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("10");
			break;
		case 11:
			builder.append("08");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("08");
			break;
		case 12:
			builder.append("04");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("04");
			break;
		case 13:
			builder.append("02");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("02");
			break;
		case 14:
			builder.append("01");
			if (devices.getUnlockState() == 6) builder.append("00");
			else builder.append("01");
			break;
		case 28:
			builder.append("0000");
			break;
		default:
			builder.append("0000");
			break;
		}

		// Registration keeps the same pattern; codes outside 8, 9, 12 and 15 write "0000".
		switch (devices.getRegisteredEnable()) {
		case 8:
			builder.append("40");
			if (devices.getRegisteredState() == 6) builder.append("00");
			else builder.append("40");
			break;
		case 9:
			builder.append("20");
			if (devices.getRegisteredState() == 6) builder.append("00");
			else builder.append("20");
			break;
		case 12:
			builder.append("10");
			if (devices.getRegisteredState() == 6) builder.append("00");
			else builder.append("10");
			break;
		case 15:
			builder.append("08");
			if (devices.getRegisteredState() == 6) builder.append("00");
			else builder.append("08");
			break;
		default:
			builder.append("0000");
			break;
		}
		
		// Logout adds code 16 as bit 04.
		switch (devices.getLogoutEnable()) {
		case 8:
			builder.append("40");
			if (devices.getLogoutState() == 6) builder.append("00");
			else builder.append("40");
			break;
		case 9:
			builder.append("20");
			if (devices.getLogoutState() == 6) builder.append("00");
			else builder.append("20");
			break;
		case 12:
			builder.append("10");
			if (devices.getLogoutState() == 6) builder.append("00");
			else builder.append("10");
			break;
		case 15:
			builder.append("08");
			if (devices.getLogoutState() == 6) builder.append("00");
			else builder.append("08");
			break;
		case 16:
			builder.append("04");
			if (devices.getLogoutState() == 6) builder.append("00");
			else builder.append("04");
			break;
		case 28:
			builder.append("0000");
			break;
		default:
			builder.append("0000");
			break;
		}

		// Alert is a single byte with no separate state, the inverse of getBean's mapping. Unknown
		// codes write 00.
		switch (devices.getAlertState()) {
		case 17:
			builder.append("80");
			break;
		case 18:
			builder.append("40");
			break;
		case 19:
			builder.append("20");
			break;
		case 20:
			builder.append("10");
			break;
		case 21:
			builder.append("08");
			break;
		case 22:
			builder.append("04");
			break;
		case 23:
			builder.append("02");
			break;
		case 33:
			builder.append("01");
			break;
		case 28:
			builder.append("00");
			break;
		default:
			builder.append("00");
			break;
		}

		// Code 30 writes B2, which has no match in getBean.
		switch (devices.getFunctionEnable()) {
		case 8:
			builder.append("B7");
			break;
		case 9:
			builder.append("B5");
			break;
		case 11:
			builder.append("B3");
			break;
		case 12:
			builder.append("B4");
			break;
		case 28:
			builder.append("00");
			break;
		case 30:
			builder.append("B2");
			break;
		default:
			builder.append("00");
			break;
		}

		// Only single-digit hex values get a leading zero. Values from 0 to 255 fit one byte, so
		// 12 becomes "0c". Larger or negative values would change the string length.
		// Integer.toHexString gives lowercase, which Integer.parseInt in getBean still accepts.
		String s0 = Integer.toHexString(devices.getStartYear() - 2000);
		if (s0.length() == 1) builder.append("0");
		builder.append(s0);

		String s1 = Integer.toHexString(devices.getStartMonth());
		if (s1.length() == 1) builder.append("0");
		builder.append(s1);

		String s2 = Integer.toHexString(devices.getStartDay());
		if (s2.length() == 1) builder.append("0");
		builder.append(s2);

		String s3 = Integer.toHexString(devices.getStartHour());
		if (s3.length() == 1) builder.append("0");
		builder.append(s3);

		String s4 = Integer.toHexString(devices.getStartMinute());
		if (s4.length() == 1) builder.append("0");
		builder.append(s4);

		String s5 = Integer.toHexString(devices.getEndYear() - 2000);
		if (s5.length() == 1) builder.append("0");
		builder.append(s5);

		String s6 = Integer.toHexString(devices.getEndMonth());
		if (s6.length() == 1) builder.append("0");
		builder.append(s6);

		String s7 = Integer.toHexString(devices.getEndDay());
		if (s7.length() == 1) builder.append("0");
		builder.append(s7);

		String s8 = Integer.toHexString(devices.getEndHour());
		if (s8.length() == 1) builder.append("0");
		builder.append(s8);

		String s9 = Integer.toHexString(devices.getEndMinute());
		if (s9.length() == 1) builder.append("0");
		builder.append(s9);

		// The length byte is always 06, whatever the stored permission length is.
		builder.append("06");
		String pwd = devices.getPermissionPWD();
		// A null password becomes six zeros. Shorter ones are padded on the right with '0' and
		// longer ones cut to six characters, so the field is always 12 hex characters.
		if (pwd == null) pwd = "000000";
		int length = pwd.length();
		if (length < 6) {
			StringBuilder builder0 = new StringBuilder(pwd);
			while (length < 6) {
				builder0.append("0");
				length++;
			}
			pwd = builder0.toString();
		} else if (length > 6) {
			StringBuilder builder0 = new StringBuilder(pwd);
			pwd = builder0.substring(0, 6);
		}
		for (int i = 0; i < pwd.length(); i++) {
			// Each character is prefixed with '3', so '5' becomes "35", the ASCII hex for a digit.
			// A non-digit character yields a pair that getBean cannot parse back.
			builder.append(String.valueOf("3" + pwd.charAt(i)));
		}

		// The final byte is 01 or 00, matching getBean's check for 01.
		if (devices.isPermissionEnable()) {
			builder.append("01");
		} else {
			builder.append("00");
		}
		// The result is 68 characters when every field fits its width. Only then will getBean
		// parse it again.
		subDevice.setDevdata(builder.toString());
		// The alarm list is converted back through the same PublicUtil singleton.
		subDevice.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(devices.getAlarmConfigList()));
		return subDevice;
	}
}
