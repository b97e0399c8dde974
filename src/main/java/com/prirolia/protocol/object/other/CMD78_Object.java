/*
 * Holds a PageDevice query and a list of Device entries in private fields, reached only through
 * getters and setters, unlike the public-field bodies around it. The setters replace the stored
 * reference. getDev_list hands back the stored list itself, so editing the returned list changes
 * this body.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.PageDevice;
import com.prirolia.protocol.object.device.Device;
import java.util.List;

/**
 * Body of CMD78/CMD79 (device page query).
 */
public class CMD78_Object extends JSONObject {

	private PageDevice query;
	private List<Device> dev_list;

	public CMD78_Object() {
		super();
	}

	public CMD78_Object(PageDevice query, List<Device> dev_list) {
		super();
		this.query = query;
		this.dev_list = dev_list;
	}

	public PageDevice getQuery() {
		return query;
	}

	public void setQuery(PageDevice query) {
		this.query = query;
	}

	public List<Device> getDev_list() {
		return dev_list;
	}

	public void setDev_list(List<Device> dev_list) {
		this.dev_list = dev_list;
	}

	@Override
	public String toString() {
		return "query:" + query + ", dev_list:" + dev_list;
	}
}
