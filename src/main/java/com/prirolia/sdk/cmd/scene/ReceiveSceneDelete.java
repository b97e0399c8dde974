/*
 * Deletes a scene by its id over the shared server connection; a null or empty id is logged and
 * nothing is sent.
 */
package com.prirolia.sdk.cmd.scene;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD30_DelScene;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 删除场景
 */
public class ReceiveSceneDelete {

	/**
	 * The reply arrives as event 49.
	 */
	public void send(String scene_id) {
		if (TextUtils.isEmpty(scene_id)) {
			Tool_Log4Trace.showInformation("scene_id null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD30_DelScene(scene_id));
	}
}
