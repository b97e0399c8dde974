/*
 * Holds a single boolean result, false until the constructor or a field assignment sets it.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD45 (scene sort result).
 */
public class ServerResult extends JSONObject {

	public boolean result;

	public ServerResult() {
		super();
	}

	public ServerResult(boolean result) {
		super();
		this.result = result;
	}

	@Override
	public String toString() {
		return "result:" + result;
	}
}
