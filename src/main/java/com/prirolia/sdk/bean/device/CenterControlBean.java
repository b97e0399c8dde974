/*
 * Represents a central control module with no fields beyond BaseBean. Its toString prints the
 * inherited fields from type through netinfo.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**  中控模块
 *
 */
public class CenterControlBean extends BaseBean {
	
	public CenterControlBean() {

	}

	@Override
	public String toString() {
		return "CenterControlBean{" +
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
