/*
 * Pairs schedinfo with the Device held in ctrlinfo, filled by a constructor or setters and printed
 * in parentheses.
 */
package com.prirolia.protocol.object;

import com.prirolia.protocol.object.device.Device;

public class TimerInfo extends JSONObject {

	/**
	 * TimerTask resolves to the type in this package, not java.util.TimerTask, since no import is
	 * declared for it.
	 */
	private TimerTask schedinfo;
	private Device ctrlinfo;

	public TimerTask getSchedinfo() {
		return schedinfo;
	}

	public void setSchedinfo(TimerTask schedinfo) {
		this.schedinfo = schedinfo;
	}

	public Device getCtrlinfo() {
		return ctrlinfo;
	}

	public void setCtrlinfo(Device ctrlinfo) {
		this.ctrlinfo = ctrlinfo;
	}

	public TimerInfo() {
		super();
	}

	public TimerInfo(TimerTask schedinfo, Device ctrlinfo) {
		super();
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public String toString() {
		return "(schedinfo:" + schedinfo + ", ctrlinfo:" + ctrlinfo + ")";
	}
}
