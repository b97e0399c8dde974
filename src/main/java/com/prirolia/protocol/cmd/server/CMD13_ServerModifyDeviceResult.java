/*
 * Reports a device modification result with the CMD0F encoding and decoding, changing only the
 * command byte to 0x13.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;

public class CMD13_ServerModifyDeviceResult extends CMD0F_ServerAddSlaveDeviceResult {
	public static final byte Command = 0x13;

	public CMD13_ServerModifyDeviceResult() {
		CMDByte = Command;
	}

	/**
	 * Sets the parent's private fields through its setters, since they cannot be assigned here.
	 */
	public CMD13_ServerModifyDeviceResult(boolean result, Device dInfo) {
		CMDByte = Command;
		setResult(result);
		setStatus(dInfo);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
