/*
 * Sends a CMD12_ModifyDevice built from a BaseBean after checking that its group id and place are
 * set. The device comes from PublicDeviceConvert and then gets the bean's name, place and group id
 * set on it before sending.
 */
package com.prirolia.sdk.cmd.device;

import com.prirolia.protocol.cmd.client.CMD12_ModifyDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 修改设备信息
 */
public class ReceiveDeviceModify {

	public void send(BaseBean baseBean) {

		if (baseBean == null) {
			Tool_Log4Trace.showInformation("baseBean null");
			return;
		}
		// The literal text "null" is rejected like an empty string, for both groupid and place.
		// The empty check runs first, and "".equals(null) is false, so a null value falls through
		// to the null test. The name is not checked.
		if ("".equals(baseBean.getGroupid()) || baseBean.getGroupid() == null
				|| "null".equals(baseBean.getGroupid())) {
			Tool_Log4Trace.showInformation("baseBean groupid null");
			return;
		}
		if ("".equals(baseBean.getPlace()) || baseBean.getPlace() == null
				|| "null".equals(baseBean.getPlace())) {
			Tool_Log4Trace.showInformation("baseBean place null");
			return;
		}
		Device device = PublicDeviceConvert.getInstance().convertDevice(
				baseBean);
		device.setName(baseBean.getName());
		device.setPlace(baseBean.getPlace());
		device.setGroupid(baseBean.getGroupid());

		PublicConnectServer.getInstance().send(new CMD12_ModifyDevice(device));
	}
}
