/*
 * Has the same mask and sn as CMD60_Object plus a success flag. success stays false unless the
 * three-argument constructor or a field assignment sets it.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD61 (match status result).
 */
public class CMD61_Object extends JSONObject {

	public int mask;
	public String sn;
	public boolean success;

	public CMD61_Object() {
		super();
	}

	public CMD61_Object(int mask, String sn, boolean success) {
		super();
		this.mask = mask;
		this.sn = sn;
		this.success = success;
	}

	@Override
	public String toString() {
		return "mask:" + mask + ", sn:" + sn + ", success:" + success;
	}
}
