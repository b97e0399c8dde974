/*
 * A linkage rule: an int keycode and a name, a Condition, and an ordered list of ActionLinkage
 * actions. toString chains into the Condition's toString and into each ActionLinkage's toString.
 */
package com.prirolia.protocol.object;

import java.util.ArrayList;

public class TriggerLinkageInfo extends JSONObject {

	private int keycode;
	private String name;
	private Condition condition;
	/**
	 * Declared as ArrayList rather than List, so the constructor and setter need that concrete
	 * type; the list is stored as given, not copied.
	 */
	private ArrayList<ActionLinkage> actionlist;

	public int getKeycode() {
		return keycode;
	}

	public void setKeycode(int keycode) {
		this.keycode = keycode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	public ArrayList<ActionLinkage> getActionlist() {
		return actionlist;
	}

	public void setActionlist(ArrayList<ActionLinkage> actionlist) {
		this.actionlist = actionlist;
	}

	public TriggerLinkageInfo(int mKeycode, String mName, Condition mCondition,
			ArrayList<ActionLinkage> mActionlist) {
		super();
		this.keycode = mKeycode;
		this.name = mName;
		this.condition = mCondition;
		this.actionlist = mActionlist;
	}

	@Override
	public String toString() {
		return "keycode:" + keycode + ", name:" + name + ", condition:"
				+ condition + ", actionlist:" + actionlist;
	}

}
