/*
 * Modify-scene command that sends the same SceneMode JSON as its parent add-scene command; only
 * the command byte 0x32 differs.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.SceneMode;

/**
 * 修改情景模式
 */
public class CMD32_ModifyScene extends CMD2E_AddScene {
	public static final byte Command = 0x32;

	public CMD32_ModifyScene() {
		CMDByte = Command;
	}

	public CMD32_ModifyScene(SceneMode info) {
		CMDByte = Command;
		this.setScene(info);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
