/*
 * Holds one devid string, which stays null with the no-argument constructor until assigned.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD06 / CMD24: one device id.
 */
public class QueryDevice extends JSONObject {

	public String devid;

	public QueryDevice() {
		super();
	}

	public QueryDevice(String devid) {
		super();
		this.devid = devid;
	}

	@Override
	public String toString() {
		return "devid:" + devid;
	}
}
