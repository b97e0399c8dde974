/*
 * Record for one vuser: vuser_id, userid, global_role, vuser_name, vgroup_id and vuser_pass, all
 * strings set through setters because only the implicit constructor exists.
 */
package com.prirolia.protocol.object;

public class VUserInfo extends JSONObject {

	private String vuser_id;
	private String userid;
	private String global_role;
	private String vuser_name;
	private String vgroup_id;
	private String vuser_pass;

	public String getVuser_id() {
		return vuser_id;
	}

	public void setVuser_id(String vuser_id) {
		this.vuser_id = vuser_id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getGlobal_role() {
		return global_role;
	}

	public void setGlobal_role(String global_role) {
		this.global_role = global_role;
	}

	public String getVuser_name() {
		return vuser_name;
	}

	public void setVuser_name(String vuser_name) {
		this.vuser_name = vuser_name;
	}

	public String getVgroup_id() {
		return vgroup_id;
	}

	public void setVgroup_id(String vgroup_id) {
		this.vgroup_id = vgroup_id;
	}

	public String getVuser_pass() {
		return vuser_pass;
	}

	public void setVuser_pass(String vuser_pass) {
		this.vuser_pass = vuser_pass;
	}

	@Override
	public String toString() {
		// Prints userid first and vuser_pass before vgroup_id, unlike the field order; vuser_pass
		// is printed exactly as stored.
		return "(userid:" + userid + ", vuser_id:" + vuser_id
				+ ", global_role:" + global_role + ", vuser_name:" + vuser_name
				+ ", vuser_pass:" + vuser_pass + ", vgroup_id:" + vgroup_id
				+ ")";
	}

}
