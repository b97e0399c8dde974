/*
 * Handles the server's add-scene-device reply. Only when isResult() is true, a pooled task builds
 * a SceneBaseBean from the reply's scene device. It fills the reply's control device with details
 * from the matching entry in the shared device list, converts it and hands the bean to the
 * listener.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD37_ServerAddSceneDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

public class CMD37AddSceneDeviceResult {
	public void Result(final ServerCommand cmd, final OnSceneListener callBack) {
		final CMD37_ServerAddSceneDeviceResult cmd37 = (CMD37_ServerAddSceneDeviceResult) cmd;
		// A false flag ends the call here, and the listener is not told.
		if (cmd37.isResult()) {
			// The work runs on the cached pool, so Result returns first and onSceneBase is called
			// on a pool thread.
			Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
				public void run() {
					SceneBaseBean bean = new SceneBaseBean();
					SceneDevice scenedev = cmd37.getScenedev();
					Device ctrlinfo = cmd37.getCtrlinfo();
					bean.setEnabled(scenedev.isEnabled());
					bean.setSceneId(scenedev.getSceneid());
					for (Device device : PublicUtil.getInstance().getDeviceList()) {
						// Ids are compared with equals and the first equal device wins; if no
						// device matches, onSceneBase is never called.
						if(device.getId().equals(ctrlinfo.getId())){
							ctrlinfo.setName(device.getName());
							ctrlinfo.setPlace(device.getPlace());
							ctrlinfo.setType(device.getType());
							ctrlinfo.setIscenter(device.isIscenter());
							ctrlinfo.setGroupid(device.getGroupid());
							ctrlinfo.setSubtype(device.getSubtype());
					
							// Conversion comes after the six fields are copied, so the base bean
							// carries the device list's values rather than the reply's.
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
