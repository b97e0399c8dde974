package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;

import java.util.List;

/**
 * Server provide local network online device to APP by this command.
 * <p>
 * 同 CMD05
 */
public class CMDFC_ServerNotifiOnline extends CMD05_ServerRespondAllDeviceList {
	
	/**
	 * Only the command byte differs from CMD05, and the device list and its encoding come from the
	 * parent.
	 */
	public static final byte Command = (byte) 0xFC;

	public CMDFC_ServerNotifiOnline() {
		super();
		CMDByte = Command;
	}

	public CMDFC_ServerNotifiOnline(List<Device> deviceList) {
		super();
		CMDByte = Command;
		setDeviceList(deviceList);
	}

	@Override
	public String toString() {
		return super.toString();
	}
	
}
