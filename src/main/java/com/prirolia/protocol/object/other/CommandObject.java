package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Base of the bodies that CommandObjectAdapter picks by their "CMDByte" key.
 */
public class CommandObject extends JSONObject {

	public byte CMDByte;

	public CommandObject() {
		super();
	}

	public CommandObject(byte CMDByte) {
		super();
		this.CMDByte = CMDByte;
	}

	@Override
	public String toString() {
		return "CMDByte:" + CMDByte;
	}
}
