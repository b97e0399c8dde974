/*
 * Reports a control result as a device record, using the CMD07 encoding and decoding unchanged
 * under command byte 0x09.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;

/**
 * 服务器返回设备与控制相同的数据
 */
public class CMD09_ServerControlResult extends CMD07_ServerRespondDeviceStatus {
	public static final byte Command = 0x09;

	/**
	 * The parent constructor runs first and sets 0x07; this assignment replaces it.
	 */
	public CMD09_ServerControlResult() {
		CMDByte = Command;
	}

	public CMD09_ServerControlResult(Device dInfo) {
		CMDByte = Command;
		setStatus(dInfo);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
