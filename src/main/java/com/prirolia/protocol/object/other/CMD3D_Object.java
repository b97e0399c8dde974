package com.prirolia.protocol.object.other;

/**
 * CommandObject for command 0x3D; CommandObjectAdapter returns it when "CMDByte" is 0x3D.
 */
public class CMD3D_Object extends CommandObject {

	public CMD3D_Object() {
		super((byte) 0x3D);
	}
}
