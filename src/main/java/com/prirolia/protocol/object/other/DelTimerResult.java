/*
 * Pairs a result flag with the TimerTask named schedinfo. result stays false and schedinfo null
 * until the two-argument constructor or field assignments set them.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.TimerTask;

/**
 * Body of CMD23 (delete timer result).
 */
public class DelTimerResult extends JSONObject {

	public boolean result;
	public TimerTask schedinfo;

	public DelTimerResult() {
		super();
	}

	public DelTimerResult(boolean result, TimerTask schedinfo) {
		super();
		this.result = result;
		this.schedinfo = schedinfo;
	}

	@Override
	public String toString() {
		return "result:" + result + ", schedinfo:" + schedinfo;
	}
}
