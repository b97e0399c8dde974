/*
 * Converts an air-purifier device between a TranDevice whose devdata is a 26-character hex string
 * and an AirPurifierBean. getBean decodes sensor readings, a byte of on/off bits and three gear
 * codes, and falls back to fixed defaults when devdata is unusable. getDevice rebuilds the string
 * in the same order. Gear codes are translated through offset number ranges (warm 1–3, aroma 4–6,
 * wind 7–11), so a change to one range must be made in both directions.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirPurifierBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 空气净化器设备解析
 */
public class AirPurifierConvert {

	/**
	 * The device is cast to TranDevice, so a Device of any other class fails with
	 * ClassCastException.
	 */
	public BaseBean getBean(com.prirolia.protocol.object.device.Device device) {
		if (device == null) {
			return null;
		}
		TranDevice tranDevice = (TranDevice) device;
		AirPurifierBean bean = new AirPurifierBean();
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
		// Only a 26-character string is decoded: child type 4, room temperature 2, humidity 2, pm
		// 4, voc 4, air quality 2, flag byte 2, then warm, aroma and wind codes of 2 each
		// (4+2+2+4+4+2+2+6 = 26).
		if (!TextUtils.isEmpty(tranDevice.getDevdata()) && !"00000000".equals(tranDevice.getDevdata())
				&& tranDevice.getDevdata().length() == 26) {
			String str = tranDevice.getDevdata();
			bean.setChildType(str.substring(0, 4));
			// 当前空气温度
			bean.setRoomTemp(Integer.parseInt(str.substring(4, 6), 16));
			// 湿度
			bean.setHumidity(Integer.parseInt(str.substring(6, 8), 16));
			// pm2.5
			bean.setPm(Integer.parseInt(str.substring(8, 12), 16));
			// voc
			bean.setVoc(Integer.parseInt(str.substring(12, 16), 16));
			// 空气质量等级
			bean.setAirLuality(Integer.parseInt(str.substring(16, 18), 16));
			//首先得到Bit位5byte
			String tempflag = Tool_TypeTranslated.
					hexString2binaryString(str.substring(18,20));
			
			// The flag byte is read left to right as bits 0–4: on, negative, child lock,
			// ultraviolet, filter. Bits 5–7 are ignored. For example, "88" gives binary
			// "10001000", so the purifier is on and the filter flag is set.
			if (tempflag.substring(0, 1).equals("1")) {
				bean.setON(true);
			} else {
				bean.setON(false);
			}
			if (tempflag.substring(1, 2).equals("1")) {
				bean.setNegative(true);
			} else {
				bean.setNegative(false);
			}
			if (tempflag.substring(2, 3).equals("1")) {
				bean.setChildLock(true);
			} else {
				bean.setChildLock(false);
			}
			if (tempflag.substring(3, 4).equals("1")) {
				bean.setUltraviolet(true);
			} else {
				bean.setUltraviolet(false);
			}
			if (tempflag.substring(4, 5).equals("1")) {
				bean.setFilter(true);
			} else {
				bean.setFilter(false);
			}
			// 得到暖风的几档
			String warmnum = str.substring(20, 22);
			// Warm codes "01"–"03" map to gears 1–3, and any other code gives 0.
			if (warmnum.equals("01")) {
				bean.setWarmSet(1);
			} else if (warmnum.equals("02")) {
				bean.setWarmSet(2);
			} else if (warmnum.equals("03")) {
				bean.setWarmSet(3);
			} else {
				bean.setWarmSet(0);
			}
			// 得到香薰的几档
			String aromanum = str.substring(22, 24);
			// Aroma codes "01"–"03" map to 4–6 rather than 1–3, and any other code gives 0.
			// getDevice reverses this same offset.
			if (aromanum.equals("01")) {
				bean.setAromaSet(4);
			} else if (aromanum.equals("02")) {
				bean.setAromaSet(5);
			} else if (aromanum.equals("03")) {
				bean.setAromaSet(6);
			} else {
				bean.setAromaSet(0);
			}
			// 得到风机的几档
			String windnum = str.substring(24, 26);
			// Wind codes "01"–"04" map to 8–11, and any other code gives 7. getDevice writes 7
			// back as "00", so the value survives a round trip.
			if (windnum.equals("01")) {
				bean.setWindGear(8);
			} else if (windnum.equals("02")) {
				bean.setWindGear(9);
			} else if (windnum.equals("03")) {
				bean.setWindGear(10);
			} else if (windnum.equals("04")) {
				bean.setWindGear(11);
			} else {
				bean.setWindGear(7);
			}
		} else {
			// Unusable devdata gives child type "0004", a room temperature of 25, air quality 1,
			// the filter flag set and wind gear 7, with everything else off or 0.
			bean.setChildType("0004");
			// 当前空气温度
			bean.setRoomTemp(25);
			// 湿度
			bean.setHumidity(0);
			// pm2.5
			bean.setPm(0);
			// voc
			bean.setVoc(0);
			// 空气质量等级
			bean.setAirLuality(1);

			bean.setON(false);

			bean.setNegative(false);

			bean.setChildLock(false);

			bean.setUltraviolet(false);

			bean.setFilter(true);

			bean.setWarmSet(0);

			bean.setAromaSet(0);

			bean.setWindGear(7);
		}
		return bean;
	}

	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirPurifierBean purifier = (AirPurifierBean) bean;
		TranDevice device = new TranDevice();
		device.setId(purifier.getSn());
		device.setPid(purifier.getPid());
		device.setType(purifier.getType());
		device.setIscenter(purifier.isIscenter());
		device.setOnline(purifier.isOnline());
		device.setName(purifier.getName());
		device.setGroupid(purifier.getGroupid());
		device.setPlace(purifier.getPlace());
		device.setSubtype(purifier.getSubtype());
		device.setIscenter(purifier.isIscenter());

		StringBuilder sb = new StringBuilder("");
		sb.append(purifier.getChildType());
		// The room temperature is padded by hand to two hex digits: 25 gives "19", and 5 gives "0"
		// + "5" = "05".
		int intValue = purifier.getRoomTemp();
		if (intValue < 16) {
			sb.append("0");
		}

		sb.append(Integer.toHexString(intValue));
		sb.append(Tool_TypeTranslated.decimal2hex(purifier.getHumidity(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(purifier.getPm(), 4));
		sb.append(Tool_TypeTranslated.decimal2hex(purifier.getVoc(), 4));
		sb.append(Tool_TypeTranslated.decimal2hex(purifier.getAirLuality(), 2));
		//进行拼接bit位
		StringBuffer tempFlag = new StringBuffer("00000000");
		// The five flags are written into a template of eight zeros at the same bit positions
		// getBean reads. Bits 5–7 stay 0.
		if (purifier.isON()) {
			tempFlag.replace(0, 1, "1");
		}else{
			tempFlag.replace(0, 1, "0");
		}
		if (purifier.isNegative()) {
			tempFlag.replace(1, 2, "1");
		}else{
			tempFlag.replace(1, 2, "0");
		}
		if (purifier.isChildLock()) {
			tempFlag.replace(2, 3, "1");
		}else{
			tempFlag.replace(2, 3, "0");
		}
		if (purifier.isUltraviolet()) {
			tempFlag.replace(3, 4, "1");
		}else{
			tempFlag.replace(3, 4, "0");
		}
		if (purifier.isFilter()) {
			tempFlag.replace(4, 5, "1");
		}else{
			tempFlag.replace(4, 5, "0");
		}
		String str = Tool_TypeTranslated.binaryString2hexString(tempFlag.toString());
		// A one-character hex result is padded with a leading "0", so the flag field keeps its
		// two-character width.
		if (str.length() == 1) {
			sb.append("0");
		}
		sb.append(str);
		switch (purifier.getWarmSet()) {
		case 1:
			sb.append("01");
			break;
		case 2:
			sb.append("02");
			break;
		case 3:
			sb.append("03");
			break;
		default:
			sb.append("00");
			break;
		}
		switch (purifier.getAromaSet()) {
		case 4:
			sb.append("01");
			break;
		case 5:
			sb.append("02");
			break;
		case 6:
			sb.append("03");
			break;
		default:
			sb.append("00");
			break;
		}
		// Wind gears 8–11 are encoded back to "01"–"04". Gear 7, or any other value, becomes "00".
		switch (purifier.getWindGear()) {
		case 8:
			sb.append("01");
			break;
		case 9:
			sb.append("02");
			break;
		case 10:
			sb.append("03");
			break;
		case 11:
			sb.append("04");
			break;
		default:
			sb.append("00");
			break;
		}
		device.setDevdata(sb.toString());
		return device;
	}
}
