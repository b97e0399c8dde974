/*
 * Requests control of a device by sending a Device that describes the wanted state. getBytes
 * serializes the Device itself as the JSON body, with no wrapper object. fromBytes replaces status
 * with a Device freshly parsed from the bytes after the command byte.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;

/**
 * 请求控制设备
 */
public class CMD08_ControlDevice extends ClientCommand {
	public static final byte Command = 0x08;

	/**
	 * 设备状态
	 */
	private Device status;

	/**
	 * 设备状态
	 */
	public Device getStatus() {
		return status;
	}

	/**
	 * 设备状态
	 */
	public void setStatus(Device status) {
		this.status = status;
	}

	/**
	 * 请求控制设备 : 默认构造函数
	 */
	public CMD08_ControlDevice() {
		this.CMDByte = Command;
	}

	/**
	 * 请求控制设备 : 构造函数
	 */
	public CMD08_ControlDevice(Device status) {
		this.CMDByte = Command;
		this.status = status;
	}

	@Override
	public byte[] getBytes() {
		// A null status serializes as the JSON literal null.
		String jsonString = CodecUtils.getDefaultGson().toJson(this.status);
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

		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		// Replaces status outright rather than merging into it, so fields absent from the JSON do
		// not keep their previous values.
		this.status = CodecUtils.getDefaultGson().fromJson(jsonString, Device.class);
		return this;
	}

	@Override
	public String toString() {
		return "status:" + status;
	}
}
