/*
 * Request bean with public fields for a sub-device: pass, sn, pid, name, place, groupid, catid and
 * subtype, set directly or by the eight-argument constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD0E (add a 2.4G sub-device; pid is the gateway).
 */
public class AddSlaveDevice extends JSONObject {

	public String pass;
	public String sn;
	public String pid;
	public String name;
	public String place;
	public String groupid;
	public String catid;
	/**
	 * Here subtype is a String, unlike the int subtype of Device and SafeCondition.
	 */
	public String subtype;

	public AddSlaveDevice() {
		super();
	}

	public AddSlaveDevice(String pass, String sn, String pid, String name, String place, String groupid, String catid, String subtype) {
		super();
		this.pass = pass;
		this.sn = sn;
		this.pid = pid;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
		this.catid = catid;
		this.subtype = subtype;
	}

	@Override
	public String toString() {
		// pass is left out so that the password does not reach the log.
		return "sn:" + sn + ", pid:" + pid + ", name:" + name + ", place:" + place + ", groupid:" + groupid + ", catid:" + catid + ", subtype:" + subtype;
	}
}
