package com.prirolia.sdk.cmd.scene;

import com.prirolia.protocol.cmd.client.CMD34_QuerySceneList;
import com.prirolia.sdk.means.PublicConnectServer;

/**
 * 获取所有场景
 */
public class ReceiveSceneGet {

	/**
	 * Takes no argument. The scenes arrive as event 53.
	 */
	public void send() {
		PublicConnectServer.getInstance().send(new CMD34_QuerySceneList());
	}
}
