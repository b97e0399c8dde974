/*
 * Reports a modified timer with the CMD19 encoding and decoding unchanged, under command byte
 * 0x21.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;

public class CMD21_ServerModifyTimerResult extends CMD19_ServerAddTimerResult {
	public static final byte Command = 0x21;

	public CMD21_ServerModifyTimerResult() {
		CMDByte = Command;
	}

	/**
	 * The schedule arrives as status and is stored through setSchedinfo, since the parent's fields
	 * are private.
	 */
	public CMD21_ServerModifyTimerResult(boolean result, TimerTask status, Device ctrlinfo) {
		CMDByte = Command;
		setResult(result);
		setCtrlinfo(ctrlinfo);
		setSchedinfo(status);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
