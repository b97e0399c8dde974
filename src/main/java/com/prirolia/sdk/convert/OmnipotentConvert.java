/*
 * Decodes a TranDevice's data field into a bean holding a child type, a version and a list of
 * child-device records, and builds a device back from a bean. getBean copies the common fields,
 * then cuts everything after the first 8 characters into 20-character records and decodes each by
 * its type byte: type 0x07 records carry mode, speed, two directions and temperature, and type
 * 0xfa records carry a 16-button learning mask. getDevice writes only the common fields.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.OmnipotentBean;
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

import java.util.ArrayList;
import java.util.List;

public class OmnipotentConvert {

	public OmnipotentConvert() {
	}

	/**
	 * Null gives null; any other device must be a TranDevice, or the cast below throws
	 * ClassCastException.
	 */
	public BaseBean getBean(Device device) {
		if (null == device) {
			return null;
		}

		// 组合Bean对象
		TranDevice tranDevice = (TranDevice) device;
		OmnipotentBean omnipotentBean = new OmnipotentBean();
		omnipotentBean.setSn(device.getId()); // 设备唯一标识
		omnipotentBean.setPid(device.getPid()); // 产品ID
		omnipotentBean.setType(device.getType()); // 设备类型
		omnipotentBean.setIscenter(device.isIscenter()); // 是否中心
		omnipotentBean.setOnline(device.isOnline()); // 设备在线状态
		omnipotentBean.setName(device.getName()); // 设备名称
		omnipotentBean.setGroupid(device.getGroupid()); // 分组ID号
		omnipotentBean.setPlace(device.getPlace()); // 设备地点
		omnipotentBean.setNetinfo(device.getNetinfo()); // 设备网络信息
		omnipotentBean.setSubtype(device.getSubtype()); // 设备子类型

		// 【解析数据域】
		// 前8位为类型和版本，之后每20位为一个子设备的数据
		String devdata = tranDevice.getDevdata();
		// A field shorter than 8 characters, including null and empty, yields an empty child list
		// with child type and version left unset, so callers can iterate the list without a null
		// check.
		if (null == devdata || "".equals(devdata) || devdata.length() == 0 || devdata.length() < 8) {
			omnipotentBean.setOmnipotentChildDeviceList(new ArrayList<OmnipotentChildDeviceBean>());
			return omnipotentBean;
		}

		omnipotentBean.setChildType(devdata.substring(0, 4)); // 类型
		omnipotentBean.setVersion(devdata.substring(4, 8)); // 版本
		List<OmnipotentChildDeviceBean> omnipotentChildDeviceList = new ArrayList<>();

		StringBuilder omnipotentBuilder = new StringBuilder(devdata.substring(8));
		List<String> omnipotentList = new ArrayList<String>();

		// Integer division drops a trailing partial record: 45 characters after the header give
		// two records, and the last 5 are ignored.
		for (int i = 0; i < omnipotentBuilder.length() / 20; i++) {
			omnipotentList.add(omnipotentBuilder.substring(20 * i, 20 * (i + 1)));
		}

		for (String s : omnipotentList) {
			OmnipotentChildDeviceBean omnipotentChildDeviceBean = new OmnipotentChildDeviceBean();
			// Record layout: characters 0–1 are not read, 2–3 hold the id and 4–5 the type as hex
			// bytes, 6–9 the group and 10–11 its version as raw text. A non-hex id or type throws
			// NumberFormatException and aborts the whole conversion.
			omnipotentChildDeviceBean.setId(Integer.parseInt(s.substring(2, 4), 16));

			int childTypeInt = Integer.parseInt(s.substring(4, 6), 16);
			omnipotentChildDeviceBean.setType(childTypeInt);
			omnipotentChildDeviceBean.setGroup(s.substring(6, 10));
			omnipotentChildDeviceBean.setGroupVersion(s.substring(10, 12));
			switch (childTypeInt) {
			case 0x01:
			case 0x02:
				break;
			case 0x07: // 空调和风扇类型
				// Mode bytes 0 to 7 are stored unchanged; any other value leaves the mode unset.
				switch (Integer.parseInt(s.substring(12, 14), 16)) {
				case 0x00:
					omnipotentChildDeviceBean.setMode(0);
					break;
				case 0x01: // 制冷
					omnipotentChildDeviceBean.setMode(1);
					break;
				case 0x02: // 制热
					omnipotentChildDeviceBean.setMode(2);
					break;
				case 0x03: // 自动
					omnipotentChildDeviceBean.setMode(3);
					break;
				case 0x04: // 送风
					omnipotentChildDeviceBean.setMode(4);
					break;
				case 0x05: // 除湿
					omnipotentChildDeviceBean.setMode(5);
					break;
				case 0x06:
					omnipotentChildDeviceBean.setMode(6);
					break;
				case 0x07:
					omnipotentChildDeviceBean.setMode(7);
					break;
				}
				// Speed bytes 1 to 4 become codes 8 to 11 and 0 stays 0; other values leave speed
				// unset.
				switch (Integer.parseInt(s.substring(14, 16), 16)) {
				case 0x00:
					omnipotentChildDeviceBean.setSpeed(0);
					break;
				case 0x01: // 一档
					omnipotentChildDeviceBean.setSpeed(8);
					break;
				case 0x02: // 二档
					omnipotentChildDeviceBean.setSpeed(9);
					break;
				case 0x03: // 三档
					omnipotentChildDeviceBean.setSpeed(10);
					break;
				case 0x04: // 自动
					omnipotentChildDeviceBean.setSpeed(11);
					break;
				}

				// Each direction is one hex digit: up/down 1 and 2 become 12 and 13, left/right 1
				// and 2 become 14 and 15, and 0 stays 0.
				switch (Integer.parseInt(s.substring(16, 17), 16)) {
				case 0:
					omnipotentChildDeviceBean.setDirectionTD(0);
					break;
				case 1:
					omnipotentChildDeviceBean.setDirectionTD(12);
					break;
				case 2:
					omnipotentChildDeviceBean.setDirectionTD(13);
					break;
				}
				switch (Integer.parseInt(s.substring(17, 18), 16)) {
				case 0:
					omnipotentChildDeviceBean.setDirectionLR(0);
					break;
				case 1:
					omnipotentChildDeviceBean.setDirectionLR(14);
					break;
				case 2:
					omnipotentChildDeviceBean.setDirectionLR(15);
					break;
				}
				// Temperature is the last byte read as unsigned hex, so "1A" gives 26.
				omnipotentChildDeviceBean.setTemp(Integer.parseInt(s.substring(18, 20), 16)); // 温度
				break;
			case 0x0a:
				break;
			case 0xfa: // 按键学习状态
				// The four group characters are reused as a button mask read left to right, index
				// 0 first; the loop takes 16 binary digits, so substring throws unless the helper
				// returns at least 16.
				String sen = Tool_TypeTranslated.hexString2binaryString(s.substring(6, 10));
				boolean[] btnStudy1 = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
				for (int i2 = 0; i2 < 16; i2++) {
					String s1 = sen.substring(i2, i2 + 1);
					if (s1.equals("1")) {
						btnStudy1[i2] = true;
					} else {
						btnStudy1[i2] = false;
					}
				}
				omnipotentChildDeviceBean.setBtnStudyState(btnStudy1);
				break;
			}

			omnipotentChildDeviceList.add(omnipotentChildDeviceBean);
		}

		omnipotentBean.setOmnipotentChildDeviceList(omnipotentChildDeviceList);
		return omnipotentBean;
	}

	/**
	 * The returned TranDevice gets no data field, so the bean's child type, version and child
	 * records are not carried back.
	 */
	public Device getDevice(BaseBean baseBean) {
		if (null == baseBean) {
			return null;
		}

		TranDevice tranDevice = new TranDevice();
		tranDevice.setId(baseBean.getSn()); // 设备唯一标识
		tranDevice.setPid(baseBean.getPid()); // 产品ID
		tranDevice.setType(baseBean.getType()); // 设备类型
		tranDevice.setIscenter(baseBean.isIscenter()); // 是否中心
		tranDevice.setOnline(baseBean.isOnline()); // 设备在线状态
		tranDevice.setName(baseBean.getName()); // 设备名称
		tranDevice.setGroupid(baseBean.getGroupid()); // 分组ID号
		tranDevice.setPlace(baseBean.getPlace()); // 设备地点
		tranDevice.setNetinfo(baseBean.getNetinfo()); // 设备网络信息
		tranDevice.setSubtype(baseBean.getSubtype()); // 设备子类型

		return tranDevice;

	}
}
