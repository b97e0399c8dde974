/*
 * Builds the scene-list request: the constructor records the command byte, and getBytes serializes
 * this object with the shared Gson, may log the JSON, and hands byte and text to packCommand.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 查询所有情景模式 (reply CMD35_ServerQuerySceneListResult)
 */
public class CMD34_QuerySceneList extends ClientCommand {
	public static final byte Command = 0x34;

	public CMD34_QuerySceneList() {
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes() {
		// Serializes this object itself, as CMD04_GetAllDeviceList does.
		String jsonString = CodecUtils.getDefaultGson().toJson(this);
		// The JSON is logged only when info level is enabled.
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonString);
	}
}
