/*
 * Category record with catid, parent_catid, userid, cat_name and an int sort_idx. No constructor
 * is declared, so strings start null and sort_idx starts at 0 until the setters fill them.
 * toString prints all five in parentheses.
 */
package com.prirolia.protocol.object;

public class VCatInfo extends JSONObject {

	private String userid;
	private String catid;
	private String parent_catid;
	private String cat_name;
	private int sort_idx;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getParent_catid() {
		return parent_catid;
	}

	public void setParent_catid(String parent_catid) {
		this.parent_catid = parent_catid;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public int getSort_idx() {
		return sort_idx;
	}

	public void setSort_idx(int sort_idx) {
		this.sort_idx = sort_idx;
	}

	@Override
	public String toString() {
		return "(userid:" + userid + ", catid:" + catid + ", parent_catid:"
				+ parent_catid + ", cat_name:" + cat_name + ", sort_idx:"
				+ sort_idx + ")";
	}
}
