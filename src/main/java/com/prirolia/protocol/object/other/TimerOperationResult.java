/*
 * Carries a result flag, the TimerTask schedinfo and the Device ctrlinfo, all public and set
 * together by the three-argument constructor. Any object field may be null, and toString prints it
 * as "null".
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;

/**
 * Body of CMD19/CMD21 (timer add / modify result).
 */
public class TimerOperationResult extends JSONObject {

	public boolean result;
	public TimerTask schedinfo;
	public Device ctrlinfo;

	public TimerOperationResult() {
		super();
	}

	public TimerOperationResult(boolean result, TimerTask schedinfo, Device ctrlinfo) {
		super();
		this.result = result;
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public String toString() {
		return "result:" + result + ", schedinfo:" + schedinfo + ", ctrlinfo:" + ctrlinfo;
	}
}
