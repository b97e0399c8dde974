/*
 * Modify-scene-device command that uses its parent's SceneDeviceInfo encoding unchanged. Its
 * constructors set command byte 0x3A after the parent constructor runs and fill the fields through
 * the inherited setters.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * 修改场景模式下面的设备
 */
public class CMD3A_ModifySceneDevice extends CMD36_AddSceneDevice {
	public static final byte Command = 0x3A;

	public CMD3A_ModifySceneDevice() {
		CMDByte = Command;
	}

	public CMD3A_ModifySceneDevice(SceneDevice scenedev, Device ctrlinfo) {
		CMDByte = Command;
		this.setScenedev(scenedev);
		this.setCtrlinfo(ctrlinfo);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
