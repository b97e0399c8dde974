/*
 * Rebuilds the scene list as SceneMode entries with id, image number, name and a new order equal
 * to the list position, then sends them as one CMD44_SortSceneMode.
 */
package com.prirolia.sdk.cmd.scene;

import com.prirolia.protocol.cmd.client.CMD44_SortSceneMode;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

public class ReceiveSceneSort {

	public void send(List<SceneBean> list) {

		if(list == null){
			Tool_Log4Trace.showInformation("list null");
			return;
		}
		List<SceneMode> devlist = new ArrayList<SceneMode>();
		// order counts from 0 in list order, so the first scene gets 0 and the second gets 1. An
		// empty list still sends a command with no entries.
		int order = 0;
		for (SceneBean bean : list) {
			SceneMode sceneMode = new SceneMode();
			sceneMode.setId(bean.getId());
			sceneMode.setOrder(order);
			sceneMode.setImageno(bean.getImageno());
			sceneMode.setName(bean.getName());
			devlist.add(sceneMode);
			++order;
		}
		PublicConnectServer.getInstance().send(new CMD44_SortSceneMode(devlist));

	}
}
