/*
 * Command for adding a device to a scene, carrying a SceneDevice and a control Device together.
 * getBytes bundles both into a SceneDeviceInfo so they go out as one JSON object after the command
 * byte. fromBytes parses that object and splits it back into the two fields through its getters.
 * CMD3A_ModifySceneDevice inherits this encoding.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneDeviceInfo;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * 添加场景模式下面的设备
 */
public class CMD36_AddSceneDevice extends ClientCommand {
	public static final byte Command = 0x36;

	public SceneDevice getScenedev() {
		return scenedev;
	}

	public void setScenedev(SceneDevice scenedev) {
		this.scenedev = scenedev;
	}

	private SceneDevice scenedev;

	public Device getCtrlinfo() {
		return ctrlinfo;
	}

	public void setCtrlinfo(Device ctrlinfo) {
		this.ctrlinfo = ctrlinfo;
	}

	private Device ctrlinfo;

	public CMD36_AddSceneDevice() {
		CMDByte = Command;
	}

	public CMD36_AddSceneDevice(SceneDevice scenedev, Device ctrlinfo) {
		CMDByte = Command;
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getDefaultGson().toJson(new SceneDeviceInfo(scenedev, ctrlinfo));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, cmdJSON);
	}

	@Override
	public ClientCommand fromBytes(byte[] src) {
		if (src == null) {
			return null;
		}

		CMDByte = src[0];
		// 读取JSON字符串
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}

		SceneDeviceInfo obj = CodecUtils.getDefaultGson().fromJson(cmdJSON, SceneDeviceInfo.class);
		// Both fields are replaced together from the same parsed object, so neither keeps a value
		// from before the call.
		scenedev = obj.getScenedev();
		ctrlinfo = obj.getCtrlinfo();
		return this;
	}

	@Override
	public String toString() {
		return "scenedev:" + scenedev + ", ctrlinfo:" + ctrlinfo;
	}
}
