/*
 * Removes one favourite device by sending a delete command with the device id and its list order
 * over the shared server connection.
 */
package com.prirolia.sdk.cmd.normal;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD28_DelNormalDevice;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 删除常用设备
 */
public class ReceiveNormalDelete {

	/**
	 * Sends the favourite's devid with its current order, unchecked.
	 */
	public void send(String devid, int order) {
		// A null or empty id stops here, so no command goes out.
		if (TextUtils.isEmpty(devid)) {
			Tool_Log4Trace.showInformation("devid null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD28_DelNormalDevice(new NormalDevice(devid, order)));
	}
}
