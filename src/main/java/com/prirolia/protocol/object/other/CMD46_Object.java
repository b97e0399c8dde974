/*
 * Carries user, email and locale as public strings, which the three-argument constructor sets in
 * that order. toString lists all three, and a null one prints as "null".
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD46 (forgot password, e-mail).
 */
public class CMD46_Object extends JSONObject {

	public String user;
	public String email;
	public String locale;

	public CMD46_Object() {
		super();
	}

	public CMD46_Object(String user, String email, String locale) {
		super();
		this.user = user;
		this.email = email;
		this.locale = locale;
	}

	@Override
	public String toString() {
		return "user:" + user + ", email:" + email + ", locale:" + locale;
	}
}
