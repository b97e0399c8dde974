package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x24; CommandObjectAdapter returns it when "CMDByte" is 0x24.
 */
public class CMD24_Object extends CommandObject {

	public CMD24_Object() {
		super((byte) 0x24);
	}
}
