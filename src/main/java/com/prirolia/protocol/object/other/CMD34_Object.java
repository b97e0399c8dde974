package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x34; CommandObjectAdapter returns it when "CMDByte" is 0x34.
 */
public class CMD34_Object extends CommandObject {

	public CMD34_Object() {
		super((byte) 0x34);
	}
}
