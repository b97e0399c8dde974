/*
 * Carries one notification as six strings: the ids of the notification, user and device, plus
 * emglevel, message and ntftime. Even the level and the time are kept as strings, so any numeric
 * or date parsing happens wherever they are read.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMDFA (notification push).
 */
public class CMDFA_Object extends JSONObject {

	public String ntfid;
	public String uid;
	public String devid;
	public String emglevel;
	public String message;
	public String ntftime;

	public CMDFA_Object() {
		super();
	}

	public CMDFA_Object(String ntfid, String uid, String devid, String emglevel, String message, String ntftime) {
		super();
		this.ntfid = ntfid;
		this.uid = uid;
		this.devid = devid;
		this.emglevel = emglevel;
		this.message = message;
		this.ntftime = ntftime;
	}

	@Override
	public String toString() {
		return "ntfid:" + ntfid + ", uid:" + uid + ", devid:" + devid + ", emglevel:" + emglevel + ", message:" + message + ", ntftime:" + ntftime;
	}
}
