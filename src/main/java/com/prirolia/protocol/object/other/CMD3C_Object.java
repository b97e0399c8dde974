package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x3C; CommandObjectAdapter returns it when "CMDByte" is 0x3C.
 */
public class CMD3C_Object extends CommandObject {

	public CMD3C_Object() {
		super((byte) 0x3C);
	}
}
