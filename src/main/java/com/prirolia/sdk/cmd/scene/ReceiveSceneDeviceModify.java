/*
 * Changes a device within a scene. After checking the scene id and bean, it wraps the scene id in
 * a SceneDevice, converts the bean with PublicDeviceConvert and sends both as a
 * CMD3A_ModifySceneDevice.
 */
package com.prirolia.sdk.cmd.scene;

import com.prirolia.protocol.cmd.client.CMD3A_ModifySceneDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class ReceiveSceneDeviceModify {

	public void modify(String scene_id , BaseBean baseBean){
		if(scene_id == null || "".equals(scene_id)){
			Tool_Log4Trace.showInformation("scene_id null");
            return;
		}
		// Only a null bean stops the call here, since a BaseBean never equals the empty string.
		if(baseBean == null || "".equals(baseBean)){
			Tool_Log4Trace.showInformation("baseBean errer");
            return;
		}
		
		SceneDevice scene = new SceneDevice(scene_id, true);
		Device device = PublicDeviceConvert.getInstance().convertDevice(baseBean);
		
		PublicConnectServer.getInstance().send(new CMD3A_ModifySceneDevice(scene,device));
	}
}
