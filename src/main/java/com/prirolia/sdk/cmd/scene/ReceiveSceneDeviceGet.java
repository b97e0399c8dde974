/*
 * Asks the server for the devices in one scene; the list arrives later as an event, and a null or
 * empty scene id sends nothing.
 */
package com.prirolia.sdk.cmd.scene;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD3C_QuerySceneModeDevices;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 获取场景下的设备
 */
public class ReceiveSceneDeviceGet {

	/**
	 * The devices arrive as event 61.
	 */
	public void send(String scene_id) {
		if (TextUtils.isEmpty(scene_id)) {
			Tool_Log4Trace.showInformation("scene_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD3C_QuerySceneModeDevices(scene_id));
	}
}
