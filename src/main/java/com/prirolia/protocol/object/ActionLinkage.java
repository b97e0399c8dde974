/*
 * Holds one linkage action as sn, controlcode and reversecode, filled by the constructor or
 * setters; toString renders them as comma-separated key:value pairs.
 */
package com.prirolia.protocol.object;

public class ActionLinkage extends JSONObject {

	private String sn;
	private String controlcode;
	private int reversecode;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getControlcode() {
		return controlcode;
	}

	public void setControlcode(String controlcode) {
		this.controlcode = controlcode;
	}

	public int getReversecode() {
		return reversecode;
	}

	public void setReversecode(int reversecode) {
		this.reversecode = reversecode;
	}

	/**
	 * No no-argument constructor is declared, so every instance needs all three values up front.
	 */
	public ActionLinkage(String mSn, String mControlcode, int mReversecode) {
		super();
		this.sn = mSn;
		this.controlcode = mControlcode;
		this.reversecode = mReversecode;
	}

	@Override
	public String toString() {
		return "sn:" + sn + ", controlcode:" + controlcode + ", reversecode:"
				+ reversecode;
	}

}
