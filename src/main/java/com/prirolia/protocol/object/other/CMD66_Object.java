package com.prirolia.protocol.object.other;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD67 (additional info): {id, act, info:{key:value}}. info is kept as a Gson tree, so
 * it is written as a plain JSON object; Gson would write an org.json.JSONObject as
 * {"nameValuePairs":{...}}, which CMD67's reader does not expect.
 */
public class CMD66_Object extends JSONObject {

	public String id;
	public String act;
	public JsonObject info;

	public CMD66_Object() {
		super();
	}

	public CMD66_Object(String id, String act, org.json.JSONObject info) {
		super();
		this.id = id;
		this.act = act;
		this.info = info == null ? null : new Gson().fromJson(info.toString(), JsonObject.class);
	}

	@Override
	public String toString() {
		return "id:" + id + ", act:" + act + ", info:" + info;
	}
}
