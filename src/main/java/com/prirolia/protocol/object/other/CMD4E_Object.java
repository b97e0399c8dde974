/*
 * Pairs a code with a token. The constructor takes code first and token second, so swapped
 * arguments silently swap the two fields.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD4E (submit the received code).
 */
public class CMD4E_Object extends JSONObject {

	public String code;
	public String token;

	public CMD4E_Object() {
		super();
	}

	public CMD4E_Object(String code, String token) {
		super();
		this.code = code;
		this.token = token;
	}

	@Override
	public String toString() {
		return "code:" + code + ", token:" + token;
	}
}
