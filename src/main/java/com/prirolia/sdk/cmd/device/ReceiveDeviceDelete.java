package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD10_DelDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 删除设备
 */
public class ReceiveDeviceDelete {

	/**
	 * Sends CMD10_DelDevice without force. Deleting a centre also removes its sub-devices on the
	 * server side.
	 */
	public void send(String device_id) {
		if (TextUtils.isEmpty(device_id)) {
			Tool_Log4Trace.showInformation("device_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD10_DelDevice(device_id));
	}
}
