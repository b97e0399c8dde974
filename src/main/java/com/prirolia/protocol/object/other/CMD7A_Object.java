/*
 * Holds a linkage body: an act string, the gateway serial, a list of SafeCondition devices and a
 * list of TriggerLinkageInfo triggers. All four are private and read or replaced through plain
 * getters and setters, with no checking of act or the serial.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.SafeCondition;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import java.util.ArrayList;

/**
 * Body of CMD7A/CMD7B (linkage): act is "list", "add_trigger", "edit_trigger", "del_trigger"
 * or "pair_dev".
 */
public class CMD7A_Object extends JSONObject {

	private String act;
	private String gatewaysn;
	/**
	 * Both lists are declared as ArrayList rather than List, so the constructor and setters accept
	 * only an ArrayList; any other List type must first be copied into one.
	 */
	private ArrayList<SafeCondition> devicelist;
	private ArrayList<TriggerLinkageInfo> triggerlist;

	public CMD7A_Object() {
		super();
	}

	public CMD7A_Object(String act, String gatewaysn, ArrayList<SafeCondition> devicelist, ArrayList<TriggerLinkageInfo> triggerlist) {
		super();
		this.act = act;
		this.gatewaysn = gatewaysn;
		this.devicelist = devicelist;
		this.triggerlist = triggerlist;
	}

	/**
	 * Like the other getters, this returns the stored value itself. The list getters therefore
	 * return the live lists, and adding to them alters this body.
	 */
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getGatewaysn() {
		return gatewaysn;
	}

	public void setGatewaysn(String gatewaysn) {
		this.gatewaysn = gatewaysn;
	}

	public ArrayList<SafeCondition> getDevicelist() {
		return devicelist;
	}

	public void setDevicelist(ArrayList<SafeCondition> devicelist) {
		this.devicelist = devicelist;
	}

	public ArrayList<TriggerLinkageInfo> getTriggerlist() {
		return triggerlist;
	}

	public void setTriggerlist(ArrayList<TriggerLinkageInfo> triggerlist) {
		this.triggerlist = triggerlist;
	}

	@Override
	public String toString() {
		return "act:" + act + ", gatewaysn:" + gatewaysn + ", devicelist:" + devicelist + ", triggerlist:" + triggerlist;
	}
}
