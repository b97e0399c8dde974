/*
 * Timer-modify command that reuses the timer-add command's payload handling and changes only the
 * command byte. Assigning CMDByte after the implicit parent constructor makes 0x20 the value that
 * stays.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;

/**
 * 修改定时功能
 */
public class CMD20_ModifyTimer extends CMD18_AddTimerTask {
	public static final byte Command = 0x20;

	public CMD20_ModifyTimer() {
		CMDByte = Command;
	}

	public CMD20_ModifyTimer(TimerTask schedinfo, Device ctrlinfo) {
		CMDByte = Command;
		this.setSchedinfo(schedinfo);
		this.setCtrlinfo(ctrlinfo);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
