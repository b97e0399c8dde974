/*
 * Carries token, name, code and newpass, which the four-argument constructor sets together in that
 * order.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD50 (new password with a code).
 */
public class CMD50_Object extends JSONObject {

	public String token;
	public String name;
	public String code;
	public String newpass;

	public CMD50_Object() {
		super();
	}

	public CMD50_Object(String token, String name, String code, String newpass) {
		super();
		this.token = token;
		this.name = name;
		this.code = code;
		this.newpass = newpass;
	}

	@Override
	public String toString() {
		// Only token and name appear in the text; code and newpass are left out.
		return "token:" + token + ", name:" + name;
	}
}
