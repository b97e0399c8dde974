package com.prirolia.sdk.cmd.normal;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD26_AddNormalDevice;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 添加常用设备
 */
public class ReceiveNormalAdd {

	/**
	 * The caller passes the device's sn. Only devid is meaningful; order is sent as 0 and the
	 * server puts the new favourite at the end.
	 */
	public void send(String devid) {
		if (TextUtils.isEmpty(devid)) {
			Tool_Log4Trace.showInformation("devid null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD26_AddNormalDevice(new NormalDevice(devid, 0)));
	}
}
