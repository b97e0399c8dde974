/*
 * Builds the query-user request: the constructor sets the command byte, and getBytes turns this
 * object into JSON with the shared Gson, logs it when enabled, and packs it with that byte.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 查询用户信息 (reply CMD17_ServerQueryUserResult)
 */
public class CMD16_QueryUser extends ClientCommand {
	public static final byte Command = 0x16;

	public CMD16_QueryUser() {
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes() {
		// Serializes this object itself, as CMD04_GetAllDeviceList does.
		String jsonString = CodecUtils.getDefaultGson().toJson(this);
		// The JSON is logged only at info level or finer.
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonString);
	}
}
