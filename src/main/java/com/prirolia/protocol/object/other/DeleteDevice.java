/*
 * Holds a devid and a force flag. force stays false unless the two-argument constructor or an
 * assignment sets it.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD10 (delete device).
 */
public class DeleteDevice extends JSONObject {

	public String devid;
	public boolean force;

	public DeleteDevice() {
		super();
	}

	public DeleteDevice(String devid, boolean force) {
		super();
		this.devid = devid;
		this.force = force;
	}

	@Override
	public String toString() {
		return "devid:" + devid + ", force:" + force;
	}
}
