package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD7E_QueryDeviceType;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 根据sn查询设备类型
 */
public class ReceiveDeviceQueryType {

	/**
	 * The callers pass the sn first and the device password second; the command takes them the
	 * other way round. The password is not checked. The reply arrives as event 128.
	 */
	public void send(String sn, String pwd) {
		if (TextUtils.isEmpty(sn)) {
			Tool_Log4Trace.showInformation("sn null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD7E_QueryDeviceType(pwd, sn));
	}
}
