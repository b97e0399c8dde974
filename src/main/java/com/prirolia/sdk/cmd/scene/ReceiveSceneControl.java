/*
 * Applies a scene by converting each SceneBaseBean's BaseBean to a Device and handing it to the
 * PublicDeviceControl held by this instance.
 */
package com.prirolia.sdk.cmd.scene;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.List;

/**
 * 场景模式控制
 *
 */
public class ReceiveSceneControl {
	
	PublicDeviceControl publicDeviceControl = new PublicDeviceControl();

	public void send(List<SceneBaseBean> datas){
		if(datas == null){
			Tool_Log4Trace.showInformation("datas null");
            return;   
		}
		// Entries with no BaseBean, or whose conversion returns null, are skipped, so one bad
		// entry does not stop the rest. Devices are controlled in list order.
		for(SceneBaseBean sceneDataBean : datas) {
			BaseBean baseBean = sceneDataBean.getBaseBean();
			if(baseBean == null){
				Tool_Log4Trace.showInformation("baseBean null");
	            continue;   
			}
			Device device = PublicDeviceConvert.getInstance().convertDevice(baseBean);
			if(device == null){
                continue;   
			}
			
			publicDeviceControl.controlDevice(device);
		}
	}
}
