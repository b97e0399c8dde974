/*
 * Holds an int mask and a device serial, sn. With the no-argument constructor, mask stays 0 and sn
 * stays null until they are assigned.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD60 (set match / pairing status).
 */
public class CMD60_Object extends JSONObject {

	public int mask;
	public String sn;

	public CMD60_Object() {
		super();
	}

	public CMD60_Object(int mask, String sn) {
		super();
		this.mask = mask;
		this.sn = sn;
	}

	@Override
	public String toString() {
		return "mask:" + mask + ", sn:" + sn;
	}
}
