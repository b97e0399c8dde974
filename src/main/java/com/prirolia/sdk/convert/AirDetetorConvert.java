/*
 * Converts an air-detector device between the protocol's TranDevice, whose devdata field is a
 * fixed-width hexadecimal string, and an AirDetetorBean that holds one numeric field per reading.
 * getBean copies the shared identity fields, then slices devdata into readings. getDevice copies
 * the identity fields back and rebuilds devdata by appending each field as hex in the same order
 * and widths. Because of this, both methods must change together if the layout changes.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirDetetorBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 
 * 类: AirDetetorConvert </br> 描述: 空气检测仪设备转换
 * 
 */

public class AirDetetorConvert {

	/**
	 * The device is cast to TranDevice, so a Device of any other class fails with
	 * ClassCastException. A null device gives null, not an empty bean.
	 */
	public BaseBean getBean(Device device) {
		if (device == null)
			return null;
		TranDevice device2 = (TranDevice) device;
		AirDetetorBean bean = new AirDetetorBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());

		String devdata = device2.getDevdata();

		// 数据无效时使用默认数据
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata)
				|| devdata.length() != 42) {
			// Devdata that is empty, the short all-zero form, or not exactly 42 characters is
			// replaced by this 42-character default, so every substring below stays in range. In
			// the default only the child type field is non-zero, so every reading decodes to 0.
			devdata = "000300000000000000000000000000000000000000";
		}

		// The 42 characters are laid out as child type 4, temperature 2, humidity 2, then five
		// 4-character fields (pm, formaldehyde, voc, carbon dioxide, cycle), then seven
		// 2-character fields from year to second: 4+4+20+14 = 42.
		bean.setChildType(devdata.substring(0, 4));

		// 当前温度
		int nowTemp = Integer.parseInt(devdata.substring(4, 6), 16);
		// Every field is read as base 16, so "19" here gives a temperature of 25. A non-hex
		// character in a 42-character string throws NumberFormatException.
		bean.setTemp(nowTemp);

		// 湿度
		int humidity = Integer.parseInt(devdata.substring(6, 8), 16);
		bean.setHumidity(humidity);

		// pm
		int pm = Integer.parseInt(devdata.substring(8, 12), 16);
		bean.setPm(pm);

		// 甲醛浓度
		int formalDehyde = Integer.parseInt(devdata.substring(12, 16), 16);
		bean.setFormalDehyde(formalDehyde);

		// voc浓度
		int voc = Integer.parseInt(devdata.substring(16, 20), 16);
		bean.setVoc(voc);
		

		// 二氧化碳浓度
		int carbonDioxide = Integer.parseInt(devdata.substring(20, 24), 16);
		bean.setCarbonDioxide(carbonDioxide);

		// 周期
		int cycle = Integer.parseInt(devdata.substring(24, 28), 16);
		bean.setCycle(cycle);
		// 年
		int year = Integer.parseInt(devdata.substring(28, 30), 16);
		bean.setYear(year);
		// 月
		int month = Integer.parseInt(devdata.substring(30, 32), 16);
		bean.setMonth(month);
		// 日
		int day = Integer.parseInt(devdata.substring(32, 34), 16);
		bean.setDay(day);
		// 星期
		int week = Integer.parseInt(devdata.substring(34, 36), 16);
		bean.setWeek(week);

		// 时
		int hour = Integer.parseInt(devdata.substring(36, 38), 16);
		bean.setHour(hour);
		// 分
		int minute = Integer.parseInt(devdata.substring(38, 40), 16);
		bean.setMinute(minute);
		// 秒
		int second = Integer.parseInt(devdata.substring(40, 42), 16);
		bean.setSecond(second);
		return bean;

	}

	/**
	 * Reverses getBean, and the bean must be an AirDetetorBean. The child type is appended as
	 * stored, with no check that it has four characters.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirDetetorBean detetorBean = (AirDetetorBean) bean;
		TranDevice device =new TranDevice();
		device.setId(detetorBean.getSn());
		device.setPid(detetorBean.getPid());
		device.setType(detetorBean.getType());
		device.setIscenter(detetorBean.isIscenter());
		device.setOnline(detetorBean.isOnline());
		device.setName(detetorBean.getName());
		device.setGroupid(detetorBean.getGroupid());
		device.setPlace(detetorBean.getPlace());
		device.setSubtype(detetorBean.getSubtype());
		StringBuilder sb = new StringBuilder();
		sb.append(detetorBean.getChildType());
		
		// Each width passed here matches the slice width getBean reads for the same field, which
		// keeps all later fields at the positions getBean expects.
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getTemp(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getHumidity(), 2));
		
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getPm(), 4));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getFormalDehyde(), 4));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getVoc(), 4));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getCarbonDioxide(), 4));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getCycle(), 4));
		
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getYear(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getMonth(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getDay(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getWeek(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getHour(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getMinute(), 2));
		sb.append(Tool_TypeTranslated.decimal2hex(detetorBean.getSecond(), 2));
		device.setDevdata(sb.toString());
		return device;
	}
}
