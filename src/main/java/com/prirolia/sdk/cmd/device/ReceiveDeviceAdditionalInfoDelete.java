package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD66_EditAdditionalInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.Map;

/**
 * 删除设备附加数据
 */
public class ReceiveDeviceAdditionalInfoDelete {

	/**
	 * Sends act "delete"; only the map's keys count, its values are ignored by the server.
	 */
	public void send(String device_id, Map<String, String> map) {
		if (TextUtils.isEmpty(device_id)) {
			Tool_Log4Trace.showInformation("device_id null");
			return;
		}
		if (map == null || map.isEmpty()) {
			Tool_Log4Trace.showInformation("map null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD66_EditAdditionalInfo(device_id, "delete", map));
	}
}
