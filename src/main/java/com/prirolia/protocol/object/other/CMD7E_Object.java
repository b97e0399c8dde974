/*
 * Holds pass, sn, type and subtype in private fields with a plain getter and setter each. type and
 * subtype are ints, so they read 0 until set, while pass and sn read null.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD7E/CMD7F (device type query).
 */
public class CMD7E_Object extends JSONObject {

	private String pass;
	private String sn;
	private int type;
	private int subtype;

	public CMD7E_Object() {
		super();
	}

	public CMD7E_Object(String pass, String sn, int type, int subtype) {
		super();
		this.pass = pass;
		this.sn = sn;
		this.type = type;
		this.subtype = subtype;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSubtype() {
		return subtype;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	@Override
	public String toString() {
		// Prints sn, type and subtype; pass is left out of the text.
		return "sn:" + sn + ", type:" + type + ", subtype:" + subtype;
	}
}
