package com.prirolia.sdk.cmd.device;

import com.prirolia.protocol.cmd.client.CMD04_GetAllDeviceList;
import com.prirolia.sdk.means.PublicConnectServer;

/**
 * 获取用户名下所有设备
 */
public class ReceiveDeviceList {

	/**
	 * Takes no argument, so there is nothing to check. The reply arrives as event 5.
	 */
	public void send() {
		PublicConnectServer.getInstance().send(new CMD04_GetAllDeviceList());
	}
}
