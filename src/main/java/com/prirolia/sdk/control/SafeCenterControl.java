/*
 * Builds arm and disarm commands for a device bean and sends them. Each public method converts the
 * bean to a TranDevice and stops if that gives null. It then writes a payload of "A2", the bean's
 * serial and a two-character suffix, and hands it to a PublicDeviceControl that is created lazily.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

public class SafeCenterControl
{
	/**
	 * Created on the first send and reused by every later call on this instance.
	 */
	private PublicDeviceControl publicDeviceControl;

	/**
	 * 智能探测器布防
	 * 
	 * @param bean
	 *            设备对象
	 */
	public void arming(BaseBean bean)
	{
		TranDevice tranDevice = convert(bean);
		if (tranDevice == null)
			return;
		StringBuilder devdata = new StringBuilder();
		devdata.append("A2" + bean.getSn() + "FD");
		tranDevice.setDevdata(devdata.toString());
		send(tranDevice);
	}

	/**
	 * 智能探测器撤防
	 * 
	 * @param bean
	 *            设备对象
	 */
	public void disarm(BaseBean bean)
	{
		TranDevice tranDevice = convert(bean);
		if (tranDevice == null)
			return;
		StringBuilder devdata = new StringBuilder();
		devdata.append("A2" + bean.getSn() + "BD");
		tranDevice.setDevdata(devdata.toString());
		send(tranDevice);
	}

	private TranDevice convert(BaseBean bean)
	{
		return (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
	}

	private void send(TranDevice tranDevice)
	{
		if (publicDeviceControl == null)
			publicDeviceControl = new PublicDeviceControl();
		publicDeviceControl.controlDevice(tranDevice);
	}
}
