package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x25; CommandObjectAdapter returns it when "CMDByte" is 0x25.
 */
public class CMD25_Object extends CommandObject {

	public CMD25_Object() {
		super((byte) 0x25);
	}
}
