/*
 * Requests modification of a device by sending the full Device to store. getBytes serializes the
 * Device itself as the JSON body under the command byte, with no wrapper object. fromBytes
 * replaces device with a Device parsed from the bytes after the command byte. The bytes produced
 * therefore differ from those of CMD08_ControlDevice only in the command byte.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;

/**
 * 修改设备
 */
public class CMD12_ModifyDevice extends ClientCommand {
	public static final byte Command = 0x12;

	/**
	 * 待修改设备
	 */
	private Device device;

	/**
	 * 修改设备 : 默认构造函数
	 */
	public CMD12_ModifyDevice() {
		this.CMDByte = Command;
	}

	/**
	 * 修改设备 : 构造函数1
	 */
	public CMD12_ModifyDevice(Device device) {
		this.CMDByte = Command;
		this.device = device;
	}

	/**
	 * 待修改设备
	 */
	public Device getDevice() {
		return device;
	}

	/**
	 * 待修改设备
	 */
	public void setDevice(Device device) {
		this.device = device;
	}

	@Override
	public byte[] getBytes() {
		String jsonString = CodecUtils.getDefaultGson().toJson(this.device);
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

		// Replaces the whole object, so fields missing from the JSON do not keep their earlier
		// values.
		this.device = CodecUtils.getDefaultGson().fromJson(jsonString, Device.class);
		return this;
	}

	@Override
	public String toString() {
		return "device:" + device;
	}
}
