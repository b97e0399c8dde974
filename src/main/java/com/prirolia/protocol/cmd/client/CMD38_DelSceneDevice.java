/*
 * Command for removing a device from a scene, identified by a scene id and a device id. Both
 * fields carry @Expose, and the command object itself is serialized with the expose-mode Gson,
 * writing those two ids after the command byte. fromBytes parses into a temporary
 * CMD38_DelSceneDevice and copies both ids over.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.annotations.Expose;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 删除场景模式下面的设备
 */
public class CMD38_DelSceneDevice extends ClientCommand {
	public static final byte Command = 0x38;

	public String getSceneid() {
		return sceneid;
	}

	public void setSceneid(String sceneid) {
		this.sceneid = sceneid;
	}

	@Expose
	private String sceneid;

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	@Expose
	private String devid;

	public CMD38_DelSceneDevice() {
		CMDByte = Command;
	}

	public CMD38_DelSceneDevice(String sceneid, String devid) {
		CMDByte = Command;
		this.sceneid = sceneid;
		this.devid = devid;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getExposeGson().toJson(this);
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

		// Parsing into a separate instance rather than into this one means fromBytes returns this
		// with both ids replaced, and the temporary object is dropped.
		CMD38_DelSceneDevice obj = CodecUtils.getExposeGson().fromJson(cmdJSON, CMD38_DelSceneDevice.class);
		sceneid = obj.sceneid;
		devid = obj.devid;
		return this;
	}

	@Override
	public String toString() {
		return "sceneid:" + sceneid + ", devid:" + devid;
	}
}
