/*
 * Pairs a SceneDevice entry with a Device held in ctrlinfo. Neither the constructors nor the
 * setters check for null, and toString prints both.
 */
package com.prirolia.protocol.object;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

public class SceneDeviceInfo extends JSONObject{

	private SceneDevice scenedev;
	private Device ctrlinfo;

	public SceneDevice getScenedev() {
		return scenedev;
	}

	public void setScenedev(SceneDevice scenedev) {
		this.scenedev = scenedev;
	}

	public Device getCtrlinfo() {
		return ctrlinfo;
	}

	public void setCtrlinfo(Device ctrlinfo) {
		this.ctrlinfo = ctrlinfo;
	}

	/**
	 * Leaves both fields null until the setters run.
	 */
	public SceneDeviceInfo() {
		super();
	}

	public SceneDeviceInfo(SceneDevice scenedev, Device ctrlinfo) {
		super();
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public String toString() {
		return "(scenedev:"+scenedev+", ctrlinfo:"+ctrlinfo+")";
	}
}
