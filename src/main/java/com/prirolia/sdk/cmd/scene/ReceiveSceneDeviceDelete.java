/*
 * Removes one device from one scene over the shared server connection; both ids must be non-empty,
 * and the scene id is checked first.
 */
package com.prirolia.sdk.cmd.scene;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD38_DelSceneDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 删除场景下的设备
 */
public class ReceiveSceneDeviceDelete {

	/**
	 * The device is named by its sn. The reply arrives as event 57.
	 */
	public void send(String scene_id, String device_id) {
		if (TextUtils.isEmpty(scene_id)) {
			Tool_Log4Trace.showInformation("scene_id null");
			return;
		}
		// Each id is checked on its own, so the log names the one that is missing.
		if (TextUtils.isEmpty(device_id)) {
			Tool_Log4Trace.showInformation("device_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD38_DelSceneDevice(scene_id, device_id));
	}
}
