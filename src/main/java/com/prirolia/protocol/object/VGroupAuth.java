package com.prirolia.protocol.object;

/**
 * Links a virtual group (vgroup_id) and a catid with an auth_role; the group counterpart of
 * VUserAuth.
 */
public class VGroupAuth extends JSONObject {

	private String catid;
	private String vgroup_id;
	private String auth_role;

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getVgroup_id() {
		return vgroup_id;
	}

	public void setVgroup_id(String vgroup_id) {
		this.vgroup_id = vgroup_id;
	}

	public String getAuth_role() {
		return auth_role;
	}

	public void setAuth_role(String auth_role) {
		this.auth_role = auth_role;
	}

	@Override
	public String toString() {
		return "(catid:" + catid + ", vgroup_id:" + vgroup_id + ", auth_role:" + auth_role + ")";
	}
}
