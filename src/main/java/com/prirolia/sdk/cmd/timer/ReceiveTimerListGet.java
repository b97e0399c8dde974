/*
 * Asks for the timers of one device by its id; the list comes back later as an event, and an empty
 * id sends nothing.
 */
package com.prirolia.sdk.cmd.timer;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD24_QueryTimer;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 获取设备的定时列表
 */
public class ReceiveTimerListGet {

	/**
	 * The timers arrive as event 37.
	 */
	public void send(String device_id) {
		if (TextUtils.isEmpty(device_id)) {
			Tool_Log4Trace.showInformation("device_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD24_QueryTimer(device_id));
	}
}
