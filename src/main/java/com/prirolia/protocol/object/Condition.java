/*
 * Condition of a TriggerLinkageInfo, kept as three strings (sn, hexcode and mode) set by the
 * constructor or setters; toString lists them as key:value pairs.
 */
package com.prirolia.protocol.object;

public class Condition extends JSONObject {

	private String sn;
	private String hexcode;
	private String mode;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getHexcode() {
		return hexcode;
	}

	public void setHexcode(String hexcode) {
		this.hexcode = hexcode;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Sole constructor, so all three values must be supplied, though nulls are accepted.
	 */
	public Condition(String mSn, String mHexcode, String mMode) {
		super();
		this.sn = mSn;
		this.hexcode = mHexcode;
		this.mode = mMode;
	}

	@Override
	public String toString() {
		return "sn:" + sn + ", hexcode:" + hexcode + ", mode:" + mode;
	}

}
