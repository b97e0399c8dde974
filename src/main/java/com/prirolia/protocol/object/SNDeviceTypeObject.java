/*
 * Pairs an int deviceType with an int subType. Both are 0 after the no-argument constructor, and
 * toString prints them in parentheses.
 */
package com.prirolia.protocol.object;

public class SNDeviceTypeObject extends JSONObject{
	private int deviceType;
	private int subType;

	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * 获取设备子類型
	 * @return
	 */
	public int getSubType() {
		return subType;
	}

	/**
	 * 设置设备子類型
	 * @param subType
	 */
	public void setSubType(int subType) {
		this.subType = subType;
	}

	public SNDeviceTypeObject() {
		super();
	}
	/**
	 * Sets both values at once; neither is range-checked.
	 */
	public SNDeviceTypeObject(int deviceType, int subType) {
		super();
		this.deviceType = deviceType;
		this.subType = subType;
	}
	@Override
	public String toString() {
		return "(deviceType:"+deviceType+", subType:"+subType+")";
	}
}
