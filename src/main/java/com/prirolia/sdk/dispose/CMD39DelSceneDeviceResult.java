/*
 * Handles the server's delete-scene-device reply the same way as the add reply. When isResult() is
 * true, a background task copies name, place, type, center flag, group and subtype from the
 * matching shared-list device onto the reply's control device. It then converts that device into a
 * SceneBaseBean and reports it through onSceneBase.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD39_ServerDelSceneDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

public class CMD39DelSceneDeviceResult {
	public void Result(ServerCommand cmd, final OnSceneListener callBack) {
		final CMD39_ServerDelSceneDeviceResult cmd39 = (CMD39_ServerDelSceneDeviceResult) cmd;
		// With a false flag no task is scheduled and the listener gets no call.
		if (cmd39.isResult()) {
			// onSceneBase fires on a cached-pool thread after Result has already returned.
			Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
				public void run() {
					SceneBaseBean bean = new SceneBaseBean();
					SceneDevice scenedev = cmd39.getScenedev();
					Device ctrlinfo = cmd39.getCtrlinfo();
					bean.setEnabled(scenedev.isEnabled());
					bean.setSceneId(scenedev.getSceneid());
					for (Device device : PublicUtil.getInstance().getDeviceList()) {
						// Only the first device with an equal id is used; without a match the
						// callback is skipped.
						if(device.getId().equals(ctrlinfo.getId())){
							ctrlinfo.setName(device.getName());
							ctrlinfo.setPlace(device.getPlace());
							ctrlinfo.setType(device.getType());
							ctrlinfo.setIscenter(device.isIscenter());
							ctrlinfo.setGroupid(device.getGroupid());
							ctrlinfo.setSubtype(device.getSubtype());
					
							// convertBean must follow the copies above so the bean reflects the
							// device list's details.
							bean.setBaseBean(PublicDeviceConvert.getInstance().convertBean(ctrlinfo));
							callBack.onSceneBase(bean);
							break;
						}
					}
					
				}
			});
		}

	}
}
