/*
 * Switches relay channels ("ways") of a device through BaseControl. The first overload sets the
 * whole device on or off, the second one channel, and the third several channels in one message.
 * Each builds the device with setBasicInfo, fills power and sends it.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.PowerBean;

import java.util.ArrayList;
import java.util.List;

public class RoadControl extends BaseControl {

	/**
	 * 设置总开关
	 * 
	 * @param power 开或关
	 */
	public void setPower(BaseBean baseBean, Boolean power) {
		Device device = setBasicInfo(baseBean);
		device.setPower(power.booleanValue());
		send(device);
	}

	/**
	 * 设置某一路开关
	 * 
	 * @param way 路数
	 * @param power 开或关
	 */
	public void setPower(BaseBean baseBean, int way, Boolean power) {
		// Sends a one-element list, so only that channel's state is carried.
		Device device = setBasicInfo(baseBean);
		List<Power> lights = new ArrayList<Power>();
		lights.add(new Power(way, power.booleanValue()));
		device.setPower(lights);
		send(device);
	}

	/**
	 * 同时设置多路开关
	 * 
	 * @param powersBean 各路的开关状态
	 */
	public void setPower(BaseBean baseBean, List<PowerBean> powersBean) {
		Device device = setBasicInfo(baseBean);
		// One Power entry is added per bean, in list order. An empty list sends an empty channel
		// list.
		List<Power> lights = new ArrayList<Power>();
		for (PowerBean powerBean : powersBean) {
			lights.add(new Power(powerBean.getWay(), powerBean.isOn()));
		}
		device.setPower(lights);
		send(device);
	}
}
