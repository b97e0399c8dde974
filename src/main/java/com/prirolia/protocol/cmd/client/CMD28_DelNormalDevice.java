/*
 * Delete-device command with the same NormalDevice JSON as its parent add command. Its
 * constructors overwrite the parent's 0x26 with 0x28.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.device.NormalDevice;

/**
 * 删除设备(Normal Device)
 */
public class CMD28_DelNormalDevice extends CMD26_AddNormalDevice {
	public static final byte Command = 0x28;

	public CMD28_DelNormalDevice() {
		CMDByte = Command;
	}

	public CMD28_DelNormalDevice(NormalDevice info) {
		CMDByte = Command;
		this.setInfo(info);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
