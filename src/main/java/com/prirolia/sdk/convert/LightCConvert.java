/*
 * Converts between a LightCDevice and a LightCBean by copying the shared device fields plus
 * brightness and the power flag, which the device calls light and power. getBean casts its
 * argument to LightCDevice, and getDevice builds a new one; both return null for null input.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightCBean;

/**
 * 普通灯模型转换器
 */
public class LightCConvert {
	public BaseBean getBean(Device mDevice) {

		if (mDevice == null) {

			return null;

		}

		LightCDevice mLightDevice = (LightCDevice) mDevice;

		LightCBean airBean = new LightCBean();

		airBean.setSn(mDevice.getId());
		airBean.setPid(mDevice.getPid());
		airBean.setType(mDevice.getType());
		airBean.setIscenter(mDevice.isIscenter());
		airBean.setOnline(mDevice.isOnline());
		airBean.setName(mDevice.getName());
		airBean.setGroupid(mDevice.getGroupid());
		airBean.setPlace(mDevice.getPlace());

		// The device's light value becomes the bean's brightness and its power flag becomes the
		// bean's ON flag; getDevice maps them back the same way.
		airBean.setBrightness(mLightDevice.getLight());
		airBean.setON(mLightDevice.isPower());
		airBean.setSubtype(mDevice.getSubtype());
		return airBean;
	}

	public Device getDevice(BaseBean mBaseBean) {

		if (mBaseBean == null) {

			return null;

		}

		LightCBean lightCBean = (LightCBean) mBaseBean;

		LightCDevice mLightDevice = new LightCDevice();

		mLightDevice.setId(mBaseBean.getSn());											// 设备的编号
		mLightDevice.setPid(mBaseBean.getPid());										// 设备帮助的编码
		mLightDevice.setType(mBaseBean.getType());									// 设备类型，具体视规范
		mLightDevice.setIscenter(mBaseBean.isIscenter());							// 是否是中心
		mLightDevice.setOnline(mBaseBean.isOnline());								// 是否在线
		mLightDevice.setName(mBaseBean.getName());									// 设备名称
		mLightDevice.setGroupid(mBaseBean.getGroupid());								// 设备分组
		mLightDevice.setPlace(mBaseBean.getPlace());										// 设备位置
		// netinfo is copied into the device here, but getBean does not read it back.
		mLightDevice.setNetinfo(mBaseBean.getNetinfo());
		mLightDevice.setSubtype(mBaseBean.getSubtype());
		mLightDevice.setPower(lightCBean.isON());
		mLightDevice.setLight(lightCBean.getBrightness());

		return mLightDevice;
	}
}
