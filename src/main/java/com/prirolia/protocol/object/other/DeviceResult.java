/*
 * Pairs a result flag with one Device, plus a deleteall flag. Two constructors fill them: one sets
 * only result and info, the other also sets deleteall.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.device.Device;

/**
 * Body of CMD0D/CMD0F/CMD11/CMD13: result plus the device; deleteall only in CMD11.
 */
public class DeviceResult extends JSONObject {

	public boolean result;
	public Device info;
	public boolean deleteall;

	public DeviceResult() {
		super();
	}

	/**
	 * deleteall keeps its default, false, here; use the three-argument constructor to set it.
	 */
	public DeviceResult(boolean result, Device info) {
		super();
		this.result = result;
		this.info = info;
	}

	public DeviceResult(boolean result, Device info, boolean deleteall) {
		super();
		this.result = result;
		this.info = info;
		this.deleteall = deleteall;
	}

	@Override
	public String toString() {
		// deleteall is always printed, including when it is false.
		return "result:" + result + ", info:" + info + ", deleteall:" + deleteall;
	}
}
