/*
 * Delete-scene command that carries only a scene id. Unlike the wrapper-based commands, it
 * serializes the command object itself with the expose-mode Gson, and @Expose marks sceneid as the
 * field for that Gson to write. fromBytes parses into a temporary instance of this class and
 * copies its sceneid.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.annotations.Expose;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 删除情景模式
 */
public class CMD30_DelScene extends ClientCommand {
	public static final byte Command = 0x30;

	public String getSceneid() {
		return sceneid;
	}

	public void setSceneid(String sceneid) {
		this.sceneid = sceneid;
	}

	@Expose
	private String sceneid;

	public CMD30_DelScene() {
		CMDByte = Command;
	}

	public CMD30_DelScene(String sceneid) {
		CMDByte = Command;
		this.sceneid = sceneid;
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

		// The temporary instance is parsed as CMD30_DelScene even for subclasses such as
		// CMD3C_QuerySceneModeDevices, which works because their JSON has the same sceneid field.
		sceneid = CodecUtils.getExposeGson().fromJson(cmdJSON, CMD30_DelScene.class).sceneid;
		return this;
	}
	@Override
	public String toString() {
		return "sceneid:" + sceneid;
	}
}
