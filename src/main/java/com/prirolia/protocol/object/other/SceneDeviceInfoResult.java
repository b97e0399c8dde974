/*
 * result is a public field, but scenedev and ctrlinfo are private and have getters only. In this
 * code, therefore, they can be given values only through the three-argument constructor, and with
 * the no-argument constructor they read null.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * Body of CMD37/CMD39/CMD3B (scene device add / delete / modify result).
 */
public class SceneDeviceInfoResult extends JSONObject {

	public boolean result;
	private SceneDevice scenedev;
	private Device ctrlinfo;

	public SceneDeviceInfoResult() {
		super();
	}

	public SceneDeviceInfoResult(boolean result, SceneDevice scenedev, Device ctrlinfo) {
		super();
		this.result = result;
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}

	public SceneDevice getScenedev() {
		return scenedev;
	}

	public Device getCtrlinfo() {
		return ctrlinfo;
	}

	@Override
	public String toString() {
		return "result:" + result + ", scenedev:" + scenedev + ", ctrlinfo:" + ctrlinfo;
	}
}
