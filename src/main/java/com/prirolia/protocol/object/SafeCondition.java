/*
 * Sensor entry bean holding a serial number, type, subtype and name. The two-argument constructor
 * sets only sn and type, leaving subtype at 0 and name null until the setters or the JSON reader
 * fill them. toString prints all four values.
 */
package com.prirolia.protocol.object;

/**
 * A sensor paired with a security gateway: element of the linkage "devicelist" (CMD7A/CMD7B).
 */
public class SafeCondition extends JSONObject {

	private String sn;
	private int type;
	private int subtype;
	private String name;

	public SafeCondition() {
		super();
	}

	/**
	 * subtype and name are not set here, so a bean built this way serializes subtype as 0.
	 */
	public SafeCondition(String sn, int type) {
		super();
		this.sn = sn;
		this.type = type;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "(sn:" + sn + ", type:" + type + ", subtype:" + subtype + ", name:" + name + ")";
	}
}
