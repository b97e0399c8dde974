package com.prirolia.sdk.cmd.room;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD68_EditGroup;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改房间名称
 */
public class ReceiveRoomModify {

	/**
	 * The room is found by id; name and sortidx are its new values. The reply arrives as event
	 * 107.
	 */
	public void send(GroupInfo groupInfo) {
		if (groupInfo == null || TextUtils.isEmpty(groupInfo.getId())) {
			Tool_Log4Trace.showInformation("room id null");
			return;
		}
		if (TextUtils.isEmpty(groupInfo.getName())) {
			Tool_Log4Trace.showInformation("room name null");
			return;
		}
		List<GroupInfo> groups = new ArrayList<GroupInfo>();
		groups.add(groupInfo);
		PublicConnectServer.getInstance().send(new CMD68_EditGroup("modify", groups));
	}
}
