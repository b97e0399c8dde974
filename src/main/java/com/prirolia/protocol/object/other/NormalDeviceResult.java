/*
 * Pairs a result flag with one NormalDevice, info. Both are public, and the two-argument
 * constructor sets them together.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.device.NormalDevice;

/**
 * Body of CMD27/CMD29 (favourite add / delete result).
 */
public class NormalDeviceResult extends JSONObject {

	public boolean result;
	public NormalDevice info;

	public NormalDeviceResult() {
		super();
	}

	public NormalDeviceResult(boolean result, NormalDevice info) {
		super();
		this.result = result;
		this.info = info;
	}

	@Override
	public String toString() {
		return "result:" + result + ", info:" + info;
	}
}
