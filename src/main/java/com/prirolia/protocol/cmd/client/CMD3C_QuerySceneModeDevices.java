/*
 * Scene-device query command with the same single-sceneid JSON as CMD30_DelScene, which it
 * extends; only the command byte 0x3C differs.
 */
package com.prirolia.protocol.cmd.client;

/**
 * 查询情景模式下面的设备 (CMD30_DelScene同名同参)
 */
public class CMD3C_QuerySceneModeDevices extends CMD30_DelScene {
	public static final byte Command = 0x3C;

	public CMD3C_QuerySceneModeDevices() {
		CMDByte = Command;
	}

	public CMD3C_QuerySceneModeDevices(String sceneid) {
		CMDByte = Command;
		this.setSceneid(sceneid);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
