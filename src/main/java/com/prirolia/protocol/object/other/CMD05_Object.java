package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x05; CommandObjectAdapter returns it when "CMDByte" is 0x05.
 */
public class CMD05_Object extends CommandObject {

	public CMD05_Object() {
		super((byte) 0x05);
	}
}
