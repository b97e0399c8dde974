/*
 * Recursive category node: a VCatInfo plus auth_role, an is_inherited flag with its inherite_from
 * source, a visible flag, and child_cat_list holding nested ChildCat nodes, so a whole tree hangs
 * off one root. toString walks the tree, because printing the list calls each child's toString in
 * turn.
 */
package com.prirolia.protocol.object;

import java.util.List;

public class ChildCat extends JSONObject {

	private VCatInfo catinfo;
	private String auth_role;
	private boolean is_inherited;
	private String inherite_from;
	private boolean visible;
	/**
	 * May be null; the constructor stores the caller's list reference itself, so later changes to
	 * that list show up here.
	 */
	private List<ChildCat> child_cat_list;

	public VCatInfo getCatinfo() {
		return catinfo;
	}

	public void setCatinfo(VCatInfo catinfo) {
		this.catinfo = catinfo;
	}

	public String getAuth_role() {
		return auth_role;
	}

	public void setAuth_role(String auth_role) {
		this.auth_role = auth_role;
	}

	public boolean isIs_inherited() {
		return is_inherited;
	}

	public void setIs_inherited(boolean is_inherited) {
		this.is_inherited = is_inherited;
	}

	public String getInherite_from() {
		return inherite_from;
	}

	public void setInherite_from(String inherite_from) {
		this.inherite_from = inherite_from;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public List<ChildCat> getChild_cat_list() {
		return child_cat_list;
	}

	public void setChild_cat_list(List<ChildCat> child_cat_list) {
		this.child_cat_list = child_cat_list;
	}

	public ChildCat(VCatInfo mCatinfo, String mAuth_role,
			boolean mIs_inherited,String mInherite_from, boolean mVisible,
			List<ChildCat> mChild_cat_list) {
		super();
		this.catinfo = mCatinfo;
		this.auth_role = mAuth_role;
		this.is_inherited = mIs_inherited;
		this.inherite_from = mInherite_from;
		this.visible = mVisible;
		this.child_cat_list = mChild_cat_list;
	}

	@Override
	public String toString() {
		// catinfo is wrapped in braces; a null catinfo or list prints as null.
		return "catinfo:{" + catinfo + "}, auth_role:"+auth_role+", is_inherited:"+is_inherited+", inherite_from:"+inherite_from+", visible:"+visible+", child_cat_list:"+child_cat_list;
	}

}
