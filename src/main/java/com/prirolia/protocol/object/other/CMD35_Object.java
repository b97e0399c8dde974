package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x35; CommandObjectAdapter returns it when "CMDByte" is 0x35.
 */
public class CMD35_Object extends CommandObject {

	public CMD35_Object() {
		super((byte) 0x35);
	}
}
