/*
 * Handles the server's reply listing the devices in a scene mode. The reply's SceneDeviceInfo list
 * is processed on a pooled thread. Each entry becomes a SceneBaseBean with its scene id, enabled
 * flag and control device, enriched from the shared device list. The collected beans go to
 * onSceneBaseList in one call. Unlike the single-device handlers, there is no result-flag check,
 * so the task is always scheduled.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD3D_ServerQuerySceneModeDevicesResult;
import com.prirolia.protocol.object.SceneDeviceInfo;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

public class CMD3DQuerySceneModeDevicesResult {
	
	/**
	 * 服务器形应cmd0x3d查询情景模式所包含的设备
	 * 
	 * @param cmd
	 * @param callBack
	 */
	public void Result(ServerCommand cmd, final OnSceneListener callBack) {
		// The cast relies on the caller passing only this command type here.
		List<SceneDeviceInfo> li = ((CMD3D_ServerQuerySceneModeDevicesResult) cmd)
				.getSceneDeviceList();
		final List<SceneDeviceInfo> list_original = li;
		// Filled only by the pool thread and handed to the listener when the task finishes.
		final ArrayList<SceneBaseBean> list = new ArrayList<SceneBaseBean>();

		
		Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
			public void run() {
				List<Device> deviceList = PublicUtil.getInstance().getDeviceList();

				// Entries keep the reply's order. For example, three entries where only the first
				// and third match a listed device give a two-bean list.
				for (SceneDeviceInfo sceneDeviceInfo : list_original) {
					SceneBaseBean bean = new SceneBaseBean();
					SceneDevice scenedev = sceneDeviceInfo.getScenedev();
					Device ctrlinfo = sceneDeviceInfo.getCtrlinfo();
						
					bean.setSceneId(scenedev.getSceneid());
					bean.setEnabled(scenedev.isEnabled());
					
								
					//这边是将与情景模式中的设备对应的设备填充到视图实体当中，由于一些补足信息是在设备列表当中的，所以需要这么一个操作
					for (Device device : deviceList) {
						// An entry whose control device id matches nothing in the device list is
						// dropped, so the result can be shorter than the reply.
						if(device.getId().equals(ctrlinfo.getId())){				
							ctrlinfo.setName(device.getName());
							ctrlinfo.setType(device.getType());
							ctrlinfo.setPlace(device.getPlace());
							ctrlinfo.setIscenter(device.isIscenter());
							ctrlinfo.setGroupid(device.getGroupid());
							ctrlinfo.setSubtype(device.getSubtype());
									
							bean.setBaseBean(PublicDeviceConvert.getInstance().convertBean(ctrlinfo));
							list.add(bean);
							break;
						}
					}
					
				
				}
				
				// Called exactly once per task, even when the reply or the matched list is empty,
				// and always on the pool thread.
				callBack.onSceneBaseList(list);
			}
		});

	}
}
