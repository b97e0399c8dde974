/*
 * Holds a single boolean result, which stays false unless the one-argument constructor or an
 * assignment to the public field sets it.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD47 (forgot-password result).
 */
public class CMD45_Object extends JSONObject {

	public boolean result;

	public CMD45_Object() {
		super();
	}

	public CMD45_Object(boolean result) {
		super();
		this.result = result;
	}

	@Override
	public String toString() {
		return "result:" + result;
	}
}
