/*
 * Represents a regular central-control device that adds no fields of its own. It only supplies a
 * no-argument constructor and a toString listing the BaseBean fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**  中控常规设备
 *
 */
public class CenterContinueBean extends BaseBean {
	
	public CenterContinueBean() {
		
	}

	@Override
	public String toString() {
		return "CenterContinueBean{" +
				"type=" + type +
				", sn='" + sn + '\'' +
				", pid='" + pid + '\'' +
				", place='" + place + '\'' +
				", name='" + name + '\'' +
				", groupid='" + groupid + '\'' +
				", subtype=" + subtype +
				", iscenter=" + iscenter +
				", online=" + online +
				", power=" + power +
				", netinfo=" + netinfo +
				'}';
	}
}
