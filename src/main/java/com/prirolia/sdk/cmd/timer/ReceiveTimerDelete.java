/*
 * Deletes one timer by its id over the shared server connection; a null or empty id is logged and
 * nothing is sent.
 */
package com.prirolia.sdk.cmd.timer;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD22_DelTimer;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 删除定时
 */
public class ReceiveTimerDelete {

	/**
	 * The reply arrives as event 35.
	 */
	public void send(String timer_id) {
		if (TextUtils.isEmpty(timer_id)) {
			Tool_Log4Trace.showInformation("timer_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD22_DelTimer(timer_id));
	}
}
