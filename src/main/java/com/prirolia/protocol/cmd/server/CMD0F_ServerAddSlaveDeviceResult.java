/*
 * Carries the server's answer to adding a slave device, which is a success flag plus the device
 * record, sent as command byte 0x0F followed by DeviceResult JSON. getBytes builds the
 * DeviceResult and has CodecUtils.packCommand frame it. fromBytes splits off the first byte and
 * parses the rest back. CMD13 extends this class and keeps both methods, changing only the byte.
 * CMD11 also extends it but replaces both methods to add a delete-all flag.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.DeviceResult;

public class CMD0F_ServerAddSlaveDeviceResult extends ServerCommand {
	public static final byte Command = 0x0F;
	/**
	 * Subclasses reach result and status only through the public getters and setters, since both
	 * fields are private.
	 */
	private boolean result;
	private Device status;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public Device getStatus() {
		return status;
	}

	public void setStatus(Device status) {
		this.status = status;
	}

	public CMD0F_ServerAddSlaveDeviceResult() {
		CMDByte = Command;
	}

	public CMD0F_ServerAddSlaveDeviceResult(boolean result, Device status) {
		CMDByte = Command;
		this.result = result;
		this.status = status;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(new DeviceResult(result, status));

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, content);
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// Text after the first byte is decoded with the platform default charset; a subclass
		// instance keeps the byte the frame carried.
		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		DeviceResult daResult = CodecUtils.getDefaultGson().fromJson(content, DeviceResult.class);
		this.result = daResult.result;
		// The device record comes from DeviceResult.info.
		this.status = daResult.info;

		return this;
	}

	@Override
	public String toString() {
		return "result:" + result + ", status:" + status;
	}
}
