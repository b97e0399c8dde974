package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD06_QueryDeviceStatus;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 获取指定设备的最新状态
 */
public class ReceiveDeviceStatus {

	/**
	 * ids is one device id or several joined by commas. It goes out unsplit as the devid of one
	 * CMD06_QueryDeviceStatus.
	 */
	public void send(String ids) {
		if (TextUtils.isEmpty(ids)) {
			Tool_Log4Trace.showInformation("device ids null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD06_QueryDeviceStatus(ids));
	}
}
