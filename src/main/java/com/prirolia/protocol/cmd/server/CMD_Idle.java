package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * 服务器空闲帧 (the 18-byte frame starting 00 00 00 00, which PacketHandler passes on as no bytes)
 */
public class CMD_Idle extends ServerCommand {
	public static final byte Command = 0x00;

	public CMD_Idle() {
		CMDByte = Command;
	}
}
