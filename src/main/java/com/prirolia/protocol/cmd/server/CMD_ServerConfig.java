package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * 局域网：网关已收到服务器地址 (LAN reply 0x10 to CMDConfig). It carries 0xFE, the byte the
 * gateway set-up screens wait for after sending CMDConfig.
 */
public class CMD_ServerConfig extends ServerCommand {
	public static final byte Command = (byte) 0xFE;

	public CMD_ServerConfig() {
		CMDByte = Command;
	}
}
