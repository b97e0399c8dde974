/*
 * Holds result, isguest, a UserInfo and a VUserInfo in private fields that have getters but no
 * setters. Apart from the no-argument constructor, which leaves the flags false and the objects
 * null, only the four-argument constructor gives them values in this code.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.VUserInfo;

/**
 * Body of CMD03 (login reply), reused by CMD0B/CMD15/CMD4B/CMD4F/CMD51.
 */
public class UserInfoOperationResult extends JSONObject {

	private boolean result;
	private boolean isguest;
	private UserInfo info;
	private VUserInfo vuser;

	public UserInfoOperationResult() {
		super();
	}

	public UserInfoOperationResult(boolean result, boolean isguest, UserInfo info, VUserInfo vuser) {
		super();
		this.result = result;
		this.isguest = isguest;
		this.info = info;
		this.vuser = vuser;
	}

	public boolean isResult() {
		return result;
	}

	/**
	 * The getter name repeats "is" because the field itself is called isguest.
	 */
	public boolean isIsguest() {
		return isguest;
	}

	public UserInfo getInfo() {
		return info;
	}

	public VUserInfo getVuser() {
		return vuser;
	}

	@Override
	public String toString() {
		return "result:" + result + ", isguest:" + isguest + ", info:" + info + ", vuser:" + vuser;
	}
}
