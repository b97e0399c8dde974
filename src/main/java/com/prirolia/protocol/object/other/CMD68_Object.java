package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.JSONObject;
import java.util.List;

/**
 * Body of CMD68/CMD69 (rooms): act is "list", "add", "modify" or "delete".
 */
public class CMD68_Object extends JSONObject {

	public String act;
	public List<GroupInfo> groups;

	public CMD68_Object() {
		super();
	}

	public CMD68_Object(String act, List<GroupInfo> groups) {
		super();
		this.act = act;
		this.groups = groups;
	}

	@Override
	public String toString() {
		return "act:" + act + ", groups:" + groups;
	}
}
