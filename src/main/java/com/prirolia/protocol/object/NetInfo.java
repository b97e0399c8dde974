/*
 * Network details for one id: apmac, devip, natip and the iscenter flag, with toString giving a
 * brace-wrapped key:value list.
 */
package com.prirolia.protocol.object;

public class NetInfo extends JSONObject{

	private String id;
	private String apmac;
	private String devip;
	private String natip;
	private boolean iscenter;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getApmac() {
		return apmac;
	}
	public void setApmac(String apmac) {
		this.apmac = apmac;
	}
	public String getDevip() {
		return devip;
	}
	public void setDevip(String devip) {
		this.devip = devip;
	}
	public String getNatip() {
		return natip;
	}
	public void setNatip(String natip) {
		this.natip = natip;
	}
	public boolean isIscenter() {
		return iscenter;
	}
	public void setIscenter(boolean iscenter) {
		this.iscenter = iscenter;
	}
	/**
	 * natip is not a constructor argument, so it stays null until setNatip is called, and toString
	 * then prints null.
	 */
	public NetInfo(String mId, String mApmac, String mDevip, boolean mIscenter) {
		super();
		this.id = mId;
		this.apmac = mApmac;
		this.devip = mDevip;
		this.iscenter = mIscenter;
	}

	@Override
	public String toString() {
		return "{id:"+id+", apmac:"+apmac+", devip:"+devip+", natip:"+natip+", iscenter:"+iscenter+"}";
	}
}
