/*
 * Carries an act string and a list of VirtualGroup entries. The constructor keeps the caller's
 * list object itself, so that list and this body share the same entries.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.VirtualGroup;
import java.util.List;

/**
 * Body of CMD72/CMD73 (virtual groups).
 */
public class CMD72_Object extends JSONObject {

	public String act;
	public List<VirtualGroup> group_list;

	public CMD72_Object() {
		super();
	}

	public CMD72_Object(String act, List<VirtualGroup> group_list) {
		super();
		this.act = act;
		this.group_list = group_list;
	}

	@Override
	public String toString() {
		return "act:" + act + ", group_list:" + group_list;
	}
}
