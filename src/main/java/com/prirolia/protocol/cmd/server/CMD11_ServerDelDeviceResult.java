/*
 * Reports a device deletion as command byte 0x11 followed by DeviceResult JSON that adds a
 * delete-all flag to the parent's result and device record. Because the parent's fields are
 * private, getBytes reads them through isResult and getStatus, and fromBytes writes them through
 * the setters before handling deleteall itself. toString is the parent's, so deleteall does not
 * appear in its text.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.DeviceResult;

public class CMD11_ServerDelDeviceResult extends CMD0F_ServerAddSlaveDeviceResult {
	public static final byte Command = 0x11;
	/**
	 * Held only in this class; the parent's getBytes and fromBytes ignore it, which is why both
	 * are overridden here.
	 */
	private boolean deleteall;

	public CMD11_ServerDelDeviceResult() {
		CMDByte = Command;
	}

	/**
	 * Leaves deleteall at false.
	 */
	public CMD11_ServerDelDeviceResult(boolean result, Device dInfo) {
		CMDByte = Command;
		setResult(result);
		setStatus(dInfo);
	}

	public CMD11_ServerDelDeviceResult(boolean result, Device dInfo, boolean deleteall) {
		CMDByte = Command;
		setResult(result);
		setStatus(dInfo);
		setDeleteall(deleteall);
	}

	public boolean isDeleteall() {
		return deleteall;
	}

	public void setDeleteall(boolean deleteall) {
		this.deleteall = deleteall;
	}

	@Override
	public byte[] getBytes() {
		// The three-argument DeviceResult constructor puts the flag into the JSON alongside the
		// result and the device.
		String content = CodecUtils.getDefaultGson().toJson(new DeviceResult(isResult(), getStatus(), deleteall));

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

		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		DeviceResult dvResult = CodecUtils.getDefaultGson().fromJson(content, DeviceResult.class);

		// All three values are read from the same parsed DeviceResult, replacing whatever the
		// instance held.
		setResult(dvResult.result);
		setStatus(dvResult.info);
		setDeleteall(dvResult.deleteall);

		return this;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
