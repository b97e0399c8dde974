/*
 * Handles the server's modify-scene-device reply. On a true isResult(), one SceneBaseBean is
 * created up front and filled on a pooled thread. It takes the enabled flag and scene id from the
 * reply's scene device, and a converted copy of the reply's control device enriched from the
 * shared device list. The bean is passed to onSceneBase once a device with the same id is found.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD3B_ServerModifySceneDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.List;

/**
 * 服务器形应cmd0x3b修改情景内设备参数
 * 
 *
 */
public class CMD3BModifySceneDeviceResult {

	public void Result(ServerCommand cmd, final OnSceneListener callBack) {
		final CMD3B_ServerModifySceneDeviceResult cmd3b = (CMD3B_ServerModifySceneDeviceResult) cmd;
		if (cmd3b.isResult()) {
			// Created on the calling thread but only written inside the task; it is final so the
			// anonymous Runnable can capture it.
			final SceneBaseBean sceneBaseBean = new SceneBaseBean();
			Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
				public void run() {
					// The shared device list is read once inside the task, so its contents at that
					// moment decide the match.
					List<Device> deviceList = PublicUtil.getInstance().getDeviceList();
					
					SceneDevice scenedev = cmd3b.getScenedev();
					Device ctrlinfo = cmd3b.getCtrlinfo();
					sceneBaseBean.setEnabled(scenedev.isEnabled());
					sceneBaseBean.setSceneId(scenedev.getSceneid());
					// The loop stops at the first id match; with none, the listener is not called.
					for (Device device : deviceList) {	
						if(device.getId().equals(ctrlinfo.getId())){
							ctrlinfo.setName(device.getName());
							ctrlinfo.setType(device.getType());
							ctrlinfo.setPlace(device.getPlace());
							ctrlinfo.setIscenter(device.isIscenter());
							ctrlinfo.setGroupid(device.getGroupid());
							ctrlinfo.setSubtype(device.getSubtype());
							// The conversion reads the fields just copied, so it must stay after
							// them.
							sceneBaseBean.setBaseBean(PublicDeviceConvert.getInstance().convertBean(ctrlinfo));
							callBack.onSceneBase(sceneBaseBean);
							break;	
						}
					}
					
				
				}
			});
			
		}

	}
}
