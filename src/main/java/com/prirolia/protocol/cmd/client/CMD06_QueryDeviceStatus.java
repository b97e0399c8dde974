/*
 * Asks for the status of one device identified by devid. getBytes wraps devid in a QueryDevice,
 * serializes it with the shared Gson and packs it under the command byte. fromBytes reads the
 * command byte from index 0, parses the remaining bytes as a QueryDevice and copies its devid
 * back. CMD10_DelDevice extends this class and reaches devid only through the getter and setter.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.QueryDevice;

/**
 * 获取单个设备状态
 */
public class CMD06_QueryDeviceStatus extends ClientCommand {
	public static final byte Command = 0x06;

	/**
	 * 设备ID
	 */
	private String devid;

	/**
	 * 设备ID
	 */
	public String getDevid() {
		return devid;
	}

	/**
	 * 设备ID
	 */
	public void setDevid(String devid) {
		this.devid = devid;
	}

	/**
	 * 获取单个设备状态 : 默认构造函数
	 */
	public CMD06_QueryDeviceStatus() {
		this.CMDByte = Command;
	}

	/**
	 * 获取单个设备状态 : 构造函数
	 */
	public CMD06_QueryDeviceStatus(String devid) {
		this.CMDByte = Command;
		this.devid = devid;
	}

	@Override
	public byte[] getBytes() {
		String jsonString = CodecUtils.getDefaultGson().toJson(new QueryDevice(this.devid));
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

		// Overwrites CMDByte with whatever byte the frame starts with, without comparing it to
		// Command.
		CMDByte = data[0];

		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		QueryDevice config = CodecUtils.getDefaultGson().fromJson(jsonString, QueryDevice.class);
		this.devid = config.devid;
		return this;
	}

	@Override
	public String toString() {
		return "devid:" + devid;
	}
}
