package com.prirolia.sdk.cmd.normal;

import com.prirolia.protocol.cmd.client.CMD2C_QueryNormalDevices;
import com.prirolia.sdk.means.PublicConnectServer;

/**
 * 获取常用设备
 */
public class ReceiveNormalGet {

	/**
	 * Takes no argument. The list arrives as event 45.
	 */
	public void send() {
		PublicConnectServer.getInstance().send(new CMD2C_QueryNormalDevices());
	}
}
