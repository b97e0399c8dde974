package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x04; CommandObjectAdapter returns it when "CMDByte" is 0x04.
 */
public class CMD04_Object extends CommandObject {

	public CMD04_Object() {
		super((byte) 0x04);
	}
}
