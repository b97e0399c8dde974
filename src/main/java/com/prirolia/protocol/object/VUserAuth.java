/*
 * Links a vuser_id to a catid with an auth_role string. Only the implicit constructor exists, so
 * fields start null and are set one by one; toString prints them in parentheses.
 */
package com.prirolia.protocol.object;

public class VUserAuth extends JSONObject {

	private String catid;
	private String vuser_id;
	private String auth_role;

	
	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getAuth_role() {
		return auth_role;
	}

	public void setAuth_role(String auth_role) {
		this.auth_role = auth_role;
	}

	public String getVuser_id() {
		return vuser_id;
	}

	public void setVuser_id(String vuser_id) {
		this.vuser_id = vuser_id;
	}

	@Override
	public String toString() {
		return "(catid:" + catid + ", vuser_id:" + vuser_id + ", auth_role:"
				+ auth_role + ")";
	}

}
