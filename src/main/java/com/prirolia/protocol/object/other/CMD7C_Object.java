/*
 * Wraps one string, commandhex, behind a getter and a setter. The class does no checking or
 * parsing, so getCommandhex returns exactly the string that was set, whether or not it is valid
 * hex.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD7C/CMD7D (trigger action as a hex command).
 */
public class CMD7C_Object extends JSONObject {

	private String commandhex;

	public CMD7C_Object() {
		super();
	}

	public CMD7C_Object(String commandhex) {
		super();
		this.commandhex = commandhex;
	}

	public String getCommandhex() {
		return commandhex;
	}

	public void setCommandhex(String commandhex) {
		this.commandhex = commandhex;
	}

	@Override
	public String toString() {
		return "commandhex:" + commandhex;
	}
}
