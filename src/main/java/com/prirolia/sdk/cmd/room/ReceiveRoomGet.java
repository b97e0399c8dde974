package com.prirolia.sdk.cmd.room;

import com.prirolia.protocol.cmd.client.CMD68_EditGroup;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.means.PublicConnectServer;

import java.util.ArrayList;

/**
 * 获取房间列表
 */
public class ReceiveRoomGet {

	/**
	 * Sends act "list" with an empty group list. The rooms arrive as event 105.
	 */
	public void send() {
		PublicConnectServer.getInstance().send(new CMD68_EditGroup("list", new ArrayList<GroupInfo>()));
	}
}
