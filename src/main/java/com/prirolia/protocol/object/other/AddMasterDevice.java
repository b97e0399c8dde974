/*
 * Request bean with public fields: pass, mac, name, place, the reqpass flag, groupid and catid,
 * set directly or by the seven-argument constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD0C (add a Wi-Fi / master device).
 */
public class AddMasterDevice extends JSONObject {

	public String pass;
	public String mac;
	public String name;
	public String place;
	public boolean reqpass;
	public String groupid;
	public String catid;

	public AddMasterDevice() {
		super();
	}

	public AddMasterDevice(String pass, String mac, String name, String place, boolean reqpass, String groupid, String catid) {
		super();
		this.pass = pass;
		this.mac = mac;
		this.name = name;
		this.place = place;
		this.reqpass = reqpass;
		this.groupid = groupid;
		this.catid = catid;
	}

	@Override
	public String toString() {
		// Every field except pass is printed, so the password stays out of log output.
		return "mac:" + mac + ", name:" + name + ", place:" + place + ", reqpass:" + reqpass + ", groupid:" + groupid + ", catid:" + catid;
	}
}
