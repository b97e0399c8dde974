/*
 * Pairs a result flag with a list of NormalDevice entries. The list is stored by reference, so its
 * order is exactly the caller's and later edits to it show up here.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.device.NormalDevice;
import java.util.List;

/**
 * Body of CMD2B (favourite sort result).
 */
public class NormalDeviceSortResult extends JSONObject {

	public boolean result;
	public List<NormalDevice> info;

	public NormalDeviceSortResult() {
		super();
	}

	public NormalDeviceSortResult(boolean result, List<NormalDevice> info) {
		super();
		this.result = result;
		this.info = info;
	}

	@Override
	public String toString() {
		return "result:" + result + ", info:" + info;
	}
}
