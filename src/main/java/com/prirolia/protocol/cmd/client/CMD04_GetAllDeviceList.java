/*
 * Requests the full device list, sending only a hash string that defaults to the current time in
 * milliseconds. getBytes serializes this command object itself with the shared Gson. fromBytes
 * parses the JSON after the command byte into a temporary instance and copies its hash.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 获取所有设备列表
 */
public class CMD04_GetAllDeviceList extends ClientCommand {
	public static final byte Command = 0x04;

	/**
	 * hash值, 默认为当前时间戳
	 */
	private String hash;

	/**
	 * 获取所有设备列表 : 默认构造函数
	 */
	public CMD04_GetAllDeviceList() {
		// Decimal millisecond count: a clock reading of 1234 gives "1234".
		this.hash =System.currentTimeMillis()+"";
		this.CMDByte = Command;
	}

	@Override
	public byte[] getBytes() {
		String jsonString = CodecUtils.getDefaultGson().toJson(this);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonString);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}
		CMDByte = data[0];
		CMDByte = data[0];

		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		// Gson builds the temporary instance through the no-argument constructor. If the JSON has
		// no hash field, the copied value is therefore the parse time rather than null.
		CMD04_GetAllDeviceList config = CodecUtils.getDefaultGson().fromJson(jsonString, CMD04_GetAllDeviceList.class);
		this.hash = config.hash;
		return this;
	}

	@Override
	public String toString() {
		return "hash:" + hash;
	}
}
