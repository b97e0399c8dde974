/*
 * Holds the schedid of one timer; with the no-argument constructor it stays null until assigned.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD22 (delete timer).
 */
public class DelTimer extends JSONObject {

	public String schedid;

	public DelTimer() {
		super();
	}

	public DelTimer(String schedid) {
		super();
		this.schedid = schedid;
	}

	@Override
	public String toString() {
		return "schedid:" + schedid;
	}
}
