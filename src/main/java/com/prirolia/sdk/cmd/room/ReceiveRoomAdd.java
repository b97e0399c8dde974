package com.prirolia.sdk.cmd.room;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD68_EditGroup;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加房间
 */
public class ReceiveRoomAdd {

	/**
	 * The group has no id yet; the server gives it one. The new room arrives as event 106.
	 */
	public void send(GroupInfo groupInfo) {
		if (groupInfo == null || TextUtils.isEmpty(groupInfo.getName())) {
			Tool_Log4Trace.showInformation("room name null");
			return;
		}
		List<GroupInfo> groups = new ArrayList<GroupInfo>();
		groups.add(groupInfo);
		PublicConnectServer.getInstance().send(new CMD68_EditGroup("add", groups));
	}
}
