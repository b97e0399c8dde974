/*
 * Group record with vgroup_id, userid, group_name and an int sort_idx. No constructor is declared,
 * so fields start null or 0 and come from setters; toString prints them in parentheses.
 */
package com.prirolia.protocol.object;

public class VirtualGroup extends JSONObject {

	private String userid;
	/**
	 * VUserInfo refers to a group through a field of the same name.
	 */
	private String vgroup_id;
	private String group_name;
	private int sort_idx;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getVgroup_id() {
		return vgroup_id;
	}

	public void setVgroup_id(String vgroup_id) {
		this.vgroup_id = vgroup_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public int getSort_idx() {
		return sort_idx;
	}

	public void setSort_idx(int sort_idx) {
		this.sort_idx = sort_idx;
	}

	@Override
	public String toString() {
		return "(userid:" + userid + ", vgroup_id:" + vgroup_id
				+ ", group_name:" + group_name + ", sort_idx:" + sort_idx + ")";
	}

}
