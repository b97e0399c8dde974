/*
 * Holds the body for modifying a user: two flags, the old password and a UserInfo. They are set
 * either one field at a time after the no-argument constructor, or all at once by the
 * four-argument one.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.UserInfo;

/**
 * Body of CMD14 (modify user).
 */
public class CMD14_Object extends JSONObject {

	public boolean changepass;
	public String oldpass;
	public boolean changeguestpwd;
	public UserInfo info;

	public CMD14_Object() {
		super();
	}

	public CMD14_Object(boolean changepass, String oldpass, boolean changeguestpwd, UserInfo info) {
		super();
		this.changepass = changepass;
		this.oldpass = oldpass;
		this.changeguestpwd = changeguestpwd;
		this.info = info;
	}

	@Override
	public String toString() {
		// Prints changepass, changeguestpwd and info; oldpass is left out of the text.
		return "changepass:" + changepass + ", changeguestpwd:" + changeguestpwd + ", info:" + info;
	}
}
