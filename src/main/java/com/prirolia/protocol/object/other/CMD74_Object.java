/*
 * Carries an act string, a catid and two lists of authorisations, one per virtual user and one per
 * virtual group. Nothing here requires either list to be set, so either may be null, and toString
 * then shows it as "null".
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.VGroupAuth;
import com.prirolia.protocol.object.VUserAuth;
import java.util.List;

/**
 * Body of CMD74/CMD75 (virtual authorisations).
 */
public class CMD74_Object extends JSONObject {

	public String act;
	public String catid;
	public List<VUserAuth> vuser_auth_list;
	public List<VGroupAuth> vgroup_auth_list;

	public CMD74_Object() {
		super();
	}

	public CMD74_Object(String act, String catid, List<VUserAuth> vuser_auth_list, List<VGroupAuth> vgroup_auth_list) {
		super();
		this.act = act;
		this.catid = catid;
		this.vuser_auth_list = vuser_auth_list;
		this.vgroup_auth_list = vgroup_auth_list;
	}

	@Override
	public String toString() {
		return "act:" + act + ", catid:" + catid + ", vuser_auth_list:" + vuser_auth_list + ", vgroup_auth_list:" + vgroup_auth_list;
	}
}
