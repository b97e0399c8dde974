/*
 * Converts between a gate-lock protocol device and its ordinary door-lock bean, in both
 * directions. getBean copies the common fields and decodes the 32-character hex data field into
 * child type, lock serial, lock id and numeric codes for unlock, register and logout mode and
 * state, alert type and function setting. getDevice rebuilds that field from the same codes and
 * tables, so any listed byte decoded to a code is re-encoded to the same byte, though each state
 * byte is reduced to one of two values. Alarm configuration goes through the PublicUtil singleton
 * in both directions.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.means.PublicUtil;

public class LockDoorOrdinaryConvert {

	public LockDoorOrdinaryConvert() {
	}

	/**
	 * Null gives null; any other device must be a GateLockDevice, or the cast below throws
	 * ClassCastException.
	 */
	public BaseBean getBean(Device device) {
		if (null == device) {
			return null;
		}

		LockDoorOrdinaryBean lockDoorOrdinaryBean = new LockDoorOrdinaryBean();
		GateLockDevice gateLockDevice = (GateLockDevice) device;
		lockDoorOrdinaryBean.setSn(device.getId());
		lockDoorOrdinaryBean.setPid(device.getPid());
		lockDoorOrdinaryBean.setType(device.getType());
		lockDoorOrdinaryBean.setIscenter(device.isIscenter());
		lockDoorOrdinaryBean.setOnline(device.isOnline());
		lockDoorOrdinaryBean.setName(device.getName());
		lockDoorOrdinaryBean.setGroupid(device.getGroupid());
		lockDoorOrdinaryBean.setPlace(device.getPlace());
		lockDoorOrdinaryBean.setSubtype(device.getSubtype());

		// 数据域共32位：子设备类型(4) 锁SN(8) 锁ID(4) 开锁模式/状态(2+2) 注册模式/状态(2+2) 注销模式/状态(2+2) 报警类型(2) 功能设置(2)
	    String devdata = gateLockDevice.getDevdata();
		// Only a data field of exactly 32 characters is decoded; null, empty or any other length
		// takes the default branch, which sets just child type, serial and id and leaves every
		// mode, state, alert and function code at the bean's initial value.
		if (!TextUtils.isEmpty(devdata) && devdata.length() == 32) {
			lockDoorOrdinaryBean.setChildType(devdata.substring(0, 4));
			lockDoorOrdinaryBean.setLockSN(devdata.substring(4, 12));
			lockDoorOrdinaryBean.setLockID(devdata.substring(12, 16));

			// 开锁模式和开锁
			String unlockTemp = devdata.substring(16, 18);
			// Each mode byte is matched as a whole two-character string, one single-bit value per
			// code: "80" gives 7, "40" gives 8, down to "01" giving 14; "00", a multi-bit value
			// such as "C0", or lowercase hex gives 28.
			if (unlockTemp.equals("80")) {
				lockDoorOrdinaryBean.setUnlockEnable(7);
			} else if (unlockTemp.equals("40")) {
				lockDoorOrdinaryBean.setUnlockEnable(8);
			} else if (unlockTemp.equals("20")) {
				lockDoorOrdinaryBean.setUnlockEnable(9);
			} else if (unlockTemp.equals("10")) {
				lockDoorOrdinaryBean.setUnlockEnable(10);
			} else if (unlockTemp.equals("08")) {
				lockDoorOrdinaryBean.setUnlockEnable(11);
			} else if (unlockTemp.equals("04")) {
				lockDoorOrdinaryBean.setUnlockEnable(12);
			} else if (unlockTemp.equals("02")) {
				lockDoorOrdinaryBean.setUnlockEnable(13);
			} else if (unlockTemp.equals("01")) {
				lockDoorOrdinaryBean.setUnlockEnable(14);
			} else {
				lockDoorOrdinaryBean.setUnlockEnable(28);
			}
			// The state byte becomes one of two codes: "00" gives 6 and anything else gives 5, so
			// "8040" decodes to mode 7 with state 5.
			unlockTemp = devdata.substring(18, 20);
			if (unlockTemp.equals("00")) {
				lockDoorOrdinaryBean.setUnlockState(6);
			} else {
				lockDoorOrdinaryBean.setUnlockState(5);
			}

			// 注册模式和注册
			String registerTemp = devdata.substring(20, 22);
			// Register mode uses a shorter table than unlock: "10" maps to 12 and "08" to 15,
			// while "04", "02" and "01" give 28.
			if (registerTemp.equals("80")) {
				lockDoorOrdinaryBean.setRegisteredEnable(7);
			} else if (registerTemp.equals("40")) {
				lockDoorOrdinaryBean.setRegisteredEnable(8);
			} else if (registerTemp.equals("20")) {
				lockDoorOrdinaryBean.setRegisteredEnable(9);
			} else if (registerTemp.equals("10")) {
				lockDoorOrdinaryBean.setRegisteredEnable(12);
			} else if (registerTemp.equals("08")) {
				lockDoorOrdinaryBean.setRegisteredEnable(15);
			} else {
				lockDoorOrdinaryBean.setRegisteredEnable(28);
			}
			registerTemp = devdata.substring(22, 24);
			if (registerTemp.equals("00")) {
				lockDoorOrdinaryBean.setRegisteredState(6);
			} else {
				lockDoorOrdinaryBean.setRegisteredState(5);
			}

			// 注销模式和注销
			String logoutTemp = devdata.substring(24, 26);
			// Logout mode follows the register table and adds "04" as 16.
			if (logoutTemp.equals("80")) {
				lockDoorOrdinaryBean.setLogoutEnable(7);
			} else if (logoutTemp.equals("40")) {
				lockDoorOrdinaryBean.setLogoutEnable(8);
			} else if (logoutTemp.equals("20")) {
				lockDoorOrdinaryBean.setLogoutEnable(9);
			} else if (logoutTemp.equals("10")) {
				lockDoorOrdinaryBean.setLogoutEnable(12);
			} else if (logoutTemp.equals("08")) {
				lockDoorOrdinaryBean.setLogoutEnable(15);
			} else if (logoutTemp.equals("04")) {
				lockDoorOrdinaryBean.setLogoutEnable(16);
			} else {
				lockDoorOrdinaryBean.setLogoutEnable(28);
			}
			logoutTemp = devdata.substring(26, 28);
			if (logoutTemp.equals("00")) {
				lockDoorOrdinaryBean.setLogoutState(6);
			} else {
				lockDoorOrdinaryBean.setLogoutState(5);
			}

			// 报警
			String alertStateTemp = devdata.substring(28, 30);
			// The alert byte has no state half; "01" maps to 33, and any unlisted value, including
			// "00", gives 28.
			if (alertStateTemp.equals("80")) {
				lockDoorOrdinaryBean.setAlertState(17);
			} else if (alertStateTemp.equals("40")) {
				lockDoorOrdinaryBean.setAlertState(18);
			} else if (alertStateTemp.equals("20")) {
				lockDoorOrdinaryBean.setAlertState(19);
			} else if (alertStateTemp.equals("10")) {
				lockDoorOrdinaryBean.setAlertState(20);
			} else if (alertStateTemp.equals("08")) {
				lockDoorOrdinaryBean.setAlertState(21);
			} else if (alertStateTemp.equals("04")) {
				lockDoorOrdinaryBean.setAlertState(22);
			} else if (alertStateTemp.equals("02")) {
				lockDoorOrdinaryBean.setAlertState(23);
			} else if (alertStateTemp.equals("01")) {
				lockDoorOrdinaryBean.setAlertState(33);
			} else {
				lockDoorOrdinaryBean.setAlertState(28);
			}

			// 功能设置
			String setModeTemp = devdata.substring(30, 32);
			// The function byte is compared case-sensitively, so "B7" gives 8 but "b7" gives 28.
			if (setModeTemp.equals("B7")) {
				lockDoorOrdinaryBean.setFunctionEnable(8);
			} else if (setModeTemp.equals("B6")) {
				lockDoorOrdinaryBean.setFunctionEnable(7);
			} else if (setModeTemp.equals("B5")) {
				lockDoorOrdinaryBean.setFunctionEnable(9);
			} else if (setModeTemp.equals("B4")) {
				lockDoorOrdinaryBean.setFunctionEnable(12);
			} else if (setModeTemp.equals("B3")) {
				lockDoorOrdinaryBean.setFunctionEnable(11);
			} else {
				lockDoorOrdinaryBean.setFunctionEnable(28);
			}
		} else {
			// 数据域无效时使用默认的子设备信息
			lockDoorOrdinaryBean.setChildType("0001");
			lockDoorOrdinaryBean.setLockSN("00000000");
			lockDoorOrdinaryBean.setLockID("0000");
		}
		
		// Alarm configuration is converted whether or not the data field was valid.
		lockDoorOrdinaryBean.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(gateLockDevice.getAlarmconfig()));
		return lockDoorOrdinaryBean;
	}

	/**
	 * Inverse of getBean: null gives null, and any other bean must be a LockDoorOrdinaryBean. The
	 * rebuilt field has 32 characters only if child type, lock serial and lock id hold 4, 8 and 4
	 * characters; a null value is appended by StringBuffer as the text "null".
	 */
	public Device getDevice(BaseBean baseBean) {
		if (null == baseBean) {
			return null;
		}

		LockDoorOrdinaryBean lockDoorOrdinaryBean = (LockDoorOrdinaryBean) baseBean;
		GateLockDevice gateLockDevice = new GateLockDevice();
		gateLockDevice.setId(baseBean.getSn()); // 设备唯一标识
		gateLockDevice.setPid(baseBean.getPid()); // 产品ID
		gateLockDevice.setType(baseBean.getType()); // 设备类型
		gateLockDevice.setIscenter(baseBean.isIscenter()); // 是否中心
		gateLockDevice.setOnline(baseBean.isOnline()); // 设备在线状态
		gateLockDevice.setName(baseBean.getName()); // 设备名称
		gateLockDevice.setGroupid(baseBean.getGroupid()); // 分组ID号
		gateLockDevice.setPlace(baseBean.getPlace()); // 设备地点
		gateLockDevice.setNetinfo(baseBean.getNetinfo()); // 设备网络信息
		gateLockDevice.setSubtype(baseBean.getSubtype()); // 设备子类型
		// 合成数据域
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(lockDoorOrdinaryBean.getChildType());
		stringBuffer.append(lockDoorOrdinaryBean.getLockSN());
		stringBuffer.append(lockDoorOrdinaryBean.getLockID());


		// Each mode switch writes two bytes: the mode byte, then "00" when the state is 6 or the
		// mode byte again otherwise; code 28 and any unknown code write "0000". So mode 7 with
		// state 5 gives "8080", and the "8040" traced in getBean comes back as "8080".
		switch (lockDoorOrdinaryBean.getUnlockEnable()) {
		case 28:
			stringBuffer.append("0000");
			break;
		case 7:
			stringBuffer.append("80"); // 开锁模式
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("80");
			}
			break;
		case 8:
			stringBuffer.append("40"); // 开锁模式
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("40");
			}
			break;
		case 9:
			stringBuffer.append("20");
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("20");
			}
			break;
		case 10:
			stringBuffer.append("10");
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("10");
			}
			break;
		case 11:
			stringBuffer.append("08");
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("08");
			}
			break;
		case 12:
			stringBuffer.append("04");
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("04");
			}
			break;
		case 13:
			stringBuffer.append("02");
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("02");
			}
			break;
		case 14:
			stringBuffer.append("01");
			if (lockDoorOrdinaryBean.getUnlockState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("01");
			}
			break;
		default:
			stringBuffer.append("0000");
			break;
		}

		// Register codes 12 and 15 encode to "10" and "08", mirroring the decode table; an
		// unlock-only code such as 10 falls to the default "0000".
		switch (lockDoorOrdinaryBean.getRegisteredEnable()) {
		case 28:
			stringBuffer.append("0000");
			break;
		case 7: // 注册
			stringBuffer.append("80");
			if (lockDoorOrdinaryBean.getRegisteredState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("80");
			}
			break;
		case 8:
			stringBuffer.append("40");
			if (lockDoorOrdinaryBean.getRegisteredState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("40");
			}
			break;
		case 9:
			stringBuffer.append("20");
			if (lockDoorOrdinaryBean.getRegisteredState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("20");
			}
			break;
		case 12:
			stringBuffer.append("10");
			if (lockDoorOrdinaryBean.getRegisteredState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("10");
			}
			break;
		case 15:
			stringBuffer.append("08");
			if (lockDoorOrdinaryBean.getRegisteredState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("08");
			}
			break;
		default:
			stringBuffer.append("0000");
			break;
		}

		// Logout mirrors the register switch and adds code 16 for "04".
		switch (lockDoorOrdinaryBean.getLogoutEnable()) {
		case 28:
			stringBuffer.append("0000");
			break;
		case 7:
			stringBuffer.append("80");
			if (lockDoorOrdinaryBean.getLogoutState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("80");
			}
			break;
		case 8:
			stringBuffer.append("40");
			if (lockDoorOrdinaryBean.getLogoutState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("40");
			}
			break;
		case 9:
			stringBuffer.append("20");
			if (lockDoorOrdinaryBean.getLogoutState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("20");
			}
			break;
		case 12:
			stringBuffer.append("10"); // 注销
			if (lockDoorOrdinaryBean.getLogoutState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("10");
			}
			break;
		case 15:
			stringBuffer.append("08");
			if (lockDoorOrdinaryBean.getLogoutState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("08");
			}
			break;
		case 16:
			stringBuffer.append("04");
			if (lockDoorOrdinaryBean.getLogoutState() == 6) {
				stringBuffer.append("00");
			} else {
				stringBuffer.append("04");
			}
			break;
		default:
			stringBuffer.append("0000");
			break;
		}

		// Alert and function are single bytes, so their fallback is "00", which getBean decodes
		// back to 28.
		switch (lockDoorOrdinaryBean.getAlertState()) {
		case 28:
			stringBuffer.append("00");
			break;
		case 17:
			stringBuffer.append("80"); // 报警类型
			break;
		case 18:
			stringBuffer.append("40");
			break;
		case 19:
			stringBuffer.append("20");
			break;
		case 20:
			stringBuffer.append("10");
			break;
		case 21:
			stringBuffer.append("08");
			break;
		case 22:
			stringBuffer.append("04");
			break;
		case 23:
			stringBuffer.append("02");
			break;
		case 33:
			stringBuffer.append("01");
			break;
		default:
			stringBuffer.append("00");
			break;
		}

		// Codes map back to upper-case "B7" to "B3", which the case-sensitive comparisons in
		// getBean need in order to read them again.
		switch (lockDoorOrdinaryBean.getFunctionEnable()) {
		case 28:
			stringBuffer.append("00");
			break;
		case 8:
			stringBuffer.append("B7");
			break;
		case 7:
			stringBuffer.append("B6");
			break;
		case 9:
			stringBuffer.append("B5");
			break;
		case 12:
			stringBuffer.append("B4");
			break;
		case 11:
			stringBuffer.append("B3");
			break;
		default:
			stringBuffer.append("00");
			break;
		}
		gateLockDevice.setDevdata(stringBuffer.toString()); // 设备数据域

		gateLockDevice.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(lockDoorOrdinaryBean.getAlarmConfigList())); // 设备报警配置信息

		return gateLockDevice;
	}
}
