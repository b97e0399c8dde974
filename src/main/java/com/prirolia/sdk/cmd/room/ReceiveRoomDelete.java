/*
 * Deletes one room by putting the group into a one-element list and sending it with act "delete"
 * over the shared connection; the result comes back later, not as a return value.
 */
package com.prirolia.sdk.cmd.room;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD68_EditGroup;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除房间
 */
public class ReceiveRoomDelete {

	/**
	 * Only the id selects the room. The deleted room arrives as event 108.
	 */
	public void send(GroupInfo groupInfo) {
		// A null group or an empty id sends nothing.
		if (groupInfo == null || TextUtils.isEmpty(groupInfo.getId())) {
			Tool_Log4Trace.showInformation("room id null");
			return;
		}
		List<GroupInfo> groups = new ArrayList<GroupInfo>();
		groups.add(groupInfo);
		PublicConnectServer.getInstance().send(new CMD68_EditGroup("delete", groups));
	}
}
