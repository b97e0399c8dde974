/*
 * Carries an act string, a parent_catid and a list of VCatInfo entries. The list is kept by
 * reference, not copied, and toString prints it through the list's own toString, so the text of
 * each entry appears.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.VCatInfo;
import java.util.List;

/**
 * Body of CMD70/CMD71 (virtual categories).
 */
public class CMD70_Object extends JSONObject {

	public String act;
	public String parent_catid;
	public List<VCatInfo> cat_list;

	public CMD70_Object() {
		super();
	}

	public CMD70_Object(String act, String parent_catid, List<VCatInfo> cat_list) {
		super();
		this.act = act;
		this.parent_catid = parent_catid;
		this.cat_list = cat_list;
	}

	@Override
	public String toString() {
		return "act:" + act + ", parent_catid:" + parent_catid + ", cat_list:" + cat_list;
	}
}
