package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD66_EditAdditionalInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 查询设备附加数据
 */
public class ReceiveDeviceAdditionalInfoLoad {

	/**
	 * Sends act "load" with no info. The reply, with all the device's keys, arrives as event 103.
	 */
	public void send(String device_id) {
		if (TextUtils.isEmpty(device_id)) {
			Tool_Log4Trace.showInformation("device_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD66_EditAdditionalInfo(device_id, "load", null));
	}
}
