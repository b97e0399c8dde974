/*
 * Converts between a TranDevice and an OnlineScenePanelBean through an 18-character hex data field
 * of child type, brightness, serial number, mode, button value and total. getBean falls back to
 * fixed defaults for an invalid field; getDevice writes mode "01" and pads each number.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.OnlineScenePanelBean;

public class OnlineScenePanelConvert {

	/**
	 * 设备信息转化为Bean
	 * 
	 * @param d
	 * @return
	 */
	public BaseBean getBean(Device d) {
		// Null gives null; any other device must be a TranDevice, or the cast below throws.
		if (null == d) {
			return null;
		}

		// 组合Bean对象
		TranDevice device = (TranDevice) d;
		OnlineScenePanelBean scenePanelBean = new OnlineScenePanelBean();
		scenePanelBean.setSn(device.getId()); // 设备唯一标识
		scenePanelBean.setPid(device.getPid()); // 产品ID
		scenePanelBean.setType(device.getType()); // 设备类型
		scenePanelBean.setIscenter(device.isIscenter()); // 是否中心
		scenePanelBean.setOnline(device.isOnline()); // 设备在线状态
		scenePanelBean.setName(device.getName()); // 设备名称
		scenePanelBean.setGroupid(device.getGroupid()); // 分组ID号
		scenePanelBean.setPlace(device.getPlace()); // 设备地点
		scenePanelBean.setSubtype(device.getSubtype()); // 设备子类型

		// 数据域共18位：子设备类型(4) 亮度(2) 流水号(4) 模式(2) 按键值(2) 总数(4)
		String devdata = device.getDevdata();
		// Characters 10–13, mode and button value, are not decoded: button type is set to 1 and
		// value to 0. Brightness "64" parses as 100.
		if (!TextUtils.isEmpty(devdata) && devdata.length() == 18) {
			scenePanelBean.setChildType(devdata.substring(0, 4)); // 子设备类型
			scenePanelBean.setBrightness(Integer.parseInt(devdata.substring(4, 6), 16)); // 亮度
			scenePanelBean.setFlowNumber(devdata.substring(6, 10)); // 流水号
			scenePanelBean.setBtnType(1);
			scenePanelBean.setBtnValue(0);
			scenePanelBean.setTatol(Integer.parseInt(devdata.substring(14, 18), 16));

		} else {
			// getDevice encodes these defaults as "0002" "64" "0000" "01" "00" "0004".
			scenePanelBean.setChildType("0002");
			scenePanelBean.setBrightness(100); // 亮度
			scenePanelBean.setFlowNumber("0000");
			scenePanelBean.setTatol(4);
			scenePanelBean.setBtnType(1);
			scenePanelBean.setBtnValue(0);
		}
		return scenePanelBean;
	}

	/**
	 * 传递设备对象为Device
	 * 
	 * @param baseBean
	 * 
	 * @return
	 */
	public Device getDevice(BaseBean baseBean) {
		if (null == baseBean) {
			return null;
		}

		TranDevice device = new TranDevice();
		OnlineScenePanelBean scenePanelBean = (OnlineScenePanelBean) baseBean;
		device.setId(scenePanelBean.getSn()); // 设备唯一标识
		device.setPid(scenePanelBean.getPid()); // 产品ID
		device.setType(scenePanelBean.getType()); // 设备类型
		device.setIscenter(scenePanelBean.isIscenter()); // 是否中心
		device.setOnline(scenePanelBean.isOnline()); // 设备在线状态
		device.setName(scenePanelBean.getName()); // 设备名称
		device.setGroupid(scenePanelBean.getGroupid()); // 分组ID号
		device.setPlace(scenePanelBean.getPlace()); // 设备地点
		device.setSubtype(scenePanelBean.getSubtype()); // 设备子类型
		device.setIscenter(scenePanelBean.isIscenter());

		// 合成数据域
		StringBuilder stringBuilder = new StringBuilder("");
		stringBuilder.append(scenePanelBean.getChildType());

		// toHexString returns lowercase without padding, so one "0" is prepended: 5 becomes "05".
		// The width holds only for 0 to 255.
		String outHex = Integer.toHexString(scenePanelBean.getBrightness());
		if (outHex.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(outHex); // 亮度
		stringBuilder.append(scenePanelBean.getFlowNumber()); // 流水号
		stringBuilder.append("01"); // 模式（固定为01）

		String output = Integer.toHexString(scenePanelBean.getBtnValue());
		if (output.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(output); // 按键值

		// Total is padded to four digits: 300 becomes "12c", then "012c"; values up to 65535 fit.
		String outHex2 = Integer.toHexString(scenePanelBean.getTatol());
		if (outHex2.length() == 1) {
			stringBuilder.append("000");
		} else if (outHex2.length() == 2) {
			stringBuilder.append("00");
		} else if (outHex2.length() == 3) {
			stringBuilder.append("0");
		}
		stringBuilder.append(outHex2); // 总数
		device.setDevdata(stringBuilder.toString());

		return device;
	}

}
