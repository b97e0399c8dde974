/*
 * Updates a scene's name, image number and order by copying them, with the scene's id, from a
 * SceneBean into a SceneMode that is sent over the shared connection.
 */
package com.prirolia.sdk.cmd.scene;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD32_ModifyScene;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 修改场景信息
 */
public class ReceiveSceneModify {

	/**
	 * Sends the bean's id, name, image number and order. The reply arrives as event 51.
	 */
	public void send(SceneBean sceneBean) {
		// The id picks the scene to change, so a null bean or an empty id stops before anything is
		// sent.
		if (sceneBean == null || TextUtils.isEmpty(sceneBean.getId())) {
			Tool_Log4Trace.showInformation("scene id null");
			return;
		}
		if (TextUtils.isEmpty(sceneBean.getName())) {
			Tool_Log4Trace.showInformation("scene name null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD32_ModifyScene(new SceneMode(sceneBean.getId(),
				sceneBean.getName(), sceneBean.getImageno(), sceneBean.getOrder())));
	}
}
