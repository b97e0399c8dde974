package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.device.Query;

/**
 * Body of CMD49/CMD4D (code sent): the token to quote back and the echoed query.
 */
public class CMD49_Object extends JSONObject {

	public String token;
	public Query query;

	public CMD49_Object() {
		super();
	}

	public CMD49_Object(String token, Query query) {
		super();
		this.token = token;
		this.query = query;
	}

	@Override
	public String toString() {
		return "token:" + token + ", query:" + query;
	}
}
