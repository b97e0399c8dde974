/*
 * Copies fields one to one between a CameraDevice and a CameraWSDKBean, with no parsing or
 * encoding. getBean and getDevice mirror each other, so converting a bean back gives a
 * CameraDevice with the same values in every field the two methods copy.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.CameraDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CameraWSDKBean;

public class CameraWSDKConvert {

	/**
	 * Returns null for a null device; any other device must be a CameraDevice at runtime or the
	 * cast throws ClassCastException.
	 */
	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		CameraDevice cameraDevice = (CameraDevice) device;
		CameraWSDKBean cameraWSDKBean = new CameraWSDKBean();
		// The device id becomes the bean's sn, while the camera's own sn is kept separately as the
		// bean's uid.
		cameraWSDKBean.setSn(device.getId());
		cameraWSDKBean.setPid(device.getPid());
		cameraWSDKBean.setType(device.getType());
		cameraWSDKBean.setIscenter(device.isIscenter());
		cameraWSDKBean.setOnline(device.isOnline());
		cameraWSDKBean.setName(device.getName());
		cameraWSDKBean.setGroupid(device.getGroupid());
		cameraWSDKBean.setPlace(device.getPlace());
		cameraWSDKBean.setSubtype(device.getSubtype());

		cameraWSDKBean.setUid(cameraDevice.getSn());
		cameraWSDKBean.setPwd(cameraDevice.getPwd());

		cameraWSDKBean.setQuality(cameraDevice.getQuality());
		cameraWSDKBean.setWifi_psk(cameraDevice.getWifi_psk());
		cameraWSDKBean.setWifi_pwd(cameraDevice.getWifi_pwd());
		cameraWSDKBean.setWifi_ssid(cameraDevice.getWifi_ssid());
		cameraWSDKBean.setFps(cameraDevice.getFps());
		cameraWSDKBean.setNet_mask(cameraDevice.getNet_mask());
		cameraWSDKBean.setNet_dns(cameraDevice.getNet_dns());
		cameraWSDKBean.setNet_getway(cameraDevice.getNet_getway());
		cameraWSDKBean.setNet_ip(cameraDevice.getNet_ip());
		return cameraWSDKBean;
	}

	/**
	 * Returns null for a null bean; otherwise the bean must be a CameraWSDKBean. Each field,
	 * including the Wi-Fi and network settings, is copied in the reverse direction of getBean.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		CameraWSDKBean cameraWSDKBean = (CameraWSDKBean) bean;
		CameraDevice cameraDevice = new CameraDevice();
		cameraDevice.setId(cameraWSDKBean.getSn());
		cameraDevice.setPid(cameraWSDKBean.getPid());
		cameraDevice.setType(cameraWSDKBean.getType());
		cameraDevice.setIscenter(cameraWSDKBean.isIscenter());
		cameraDevice.setOnline(cameraWSDKBean.isOnline());

		cameraDevice.setName(cameraWSDKBean.getName());
		cameraDevice.setGroupid(cameraWSDKBean.getGroupid());
		cameraDevice.setPlace(cameraWSDKBean.getPlace());
		cameraDevice.setSubtype(cameraWSDKBean.getSubtype());

		// Reverses the getBean mapping: the bean's uid goes back to the camera sn, not to the
		// device id.
		cameraDevice.setSn(cameraWSDKBean.getUid());
		cameraDevice.setPwd(cameraWSDKBean.getPwd());

		cameraDevice.setQuality(cameraWSDKBean.getQuality());
		cameraDevice.setWifi_psk(cameraWSDKBean.getWifi_psk());
		cameraDevice.setWifi_pwd(cameraWSDKBean.getWifi_pwd());

		cameraDevice.setWifi_ssid(cameraWSDKBean.getWifi_ssid());
		cameraDevice.setFps(cameraWSDKBean.getFps());
		cameraDevice.setNet_mask(cameraWSDKBean.getNet_mask());
		cameraDevice.setNet_dns(cameraWSDKBean.getNet_dns());
		cameraDevice.setNet_getway(cameraWSDKBean.getNet_getway());
		cameraDevice.setNet_ip(cameraWSDKBean.getNet_ip());
		return cameraDevice;
	}
}
