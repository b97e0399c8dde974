/*
 * Carries an act string, the vgroup_id it applies to and a list of VUserInfo entries. The
 * constructor stores the caller's list by reference without copying it, so later edits to that
 * list show up in this body.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.VUserInfo;
import java.util.List;

/**
 * Body of CMD6E/CMD6F (virtual users).
 */
public class CMD6E_Object extends JSONObject {

	public String act;
	public String vgroup_id;
	public List<VUserInfo> vuser_list;

	public CMD6E_Object() {
		super();
	}

	public CMD6E_Object(String act, String vgroup_id, List<VUserInfo> vuser_list) {
		super();
		this.act = act;
		this.vgroup_id = vgroup_id;
		this.vuser_list = vuser_list;
	}

	@Override
	public String toString() {
		return "act:" + act + ", vgroup_id:" + vgroup_id + ", vuser_list:" + vuser_list;
	}
}
