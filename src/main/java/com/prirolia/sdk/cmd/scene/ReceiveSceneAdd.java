package com.prirolia.sdk.cmd.scene;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD2E_AddScene;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 添加场景
 */
public class ReceiveSceneAdd {

	/**
	 * The new scene has no id and order 0; the server gives it an id and puts it last. The reply
	 * arrives as event 47.
	 */
	public void send(String name, int imageno) {
		if (TextUtils.isEmpty(name)) {
			Tool_Log4Trace.showInformation("scene name null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD2E_AddScene(new SceneMode(null, name, imageno, 0)));
	}
}
