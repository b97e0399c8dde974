package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD0C_AddMasterDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 添加网关(中转设备)
 */
public class ReceiveDeviceAddCenter {

	/**
	 * The callers pass the gateway's MAC first, then name, room name and room id. A gateway has
	 * no device password, so none is sent. As in ReceiveDeviceAddOther, the command takes the room
	 * name before the room id.
	 */
	public void send(String mac, String device_name, String roomname, String roomid) {
		if (TextUtils.isEmpty(mac)) {
			Tool_Log4Trace.showInformation("mac null");
			return;
		}
		if (TextUtils.isEmpty(device_name)) {
			Tool_Log4Trace.showInformation("device_name null");
			return;
		}
		if (TextUtils.isEmpty(roomid)) {
			Tool_Log4Trace.showInformation("room id null");
			return;
		}
		if (TextUtils.isEmpty(roomname)) {
			Tool_Log4Trace.showInformation("room name null");
			return;
		}
		PublicConnectServer.getInstance().send(
				new CMD0C_AddMasterDevice(null, mac, device_name, roomname, roomid));
	}
}
