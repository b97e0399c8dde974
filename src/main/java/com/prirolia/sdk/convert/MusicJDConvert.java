/*
 * Converts between a plain protocol Device and a MusicJDBean by copying the common fields (id as
 * sn, pid, type, center and online flags, name, group, place, netinfo, subtype) in each direction;
 * no data field is read or written.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.MusicJDBean;

public class MusicJDConvert {

	public MusicJDConvert() {
	}

	/**
	 * netinfo is copied into the bean here, as getDevice copies it from the bean to the
	 * device.
	 */
	public BaseBean getBean(Device device) {
		if (null == device) {
			return null;
		}

		MusicJDBean musicJDBean = new MusicJDBean();
		musicJDBean.setSn(device.getId());
		musicJDBean.setPid(device.getPid());
		musicJDBean.setType(device.getType());
		musicJDBean.setIscenter(device.isIscenter());
		musicJDBean.setOnline(device.isOnline());
		musicJDBean.setName(device.getName());
		musicJDBean.setGroupid(device.getGroupid());
		musicJDBean.setPlace(device.getPlace());
		musicJDBean.setNetinfo(device.getNetinfo());
		musicJDBean.setSubtype(device.getSubtype());
		return musicJDBean;
	}

	/**
	 * Null gives null; otherwise it builds a plain Device from BaseBean getters alone, so any
	 * BaseBean is accepted without a cast.
	 */
	public Device getDevice(BaseBean baseBean) {
		if (null == baseBean) {
			return null;
		}

		Device device = new Device();
		device.setId(baseBean.getSn()); // 设备唯一标识
		device.setPid(baseBean.getPid()); // 产品ID
		device.setType(baseBean.getType()); // 设备类型
		device.setIscenter(baseBean.isIscenter()); // 是否中心
		device.setOnline(baseBean.isOnline()); // 设备在线状态
		device.setName(baseBean.getName()); // 设备名称
		device.setGroupid(baseBean.getGroupid()); // 分组ID号
		device.setPlace(baseBean.getPlace()); // 设备地点
		device.setNetinfo(baseBean.getNetinfo()); // 设备网络信息
		device.setSubtype(baseBean.getSubtype()); // 设备子类型

		return device;
	}
}
