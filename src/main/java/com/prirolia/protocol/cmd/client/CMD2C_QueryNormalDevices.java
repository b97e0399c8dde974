/*
 * Builds the request for the grouped-device list: the constructor stores the command byte, and
 * getBytes serializes this object to JSON with the shared Gson, may log it, and packs it with that
 * byte.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 查询多控（分组）设备列表 (reply CMD2D_ServerQueryNormalDevices)
 */
public class CMD2C_QueryNormalDevices extends ClientCommand {
	public static final byte Command = 0x2C;

	public CMD2C_QueryNormalDevices() {
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes() {
		// Serializes this object itself, as CMD04_GetAllDeviceList does.
		String jsonString = CodecUtils.getDefaultGson().toJson(this);
		// Logging happens only when info level is enabled.
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonString);
	}
}
